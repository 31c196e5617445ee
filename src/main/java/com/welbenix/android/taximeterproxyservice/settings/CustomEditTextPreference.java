/*
 * An EditTextPreference that clamps its text to optional numeric bounds from XML and renders its
 * summary from a template in which '?' stands for the current value. onBindView keeps the first
 * summary as the template and finds the summary view. setText clamps, stores and then refreshes
 * that view. updateSummary masks the value for password input types and for
 * PasswordEditTextPreference. The dialog's editor gets a Done action handled by
 * EditorDoneActionListener.
 */
package com.welbenix.android.taximeterproxyservice.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.EditTextPreference;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.welbenix.android.taximeterproxyservice.R;

import app.proxy.EditorDoneActionListener;
import app.proxy.PackageChecker;

public class CustomEditTextPreference extends EditTextPreference {
	/**
	 * Read from the styleable attributes only in the two-argument constructor; the other
	 * constructors leave both bounds null, so setText clamps nothing.
	 */
	public String minValue;
	public String maxValue;
  	/**
  	 * Without a '?', updateSummary leaves the summary view unchanged.
  	 */
  	public String summaryTemplate;
  	public TextView summaryView;

    public CustomEditTextPreference(Context context) {
		super(context);
	}

	public CustomEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

    public CustomEditTextPreference(Context context, AttributeSet attrs) {
          super(context, attrs);
          TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomEditTextPreference);
          minValue = a.getString(R.styleable.CustomEditTextPreference_minValue);
          maxValue = a.getString(R.styleable.CustomEditTextPreference_maxValue);
          a.recycle();
    }
    
    
    private void updateSummary() {
    	final String text = getText();
    	final int inputType = getEditText().getInputType();
    	String updatedValue = text;
    	// The second test is needed because the visible-password bits contain the password bits:
    	// 0x81 is masked, but 0x91 (visible password) is not.
    	if (((inputType & InputType.TYPE_TEXT_VARIATION_PASSWORD) == InputType.TYPE_TEXT_VARIATION_PASSWORD 
    			&& (inputType & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) 
    			|| this instanceof PasswordEditTextPreference) {
        	// password
        	if (!TextUtils.isEmpty(updatedValue)) {
        		// A fixed eight-bullet mask hides both the value and its length, and an empty
        		// value stays empty.
        		updatedValue = "\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022";
        	}
    	}
    	if (summaryTemplate != null && summaryTemplate.indexOf('?') > -1) {
	    	if (this.summaryView != null) {
	    		// ? placeholder
	    		this.summaryView.setText(summaryTemplate.replace("?", (updatedValue == null) ? "" : updatedValue));
	    	}
    	}
    }

    @Override
	public void onAddEditTextToDialogView(final View dialogView, final EditText editText) {
		super.onAddEditTextToDialogView(dialogView, editText);
	    // Adds a Done action and stops the keyboard from switching to full-screen extract editing.
	    editText.setImeOptions(editText.getImeOptions() | EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_FULLSCREEN);
		editText.setOnEditorActionListener(new EditorDoneActionListener(this));
        editText.requestFocus();
	}

	@Override
    public void onBindView(View view) {
    	super.onBindView(view);
    	final CharSequence summary = getSummary();
    	if (summary != null && summaryTemplate == null) {
    		// keep the summary defined in the XML as template
    		summaryTemplate = summary.toString();
    	}
    	summaryView = view.findViewById(android.R.id.summary);
		// The summary view is looked up on every bind because each bind may supply a different row
		// view.
		updateSummary();
    }
    
	@Override
	public void setText(String text) {
		// A value below the parsed minimum is replaced by the minimum string, for example "0"
		// becomes "1" when minValue is "1", and the maximum is then applied the same way.
		if (minValue != null && PackageChecker.parseInt(text, 0) < PackageChecker.parseInt(minValue, 0)) {
			text = minValue;
		}
		if (maxValue != null && PackageChecker.parseInt(text, 0) > PackageChecker.parseInt(maxValue, 0)) {
			text = maxValue;
		}
		super.setText(text);
		// Runs after super.setText so the summary shows the stored, clamped value.
		updateSummary();
	}
}
