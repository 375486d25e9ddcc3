/*
 * Process-wide holder, created lazily on the first getInstance call, for the path of the current
 * audio file that the voice adapter plays.
 */
package com.zenderia.allvoicechanger.utils;

public class Information {

	private String currentFilePath;
	private static Information instance = null;

	private Information() {
	}

	public static Information getInstance() {

		if (instance == null) {
			instance = new Information();
		}
		return instance;
	}

	public String getCurrentFilePath() {
		return currentFilePath;
	}

	public void setCurrentFilePath(String currentFilePath) {
		this.currentFilePath = currentFilePath;
	}

}
