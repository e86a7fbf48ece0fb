/*
 * Robolectric tests that open ViewActivity directly with an intent carrying one Cheat from the
 * English list and check its paging. They cover the start page, the header that follows each page
 * change, a Prev button that stops at the first page, and the ad overlay and interstitial that
 * come with every sixth page change. They also check that destroying the activity cancels a
 * pending interstitial, and that the activity finishes when no cheat is passed. In these ad
 * classes, show() dismisses the ad at once, so the overlay timing is driven only by the main
 * looper's clock.
 */
package com.mivevo.tla2guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {

    /**
     * Read from the same source the pager pages through, so a list index is also a pager position.
     */
    private List<Cheat> cheats;
    private ViewActivity activity;

    @Before
    public void englishCheats() {
        // Set before getData so the list is built under English settings even if an earlier test
        // in the JVM switched language.
        MainActivity.XmlName = "cheats1_EN";
        MainActivity.language = "EN";
        cheats = DataProvider.getData(RuntimeEnvironment.getApplication());
    }

    private ActivityController<ViewActivity> open(Cheat cheat) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewActivity.class).putExtra("CheatObj", cheat);
        ActivityController<ViewActivity> controller = Robolectric.buildActivity(ViewActivity.class, intent).setup();
        activity = controller.get();
        return controller;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int page() {
        return ((ViewPager) activity.findViewById(R.id.ViewPagerCheats)).getCurrentItem();
    }

    private void click(int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    @Test
    public void pagesFromTheTappedCheat() {
        open(cheats.get(2));
        // Opening the third cheat lands on pager index 2, so the start page is the cheat's place
        // in the list.
        assertEquals(2, page());
        assertEquals("Level 3", text(R.id.textViewLevel));
        assertEquals(cheats.get(2).getTitle(), text(R.id.textViewTitle));
        // Only laid-out pages, the current one and its neighbours, exist as pager children. That
        // is why the loop searches every child instead of expecting the third child.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.ViewPagerCheats);
        boolean shown = false;
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView cheat = pager.getChildAt(i).findViewById(R.id.textViewCheat);
            shown |= cheat.getText().toString().equals(cheats.get(2).getCheatDesc());
        }
        assertTrue(shown);

        click(R.id.imageViewNext, 1);
        assertEquals(3, page());
        assertEquals("Level 4", text(R.id.textViewLevel));
        assertEquals(cheats.get(3).getTitle(), text(R.id.textViewTitle));

        // From page 3, five Prev clicks go 3→2→1→0, and the last two leave it at 0 without
        // wrapping.
        click(R.id.imageViewPrev, 5);
        assertEquals(0, page());
        assertEquals("Level 1", text(R.id.textViewLevel));
    }

    @Test
    public void interstitialFollowsTheOverlayEverySixthPageChange() {
        open(cheats.get(0));
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        View overlay = activity.findViewById(R.id.ConstraintLayoutAd);

        // Page changes one to five leave the overlay hidden. The sixth shows it, and after one
        // second the interstitial is shown and dismissed, which hides it again.
        click(R.id.imageViewNext, 5);
        assertEquals(View.GONE, overlay.getVisibility());
        click(R.id.imageViewNext, 1);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, overlay.getVisibility());

        // The dismissal loaded the next interstitial.
        click(R.id.imageViewPrev, 6);
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }

    @Test
    public void leavingBeforeTheInterstitialCancelsIt() {
        ActivityController<ViewActivity> controller = open(cheats.get(0));
        click(R.id.imageViewNext, 6);
        // The activity is torn down while the interstitial is still due one second after the
        // overlay appeared.
        controller.pause().stop().destroy();
        // Runs only the tasks already due, so any task still queued would have to be a delayed
        // one.
        shadowOf(Looper.getMainLooper()).idle();
        // The show that was due one second after the overlay is no longer queued.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void finishesWithoutACheat() {
        // An intent with no "CheatObj" extra leaves nothing to page through, and the activity
        // finishes during setup.
        assertTrue(Robolectric.buildActivity(ViewActivity.class).setup().get().isFinishing());
    }
}
