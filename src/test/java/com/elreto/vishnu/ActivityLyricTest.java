/*
 * Starts ActivityLyric the way the player would, with a language flag and times of 30000 and 12000
 * ms. It checks the lyric text, its colour and font, and the action bar. It checks that back and
 * the up arrow each finish the activity and start ActivityLakshmi with those times. That player is
 * then started from the intent it received and shows the given position.
 */
package com.elreto.vishnu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.elreto.kanakadhara.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActivityLyricTest {
    /**
     * eTime and sTime are the song length and the position in ms, passed on unchanged to the
     * player the lyrics return to.
     */
    private static ActivityLyric start(boolean english) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityLyric.class)
                .putExtra("language", english).putExtra("eTime", 30000).putExtra("sTime", 12000);
        return Robolectric.buildActivity(ActivityLyric.class, intent).setup().get();
    }

    @Test
    public void showsTheWholeLyricsInTheChosenLanguageInDarkGreenUnderTheCustomTitle() {
        TextView tamil = start(false).findViewById(R.id.txtRawResource);
        assertTrue(tamil.getText().toString().startsWith("கனகதாரா பொன்மழை"));
        assertTrue(tamil.getText().toString().endsWith("பஷந்தவினம்\n"));
        assertEquals(tamil.getResources().getColor(R.color.darkgreen), tamil.getCurrentTextColor());
        // Not the default typeface, so the lyric text uses a font of its own.
        assertNotEquals(Typeface.DEFAULT, tamil.getTypeface());
        ActivityLyric english = start(true);
        assertTrue(((TextView) english.findViewById(R.id.txtRawResource)).getText().toString().startsWith("Kanagadhara ponmazhai"));
        ActionBar actionBar = english.getSupportActionBar();
        assertEquals(english.getString(R.string.lyric), ((TextView) actionBar.getCustomView()).getText().toString());
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void backUpArrowAndMenuOpenThePlayerWhichGoesOnFromTheGivenPosition() {
        ActivityLyric activity = start(true);
        // Back and the up arrow each start the player, so two intents are queued: the first is
        // checked in full, the second by its component.
        activity.onBackPressed();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityLakshmi.class.getName(), player.getComponent().getClassName());
        assertEquals(30000, player.getIntExtra("eTime", 0));
        assertEquals(12000, player.getIntExtra("sTime", 0));
        assertEquals(player.getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());
        // The new activity plays the song, so its media is registered again; after 500 ms the
        // label reads "0:12", the 12000 ms sTime, since the song went on from there.
        Start.addSong(activity);
        ActivityLakshmi lakshmi = Robolectric.buildActivity(ActivityLakshmi.class, player).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("0:12", ((TextView) lakshmi.findViewById(R.id.txtStartTime)).getText().toString());
    }
}
