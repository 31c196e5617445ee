package app.proxy;

import android.view.View;

public final class DatePickerToggleListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.d picker;

    @Override
    public void onClick(View view) {
        // The order is kept: set ʾ's enabled state, toggle ʼॱ, pass the toggled ʼॱ to ʻ, then call
        // ˏ.
        com.google.android.material.datepicker.d datePicker = this.picker;
        datePicker.ʾ.setEnabled(this.picker.ॱ().ᐝ());
        datePicker = this.picker;
        datePicker.ʼॱ.toggle();
        com.google.android.material.datepicker.d current = this.picker;
        current.ʻ(current.ʼॱ);
        this.picker.ˏ();
    }

    public DatePickerToggleListener(com.google.android.material.datepicker.d picker) {
        this.picker = picker;
    }
}
