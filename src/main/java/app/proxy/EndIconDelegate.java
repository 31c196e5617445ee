/*
 * Abstract base for end-icon behaviours. It holds the TextInputLayout to configure and the icon
 * resource, both fixed at construction, and subclasses implement reset.
 */
package app.proxy;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Sets up the end icon of a {@link TextInputLayout}; customEndIcon is the icon's drawable resource,
 * or 0 for none.
 */
public abstract class EndIconDelegate {
	@NonNull public final TextInputLayout textInputLayout;
	@DrawableRes public final int customEndIcon;

	public EndIconDelegate(@NonNull TextInputLayout textInputLayout, @DrawableRes int customEndIcon) {
		this.textInputLayout = textInputLayout;
		this.customEndIcon = customEndIcon;
	}

	/**
	 * Undoes what the delegate set on the layout.
	 */
	public abstract void reset();
}
