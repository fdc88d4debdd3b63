// Stand-in for the app's HTTP API server: the workspace sessions area (current, public and past
// session lists with paging, search, a session by its QR uuid, joining and leaving).
package apiserver;

import apiserver.ApiServer.ApiException;
import apiserver.ApiServer.Request;
import apiserver.SessionsData.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app reads every outcome from the "status" in the body (200, 204, 420 ...), so those answers
 * go out with HTTP 200; only calls without a valid token fail at the HTTP level (401). The list
 * calls hand out full next-page URLs; the "...ByUrl" calls get such a URL back in a field
 * (user_id / current_id) and answer the page it names.
 */
final class SessionsApi {

    static final int PAGE_SIZE = 5;

    private SessionsApi() {
    }

    static void register(ApiServer server) {
        // the signed-in user's running sessions; user_id is not trusted (screens send other values)
        server.route("getSession", req -> {
            Store.User user = req.user();
            List<Session> current = select(req, s -> s.status != 0 && inside(s, user));
            if (current.isEmpty()) {
                return answer(204, "No current session", null);
            }
            return answer(200, "Current sessions", page(req, user, current, 1, Integer.MAX_VALUE, null));
        });
        server.route("getUserSession", req -> list(req, "getUserSession", 1, current(req)));
        server.route("postUserSessionByUrl", req -> list(req, "getUserSession", pageOf(req, "user_id"), current(req)));
        server.route("listSessions", req -> list(req, "listSessions", 1, open(req)));
        server.route("postSessionDetailsByUrl", req -> list(req, "listSessions", pageOf(req, "current_id"), open(req)));
        server.route("getPreviousSession", req -> list(req, "getPreviousSession", 1, history(req)));
        server.route("postSessionInfoByUrl", req -> list(req, "getPreviousSession", pageOf(req, "current_id"), history(req)));
        server.route("searchSessions", SessionsApi::search);
        server.route("viewSession", req -> {
            Store.User user = req.user();
            Session session = SessionsData.of(req.store).findUuid(String.valueOf(req.param("session_uuid")));
            if (session == null) {
                return answer(204, "No Record Found", null);
            }
            return answer(200, "Session", json(session, user));
        });
        server.route("joinSession", SessionsApi::join);
        server.route("leaveSession", SessionsApi::leave);
    }

    private static List<Session> current(Request req) throws ApiException {
        Store.User user = req.user();
        return select(req, s -> s.status != 0 && inside(s, user));
    }

    /** Public sessions that have not ended. */
    private static List<Session> open(Request req) throws ApiException {
        req.user();
        return select(req, s -> s.status != 0 && !s.isPrivate);
    }

    /** Every session the user has ever joined, newest first. */
    private static List<Session> history(Request req) throws ApiException {
        Store.User user = req.user();
        List<Session> joined = select(req, s -> s.members.containsKey(user.id));
        Collections.reverse(joined);
        return joined;
    }

    private static Object list(Request req, String route, int page, List<Session> sessions) throws ApiException {
        Store.User user = req.user();
        if (page < 1) {
            // no further page (the app asks again with an empty URL after the last one)
            return answer(204, "No more sessions", null);
        }
        if (sessions.isEmpty()) {
            return answer(204, "No sessions found", null);
        }
        return answer(200, "Sessions", page(req, user, sessions, page, PAGE_SIZE, route));
    }

    /** Sessions the user may find by keyword: public ones and the ones they are in. */
    private static Object search(Request req) throws ApiException {
        Store.User user = req.user();
        String keyword = req.param("keyword");
        if (keyword == null || keyword.trim().isEmpty()) {
            return answer(422, "Please enter a keyword", null);
        }
        String needle = keyword.trim().toLowerCase(Locale.ROOT);
        List<Session> found = select(req, s -> (!s.isPrivate || s.members.containsKey(user.id))
                && (s.name + " " + s.company + " " + s.description).toLowerCase(Locale.ROOT).contains(needle));
        if (found.isEmpty()) {
            return answer(204, "No Record Found", null);
        }
        return answer(200, "Search results", page(req, user, found, 1, Integer.MAX_VALUE, null));
    }

    /** 204 no such session, 428 ended, 420 already in, 421 in another session, 422 wrong passcode, 427 full. */
    private static Object join(Request req) throws ApiException {
        Store.User user = req.user();
        Session session = session(req);
        if (session == null) {
            return generic(204, "Session does not exist");
        }
        if (session.status == 0) {
            return generic(428, "Session has already ended");
        }
        if (inside(session, user)) {
            return generic(420, "You are already in this session");
        }
        for (Session other : SessionsData.of(req.store).sessions) {
            if (other != session && other.status != 0 && inside(other, user)) {
                return generic(421, "Leave your current session first");
            }
        }
        if (!passcodeMatches(session, req)) {
            return generic(422, "Incorrect passcode");
        }
        if (activeUsers(session) >= session.maxUsers) {
            return generic(427, "Max users in session reached");
        }
        session.members.put(user.id, SessionsData.JOINED);
        session.joinedAt.put(user.id, SessionsData.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        if (session.type.contains("Fitness")) {
            Map<String, String> profile = new LinkedHashMap<>();
            profile.put("birthday", req.param("birthday"));
            profile.put("weight", req.param("weight"));
            profile.put("gender", req.param("gender"));
            session.profiles.put(user.id, profile);
        }
        return generic(200, "Joined session");
    }

    /** 204 no such session, 428 ended, 420 not in it, 422 wrong passcode. */
    private static Object leave(Request req) throws ApiException {
        Store.User user = req.user();
        Session session = session(req);
        if (session == null) {
            return generic(204, "Session does not exist");
        }
        if (session.status == 0) {
            return generic(428, "Session has already ended");
        }
        if (!inside(session, user)) {
            return generic(420, "You are no longer in this session");
        }
        if (!passcodeMatches(session, req)) {
            return generic(422, "Incorrect passcode");
        }
        session.members.put(user.id, SessionsData.LEFT);
        return generic(200, "Left session");
    }

    // ---- helpers ----

    private static Session session(Request req) {
        try {
            return SessionsData.of(req.store).find(Integer.parseInt(req.param("session_id")));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean passcodeMatches(Session session, Request req) {
        return session.passcode == null || session.passcode.equals(req.param("passcode"));
    }

    private static boolean inside(Session session, Store.User user) {
        Integer state = session.members.get(user.id);
        return state != null && (state == SessionsData.JOINED || state == SessionsData.PAUSED);
    }

    private static int activeUsers(Session session) {
        int count = 0;
        for (Integer state : session.members.values()) {
            if (state == SessionsData.JOINED) {
                count++;
            }
        }
        return count;
    }

    private static List<Session> select(Request req, Predicate<Session> filter) {
        List<Session> out = new ArrayList<>();
        for (Session session : SessionsData.of(req.store).sessions) {
            if (filter.test(session)) {
                out.add(session);
            }
        }
        return out;
    }

    /** The page number named by the next-page URL in the field; 0 when there is none. */
    private static int pageOf(Request req, String field) throws ApiException {
        String url = req.param(field);
        if (url == null || url.isEmpty()) {
            return 0;
        }
        Matcher matcher = Pattern.compile("[?&]page=(\\d+)").matcher(url);
        if (!url.startsWith(req.baseUrl) || !matcher.find()) {
            throw new ApiException(422, "Not a page URL: " + url);
        }
        return Integer.parseInt(matcher.group(1));
    }

    /** A SessionData: one page of sessions, the URL of the next page (null on the last) and the total. */
    private static Map<String, Object> page(Request req, Store.User user, List<Session> sessions, int page, int size,
                                            String route) {
        List<Object> data = new ArrayList<>();
        long from = (long) (page - 1) * size;
        for (int i = (int) Math.min(from, sessions.size()); i < Math.min(from + size, sessions.size()); i++) {
            data.add(json(sessions.get(i), user));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", data);
        out.put("next_page_url", from + size < sessions.size() ? req.baseUrl + route + "?page=" + (page + 1) : null);
        out.put("total", sessions.size());
        return out;
    }

    /** A ViewSessionModelData as seen by the user. */
    private static Map<String, Object> json(Session session, Store.User user) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", session.id);
        out.put("session_name", session.name);
        out.put("description", session.description);
        out.put("company_name", session.company);
        out.put("session_type", session.type);
        out.put("session_privacy", session.isPrivate ? 1 : 0);
        out.put("passcode", session.passcode == null ? 0 : 1);
        out.put("status", session.status);
        out.put("is_start", session.isStart);
        out.put("session_start", session.start);
        out.put("session_end", session.end);
        out.put("duration_type", session.durationType);
        out.put("duration", session.duration);
        out.put("active_users", activeUsers(session));
        out.put("user_id", user.id);
        out.put("user_status", session.members.get(user.id));
        out.put("joined_date", session.joinedAt.get(user.id));
        out.put("gathering_type", null);
        out.put("data_gathering", null);
        out.put("interval_status", 0);
        out.put("interval_days", new ArrayList<>());
        out.put("distinct_days", new ArrayList<>());
        out.put("first_record", null);
        out.put("latest_record", null);
        out.put("created_at", session.createdAt);
        return out;
    }

    private static Map<String, Object> answer(int status, String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        answer.put("module", "session");
        answer.put("errors", null);
        answer.put("data", data);
        return answer;
    }

    /** A GenericModel: the outcome of joining or leaving. */
    private static Map<String, Object> generic(int status, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        answer.put("errors", null);
        return answer;
    }
}
