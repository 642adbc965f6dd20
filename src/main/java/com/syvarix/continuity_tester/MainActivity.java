/*
 * Main screen that shows a searchable grid of PDF pages and opens the page the user taps. onCreate
 * starts the ads, builds the fixed page list, and attaches the adapter and the auto-fitting grid.
 * Tapping a tile goes through onItemClick, which checks connectivity and then starts PDFActivity
 * with a URL and a title. Each successful open also counts towards an interstitial ad in
 * displayAds. The toolbar search view calls filter on every change, and filter always rebuilds the
 * shown list from the complete arrayList.
 */
package com.syvarix.continuity_tester;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements RecyclerViewAdapter.ItemListener{
    RecyclerViewAdapter adapter;
    RecyclerView recyclerView;
    /**
     * The complete, unfiltered list, which filter reads from each time, so clearing the query
     * brings every item back.
     */
    ArrayList<DataModel> arrayList;

    private InterstitialAd mInterstitialAd;
    /**
     * Counts page opens between interstitial ads and is reset to 1 after each attempt to show one.
     */
    int counter = 1;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //Initialize the Mobile Ads SDK.

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        //Interstitial Ad
        mInterstitialAd=new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The interstitial is requested once here and requested again in displayAds after each
        // time it is shown.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mAdView = findViewById(R.id.adView);

        //Banner Ad
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        recyclerView = findViewById(R.id.recyclerView);
        arrayList = new ArrayList<>();
        arrayList.add(new DataModel("Page-1", R.drawable.file_format_pdf,"#09A9FF", "page-1.pdf"));
        arrayList.add(new DataModel("Page-2", R.drawable.file_format_pdf,"#09A9FF", "page-2.pdf"));
        arrayList.add(new DataModel("Page-3", R.drawable.file_format_pdf,"#09A9FF", "page-3.pdf"));
        arrayList.add(new DataModel("Page-4", R.drawable.file_format_pdf,"#09A9FF","page-4.pdf"));
        arrayList.add(new DataModel("Page-5", R.drawable.file_format_pdf,"#09A9FF", "page-5.pdf"));
        arrayList.add(new DataModel("Page-6", R.drawable.file_format_pdf,"#09A9FF", "page-6.pdf"));
        arrayList.add(new DataModel("Page-7", R.drawable.file_format_pdf,"#09A9FF", "page-7.pdf"));
        arrayList.add(new DataModel("Page-8", R.drawable.file_format_pdf, "#09A9FF","page-8.pdf"));
        arrayList.add(new DataModel("Page-9", R.drawable.file_format_pdf,"#09A9FF", "page-9.pdf"));
        arrayList.add(new DataModel("Page-10", R.drawable.file_format_pdf, "#09A9FF","page-10.pdf"));

        arrayList.add(new DataModel("Page-11", R.drawable.file_format_pdf,"#09A9FF", "page-11.pdf"));
        arrayList.add(new DataModel("Page-12", R.drawable.file_format_pdf,"#09A9FF", "page-12.pdf"));
        arrayList.add(new DataModel("Page-13", R.drawable.file_format_pdf,"#09A9FF", "page-13.pdf"));
        arrayList.add(new DataModel("Page-14", R.drawable.file_format_pdf,"#09A9FF","page-14.pdf"));
        arrayList.add(new DataModel("Page-15", R.drawable.file_format_pdf,"#09A9FF", "page-15.pdf"));
        arrayList.add(new DataModel("Page-16", R.drawable.file_format_pdf,"#09A9FF", "page-16.pdf"));
        arrayList.add(new DataModel("Page-17", R.drawable.file_format_pdf,"#09A9FF", "page-17.pdf"));
        arrayList.add(new DataModel("Page-18", R.drawable.file_format_pdf, "#09A9FF","page-18.pdf"));
        arrayList.add(new DataModel("Page-19", R.drawable.file_format_pdf,"#09A9FF", "page-19.pdf"));
        arrayList.add(new DataModel("Page-20", R.drawable.file_format_pdf, "#09A9FF","page-20.pdf"));

        arrayList.add(new DataModel("Page-21", R.drawable.file_format_pdf,"#09A9FF", "page-21.pdf"));
        arrayList.add(new DataModel("Page-22", R.drawable.file_format_pdf,"#09A9FF", "page-22.pdf"));
        arrayList.add(new DataModel("Page-23", R.drawable.file_format_pdf,"#09A9FF", "page-23.pdf"));
        arrayList.add(new DataModel("Page-24", R.drawable.file_format_pdf,"#09A9FF","page-24.pdf"));
        arrayList.add(new DataModel("Page-25", R.drawable.file_format_pdf,"#09A9FF", "page-25.pdf"));



        // The activity is passed in as the ItemListener, so tile taps come back to onItemClick.
        adapter = new RecyclerViewAdapter(this, arrayList,this);
        recyclerView.setAdapter(adapter);
        // The column width is 500 px, so the span count is whatever multiple of 500 fits across
        // the grid, with a minimum of 1.
        AutoFitGridLayoutManager layoutManager = new AutoFitGridLayoutManager(this, 500);
        recyclerView.setLayoutManager(layoutManager);
    }// END OF ONCREATE


    // onItemCLick of gridView
    @Override
    public void onItemClick(DataModel item) {

        // When there is no connection, PDFActivity is not started and the tap does not count
        // towards an ad.
        if (InternetConnection.checkConnection(MainActivity.this)) {
            Intent i = new Intent(MainActivity.this, PDFActivity.class);
            // The viewer receives the base URL with the item's file name appended, for example
            // page-3.pdf for Page-3.
            i.putExtra("url", "http://docs.example/eppdf/continuity-tester-circuit/" +
                    item.getPdfFile());
            i.putExtra("title", item.getText());
            startActivity(i);
            // This runs after startActivity, so any interstitial appears over the newly opened
            // viewer.
            displayAds();

        }
        else{
            CustomToast.showToast(this, "Please check your Internet connection",
                    R.drawable.network_check);
        }
    }

    // To create three dotted icon in toolbar
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // This assumes the menu item with id search uses a SearchView as its action view.
        // Otherwise the cast or the listener call fails.
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, because
                // filtering already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return true;
            }
        });
        // Returning the parent's result lets the system decide whether to show the menu.
        return super.onCreateOptionsMenu(menu);
    }

    // Methods for Three Dot Menu Handling
//We Have three menus contacts,privacy policy and share
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {
            case R.id.contact:
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@example.com" });
                intent.putExtra(Intent.EXTRA_SUBJECT, "Your Query !!!");
                startActivity(Intent.createChooser(intent, "Email via..."));
                break;

            case R.id.privacy:
                Intent privacyIntent = new Intent(MainActivity.this, WebViewActivity.class);
                privacyIntent.putExtra("url", "http://docs.example/Privacy_policy.html");
                privacyIntent.putExtra("title", "Privacy Policy");
                startActivity(privacyIntent);

                break;
            case R.id.share:
                // Any failure to build or launch the share chooser is swallowed, so the menu does
                // not crash.
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "\n";
                    String shareSub = "My application name";
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                            shareSub);
                    String appPackageName = "com.syvarix.continuity_tester";
                    // The share text holds a store link built from the package name.
                    shareBody = shareBody + "Let me recommend you this application"
                            + "\n\n" + "https://play.google.com/store/apps/details?id="
                            + appPackageName + "\n\n";
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "choose one"));

                } catch (Exception e) {
                    // ignored
                }
                break;
        }
        // Returns true for every item, including ids not matched by the switch, which marks them
        // as handled.
        return true;
    }

    // Search View  - To search items in the grid View
    void filter(String text) {
        ArrayList<DataModel> temp = new ArrayList<>();
        for (DataModel d : arrayList) {
            // The match is a case-insensitive substring test: "page-1" matches Page-1 and Page-10
            // to Page-19, and an empty query matches every item because contains("") is true.
            if (d.getText().toLowerCase().contains(text.toLowerCase())){
                temp.add(d);
            }
        }
        //update recyclerview
        adapter.updateList(temp);
    }// END OF FILTER

    //Method for displaying ads
    public void displayAds(){
        // The counter starts at 1. The first two opens raise it to 2 and then 3, and the third
        // open attempts the ad, so an ad is tried on every third open.
        if(counter==3) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                // The shown ad is used up, so request the next one.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                counter=1;
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
                // The counter is reset even when no ad is ready, so the next attempt comes three
                // opens later rather than on the next tap.
                counter=1;
            }
        }
        else{
            counter++;
        }
    }

}
