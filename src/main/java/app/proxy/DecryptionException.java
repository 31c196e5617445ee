/*
 * Checked exception carrying an int code; the one-argument constructor delegates with code 0.
 */
package app.proxy;

/**
 * Decrypting an archive entry failed; code tells why, 0 when not given.
 */
public class DecryptionException extends Exception {
	public final int code;

	public DecryptionException(String message) {
		this(message, 0);
	}

	public DecryptionException(String message, int code) {
		super(message);
		this.code = code;
	}
}
