package app.proxy;

/**
 * A {@link Provider} implementation holding another {@link Provider}
 * instance.
 * 
 * @see Provider
 */
public final class DelegatingProvider<T> implements Provider<T> {
	public final Provider<T> delegate;

	/**
	 * The parameter is a raw Provider, so its type argument is not checked here.
	 */
	public DelegatingProvider(Provider delegate) {
		this.delegate = delegate;
	}
}
