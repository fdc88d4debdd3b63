/*
 * One dimension resource id, held as a compile-time int constant.
 */
package app.resid;

public final class DimenIds
{
    public static final int dimenId = 2131166021;
}
