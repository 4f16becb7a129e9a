/*
 * Exercises the SavingLife sound helper under Robolectric's media player. The setup registers the
 * one raw sound the player can load and records each MediaPlayer as it is created, so each check
 * reads the newest player. One test plays a known sound twice and takes the replacement through
 * pause, restart and stop. The other asks for a name with no raw resource and expects silence, a
 * log line and a restart that stays silent.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;

import com.selreto.manager.HelperClasses.SavingLife;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SavingLifeTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private MediaPlayer player;

    @Before
    public void knowTheSound() {
        // The audio engine's part: what it would read from raw/online_sound.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://com.selreto.manager/" + R.raw.online_sound),
                new ShadowMediaPlayer.MediaInfo(400, 0));
        // Keeps only the most recent player, so the test saves the earlier one in first before the
        // second playSound replaces the field.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
    }

    @Test
    public void alertSoundReplacesLoopsPausesRestartsAndStops() {
        SavingLife sound = SavingLife.getInstance(context);
        sound.playSound("online_sound", context);
        MediaPlayer first = player;
        sound.playSound("online_sound", context);
        // Playing again ends the earlier player rather than leaving two running at once.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        sound.pauseSound();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        sound.restartSound();
        assertTrue(player.isPlaying());
        sound.stopSound();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // Once stopped, restart leaves the released player in END instead of bringing it back.
        sound.restartSound();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void unknownSoundPlaysNothing() {
        SavingLife sound = SavingLife.getInstance(context);
        sound.playSound("no_such_sound", context);
        assertFalse(player.isPlaying());
        // player is set here, so a MediaPlayer is still created for an unknown name; it just never
        // receives a data source.
        assertNull(shadowOf(player).getDataSource());
        assertTrue(ShadowLog.getLogsForTag("SavingLife").stream()
                .anyMatch(log -> log.msg.startsWith("MediaPlayer is null")));
        sound.restartSound();
        assertFalse(player.isPlaying());
    }
}
