/*
 * Four color resource ids as compile-time int constants, which javac copies into each caller.
 */
package app.resid;

public final class ColorIds
{
    public static final int firstColorId = 2131099711;

    public static final int secondColorId = 2131099712;

    public static final int thirdColorId = 2131099713;


    public static final int fourthColorId = 2131099714;
}
