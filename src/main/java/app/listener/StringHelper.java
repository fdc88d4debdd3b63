/*
 * Small stateless helpers: building a date string from two-digit parts, parsing and printing hex
 * bytes, regex checks on user input, and a per-emotion RGB table whose two-digit hex values suit
 * parseHex.
 */
package app.listener;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class StringHelper {

    public static String formatDate(String y, String m, String d) {
        // Assumes a two-digit year in the 2000s; y "07", m "11", d "30" yield "2007-11-30", with
        // no padding or checks added.
        return "20" + y + "-" + m + "-" + d;
    }

    public static int parseHex(String hex) {
        // Throws NumberFormatException on empty or non-hex text.
        return Integer.parseInt(hex, 16);
    }

    // Adds the high byte (times 256) to the parsed low byte when it is non-zero
    public static int parseHexWithShift(int highByte, String lowByteHex) {
        // e.g. highByte 1 and low "2A" give 42 + 256 = 298.
        return highByte == 0 ? parseHex(lowByteHex) : parseHex(lowByteHex) + (highByte * 256);
    }

    public static boolean containsDigit(String s) {
        Pattern containsDigit = Pattern.compile("(.)*(\\d)(.)*");
        return containsDigit.matcher(s).matches();
    }

    public static boolean isValidEmail(String s) {
        // The top-level domain must be 2 to 4 letters, so ".info" passes but ".museum" does not.
        return s.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
    }

    public static boolean isWithinLimit(double d) {
        // Inclusive: exactly 1500.00 is within the limit.
        return d <= 1500.00d;
    }

    public static boolean isLettersOnly(String s) {
        // ASCII letters and spaces only, with at least one character; a string of only spaces
        // passes.
        return s.matches("[ a-zA-Z]+");
    }

    public static boolean isStrongPassword(String s) {
        // Needs 8 or more characters with an uppercase letter, a lowercase letter, a digit and one
        // of #?!@$%^&*-.
        return s.matches("^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])(?=.*?[#?!@$%^&*-]).{8,}$");
    }

    public static boolean isAlphanumericSafe(String s) {
        // The * quantifier lets an empty string match.
        return s.matches("^[A-Za-z0-9._-]*$");
    }

    public static Map<String, String> colorForEmotion(String emo) {
        Map<String, String> color = new HashMap<>();

        // Keys are matched case-sensitively; each call returns a new map, and unknown emotions get
        // FF, FF, F1.
        switch (emo) {
            case "happy":
                color.put("r", "66");
                color.put("g", "FF");
                color.put("b", "B2");
                break;
            case "excitement":
                color.put("r", "33");
                color.put("g", "99");
                color.put("b", "FF");
                break;
            case "tense":
                color.put("r", "FF");
                color.put("g", "11");
                color.put("b", "11");
                break;
            case "anxious":
                color.put("r", "66");
                color.put("g", "00");
                color.put("b", "00");
                break;
            case "sad":
                color.put("r", "CC");
                color.put("g", "00");
                color.put("b", "00");
                break;
            case "unpleasant":
                color.put("r", "FF");
                color.put("g", "45");
                color.put("b", "00");
                break;
            case "zen":
                color.put("r", "FF");
                color.put("g", "FF");
                color.put("b", "FF");
                break;
            case "calm":
                color.put("r", "FF");
                color.put("g", "80");
                color.put("b", "00");
                break;
            case "challenged":
                color.put("r", "7F");
                color.put("g", "00");
                color.put("b", "FF");
                break;
            case "confused":
                color.put("r", "FF");
                color.put("g", "00");
                color.put("b", "7F");
                break;
            case "pleasant":
                color.put("r", "80");
                color.put("g", "FF");
                color.put("b", "00");
                break;
            default:
                color.put("r", "FF");
                color.put("g", "FF");
                color.put("b", "F1");
                break;
        }
        return color;
    }

    public static String toHexByte(byte by) {
        StringBuilder sb = new StringBuilder();

        // Masking with 0xFF treats the byte as unsigned, so (byte) -1 gives "ff"; values below 16
        // get a leading zero, e.g. 10 gives "0a".
        String hexByte = Integer.toHexString(by & 0xFF);

        if (hexByte.length() < 2) sb.append(0);
        sb.append(hexByte);

        return sb.toString();
    }

    public static byte parseHexByte(String by) {

        // Null or empty input yields 0; the cast keeps the low 8 bits, so "FF" gives -1 and "1FF"
        // also gives -1.
        if (TextUtils.isEmpty(by)) return 0x00;
        else return (byte) Integer.parseInt(by, 16);
    }
}
