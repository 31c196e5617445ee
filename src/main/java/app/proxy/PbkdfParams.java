/*
 * Holds the salt handed to PbkdfDeriver, stored as the array that was given.
 */
package app.proxy;

/**
 * Parameters of PbkdfDeriver.
 */
public final class PbkdfParams {
    /** Salt bytes; null is read as an empty salt. */
    public byte[] salt;

    public PbkdfParams(byte[] salt) {
        this.salt = salt;
    }
}
