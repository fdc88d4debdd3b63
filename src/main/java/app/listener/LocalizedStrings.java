/*
 * Builds user-facing text from string resources and picks the word order from the app's current
 * locale: Japanese puts names, times and amounts before the fixed phrase, other locales after it.
 * Key lookups lower-case their input and map mood, activity and title keys to resource ids, which
 * the message builders resolve through the application instance.
 */
package app.listener;

import com.td.upmood.AppController;
import com.td.upmood.R;

import java.util.Locale;

public final class LocalizedStrings {

    /**
     * e.g. key "eur" with amount "12" gives "eur12" under Japanese and "12 eur" elsewhere; only
     * "usd" is replaced by a resource.
     */
    public static String joinLocalized(String currencyKey, String totalAmount) {

        Locale current = AppController.getInstance().getResources().getConfiguration().locale;

        String currencyType = currencyName(currencyKey);

        // Locale.equals needs an exact match, so only the plain ja and ja_JP locales take this
        // branch; ja with any other country or variant gets the default order.
        if (current.equals(Locale.JAPANESE) || current.equals(Locale.JAPAN)) {
            return currencyType + totalAmount;
        }
        else {
            return totalAmount + " " + currencyType;
        }
    }

    /**
     * The match is case-sensitive and currencyKey must be non-null, since switching on a null
     * String throws NullPointerException; "USD" passes through unchanged.
     */
    private static String currencyName(String currencyKey) {

        switch (currencyKey) {

            case "usd":
            return AppController.getInstance().getString(R.string.dollar);

            default: return currencyKey;
        }
    }

    /**
     * Input is lower-cased first, so "Happy" and "HAPPY" both match; several keys share labels,
     * such as moderate with normal and severe with high. Null and unknown keys fall back to
     * line_space.
     */
    public static int moodLabelRes(String key) {
        if (key == null) return R.string.line_space;
        switch (key.toLowerCase()) {
            case "normal": return R.string.normal;
            case "loading": return R.string.loading;
            case "regular": return R.string.regular;
            case "low": return R.string.low;
            case "moderate": return R.string.normal;
            case "high": return R.string.high;
            case "gummy bear": return R.string.gummy_bear;
            case "cloud": return R.string.cloud;
            case "severe": return R.string.high;
            case "zen": return R.string.zen;
            case "excitement": return R.string.excitement;
            case "calm": return R.string.calm;
            case "challenged": return R.string.challenged;
            case "pleasant": return R.string.pleasant;
            case "unpleasant": return R.string.unpleasant;
            case "mild": return R.string.mild;
            case "happy": return R.string.happy;
            case "tense": return R.string.tense;
            case "anxious": return R.string.anxious;
            case "sad": return R.string.sad;
            case "confused": return R.string.confused;
            case "male": return R.string.male;
            case "female": return R.string.female;
            default: return R.string.line_space;
        }
    }

    /**
     * The label is appended directly after you_are_feeling, so any separating space must come from
     * that resource.
     */
    public static String youAreFeelingText(String mood) {

        String moodLabel = AppController.getInstance().getString(LocalizedStrings.moodLabelRes(mood));
        return AppController.getInstance().getString(R.string.you_are_feeling) + moodLabel;
    }

    /**
     * Null gives line_space, but an unmatched name gives 0, which is not a resource id, so callers
     * must check for 0 before resolving the result.
     */
    public static int activityNameRes(String activity)
    {
        if (activity == null) return R.string.line_space;
        switch (activity.toLowerCase()) {
            case "working": return R.string.working;
            case "meditation": return R.string.meditation;
            case "sleep": return R.string.sleep;
            case "fitness": return R.string.fitness;
            case "yoga": return R.string.yoga;
            case "dining": return R.string.dining;
            case "gaming": return R.string.gaming;
            case "party": return R.string.party;
            case "casual chill": return R.string.casual_chill;
            case "creating": return R.string.creating;
            case "road trip": return R.string.road_trip;
            default: return 0;
        }
    }

    /**
     * Only focus, flow, rest and sleep are recognised, case-insensitively; everything else,
     * including null, yields line_space.
     */
    public static int activityTitleRes(String activity) {
        if (activity == null) return R.string.line_space;
        switch (activity.toLowerCase()) {
            case "focus": return R.string.focus;
            case "flow": return R.string.flow;
            case "rest": return R.string.rest;
            case "sleep": return R.string.sleep;
            default: return R.string.line_space;
        }
    }

    /**
     * Japanese wraps the mood label between two resource fragments; other locales append it to a
     * single prefix with no added space.
     */
    public static String mostlyFeelingMessage(String mood) {
        Locale current = AppController.getInstance().getResources().getConfiguration().locale;
        String moodLabel = AppController.getInstance().getString(LocalizedStrings.moodLabelRes(mood));
        StringBuilder message = new StringBuilder();

        if (current.equals(Locale.JAPANESE) || current.equals(Locale.JAPAN)) {
            message.append(AppController.getInstance().getString(R.string.you_were_mostly_jap_1));
            message.append(moodLabel);
            message.append(AppController.getInstance().getString(R.string.you_were_mostly_jap_2));
        }
        else {
            message.append(AppController.getInstance().getString(R.string.you_were_mostly));
            message.append(moodLabel);
        }

        return message.toString();
    }

    public static String removedMessage(String name) {
        Locale current = AppController.getInstance().getResources().getConfiguration().locale;
        StringBuilder message = new StringBuilder();

        // Japanese places the name before you_removed with no separator; other locales put it
        // after, joined by one space.
        if (current.equals(Locale.JAPANESE) || current.equals(Locale.JAPAN)) {
            message.append(name);
            message.append(AppController.getInstance().getString(R.string.you_removed));
        }
        else {
            message.append(AppController.getInstance().getString(R.string.you_removed));
            message.append(" ");
            message.append(name);
        }
        return message.toString();
    }

    public static String sessionEndsMessage(String time) {
        Locale current = AppController.getInstance().getResources().getConfiguration().locale;
        StringBuilder message = new StringBuilder();

        // Japanese surrounds the time with two fragments; elsewhere the time follows
        // session_ends_at after a space.
        if (current.equals(Locale.JAPANESE) || current.equals(Locale.JAPAN)) {
            message.append(AppController.getInstance().getString(R.string.session_ends_at_1));
            message.append(time);
            message.append(AppController.getInstance().getString(R.string.session_ends_at_2));
        }
        else {
            message.append(AppController.getInstance().getString(R.string.session_ends_at));
            message.append(" ");
            message.append(time);
        }
        return message.toString();
    }

    public static String musicTimerMessage(String delay) {
        Locale current = AppController.getInstance().getResources().getConfiguration().locale;
        StringBuilder message = new StringBuilder();

        // Japanese gives delay, space, phrase; elsewhere phrase, delay and mins are concatenated
        // without added spaces, so a delay of "15" sits between them as-is.
        if (current.equals(Locale.JAPANESE) || current.equals(Locale.JAPAN)) {
            message.append(delay);
            message.append(" ");
            message.append(AppController.getInstance().getString(R.string.music_will_turn_off_after));
        }
        else {
            message.append(AppController.getInstance().getString(R.string.music_will_turn_off_after));
            message.append(delay);
            message.append(AppController.getInstance().getString(R.string.mins));
        }
        return message.toString();
    }

    public static String feelingMessage(String name, String mood) {
        Locale current = AppController.getInstance().getResources().getConfiguration().locale;
        String moodLabel = AppController.getInstance().getString(LocalizedStrings.moodLabelRes(mood));
        StringBuilder message = new StringBuilder();

        // Japanese order is name, the particle が, the localized mood label, then is_feeling; the
        // other branch appends name, is_feeling and then the mood argument itself.
        if (current.equals(Locale.JAPANESE) || current.equals(Locale.JAPAN)) {
            message.append(name);
            message.append("が");
            message.append(moodLabel);
            message.append(AppController.getInstance().getString(R.string.is_feeling));
            return message.toString();
        }
        else {
            message.append(name);
            message.append(AppController.getInstance().getString(R.string.is_feeling));
            message.append(mood);
        }
        return message.toString();
    }

    public static String removeFriendMessage(String name) {
        Locale current = AppController.getInstance().getResources().getConfiguration().locale;
        StringBuilder message = new StringBuilder();

        // Japanese appends a fixed confirmation question literal after the name instead of reading
        // a resource; other locales wrap the name between two resources.
        if (current.equals(Locale.JAPANESE) || current.equals(Locale.JAPAN)) {
            message.append(name);

            message.append("を本当に削除しますか？");
        }
        else {
            message.append(AppController.getInstance().getString(R.string.do_you_really_want_to_remove_friend));
            message.append(name);
            message.append(AppController.getInstance().getString(R.string.as_your_friend));
        }
        return message.toString();
    }
}
