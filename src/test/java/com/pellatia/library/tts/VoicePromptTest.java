/*
 * Tests the two sound paths. A spoken prompt goes through TTSController, whose listener records
 * either the finished utterance id or a failure code. A raw sound goes through MyPlayer, whose
 * private static player is read by reflection to confirm it started. The speech test relies on the
 * synthesizer set up when the application starts.
 */
package com.pellatia.library.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.baidu.tts.client.SpeechError;
import com.pellatia.lanbedor.order.R;
import com.syrelio.whsj.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class VoicePromptTest {

    @Test
    public void spokenPromptReachesTheEngineAndFinishes() {
        // the synthesizer was set up by the application's start (AppUtils.init)
        final AtomicReference<String> done = new AtomicReference<>();
        TTSController.getInstance().setSpeakListener(new TTSController.SpeakListener() {
            @Override
            public void onCompleted(String utteranceId) {
                done.set(utteranceId);
            }

            @Override
            public void playFaile(String utteranceId, SpeechError error) {
                // Recording failures under a "failed" prefix ends the wait on errors too, and the
                // assertion message then shows the error code.
                done.set("failed " + error.code);
            }
        });
        TTSController.getInstance().playText("您有新的订单");
        AppHarness.waitFor("the prompt to be spoken", () -> done.get() != null);
        assertTrue(done.get(), !done.get().startsWith("failed"));
    }

    @Test
    public void soundPlaysFromRawResource() throws Exception {
        // the host has no audio device: every source plays for half a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        MyPlayer.getInstance().start(R.raw.stop_work);
        // mPlayer is static, so it is read with a null instance after start has assigned it.
        Field field = MyPlayer.class.getDeclaredField("mPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(null);
        // The shadow reaches STARTED only because the provider above supplies media info for every
        // source.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
    }
}
