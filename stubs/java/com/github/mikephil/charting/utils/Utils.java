// Stand-in for MPAndroidChart (not served by any registry): the few chart utilities the app and charts use.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public abstract class Utils {

    private static DisplayMetrics mMetrics;
    private static final Rect mCalcTextSizeRect = new Rect();
    private static final ValueFormatter mDefaultValueFormatter = new ValueFormatter() {
        private final DecimalFormat format = new DecimalFormat("###,###,###,##0.0");

        @Override
        public String getFormattedValue(float value) {
            return format.format(value);
        }
    };

    public static void init(Context context) {
        if (context != null) {
            mMetrics = context.getResources().getDisplayMetrics();
        }
    }

    private static DisplayMetrics metrics() {
        if (mMetrics != null) {
            return mMetrics;
        }
        try {
            return Resources.getSystem().getDisplayMetrics();
        } catch (RuntimeException | LinkageError e) {
            // no Android runtime: values stay in dp
            return null;
        }
    }

    public static float convertDpToPixel(float dp) {
        DisplayMetrics metrics = metrics();
        return metrics == null ? dp : dp * metrics.density;
    }

    public static float convertPixelsToDp(float px) {
        DisplayMetrics metrics = metrics();
        return metrics == null ? px : px / metrics.density;
    }

    public static int calcTextWidth(Paint paint, String demoText) {
        return (int) paint.measureText(demoText);
    }

    public static int calcTextHeight(Paint paint, String demoText) {
        mCalcTextSizeRect.set(0, 0, 0, 0);
        paint.getTextBounds(demoText, 0, demoText.length(), mCalcTextSizeRect);
        return mCalcTextSizeRect.height();
    }

    public static ValueFormatter getDefaultValueFormatter() {
        return mDefaultValueFormatter;
    }

    /**
     * Rounds the number to digitCount decimals; the decimal mark is ',' and, when separateThousands
     * is set, thousands are parted with '.' (the library's default marks).
     */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        return formatNumber(number, digitCount, separateThousands, '.');
    }

    public static String formatNumber(float number, int digitCount, boolean separateThousands, char separateChar) {
        BigDecimal rounded = new BigDecimal(Float.toString(number)).setScale(Math.max(0, digitCount), RoundingMode.HALF_UP);
        boolean negative = rounded.signum() < 0;
        String plain = rounded.abs().toPlainString();
        String whole = plain;
        String decimals = "";
        int dot = plain.indexOf('.');
        if (dot >= 0) {
            whole = plain.substring(0, dot);
            decimals = plain.substring(dot + 1);
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < whole.length(); i++) {
            if (separateThousands && i > 0 && (whole.length() - i) % 3 == 0) {
                out.append(separateChar);
            }
            out.append(whole.charAt(i));
        }
        if (!decimals.isEmpty()) {
            out.append(',').append(decimals);
        }
        if (negative && rounded.signum() != 0) {
            out.insert(0, '-');
        }
        return out.toString();
    }

    public static float roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
            return 0;
        }
        final float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        final int pw = 1 - (int) d;
        final float magnitude = (float) Math.pow(10, pw);
        final long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    public static int getDecimals(float number) {
        float i = roundToNextSignificant(number);
        if (Float.isInfinite(i) || i == 0) {
            return 0;
        }
        return (int) Math.ceil(-Math.log10(i)) + 2;
    }

    public static double nextUp(double d) {
        return d == Double.POSITIVE_INFINITY ? d : Math.nextUp(d);
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
