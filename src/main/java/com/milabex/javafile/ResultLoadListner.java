package com.milabex.javafile;

/**
 * Implemented by the activity that starts LoadRingtonThread; called on the UI thread for each
 * loaded tone.
 */
public interface ResultLoadListner {

	void onResultLoad(RingtoneDetails... details);
}
