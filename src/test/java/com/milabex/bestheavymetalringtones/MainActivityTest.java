/*
 * Robolectric tests drive MainActivity end to end, each starting from a fresh activity whose
 * loader has run to completion. They click rows and menu items, then check the list, MediaPlayer
 * sources, saved file bytes, default tone URIs, toasts and started intents. MediaStoreStub serves
 * the "media" authority, so a default tone URI can be traced back to the stored row's file path.
 * saveTone is the shared entry point: it taps a row's setting button, which writes the file and
 * opens the menu.
 */
package com.milabex.bestheavymetalringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.milabex.javafile.RingtoneDetails;
import com.milabex.javafile.SettingDialog;
import com.milabex.stubs.MediaStoreStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private Activity activity;
	private ListView list;
	private MediaStoreStub mediaStore;

	@Before
	public void startApp() {
		// The provider is registered before the activity starts, so media inserts made during the
		// tests reach this in-memory store.
		mediaStore = Robolectric.setupContentProvider(MediaStoreStub.class);
		ShadowContentResolver.registerProviderInternal("media", mediaStore);
		activity = Robolectric.setupActivity(MainActivity.class);
		// Running the main looper until it is idle delivers the loader's posted results and the
		// dismissal of the loading dialog before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
		list = activity.findViewById(R.id.main_grid_view);
	}

	private View row(int position) {
		// Passing a null convertView inflates a new row, so the clicks reach a listener bound to
		// this position.
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Tone numbers start at 1 while positions start at 0: rawTone(1) resolves the raw resource
	 * ringtone_1, which is the tone at position 0.
	 */
	private int rawTone(int number) {
		return activity.getResources().getIdentifier("ringtone_" + number, "raw",
				activity.getPackageName());
	}

	/** Taps the row's setting button and returns the "Save As a" menu's list. */
	private ListView saveTone(int position) {
		row(position).findViewById(R.id.btn_setting1).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu.isShowing());
		// The menu's list uses the same view id as the main list, but it is looked up inside the
		// dialog.
		return menu.findViewById(R.id.main_grid_view);
	}

	@Test
	public void listsTheTonesInOrderAndClosesLoading() {
		// The first dialog shown is the loading dialog, and isShowing being false means the loader
		// has closed it.
		Dialog loading = ShadowDialog.getShownDialogs().get(0);
		assertTrue(loading instanceof ProgressDialog);
		assertFalse(loading.isShowing());
		assertEquals(31, list.getAdapter().getCount());
		// Row i holds ringtone_(i+1) and its title ends in i+1; for example, row 0 is ringtone_1
		// titled "Heavy Metal Ringtones 1".
		for (int i = 0; i < 31; i++) {
			RingtoneDetails details = (RingtoneDetails) list.getAdapter().getItem(i);
			assertEquals(rawTone(i + 1), details.getRingtoneid());
			TextView title = row(i).findViewById(R.id.txt_title);
			assertEquals("Heavy Metal Ringtones " + (i + 1), title.getText().toString());
		}
	}

	@Test
	public void playStartsTheRowsOwnTone() {
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Every source is reported as lasting 1000 ms so that MediaPlayer.create can prepare it,
		// and the listener records each player in creation order.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// Positions 0 and 6 should play ringtone_1 and ringtone_7.
		row(0).findViewById(R.id.btn_play1).performClick();
		row(6).findViewById(R.id.btn_play1).performClick();
		assertEquals(2, players.size());
		assertEquals(rawTone(1), players.get(0).getSourceResId());
		assertEquals(rawTone(7), players.get(1).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
	}

	@Test
	public void saveWritesTheToneAndShowsTheMenu() throws Exception {
		// Position 4 saves ringtone_5, and its raw bytes must match the file at
		// SettingDialog.filePath exactly.
		ListView menu = saveTone(4);
		byte[] tone;
		try (InputStream in = activity.getResources().openRawResource(rawTone(5))) {
			tone = in.readAllBytes();
		}
		assertArrayEquals(tone, Files.readAllBytes(new File(SettingDialog.filePath).toPath()));
		String[] items = new String[menu.getAdapter().getCount()];
		for (int i = 0; i < items.length; i++) {
			items[i] = (String) menu.getAdapter().getItem(i);
		}
		assertArrayEquals(activity.getResources().getStringArray(R.array.setting_dialog), items);
	}

	@Test
	public void menuSetsRingtoneAlarmAndNotification() {
		// Menu item i sets types[i], so 0 is the ringtone, 1 the alarm and 2 the notification;
		// round i saves the tone at position i, which is ringtone_(i+1).
		int[] types = { RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM,
				RingtoneManager.TYPE_NOTIFICATION };
		for (int item = 0; item < types.length; item++) {
			saveTone(item).performItemClick(null, item, item);
			assertEquals("Set", ShadowToast.getTextOfLatestToast());
			// Earlier defaults are checked again in each round to show that a later set does not
			// overwrite them.
			for (int set = 0; set <= item; set++) {
				Uri uri = RingtoneManager.getActualDefaultRingtoneUri(activity, types[set]);
				// The URI ends in the stub's id, and id N is stored at rows index N-1; for
				// example, an id of 2 reads rows.get(1).
				String path = mediaStore.rows.get((int) Long.parseLong(uri.getLastPathSegment()) - 1)
						.getAsString(MediaStore.MediaColumns.DATA);
				assertTrue(path, path.endsWith("ringtone_" + (set + 1) + ".mp3"));
			}
		}
	}

	@Test
	public void missingFileShowsErrorAndSetsNothing() {
		ListView menu = saveTone(0);
		// Deleting the file after the save but before the item click leaves the item with no file,
		// so it must show "Error--404" and leave the default ringtone unset.
		assertTrue(new File(SettingDialog.filePath).delete());
		menu.performItemClick(null, 0, 0);
		assertEquals("Error--404", ShadowToast.getTextOfLatestToast());
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity,
				RingtoneManager.TYPE_RINGTONE));
	}

	/** System settings as they are for an app that holds no WRITE_SETTINGS grant. */
	@Implements(Settings.System.class)
	public static class SettingsWithoutWriteGrant extends ShadowSettings.ShadowSystem {
		/**
		 * Every Settings.System.putString call throws here, so setting a default must fail; the
		 * test below expects the "Error" toast instead of "Set".
		 */
		@Implementation
		protected static boolean putString(ContentResolver resolver, String name, String value) {
			throw new SecurityException("WRITE_SETTINGS not granted");
		}
	}

	@Test
	@Config(shadows = SettingsWithoutWriteGrant.class)
	public void refusedDefaultShowsErrorNotSet() {
		saveTone(0).performItemClick(null, 0, 0);
		assertEquals("Error", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactGetsTheSavedToneUnlessCancelled() {
		ShadowActivity shadow = shadowOf(activity);
		ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
		// Item 3 opens the contact picker; the cancelled result must write nothing, and the OK
		// result with contact 7 must update that URI with the file URI.
		saveTone(2).performItemClick(null, 3, 3);
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertTrue(resolver.getUpdateStatements().isEmpty());

		saveTone(2).performItemClick(null, 3, 3);
		ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
		assertEquals(SettingDialog.CONTACT_CHOOSER_ACTIVITY_CODE, started.requestCode);
		Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
		shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(contact));
		ShadowContentResolver.UpdateStatement update = resolver.getUpdateStatements().get(0);
		assertEquals(contact, update.getUri());
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)).toString(),
				update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
	}

	@Test
	public void shareSendsTheSavedFile() {
		saveTone(3).performItemClick(null, 4, 4);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/*", send.getType());
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)),
				send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
