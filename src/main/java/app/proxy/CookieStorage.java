package app.proxy;

/**
 * Keeps the cookies of requests.
 */
public final class CookieStorage {
}
