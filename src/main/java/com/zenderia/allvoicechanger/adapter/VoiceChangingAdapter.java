/*
 * Backs a list of voice presets in which each row shows a preset name and a play icon. Tapping the
 * icon picks a pitch and speed for that row's position. It then streams the file path held by the
 * Information singleton through a Sonic processor into an AndroidAudioDevice on a background
 * thread. Pitch and speed live in instance fields, so the thread uses whatever values the fields
 * hold when it reads them.
 */
package com.zenderia.allvoicechanger.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.SoundPool;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderia.allvoicechanger.utils.Information;
import com.zenderia.voicechanger.R;
import com.zenderia.voicechanger.VoiceRecorderFragment;

import java.io.FileInputStream;
import java.io.IOException;

import org.vinuxproject.sonic.AndroidAudioDevice;
import org.vinuxproject.sonic.Sonic;

/**
 * Suppresses the lint warning for inflating rows with a null parent in getView.
 */
@SuppressLint("InflateParams")
public class VoiceChangingAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	String[] voicePresetNames;
	SoundPool soundPool;
	int streamId = 0;
	int soundId = -1;
	float pitch = 1f;
	float speed = 1f;
	/**
	 * Passed to Sonic as its rate; nothing in this class changes it from 1.
	 */
	float rate = 1f;
	private String currentFilePath;
	private static boolean isPlaying = false;

	public VoiceChangingAdapter(Context context, String[] voicePresetNames) {
		this.context = context;
		this.voicePresetNames = voicePresetNames;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		isPlaying = false;
		Log.d("Android:  ", "Adapter : Calling");

	}

	@Override
	public int getCount() {
		return voicePresetNames.length;
	}

	@Override
	public Object getItem(int position) {
		return voicePresetNames[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * A new view gets a ViewHolder stored as its tag, so the findViewById lookups run once per
	 * view, and a recycled view gets that holder back.
	 */
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;

		if (view == null) {

			view = inflater.inflate(R.layout.voice_setting_row, null);
			holder = new ViewHolder();

			holder.voicePlayIV = (ImageView) view
					.findViewById(R.id.voice_play_iv);
			holder.voiceChangeTitle = (TextView) view
					.findViewById(R.id.voice_change_title);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.voiceChangeTitle.setText(voicePresetNames[position]);
		// The listener is replaced on every bind because a recycled row may now stand for another
		// position.
		holder.voicePlayIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playSound(position);

			}
		});
		return view;
	}

	/**
	 * Positions above 8 fall to the default and keep the pitch and speed left by the previous tap,
	 * or 1 and 1 if there was none. Playback starts only when the singleton holds a non-null path.
	 */
	private void playSound(int positon) {

		switch (positon) {
		case 0:
			pitch = 0.5690f;
			speed = 1.3f;
			break;
		case 1:
			pitch = 1.2990f;
			speed = 1f;
			break;
		case 2:
			pitch = 0.3999f;
			speed = 2f;
			break;
		case 3:
			pitch = 0.8990f;
			speed = 0.9990f;
			break;
		case 4:
			pitch = 0.7990f;
			speed = 0.7990f;
			break;
		case 5:
			pitch = 1.13333f;
			speed = 1.23390f;
			break;
		case 6:
			pitch = 0.67f;
			speed = 0.7990f;
			break;
		case 7:
			pitch = 1.0450f;
			speed = 1.0450f;
			break;
		case 8:
			pitch = 1.00f;
			speed = 2f;
			break;
		default:
			break;
		}
		currentFilePath = Information.getInstance().getCurrentFilePath();
		if (currentFilePath != null) {

			play();

		}

	}

	/**
	 * Each call starts its own thread, so file reads and audio writes stay off the caller's
	 * thread. The device and Sonic are both set up with one channel at
	 * VoiceRecorderFragment.SAMPLE_RATE.
	 */
	public void play() {

		new Thread(new Runnable() {

			@Override
			public void run() {

				isPlaying = true;
				AndroidAudioDevice audioDevice = new AndroidAudioDevice(VoiceRecorderFragment.SAMPLE_RATE, 1);
				Sonic sonic = new Sonic(VoiceRecorderFragment.SAMPLE_RATE, 1);
				FileInputStream fis=null;

				// this is used for read samples from input source
				byte[] buffer = new byte[4096];

				// this is used for write samples to output
				byte[] modifiedSamples = new byte[2048];
				try {
					fis = new FileInputStream(currentFilePath );
				} catch (Exception e) {
					e.printStackTrace();
				}
				// If opening the file failed, fis stays null and the thread ends without playing
				// anything.
				if(fis!=null) {
					sonic.setSpeed(speed);
					sonic.setPitch(pitch);
					sonic.setRate(rate);

					int numRead = 0;
					// Reads up to 4096 bytes per pass. When read returns -1, Sonic is flushed, the
					// remainder is drained and the loop stops. For a 5000-byte file the reads
					// return 4096, 904 and then -1.
					do {try {numRead = fis.read(buffer, 0, buffer.length);
					} catch (IOException e) {
						e.printStackTrace();
						break;
					}
						if (numRead > 0) {
							sonic.putBytes(buffer, numRead);
						} else {
							sonic.flush();
						}

						int available = sonic.availableBytes();

						if (available > 0) {
							// Grows the output buffer to twice the pending count when it is too
							// small. For example, 3000 pending bytes against 2048 gives a
							// 6000-byte buffer, which later passes reuse.
							if (modifiedSamples.length < available) {
								modifiedSamples = new byte[available * 2];
							}

							sonic.receiveBytes(modifiedSamples, available);

							audioDevice.writeSamples(modifiedSamples, available);
						}
					} while (numRead > 0);
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}

					audioDevice.flush();

			}}
		}).start();

	}

	class ViewHolder {
		ImageView voicePlayIV;
		TextView voiceChangeTitle;
	}
}
