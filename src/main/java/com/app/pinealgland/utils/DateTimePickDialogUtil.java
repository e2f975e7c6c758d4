/*
 * Builds and shows a dialog holding a date picker above a 24-hour time picker, both preset to now.
 * The confirm handler reads both pickers into one Calendar and rejects past times unless they are
 * allowed. It then writes the text and tag into the target field and posts the event, in that
 * order, so the field's tag is already set when the event goes out.
 */
package com.app.pinealgland.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * A date-and-time picker that writes the chosen time into an EditText as "yyyy年MM月dd日 HH:mm"
 * and keeps it (Unix seconds, as a String) in the field's tag; the same time is posted on the
 * EventBus as {"action": "action_time", "value": seconds}.
 */
public class DateTimePickDialogUtil {
    public static final String FORMAT = "yyyy年MM月dd日 HH:mm";

    private final Activity activity;

    public DateTimePickDialogUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the picker. Unless anyTime is set, a time in the past is refused with a toast.
     */
    public AlertDialog dateTimePicKDialog(final EditText target, final boolean anyTime) {
        final Calendar calendar = Calendar.getInstance();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(activity);
        // DatePicker months are 0-based like Calendar's, so the values pass through unchanged both
        // here and when read back.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        final TimePicker timePicker = new TimePicker(activity);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        layout.addView(datePicker);
        layout.addView(timePicker);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("选择时间")
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                        // Seconds and milliseconds are zeroed, so the tag is always a whole
                        // minute; a pick of 14:30, for example, gives a value divisible by 60.
                        picked.set(Calendar.MILLISECOND, 0);
                        // The check is against the exact current instant: at 14:30:20, choosing
                        // 14:30 gives 14:30:00 and is refused. The dialog still closes as with any
                        // button click, so the user must open it again.
                        if (!anyTime && picked.getTimeInMillis() < System.currentTimeMillis()) {
                            Toast.makeText(activity, "请选择以后的时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        target.setText(new SimpleDateFormat(FORMAT, Locale.CHINA).format(picked.getTime()));
                        target.setTag(String.valueOf(picked.getTimeInMillis() / 1000L));
                        Map<String, String> event = new HashMap<>();
                        event.put("action", "action_time");
                        event.put("value", String.valueOf(picked.getTimeInMillis() / 1000L));
                        EventBus.getDefault().post(event);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        // The dialog is returned already shown, so callers need not call show.
        dialog.show();
        return dialog;
    }
}
