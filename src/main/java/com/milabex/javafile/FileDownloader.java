package com.milabex.javafile;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves one raw tone (url is its raw resource id) to the phone's Ringtones folder and opens the
 * "Save As a" menu on the saved file.
 */
public class FileDownloader {

	private Activity activity;
	private int url;

	public FileDownloader(Activity activity, int url) {
		this.activity = activity;
		this.url = url;
	}

	public void startDownload() {
		File dir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
		dir.mkdirs();
		File file = new File(dir, activity.getResources().getResourceEntryName(url)
				+ ".mp3");
		try (InputStream in = activity.getResources().openRawResource(url);
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		new SettingDialog(activity, file.getAbsolutePath()).showDialog();
	}
}
