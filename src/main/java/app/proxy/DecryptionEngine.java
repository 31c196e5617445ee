package app.proxy;

/**
 * The key state that decrypts an archive entry.
 */
public final class DecryptionEngine {
}
