/*
 * Generic source of an iterator over items of type T.
 */
package app.proxy;

import java.util.Iterator;

public interface ItemIterable<T> {
	Iterator<T> iterator();
}
