/*
 * Stores and reads the latest song path in the private SharedPreferences file "AllVoiceChanger"
 * under the key "latestPath".
 */
package com.zenderia.allvoicechanger.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

	private SharedPreferences pref;
	private SharedPreferences.Editor editor;
	private Context mContext;
	private int PRIVATE_MODE = 0;
	private String PREFRENCE_NAME = "AllVoiceChanger";
	private String LATEST_SONG_PATH = "latestPath";
	
	
	public SessionManager(Context mContext) {
		this.mContext = mContext;
		pref = this.mContext.getSharedPreferences(PREFRENCE_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}

	public void setLatestSongPath(String path){
		editor.putString(LATEST_SONG_PATH, path);
		// commit writes synchronously, so the value is stored before this method returns.
		editor.commit();
	}
	
	public String getLatestSongPath() {
		// Returns "no" when nothing has been saved.
		return pref.getString(LATEST_SONG_PATH, "no");
	}

}
