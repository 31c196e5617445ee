package app.proxy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adds nothing of its own, so all behaviour comes from ViewWrapper.
 */
public final class BaseViewWrapper extends ViewWrapper {

	/**
	 * Create a new ViewWrapper wrapping <var>view</var>.
	 *
	 * @param view The wrapped view
	 */
	public BaseViewWrapper(Context context, ViewGroup parent, View view) {
		super(context, parent, view);
	}
}
