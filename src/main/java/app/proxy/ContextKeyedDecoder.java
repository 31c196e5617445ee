package app.proxy;

/**
 * Decodes strings with a key built from the calling class and method names.
 */
public final class ContextKeyedDecoder {
	public static String decode(Object encoded) {
		int index;
		int keyIndex;
		char[] chars;
		// Key from the caller's stack frame
		final StackTraceElement caller = new LinkageError().getStackTrace()[1];
		final String key = caller.getClassName() + caller.getMethodName(), text = (String) encoded;
		final int lastKeyIndex = key.length() - 1;
		chars = text.toCharArray();
		keyIndex = lastKeyIndex;
		index = chars.length - 1;
				
		// Walks from the end two chars at a time. Each key char is applied to a pair with
		// different constants, and the key wraps around when exhausted.
		while (index >= 0) {
			chars[index] = (char) (text.charAt(index) ^ key.charAt(keyIndex) ^ 28);
			if (index < 1) break;
			chars[index - 1] = (char) (text.charAt(index - 1) ^ key.charAt(keyIndex) ^ 24);
			keyIndex--;
			index -= 2;
			if (keyIndex < 0) keyIndex = lastKeyIndex;
		}
		return new String(chars);
	}
}
