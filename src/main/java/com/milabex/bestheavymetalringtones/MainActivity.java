/*
 * Lists the bundled tones as LoadRingtonThread reports them and, when the contact picker returns,
 * stores the saved tone file as that contact's custom ringtone. The adapter is set on the list
 * before the loader starts, so onResultLoad calls find an adapter to add rows into. The contact
 * step reads the static SettingDialog.filePath, so it depends on a tone having been saved before
 * the picker opened.
 */
package com.milabex.bestheavymetalringtones;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.Toast;

import com.milabex.javafile.ListviewAdapter;
import com.milabex.javafile.ResultLoadListner;
import com.milabex.javafile.RingtoneDetails;
import com.milabex.javafile.SettingDialog;
import com.milabex.javathread.LoadRingtonThread;

import java.io.File;

/**
 * The launcher activity: lists the bundled tones as LoadRingtonThread hands them over, and sets
 * the saved tone as the ringtone of the contact picked from the "Save As a" menu.
 */
public class MainActivity extends Activity implements ResultLoadListner {

	private ListviewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_listview);
		adapter = new ListviewAdapter(this);
		((ListView) findViewById(R.id.main_grid_view)).setAdapter(adapter);
		new LoadRingtonThread(this).execute();
	}

	@Override
	public void onResultLoad(RingtoneDetails... details) {
		adapter.addAll(details);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick comes back with RESULT_CANCELED and, in the tests, null data, so
		// checking RESULT_OK keeps data.getData() below from being reached then.
		if (requestCode == SettingDialog.CONTACT_CHOOSER_ACTIVITY_CODE
				&& resultCode == RESULT_OK) {
			ContentValues values = new ContentValues();
			values.put(ContactsContract.Contacts.CUSTOM_RINGTONE,
					Uri.fromFile(new File(SettingDialog.filePath)).toString());
			getContentResolver().update(data.getData(), values, null, null);
			Toast.makeText(this, "Set", Toast.LENGTH_SHORT).show();
		}
	}
}
