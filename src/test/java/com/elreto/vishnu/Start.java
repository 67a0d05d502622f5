package com.elreto.vishnu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreto.kanakadhara.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * The app's start in its host, Robolectric: gives the host the song's media, asks the package
 * manager for the launch intent, takes that activity through its whole start and prints what the
 * player shows. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * The host's part: Robolectric's MediaPlayer plays only media it has been told of, here the
     * song as a 30 s track.
     */
    static void addSong(Context context) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context,
                Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.kanagadhara)),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        addSong(context);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Drawable icon = ((ImageView) activity.findViewById(R.id.btnPlay)).getDrawable();
        System.out.println("started " + activity.getClass().getSimpleName()
                + "\nposition " + ((TextView) activity.findViewById(R.id.txtStartTime)).getText()
                + "\nsong length " + ((TextView) activity.findViewById(R.id.txtSongTime)).getText()
                + "\nplay button " + context.getResources().getResourceEntryName(shadowOf(icon).getCreatedFromResId())
                + "\nlyric line \"" + ((TextView) activity.findViewById(R.id.txtRawResource)).getText() + "\"");
    }
}
