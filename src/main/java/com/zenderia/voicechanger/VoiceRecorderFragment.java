package com.zenderia.voicechanger;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenderia.allvoicechanger.utils.GAnalyticsUtils;
import com.zenderia.allvoicechanger.utils.Information;
import com.zenderia.allvoicechanger.utils.SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone as raw 16-bit PCM, 16000 Hz mono with no header, the format both players
 * read from Information's current file path.
 */
public class VoiceRecorderFragment extends Fragment {

    /**
     * Bytes are written with no header, so players must use this rate. One second is 16000 samples
     * × 2 bytes = 32000 bytes, and a changed rate changes the playback speed of saved files.
     */
    public static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private View view;
    private Button recordBtn, stopBtn;
    private TextView statusTv;
    private AudioRecord audioRecord = null;
    private Thread recordingThread = null;
    private volatile boolean isRecording = false;
    private String recordingPath;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GAnalyticsUtils.loadAnalytics(getActivity(), VoiceRecorderFragment.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_voice_recorder, container, false);

        initUI();
        addListeners();
        // A recording saved before a restart is played until a new one is made.
        String latestPath = new SessionManager(getActivity()).getLatestSongPath();
        // A latest path of "no" is taken to mean nothing was saved. A path already set in
        // Information during this run wins over the saved one. latestPath must not be null here.
        if (Information.getInstance().getCurrentFilePath() == null && !latestPath.equals("no")) {
            Information.getInstance().setCurrentFilePath(latestPath);
        }
        if (Information.getInstance().getCurrentFilePath() != null) {
            statusTv.setText(getString(R.string.recording_saved, Information.getInstance().getCurrentFilePath()));
        }
        return view;
    }

    private void initUI() {
        recordBtn = (Button) view.findViewById(R.id.record_btn);
        stopBtn = (Button) view.findViewById(R.id.stop_record_btn);
        statusTv = (TextView) view.findViewById(R.id.record_status_tv);
    }

    private void addListeners() {
        recordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRecording();
            }
        });

        stopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecording();
            }
        });
    }

    private void startRecording() {
        // The millisecond time in the name gives each recording its own file instead of
        // overwriting the last one.
        recordingPath = new File(getActivity().getExternalFilesDir(null), "voice_" + System.currentTimeMillis() + ".pcm").getAbsolutePath();
        // Each read fills at most this many bytes, the smallest buffer AudioRecord accepts for
        // this format.
        final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
        audioRecord.startRecording();
        // The flag is set before the thread starts, so the loop's first check already sees true.
        isRecording = true;
        // Reading runs off the UI thread until stopRecording clears isRecording.
        recordingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writeAudioData(bufferSize);
            }
        });
        recordingThread.start();

        // Only one of record and stop is visible at a time. stopRecording swaps them back.
        recordBtn.setVisibility(View.GONE);
        stopBtn.setVisibility(View.VISIBLE);
        statusTv.setText(R.string.recording);
    }

    /**
     * Runs on the recording thread. Only the bytes actually read are written; a read of 0 or less
     * writes nothing and the loop goes on.
     */
    private void writeAudioData(int bufferSize) {
        byte[] data = new byte[bufferSize];
        try {
            FileOutputStream os = new FileOutputStream(recordingPath);
            while (isRecording) {
                int read = audioRecord.read(data, 0, data.length);
                if (read > 0) {
                    os.write(data, 0, read);
                }
            }
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless a recording is in progress.
     */
    private void stopRecording() {
        if (audioRecord == null) {
            return;
        }
        // isRecording is volatile, so the thread sees the change. The join waits until the last
        // chunk is written and the file is closed, so the path published below never points to a
        // half-written file.
        isRecording = false;
        try {
            recordingThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The recorder is stopped and released only after the join, so read is never called on a
        // released recorder.
        audioRecord.stop();
        audioRecord.release();
        // Null marks that nothing is recording. A later stop, as onPause makes after the stop
        // button, then returns at once.
        audioRecord = null;

        // Information gives the path to the players in this run. SessionManager keeps it for the
        // next launch, as read in onCreateView.
        Information.getInstance().setCurrentFilePath(recordingPath);
        new SessionManager(getActivity()).setLatestSongPath(recordingPath);
        AppLog.logString("Recording saved: " + recordingPath);

        recordBtn.setVisibility(View.VISIBLE);
        stopBtn.setVisibility(View.GONE);
        statusTv.setText(getString(R.string.recording_saved, recordingPath));
    }

    @Override
    public void onPause() {
        // Leaving the screen ends and saves a recording in progress. Otherwise this does nothing.
        stopRecording();
        GAnalyticsUtils.pauseAnalytics(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        GAnalyticsUtils.resumeAnalytics(getActivity());
        super.onResume();
    }
}
