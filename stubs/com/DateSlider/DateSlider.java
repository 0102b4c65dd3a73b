// Stand-in for the DateSlider date-picker dialog library, which no registry serves: a dialog that
// shows a date in a picker built in code and hands the picked date to its listener.
package com.DateSlider;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

public class DateSlider extends Dialog {

    public interface OnDateSetListener {
        void onDateSet(DateSlider view, Calendar selectedDate);
    }

    private final OnDateSetListener onDateSetListener;
    private final Calendar time;

    public DateSlider(Context context, OnDateSetListener onDateSetListener, Calendar initialTime) {
        super(context);
        this.onDateSetListener = onDateSetListener;
        this.time = (Calendar) initialTime.clone();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DatePicker picker = new DatePicker(getContext());
        picker.init(time.get(Calendar.YEAR), time.get(Calendar.MONTH),
                time.get(Calendar.DAY_OF_MONTH), null);
        Button set = new Button(getContext());
        set.setText(android.R.string.ok);
        set.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                time.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                if (onDateSetListener != null) {
                    onDateSetListener.onDateSet(DateSlider.this, time);
                }
                dismiss();
            }
        });
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(picker);
        layout.addView(set);
        setContentView(layout);
    }
}
