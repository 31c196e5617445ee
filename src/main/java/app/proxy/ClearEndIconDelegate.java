/*
 * End-icon delegate built with mode 0 whose reset removes the layout's end-icon click listener,
 * drawable and content description.
 */
package app.proxy;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearEndIconDelegate extends EndIconDelegate {
	@Override
	public final void reset() {
		textInputLayout.setEndIconOnClickListener(null);
		textInputLayout.setEndIconDrawable(null);
		textInputLayout.setEndIconContentDescription(null);
	}

	public ClearEndIconDelegate(@NonNull TextInputLayout textInputLayout) {
		super(textInputLayout, 0);
	}
}
