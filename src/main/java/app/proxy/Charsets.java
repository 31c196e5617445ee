/*
 * Utility for resolving charsets: the constant fields are fixed charsets (all marked deprecated),
 * and the two methods substitute the JVM default charset when the caller passes null.
 */
package app.proxy;

import java.nio.charset.Charset;

public final class Charsets {
    @Deprecated
    public static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");
    @Deprecated
    public static final Charset US_ASCII = Charset.forName("US-ASCII");
    @Deprecated
    public static final Charset UTF_16BE = Charset.forName("UTF-16BE");
    @Deprecated
    public static final Charset UTF_16LE = Charset.forName("UTF-16LE");
    @Deprecated
    public static final Charset UTF_16 = Charset.forName("UTF-16");
    @Deprecated
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Returns the argument unchanged unless it is null, in which case the platform default from
     * Charset.defaultCharset() is used.
     */
    public static Charset orDefault(Charset charset) {
        return charset == null ? Charset.defaultCharset() : charset;
    }

    public static Charset forNameOrDefault(String charsetName) {
        Charset charset;
        if (charsetName == null) {
            charset = Charset.defaultCharset();
        } else {
            // Non-null names go straight to Charset.forName, so an invalid or unsupported name
            // throws rather than falling back to the default.
            charset = Charset.forName(charsetName);
        }
        return charset;
    }
}
