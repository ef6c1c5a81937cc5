package detail;

import android.view.View;

/**
 * Handler of the ticket editor's controls (fragment_ticket_detail): the three check boxes, the
 * start-date row, the number-of-draws field and the two buttons that add a grid or an extra.
 */
public interface DetailViewModel {
    void onTuesdayToggled(View view);

    void onFridayToggled(View view);

    void onNotificationToggled(View view);

    void onDatePickerClick(View view);

    /**
     * Called both when the number-of-draws field gains focus and when it loses it; hasFocus tells
     * which.
     */
    void onNumberFieldFocusChange(View view, boolean hasFocus);

    void onNewGridClick(View view);

    void onNewExtraClick(View view);
}
