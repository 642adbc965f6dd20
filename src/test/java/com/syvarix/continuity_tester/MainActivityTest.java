/*
 * Drives MainActivity under Robolectric as a user would and checks the results: the intents it
 * starts, the toasts it shows, how the grid is laid out and filtered, and when the interstitial ad
 * is shown. launch() builds a fresh, fully set-up activity before every test, so state such as the
 * ad counter never carries over. The helpers share that activity. grid() and labels() read what
 * the adapter holds now. tap() and chooser() act and then collect the started intent.
 * interstitialField() reaches the ad field by reflection, so a test can read it or swap in its own
 * ad.
 */
package com.syvarix.continuity_tester;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both offline toasts carry this text, and the custom toast's TextView is compared with it
     * too.
     */
    private static final String OFFLINE = "Please check your Internet connection";
    private MainActivity activity;

    @Before
    public void launch() {
        // setup() takes the activity through create, start, resume and visible, so the menu, grid
        // and ads exist before any test acts.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.recyclerView);
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        // Reads mValues directly, so the result is whatever list the adapter holds now, filtered
        // or not.
        for (DataModel item : activity.adapter.mValues) labels.add(item.text);
        return labels;
    }

    /**
     * Returns the next started intent, or null when the tap started none. getNextStartedActivity
     * also consumes the intent, so each tap is checked only against its own. Only positions the
     * grid has laid out have a holder; any other position fails with a NullPointerException.
     */
    private Intent tap(int position) {
        grid().findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Clicks a menu item, asserts that it started a chooser with the given title, and returns the
     * intent the chooser wraps.
     */
    private Intent chooser(int menuItem, String title) {
        shadowOf(activity).clickMenuItem(menuItem);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private Field interstitialField() throws Exception {
        Field field = MainActivity.class.getDeclaredField("mInterstitialAd");
        // setAccessible(true) lets get and set reach the field whatever its access modifier.
        field.setAccessible(true);
        return field;
    }

    private InterstitialAd interstitial() throws Exception {
        return (InterstitialAd) interstitialField().get(activity);
    }

    private int drawableOf(ImageView image) {
        // Robolectric records the resource id a drawable was created from, so icons are compared
        // by id rather than by pixels.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * At Robolectric's default mdpi density the qualifiers make the screen about 1080 pixels wide,
     * so two 500-pixel columns fit (1080 / 500 rounds down to 2). The screen is also tall enough
     * to lay out all 25 items, which the loop needs, since findViewHolderForAdapterPosition
     * returns null for items that are not laid out.
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void launchShowsTwentyFivePagesInColumnsOf500Pixels() throws Exception {
        assertEquals("Continuity Tester", activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertTrue(interstitial().isLoaded());
        assertEquals(2, ((GridLayoutManager) grid().getLayoutManager()).getSpanCount());
        assertEquals(25, grid().getAdapter().getItemCount());
        for (int i = 0; i < 25; i++) {
            RecyclerViewAdapter.ViewHolder item =
                    (RecyclerViewAdapter.ViewHolder) grid().findViewHolderForAdapterPosition(i);
            assertEquals("Page-" + (i + 1), item.textView.getText().toString());
            assertEquals(R.drawable.file_format_pdf, drawableOf(item.imageView));
            assertEquals(Color.parseColor("#09A9FF"),
                    ((ColorDrawable) item.itemView.getBackground()).getColor());
        }
    }

    /**
     * Position 2 is the third item, so the intent carries Page-3's title and url.
     */
    @Test
    public void tapOpensThePageOnceItsLoadingTaskHasFinished() throws Exception {
        Intent intent = tap(2);
        String url = "http://docs.example/eppdf/continuity-tester-circuit/page-3.pdf";
        assertEquals(PDFActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals("Page-3", intent.getStringExtra("title"));

        PDFActivity page = Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
        assertEquals("Page-3", page.getSupportActionBar().getTitle());
        // Nothing is loaded yet, because PDFActivity.load() only starts a LoadingTask. The loop
        // gives the task up to 100 rounds of 100 ms, about 10 seconds, to finish on its own
        // thread. Each idle() runs whatever the task has queued on the main looper, until the
        // viewer url appears.
        assertNull(shadowOf(page.webView).getLastLoadedUrl());
        for (int i = 0; i < 100 && shadowOf(page.webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url),
                shadowOf(page.webView).getLastLoadedUrl());
    }

    /**
     * With no active network, a tap starts nothing, shows two toasts with the offline text, and
     * leaves counter at 1, the value a fresh count has in the ad test below. The latest toast is
     * the custom one: long, centred vertically, with the network_check icon.
     */
    @Test
    public void tapWhileOfflineShowsTwoToastsAndOpensNothing() {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(tap(0));
        assertEquals(1, activity.counter);
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast(OFFLINE));
        Toast custom = ShadowToast.getLatestToast();
        assertEquals(Toast.LENGTH_LONG, custom.getDuration());
        assertEquals(Gravity.CENTER_VERTICAL, custom.getGravity());
        assertEquals(OFFLINE, ((TextView) custom.getView().findViewById(R.id.text)).getText().toString());
        assertEquals(R.drawable.network_check, drawableOf(custom.getView().findViewById(R.id.image)));

        // A network that is there but not connected is offline too.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Each offline tap adds two toasts, so the count goes from 2 to 4.
        assertNull(tap(0));
        assertEquals(4, ShadowToast.shownToastCount());
    }

    @Test
    public void everyThirdOpenShowsTheInterstitialAndTheCountStartsOverEitherWay() throws Exception {
        // A one-element array lets the anonymous subclass raise a count the test reads; a plain
        // local int can't be changed from inside it.
        int[] shown = {0};
        InterstitialAd counting = new InterstitialAd(activity) {
            @Override
            public void show() {
                shown[0]++;
                // super.show() still clears the stub's loaded flag.
                super.show();
            }
        };
        // The stub's loadAd marks the ad loaded at once and never reads the null request.
        counting.loadAd(null);
        Field field = interstitialField();
        field.set(activity, counting);
        tap(0);
        tap(1);
        // The count starts at 1, and the taps at positions 0 and 1 take it to 2 and then 3 without
        // showing the ad.
        assertEquals(3, activity.counter);
        // The third open finds the count at 3, shows the ad and resets the count to 1.
        tap(2);
        assertEquals(1, shown[0]);
        assertEquals(1, activity.counter);
        // The shown ad is replaced by a new one, so the next third open shows an ad again.
        tap(0);
        tap(1);
        tap(2);
        assertEquals(2, shown[0]);
        // No ad is loaded: the third call shows none and still starts over.
        field.set(activity, new InterstitialAd(activity));
        // From 1, the first two calls raise the count to 2 and 3, and the third finds 3 and resets
        // it to 1.
        activity.displayAds();
        activity.displayAds();
        activity.displayAds();
        assertEquals(1, activity.counter);
    }

    @Test
    public void searchFieldFiltersTheGrid() {
        // search_src_text is the EditText inside appcompat's SearchView. setText filters the grid
        // at once, so the filter runs as the text changes, not on submit.
        EditText field = activity.findViewById(androidx.appcompat.R.id.search_src_text);
        field.setText("page-2");
        // Matching ignores case ("page-2" finds "Page-2") and keeps Page-2 and Page-20 to Page-25,
        // seven of the 25.
        assertEquals(List.of("Page-2", "Page-20", "Page-21", "Page-22", "Page-23", "Page-24",
                "Page-25"), labels());
        field.setText("");
        assertEquals(25, grid().getAdapter().getItemCount());
    }

    @Test
    public void filterStartsEachQueryFromTheFullList() {
        // If each query narrowed the previous result, "1" would leave only Page-21. Starting again
        // from the full list, it keeps the 12 labels that contain 1: Page-1, Page-10 to Page-19,
        // and Page-21.
        activity.filter("PAGE-2");
        activity.filter("1");
        assertEquals(12, labels().size());
    }

    @Test
    public void contactOpensAnEmailChooser() {
        // ACTION_SENDTO with a bare mailto: URI narrows the choice to email apps, and the address
        // travels in EXTRA_EMAIL rather than in the URI.
        Intent mail = chooser(R.id.contact, "Email via...");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertArrayEquals(new String[] {"contact@example.com"},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Your Query !!!", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void privacyPolicyOpensInAWebView() {
        // The policy opens in the plain WebViewActivity, whose load() goes straight to the url, so
        // the url is loaded right after setup with no waiting, unlike a PDF page.
        shadowOf(activity).clickMenuItem(R.id.privacy);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("Privacy Policy", page.getSupportActionBar().getTitle());
        assertEquals("http://docs.example/Privacy_policy.html",
                shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void shareOffersTheStoreLink() {
        // ACTION_SEND with type text/plain lets any app that takes plain text receive the subject
        // and body.
        Intent send = chooser(R.id.share, "choose one");
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("My application name", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/"
                + "details?id=com.syvarix.continuity_tester\n\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void columnsComeFromTheUsableWidthAndAreNeverFewerThanOne() {
        // Padding of 40 on each side of 1040 leaves the 960. Both widths fit fewer than two
        // 500-pixel columns, and 400 fits none at all yet still gives one.
        assertEquals(1, columns(1040, 40)); // 960 px usable
        assertEquals(1, columns(400, 0));
    }

    private int columns(int width, int padding) {
        // A fresh RecyclerView with its own manager, so the activity's grid is left untouched.
        RecyclerView view = new RecyclerView(activity);
        view.setPadding(padding, 0, padding, 0);
        // RecyclerView skips layout when it has no adapter, so the activity's adapter is borrowed
        // to let layout run.
        view.setAdapter(activity.adapter);
        AutoFitGridLayoutManager manager = new AutoFitGridLayoutManager(activity, 500);
        view.setLayoutManager(manager);
        // EXACTLY specs make the view take exactly the given size, whatever its content.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, 1000);
        // The span count is read after layout, once the manager has had the width to work from.
        return manager.getSpanCount();
    }

    @Test
    public void loadingTaskPublishesProgressThenTellsItsListener() throws Exception {
        List<Integer> events = new ArrayList<>();
        // The listener lambda records -1 when the task finishes, marking that point among the
        // progress values.
        new LoadingTask(() -> events.add(-1)) {
            @Override
            protected void onProgressUpdate(Integer... values) {
                events.add(values[0]);
            }
        }.execute("http://docs.example/page-1.pdf").get();
        // get() waited only for the background work; idle() now runs the progress and finish
        // callbacks queued on the main looper, in the order they were posted.
        shadowOf(getMainLooper()).idle();
        // Five progress steps of 20 from 0 come first and the finish comes last, so the listener
        // is told only after all progress is published.
        assertEquals(List.of(0, 20, 40, 60, 80, -1), events);
    }
}
