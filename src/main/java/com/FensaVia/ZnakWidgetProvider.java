/*
 * Fills each home-screen widget instance with the sign that matches today's date, as an app widget
 * provider that reacts to the system's update broadcasts. onUpdate reads the current month and day
 * from a default Calendar and compares the day with a cutoff for that month to pick one string and
 * drawable pair. It then pushes a RemoteViews built from R.layout.widget to every widget id.
 * Tapping the widget opens ZnakiZodiaka through one PendingIntent that all widgets share. No state
 * is kept between calls, so each update works out the date again from scratch.
 */
package com.FensaVia;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Calendar;

public class ZnakWidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Logs at info level once per update broadcast, before any widget is touched.
        Log.i("DEBUG_TAG", "Update");
        // Every id gets the same content, but a fresh RemoteViews is still built for each one; an
        // empty id array leaves nothing to update, and only the log line and the superclass call
        // run.
        for (int widgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.widget);
            // Calendar.getInstance uses the device's default time zone and locale, so the shown
            // sign changes at local midnight. It is read again for each widget inside the loop.
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so 0 is January. Each case shows the earlier sign
            // while DAY_OF_MONTH is below that month's cutoff, and the next sign from the cutoff
            // day onward. Example: in month 5, day 21 passes the < 22 test and shows bliznetsi,
            // while day 22 goes to the else branch and shows rak.
            switch (c.get(Calendar.MONTH)) {
                case 0:
                    if (c.get(Calendar.DAY_OF_MONTH) < 21) {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.kozerog));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.kozerog);
                    } else {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.vodoley));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.vodoley);
                    }
                    break;
                case 1:
                    if (c.get(Calendar.DAY_OF_MONTH) < 20) {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.vodoley));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.vodoley);
                    } else {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.ribi));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.ribi);
                    }
                    break;
                case 2:
                    if (c.get(Calendar.DAY_OF_MONTH) < 21) {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.ribi));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.ribi);
                    } else {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.oven));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.oven);
                    }
                    break;
                case 3:
                    if (c.get(Calendar.DAY_OF_MONTH) < 21) {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.oven));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.oven);
                    } else {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.telets));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.telets);
                    }
                    break;
                case 4:
                    if (c.get(Calendar.DAY_OF_MONTH) < 21) {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.telets));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.telets);
                    } else {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.bliznetsi));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.bliznetsi);
                    }
                    break;
                case 5:
                    if (c.get(Calendar.DAY_OF_MONTH) < 22) {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.bliznetsi));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.bliznetsi);
                    } else {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.rak));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.rak);
                    }
                    break;
                case 6:
                    if (c.get(Calendar.DAY_OF_MONTH) < 23) {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.rak));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.rak);
                    } else {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.lev));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.lev);
                    }
                    break;
                case 7:
                    if (c.get(Calendar.DAY_OF_MONTH) < 24) {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.lev));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.lev);
                    } else {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.deva));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.deva);
                    }
                    break;
                case 8:
                    if (c.get(Calendar.DAY_OF_MONTH) < 24) {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.deva));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.deva);
                    } else {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.vesi));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.vesi);
                    }
                    break;
                case 9:
                    if (c.get(Calendar.DAY_OF_MONTH) < 23) {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.vesi));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.vesi);
                    } else {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.skorpion));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.skorpion);
                    }
                    break;
                case 10:
                    if (c.get(Calendar.DAY_OF_MONTH) < 23) {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.skorpion));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.skorpion);
                    } else {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.strelets));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.strelets);
                    }
                    break;
                case 11:
                    // The later December branch shows kozerog, the same sign that month 0 shows
                    // below its cutoff of 21, so the sequence wraps across the end of the year.
                    if (c.get(Calendar.DAY_OF_MONTH) < 22) {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.strelets));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.strelets);
                    } else {
                        remoteViews.setTextViewText(R.id.widget_text, context.getString(R.string.kozerog));
                        remoteViews.setImageViewResource(R.id.widget_image, R.drawable.kozerog);
                    }
                    break;
                // Reached only when MONTH falls outside 0 to 11; Calendar defines UNDECIMBER,
                // value 12, for calendars with a thirteenth month. The widget then shows "No "
                // followed by the raw month number, with the icon image.
                default:
                    remoteViews.setTextViewText(R.id.widget_text, "No " + c.get(Calendar.MONTH));
                    remoteViews.setImageViewResource(R.id.widget_image, R.drawable.icon);
                    break;
            }

// Open the main screen on click
            Intent intent = new Intent(context, ZnakiZodiaka.class);

            // The request code 0 and an identical explicit intent give every widget the same
            // PendingIntent token, so all widgets launch ZnakiZodiaka in the same way.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    0, intent, 0);

            remoteViews.setOnClickPendingIntent(R.id.widget_view, pendingIntent);
            // A failure for one id is logged at debug level and the loop goes on to the next id,
            // so one widget that cannot be updated does not stop the others.
            try {
                appWidgetManager.updateAppWidget(widgetId, remoteViews);
            } catch (Exception e) {
                Log.d("DEBUG_TAG", "Failed to update widget", e);
            }
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);

    }

}
