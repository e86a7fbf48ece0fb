/*
 * Holds one guide entry's level label, title and description; it is Serializable so LevelAdapter
 * can pass it to ViewActivity as an Intent extra.
 */
package com.mivevo.tla2guide;

import java.io.Serializable;

class Cheat implements Serializable {

        private String level;
        private String title;
        private String cheatDesc;

        Cheat(String level, String title, String cheatDesc) {
            this.level = level;
            this.title = title;
            this.cheatDesc = cheatDesc;
        }

        String getLevel() {
            return level;
        }

        String getCheatDesc() {
            return cheatDesc;
        }

        String getTitle() {
            return title;
        }
}
