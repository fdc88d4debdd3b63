/*
 * One string resource id, kept as a compile-time int constant.
 */
package app.resid;

public final class StringIds
{
    public static final int stringId = 2131886275;
}
