/*
 * Shows the full lyric text in English or Tamil, chosen by the boolean "language" extra and read
 * from a raw resource into one text view. It keeps the "eTime" and "sTime" extras it was started
 * with and hands them back unchanged when it returns to ActivityLakshmi, through back or any
 * options item, and then finishes itself.
 */
package com.elreto.vishnu;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.elreto.kanakadhara.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ActivityLyric extends AppCompatActivity {
    private TextView lyricView;
    private int startTime, endTime;
    /**
     * Boxed flag compared with equals in onCreate; false, the default, selects Tamil.
     */
    public Boolean englishLanguage = false;
    private static Handler uiHandler = new Handler();

    @Override
    public void onBackPressed() {

        // Passes back the times it received and leaves the back stack.
        Intent intent = new Intent(getApplicationContext(), ActivityLakshmi.class);
        intent.putExtra("back_intent", "back");
        intent.putExtra("eTime", endTime);
        intent.putExtra("sTime", startTime);
        startActivity(intent);
        finish();
    }

    /**
     * Reads the raw resource line by line and appends a newline after each line, so a file without
     * a trailing newline gains one. A failure on the first read yields an empty string, and a
     * failure on a later read yields null. The reader chain is closed in every case.
     */
    public static String readRawResource(Context context, int rawRes) {
        Resources resources = context.getResources();
        InputStream inputStream = resources.openRawResource(rawRes);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);
        String line;
        StringBuilder text = new StringBuilder();

        try {
            line = buffreader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
            line = null;
        }

        try {
            while (line != null) {
                text.append(line);
                text.append('\n');
                line = buffreader.readLine();
            }
            return text.toString();
        } catch (IOException e) {
            return null;
        } finally {
            ActivityLakshmi.closeQuietly(buffreader);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyrics);
        TextView tv = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        tv.setLayoutParams(lp);
        tv.setText(R.string.lyric);
        tv.setTextSize(20);
        Typeface customFont = Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");
        tv.setTypeface(customFont);
        tv.setTextColor(Color.parseColor("#ffffff"));
        // The header text view replaces the action bar title, and the up arrow is routed through
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(tv);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        englishLanguage = getIntent().getBooleanExtra("language", false);
        // These default to 0 when the extras are missing; here they are only passed back, not used
        // for playback.
        endTime = getIntent().getIntExtra("eTime", endTime);
        startTime = getIntent().getIntExtra("sTime", startTime);
        lyricView = findViewById(R.id.txtRawResource);
        // The Tamil text is set first, and the language branch below replaces it.
        lyricView.setText(readRawResource(ActivityLyric.this, R.raw.vtamil));
        lyricView.setTextColor(getResources().getColor(R.color.darkgreen));
        lyricView.setTypeface(customFont);
        if (englishLanguage.equals(true)) {
            lyricView.setText(readRawResource(ActivityLyric.this, R.raw.venglish));
        } else {
            lyricView.setText(readRawResource(ActivityLyric.this, R.raw.vtamil));
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.blank_menu,menu);
        return true;
    }



    /**
     * Every item, the up arrow included, ends in onBackPressed, which starts ActivityLakshmi and
     * finishes this activity before the superclass call.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                onBackPressed();
                return super.onOptionsItemSelected(item);
        }
    }
}
