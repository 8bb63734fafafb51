package com.milabex.bestheavymetalringtones;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.milabex.stubs.MediaStoreStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as the phone would, with Robolectric as the phone: it gives the host's parts
 * (the media decoder and the MediaStore stand-in), opens the launcher activity, lets loading
 * finish and prints what the screen shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowContentResolver.registerProviderInternal("media",
				Robolectric.setupContentProvider(MediaStoreStub.class));
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = activity.findViewById(R.id.main_grid_view);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			System.out.println(((TextView) row.findViewById(R.id.txt_title)).getText() + "  ["
					+ ((Button) row.findViewById(R.id.btn_play1)).getText() + "] ["
					+ ((Button) row.findViewById(R.id.btn_setting1)).getText() + "]");
		}
		System.out.println("Loading dialog showing: " + ShadowDialog.getShownDialogs().get(0).isShowing());
	}
}
