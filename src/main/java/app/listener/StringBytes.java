/*
 * Converts a mood string to bytes in the platform default charset after shortening long input.
 */
package app.listener;

public class StringBytes {

    public static byte[] toBytesTruncated (String mood) {

        if (mood.length() > 10) {
            mood = mood.substring(0, 11);
        }
        return mood.getBytes();
    }
}
