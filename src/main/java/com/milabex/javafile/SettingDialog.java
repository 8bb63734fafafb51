/*
 * Shows a list dialog of actions for one audio file path and carries out the chosen one: register
 * the file in MediaStore and make it the default ringtone, alarm or notification sound, launch a
 * contact picker, or share the file through a chooser. The constructor stores the path, showDialog
 * fills the list from a string-array resource, and onItemClick runs the action for the tapped row
 * and then closes the dialog.
 */
package com.milabex.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.milabex.bestheavymetalringtones.R;

import java.io.File;

public class SettingDialog implements AdapterView.OnItemClickListener {

	public static final int CONTACT_CHOOSER_ACTIVITY_CODE = 0x12001;

	private Dialog dialog;
	private String[] optionArray;
	/**
	 * Static, so each new SettingDialog replaces the path that useToneAs and shareRingtone read in
	 * every instance.
	 */
	public static String filePath;

	private Activity act;

	public SettingDialog(Activity activity, String url) {
		act = activity;
		filePath = url;
		dialog = new Dialog(activity);
		dialog.setTitle("Save As a");
	}

	public void showDialog() {
		dialog.setContentView(R.layout.layout_listview);

		ListView listView = dialog.findViewById(R.id.main_grid_view);
		optionArray = act.getResources().getStringArray(R.array.setting_dialog);
		listView.setAdapter(new ArrayAdapter<String>(act,
				android.R.layout.simple_list_item_1, optionArray));
		listView.setOnItemClickListener(this);
		listView.setBackgroundColor(Color.parseColor("#ffffff"));
		dialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows map by index to the string array's order: 0 ringtone, 1 alarm, 2 notification, 3
		// contact pick, 4 share. Reordering the array changes which action each label runs.
		switch (position) {
		case 0:
			useToneAs(true, false, false);
			break;

		case 1:
			useToneAs(false, false, true);
			break;

		case 2:
			useToneAs(false, true, false);
			break;

		case 3:
			contactRingtone();
			break;

		case 4:
			shareRingtone();
			break;

		default:
			break;
		}
		// Runs for every row, including unmatched ones, so the dialog always closes after a tap.
		dialog.dismiss();

	}

	public void shareRingtone() {
		File file = new File(filePath);
		Uri audioUri = Uri.fromFile(file);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("audio/*");
		share.putExtra(Intent.EXTRA_STREAM, audioUri);
		act.startActivity(Intent.createChooser(share, "Share Via"));
	}

	public void contactRingtone() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
		// The picked contact comes back to the activity's result callback, tagged with
		// CONTACT_CHOOSER_ACTIVITY_CODE.
		act.startActivityForResult(intent, CONTACT_CHOOSER_ACTIVITY_CODE);
	}

	public void useToneAs(boolean isRing, boolean isNotifi, boolean isAlarm) {
		File sound = new File(filePath);
		if (sound.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA, sound.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE, "ring");
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			values.put(MediaStore.MediaColumns.SIZE, sound.length());
			// The elapsed-time suffix gives each inserted row a distinct artist value.
			values.put(MediaStore.Audio.Media.ARTIST, "tone"
					+ SystemClock.elapsedRealtime());
			// All three type flags are set whatever default is chosen below, so the new entry is
			// marked as a ringtone, a notification and an alarm alike.
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
			values.put(MediaStore.Audio.Media.IS_ALARM, true);
			values.put(MediaStore.Audio.Media.IS_MUSIC, false);
			Uri uri = MediaStore.Audio.Media.getContentUriForPath(sound
					.getAbsolutePath());
			Uri newUri = act.getContentResolver().insert(uri, values);
			try {
				// Flags are checked in the order ring, notification, alarm, and the first true one
				// wins. With all three false nothing is set, but the Set toast still shows. Any
				// Throwable from these calls lands in the catch and shows Error.
				if (isRing) {
					RingtoneManager.setActualDefaultRingtoneUri(act,
							RingtoneManager.TYPE_RINGTONE, newUri);
					Log.i("ring_path", "" + sound.getAbsolutePath());
				} else {
					if (isNotifi) {
						RingtoneManager.setActualDefaultRingtoneUri(act,
								RingtoneManager.TYPE_NOTIFICATION, newUri);
						Log.i("notification_path", "" + sound.getAbsolutePath());
					} else {
						if (isAlarm) {
							RingtoneManager.setActualDefaultRingtoneUri(act,
									RingtoneManager.TYPE_ALARM, newUri);
							Log.i("alarm_path", "" + sound.getAbsolutePath());
						}
					}
				}
				Toast.makeText(act, "Set", Toast.LENGTH_SHORT).show();

			} catch (Throwable t) {
				t.printStackTrace();
				Toast.makeText(act, "Error", Toast.LENGTH_SHORT).show();
			}
		} else {
			// A missing file skips the MediaStore insert entirely.
			Log.i("file path", "" + sound.getAbsolutePath());
			Toast.makeText(act, "Error--404", Toast.LENGTH_SHORT).show();
		}

	}

}
