package com.milabex.javafile;

import android.app.Activity;
import android.media.MediaPlayer;

/**
 * Plays one raw tone; url is its raw resource id.
 */
public class RingtonePlayer {

	private int url;
	private Activity activity;

	public RingtonePlayer(int url, Activity activity) {
		this.url = url;
		this.activity = activity;
	}

	public void startPlaying() {
		MediaPlayer player = MediaPlayer.create(activity, url);
		player.start();
	}
}
