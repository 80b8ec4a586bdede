/*
 * Robolectric tests that walk the app's screens from the splash through name, number, network,
 * country and data choice to the congrats screen. Each test opens an activity, types into its
 * fre_editText and clicks fre_button, then checks the intent that was started, the error on empty
 * input, the toast and which ad was shown. setUp registers a ShadowMediaPlayer create listener and
 * a Unity Ads listener that fill the per-test lists sounds and unityAdsShown, and the helpers read
 * those lists after a click. The ad checks rely on the stub classes: InterstitialAd.show clears
 * isLoaded, and UnityAds.show calls its listeners synchronously.
 */
package com.solvoza.myfreedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * Expected data of the ACTION_VIEW intent that the third child of the form beside fre_button
     * starts.
     */
    private static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=Example+Developer";
    /**
     * Expected share text, and also the web link the rate button falls back to when the market
     * link cannot be opened.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.solvoza.myfreedata";
    /**
     * Placement ids passed to onUnityAdsStart, in order; the stub's show fills this during the
     * click itself.
     */
    private final List<String> unityAdsShown = new ArrayList<>();
    private final List<ShadowMediaPlayer> sounds = new ArrayList<>();

    @Before
    public void setUp() {
        // Every data source reports a 100 ms duration and no preparation delay, so a sound can
        // finish well within the 1 s that assertSoundPlayedAndReleased idles.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        // Registered before any screen opens, so it is already in the stub's static listener list
        // and hears every show(); the listener-count test counts it in its baseline.
        UnityAds.addListener(new IUnityAdsListener() {
            public void onUnityAdsReady(String s) {}
            public void onUnityAdsStart(String s) { unityAdsShown.add(s); }
            public void onUnityAdsFinish(String s, UnityAds.FinishState state) {}
            public void onUnityAdsError(UnityAds.UnityAdsError error, String s) {}
        });
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup() runs create, start and resume and makes the window visible, so views and click
        // handlers are ready.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Types into the screen's field, clicks its button and returns the screen that it opened, or null. */
    private static Intent submit(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.fre_editText)).setText(text);
        // performClick runs the click handler synchronously, so any startActivity call has
        // happened by the next line.
        activity.findViewById(R.id.fre_button).performClick();
        // Takes the intent off the shadow's queue, so a second call returns the next one; null
        // when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets the sounds that a click started play to their end, and checks that each player was released. */
    private void assertSoundPlayedAndReleased() {
        // Advances the main looper clock by 1 s, which covers the 100 ms playback and lets the
        // completion callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Without this, a click that created no player would pass the loop below without checking
        // anything.
        assertFalse(sounds.isEmpty());
        for (ShadowMediaPlayer sound : sounds) {
            // END is the shadow state after release(), so a player that is still playing or has
            // merely completed fails here.
            assertEquals(ShadowMediaPlayer.State.END, sound.getState());
        }
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void goOffline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clears the Wi-Fi and mobile entries and the active network, so each of these
        // ConnectivityManager lookups reports no connection.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void launchShowsSplashThenNameScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the manifest, so the test also checks which screen
        // is the launch target.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        assertTrue(splash instanceof Dat_Splash);
        assertFalse(splash.isFinishing());
        // Sleeps in real time instead of idling the looper, polling up to 100 times 100 ms, 10 s
        // in all, and stopping as soon as the splash is finishing.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(splash.isFinishing());
        assertOpens(Dat_EnterName.class, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void nameOpensNumberScreenAndShowsInterstitial() {
        Dat_EnterName activity = open(Dat_EnterName.class);
        // With the InterstitialAd stub, isLoaded is true as soon as the screen has called loadAd
        // during setup.
        assertTrue(activity.interstitial.isLoaded());
        assertOpens(Dat_EnterNumber.class, submit(activity, "Ann"));
        // The stub's show() clears the flag, so false here shows that the click displayed the
        // interstitial.
        assertFalse(activity.interstitial.isLoaded());
        assertSoundPlayedAndReleased();
    }

    @Test
    public void numberOpensNetworkScreenAndShowsUnityAd() {
        assertOpens(Dat_SelectNetwork.class, submit(open(Dat_EnterNumber.class), "0123456789"));
        assertEquals(List.of("Interstitial_Android"), unityAdsShown);
        assertSoundPlayedAndReleased();
    }

    @Test
    public void unityAdScreensRemoveTheirListenerWhenDestroyed() throws Exception {
        // Reads the UnityAds stub's private static list by reflection, so renaming that field
        // breaks this test.
        Field field = UnityAds.class.getDeclaredField("listeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(null);
        int before = listeners.size();
        for (Class<? extends Activity> screen : List.of(Dat_EnterNumber.class, Dat_ChoiceForMB.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            // recreate destroys the first instance and creates a new one, so only one extra
            // listener here means the destroyed instance removed its own.
            controller.recreate();
            assertEquals(before + 1, listeners.size());
            controller.pause().stop().destroy();
            assertEquals(before, listeners.size());
        }
    }

    @Test
    public void networkOpensCountryScreen() {
        assertOpens(Dat_SelectCountry.class, submit(open(Dat_SelectNetwork.class), "Net"));
        assertSoundPlayedAndReleased();
    }

    @Test
    public void countryOpensDataChoice() {
        assertOpens(Dat_ChoiceForMB.class, submit(open(Dat_SelectCountry.class), "Peru"));
        assertSoundPlayedAndReleased();
    }

    @Test
    public void emptyFieldsShowErrorAndStay() {
        // Parallel arrays: screens[i] must show errors[i] on its text field when submitted empty.
        Class<?>[] screens = {Dat_EnterName.class, Dat_EnterNumber.class, Dat_SelectNetwork.class, Dat_SelectCountry.class};
        String[] errors = {"Enter Your Name!", "Enter Mobile Number!", "Enter NETWORK Name!", "Select Your Country!"};
        for (int i = 0; i < screens.length; i++) {
            Activity activity = open(screens[i].asSubclass(Activity.class));
            // An empty submit must start no screen, so submit returns null.
            assertNull(submit(activity, ""));
            assertEquals(errors[i], ((EditText) activity.findViewById(R.id.fre_editText)).getError().toString());
        }
    }

    @Test
    public void moreOpensDeveloperPage() {
        for (Activity activity : new Activity[] {open(Dat_EnterName.class), open(Dat_SelectCountry.class)}) {
            // The more button is taken as the third child of fre_button's parent, so reordering
            // that layout breaks this lookup.
            ViewGroup form = (ViewGroup) activity.findViewById(R.id.fre_button).getParent();
            form.getChildAt(2).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(DEVELOPER_PAGE, intent.getDataString());
        }
    }

    @Test
    public void dataChoiceOpensCongratsWithItsTextAndAnInterstitial() {
        // Parallel arrays: buttons[i] toasts sizes[i] and uses the Google interstitial when
        // google[i] is true, otherwise a Unity ad; fre_button30, for example, gives 10 GB and a
        // Unity ad.
        int[] buttons = {R.id.fre_button20, R.id.fre_button30, R.id.fre_button50, R.id.fre_button100};
        String[] sizes = {"5 GB", "10 GB", "15 GB", "25 GB"};
        boolean[] google = {true, false, false, true};
        for (int i = 0; i < buttons.length; i++) {
            unityAdsShown.clear();
            Dat_ChoiceForMB activity = open(Dat_ChoiceForMB.class);
            activity.findViewById(buttons[i]).performClick();
            assertEquals(sizes[i], ShadowToast.getTextOfLatestToast());
            // Exactly one kind of ad per button: a used-up interstitial goes with no Unity start,
            // and a still-loaded one with a Unity start.
            assertEquals(google[i], !activity.interstitial.isLoaded());
            assertEquals(google[i], unityAdsShown.isEmpty());
            assertSoundPlayedAndReleased();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertOpens(Dat_congratsActivity.class, intent);
            // Built from the started intent, so the congrats text depends on what the data choice
            // screen put in it; for fre_button20 it reads You win 5 GB free internet data!
            Activity congrats = Robolectric.buildActivity(Dat_congratsActivity.class, intent).setup().get();
            assertEquals("You win " + sizes[i] + " free internet data!",
                    ((TextView) congrats.findViewById(R.id.fre_textView)).getText().toString());
        }
    }

    @Test
    public void shareOffersStoreLinkWhenOnline() {
        Dat_congratsActivity activity = open(Dat_congratsActivity.class);
        activity.findViewById(R.id.fre_button4).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Free Data", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Share app", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(STORE_PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("sharing", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensStoreAndFallsBackToWebLink() {
        Dat_congratsActivity activity = open(Dat_congratsActivity.class);
        activity.findViewById(R.id.fre_rate).performClick();
        assertEquals("Please Rate Us ", ShadowToast.getTextOfLatestToast());
        // By default the shadow records any started intent without resolving it, so the market
        // link is recorded even though no app handles it.
        assertEquals("market://details?id=com.solvoza.myfreedata",
                shadowOf(activity).getNextStartedActivity().getDataString());

        Application app = RuntimeEnvironment.getApplication();
        // From here startActivity fails for intents that no activity resolves; only the web link
        // gets a fake browser, so the market link fails and the second click must fall back to
        // STORE_PAGE.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        activity.findViewById(R.id.fre_rate).performClick();
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareAndRateNeedNetwork() {
        Dat_congratsActivity activity = open(Dat_congratsActivity.class);
        goOffline(activity);
        for (int button : new int[] {R.id.fre_button4, R.id.fre_rate}) {
            activity.findViewById(button).performClick();
            assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void everyRegisteredScreenOpensWithItsBanner() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo[] screens = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Adding or removing a screen in the manifest means changing this count.
        assertEquals(8, screens.length);
        for (ActivityInfo info : screens) {
            if (info.name.equals(Dat_Splash.class.getName())) {
                continue; // its timer is the launch test's
            }
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
            assertTrue(info.name, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
            // Dat_progressBar is the one screen checked without a banner.
            if (!(activity instanceof Dat_progressBar)) {
                assertTrue(info.name, activity.findViewById(R.id.fre_adView) instanceof AdView);
            }
        }
    }
}
