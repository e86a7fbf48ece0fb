/*
 * Builds the cheat list from the string array chosen by MainActivity.XmlName, numbering entries
 * from 1 in array order. If XmlName matches neither array name, the result is empty, because the
 * placeholder entry is never added.
 */
package com.mivevo.tla2guide;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

class DataProvider {


    static List<Cheat> getData(Context context) {
        String[] cheatDesc = {""};
        if (MainActivity.XmlName == "cheats1_EN") {
            cheatDesc = context.getResources().getStringArray(R.array.cheats1_EN);
        } else if (MainActivity.XmlName == "cheats1_RS") {
            cheatDesc = context.getResources().getStringArray(R.array.cheats1_RS);
        }

        List<Cheat> cheats = new ArrayList<>();

        int counter = 1;
        for (String s : cheatDesc) {
            if (MainActivity.XmlName == "cheats1_EN") {
                // Each entry must contain a '$': "Intro$Jump twice" becomes title "Intro",
                // description "Jump twice" and level "Level 1". An entry without a '$' throws on
                // index 1.
                cheats.add(new Cheat("Level " + counter, s.split("\\$")[0], s.split("\\$")[1]));
                counter++;
            } else if (MainActivity.XmlName == "cheats1_RS") {
                cheats.add(new Cheat("уровень " + counter, s.split("\\$")[0], s.split("\\$")[1]));
                counter++;
            }
        }
        return cheats;
    }

}
