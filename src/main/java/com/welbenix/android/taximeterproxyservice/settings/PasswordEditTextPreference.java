/*
 * Stores this preference's password encrypted with PasswordCrypto and shows it in plain form only
 * inside the edit dialog. Opening the dialog decrypts the stored text into the field. Confirming
 * encrypts what was typed and saves it through setText, whose summary the parent masks.
 */
package com.welbenix.android.taximeterproxyservice.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.proxy.CryptoException;
import app.proxy.PasswordCrypto;

public final class PasswordEditTextPreference extends CustomEditTextPreference {

    private final PasswordCrypto crypto;

    public PasswordEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        crypto = new PasswordCrypto(context);
    }

    public PasswordEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        crypto = new PasswordCrypto(context);
    }

    public PasswordEditTextPreference(Context context) {
        super(context);
        crypto = new PasswordCrypto(context);
    }

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);

        try {
            // On a decryption failure, the field keeps the stored text that super.onBindDialogView
            // put there; on success, selectAll lets typing replace the whole password.
            final String password = crypto.decrypt(getText());
            getEditText().setText(password);
            getEditText().selectAll();
        } catch (CryptoException e) {
            // ignore decryption error
        }
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            // empty password: skip encryption
            String password = getEditText().getText().toString();
            String encryptedPassword = password.length() > 0 ? crypto.encrypt(password) : password;
            // Change listeners receive the encrypted form, and a false return discards the edit;
            // the parent's dialog-closed handling is never called.
            if (callChangeListener(encryptedPassword)) {
                setText(encryptedPassword);
            }
        }
    }
}
