package com.zenderia.voicechanger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.zenderia.allvoicechanger.utils.Information;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Both players, fed one second of raw 16 kHz mono PCM (32000 bytes).
 */
@RunWith(RobolectricTestRunner.class)
public class VoicePlaybackTest {
    /**
     * One second of 16 kHz mono 16-bit audio: 16000 samples × 2 bytes.
     */
    private static final int INPUT_BYTES = 32000;
    private final AtomicInteger written = new AtomicInteger();
    /**
     * Counts bytes written to every AudioTrack, not just one player's track.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = new ShadowAudioTrack.OnAudioDataWrittenListener() {
        @Override
        public void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
            written.addAndGet(data.length);
        }
    };

    @Before
    public void setUp() {
        // Information is a singleton, so a path left by another test would otherwise leak in here.
        Information.getInstance().setCurrentFilePath(null);
        ShadowAudioTrack.addAudioDataListener(listener);
    }

    @After
    public void tearDown() {
        // The listener registry is static; a listener left in place would keep counting in later
        // tests.
        ShadowAudioTrack.removeAudioDataListener(listener);
    }

    private void recordSine() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.pcm");
        FileOutputStream os = new FileOutputStream(file);
        for (int i = 0; i < INPUT_BYTES / 2; i++) {
            // 440 Hz at amplitude 8000, written little-endian: low byte, then high byte.
            short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000.0));
            os.write(s & 0xff);
            os.write(s >> 8);
        }
        os.close();
        Information.getInstance().setCurrentFilePath(file.getPath());
    }

    /** Waits until the playback thread has written and then stopped for 300 ms. */
    private int awaitWritten() throws InterruptedException {
        // Polls every 100 ms for up to 10 s. It returns once the count is above 0 and unchanged
        // for three polls, or the last count on timeout.
        int last = -1;
        for (int i = 0, stable = 0; i < 100 && stable < 3; i++) {
            Thread.sleep(100);
            int now = written.get();
            stable = now > 0 && now == last ? stable + 1 : 0;
            last = now;
        }
        return last;
    }

    private HomeActivity openTab(int tab) {
        HomeActivity activity = HomeActivityTest.launch();
        activity.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void playPreset(int position) {
        ListView list = (ListView) openTab(R.id.voice_changer_ll).findViewById(R.id.voice_list_lv);
        // Position 8 is the last of the presets, which are numbered 0 to 8.
        list.getAdapter().getView(position, null, list).findViewById(R.id.voice_play_iv).performClick();
    }

    @Test
    public void presetPlaysTheRecordingAtItsSpeed() throws Exception {
        recordSine();
        playPreset(8);
        // Preset 8 must write half the input, 16000 ± 1600 bytes, i.e. play the second of audio in
        // half the time.
        assertEquals(INPUT_BYTES / 2, awaitWritten(), INPUT_BYTES / 20);
    }

    @Test
    public void presetWithoutRecordingPlaysNothing() throws Exception {
        // With no recording set, no track may receive any bytes within 500 ms.
        playPreset(8);
        Thread.sleep(500);
        assertEquals(0, written.get());
    }

    @Test
    public void speedBarPlaysFasterAndStopSwapsButtons() throws Exception {
        recordSine();
        HomeActivity activity = openTab(R.id.voice_setting_ll);
        VoiceSettingFragment fragment = (VoiceSettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        SeekBar speed = (SeekBar) activity.findViewById(R.id.speed_seekbar);
        speed.setProgress(90);
        // setProgress does not call onStopTrackingTouch, and the fragment reads the bar there, so
        // the test calls it directly.
        fragment.seekBarChangeListener.onStopTrackingTouch(speed);

        activity.findViewById(R.id.play_voice).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.play_voice).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stop_voice).getVisibility());
        // About 32000 / 2.9 ≈ 11034 bytes, ±800, are expected for progress 90.
        assertEquals(INPUT_BYTES / 2.9, awaitWritten(), INPUT_BYTES / 40);

        activity.findViewById(R.id.stop_voice).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play_voice).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.stop_voice).getVisibility());
    }

    @Test
    public void playAgainAfterStopKeepsTheEarlierPlaybackOffTheNewTrack() throws Exception {
        recordSine();
        final CountDownLatch firstWrite = new CountDownLatch(1), newTrackWritten = new CountDownLatch(1);
        final AtomicReference<AudioTrack> first = new AtomicReference<AudioTrack>();
        final AtomicInteger newTrackBytes = new AtomicInteger();
        // Holds the first playback inside its first write until the second playback has written.
        ShadowAudioTrack.OnAudioDataWrittenListener holdFirst = new ShadowAudioTrack.OnAudioDataWrittenListener() {
            @Override
            public void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
                // The first track seen belongs to the first playback. Later writes to it are not
                // counted.
                if (first.compareAndSet(null, track)) {
                    firstWrite.countDown();
                    try {
                        // The wait is capped at 5 s, so a broken player fails the test instead of
                        // hanging it.
                        newTrackWritten.await(5, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        // The interrupt flag is set again so the playback thread can still see it.
                        Thread.currentThread().interrupt();
                    }
                } else if (track != first.get()) {
                    newTrackBytes.addAndGet(data.length);
                    newTrackWritten.countDown();
                }
            }
        };
        ShadowAudioTrack.addAudioDataListener(holdFirst);
        try {
            HomeActivity activity = openTab(R.id.voice_setting_ll);
            activity.findViewById(R.id.play_voice).performClick();
            firstWrite.await(5, TimeUnit.SECONDS);
            // Stop and play again while the first playback is still held inside a write.
            activity.findViewById(R.id.stop_voice).performClick();
            activity.findViewById(R.id.play_voice).performClick();
            awaitWritten();
        } finally {
            // Removed even on failure; a listener left registered would block writes in later
            // tests.
            ShadowAudioTrack.removeAudioDataListener(holdFirst);
        }
        // The new track must get the recording exactly once, 32000 ± 1600 bytes, with nothing from
        // the earlier playback added.
        assertEquals(INPUT_BYTES, newTrackBytes.get(), INPUT_BYTES / 20);
    }

    @Test
    public void barsMapProgressToMultipliersIncludingRangeEnds() {
        HomeActivity activity = openTab(R.id.voice_setting_ll);
        VoiceSettingFragment fragment = (VoiceSettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        SeekBar speed = (SeekBar) activity.findViewById(R.id.speed_seekbar);
        int[] progress = {0, 50, 80, 100};
        // The bar's four known points, including both ends: 0 → 0.5, 50 → 1.0, 80 → 1.8, 100 →
        // 3.0.
        float[] expected = {0.5f, 1.0f, 1.8f, 3.0f};
        for (int i = 0; i < progress.length; i++) {
            speed.setProgress(progress[i]);
            fragment.seekBarChangeListener.onStopTrackingTouch(speed);
            assertEquals(expected[i], fragment.speed, 0.001f);
        }
    }
}
