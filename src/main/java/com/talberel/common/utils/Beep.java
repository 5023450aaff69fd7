/*
 * Plays one short beep on the notification stream.
 */
package com.talberel.common.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

public class Beep {

    /**
     * A short beep after a successful scan.
     */
    public static void play(Context context) {
        try {
            // Volume 80 on ToneGenerator's 0 to 100 scale; the tone lasts 150 ms.
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
