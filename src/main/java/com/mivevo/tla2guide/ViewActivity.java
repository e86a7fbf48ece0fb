/*
 * Detail screen: a pager holding every cheat, opened at the one tapped in the grid, with a header
 * for the current level and title, previous and next arrows, a rectangle ad and an interstitial.
 * DataProvider rebuilds the list from MainActivity.XmlName, so it matches the grid the Cheat came
 * from. Each page change counts toward the interstitial. Once more than five changes have passed
 * and an ad is loaded, an overlay appears and the interstitial follows one second later.
 * Dismissing it or an error loads the next one.
 */
package com.mivevo.tla2guide;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.List;

public class ViewActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private TextView textViewLevel;
    private TextView textViewTitle;

    private Cheat cheat;
    private ViewPager viewPager;
    private List<Cheat> cheatList;
    private AdView adView;
    private ConstraintLayout constraintLayoutAdIndicator;
    private InterstitialAd interstitialAd;
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);

        // The key matches the one used in LevelAdapter.showCheat. With no extra, the activity
        // closes before touching any view.
        cheat = (Cheat) getIntent().getSerializableExtra("CheatObj");
        if (cheat != null) {
            textViewLevel = findViewById(R.id.textViewLevel);
            textViewTitle = findViewById(R.id.textViewTitle);

            constraintLayoutAdIndicator = findViewById(R.id.ConstraintLayoutAd);
            // The overlay stays hidden until onPageSelected is about to show an interstitial.
            constraintLayoutAdIndicator.setVisibility(View.GONE);

            loadAd();
            setViewPager();
        }else{
            finish();
        }
    }

    private void setViewPager() {
        cheatList = DataProvider.getData(this);
        ImageView imageViewPrev = findViewById(R.id.imageViewPrev);
        ImageView imageViewNext = findViewById(R.id.imageViewNext);

        // Finds the tapped cheat by description, so the first entry with an equal description
        // wins; the loop stops with position at that index.
        int position = 0;
        for (Cheat myCheat: cheatList) {
            if(myCheat.getCheatDesc().equals(cheat.getCheatDesc())) {
                break;
            }
            position ++;
        }

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this, cheatList);
        viewPager = findViewById(R.id.ViewPagerCheats);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(this);

        // The header starts from entry 0 because selecting the page the pager already shows does
        // not call onPageSelected. For any other position, setCurrentItem below fires it and
        // overwrites these texts.
        textViewLevel.setText(cheatList.get(0).getLevel());
        textViewTitle.setText(cheatList.get(0).getTitle());
        viewPager.setCurrentItem(position);

        imageViewPrev.setOnClickListener(view -> prev());
        imageViewNext.setOnClickListener(view -> next());
    }

    private void prev() {
        // Stops at page 0, so the arrow does nothing on the first page.
        if(viewPager.getCurrentItem() != 0){
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        }
    }

    private void next() {
        if(viewPager.getCurrentItem() < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        textViewLevel.setText(cheatList.get(position).getLevel());
        textViewTitle.setText(cheatList.get(position).getTitle());
        // Counts every page change, including the initial jump when the tapped cheat is not the
        // first. With six changes and a loaded ad, the overlay appears, the ad shows one second
        // later and the count restarts at 0. If no ad is loaded yet, counting continues, and the
        // first change after loading triggers it.
        adCounter ++;

        if(adCounter > 5 && interstitialAd.isAdLoaded()){
            constraintLayoutAdIndicator.setVisibility(View.VISIBLE);

            handler.postDelayed(() -> interstitialAd.show(), 1000);
            adCounter = 0;
            // Set on the instance about to be shown. Dismissal, or a failure to show, hides the
            // overlay and requests a new interstitial.
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    constraintLayoutAdIndicator.setVisibility(View.GONE);
                    loadInterstitialAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    constraintLayoutAdIndicator.setVisibility(View.GONE);
                    loadInterstitialAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * Counts page changes since the last interstitial was scheduled; it is read and reset only in
     * onPageSelected.
     */
    private int adCounter = 0;
    private void loadAd() {
        adView = new AdView(this, "RECTANGLE_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        // Starts the first interstitial load here so that one may be ready by the sixth page
        // change.
        loadInterstitialAd();
    }
    private void loadInterstitialAd() {
        // Any previous instance is destroyed before a new one replaces it, so at most one
        // interstitial is held.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, "INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The interstitial due one second after the overlay is not shown once the activity is gone.
        handler.removeCallbacksAndMessages(null);
        // loadInterstitialAd destroys each instance it replaces; only the latest is left here.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
