// Stand-in for the app's HTTP API server: the calls of one area (see Areas): device, mood records
// and watch data, the calendar and mood streams built from the stored records, steps, calories and
// sleep statistics, and the reactions others sent to a record.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

final class RecordsApi {

    /** Mood value of each emotion, on the nine-step mood meter (0 sad … 8 happy). */
    private static final Map<String, Integer> METER = new HashMap<>();
    private static final int PER_PAGE = 20;
    private static final int REACTIONS_PER_PAGE = 10;
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    static {
        String[][] scale = {{"sad", "0"}, {"anxious", "1"}, {"unpleasant", "2"}, {"tense", "2"}, {"challenged", "3"},
                {"confused", "3"}, {"calm", "4"}, {"zen", "4"}, {"pleasant", "6"}, {"excitement", "7"}, {"happy", "8"}};
        for (String[] each : scale) {
            METER.put(each[0], Integer.parseInt(each[1]));
        }
    }

    /** The area's data: records with the keys of OfflineModeData, devices, and per-day watch data. */
    static final class State {
        final List<Map<String, Object>> records = new ArrayList<>();
        final Map<Integer, Map<String, Object>> devices = new HashMap<>();
        final Map<Integer, TreeMap<String, Map<String, Object>>> fitness = new HashMap<>();
        final Map<Integer, TreeMap<String, Map<String, Object>>> sleep = new HashMap<>();
        final Map<Integer, List<Map<String, Object>>> passes = new HashMap<>();
        final Map<Integer, Map<String, Object>> cdnKeys = new HashMap<>();
        int nextRecordId = 1;

        List<Map<String, Object>> recordsOf(int userId, String day) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> record : records) {
                if (record.get("user_id").equals(String.valueOf(userId))
                        && (day == null || String.valueOf(record.get("created_at")).startsWith(day))) {
                    list.add(record);
                }
            }
            return list;
        }

        Map<String, Object> record(String id) {
            for (Map<String, Object> record : records) {
                if (String.valueOf(record.get("id")).equals(id)) {
                    return record;
                }
            }
            return null;
        }
    }

    private RecordsApi() {
    }

    static State state(Store store) {
        return store.area("records", State::new);
    }

    static void register(ApiServer server) {
        server.route("registerDevice", RecordsApi::registerDevice);
        server.route("storeRecord", RecordsApi::storeRecord);
        server.route("batchStoreRecords", RecordsApi::batchStoreRecords);
        server.route("addFitnessData", req -> addDays(req, "fitness_data", state(req.store).fitness));
        server.route("addSleepData", req -> addDays(req, "sleep_data", state(req.store).sleep));
        server.route("getWatchTime", RecordsApi::watchTime);
        server.route("getAwsCredentials", RecordsApi::awsCredentials);
        server.route("getSessionProgressValue", RecordsApi::sessionProgress);
        server.route("sendStatus", RecordsApi::sendStatus);
        server.route("getCalendar", RecordsApi::calendar);
        server.route("getCalendarPage", RecordsApi::calendar);
        server.route("getMoodStream", RecordsApi::moodStream);
        server.route("getDailyMoodStream", RecordsApi::dailyMoodStream);
        server.route("getMoodStreamByUrl", RecordsApi::dailyMoodStream);
        server.route("getMoodStreamSleep", RecordsApi::moodStreamSleep);
        server.route("getFitnessData", RecordsApi::fitnessData);
        server.route("getSleepSummary", RecordsApi::sleepSummary);
        server.route("getSleepData", RecordsApi::sleepData);
        server.route("getReactionHistory", RecordsApi::reactionHistory);
        server.route("getReactionHistoryByUrl", RecordsApi::reactionHistory);
    }

    static Map<String, Object> answer(int status, String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        answer.put("module", "records");
        answer.put("errors", null);
        answer.put("data", data);
        return answer;
    }

    // ---- device and records ----

    private static Object registerDevice(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User user = req.user();
        Map<String, Object> device = new LinkedHashMap<>();
        for (String key : new String[]{"watch_name", "os_version", "platform", "watch_hash"}) {
            device.put(key, req.require(key));
        }
        device.put("major_version", req.intParam("major_version", 0));
        device.put("minor_version", req.intParam("minor_version", 0));
        state(req.store).devices.put(user.id, device);
        return answer(200, "Device registered", null);
    }

    /** The app sends a record's values in the fields' positions (HomePresenter.storeRecord's order). */
    private static Object storeRecord(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User user = req.user();
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("type", req.require("mood_id"));
        record.put("heartbeat_count", req.require("mood_value"));
        record.put("stress_level", req.param("mood"));
        record.put("stress_level_value", req.param("watch_hash"));
        record.put("emotion_set", req.param("art_work"));
        record.put("emotion_value", req.require("mood_color"));
        record.put("emotion_level", req.param("location"));
        record.put("ppi", req.param("recognised_song"));
        record.put("total_ppi", req.param("album_art_visibility"));
        record.put("latitude", req.param("artist_id"));
        record.put("longitude", req.param("media_type"));
        record.put("timezone", req.param("gif_data"));
        record.put("created_at", req.require("background_image"));
        Map<String, Object> stored = add(req, user, record);
        notifyGroups(req.store, user, stored);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("record_count", state(req.store).recordsOf(user.id, null).size());
        data.put("filepath", stored.get("filepath"));
        data.put("heartbeat", Integer.parseInt(String.valueOf(stored.get("heartbeat_count"))));
        for (String key : new String[]{"emotion_set", "emotion_value", "emotion_level", "longitude", "latitude", "ppi",
                "total_ppi", "stress_level"}) {
            data.put(key, stored.get(key));
        }
        return answer(200, "Record stored", data);
    }

    private static Object batchStoreRecords(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User user = req.user();
        List<Map<String, Object>> records = jsonList(req.require("records"));
        for (Map<String, Object> record : records) {
            if (record.get("emotion_value") == null || record.get("created_at") == null) {
                throw new ApiServer.ApiException(422, "Each record needs emotion_value and created_at");
            }
        }
        for (Map<String, Object> record : records) {
            add(req, user, new LinkedHashMap<>(record));
        }
        return answer(200, records.size() + " records stored", null);
    }

    private static Map<String, Object> add(ApiServer.Request req, Store.User user, Map<String, Object> record)
            throws ApiServer.ApiException {
        if (!METER.containsKey(String.valueOf(record.get("emotion_value")).toLowerCase())) {
            throw new ApiServer.ApiException(422, "Unknown emotion " + record.get("emotion_value"));
        }
        State state = state(req.store);
        record.put("id", String.valueOf(state.nextRecordId++));
        record.put("user_id", String.valueOf(user.id));
        Object set = record.get("emotion_set") == null ? user.fields.getOrDefault("basic_emoji_set", "Regular")
                : record.get("emotion_set");
        record.put("filepath", set + "/emoji/" + String.valueOf(record.get("emotion_value")).toLowerCase() + ".png");
        Object post = user.fields.get("profile_post");
        record.putIfAbsent("post", post == null ? "" : post);
        state.records.add(record);
        return record;
    }

    /** A live record tells the owner of each group holding the user, when its notified emotions name the record's (type 3). */
    private static void notifyGroups(Store store, Store.User user, Map<String, Object> record) {
        String emotion = String.valueOf(record.get("emotion_value")).toLowerCase();
        for (GroupsData.Group group : GroupsData.of(store).groups) {
            Store.User owner = store.findUser(group.ownerId);
            if (owner != null && group.members.contains(user.id) && "live".equals(group.notificationType)
                    && group.emotions != null && List.of(group.emotions.toLowerCase().split(",")).contains(emotion)) {
                Map<String, Object> extra = new LinkedHashMap<>();
                extra.put("group_id", group.id);
                extra.put("record_id", Integer.parseInt(String.valueOf(record.get("id"))));
                for (String key : new String[]{"emotion_value", "emotion_set", "emotion_level", "stress_level", "filepath"}) {
                    extra.put(key, record.get(key));
                }
                extra.put("heartbeat", String.valueOf(record.get("heartbeat_count")));
                GroupsData.notify(store, owner, user, 3, extra);
            }
        }
    }

    /** Stores a JSON array of per-day values (FitnessParams, SleepParams) by their "date". */
    private static Object addDays(ApiServer.Request req, String field, Map<Integer, TreeMap<String, Map<String, Object>>> byUser)
            throws ApiServer.ApiException {
        Store.User user = req.user();
        List<Map<String, Object>> days = jsonList(req.require(field));
        TreeMap<String, Map<String, Object>> mine = byUser.computeIfAbsent(user.id, key -> new TreeMap<>());
        for (Map<String, Object> day : days) {
            Object date = day.get("date");
            if (date == null || !String.valueOf(date).matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw new ApiServer.ApiException(422, "Each entry needs a date (yyyy-MM-dd)");
            }
            mine.put(String.valueOf(date), day);
        }
        return answer(200, days.size() + " days stored", null);
    }

    private static List<Map<String, Object>> jsonList(String json) throws ApiServer.ApiException {
        try {
            List<Map<String, Object>> list = new Gson().fromJson(json, new TypeToken<List<Map<String, Object>>>() { }.getType());
            if (list == null) {
                throw new ApiServer.ApiException(422, "A JSON array is required");
            }
            return list;
        } catch (JsonParseException e) {
            throw new ApiServer.ApiException(422, "A JSON array is required");
        }
    }

    /** The manual watch time the user keeps on the account, if any (204 when none is kept). */
    private static Object watchTime(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User user = req.user();
        Object time = user.fields.get("watch_time");
        if (time == null) {
            return answer(204, "No watch time", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.id);
        data.put("user_id", user.id);
        data.put("time", time);
        data.put("timezone", user.fields.get("watch_timezone"));
        data.put("created_at", user.fields.get("watch_time_updated_at"));
        data.put("updated_at", user.fields.get("watch_time_updated_at"));
        data.put("deleted_at", null);
        data.put("server_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date()));
        return answer(200, "Watch time", data);
    }

    /** Keys for the song CDN, one set a user, kept for later calls. */
    private static Object awsCredentials(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User user = req.user();
        Map<String, Object> keys = state(req.store).cdnKeys.computeIfAbsent(user.id, id -> {
            Map<String, Object> made = new LinkedHashMap<>();
            made.put("cdn_access_key", "AK" + UUID.randomUUID().toString().replace("-", "").substring(0, 18).toUpperCase());
            made.put("cdn_bucket_name", "upmood-songs");
            made.put("cdn_secret_key", UUID.randomUUID().toString().replace("-", ""));
            return made;
        });
        return answer(200, "Credentials", keys);
    }

    private static Object sessionProgress(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User user = req.user();
        Map<String, Object> pass = new LinkedHashMap<>();
        pass.put("pass_state", req.intParam("pass_state", -1));
        pass.put("data", req.param("data"));
        state(req.store).passes.computeIfAbsent(user.id, key -> new ArrayList<>()).add(pass);
        return answer(200, "Progress saved", null);
    }

    /** Status 2 starts the MoodMix trial: once, only while the account still has it and is not subscribed. */
    private static Object sendStatus(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User user = req.user();
        if (req.intParam("status", -1) != 2) {
            throw new ApiServer.ApiException(422, "Unknown status");
        }
        Map<String, Object> fields = AccountApi.profile(user);
        if (user.guest || !Integer.valueOf(1).equals(fields.get("trial"))
                || !Integer.valueOf(0).equals(fields.get("subscription_status"))) {
            return answer(403, "No trial available", null);
        }
        fields.put("trial", 0);
        fields.put("subscription_status", 1);
        fields.put("subscription_expires_at", System.currentTimeMillis() + 7 * DAY_MS);
        return answer(200, "Trial activated", null);
    }

    // ---- calendar and mood streams ----

    /** The user whose data is asked for: user_id when given, else the caller. */
    private static Store.User subject(ApiServer.Request req) throws ApiServer.ApiException {
        return subject(req, req.param("user_id"));
    }

    /** The user the id names; none, "0" or the caller's own id is the caller. */
    private static Store.User subject(ApiServer.Request req, String id) throws ApiServer.ApiException {
        Store.User user = req.user();
        if (id == null || id.isEmpty() || id.equals("0") || id.equals(String.valueOf(user.id))) {
            return user;
        }
        try {
            Store.User other = req.store.findUser(Integer.parseInt(id));
            if (other != null) {
                return other;
            }
        } catch (NumberFormatException e) {
            // falls through to 404
        }
        throw new ApiServer.ApiException(404, "No such user");
    }

    private static int meter(List<Map<String, Object>> records) {
        int sum = 0;
        for (Map<String, Object> record : records) {
            sum += METER.get(String.valueOf(record.get("emotion_value")).toLowerCase());
        }
        return Math.round((float) sum / records.size());
    }

    /** The most frequent value of a key among the records (the first one on a tie). */
    private static Map<String, Object> most(List<Map<String, Object>> records, String key) {
        Map<Object, Integer> counts = new LinkedHashMap<>();
        Map<String, Object> best = null;
        for (Map<String, Object> record : records) {
            int count = counts.merge(record.get(key), 1, Integer::sum);
            if (best == null || count > counts.get(best.get(key))) {
                best = record;
            }
        }
        return best;
    }

    /** Days of a month ("yyyy-M") with records: day, month and a calendar dot 0-4. */
    private static Object calendar(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User subject = subject(req);
        String date = req.require("date");
        if (!"monthly".equals(req.param("type")) || !date.matches("\\d{4}-\\d{1,2}")) {
            throw new ApiServer.ApiException(422, "type monthly and date yyyy-MM are required");
        }
        int months = Integer.parseInt(date.substring(0, 4)) * 12 + Integer.parseInt(date.substring(5)) - 1;
        String month = String.format("%04d-%02d", months / 12, months % 12 + 1);
        TreeMap<Integer, List<Map<String, Object>>> days = new TreeMap<>();
        for (Map<String, Object> record : state(req.store).recordsOf(subject.id, month)) {
            int day = Integer.parseInt(String.valueOf(record.get("created_at")).substring(8, 10));
            days.computeIfAbsent(day, key -> new ArrayList<>()).add(record);
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map.Entry<Integer, List<Map<String, Object>>> day : days.entrySet()) {
            int meter = meter(day.getValue());
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("calendar_date", String.valueOf(day.getKey()));
            entry.put("upmood_meter", meter <= 1 ? 1 : meter <= 3 ? 3 : meter == 4 ? 0 : meter <= 6 ? 4 : 2);
            entry.put("calendar_month", String.valueOf(months % 12 + 1));
            data.add(entry);
        }
        return answer(200, "Calendar", data);
    }

    private static Map<String, Object> streamData(ApiServer.Request req, List<Map<String, Object>> day,
            List<Map<String, Object>> page) {
        Map<String, Object> average = most(day, "emotion_value");
        Map<String, Object> records = new LinkedHashMap<>();
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> record : page) {
            Map<String, Object> item = new LinkedHashMap<>();
            for (String key : new String[]{"id", "type", "emotion_value", "emotion_level", "latitude", "longitude",
                    "filepath", "heartbeat_count", "stress_level", "ppi", "created_at"}) {
                item.put(key, record.get(key));
            }
            String created = String.valueOf(record.get("created_at"));
            item.put("content", record.get("post"));
            item.put("date_created", created.substring(0, 10));
            item.put("time_created", created.length() > 11 ? created.substring(11) : "");
            item.put("updated_at", created);
            List<Map<String, Object>> reactions = new ArrayList<>();
            for (Map<String, Object> reaction : reactionsTo(req, record)) {
                String path = String.valueOf(reaction.get("reaction_path"));
                reactions.add(Collections.singletonMap("filename", path.substring(path.lastIndexOf('/') + 1)));
            }
            item.put("reactions", reactions);
            items.add(item);
        }
        records.put("data", items);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", records);
        data.put("upmood_meter", meter(day));
        data.put("average_emotion", average.get("emotion_value"));
        data.put("filepath", average.get("filepath"));
        data.put("average_emotion_filepath", average.get("filepath"));
        return data;
    }

    /** One day's records of a user (calendar mood meter); 204 when the day has none. */
    private static Object moodStream(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User subject = subject(req);
        List<Map<String, Object>> day = state(req.store).recordsOf(subject.id, req.require("date"));
        if (day.isEmpty()) {
            return answer(204, "No records", null);
        }
        return answer(200, "Mood stream", streamData(req, day, day));
    }

    /** One day's records of the user the identifier names (none or 0: the caller), newest first, a page at a time. */
    private static Object dailyMoodStream(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User user = subject(req, req.param("identifier"));
        List<Map<String, Object>> day = state(req.store).recordsOf(user.id, req.require("date"));
        List<Map<String, Object>> shown = new ArrayList<>(day);
        Collections.reverse(shown);
        int from = (req.intParam("page", 1) - 1) * PER_PAGE;
        if (shown.isEmpty() || from < 0 || from >= shown.size()) {
            return answer(204, "No records", null);
        }
        return answer(200, "Mood stream", streamData(req, day, shown.subList(from, Math.min(from + PER_PAGE, shown.size()))));
    }

    /** One day of the user the identifier names (none or 0: the caller): records, posts, averages and the sleep kept for that date. */
    private static Object moodStreamSleep(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User user = subject(req, req.param("identifier"));
        String date = req.require("date");
        State state = state(req.store);
        List<Map<String, Object>> day = state.recordsOf(user.id, date);
        Map<String, Object> slept = state.sleep.getOrDefault(user.id, new TreeMap<>()).get(date);
        if (day.isEmpty() && slept == null) {
            return answer(204, "No records", null);
        }
        List<Map<String, Object>> records = new ArrayList<>();
        List<String> posts = new ArrayList<>();
        for (Map<String, Object> record : day) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("content", record.get("post"));
            item.put("created_at", record.get("created_at"));
            item.put("emotion_value", record.get("emotion_value"));
            records.add(item);
            String post = String.valueOf(record.get("post"));
            if (!post.isEmpty() && !post.equals("null") && !posts.contains(post)) {
                posts.add(post);
            }
        }
        List<Map<String, Object>> sleepMode = new ArrayList<>();
        if (slept != null) {
            sleepMode.add(sleepRecord(user, date, slept));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", records);
        data.put("posts", posts);
        data.put("sleep_mode", sleepMode);
        Map<String, Object> emotion = day.isEmpty() ? null : most(day, "emotion_value");
        data.put("average_emotion", emotion == null ? null : emotion.get("emotion_value"));
        data.put("average_emotion_path", emotion == null ? null : emotion.get("filepath"));
        Map<String, Object> stress = day.isEmpty() ? null : most(day, "stress_level");
        data.put("average_stress", stress == null ? null : stress.get("stress_level"));
        return answer(200, "Mood stream", data);
    }

    private static Map<String, Object> sleepRecord(Store.User user, String date, Map<String, Object> slept) {
        int light = number(slept.get("light_sleep"));
        int deep = number(slept.get("deep_sleep"));
        int awake = number(slept.get("awake"));
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", user.id);
        record.put("user_id", user.id);
        record.put("code", date);
        record.put("start", date + " 00:00:00");
        record.put("end", String.format("%s %02d:%02d:00", date, (light + deep + awake) / 60 % 24, (light + deep + awake) % 60));
        record.put("sleep_time", String.format("%s %02d:%02d:00", date, awake / 60 % 24, awake % 60));
        record.put("created_at", date + " 00:00:00");
        record.put("duration", String.valueOf(light + deep));
        record.put("cycles", String.valueOf(deep > 0 ? 1 : 0));
        record.put("sleep_cycle_count", String.valueOf(deep > 0 ? 1 : 0));
        record.put("quality", String.valueOf(light + deep + awake == 0 ? 0 : (double) awake / (light + deep + awake)));
        return record;
    }

    private static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : value == null ? 0 : (int) Double.parseDouble(String.valueOf(value));
    }

    // ---- steps, calories and sleep statistics ----

    private static Object fitnessData(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User user = req.user();
        String type = req.require("type");
        String date = req.require("date");
        TreeMap<String, Map<String, Object>> mine = state(req.store).fitness.getOrDefault(user.id, new TreeMap<>());
        List<Map<String, Object>> chart = new ArrayList<>();
        double steps = 0;
        double calories = 0;
        if (type.equals("yearly") && date.matches("\\d{4}")) {
            for (int month = 1; month <= 12; month++) {
                String key = String.format("%s-%02d", date, month);
                double[] sums = sum(mine.subMap(key, key + "~").values());
                if (sums[0] > 0 || sums[1] > 0) {
                    chart.add(chartEntry(user, key, sums[0], sums[1]));
                }
                steps += sums[0];
                calories += sums[1];
            }
        } else if ((type.equals("weekly") && date.matches("\\d{4}-\\d{2}-\\d{2},\\d{4}-\\d{2}-\\d{2}"))
                || (type.equals("monthly") && date.matches("\\d{4}-\\d{2}"))) {
            String from = type.equals("weekly") ? date.substring(0, 10) : date;
            String to = type.equals("weekly") ? date.substring(11) : date + "~";
            for (Map<String, Object> day : mine.subMap(from, true, to, true).values()) {
                chart.add(chartEntry(user, String.valueOf(day.get("date")), number(day.get("steps")), dbl(day.get("calories"))));
                steps += number(day.get("steps"));
                calories += dbl(day.get("calories"));
            }
        } else {
            throw new ApiServer.ApiException(422, "type weekly, monthly or yearly with a fitting date is required");
        }
        int count = Math.max(1, chart.size());
        int days = type.equals("yearly") ? Math.max(1, mine.subMap(date, date + "~").size()) : count;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("chart", chart);
        data.put("daily_steps", steps / days);
        data.put("daily_calories", calories / days);
        data.put("weekly_steps", steps / count);
        data.put("weekly_calories", calories / count);
        data.put("monthly_steps", steps / count);
        data.put("monthly_calories", calories / count);
        data.put("total_steps", (int) steps);
        data.put("total_calories", calories);
        return answer(200, "Fitness data", data);
    }

    private static double[] sum(Iterable<Map<String, Object>> days) {
        double[] sums = new double[2];
        for (Map<String, Object> day : days) {
            sums[0] += number(day.get("steps"));
            sums[1] += dbl(day.get("calories"));
        }
        return sums;
    }

    private static double dbl(Object value) {
        return value == null ? 0 : Double.parseDouble(String.valueOf(value));
    }

    private static Map<String, Object> chartEntry(Store.User user, String date, double steps, double calories) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", user.id);
        entry.put("user_id", user.id);
        entry.put("date", date);
        entry.put("steps", String.valueOf((long) steps));
        entry.put("calories", String.valueOf(calories));
        return entry;
    }

    /** The stored sleep of a day with the keys of SleepParams, as strings where the models read them so. */
    private static Map<String, Object> sleepEntry(Store.User user, Map<String, Object> slept) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", user.id);
        entry.put("user_id", user.id);
        entry.put("date", slept.get("date"));
        entry.put("arraydata", slept.get("arraydata"));
        for (String key : new String[]{"poor", "general", "good", "excellent"}) {
            entry.put(key, String.valueOf(number(slept.get(key))));
        }
        for (String key : new String[]{"sleep_ratio", "awake", "deep_sleep", "light_sleep"}) {
            entry.put(key, number(slept.get(key)));
        }
        return entry;
    }

    private static Object sleepSummary(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User user = req.user();
        String range = req.require("date");
        if (!range.matches("\\d{4}-\\d{2}-\\d{2},\\d{4}-\\d{2}-\\d{2}")) {
            throw new ApiServer.ApiException(422, "date start,end (yyyy-MM-dd) is required");
        }
        TreeMap<String, Map<String, Object>> mine = state(req.store).sleep.getOrDefault(user.id, new TreeMap<>());
        List<Map<String, Object>> chart = new ArrayList<>();
        double awake = 0;
        double light = 0;
        double deep = 0;
        for (Map<String, Object> slept : mine.subMap(range.substring(0, 10), true, range.substring(11), true).values()) {
            chart.add(sleepEntry(user, slept));
            awake += number(slept.get("awake"));
            light += number(slept.get("light_sleep"));
            deep += number(slept.get("deep_sleep"));
        }
        int count = Math.max(1, chart.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("chart", chart);
        data.put("avg_awake", awake / count);
        data.put("avg_light_sleep", light / count);
        data.put("avg_deep_sleep", deep / count);
        return answer(200, "Sleep summary", data);
    }

    private static Object sleepData(ApiServer.Request req) throws ApiServer.ApiException {
        Store.User user = req.user();
        Map<String, Object> slept = state(req.store).sleep.getOrDefault(user.id, new TreeMap<>()).get(req.require("date"));
        if (slept == null) {
            return answer(204, "No sleep data", null);
        }
        return answer(200, "Sleep data", sleepEntry(user, slept));
    }

    // ---- reactions to a record ----

    /**
     * Reactions sent to the record's owner (StickersApi.sendReaction), newest first: those naming the
     * record, or, without a record id, those sent while it was the owner's latest record.
     */
    private static List<Map<String, Object>> reactionsTo(ApiServer.Request req, Map<String, Object> record) {
        String owner = String.valueOf(record.get("user_id"));
        List<Map<String, Object>> all = state(req.store).recordsOf(Integer.parseInt(owner), null);
        boolean latest = all.get(all.size() - 1) == record;
        List<Map<String, Object>> reactions = new ArrayList<>();
        for (Map<String, Object> reaction : req.store.area("stickers", StickersApi.State::new).reactions) {
            Object recordId = reaction.get("record_id");
            if (String.valueOf(reaction.get("receiver_id")).equals(owner)
                    && (recordId == null ? latest : String.valueOf(recordId).equals(record.get("id")))) {
                reactions.add(0, reaction);
            }
        }
        return reactions;
    }

    /** The reactions to a record (see reactionsTo), a page at a time. */
    private static Object reactionHistory(ApiServer.Request req) throws ApiServer.ApiException {
        req.user();
        State state = state(req.store);
        Map<String, Object> record = state.record(req.require("record_id"));
        if (record == null) {
            throw new ApiServer.ApiException(404, "No such record");
        }
        List<Map<String, Object>> reactions = reactionsTo(req, record);
        int page = Math.max(1, req.intParam("page", 1));
        int from = Math.min((page - 1) * REACTIONS_PER_PAGE, reactions.size());
        int to = Math.min(from + REACTIONS_PER_PAGE, reactions.size());
        int last = Math.max(1, (reactions.size() + REACTIONS_PER_PAGE - 1) / REACTIONS_PER_PAGE);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> reaction : reactions.subList(from, to)) {
            Store.User sender = req.store.findUser(Integer.parseInt(String.valueOf(reaction.get("sender_id"))));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", sender.id);
            item.put("image", sender.fields.get("image"));
            item.put("name", sender.name);
            item.put("reaction", String.valueOf(reaction.get("emoji_id")));
            item.put("reaction_path", reaction.get("reaction_path"));
            item.put("created_at", record.get("created_at"));
            items.add(item);
        }
        String path = req.baseUrl + "getReactionHistoryByUrl";
        Map<String, Object> recordData = new LinkedHashMap<>();
        recordData.put("emotion_value", record.get("emotion_value"));
        recordData.put("filepath", record.get("filepath"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current_page", page);
        data.put("data", items);
        data.put("first_page_url", path + "?page=1");
        data.put("from", from + 1);
        data.put("last_page", last);
        data.put("last_page_url", path + "?page=" + last);
        data.put("next_page_url", page < last ? path + "?page=" + (page + 1) : null);
        data.put("path", path);
        data.put("per_page", REACTIONS_PER_PAGE);
        data.put("prev_page_url", page > 1 ? path + "?page=" + (page - 1) : null);
        data.put("records", recordData);
        data.put("to", to);
        data.put("total", reactions.size());
        return answer(reactions.isEmpty() ? 204 : 200, reactions.isEmpty() ? "No reactions yet" : "Reactions", data);
    }
}
