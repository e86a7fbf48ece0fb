/*
 * Main screen: a two-column grid of levels, links to store listings, a banner ad and a menu to
 * rate, share or switch language. DataProvider reads the static XmlName and language fields, so
 * both this grid and ViewActivity's pager build their lists from the same array. Switching
 * language rebuilds the grid. Pressing back resets both fields to English, since static fields
 * outlive the activity while the process lives.
 */
package com.mivevo.tla2guide;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

public class MainActivity extends AppCompatActivity {

    private AdView adView;
    /**
     * Names the array that DataProvider reads and is kept in step with language: EN pairs with
     * cheats1_EN and RS with cheats1_RS.
     */
    public static String XmlName = "cheats1_EN";
    static String language = "EN";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        findViewById(R.id.QuotesApp).setOnClickListener(view ->
                OpenLink("https://play.google.com/store/apps/details?id=com.example.quotesapp&referrer=utm_source%3DTLA2%2520%26utm_medium%3DMore%2520App%2520Icon%26anid%3Dadmob"));
        findViewById(R.id.ChristmasApp).setOnClickListener(view ->
                OpenLink("https://play.google.com/store/apps/details?id=com.example.christmasapp&referrer=utm_source%3DTLA2%2520%26utm_medium%3DMore%2520App%2520Icon%26anid%3Dadmob"));
        findViewById(R.id.TLA1App).setOnClickListener(view ->
                OpenLink("https://play.google.com/store/apps/details?id=com.example.tla1guide&referrer=utm_source%3DTLA2%2520%26utm_medium%3DMore%2520App%2520Icon%26anid%3Dadmob"));
        findViewById(R.id.TLA3App).setOnClickListener(view ->
                OpenLink("https://play.google.com/store/apps/details?id=com.example.tla3guide&referrer=utm_source%3DTLA2%2520%26utm_medium%3DMore%2520App%2520Icon%26anid%3Dadmob"));

        setRecyclerView();

        // The SDK is initialized before loadAd builds the banner; addTestDevice marks this device
        // to receive test ads.
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("TEST_DEVICE_HASH");
        loadAd();
    }

    /**
     * Opens the link with an ACTION_VIEW intent, which whichever installed app handles the URI
     * receives.
     */
    public void OpenLink(String Link){
        System.out.println("quotes");
        Intent browsi = new Intent(Intent.ACTION_VIEW);
        browsi.setData(Uri.parse(Link));
        startActivity(browsi);
    }

    /**
     * Each call builds a new adapter from DataProvider, which reads XmlName at that moment, so the
     * language toggle calls this method to swap the whole list.
     */
    private void setRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.RecyclerViewLevels);

        LevelAdapter levelAdapter = new LevelAdapter(this, DataProvider.getData(this));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setAdapter(levelAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * Adds a 50 dp banner to banner_container; onDestroy releases it.
     */
    private void loadAd() {
        adView = new AdView(this, "BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_rate) {
            PromoteApp.RateUs(this);
            return true;
        }else if(id == R.id.action_share){
            PromoteApp.ShareApp(this);
            return true;
        } else if (id == R.id.change_language) {
            // From EN this sets RS, cheats1_RS and russian_icon, and from RS it sets the reverse;
            // in both cases the grid is reloaded.
            if (language == "EN") {
                language = "RS";
                XmlName = "cheats1_RS";
                setRecyclerView();
                item.setIcon(R.drawable.russian_icon);
            } else if (language == "RS") {
                language = "EN";
                XmlName = "cheats1_EN";
                setRecyclerView();
                item.setIcon(R.drawable.en_icon);
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Resets to English before leaving, so a later launch in the same process starts from
        // cheats1_EN even though these fields are static.
        XmlName = "cheats1_EN";
        language = "EN";
        super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
