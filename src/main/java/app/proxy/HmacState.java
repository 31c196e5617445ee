/*
 * Creates the Mac once and caches its algorithm and output length; an unknown algorithm name turns
 * the checked NoSuchAlgorithmException into an unchecked RuntimeException.
 */
package app.proxy;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;

/**
 * A Mac of the named algorithm with its output length, used by PbkdfDeriver.
 */
public final class HmacState {
    public final Mac mac;
    public final String algorithm;
    public final int macLength;

    public HmacState(String algorithm) {
        try {
            this.mac = Mac.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        this.algorithm = algorithm;
        this.macLength = mac.getMacLength();
    }
}
