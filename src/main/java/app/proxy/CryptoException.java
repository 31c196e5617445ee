/*
 * Checked exception for decrypt failures, with an optional cause to wrap the underlying error.
 */
package app.proxy;

/**
 * Stored text that cannot be decrypted: empty, malformed, or made with another key.
 */
public final class CryptoException extends Exception {
    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
