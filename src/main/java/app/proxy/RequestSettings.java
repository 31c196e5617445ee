/*
 * A mutable bundle of request connection settings. clone returns a shallow copy.
 */
package app.proxy;

public final class RequestSettings implements Cloneable {
    public String host;
    public boolean useTls;
    public SslSettings sslSettings;
    public String token;
    public ProxyConfig proxyConfig;
    public AuthConfig authConfig;
    public CookieStorage cookieStore;
    public boolean verified;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies the field values, so the referenced objects stay shared.
        return super.clone();
    }
}
