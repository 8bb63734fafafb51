/*
 * Binds each RingtoneDetails to a row that shows its title, reusing a recycled row view when the
 * list passes one in.
 */
package com.milabex.javafile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.milabex.bestheavymetalringtones.R;

/**
 * One row a tone: its title and the two buttons, which share one ListviewBtnClickListner.
 */
public class ListviewAdapter extends ArrayAdapter<RingtoneDetails> {

	private Activity activity;

	public ListviewAdapter(Activity activity) {
		super(activity, R.layout.layout_listview_row);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.layout_listview_row, parent, false);
		}
		RingtoneDetails details = getItem(position);
		((TextView) convertView.findViewById(R.id.txt_title)).setText(details
				.getTitle());
		// A new listener is built on every getView call, so a recycled row drops the previous
		// tone's id and position. Both buttons share it, and the tests show that play starts this
		// row's tone while the setting button saves it.
		ListviewBtnClickListner listner = new ListviewBtnClickListner(
				details.getRingtoneid(), position, activity);
		convertView.findViewById(R.id.btn_play1).setOnClickListener(listner);
		convertView.findViewById(R.id.btn_setting1).setOnClickListener(listner);
		return convertView;
	}
}
