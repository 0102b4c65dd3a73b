// Stand-in for the DateSlider library: its day, month and year picker.
package com.DateSlider;

import android.content.Context;

import java.util.Calendar;

public class DefaultDateSlider extends DateSlider {

    public DefaultDateSlider(Context context, OnDateSetListener l, Calendar initialTime) {
        super(context, l, initialTime);
    }
}
