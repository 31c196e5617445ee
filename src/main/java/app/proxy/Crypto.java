/*
 * Symmetric text cipher; decrypt reports unreadable input with CryptoException.
 */
package app.proxy;

/**
 * Turns a secret into stored text and back.
 */
public interface Crypto {
    String encrypt(String plainText);

    String decrypt(String cipherText) throws CryptoException;
}
