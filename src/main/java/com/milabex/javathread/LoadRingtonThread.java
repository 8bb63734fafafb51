/*
 * Background task that builds the fixed catalog of 31 bundled raw ringtones and hands them one at
 * a time to the launching activity, which must implement ResultLoadListner. Creating the task
 * casts the activity and shows a Loading progress dialog at once. doInBackground builds the list
 * and publishes each entry, onProgressUpdate forwards every entry to the listener on the main
 * thread, and onPostExecute closes the dialog once publishing ends. The list order, ringtone 1 to
 * 31, is the order the listener receives.
 */
package com.milabex.javathread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.milabex.bestheavymetalringtones.R;
import com.milabex.javafile.ResultLoadListner;
import com.milabex.javafile.RingtoneDetails;

import java.util.ArrayList;
import java.util.List;

public class LoadRingtonThread extends AsyncTask<String, RingtoneDetails, Void> {

	/**
	 * The activity itself, cast to the listener type; an activity that does not implement
	 * ResultLoadListner makes the constructor throw ClassCastException.
	 */
	private ResultLoadListner resultLoadListner;
	/**
	 * Shown by the constructor and dismissed in onPostExecute, so it stays up from creation until
	 * all entries are delivered.
	 */
	private ProgressDialog dialog;
	/**
	 * Display titles, paired by matching number with R.raw.ringtone_1 through ringtone_31 in
	 * getRingtoneDetails.
	 */
	private static final String RINGTONE_TITLE_1 = "Heavy Metal Ringtones 1";
	private static final String RINGTONE_TITLE_2 = "Heavy Metal Ringtones 2";
	private static final String RINGTONE_TITLE_3 = "Heavy Metal Ringtones 3";
	private static final String RINGTONE_TITLE_4 = "Heavy Metal Ringtones 4";
	private static final String RINGTONE_TITLE_5 = "Heavy Metal Ringtones 5";
	private static final String RINGTONE_TITLE_6 = "Heavy Metal Ringtones 6";
	private static final String RINGTONE_TITLE_7 = "Heavy Metal Ringtones 7";
	private static final String RINGTONE_TITLE_8 = "Heavy Metal Ringtones 8";
	private static final String RINGTONE_TITLE_9 = "Heavy Metal Ringtones 9";
	private static final String RINGTONE_TITLE_10 = "Heavy Metal Ringtones 10";
	private static final String RINGTONE_TITLE_11 = "Heavy Metal Ringtones 11";
	private static final String RINGTONE_TITLE_12 = "Heavy Metal Ringtones 12";
	private static final String RINGTONE_TITLE_13 = "Heavy Metal Ringtones 13";
	private static final String RINGTONE_TITLE_14 = "Heavy Metal Ringtones 14";
	private static final String RINGTONE_TITLE_15 = "Heavy Metal Ringtones 15";
	private static final String RINGTONE_TITLE_16 = "Heavy Metal Ringtones 16";
	private static final String RINGTONE_TITLE_17 = "Heavy Metal Ringtones 17";
	private static final String RINGTONE_TITLE_18 = "Heavy Metal Ringtones 18";
	private static final String RINGTONE_TITLE_19 = "Heavy Metal Ringtones 19";
	private static final String RINGTONE_TITLE_20 = "Heavy Metal Ringtones 20";
	private static final String RINGTONE_TITLE_21 = "Heavy Metal Ringtones 21";
	private static final String RINGTONE_TITLE_22 = "Heavy Metal Ringtones 22";
	private static final String RINGTONE_TITLE_23 = "Heavy Metal Ringtones 23";
	private static final String RINGTONE_TITLE_24 = "Heavy Metal Ringtones 24";
	private static final String RINGTONE_TITLE_25 = "Heavy Metal Ringtones 25";
	private static final String RINGTONE_TITLE_26 = "Heavy Metal Ringtones 26";
	private static final String RINGTONE_TITLE_27 = "Heavy Metal Ringtones 27";
	private static final String RINGTONE_TITLE_28 = "Heavy Metal Ringtones 28";
	private static final String RINGTONE_TITLE_29 = "Heavy Metal Ringtones 29";
	private static final String RINGTONE_TITLE_30 = "Heavy Metal Ringtones 30";
	private static final String RINGTONE_TITLE_31 = "Heavy Metal Ringtones 31";

	/**
	 * Must run on the main thread because it creates and shows a dialog. The dialog appears on
	 * construction, before execute is called.
	 */
	public LoadRingtonThread(Activity activity) {

		resultLoadListner = (ResultLoadListner) activity;
		dialog = new ProgressDialog(activity);
		dialog.setMessage("Loading...");
		dialog.show();

	}

	/**
	 * Runs on a worker thread. The list is built here, then each entry goes to publishProgress
	 * separately, so 31 updates are posted, one per ringtone, in list order.
	 */
	@Override
	protected Void doInBackground(String... params) {
		List<RingtoneDetails> _details = getRingtoneDetails();
		// length is read once, since the list does not change during the loop.
		for (int i = 0, length = _details.size(); i < length; i++) {
			publishProgress(_details.get(i));
		}
		return null;
	}

	/**
	 * Runs on the main thread once for each published entry. values is a one-element array, so the
	 * first call carries only the ringtone_1 entry, and the listener gets that array as is.
	 */
	@Override
	protected void onProgressUpdate(RingtoneDetails... values) {
		resultLoadListner.onResultLoad(values);
		super.onProgressUpdate(values);
	}

	/**
	 * Progress updates and the finish are delivered through the same main-thread queue, so by the
	 * time this runs the listener has received all 31 entries. If the task is cancelled,
	 * onCancelled runs instead and this dismissal does not happen. isShowing guards against a
	 * dialog that is no longer showing.
	 */
	@Override
	protected void onPostExecute(Void result) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onPostExecute(result);
	}

	/**
	 * Builds a new list of 31 entries on each call. The entry at index i holds raw id
	 * R.raw.ringtone_(i+1) and title RINGTONE_TITLE_(i+1), so index 0 is ringtone_1 with Heavy
	 * Metal Ringtones 1. Adding a ringtone takes a new raw resource, a title constant and a block
	 * here, and doInBackground picks it up through size().
	 */
	public List<RingtoneDetails> getRingtoneDetails() {
		List<RingtoneDetails> details = new ArrayList<RingtoneDetails>();

		// Each block creates a fresh RingtoneDetails, sets its raw id and title, and appends it,
		// so list position follows block order.
		RingtoneDetails ringtone_1 = new RingtoneDetails();
		ringtone_1.setRingtoneid(R.raw.ringtone_1);
		ringtone_1.setTitle(RINGTONE_TITLE_1);
		details.add(ringtone_1);

		RingtoneDetails ringtone_2 = new RingtoneDetails();
		ringtone_2.setRingtoneid(R.raw.ringtone_2);
		ringtone_2.setTitle(RINGTONE_TITLE_2);
		details.add(ringtone_2);
		
		RingtoneDetails ringtone_3 = new RingtoneDetails();
		ringtone_3.setRingtoneid(R.raw.ringtone_3);
		ringtone_3.setTitle(RINGTONE_TITLE_3);
		details.add(ringtone_3);
		
		RingtoneDetails ringtone_4 = new RingtoneDetails();
		ringtone_4.setRingtoneid(R.raw.ringtone_4);
		ringtone_4.setTitle(RINGTONE_TITLE_4);
		details.add(ringtone_4);
		
		RingtoneDetails ringtone_5 = new RingtoneDetails();
		ringtone_5.setRingtoneid(R.raw.ringtone_5);
		ringtone_5.setTitle(RINGTONE_TITLE_5);
		details.add(ringtone_5);
		
		RingtoneDetails ringtone_6 = new RingtoneDetails();
		ringtone_6.setRingtoneid(R.raw.ringtone_6);
		ringtone_6.setTitle(RINGTONE_TITLE_6);
		details.add(ringtone_6);
		
		RingtoneDetails ringtone_7 = new RingtoneDetails();
		ringtone_7.setRingtoneid(R.raw.ringtone_7);
		ringtone_7.setTitle(RINGTONE_TITLE_7);
		details.add(ringtone_7);

		RingtoneDetails ringtone_8 = new RingtoneDetails();
		ringtone_8.setRingtoneid(R.raw.ringtone_8);
		ringtone_8.setTitle(RINGTONE_TITLE_8);
		details.add(ringtone_8);
		
		RingtoneDetails ringtone_9 = new RingtoneDetails();
		ringtone_9.setRingtoneid(R.raw.ringtone_9);
		ringtone_9.setTitle(RINGTONE_TITLE_9);
		details.add(ringtone_9);
		
		RingtoneDetails ringtone_10 = new RingtoneDetails();
		ringtone_10.setRingtoneid(R.raw.ringtone_10);
		ringtone_10.setTitle(RINGTONE_TITLE_10);
		details.add(ringtone_10);
		
		RingtoneDetails ringtone_11 = new RingtoneDetails();
		ringtone_11.setRingtoneid(R.raw.ringtone_11);
		ringtone_11.setTitle(RINGTONE_TITLE_11);
		details.add(ringtone_11);
		
		RingtoneDetails ringtone_12 = new RingtoneDetails();
		ringtone_12.setRingtoneid(R.raw.ringtone_12);
		ringtone_12.setTitle(RINGTONE_TITLE_12);
		details.add(ringtone_12);
		
		RingtoneDetails ringtone_13 = new RingtoneDetails();
		ringtone_13.setRingtoneid(R.raw.ringtone_13);
		ringtone_13.setTitle(RINGTONE_TITLE_13);
		details.add(ringtone_13);

		// Entries 14 to 21 follow the same pattern; a number mismatch between id and title here
		// would pair a sound with the wrong label.
		RingtoneDetails ringtone_14 = new RingtoneDetails();
		ringtone_14.setRingtoneid(R.raw.ringtone_14);
		ringtone_14.setTitle(RINGTONE_TITLE_14);
		details.add(ringtone_14);
		
		RingtoneDetails ringtone_15 = new RingtoneDetails();
		ringtone_15.setRingtoneid(R.raw.ringtone_15);
		ringtone_15.setTitle(RINGTONE_TITLE_15);
		details.add(ringtone_15);
		
		RingtoneDetails ringtone_16 = new RingtoneDetails();
		ringtone_16.setRingtoneid(R.raw.ringtone_16);
		ringtone_16.setTitle(RINGTONE_TITLE_16);
		details.add(ringtone_16);
		
		RingtoneDetails ringtone_17 = new RingtoneDetails();
		ringtone_17.setRingtoneid(R.raw.ringtone_17);
		ringtone_17.setTitle(RINGTONE_TITLE_17);
		details.add(ringtone_17);
		
		RingtoneDetails ringtone_18 = new RingtoneDetails();
		ringtone_18.setRingtoneid(R.raw.ringtone_18);
		ringtone_18.setTitle(RINGTONE_TITLE_18);
		details.add(ringtone_18);
		
		RingtoneDetails ringtone_19 = new RingtoneDetails();
		ringtone_19.setRingtoneid(R.raw.ringtone_19);
		ringtone_19.setTitle(RINGTONE_TITLE_19);
		details.add(ringtone_19);
		
		RingtoneDetails ringtone_20 = new RingtoneDetails();
		ringtone_20.setRingtoneid(R.raw.ringtone_20);
		ringtone_20.setTitle(RINGTONE_TITLE_20);
		details.add(ringtone_20);
		
		RingtoneDetails ringtone_21 = new RingtoneDetails();
		ringtone_21.setRingtoneid(R.raw.ringtone_21);
		ringtone_21.setTitle(RINGTONE_TITLE_21);
		details.add(ringtone_21);

		// Entries 22 and on continue the numbering up to 31.
		RingtoneDetails ringtone_22 = new RingtoneDetails();
		ringtone_22.setRingtoneid(R.raw.ringtone_22);
		ringtone_22.setTitle(RINGTONE_TITLE_22);
		details.add(ringtone_22);
		
		RingtoneDetails ringtone_23 = new RingtoneDetails();
		ringtone_23.setRingtoneid(R.raw.ringtone_23);
		ringtone_23.setTitle(RINGTONE_TITLE_23);
		details.add(ringtone_23);
		
		RingtoneDetails ringtone_24 = new RingtoneDetails();
		ringtone_24.setRingtoneid(R.raw.ringtone_24);
		ringtone_24.setTitle(RINGTONE_TITLE_24);
		details.add(ringtone_24);
		
		RingtoneDetails ringtone_25 = new RingtoneDetails();
		ringtone_25.setRingtoneid(R.raw.ringtone_25);
		ringtone_25.setTitle(RINGTONE_TITLE_25);
		details.add(ringtone_25);
		
		RingtoneDetails ringtone_26 = new RingtoneDetails();
		ringtone_26.setRingtoneid(R.raw.ringtone_26);
		ringtone_26.setTitle(RINGTONE_TITLE_26);
		details.add(ringtone_26);
		
		RingtoneDetails ringtone_27 = new RingtoneDetails();
		ringtone_27.setRingtoneid(R.raw.ringtone_27);
		ringtone_27.setTitle(RINGTONE_TITLE_27);
		details.add(ringtone_27);
		
		RingtoneDetails ringtone_28 = new RingtoneDetails();
		ringtone_28.setRingtoneid(R.raw.ringtone_28);
		ringtone_28.setTitle(RINGTONE_TITLE_28);
		details.add(ringtone_28);
		
		RingtoneDetails ringtone_29 = new RingtoneDetails();
		ringtone_29.setRingtoneid(R.raw.ringtone_29);
		ringtone_29.setTitle(RINGTONE_TITLE_29);
		details.add(ringtone_29);
		
		RingtoneDetails ringtone_30 = new RingtoneDetails();
		ringtone_30.setRingtoneid(R.raw.ringtone_30);
		ringtone_30.setTitle(RINGTONE_TITLE_30);
		details.add(ringtone_30);
		
		// The last block; after it the list holds 31 entries.
		RingtoneDetails ringtone_31 = new RingtoneDetails();
		ringtone_31.setRingtoneid(R.raw.ringtone_31);
		ringtone_31.setTitle(RINGTONE_TITLE_31);
		details.add(ringtone_31);
		
		// The caller receives the full list; no entry is skipped or deduplicated.
		return details;
	}
}
