/*
 * Drives the app's ringer-mode receiver with real broadcasts under Robolectric and reads the music
 * stream volume after each one. Silent, vibrate and a missing mode extra are expected to mute
 * music and keep the earlier volume under "media_volume" in "audio_setting". Normal mode is
 * expected to put that volume back.
 */
package com.mitenor.mute.all;

import static android.media.AudioManager.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioReceiverTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    // Sent as Android sends it; answers the media volume.
    private int ring(Intent intent) {
        app.sendBroadcast(intent);
        // Broadcasts are delivered on the main looper, so it is idled first; otherwise the
        // receiver would not have run when the volume is read.
        shadowOf(Looper.getMainLooper()).idle();
        return am.getStreamVolume(STREAM_MUSIC);
    }

    private int ring(int mode) {
        return ring(new Intent(RINGER_MODE_CHANGED_ACTION).putExtra(EXTRA_RINGER_MODE, mode));
    }

    private int saved() {
        // -1 means nothing has been saved.
        return app.getSharedPreferences("audio_setting", Context.MODE_PRIVATE).getInt("media_volume", -1);
    }

    @Test
    public void silentAndVibrateMuteAndNormalRestores() {
        am.setStreamVolume(STREAM_MUSIC, 7, 0);
        assertEquals(0, ring(RINGER_MODE_SILENT));
        assertEquals(7, saved());
        assertEquals(0, ring(RINGER_MODE_VIBRATE));
        // Muting again from vibrate keeps 7 saved and does not overwrite it with the already muted
        // 0.
        assertEquals(7, saved());
        assertEquals(7, ring(RINGER_MODE_NORMAL));
    }

    @Test
    public void missingModeMutes() {
        am.setStreamVolume(STREAM_MUSIC, 7, 0);
        assertEquals(0, ring(new Intent(RINGER_MODE_CHANGED_ACTION)));
    }

    @Test
    public void normalWithNothingSavedKeepsVolume() {
        am.setStreamVolume(STREAM_MUSIC, 3, 0);
        // With nothing saved, normal mode leaves the current volume, here 3, unchanged.
        assertEquals(3, ring(RINGER_MODE_NORMAL));
    }
}
