package app.proxy;

/**
 * The TLS settings of a request.
 */
public final class SslSettings {
}
