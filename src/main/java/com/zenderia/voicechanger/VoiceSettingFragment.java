/*
 * Lets the user set four voice effects with seek bars and play the current recording through Sonic
 * on a background thread. onCreateView finds the views, sets each bar to 0..100 at 50 and wires
 * the listeners. One listener turns bar progress into a multiplier and, when the user lets go of a
 * bar, stores it in pitch, volume, rate or speed according to the bar's id. The play button hands
 * the file path to play(), whose thread streams the file through Sonic into an AndroidAudioDevice.
 * The stop button, onPause and the next play release the device that the fields last point at.
 */
package com.zenderia.voicechanger;

import android.media.SoundPool;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.appnext.appnextsdk.Appnext;
import com.zenderia.allvoicechanger.utils.GAnalyticsUtils;
import com.zenderia.allvoicechanger.utils.Information;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.vinuxproject.sonic.AndroidAudioDevice;
import org.vinuxproject.sonic.Sonic;

/**
 * The four effect fields are written on the UI thread by the seek bar listener and read by each
 * playback thread when it starts.
 */
public class VoiceSettingFragment extends Fragment{

    private View view;

    private SeekBar speedSeekBar, pitchSeekBar, amplifySeekBar, metalSeekBar;
    private ImageView playVoice, stopVoice;
    SoundPool soundPool;
    private boolean isPlaying = false;
    int streamId = 0;
    int soundId = -1;
    /**
     * All four effects start at 1.0, the multiplier that the starting progress of 50 gives.
     */
    float pitch = 1.0f;
    float speed = 1.0f;
    float rate = 1.0f;
    float volume = 1.0f;
    /**
     * The latest play thread assigns these fields, and the stop and pause threads read them, so
     * they are null until the first playback starts.
     */
    AndroidAudioDevice device = null;
    Sonic sonic = null;
    private Appnext mAppnext;
    /**
     * playSound sets this path before calling play, and the play thread reads it once the thread
     * runs.
     */
    private String currentFilePath;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GAnalyticsUtils.loadAnalytics(getActivity(),VoiceSettingFragment.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_voice_setting, container, false);

        // initUI must run first because the other two calls use the views it finds. Setting
        // progress before addListeners means those initial changes reach no listener.
        initUI();
        setSeekBarFist();
        addListeners();
        return view;
    }

    private void initUI() {
        metalSeekBar = (SeekBar) view.findViewById(R.id.metal_seekbar);
        amplifySeekBar = (SeekBar) view.findViewById(R.id.amplify_seekbar);
        pitchSeekBar = (SeekBar) view.findViewById(R.id.pitch_seekbar);
        speedSeekBar = (SeekBar) view.findViewById(R.id.speed_seekbar);
        playVoice = (ImageView) view.findViewById(R.id.play_voice);
        stopVoice = (ImageView) view.findViewById(R.id.stop_voice);

    }


    private void addListeners() {

        speedSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        pitchSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        amplifySeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        metalSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);

        playVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound();
            }
        });

        stopVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVoice.setVisibility(View.VISIBLE);
                stopVoice.setVisibility(View.GONE);
                // Releasing the device happens on its own thread. The null check covers a stop
                // pressed before any playback has started.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if(device != null) {
                            device.releseSample();
                            device.flush();
                        }
                    }
                }).start();
            }
        });
    }

    private void playSound() {
        // A null path leaves the buttons as they are and starts no playback.
        currentFilePath = Information.getInstance().getCurrentFilePath();
        if (currentFilePath != null) {
            playVoice.setVisibility(View.GONE);
            stopVoice.setVisibility(View.VISIBLE);
            play();
        }
    }

    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        // One multiplier is shared by all four bars, and onStopTrackingTouch stores the last value
        // onProgressChanged computed. Dragging the pitch bar to 70 gives (70 + 100) / 100 = 1.7,
        // so releasing it sets pitch to 1.7.
        float multiplier = 1.0f;
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress maps piecewise to a multiplier: 0 gives 0.5 and 50 gives 1.0; 60 gives
            // 1.6 and 80 gives 1.8; 90 gives 2.9 and 100 gives 3.0.
            if(progress <= 50){
                multiplier = (float)(progress + 50)/100;
            }else if(progress <= 80 && progress > 50){
                multiplier = (float) (progress+100)/100;
            }else if(progress <= 100 && progress > 80) {
                multiplier = (float) (progress + 200) / 100;
            }
            Log.d("Android: ", "onProgress: "+ multiplier);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Log.d("Android: ", "onStartSeekBar: ");

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // The bar's view id picks the effect. Any other id leaves all four values unchanged.
            switch (seekBar.getId()) {
                case R.id.pitch_seekbar:
                    pitch = multiplier;
                    Log.d("Android:", "switch:  pitch");
                    break;
                case R.id.amplify_seekbar:
                    volume = multiplier;
                    Log.d("Android:", "switch:  amplify");
                    break;
                case R.id.metal_seekbar:
                    rate = multiplier;
                    Log.d("Android:", "switch:  metal");
                    break;
                case R.id.speed_seekbar:
                    speed = multiplier;
                    Log.d("Android:", "switch:  speed");
                    break;
            }
            Log.d("Android: ", "onStopSeekBar: ");

        }
    };

    /**
     * A max of 100 keeps progress inside the ranges onProgressChanged handles, and 50 maps to 1.0.
     */
    private void setSeekBarFist() {
        speedSeekBar.setMax(100);
        pitchSeekBar.setMax(100);
        amplifySeekBar.setMax(100);
        metalSeekBar.setMax(100);

        speedSeekBar.setProgress(50);
        pitchSeekBar.setProgress(50);
        amplifySeekBar.setProgress(50);
        metalSeekBar.setProgress(50);
    }

    @Override
    public void onPause() {
        // Playback is stopped on a separate thread before analytics pause, so leaving the screen
        // silences any sound still playing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(device != null) {
                    device.releseSample();
                    device.flush();
                }
            }
        }).start();
        GAnalyticsUtils.pauseAnalytics(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        GAnalyticsUtils.resumeAnalytics(getActivity());
        super.onResume();
    }

    public void play() {

        // File reads and device writes run on this thread, away from the UI thread.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // A previous playback's device is released before a new pair is created. Its
                // thread keeps its own local references.
                if (isPlaying && device != null) {
                    device.releseSample();
                    device.flush();

                }
                isPlaying = true;
                // The device and Sonic are both set to 16000 Hz mono. They must match each other
                // and the raw samples in the file. Each thread keeps its own pair; the fields point
                // at the latest, which stop, pause and the next play release.
                final AndroidAudioDevice device = new AndroidAudioDevice(VoiceRecorderFragment.SAMPLE_RATE, 1);
                final Sonic sonic = new Sonic(VoiceRecorderFragment.SAMPLE_RATE, 1);
                VoiceSettingFragment.this.device = device;
                VoiceSettingFragment.this.sonic = sonic;
                // Input is read in 4096-byte chunks. The output buffer grows to twice the
                // available size when too small, so 3000 available bytes against 2048 gives a
                // 6000-byte buffer.
                byte[] samples = new byte[4096];
                byte[] modifiedSamples = new byte[2048];
                FileInputStream soundFile = null;

                try {
                    String TAG = getClass().getSimpleName();
                    File f = new File(currentFilePath);
                    // If the file is missing, soundFile stays null and the thread ends without
                    // sound, though the new device and Sonic are already stored in the fields.
                    if(f.exists()) {
                        soundFile = new FileInputStream(currentFilePath);
                    }else{
                        Log.d(TAG,currentFilePath + " do not exists");
                        Log.d(TAG, "Absolute Path :" + (f.getAbsolutePath() != null ? f.getAbsolutePath() : ";-) nothing ") );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (soundFile != null) {
                    // Speed, pitch, rate and volume are read once here. Later seek bar changes do not
                    // affect this playback.
                    sonic.setSpeed(speed);
                    sonic.setPitch(pitch);
                    sonic.setRate(rate);
                    sonic.setVolume(volume);
                    int bytesRead;
                    try {
                        do {
                            // At end of file, read returns -1, so the else branch flushes Sonic's
                            // buffered samples. That last pass writes them out before the loop
                            // exits.
                            bytesRead = soundFile.read(samples, 0, samples.length);

                            if (bytesRead > 0) {
                                sonic.putBytes(samples, bytesRead);
                            } else {
                                sonic.flush();
                            }

                            int available = sonic.availableBytes();
                            if (available > 0) {
                                if (modifiedSamples.length < available) {
                                    modifiedSamples = new byte[available * 2];
                                }

                                sonic.receiveBytes(modifiedSamples, available);
                                device.writeSamples(modifiedSamples, available);
                            }
                        } while (bytesRead > 0);
                     } catch (IOException e) {
                        e.printStackTrace();
                        // The finally block still closes the file, but the device flush below is
                        // skipped on this path.
                        return;
                    } finally {
                        try {
                            soundFile.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Flushing after the last write pushes the remaining processed samples to the
                    // device.
                    device.flush();
                }

            }
        });
        t.start();

    }

}
