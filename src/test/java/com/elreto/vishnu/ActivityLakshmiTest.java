/*
 * Drives ActivityLakshmi through Robolectric and checks what a user sees and what it starts:
 * playback and its times, the subtitle file, pausing by button, call or lifecycle, the back
 * dialog, the menu, the colour picker, the text size, the banner fed from a local HTTP server, and
 * the native ad. Every activity is built through controller, which runs the whole start and then
 * idles the main looper for 1.5 s so that posted work has run. Started intents are read back one
 * at a time from the application's shadow. The player is read from the activity's field on each
 * use, because the play button's pause ends the player it held.
 */
package com.elreto.vishnu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.elreto.kanakadhara.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ActivityLakshmiTest {
    /**
     * One server for the whole JVM, created on the first startWithAdsReply call and never stopped,
     * since the URL handler factory that points at it can be installed only once.
     */
    private static HttpServer adsEngine;
    /**
     * Body that every request to the server gets; each startWithAdsReply call sets it before the
     * activity starts and asks for it.
     */
    private static String adsReply = "{}";

    @Before
    public void setUp() {
        // The player's times are static and would carry over from the last test's activity.
        ReflectionHelpers.setStaticField(ActivityLakshmi.class, "startTime", 0);
        ReflectionHelpers.setStaticField(ActivityLakshmi.class, "endTime", 0);
        // Registers the song as a 30 s track with Robolectric's MediaPlayer, which plays only
        // media it has been told of; the 30000 ms in the assertions comes from here.
        Start.addSong(RuntimeEnvironment.getApplication());
    }

    private static ActivityController<ActivityLakshmi> controller(Intent intent) {
        // setup runs create, start and resume; the 1.5 s idle then lets the updates the activity
        // posted run before any check.
        ActivityController<ActivityLakshmi> controller = Robolectric.buildActivity(ActivityLakshmi.class, intent).setup();
        idle(1500);
        return controller;
    }

    private static ActivityLakshmi start(Intent intent) {
        return controller(intent).get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static MediaPlayer player(ActivityLakshmi activity) {
        // Read by reflection on each call rather than cached, because after the play button's
        // pause the first player is ended and later checks must see what the field holds then.
        return ReflectionHelpers.getField(activity, "mediaPlayer");
    }

    private static String text(ActivityLakshmi activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(ActivityLakshmi activity) {
        // The resource id the button's drawable was created from, which tells the pause icon from
        // the play icon.
        return shadowOf(((ImageView) activity.findViewById(R.id.btnPlay)).getDrawable()).getCreatedFromResId();
    }

    private static Intent nextStarted() {
        // Each call removes the intent it returns, so tests read started activities in the order
        // they were started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startPlaysTheSongInTamilWithItsTimesAndKeepsTheScreenOn() {
        ActivityLakshmi activity = start(null);
        assertTrue(player(activity).isPlaying());
        assertEquals(R.drawable.pause_icon, icon(activity));
        // Times show as minutes, a colon and unpadded seconds: 30000 ms gives "0:30", and the 1500
        // ms idled since start gives "0:1".
        assertEquals("0:30", text(activity, R.id.txtSongTime));
        assertEquals("0:1", text(activity, R.id.txtStartTime));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Without a "lang" extra only the Tamil subtitle file is written to the app's files
        // directory.
        assertTrue(activity.getFileStreamPath("ktamil").exists());
        assertFalse(activity.getFileStreamPath("kenglish").exists());
    }

    @Test
    public void onlyTheExactLangLiteralSelectsEnglish() {
        // Only this exact literal selects English; the next start shows that the plain word leaves
        // the locale Tamil.
        ActivityLakshmi english = start(new Intent(Intent.ACTION_MAIN).putExtra("lang", "e vb nn"));
        assertTrue(english.getFileStreamPath("kenglish").exists());
        assertEquals("en", english.getResources().getConfiguration().locale.getLanguage());
        ActivityLakshmi other = start(new Intent(Intent.ACTION_MAIN).putExtra("lang", "english"));
        assertEquals("ta", other.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void theSubtitleFileIsCopiedOnceAndReused() throws IOException {
        ActivityLakshmi activity = start(null);
        File subtitle = activity.getFileStreamPath("ktamil");
        try (FileWriter writer = new FileWriter(subtitle)) {
            writer.write("kept");
        }
        // The click comes after the file was overwritten; the unchanged content shows the click
        // does not copy the subtitle over a file that exists.
        activity.findViewById(R.id.btnPlay).performClick();
        assertEquals("kept", new String(Files.readAllBytes(subtitle.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void playButtonPausesAndResumes() {
        ActivityLakshmi activity = start(null);
        MediaPlayer first = player(activity);
        activity.findViewById(R.id.btnPlay).performClick();
        // END means the first player was released, so the checks that follow read the field again.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertFalse(player(activity).isPlaying());
        assertEquals(R.drawable.play_icon, icon(activity));
        activity.findViewById(R.id.btnPlay).performClick();
        assertTrue(player(activity).isPlaying());
        assertEquals(R.drawable.pause_icon, icon(activity));
    }

    @Test
    public void seekBarFollowsPlaybackAndADragMovesTheSong() {
        ActivityLakshmi activity = start(null);
        SeekBar seekBar = activity.findViewById(R.id.sBar);
        // The maximum is the song's 30000 ms, and 1.5 s of playback has moved the bar past 1000.
        assertEquals(30000, seekBar.getMax());
        assertTrue(seekBar.getProgress() >= 1000);
        // Calls the listener as a user drag (fromUser true) to 20000 ms; idle(0) runs anything the
        // change posted, after which player and label both show 20 s.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 20000, true);
        idle(0);
        assertEquals(20000, player(activity).getCurrentPosition());
        assertEquals("0:20", text(activity, R.id.txtStartTime));
    }

    @Test
    public void timedTextShowsWithoutMarkupAndNullKeepsTheLine() {
        ActivityLakshmi activity = start(null);
        // The listener field is reached directly; the tags are stripped from the text shown, and a
        // null TimedText after it leaves that line in place.
        activity.timedTextListener.onTimedText(player(activity), new TimedText("<i>Kanagadhara</i> ponmazhai", new Rect()));
        activity.timedTextListener.onTimedText(player(activity), null);
        idle(0);
        assertEquals("Kanagadhara ponmazhai", text(activity, R.id.txtRawResource));
    }

    @Test
    public void aCallPausesAndIdleResumesOnlyAPlayingSong() {
        ActivityLakshmi activity = start(null);
        TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
        // The checks follow each call-state change without idling the looper.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(player(activity).isPlaying());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(player(activity).isPlaying());
        // Off-hook pauses just as ringing does.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(player(activity).isPlaying());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        // The user pauses while idle; the ring and idle that follow must leave the song paused, as
        // only a song playing when the call came is resumed.
        activity.findViewById(R.id.btnPlay).performClick();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(player(activity).isPlaying());
    }

    @Test
    public void leavingPausesComingBackResumesOnlyAPlayingSongAndDestroyReleasesAndUnregisters() {
        ActivityController<ActivityLakshmi> controller = controller(null);
        MediaPlayer player = player(controller.get());
        // The lifecycle pause stops this same player object without ending it, since resume plays
        // that object again.
        controller.pause();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.play_icon, icon(controller.get()));
        controller.resume();
        assertTrue(player.isPlaying());
        // Paused by the button, the song stays paused across leaving and coming back.
        controller.get().findViewById(R.id.btnPlay).performClick();
        controller.pause().resume();
        assertFalse(player(controller.get()).isPlaying());
        assertEquals(R.drawable.play_icon, icon(controller.get()));
        // ASSERT turns any call the player's state does not allow into a failure, so teardown must
        // use the player in a valid order.
        shadowOf(player(controller.get())).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        controller.pause().stop().destroy();
        idle(200);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player(controller.get())).getState());
        // Reads the shadow's call-state listeners through reflection; an empty result shows
        // destroy unregistered the activity's listener.
        Iterable<?> listeners = ReflectionHelpers.callInstanceMethod(
                shadowOf(controller.get().getSystemService(TelephonyManager.class)), "getListenersForFlags",
                ClassParameter.from(int.class, PhoneStateListener.LISTEN_CALL_STATE));
        assertFalse(listeners.iterator().hasNext());
    }

    @Test
    public void backDialogExitsStaysOrOpensTheLyricsWithTheTimes() {
        ActivityLakshmi activity = start(null);
        activity.onBackPressed();
        // Back shows a dialog rather than leaving; Robolectric keeps the last dialog shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.title_lakshmi), shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.back_app_message), shadowOf(dialog).getMessage());
        assertEquals(R.drawable.licon, shadowOf(dialog).getIconId());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent lyrics = nextStarted();
        assertEquals(ActivityLyric.class.getName(), lyrics.getComponent().getClassName());
        // Positive opens the Tamil lyrics (language false), with the song length as eTime.
        assertFalse(lyrics.getBooleanExtra("language", true));
        assertEquals(30000, lyrics.getIntExtra("eTime", 0));
        // sTime carries the player's current position, compared within 100 ms.
        assertEquals(player(activity).getCurrentPosition(), lyrics.getIntExtra("sTime", 0), 100);
        activity.onBackPressed();
        // Neutral closes the dialog and keeps the activity; negative, below, finishes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(0);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void languageMenuPausesTheSongOpensTheLyricsAndComingBackGoesOn() {
        ActivityController<ActivityLakshmi> controller = controller(null);
        ActivityLakshmi activity = controller.get();
        int position = player(activity).getCurrentPosition();
        // EMULATE makes the shadow answer calls in a disallowed state as an emulated device would,
        // rather than with the default silent handling.
        shadowOf(player(activity)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // The English item pauses the song and opens the English lyrics; sTime equals the position
        // read before the click, with no idle between.
        shadowOf(activity).clickMenuItem(R.id.english);
        assertFalse(player(activity).isPlaying());
        Intent lyrics = nextStarted();
        assertEquals(ActivityLyric.class.getName(), lyrics.getComponent().getClassName());
        assertTrue(lyrics.getBooleanExtra("language", false));
        assertEquals(30000, lyrics.getIntExtra("eTime", 0));
        assertEquals(position, lyrics.getIntExtra("sTime", 0));
        shadowOf(activity).clickMenuItem(R.id.tamil);
        assertFalse(nextStarted().getBooleanExtra("language", true));
        // Unlike a pause by the button, the pause by the menu is undone when the activity comes
        // back.
        controller.pause().resume();
        assertTrue(player(activity).isPlaying());
    }

    @Test
    public void shareMenuOpensAChooser() {
        ActivityLakshmi activity = start(null);
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Kollaru Pathigam", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.elreto.kanakadhara"));
    }

    @Test
    public void resetStartsAgainFromZeroAndClearsTheLine() {
        ActivityLakshmi activity = start(null);
        // A line is set first so that the reset's clearing of it can be seen.
        activity.timedTextListener.onTimedText(player(activity), new TimedText("line", new Rect()));
        idle(0);
        shadowOf(activity).clickMenuItem(R.id.reset);
        assertEquals(0, player(activity).getCurrentPosition());
        assertTrue(player(activity).isPlaying());
        assertEquals("", text(activity, R.id.txtRawResource));
    }

    private static View colourWheel(ActivityLakshmi activity) {
        // The bgcolor item opens the colour dialog; its view is the ColorPickerView the builder
        // set, which takes the touches.
        shadowOf(activity).clickMenuItem(R.id.bgcolor);
        idle(0);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    private static void touch(View wheel, float x, float y) {
        // x and y are fractions of the wheel's size, so (1, 0.5) is the middle of the right edge
        // and (0.5, 1) the middle of the bottom.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * wheel.getWidth(), y * wheel.getHeight(), 0));
    }

    @Test
    public void colourPickerOkSetsTheLyricColourAndCancelLeavesIt() {
        ActivityLakshmi activity = start(null);
        TextView lyric = activity.findViewById(R.id.txtRawResource);
        colourWheel(activity);
        // With no touch, OK hands on the dialog's initial colour, which the test expects to be
        // darkgreen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(activity.getResources().getColor(R.color.darkgreen), lyric.getCurrentTextColor());
        // At the right edge the angle is 0, so the hue is 0, and the distance reaches the radius,
        // so the saturation step clamps to density - 1 and the saturation is 1: full red,
        // Color.RED.
        touch(colourWheel(activity), 1, 0.5f);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Color.RED, lyric.getCurrentTextColor());
        touch(colourWheel(activity), 0.5f, 1);
        // The bottom touch selects another colour, but Cancel only closes, so the text stays red.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(Color.RED, lyric.getCurrentTextColor());
    }

    @Test
    public void plusThenMinusGives32Then30Sp() {
        ActivityLakshmi activity = start(null);
        TextView lyric = activity.findViewById(R.id.txtRawResource);
        // Text size is in pixels; dividing by scaledDensity gives sp.
        float scale = activity.getResources().getDisplayMetrics().scaledDensity;
        // Plus adds 2 sp to give 32, and minus takes them back to give 30.
        shadowOf(activity).clickMenuItem(R.id.plus);
        assertEquals(32f, lyric.getTextSize() / scale, 0.01f);
        shadowOf(activity).clickMenuItem(R.id.minus);
        assertEquals(30f, lyric.getTextSize() / scale, 0.01f);
    }

    private static ActivityLakshmi startWithAdsReply(String reply) throws IOException {
        if (adsEngine == null) {
            // Port 0 lets the system pick a free port, which the URL handler reads back from
            // getAddress.
            adsEngine = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            // Answers every path with status 200 and the current adsReply as the body.
            adsEngine.createContext("/", exchange -> {
                byte[] body = adsReply.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            adsEngine.start();
            // The app's https address of the ads engine is served by this local server instead.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL("http", "127.0.0.1", adsEngine.getAddress().getPort(), url.getFile()).openConnection();
                }
            });
        }
        // Set before start, since the activity asks for the banner data while it starts.
        adsReply = reply;
        return start(null);
    }

    private static void awaitVolley(BooleanSupplier delivered) throws InterruptedException {
        // Polls for up to 10 s: each round sleeps 20 ms to give the server thread's reply time,
        // then idles the main looper so that anything posted to it runs. On timeout it returns
        // quietly, and the assertions after it fail.
        for (long end = System.currentTimeMillis() + 10000; !delivered.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle(0);
        }
    }

    @Test
    public void houseBannerOpensItsUrlInTheYoutubeAppOrTheBrowser() throws Exception {
        // Each pair holds the Imageurl value the reply carries and the package the started intent
        // must name; the data is the reply's youtubeurl in both cases.
        for (String[] target : new String[][]{{"youtube", "com.google.android.youtube"}, {"website", "com.google.android.browser"}}) {
            ActivityLakshmi activity = startWithAdsReply(
                    "{\"ImagePoints\":[{\"youtubeurl\":\"https://youtu.be/k\",\"Imageurl\":\"" + target[0] + "\"}]}");
            View banner = activity.findViewById(R.id.bannerimageview);
            // The banner's click listener is there only once the reply is handled, so its presence
            // marks delivery.
            awaitVolley(banner::hasOnClickListeners);
            banner.performClick();
            Intent intent = nextStarted();
            assertEquals(target[1], intent.getPackage());
            assertEquals("https://youtu.be/k", intent.getDataString());
        }
    }

    @Test
    public void anEmptyListHidesTheBannerAndAReplyWithoutImagePointsChangesNothing() throws Exception {
        ActivityLakshmi empty = startWithAdsReply("{\"ImagePoints\":[]}");
        // An empty ImagePoints list hides the whole banner.
        awaitVolley(() -> empty.findViewById(R.id.bannerimage).getVisibility() == View.GONE);
        assertEquals(View.GONE, empty.findViewById(R.id.bannerimage).getVisibility());
        ActivityLakshmi without = startWithAdsReply("{}");
        // A reply without ImagePoints gives no change to wait for, so the test waits for a log
        // under the "dumper" tag instead.
        awaitVolley(() -> !ShadowLog.getLogsForTag("dumper").isEmpty());
        assertEquals(View.VISIBLE, without.findViewById(R.id.bannerimage).getVisibility());
        assertFalse(without.findViewById(R.id.bannerimageview).hasOnClickListeners());
    }

    @Test
    public void noAdFillShowsFailedLoading() {
        // No ad was handed to AdLoader.serveForTest, so the loader posts a no-fill failure, which
        // the activity shows as this toast, trailing space included.
        start(null);
        assertEquals("failed loading ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServedAdFillsTheCardAndHidesAMissingButton() {
        // The third argument is null, and the ad's button is then left invisible; finally restores
        // no fill, as the served ad is static and would reach later tests.
        AdLoader.serveForTest(new UnifiedNativeAd("Headline", "Body", null));
        try {
            ActivityLakshmi activity = start(null);
            UnifiedNativeAdView ad = (UnifiedNativeAdView) ((CardView) activity.findViewById(R.id.ad_view)).getChildAt(0);
            assertEquals("Headline", ((TextView) ad.findViewById(R.id.adHeading)).getText().toString());
            assertEquals("Body", ((TextView) ad.findViewById(R.id.adBody)).getText().toString());
            assertEquals(View.VISIBLE, ad.findViewById(R.id.adBody).getVisibility());
            assertEquals(View.INVISIBLE, ad.findViewById(R.id.adButton).getVisibility());
        } finally {
            AdLoader.serveForTest(null);
        }
    }

    @Test
    public void adImageOpensTheAppsWebPage() {
        // The ad image opens a view intent for the app's web page.
        start(null).findViewById(R.id.ad_image).performClick();
        assertEquals("https://app.example/kanakadhara.html", nextStarted().getDataString());
    }

    @Test
    public void songNameAndSideTextOpenTheirInfoDialogs() {
        ActivityLakshmi activity = start(null);
        // The song name shows a dialog with the English lyrics; the side text shows a fixed line.
        activity.findViewById(R.id.txtSname).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Kanagadhara ponmazhai"));
        activity.findViewById(R.id.txtVw1).performClick();
        assertEquals("Song Name in English", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void storeAndDeveloperPagesOpenFromAnyContext() {
        Context context = RuntimeEnvironment.getApplication();
        // Called with the application context rather than an activity, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK to start.
        ActivityLakshmi.openStorePage(context);
        Intent store = nextStarted();
        assertEquals("https://play.google.com/store/apps/details?id=com.elreto.kanakadhara", store.getDataString());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The developer page is checked by its prefix only.
        ActivityLakshmi.openDeveloperPage(context);
        assertTrue(nextStarted().getDataString().startsWith("https://play.google.com/store/apps/developer"));
    }
}
