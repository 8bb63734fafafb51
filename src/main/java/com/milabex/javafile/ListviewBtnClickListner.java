/*
 * Click listener for one list row's play and setting buttons: it keeps that row's raw resource id
 * and activity, so a play click builds and starts a RingtonePlayer and a setting click starts a
 * FileDownloader for the same id.
 */
package com.milabex.javafile;

import android.app.Activity;
import android.view.View;

import com.milabex.bestheavymetalringtones.R;

public class ListviewBtnClickListner implements View.OnClickListener{

	private RingtonePlayer player;
	int position;
	Activity activity;
	int url;
	public ListviewBtnClickListner(int url, int position, Activity activity) {
		super();
		this.position = position;
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_play1:
			player = new RingtonePlayer(url, activity);
			player.startPlaying();
			break;
		case R.id.btn_setting1:
			FileDownloader downloader = new FileDownloader(activity, url);
			downloader.startDownload();
			break;
		default:
			break;
		}
	}

}
