/*
 * Lets the keyboard confirm an edit-text preference's dialog. An Enter key event or the IME Done
 * action counts as pressing the positive button, and the dialog is then closed.
 */
package app.proxy;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welbenix.android.taximeterproxyservice.settings.CustomEditTextPreference;

/**
 * Слушатель действия "выполнить" (когда пользователь закончил редактировать значение).
 */
public final class EditorDoneActionListener implements TextView.OnEditorActionListener {
    public final CustomEditTextPreference preference;

    public EditorDoneActionListener(CustomEditTextPreference preference) {
        this.preference = preference;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // The event is null when an IME action triggers the listener, so the key code is checked
        // only when an event exists.
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                || actionId == EditorInfo.IME_ACTION_DONE) {
            // The positive click runs before dismissal so the preference takes the value as
            // confirmed; returning true consumes the action.
            preference.onClick(preference.getDialog(), DialogInterface.BUTTON_POSITIVE);
            preference.getDialog().dismiss();
            handled = true;
        }
        return handled;
    }
}
