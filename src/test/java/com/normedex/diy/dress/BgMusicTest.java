/*
 * Picks a track on the background music screen and checks that its id is saved and the music
 * switch is selected. Robolectric's service mock is then used by hand. The recorded start intents
 * are fed into a created PlayMusicServices, and a captured MediaPlayer shows whether play and
 * pause took effect. Turning the switch off must pause playback and clear the stored music-on
 * flag.
 */
package com.normedex.diy.dress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.BgMusicActivity;
import com.normedex.diy.mvp.ui.activity.MainActivity;
import com.normedex.diy.utils.SPUtils;
import com.normedex.musiclib.PlayMusicServices;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The chosen background music is saved and played by the app's music service; "off" pauses it. */
public class BgMusicTest extends DressScreenTest {

    @Test
    public void chosenTrackIsSavedAndPlayed() {
        agree();
        start(MainActivity.class, intent(MainActivity.class));
        BgMusicActivity act = start(BgMusicActivity.class, intent(BgMusicActivity.class));
        // Services started by the main screen are cleared, so the next recorded service comes from
        // the track choice.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        RecyclerView tracks = act.findViewById(R.id.rv_list);
        idleFor(1000);
        // Child 3 is the track whose saved id is "1".
        tracks.getChildAt(3).performClick();
        idleFor(1000);
        assertEquals("1", SPUtils.getInstance().getString("bg_music_content"));
        assertTrue(act.findViewById(R.id.set_music).isSelected());

        // A one-element array lets the create listener hand the new player out of the lambda.
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = p);
        // Every data source reports a 1000 ms duration and no preparation delay, so the player can
        // start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The service is only created here; its commands are delivered by hand from the recorded
        // intents.
        ServiceController<PlayMusicServices> service = Robolectric.buildService(PlayMusicServices.class).create();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The type extra 1 in the recorded intent is the play command.
        assertEquals(1, play.getIntExtra("type", 0));
        // startCommand takes flags 0 and start id 1; the start id is 2 for the pause below.
        service.withIntent(play).startCommand(0, 1);
        assertTrue("playing", player[0].isPlaying());

        click(R.id.set_music);
        idleFor(1000);
        Intent pause = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The type extra 2 in the next recorded intent is the pause command.
        assertEquals(2, pause.getIntExtra("type", 0));
        service.withIntent(pause).startCommand(0, 2);
        assertFalse("paused", player[0].isPlaying());
        // The music-on flag is kept in its own preference file, not the default one.
        assertFalse(SPUtils.getInstance("sound_music_sp").getBoolean("is_open_music"));
    }
}
