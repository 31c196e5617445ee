/*
 * Encrypts and decrypts the stored PIN text with AES-128 in CBC mode under a key that is the same
 * for every instance on one device and package. The constructor derives the key once. encrypt puts
 * a fresh random IV in front of each ciphertext and Base64-encodes the whole, and decrypt checks
 * the decoded length before reversing those steps. Text written by one instance can be read by any
 * other instance on the same device.
 */
package app.proxy;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the PIN preference. The key is derived with PbkdfDeriver from this app's
 * package name and the device's ANDROID_ID, so the stored text is of no use on another device.
 * The stored text is Base64 of a random 16-byte IV followed by the AES/CBC ciphertext.
 */
public final class PasswordCrypto implements Crypto {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private final SecretKeySpec key;

    public PasswordCrypto(Context context) {
        String packageName = context.getPackageName();
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is replaced here, so the secret never ends in the text "null".
        String secret = packageName + ":" + (androidId == null ? "" : androidId);
        // The salt is the package name's UTF-8 bytes, the same value that starts the secret.
        PbkdfDeriver deriver = new PbkdfDeriver(new PbkdfParams(packageName.getBytes(StandardCharsets.UTF_8)));
        // 16 bytes, an AES-128 key.
        key = new SecretKeySpec(deriver.deriveKey(secret.toCharArray(), 16), "AES");
    }

    @Override
    public String encrypt(String plainText) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new random IV on every call makes the same PIN encrypt to different text each
            // time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            // Size example: a 4-digit PIN is 4 bytes, padded to one 16-byte block, so out is 32
            // bytes and the Base64 text is 44 characters.
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // AES/CBC/PKCS5Padding is always available, so this is not expected.
            throw new RuntimeException(e);
        }
    }

    @Override
    public String decrypt(String cipherText) throws CryptoException {
        if (TextUtils.isEmpty(cipherText)) {
            throw new CryptoException("Nothing to decrypt");
        }
        final byte[] in;
        try {
            in = Base64.decode(cipherText, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new CryptoException("Not Base64 text", e);
        }
        // At least the IV and one cipher block.
        if (in.length < IV_LENGTH * 2 || in.length % IV_LENGTH != 0) {
            // For example, 40 decoded bytes fail because they are not a multiple of 16, and 16
            // bytes fail because they hold only the IV.
            throw new CryptoException("Malformed encrypted text");
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The first 16 bytes are the IV, and the rest is ciphertext.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            // A padding failure, such as from text made under another device's key, is reported
            // here as CryptoException.
            throw new CryptoException("Cannot decrypt", e);
        }
    }
}
