package org.vinuxproject.sonic;

/**
 * Stand-in for the Sonic library's Android binding, which no registry serves: each call is handed
 * on to sonic.Sonic, the same algorithm in pure Java from Debian's libsonic-java.
 */
public class Sonic {
    private final sonic.Sonic sonic;
    private final int bytesPerFrame;

    public Sonic(int sampleRate, int numChannels) {
        sonic = new sonic.Sonic(sampleRate, numChannels);
        bytesPerFrame = 2 * numChannels;
    }

    public void setSpeed(float speed) {
        sonic.setSpeed(speed);
    }

    public void setPitch(float pitch) {
        sonic.setPitch(pitch);
    }

    public void setRate(float rate) {
        sonic.setRate(rate);
    }

    public void setVolume(float volume) {
        sonic.setVolume(volume);
    }

    public void putBytes(byte[] buffer, int lenBytes) {
        sonic.writeBytesToStream(buffer, lenBytes);
    }

    public int receiveBytes(byte[] buffer, int lenBytes) {
        return sonic.readBytesFromStream(buffer, lenBytes);
    }

    public int availableBytes() {
        return sonic.samplesAvailable() * bytesPerFrame;
    }

    public void flush() {
        sonic.flushStream();
    }
}
