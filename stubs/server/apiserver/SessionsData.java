// Stand-in for the app's HTTP API server: the workspace sessions area's state, kept in the Store as
// store.area("sessions", SessionsData::new). Companies create sessions outside the app (their web
// console), so a run or test adds them with add(...).
package apiserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class SessionsData {

    /** Member states of a user in a session, as the app reads "user_status". */
    public static final int JOINED = 1;
    public static final int PAUSED = 2;
    public static final int LEFT = 3;

    /** A company's session; status 0 ended, 1 running, 2 paused; passcode null for none. */
    public static class Session {
        public int id;
        public String uuid = UUID.randomUUID().toString();
        public String name;
        public String description = "";
        public String company;
        public String type = "Corporate";
        public boolean isPrivate;
        public String passcode;
        public int status = 1;
        public int isStart = 1;
        public String start;
        public String end;
        public int durationType = 1;
        public int duration = 2;
        public int maxUsers = 100;
        public String createdAt;
        /** user id to member state, in joining order. */
        public final Map<Integer, Integer> members = new LinkedHashMap<>();
        public final Map<Integer, String> joinedAt = new LinkedHashMap<>();
        /** user id to what a fitness session asked for on joining (birthday, weight, gender). */
        public final Map<Integer, Map<String, String>> profiles = new LinkedHashMap<>();
    }

    public final List<Session> sessions = new ArrayList<>();

    public static SessionsData of(Store store) {
        return store.area("sessions", SessionsData::new);
    }

    /** A running session of a company, starting now for two hours. */
    public static Session add(Store store, String name, String company, String passcode, boolean isPrivate) {
        Session session = new Session();
        session.id = store.nextId();
        session.name = name;
        session.company = company;
        session.passcode = passcode;
        session.isPrivate = isPrivate;
        long now = System.currentTimeMillis();
        session.start = format(new Date(now), "yyyy-MM-dd h:mm a");
        session.end = format(new Date(now + 2 * 3600_000L), "yyyy-MM-dd h:mm a");
        session.createdAt = format(new Date(now), "yyyy-MM-dd HH:mm:ss");
        of(store).sessions.add(session);
        return session;
    }

    public Session find(int id) {
        for (Session session : sessions) {
            if (session.id == id) {
                return session;
            }
        }
        return null;
    }

    public Session findUuid(String uuid) {
        for (Session session : sessions) {
            if (session.uuid.equals(uuid)) {
                return session;
            }
        }
        return null;
    }

    static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
