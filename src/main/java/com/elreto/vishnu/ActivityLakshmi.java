/*
 * Plays one recitation from a raw audio resource with synchronized SubRip lyrics in English or
 * Tamil, shows a seek bar with elapsed and total time, and fills two ad slots, one from a JSON
 * endpoint and one with a native ad. onCreate picks the language from the "lang" extra and sets
 * the locale before inflating the layout. It then wires the listeners and calls restartPlayback.
 * startPlayback builds a fresh MediaPlayer on each call, and the progressUpdater runnable then
 * polls it every 100 ms. The static startTime and endTime carry the playback position between
 * players and between instances, and ActivityLyric sends them back as "sTime" and "eTime" extras.
 * The paused flag flips on every non-reset startPlayback call, and onPause, onResume and the
 * call-state listener read it.
 */
package com.elreto.vishnu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.cardview.widget.CardView;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.elreto.kanakadhara.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLakshmi extends AppCompatActivity implements MediaPlayer.OnTimedTextListener,ActivityCompat.OnRequestPermissionsResultCallback{
    /**
     * Replaced by a new instance on every startPlayback call; every other method works on
     * whichever instance it holds at that moment.
     */
    private MediaPlayer mediaPlayer;
    private CardView adView;
    private ImageView adImageView,playImageView;
    /**
     * paused starts false, so the first startPlayback(false) starts the player and sets it to
     * true. From then on, true follows a start and false follows a pause. isEnglish is fixed in
     * onCreate and chooses the subtitle resource.
     */
    private boolean paused = false,isEnglish = false;
    private SeekBar seekBar;
    private TextView startTimeView,songNameView, songTimeView, sideTextView, lyricTextView ;
    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;
    private RequestQueue queue;
    /**
     * Holds this activity, which receives subtitle lines in onTimedText.
     */
    MediaPlayer.OnTimedTextListener timedTextListener;
    private int textTrackIndex;
    /**
     * Static, so these outlive the activity instance. seekMaxSet makes the guarded setMax in
     * startPlayback run once per process. startTime and endTime hold milliseconds last sampled by
     * progressUpdater or read from intent extras.
     */
    private static int seekMaxSet,startTime,endTime;
    /**
     * Static handler that onTimedText uses to post lyric updates; progressHandler drives
     * progressUpdater.
     */
    private static Handler uiHandler = new Handler();
    private Handler progressHandler = new Handler();
    String testmsg1,testmsg2,testmsg3;
    /**
     * Single-element array holding the current lyric size in sp, starting at 28; the plus item
     * adds 4 and the minus item subtracts 2.
     */
    private float[] textSizes = {28.0f};

    /**
     * Polls the current player while posted. It moves the seek bar, refreshes the static startTime
     * and endTime, and rewrites both labels as minutes:seconds with no zero padding. For example,
     * 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as 2:5. It reschedules itself
     * every 100 ms until onDestroy removes it.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int currentPosition = mediaPlayer.getCurrentPosition();
            seekBar.setProgress(currentPosition);
            endTime = mediaPlayer.getDuration();
            startTime = mediaPlayer.getCurrentPosition();
            songTimeView.setText(String.format("%d:%d",
                            TimeUnit.MILLISECONDS.toMinutes(endTime),
                            TimeUnit.MILLISECONDS.toSeconds(endTime) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(endTime))));
            startTimeView.setText(String.format("%d:%d",
                    TimeUnit.MILLISECONDS.toMinutes(startTime),
                    TimeUnit.MILLISECONDS.toSeconds(startTime) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(startTime))));
            progressHandler.postDelayed(this, 100);
        }
    };



    /**
     * Builds a new MediaPlayer from the raw audio, attaches the language's SubRip file, selects
     * the first timed-text track and starts playback; any exception in that block is swallowed. It
     * then seeks to the static startTime, so a rebuilt player resumes where the last poll or the
     * incoming extras left off, and redraws the bar and labels. With reset false it also toggles
     * between play and pause by the paused flag; with reset true the flag and icon are left alone.
     */
    private void startPlayback(boolean reset) {
        try {
            mediaPlayer = MediaPlayer.create(this, R.raw.kanagadhara);
            if (isEnglish) {
                mediaPlayer.addTimedTextSource(getSubtitlePath(R.raw.kenglish), MediaPlayer.MEDIA_MIMETYPE_TEXT_SUBRIP);
            } else {
                mediaPlayer.addTimedTextSource(getSubtitlePath(R.raw.ktamil), MediaPlayer.MEDIA_MIMETYPE_TEXT_SUBRIP);
            }
            // -1 marks that no timed-text track was found; the loop stops at the first match, so
            // only that track is selected.
            textTrackIndex = -1;
            MediaPlayer.TrackInfo[] trackInfo = mediaPlayer.getTrackInfo();
            for (int i = 0; i < trackInfo.length; ++i) {
                if (trackInfo[i].getTrackType() ==
                        MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT) {
                    textTrackIndex = i;
                    break;
                }
            }
            if (textTrackIndex >= 0) {
                // Subtitle callbacks only arrive for a selected timed-text track, so without one
                // the lyric view stays unchanged.
                mediaPlayer.selectTrack(textTrackIndex);
            } else {
                Log.w("ActivityLakshmi", "Cannot find text track!");
            }
            timedTextListener = this;
            mediaPlayer.setOnTimedTextListener(timedTextListener);
            mediaPlayer.start();
        } catch (Exception e){

        }
        
        
        seekBar.setProgress(0);
        // startTime is 0 on a first launch with no extras, so playback then begins at the start.
        mediaPlayer.seekTo(startTime);
        Log.d("sTest", String.valueOf(startTime));
        // Both zero means nothing has been sampled yet, so the values are read from the new player
        // instead.
        if (endTime == 0 && startTime == 0) {
            endTime = mediaPlayer.getDuration();
            startTime = mediaPlayer.getCurrentPosition();
        }
        // This setMax runs once per process; the non-paused branch below sets the max again on
        // each start.
        if (seekMaxSet == 0) {
            seekBar.setMax(endTime);
            seekMaxSet = 1;
        }
        // Setting 0 first makes the next call a real change whenever startTime is non-zero, so
        // onProgressChanged fires and rewrites the labels.
        seekBar.setProgress(0);
        seekBar.setProgress(startTime);
        songTimeView.setText(String.format("%d:%d",
                TimeUnit.MILLISECONDS.toMinutes(endTime),
                TimeUnit.MILLISECONDS.toSeconds(endTime) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(endTime))));

        startTimeView.setText(String.format("%d:%d",
                TimeUnit.MILLISECONDS.toMinutes(startTime),
                TimeUnit.MILLISECONDS.toSeconds(startTime) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(startTime))));
        // Starts the 100 ms polling of the player just created.
        progressHandler.postDelayed(progressUpdater, 100);

        // With paused false the player is started and paused becomes true. With paused true it is
        // paused and paused becomes false.
        if (!reset) {
            if (paused) {
                playImageView.setImageResource(R.drawable.play_icon);
                mediaPlayer.pause();
            } else {
                playImageView.setImageResource(R.drawable.pause_icon);
                // Reapplies max and progress so the bar matches the duration of the player just
                // built.
                seekBar.setMax(endTime);
                seekBar.setProgress(0);
                seekBar.setProgress(startTime);
                mediaPlayer.start();

            }
            paused = !paused;
        }



    }

    /**
     * Returns an absolute path to a copy of the raw subtitle resource in the app's private files
     * directory, named after the resource entry name. The copy is made on the first call only;
     * later calls return the existing file without reading the resource. If copying throws, the
     * trace is printed, both streams are closed and an empty string is returned.
     */
    private String getSubtitlePath(int resid) {
        String entryName = getResources().getResourceEntryName(resid);
        //get the file context will find it, if it exists
        File subtitlePath = getFileStreamPath(entryName);
        if (subtitlePath.exists()) {
            Log.d("ActivityLakshmi", "Subtitle already exists");
            return subtitlePath.getAbsolutePath();
        } else {
            Log.d("ActivityLakshmi", "Subtitle does not exists, copy it from res/raw");
            InputStream fis = null;
            OutputStream fos = null;

            try {
                fis = getResources().openRawResource(resid);
                // false truncates any existing file instead of appending to it.
                fos = new FileOutputStream(subtitlePath, false);
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream, and the last chunk can be shorter than 1024
                // bytes, so only len bytes are written each time.
                while ((len = fis.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }

                return subtitlePath.getAbsolutePath();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Runs on both the success return and the failure path; either stream may still be
                // null if opening it failed.
                closeQuietly(fis, fos);
            }
        }

        return "";
    }
    /**
     * Closes each argument in order and skips nulls, including a null array. An IOException from
     * one is printed, and the remaining ones are still closed. ActivityLyric uses it for its
     * reader.
     */
    static void closeQuietly(Closeable... closeables) {
        if (closeables != null) {
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Goes through the toggle, so when called from onCreate with paused still false, the song
     * starts playing.
     */
    void restartPlayback() {
        this.startPlayback(false);

    }

    /**
     * The negative button finishes the activity and the neutral one only dismisses. The positive
     * one opens ActivityLyric with the language flag and the current duration and position, which
     * needs a non-null mediaPlayer.
     */
    public void onBackPressed() {

        String msg = getString(R.string.back_app_message);
        String title = getString(R.string.title_lakshmi);
        AlertDialog backDialog = new AlertDialog.Builder(this)
                .setNegativeButton(getString(R.string.back_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();

                    }
                })
                .setNeutralButton(getString(R.string.back_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setPositiveButton(getString(R.string.back_neutral), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent(getApplicationContext(), ActivityLyric.class);

                        // ActivityLyric reads "language" to pick the English or the Tamil lyric
                        // resource.
                        if (isEnglish)
                            intent.putExtra("language", true);
                        else
                            intent.putExtra("language", false);
                        intent.putExtra("eTime", mediaPlayer.getDuration());
                        intent.putExtra("sTime", mediaPlayer.getCurrentPosition());
                        startActivity(intent);
                    }
                })
                .setMessage(msg)
                .setTitle(title)
                .setIcon(R.drawable.licon)
                .create();
        backDialog.show();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, which Android needs in
     * order to start an activity outside an existing task.
     */
    public static void openDeveloperPage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer&hl=en_IN"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same pattern as openDeveloperPage, pointing at this app's own listing.
     */
    public static void openStorePage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.elreto.kanakadhara"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Overwrites the locale in the app Resources configuration so later string and layout lookups
     * use it; the tag is lowercased first. API 17 and above use setLocale, and older versions
     * assign the locale field directly. onCreate calls this before setContentView, so the inflated
     * layout already uses the chosen language.
     */
    private void setAppLocale(String locale) {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(new Locale(locale.toLowerCase()));
        } else {
            conf.locale = new Locale(locale.toLowerCase());
        }
        res.updateConfiguration(conf, dm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String lang = getIntent().getStringExtra("lang");
        // A null extra becomes an empty string, so only the exact fixed value selects English; any
        // other value, or none, selects Tamil.
        if ((lang == null ? "" : lang).equals("e vb nn")){
            setAppLocale("en");
            Log.d("Language","inenglish");
            isEnglish = true;
        } else {
            setAppLocale("ta");
            Log.d("Language","intamil");
            isEnglish = false;
        }
        // Hardware volume keys then adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.activity_lakshmi);
        // Keeps the display awake while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TextView tv = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        tv.setLayoutParams(lp);
        tv.setText("");
        tv.setTextSize(20);
        Typeface customFont = Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");
        tv.setTypeface(customFont);
        tv.setTextColor(Color.parseColor("#ffffff"));
        //Dealing with ads
        //  Starts with Initializing the mobile app
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adView = findViewById(R.id.ad_view);
// Instantiate the cache
        Cache cache = new DiskBasedCache(new File(getCacheDir(), "volley"));
// Set up the network to use HttpURLConnection as the HTTP client.
        Network network = new BasicNetwork(new HurlStack());
// Instantiate the RequestQueue with the cache and network.
        queue = new RequestQueue(cache, network);
// Start the queue
        queue.start();
        // The body is an empty JSON object, so requestBody is the text {}.
        JSONObject requestObject = null;
        try {
            requestObject = new JSONObject();
        }
        catch (Exception e) {
        }
        final String requestBody = requestObject.toString();
        // POST with a JSON body. Volley delivers both listeners on the main thread by default, so
        // the callbacks can touch views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,  "https://ads.example/api/ads-engine.ashx?pdsafasksdafklasdfjkasdfadf=YOUR_API_KEY&channelYid=YOUR_CHANNEL_ID&adspaneltype=1",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Expects an object with an ImagePoints array and uses only its first
                        // element. Its Imageurl field selects the link kind, "youtube" or
                        // "website", and its youtubeurl field is the address opened in both cases,
                        // each time with a fixed package set on the intent. Any other Imageurl
                        // value leaves the click doing nothing. An empty array hides the banner
                        // card.
                        try {
                            JSONObject dumper = new JSONObject(response);
                            JSONArray data = dumper.getJSONArray("ImagePoints");
                            CardView bannerImage = findViewById(R.id.bannerimage);
                            int length = data.length();
                            if (length != 0) {

                                JSONObject dumpDataJSON = data.getJSONObject(0);
                                final String dataAdsYouTube = dumpDataJSON.getString("youtubeurl");
                                final String dataAdsWebSite = dumpDataJSON.getString("Imageurl");
                                ImageView bannerImageView = findViewById(R.id.bannerimageview);
                                bannerImageView.setScaleType(ImageView.ScaleType.FIT_START);

                                bannerImageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (dataAdsWebSite.equals("youtube")) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dataAdsYouTube));
                                            intent.setPackage("com.google.android.youtube");
                                            startActivity(intent);
                                        }
                                        if (dataAdsWebSite.equals("website")) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dataAdsYouTube));
                                            intent.setPackage("com.google.android.browser");
                                            startActivity(intent);
                                        }


                                    }


                                });
                            } else
                                bannerImage.setVisibility(View.GONE);


                        } catch (
                                JSONException e) {
                            // A missing key, a wrong type or an unparsable response all end here,
                            // and the banner keeps its layout visibility.
                            Log.e("dumper", "Input string null");
                        }

                    }
                },
                new Response.ErrorListener() {
                    // Network and HTTP errors are ignored, leaving the banner as laid out.
                    @Override
                    public void onErrorResponse(VolleyError error) {


                    }

                }

        )   {


            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    // Sends the body as UTF-8 bytes, matching the charset declared in
                    // getBodyContentType.
                    return requestBody == null ? null : requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                    return null;
                }
            }



        };

        // Add the request to the RequestQueue.
        queue.add(stringRequest);
        // The native ad card is shown before any ad arrives; loadNativeAd adds the ad view into it
        // only when loading succeeds.
        adView.setVisibility(View.VISIBLE);
        loadNativeAd();


        // These lookups must precede restartPlayback below, because startPlayback writes to the
        // seek bar, the labels and the play icon.
        playImageView = findViewById(R.id.btnPlay);
        startTimeView = findViewById(R.id.txtStartTime);
        songTimeView = findViewById(R.id.txtSongTime);
        sideTextView = findViewById(R.id.txtVw1);
        songNameView = findViewById(R.id.txtSname);
        sideTextView.setTypeface(customFont);
        songNameView.setTypeface(customFont);
        lyricTextView = findViewById(R.id.txtRawResource);
        seekBar = findViewById(R.id.sBar);
        adImageView = findViewById(R.id.ad_image);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Pauses on ringing or off-hook. On returning to idle it starts again only when paused is
        // true, which by the toggle means the song was playing before the call. onDestroy
        // unregisters it.
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    //In a call: pause music
                    mediaPlayer.pause();
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    //Not in call: play music
                    if (paused)
                        mediaPlayer.start();
                } else if (state == TelephonyManager.CALL_STATE_RINGING) {
                    //Incoming call: pause music
                    mediaPlayer.pause();
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // Opens a fixed web page in whichever app handles ACTION_VIEW for it.
        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.ad_image) {

                    String url = "https://app.example/kanakadhara.html";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            }
        });
        // Both title views show static text in a dialog with no buttons; it closes by back or by
        // tapping outside, since AlertDialog is cancelable by default.
        sideTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityLakshmi.this);
                builder.setMessage("Song Name in English").setTitle("info.....");
                AlertDialog dialog = builder.create();
                dialog.show();

            }
        });
        songNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityLakshmi.this);
                builder.setMessage("Kanagadhara ponmazhai poliya Vishanpasaal unnai nanai\n" +
                        "Pattruvathetandro vum thanpam thean thagana thamanam\n" +
                        "Vatruvathetandro vum mayaamal pootrum tharuneyar ellaam\n" +
                        "Kutruvathetandro nina periyorgal petrathethandro kootrathethandrae.\n\n" +
                        "Kollaru ponmazhai Vishalin ennam pollaru vallati pukal konda pathi\n" +
                        "Ballaru kollaru: vilaiyattum nithanthen pallaru tahaadhu parithu mutrum\n" +
                        "\n" +
                        "Ilathida aanathu endrendrumae sollai kanagadhara\n" +
                        "Vilanga anavathu sollina sone vitta poruldar mattinen\n" +
                        "Kulung Kuvathil mottarsen koodu kuzhainthu vakur thotrer\n" +
                        "Valangum minpol Vadivin kulavum maluthur mudigalumE\n\n" +
                        "Thanthanthathodi thirangum viyolum thasamukamum natharum\n" +
                        "Thandhthantha devam vizhum paarvai thashanang thadindhauaangarumE\n" +
                        "Pontronum kondadum kumkumPunai noormani selvamum Perugi\n" +
                        "Poltrvarai Illamum soolndhanavae aayana pashandhavinam\n\n" +
                        "Kurum Minpol Idaiyalar konkaiyil kolith kai vaatri\n" +
                        "Muzhangun molithar thadandarum vanthu.  munni vanai tharthidavum\n" +
                        "Vazhangun kadirthoda vayiram kaiyall vath dathanodu vanthu\n" +
                        "Thalattha varum arum dayavum pratzhindhen thadangakanku mathviniyae\n" +
                        "\n").setTitle("info.....");

                AlertDialog dialog = builder.create();
                dialog.show();

            }
        });
        // ActivityLyric.onBackPressed sends these times in milliseconds. When they are absent, the
        // static values already held serve as defaults.
        endTime = getIntent().getIntExtra("eTime", endTime);
        startTime = getIntent().getIntExtra("sTime", startTime);
        // Anything startPlayback throws outside its own try block is printed here, so the rest of
        // onCreate still attaches its listeners.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }
            restartPlayback();
        } catch (Exception e){
            e.printStackTrace();
        }
        playImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startPlayback builds a new player: the old one is released so that it stops playing.
                mediaPlayer.release();
                startPlayback(false);
            }
        });
        // User drags seek the player. The programmatic updates from startPlayback and
        // progressUpdater arrive with fromUser false and only refresh the labels. A progress past
        // endTime seeks back to startTime. The labels use integer division, so 125000 ms shows as
        // 2:5, as in progressUpdater.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser)  {
                    mediaPlayer.seekTo(progress);
                }
                if (progress > endTime)
                    mediaPlayer.seekTo(startTime);
                songTimeView.setText(endTime / 1000 / 60 + ":" + endTime / 1000 % 60);
                startTimeView.setText(progress / 1000 / 60 + ":" + progress / 1000 % 60);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }


        });
        // Runs after the listener is attached. This non-user change rewrites both labels without
        // seeking, since progress equals endTime instead of exceeding it.
        if (endTime != 0) seekBar.setProgress(endTime);
    }
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu,menu);
        return true;
    }



    /**
     * The tamil and english items pause playback and open ActivityLyric with the language flag and
     * the current duration and position; the paused flag is left unchanged.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.tamil:
                mediaPlayer.pause();
                Intent intent = new Intent(getApplicationContext(), ActivityLyric.class);
                intent.putExtra("language", false);
                intent.putExtra("eTime", mediaPlayer.getDuration());
                intent.putExtra("sTime", mediaPlayer.getCurrentPosition());
                startActivity(intent);
                return true;

            case R.id.english:
                mediaPlayer.pause();
                intent = new Intent(getApplicationContext(), ActivityLyric.class);
                intent.putExtra("language", true);
                intent.putExtra("eTime", mediaPlayer.getDuration());
                intent.putExtra("sTime", mediaPlayer.getCurrentPosition());
                startActivity(intent);
                return true;

            case R.id.share:
                shareApp();
                return true;

            case R.id.reset:
                // startPlayback(true) seeks to the stored startTime, and the seekTo(0) after it
                // overrides that; the next poll then writes the new position back into startTime.
                // The paused flag and the icon keep their previous state.
                mediaPlayer.reset();
                startPlayback(true);
                mediaPlayer.seekTo(0);
                seekBar.setProgress(0);
                lyricTextView.setText("");
                return true;

            // Only the positive button applies a color, to the lyric text; the live-selection
            // callback and cancel do nothing.
            case R.id.bgcolor:
                ColorPickerDialogBuilder
                        .with(ActivityLakshmi.this,0)
                        .setTitle("Choose color")
                        .initialColor(getResources().getColor(R.color.darkgreen))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                lyricTextView.setTextColor(selectedColor);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).build()
                        .show();
                return true;

            case R.id.plus:
                // From 28, the first plus gives 32 and a minus after that gives 30.
                lyricTextView.setTextSize(textSizes[0]+4);
                textSizes[0]+=4;
                return true;

            case R.id.minus:
                lyricTextView.setTextSize(textSizes[0]-2);
                textSizes[0]-=2;
                return true;

            // Any other item shows the back dialog and then falls through to the superclass.
            default:
                onBackPressed();
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Teardown order: stop the player, remove the polling runnable so it stops reading the player,
     * release the player, stop the request queue, and unregister the call listener so it no longer
     * touches this player.
     */
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.stop();
        progressHandler.removeCallbacks(progressUpdater);
        mediaPlayer.release();
        queue.stop();


        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

    }


    /**
     * Opens the system chooser with a plain-text subject and a message carrying the app's listing
     * link.
     */
    public void shareApp() {
        final Intent SharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        SharingIntent.setType("text/plain");
        final String shareSubject = "Kollaru Pathigam";
        final String shareBody = "\n" + "Let me recommend you this app\n\n" + "https://play.google.com/store/apps/details?id=com.elreto.kanakadhara" + "\n";
        SharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        SharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(SharingIntent, "choose one"));
    }

    /**
     * Pauses only if playing and leaves the paused flag alone. onResume restarts only when paused
     * is true, which by the toggle rule means the user had not paused the song.
     */
    public void onPause() {
        super.onPause();
        // mute the media player
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playImageView.setImageResource(R.drawable.play_icon);
        }

    }

    public void onResume() {
        super.onResume();
        // start the media player
        if (mediaPlayer != null && !mediaPlayer.isPlaying() && paused) {
            mediaPlayer.start();
            playImageView.setImageResource(R.drawable.pause_icon);
        }
    }

    /**
     * Called by the player when a subtitle line is due; the view update is posted through
     * uiHandler. HTML-like tags are stripped by the regex, so <i>Sri</i> becomes Sri. A null text
     * is ignored, which leaves the last line on screen.
     */
    public void onTimedText(final MediaPlayer mp, final TimedText text) {
        if (text != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    String kanakathCaaram = text.getText();
                    kanakathCaaram = kanakathCaaram.replaceAll("<[^>]*>", "");
                    lyricTextView.setText(kanakathCaaram);
                }
            });
        }
    }
    /**
     * Requests one native ad for the configured unit id. On success the ad is destroyed if the
     * activity is finishing; otherwise a fresh nativead_layout view is added to the ad_view card
     * and filled by populateNativeAd. On failure a short toast is shown and the card stays empty.
     */
    private void loadNativeAd() {

        // A native ad loader is used to load ads
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_ad_unit_id_ash));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // IF this call back is called, we know that the ad load was successful.
                // The specific native ad's UI is rendered here.
                if (isFinishing()) {
                    unifiedNativeAd.destroy();
                    return;
                }

                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.nativead_layout,null);
                CardView cardView = findViewById(R.id.ad_view);
                cardView.addView(unifiedNativeAdView);

                populateNativeAd(unifiedNativeAd, unifiedNativeAdView);

            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                Toast.makeText(ActivityLakshmi.this, "failed loading ", Toast.LENGTH_SHORT).show();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Maps the layout's views to the ad's assets and fills the headline, the optional body and the
     * call-to-action, then calls setNativeAd last so the SDK registers the views after they are
     * filled. A missing body or call-to-action is hidden with INVISIBLE, which keeps its layout
     * space.
     */
    public void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        MediaView mediaView = adView.findViewById(R.id.adMedia);
        adView.setMediaView(mediaView);

        // Set other ad_asset views in the layout to display the loaded ad_asset.

        adView.setHeadlineView(adView.findViewById(R.id.adHeading));
        adView.setBodyView(adView.findViewById(R.id.adBody));
        adView.setCallToActionView(adView.findViewById(R.id.adButton));

        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            adView.getBodyView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            adView.getCallToActionView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }




}
