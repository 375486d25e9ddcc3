package org.vinuxproject.sonic;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Stand-in for the Sonic library's Android audio output, which no registry serves: a streaming
 * 16-bit PCM AudioTrack that plays what is written to it.
 */
public class AndroidAudioDevice {
    private final AudioTrack track;

    public AndroidAudioDevice(int sampleRate, int numChannels) {
        int channelConfig = numChannels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        track.play();
    }

    public void writeSamples(byte[] samples, int length) {
        track.write(samples, 0, length);
    }

    public void flush() {
        track.flush();
    }

    /**
     * The players release a device again on stop, pause and the next play, from separate
     * threads; only the first call acts.
     */
    public synchronized void releseSample() {
        if (track.getState() == AudioTrack.STATE_INITIALIZED) {
            track.stop();
            track.release();
        }
    }
}
