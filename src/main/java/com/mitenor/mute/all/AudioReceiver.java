/*
 * Mutes or restores the media stream when a broadcast reports a ringer mode. Normal mode restores
 * the media volume saved in the "audio_setting" preferences. Silent, vibrate or any other value
 * saves the current media volume and sets it to zero. That saved value is the only state kept
 * between broadcasts, so a restore depends on an earlier mute having stored a level.
 */
package com.mitenor.mute.all;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;

public class AudioReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, which falls into the last branch and so mutes like silent or
        // vibrate.
        int ringerMode = intent.getIntExtra(android.media.AudioManager.EXTRA_RINGER_MODE, -1);
        boolean mute = true;
        boolean restore = false;
        if(ringerMode == android.media.AudioManager.RINGER_MODE_NORMAL){
            restore = true;
            mute = false;
        }else if(ringerMode == android.media.AudioManager.RINGER_MODE_SILENT){
            restore = false;
            mute = true;
        }else{//vibration
            restore = false;
            mute = true;
        }

        SharedPreferences saved_vol = context.getSharedPreferences("audio_setting", Context.MODE_PRIVATE);
        AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        if(mute){
            int vol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            // remember the current media volume before muting the stream
            if(vol > 0){
                // Only a nonzero volume is stored and zeroed, so a second mute while already at 0
                // cannot overwrite the saved level with 0.
                saved_vol.edit().putInt("media_volume", vol).apply();
                am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            }
        }else if(restore){
            // Leaves the volume as it is when none was ever saved.
            am.setStreamVolume(AudioManager.STREAM_MUSIC, saved_vol.getInt("media_volume", am.getStreamVolume(AudioManager.STREAM_MUSIC)), 0);
        }
    }
}
