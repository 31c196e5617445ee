package app.proxy;

/**
 * The HTTP proxy a request goes through.
 */
public final class ProxyConfig {
}
