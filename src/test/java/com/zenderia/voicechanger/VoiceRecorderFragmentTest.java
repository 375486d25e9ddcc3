package com.zenderia.voicechanger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zenderia.allvoicechanger.utils.Information;
import com.zenderia.allvoicechanger.utils.SessionManager;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecorderFragmentTest {

    @Before
    public void clearPath() {
        Information.getInstance().setCurrentFilePath(null);
    }

    @Test
    public void recordThenStopSavesTheSamples() throws Exception {
        byte[] pcm = new byte[10000];
        for (int i = 0; i < pcm.length; i++) {
            // Known bytes that vary along the buffer, so the file can be checked byte for byte.
            pcm[i] = (byte) (i * 7);
        }
        final ByteBuffer source = ByteBuffer.wrap(pcm);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
                // Returns 0 once the source is drained. The recorder writes nothing for such
                // reads, so the file holds exactly 10000 bytes.
                int n = Math.min(size, source.remaining());
                source.get(data, offset, n);
                return n;
            }
        });
        HomeActivity activity = HomeActivityTest.launch();
        activity.findViewById(R.id.record_btn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stop_record_btn).getVisibility());
        // Waits up to 5 s (100 × 50 ms) for the recording thread to drain the source before
        // stopping.
        for (int i = 0; i < 100 && source.hasRemaining(); i++) {
            Thread.sleep(50);
        }
        activity.findViewById(R.id.stop_record_btn).performClick();

        String path = Information.getInstance().getCurrentFilePath();
        // Stop must have joined the thread and closed the file, so the whole recording is on disk
        // here.
        assertArrayEquals(pcm, Files.readAllBytes(Paths.get(path)));
        assertEquals(path, new SessionManager(activity).getLatestSongPath());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.record_btn).getVisibility());
    }

    @Test
    public void opensWithTheLatestSavedPath() {
        // Information was cleared in clearPath, so launching must adopt this saved path.
        new SessionManager(RuntimeEnvironment.getApplication()).setLatestSongPath("/saved/voice.pcm");
        HomeActivityTest.launch();
        assertEquals("/saved/voice.pcm", Information.getInstance().getCurrentFilePath());
    }
}
