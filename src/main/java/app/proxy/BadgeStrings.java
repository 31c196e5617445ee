/*
 * Holds one integer constant, referenced elsewhere by this field name.
 */
package app.proxy;

public final class BadgeStrings {

    public static final int mtrl_badge_content_description = 2131689472;
}
