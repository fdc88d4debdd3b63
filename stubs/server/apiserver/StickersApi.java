// Stand-in for the app's HTTP API server: emoji sets, stickers, reactions and MoodMix (see Areas).
// The catalogue (sets, moods, themes, songs) is the shop's stock; what each user owns, picks as
// basic emoji set and sends as reaction is kept per user and changes only through the calls.
package apiserver;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StickersApi {

    /** Sets every account owns from the start; they can't be removed. */
    static final List<String> BUILT_IN = List.of("Regular", "Cloud", "Gummy Bear");
    static final List<String> EMOTIONS = List.of("happy", "zen", "excitement", "calm", "anxious", "sad");
    /** The only theme a user without subscription or trial may play (as MoodMixThemeAdapter). */
    static final String FREE_THEME = "Casual Chill";
    static final String SLEEP = "Sleep";

    /** One emoji/sticker set of the shop. */
    static final class EmojiSet {
        final int id;
        final String name;
        final String description;
        final boolean free;
        final List<Integer> stickerIds = new ArrayList<>();

        EmojiSet(int id, String name, String description, boolean free) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.free = free;
        }
    }

    /** One MoodMix track; playlists holds the mood/theme names it plays in. */
    static final class Song {
        final int id;
        final String title;
        final String artist;
        final String tempo;
        final Set<String> playlists;

        Song(int id, String title, String artist, String tempo, String... playlists) {
            this.id = id;
            this.title = title;
            this.artist = artist;
            this.tempo = tempo;
            this.playlists = new LinkedHashSet<>(List.of(playlists));
        }
    }

    /** This area's state in the Store. */
    static final class State {
        final List<EmojiSet> sets = new ArrayList<>();
        final Map<Integer, LinkedHashSet<String>> owned = new LinkedHashMap<>();
        /** Sent reactions: sender_id, receiver_id, set_name, emoji_id, status. */
        final List<Map<String, Object>> reactions = new ArrayList<>();
        final List<String> moods = List.of("Focus", "Flow", "Rest");
        final List<String> themes = List.of("Casual Chill", "Working", "Meditation", "Fitness", "Yoga",
                "Dining", "Gaming", "Party", "Creating", "Road Trip");
        final List<Song> songs = new ArrayList<>();

        State() {
            int stickerId = 1;
            String[][] stock = {
                {"Regular", "The classic Upmood faces", "1"},
                {"Cloud", "Soft clouds for every mood", "1"},
                {"Gummy Bear", "Chewy bears that feel with you", "1"},
                {"Kawaii Cat", "A cat for all feelings", "1"},
                {"Love Birds", "Two birds in love", "0"},
            };
            for (int i = 0; i < stock.length; i++) {
                EmojiSet set = new EmojiSet(i + 1, stock[i][0], stock[i][1], "1".equals(stock[i][2]));
                for (int n = 0; n < 4; n++) {
                    set.stickerIds.add(stickerId++);
                }
                sets.add(set);
            }
            songs.add(new Song(101, "Deep Work", "Mira Sol", "calm", "Focus", "Working", "Creating"));
            songs.add(new Song(102, "Clear Mind", "Mira Sol", "zen", "Focus", "Meditation"));
            songs.add(new Song(103, "Ride the Wave", "Kai North", "excitement", "Flow", "Fitness", "Party", "Road Trip"));
            songs.add(new Song(104, "Steady Stream", "Kai North", "happy", "Flow", "Gaming", "Dining"));
            songs.add(new Song(105, "Slow Evening", "Lune", "calm", "Rest", "Casual Chill", "Yoga"));
            songs.add(new Song(106, "Sunday Tea", "Lune", "happy", "Rest", "Casual Chill", "Dining"));
            songs.add(new Song(107, "Night Rain", "Lune", "zen", "Sleep"));
            songs.add(new Song(108, "Deep Sea", "Oro", "calm", "Sleep"));
        }

        EmojiSet set(String name) throws ApiServer.ApiException {
            for (EmojiSet set : sets) {
                if (set.name.equals(name)) {
                    return set;
                }
            }
            throw new ApiServer.ApiException(404, "No such emoji set: " + name);
        }

        LinkedHashSet<String> owned(Store.User user) {
            return owned.computeIfAbsent(user.id, id -> new LinkedHashSet<>(BUILT_IN));
        }
    }

    private StickersApi() {
    }

    static State state(Store store) {
        return store.area("stickers", State::new);
    }

    /** The names of the sets the user owns (live). */
    public static Set<String> owned(Store store, Store.User user) {
        return state(store).owned(user);
    }

    /** The reactions sent so far. */
    public static List<Map<String, Object>> reactions(Store store) {
        return state(store).reactions;
    }

    /** The user's basic emoji set, kept with the profile fields by its API name. */
    static String basicEmoji(Store.User user) {
        Object value = user.fields.get("basic_emoji_set");
        return value == null ? "Regular" : value.toString();
    }

    static void register(ApiServer server) {
        // the user's own sets (setup, select theme, manage)
        server.route("getEmojiSetNameList", req -> setList(req, true, false));
        server.route("getEmojiStickerGroups", req -> setList(req, true, false));
        server.route("getAllEmojiStickerGroup", req -> setList(req, true, false));
        // the shop: all sets by name, latest: newest first
        server.route("listEmojiSetNames", req -> setList(req, false, false));
        server.route("getAllEmojiStickerGroups", req -> setList(req, false, true));
        server.route("getOwnedEmojiSets", StickersApi::ownedSets);
        server.route("getEmojiReactions", StickersApi::setDetails);
        server.route("getStickerList", StickersApi::stickerList);
        server.route("changeBasicEmoji", StickersApi::changeBasicEmoji);
        server.route("addEmojiToSet", StickersApi::download);
        server.route("downloadStickerSet", StickersApi::download);
        server.route("removeEmojiFromSet", StickersApi::remove);
        server.route("removeStickerSet", StickersApi::remove);
        server.route("sendReaction", StickersApi::sendReaction);
        server.route("getMoods", StickersApi::moods);
        server.route("getThemes", StickersApi::themes);
        server.route("getMoodPlaylist", StickersApi::playlist);
        // the songs' audio files, at the addresses the playlists give (resource_url)
        for (Song song : new State().songs) {
            server.route("resources/moodmix/songs/" + song.id + ".wav", req -> wav(song.id));
        }
    }

    /** A small audio file for a song: 5 s of a tone (8-bit mono PCM WAV, 8 kHz) pitched by its id. */
    static byte[] wav(int id) {
        int rate = 8000;
        int samples = rate * 5;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put((byte) (128 + 32 * Math.sin(2 * Math.PI * 4 * id * i / rate)));
        }
        return wav.array();
    }

    private static Map<String, Object> answer(int status, String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        answer.put("module", "stickers");
        answer.put("errors", null);
        answer.put("data", data);
        return answer;
    }

    private static String featured(EmojiSet set) {
        return set.name + "/emoji/happy.png";
    }

    private static Map<String, Object> setEntry(EmojiSet set, boolean owned) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("type", "emoji");
        entry.put("filename", featured(set));
        entry.put("emotion", "happy");
        entry.put("description", set.description);
        entry.put("is_free", set.free ? 1 : 0);
        entry.put("is_owned", owned ? 1 : 0);
        entry.put("set_name", set.name);
        return entry;
    }

    private static Object setList(ApiServer.Request req, boolean ownedOnly, boolean newestFirst) throws ApiServer.ApiException {
        Store.User user = req.user();
        State state = state(req.store);
        Set<String> owned = state.owned(user);
        List<Map<String, Object>> data = new ArrayList<>();
        for (EmojiSet set : state.sets) {
            boolean mine = owned.contains(set.name);
            if (mine || !ownedOnly) {
                if (newestFirst) {
                    data.add(0, setEntry(set, mine));
                } else {
                    data.add(setEntry(set, mine));
                }
            }
        }
        return answer(200, "Emoji sets", data);
    }

    private static Object ownedSets(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User user = req.user();
        State state = state(req.store);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String name : state.owned(user)) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("set_name", name);
            entry.put("filepath", featured(state.set(name)));
            list.add(entry);
        }
        if (list.isEmpty()) {
            return answer(204, "No emoji sets", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", list);
        return answer(200, "Owned emoji sets", data);
    }

    private static Object setDetails(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User user = req.user();
        State state = state(req.store);
        EmojiSet set = state.set(req.require("set_name"));
        String category = req.param("category");
        if (category != null && !category.isEmpty() && !category.equals(set.free ? "free" : "paid")) {
            throw new ApiServer.ApiException(404, set.name + " is not in category " + category);
        }
        int owned = state.owned(user).contains(set.name) ? 1 : 0;
        List<Map<String, Object>> emojis = new ArrayList<>();
        for (int i = 0; i < EMOTIONS.size(); i++) {
            Map<String, Object> emoji = new LinkedHashMap<>();
            emoji.put("id", set.id * 100 + i);
            emoji.put("type", "emoji");
            emoji.put("filepath", set.name + "/emoji/" + EMOTIONS.get(i) + ".png");
            emoji.put("emotion", EMOTIONS.get(i));
            emoji.put("description", set.description);
            emoji.put("set_name", set.name);
            emoji.put("owned", owned);
            emojis.add(emoji);
        }
        List<Map<String, Object>> stickers = new ArrayList<>();
        for (int i = 0; i < set.stickerIds.size(); i++) {
            Map<String, Object> sticker = new LinkedHashMap<>(stickerEntry(set, i));
            sticker.remove("name");
            sticker.put("type", "sticker");
            sticker.put("emotion", EMOTIONS.get(i % EMOTIONS.size()));
            sticker.put("description", set.description);
            sticker.put("set_name", set.name);
            sticker.put("owned", owned);
            stickers.add(sticker);
        }
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("sticker", List.of(stickers));
        details.put("emoji", List.of(emojis));
        return answer(200, "Emoji set", List.of(details));
    }

    private static Map<String, Object> stickerEntry(EmojiSet set, int index) {
        Map<String, Object> sticker = new LinkedHashMap<>();
        sticker.put("id", set.stickerIds.get(index));
        sticker.put("name", set.name + " " + (index + 1));
        sticker.put("filepath", set.name + "/sticker/" + (index + 1) + ".png");
        return sticker;
    }

    private static Object stickerList(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User user = req.user();
        State state = state(req.store);
        EmojiSet set = state.set(req.require("set_name"));
        if (!state.owned(user).contains(set.name)) {
            throw new ApiServer.ApiException(403, "You don't own " + set.name);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < set.stickerIds.size(); i++) {
            list.add(stickerEntry(set, i));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", list);
        return answer(200, "Stickers", data);
    }

    private static Object changeBasicEmoji(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User user = req.user();
        State state = state(req.store);
        EmojiSet set = state.set(req.require("set_name"));
        if (!state.owned(user).contains(set.name)) {
            throw new ApiServer.ApiException(403, "You don't own " + set.name);
        }
        user.fields.put("basic_emoji_set", set.name);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("filepath", featured(set));
        return answer(200, "Basic emoji set changed", data);
    }

    /** Adds a set to the user's account: only signed-up users, only free sets (no sticker payment). */
    private static Object download(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User user = req.user();
        State state = state(req.store);
        EmojiSet set = state.set(req.require("set_name"));
        if (user.guest) {
            throw new ApiServer.ApiException(403, "Guests can't download sticker sets");
        }
        Set<String> owned = state.owned(user);
        if (!owned.contains(set.name)) {
            if (!set.free) {
                throw new ApiServer.ApiException(402, set.name + " has to be bought");
            }
            owned.add(set.name);
        }
        return answer(200, set.name + " downloaded", null);
    }

    private static Object remove(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User user = req.user();
        State state = state(req.store);
        EmojiSet set = state.set(req.require("set_name"));
        if (BUILT_IN.contains(set.name)) {
            throw new ApiServer.ApiException(403, set.name + " can't be removed");
        }
        if (set.name.equals(basicEmoji(user))) {
            throw new ApiServer.ApiException(409, set.name + " is your emoji set");
        }
        if (!state.owned(user).remove(set.name)) {
            throw new ApiServer.ApiException(404, "You don't own " + set.name);
        }
        return answer(200, set.name + " removed", null);
    }

    /** set_id is the position of the set in the sender's owned list (the dialog's tab), emoji_id a sticker of it. */
    private static Object sendReaction(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User user = req.user();
        State state = state(req.store);
        Store.User receiver = req.store.findUser(req.intParam("receiver_id", -1));
        if (receiver == null || receiver == user) {
            throw new ApiServer.ApiException(404, "No such receiver");
        }
        List<String> owned = new ArrayList<>(state.owned(user));
        int position = req.intParam("set_id", -1);
        if (position < 0 || position >= owned.size()) {
            throw new ApiServer.ApiException(403, "Not an owned emoji set");
        }
        EmojiSet set = state.set(owned.get(position));
        int emojiId = req.intParam("emoji_id", -1);
        if (!set.stickerIds.contains(emojiId)) {
            throw new ApiServer.ApiException(422, "Sticker " + emojiId + " is not in " + set.name);
        }
        Map<String, Object> reaction = new LinkedHashMap<>();
        reaction.put("sender_id", user.id);
        reaction.put("receiver_id", receiver.id);
        reaction.put("set_name", set.name);
        reaction.put("emoji_id", emojiId);
        reaction.put("status", req.intParam("status", 0));
        List<Map<String, Object>> records = RecordsApi.state(req.store).recordsOf(receiver.id, null);
        if (!records.isEmpty()) {
            reaction.put("record_id", Integer.parseInt(String.valueOf(records.get(records.size() - 1).get("id"))));
        }
        int index = set.stickerIds.indexOf(emojiId);
        reaction.put("reaction_path", stickerEntry(set, index).get("filepath"));
        state.reactions.add(reaction);
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("emoji_id", emojiId);
        extra.put("reaction_path", reaction.get("reaction_path"));
        extra.put("mood", EMOTIONS.get(index % EMOTIONS.size()));
        if (reaction.containsKey("record_id")) {
            extra.put("record_id", reaction.get("record_id"));
        }
        GroupsData.notify(req.store, receiver, user, 4, extra);
        return answer(200, "Reaction sent", null);
    }

    private static Object moods(ApiServer.Request req) throws ApiServer.ApiException {
        req.user();
        List<Map<String, Object>> data = new ArrayList<>();
        for (String mood : state(req.store).moods) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("name", mood);
            entry.put("default_image", req.baseUrl + "moodmix/moods/" + mood.toLowerCase() + ".png");
            entry.put("selected_image", req.baseUrl + "moodmix/moods/" + mood.toLowerCase() + "_selected.png");
            data.add(entry);
        }
        return answer(200, "Moods", data);
    }

    private static Object themes(ApiServer.Request req) throws ApiServer.ApiException {
        req.user();
        List<Map<String, Object>> data = new ArrayList<>();
        for (String theme : state(req.store).themes) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("name", theme);
            entry.put("description", theme + " music");
            entry.put("image", req.baseUrl + "moodmix/themes/" + theme.toLowerCase().replace(' ', '_') + ".png");
            data.add(entry);
        }
        return answer(200, "Themes", data);
    }

    static boolean subscribed(Store.User user) {
        Object status = user.fields.get("subscription_status");
        return status != null && !"0".equals(status.toString()) && !"0.0".equals(status.toString());
    }

    /**
     * The next page of a playlist: a mood, a theme, "Sleep", or "" for a mix of all moods. Songs
     * in exclude_ids were handed out already; id_list carries them plus this page. Songs of the
     * user's tempo (emotion) come first while the app sends one. Themes other than the free one
     * need a subscription or trial.
     */
    private static Object playlist(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User user = req.user();
        State state = state(req.store);
        String name = req.param("playlist_name") == null ? "" : req.param("playlist_name");
        if (state.themes.contains(name) && !name.equals(FREE_THEME) && !subscribed(user)) {
            throw new ApiServer.ApiException(403, "MoodMix subscription required for " + name);
        }
        if (!name.isEmpty() && !name.equals(SLEEP) && !state.themes.contains(name) && !state.moods.contains(name)) {
            throw new ApiServer.ApiException(404, "No such playlist: " + name);
        }
        int limit = req.intParam("limit", 10);
        if (limit <= 0) {
            throw new ApiServer.ApiException(422, "limit must be positive");
        }
        Set<String> excluded = new LinkedHashSet<>();
        String exclude = req.param("exclude_ids");
        if (exclude != null && !exclude.isEmpty()) {
            excluded.addAll(List.of(exclude.split(",")));
        }
        String tempo = req.param("tempo_level") == null ? "" : req.param("tempo_level").toLowerCase();
        List<Song> matching = new ArrayList<>();
        for (Song song : state.songs) {
            boolean inList = name.isEmpty() ? !song.playlists.contains(SLEEP) : song.playlists.contains(name);
            if (inList && !excluded.contains(String.valueOf(song.id))) {
                if (!tempo.isEmpty() && song.tempo.equals(tempo)) {
                    matching.add(0, song);
                } else {
                    matching.add(song);
                }
            }
        }
        if (matching.isEmpty()) {
            return answer(204, "No more songs", null);
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (Song song : matching.subList(0, Math.min(limit, matching.size()))) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", song.id);
            entry.put("title", song.title);
            entry.put("artist", song.artist);
            entry.put("description", String.join(", ", song.playlists));
            entry.put("duration", (wav(song.id).length - 44) / 8); // ms of the 8000-byte/s file it serves
            entry.put("image_url", req.baseUrl + "resources/moodmix/covers/" + song.id + ".jpg");
            entry.put("url", req.baseUrl + "resources/moodmix/songs/" + song.id + ".wav");
            page.add(entry);
            excluded.add(String.valueOf(song.id));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id_list", String.join(",", excluded));
        data.put("playlist", page);
        return answer(200, "Playlist", data);
    }
}
