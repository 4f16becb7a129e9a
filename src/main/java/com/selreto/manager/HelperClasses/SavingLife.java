/*
 * Plays raw audio resources by name through one shared MediaPlayer held by a lazily created
 * singleton. playSound replaces any current player with a new looping one, pauseSound and
 * restartSound toggle it, and stopSound releases it; these methods are synchronized, so the player
 * field is never swapped mid-call.
 */
package com.selreto.manager.HelperClasses;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public final class SavingLife {
    private static final String TAG = "SavingLife";
    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully built instance.
     */
    private static volatile SavingLife instance;
    private MediaPlayer mp;
    private Context context;

    private SavingLife(Context context) {
        // Only the first caller's context is stored; later getInstance calls return the same
        // instance and ignore theirs.
        this.context = context;
    }

    public static SavingLife getInstance(Context context) {
        if (instance == null) {
            synchronized (SavingLife.class) {
                if (instance == null) {
                    instance = new SavingLife(context);
                }
            }
        }
        return instance;
    }

    public synchronized void playSound(String fileName, Context context) {
        if (mp == null) {
            // getResourceId returns 0 when no raw resource has that name, and a failed create
            // leaves mp null, which the logging branch below handles.
            mp = MediaPlayer.create(this.context, getResourceId(this.context, fileName));
        } else {
            // The old player is released before it is replaced, so only one plays at a time.
            mp.release();
            mp = MediaPlayer.create(this.context, getResourceId(this.context, fileName));
        }
        if (mp != null) {
            mp.setVolume(1.0f, 1.0f); // Ensure max volume
            mp.setLooping(true);
            mp.start();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.d(TAG, "onCompletion: " + fileName);
                    if (mp != null) {
                        mp.reset();
                    }
                }
            });
        } else {
            Log.e(TAG, "MediaPlayer is null. Failed to create MediaPlayer.");
        }
    }


    private int getResourceId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "raw", context.getPackageName());
    }


    public synchronized void stopSound() {
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            // Clearing the field makes pause and restart do nothing and lets the next playSound
            // build a new player.
            mp = null;
            Log.e(TAG, "MediaPlayer stopped");
        }
    }

    public synchronized void pauseSound() {
        if (mp != null && mp.isPlaying()) {
            mp.pause();
            Log.e(TAG, "MediaPlayer paused");
        }
    }

    public synchronized void restartSound() {
        if (mp != null && !mp.isPlaying()) {
            mp.start();
            Log.e(TAG, "MediaPlayer restarted");
        }
    }

}
