package app.proxy;

/**
 * The credentials a request authenticates with.
 */
public final class AuthConfig {
}
