package ui.datepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import org.joda.time.LocalDate;

import org.greenrobot.eventbus.EventBus;

/**
 * Dialog fragment that shows a system date picker and posts the chosen date as a DateSelectedEvent
 * on the default EventBus.
 */
public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    /**
     * Inclusive on both ends, so min equal to max matches a single API level.
     */
    private static boolean isSdkInRange(int min, int max) {
        int sdk = Build.VERSION.SDK_INT;
        return sdk >= min && sdk <= max;
    }

    // Samsung devices on API 21-22 get a Holo themed picker dialog
    private static boolean needsSamsungWorkaround() {
        return Build.MANUFACTURER.equalsIgnoreCase("samsung") && isSdkInRange(Build.VERSION_CODES.LOLLIPOP, Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * Falls back to today until setArguments receives the argument bundle.
     */
    private LocalDate selectedDate = LocalDate.now();

    public static DatePickerFragment newInstance() {
        return newInstanceForDate(new LocalDate());
    }

    public static DatePickerFragment newInstanceForDate(LocalDate date) {
        Bundle b = new Bundle();
        // The date travels as epoch millis of local midnight, and the LocalDate constructor in setArguments
        // reads it back as the same day.
        b.putLong("dateBundle", date.toDateTimeAtStartOfDay().getMillis());
        DatePickerFragment picker = new DatePickerFragment();
        picker.setArguments(b);

        return picker;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        if (args != null) {
            // A bundle without "dateBundle" falls back to today's midnight, the same as a null
            // bundle.
            long dateAsMillis = args.getLong("dateBundle", new LocalDate().toDateTimeAtStartOfDay().getMillis());
            this.selectedDate = new LocalDate(dateAsMillis);
        } else {
            this.selectedDate = LocalDate.now();
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based and Joda's is one-based, so 0 (January) becomes 1. The
        // event carries the tag as its key to tell callers apart.
        EventBus.getDefault().post(new DateSelectedEvent(new LocalDate(year, month + 1, dayOfMonth), this.getTag()));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context dialogContext = this.requireActivity();

        // On affected devices the default context is replaced by a Holo light dialog theme wrapped
        // around the activity.
        if (needsSamsungWorkaround()) {
            FragmentActivity parent = this.requireActivity();
            dialogContext = new ContextThemeWrapper(parent, android.R.style.Theme_Holo_Light_Dialog);
        }
        // The dialog needs a context, so a fragment without one fails here rather than inside the
        // dialog constructor.
        Objects.requireNonNull(dialogContext);

        int year = this.selectedDate.getYear();
        // Joda months run from 1 to 12 and DatePickerDialog months from 0 to 11, so March (3) is
        // passed as 2.
        int month = this.selectedDate.getMonthOfYear() - 1;
        int day = this.selectedDate.getDayOfMonth();

        DatePickerDialog dialog = new DatePickerDialog(dialogContext, this, year, month, day);

        // Under the workaround the title is blanked and the date is set again after construction.
        if (needsSamsungWorkaround()) {
            dialog.setTitle("");
            dialog.updateDate(this.selectedDate.getYear(), this.selectedDate.getMonthOfYear() - 1, this.selectedDate.getDayOfMonth());
        }

        return dialog;
    }
}
