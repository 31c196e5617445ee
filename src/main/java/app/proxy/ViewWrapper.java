/*
 * Abstract base that stores a view together with the context and parent it belongs to, in final
 * fields set once by the constructor for subclasses to read.
 */
package app.proxy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps a view together with its context and its parent.
 */
public abstract class ViewWrapper {
	public final Context context;
	public final ViewGroup parent;
	public final View view;

	/**
	 * Create a new ViewWrapper wrapping <var>view</var>.
	 *
	 * @param view The wrapped view
	 */
	public ViewWrapper(Context context, ViewGroup parent, View view) {
		// No argument is checked, so a null is stored as given.
		this.context = context;
		this.parent = parent;
		this.view = view;
	}
}
