/*
 * Robolectric tests that launch the manifest's launcher activity and drive its level grid, tile
 * taps, language toggle, back button, rate and share items, and the more-apps buttons. Each test
 * starts from English through the static fields set in launch(), because those statics outlive an
 * activity and the language and back tests change them. The helpers look views up from the live
 * activity, and tile() first runs the main looper so the grid has laid out its rows before any row
 * is read.
 */
package com.mivevo.tla2guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Equals the prefix in PromoteApp followed by this package name, so the rate and share tests
     * can compare whole strings.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.mivevo.tla2guide";

    private MainActivity activity;

    /** Starts the manifest's launcher activity, as a launcher would. */
    @Before
    public void launch() throws Exception {
        MainActivity.XmlName = "cheats1_EN";
        MainActivity.language = "EN";
        // Resolving the launcher intent instead of naming MainActivity also checks the manifest,
        // since the cast below fails if another activity is the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mivevo.tla2guide");
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        activity = (MainActivity) Robolectric.buildActivity(start, launch).setup().get();
    }

    private View tile(int position) {
        // Until queued layout work runs, findViewByPosition returns null, and the callers would
        // then throw on findViewById.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView levels = activity.findViewById(R.id.RecyclerViewLevels);
        return levels.getLayoutManager().findViewByPosition(position);
    }

    private String tileLevel(int position) {
        return ((TextView) tile(position).findViewById(R.id.textViewLevel)).getText().toString();
    }

    private MenuItem menuItem(int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(id);
    }

    @Test
    public void showsOneTilePerLevelInTwoColumnsWithBanner() {
        assertNotNull(activity.getSupportActionBar());
        RecyclerView levels = activity.findViewById(R.id.RecyclerViewLevels);
        assertEquals(2, ((GridLayoutManager) levels.getLayoutManager()).getSpanCount());
        // One tile per entry of the English string array that XmlName names, so adding a level to
        // the array changes this count.
        assertEquals(activity.getResources().getStringArray(R.array.cheats1_EN).length, levels.getAdapter().getItemCount());
        assertEquals("Level 1", tileLevel(0));
        assertEquals("Level 2", tileLevel(1));
        ImageView second = tile(1).findViewById(R.id.imageViewBg);
        // The second tile's background comes from the bg2 resource, which shows that backgrounds
        // are chosen per position rather than shared.
        assertEquals(R.drawable.bg2, shadowOf(second.getDrawable()).getCreatedFromResId());
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void tappingATileOpensItsCheat() {
        // The click goes to the tile's container view, which carries the listener, and the started
        // intent holds the tapped Cheat under the "CheatObj" key that ViewActivity reads.
        tile(1).findViewById(R.id.constraintLayoutContainer).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Level 2", ((Cheat) started.getSerializableExtra("CheatObj")).getLevel());
    }

    @Test
    public void languageItemSwitchesGridAndViewActivity() {
        MenuItem language = menuItem(R.id.change_language);
        // Calls the handler directly rather than through the toolbar UI. The first toggle gives
        // Russian level names and the Russian icon, and the second toggle returns to English.
        activity.onOptionsItemSelected(language);
        assertEquals("уровень 1", tileLevel(0));
        assertEquals(R.drawable.russian_icon, shadowOf(language.getIcon()).getCreatedFromResId());

        tile(0).findViewById(R.id.constraintLayoutContainer).performClick();
        // ViewActivity is built from the exact intent MainActivity started, so the level text
        // shows the language chosen at the time of the tap.
        ViewActivity view = Robolectric.buildActivity(ViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("уровень 1", ((TextView) view.findViewById(R.id.textViewLevel)).getText().toString());

        activity.onOptionsItemSelected(language);
        assertEquals("Level 1", tileLevel(0));
        assertEquals(R.drawable.en_icon, shadowOf(language.getIcon()).getCreatedFromResId());
    }

    @Test
    public void backResetsLanguageAndLeaves() {
        activity.onOptionsItemSelected(menuItem(R.id.change_language));
        // Back after a switch restores the English XmlName and language before finishing, so a
        // later launch starts in English again.
        activity.onBackPressed();
        assertEquals("cheats1_EN", MainActivity.XmlName);
        assertEquals("EN", MainActivity.language);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheStorePage() {
        activity.onOptionsItemSelected(menuItem(R.id.action_rate));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(STORE_PAGE, started.getDataString());
    }

    @Test
    public void shareSendsTheStoreLink() {
        activity.onOptionsItemSelected(menuItem(R.id.action_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE_PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsOpenTheirOwnLinks() {
        // Parallel arrays: index i pairs a button with the app id its link must carry.
        int[] buttons = {R.id.QuotesApp, R.id.ChristmasApp, R.id.TLA1App, R.id.TLA3App};
        String[] apps = {"quotesapp", "christmasapp", "tla1guide", "tla3guide"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            // The trailing "&" requires the id to be followed by another query parameter, so an id
            // that only begins with the expected name does not pass.
            assertTrue(started.getDataString().contains("id=com.example." + apps[i] + "&"));
        }
    }
}
