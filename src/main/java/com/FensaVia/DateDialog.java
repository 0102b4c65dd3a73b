/*
 * Dialog fragment that shows a DefaultDateSlider set to today; when a date is picked it opens the
 * Znak activity with a ZnakZodiaka extra built from that date's month and day.
 */
package com.FensaVia;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.DateSlider.DateSlider;
import com.DateSlider.DefaultDateSlider;

import java.util.Calendar;

public class DateDialog extends DialogFragment {
	private DateSlider.OnDateSetListener mDateSetListener = new DateSlider.OnDateSetListener() {
		public void onDateSet(DateSlider view, Calendar selectedDate) {
			// Calendar.MONTH is zero-based, so March 15 passes (2, 15), the same form
			// FragmentContacts builds with --m.
			startZnakOpisanie(selectedDate.get(Calendar.MONTH),
					selectedDate.get(Calendar.DAY_OF_MONTH));
		}
	};

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Calendar calendar = Calendar.getInstance();
		return new DefaultDateSlider(getActivity(), mDateSetListener, calendar);
	}

	private void startZnakOpisanie(int month, int day) {
		Intent intent = new Intent();
		intent.putExtra("ZnakZodiaka",
				Utilits.clickZnak(Utilits.ZodiakImage(Utilits.Zodiak(month, day))));
		intent.setClass(getActivity().getApplicationContext(), Znak.class);
		startActivity(intent);
	}
}
