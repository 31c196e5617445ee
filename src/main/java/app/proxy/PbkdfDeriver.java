/*
 * Derives key bytes from a char secret with a PBKDF2-style loop over HMAC-SHA1, salted by
 * params.salt. deriveKey builds one MAC-sized block per block index and cuts the joined blocks to
 * the requested length. The HMAC is created on the first call and kept in the hmac field for later
 * calls.
 */
package app.proxy;

import java.security.InvalidKeyException;

import javax.crypto.spec.SecretKeySpec;

/**
 * PBKDF2 key derivation over HMAC-SHA1.
 */
public final class PbkdfDeriver {
	public HmacState hmac;
	public PbkdfParams params;

	public PbkdfDeriver(PbkdfParams params) {
		this.params = params;
		this.hmac = null;
	}

	/**
	 * Derives {@code keyLen} bytes from the secret, or one MAC length when
	 * {@code keyLen} is zero.
	 */
	public final byte[] deriveKey(char[] secret, int keyLen) {
		final byte[] password;
		byte[] key = null;
		int h;
		int d;
		int l;
		int t;
		byte[] s;
		byte[] initData = null;

		/* ----- Each char is truncated to its low byte ----- */

		password = new byte[secret.length];

		for (int i = 0; i < secret.length; i++) {
			password[i] = (byte) secret[i];
		}

		if (hmac == null) {
			hmac = new HmacState("HmacSHA1");
		}

		try {
			hmac.mac.init(new SecretKeySpec(password, hmac.algorithm));
		} catch (InvalidKeyException e) {
			throw new RuntimeException(e);
		}

		s = (params.salt != null) ? params.salt : new byte[0];
		d = (keyLen != 0) ? keyLen : hmac.macLength;
		h = hmac.macLength;

		// Block count rounds up. With d = 32 and h = 20, t = 2 and l = 12, so 40 bytes are built
		// and cut to 32 below; with d = 40, l = 20 and no cut happens.
		t = (d % h > 0) ? ((d / h) + 1) : (d / h);
		l = d - ((t - 1) * h);

		key = new byte[t * h];
		int offset = 0;

		for (int i = 1; i <= t; i++) {
			byte[] u = new byte[hmac.macLength];

			initData = new byte[s.length + 4];

			System.arraycopy(s, 0, initData, 0, s.length);
			// The block index is appended big-endian, so i = 1 adds 00 00 00 01 after the salt.
			initData[s.length + 0] = (byte) (i / (256 * 256 * 256));
			initData[s.length + 1] = (byte) (i / (256 * 256));
			initData[s.length + 2] = (byte) (i / (256));
			initData[s.length + 3] = (byte) (i);

			for (int j = 0; j < 1000; j++) {
				// Each round MACs the previous output and XORs it into u. The round count is fixed
				// at 1000 and is not read from params.
				initData = hmac.mac.doFinal(initData);

				for (int k = 0; k < u.length; k++) {
					u[k] = (byte) (u[k] ^ initData[k]);
				}
			}

			System.arraycopy(u, 0, key, offset, u.length);
			offset = offset + h;
		}

		if (l < h) {
			byte[] tmp = new byte[d];

			System.arraycopy(key, 0, tmp, 0, d);
			key = tmp;
		}

		return key;
	}

}
