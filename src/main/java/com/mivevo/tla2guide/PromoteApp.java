/*
 * Builds this app's store address from the running package name and hands it to other apps, either
 * opening it directly for rating or offering it as plain text through a share chooser.
 */
package com.mivevo.tla2guide;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The menu's rate and share items: both point at this app's own store page.
 */
class PromoteApp {

    private static String storeLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    static void RateUs(Context context) {
        Intent rate = new Intent(Intent.ACTION_VIEW);
        rate.setData(Uri.parse(storeLink(context)));
        context.startActivity(rate);
    }

    static void ShareApp(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, storeLink(context));
        // Wrapping the send in a chooser makes the user pick the receiving app each time, and the
        // chooser's title comes from the same string resource as the share menu item.
        context.startActivity(Intent.createChooser(share, context.getString(R.string.action_share)));
    }
}
