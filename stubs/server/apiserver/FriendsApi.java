// Stand-in for the app's HTTP API server: the calls of one area (see Areas): friends, friend
// requests and lovers. The state lives in FriendsState; answers carry the body "status" the app
// checks (200 done, 204 nothing there), unknown ids or wrong states fail with an HTTP error.
package apiserver;

import apiserver.ApiServer.ApiException;
import apiserver.ApiServer.Request;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FriendsApi {

    static final int PER_PAGE = 10;

    private FriendsApi() {
    }

    static void register(ApiServer server) {
        server.route("searchConnectedFriends", req -> connectedFriends(req, "getNextFriendsPage"));
        server.route("getNextFriendsPage", req -> connectedFriends(req, "getNextFriendsPage"));
        server.route("searchUser", req -> searchUsers(req, req.param("name"), 1));
        server.route("getFriendRequests", req -> searchUsers(req, req.param("type"), req.intParam("page", 1)));
        server.route("getFriendProfile", FriendsApi::friendProfile);
        server.route("addFriend", FriendsApi::addFriend);
        server.route("cancelFriend", FriendsApi::cancelFriend);
        server.route("acceptFriendRequest", FriendsApi::acceptFriendRequest);
        server.route("disconnectFriend", FriendsApi::disconnectFriend);
        server.route("deleteFriend", FriendsApi::deleteFriend);
        server.route("getPendingRequests", FriendsApi::pendingRequests);
        server.route("getPendingRequestsByUrl", FriendsApi::pendingRequests);
        server.route("getLover", FriendsApi::getLover);
        server.route("removeLover", FriendsApi::removeLover);
        server.route("searchLover", req -> connectedFriends(req, "fetchConnectedFriendsByUrl"));
        server.route("fetchConnectedFriendsByUrl", req -> connectedFriends(req, "fetchConnectedFriendsByUrl"));
        server.route("sendLoverRequest", FriendsApi::sendLoverRequest);
        server.route("getLoverRequestList", FriendsApi::loverRequests);
        server.route("getLoverRequestsByUrl", FriendsApi::loverRequests);
        server.route("acceptLoverRequest", FriendsApi::acceptLoverRequest);
        server.route("rejectLoverRequest", FriendsApi::rejectLoverRequest);
        server.route("watchLoverFcm", FriendsApi::watchLoverFcm);
    }

    // ---- Friends ----

    /** The caller's friends whose name holds the keyword (all for none), one page; next pages via {@code nextCall}. */
    private static Object connectedFriends(Request req, String nextCall) throws ApiException {
        Store.User me = req.user();
        FriendsState state = FriendsState.of(req.store);
        String keyword = req.param("keyword") == null ? "" : req.param("keyword");
        int page = req.intParam("page", 1);
        List<Object> all = new ArrayList<>();
        for (int id : state.friendsOf(me.id)) {
            Store.User friend = req.store.findUser(id);
            if (friend != null && matches(friend, keyword)) {
                all.add(friend(req.store, state, me, friend));
            }
        }
        List<Object> items = slice(all, page);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current_page", page);
        data.put("data", items);
        data.put("from", items.isEmpty() ? null : String.valueOf((page - 1) * PER_PAGE + 1));
        data.put("next_page_url", hasMore(all, page)
                ? req.baseUrl + nextCall + "?keyword=" + encode(keyword) + "&page=" + (page + 1) : null);
        data.put("path", req.baseUrl + req.name);
        data.put("per_page", PER_PAGE);
        data.put("prev_page_url", page > 1 ? req.baseUrl + nextCall + "?keyword=" + encode(keyword) + "&page=" + (page - 1) : null);
        data.put("to", items.isEmpty() ? null : String.valueOf((page - 1) * PER_PAGE + items.size()));
        return answer(items.isEmpty() ? 204 : 200, items.isEmpty() ? "No friends found" : "Friends", data);
    }

    /** Users other than the caller whose name, username or e-mail holds the text, with their connection status. */
    private static Object searchUsers(Request req, String text, int page) throws ApiException {
        Store.User me = req.user();
        FriendsState state = FriendsState.of(req.store);
        List<Object> all = new ArrayList<>();
        if (text != null && !text.trim().isEmpty()) {
            for (Store.User user : req.store.users) {
                if (user.id != me.id && !user.guest && (matches(user, text)
                        || contains(user.username, text) || contains(user.email, text))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", user.id);
                    item.put("name", user.name);
                    item.put("email", user.email);
                    item.put("image", field(user, "image"));
                    item.put("profile_post", field(user, "profile_post"));
                    item.put("connection_status", connectionStatus(state, me, user));
                    item.put("privacy_settings", privacy(user));
                    item.put("group_settings", null);
                    all.add(item);
                }
            }
        }
        List<Object> items = slice(all, page);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current_page", page);
        data.put("data", items);
        return answer(items.isEmpty() ? 204 : 200, items.isEmpty() ? "No user found" : "Users", data);
    }

    private static Object friendProfile(Request req) throws ApiException {
        Store.User me = req.user();
        FriendsState state = FriendsState.of(req.store);
        Store.User friend = otherUser(req, "friend_id");
        if (friend.id != me.id && !state.areFriends(me.id, friend.id)) {
            throw new ApiException(403, "Not a friend");
        }
        return answer(200, "Friend profile", friend(req.store, state, me, friend));
    }

    /** Sends a friend request (200); one already sent stays pending (204); a request the other sent is accepted. */
    private static Object addFriend(Request req) throws ApiException {
        Store.User me = req.user();
        FriendsState state = FriendsState.of(req.store);
        Store.User friend = otherUser(req, "friend_id");
        if (friend.id == me.id) {
            throw new ApiException(422, "You can't add yourself");
        }
        if (state.areFriends(me.id, friend.id)) {
            throw new ApiException(409, "Already friends");
        }
        if (state.friendRequest(me.id, friend.id) != null) {
            return answer(204, "Request already pending", new LinkedHashMap<>());
        }
        if (state.removeFriendRequest(friend.id, me.id)) {
            state.connect(me.id, friend.id);
            GroupsData.notify(req.store, friend, me, 2, null);
            return answer(200, "Friend added", new LinkedHashMap<>());
        }
        FriendsState.Request request = new FriendsState.Request();
        request.id = req.store.nextId();
        request.from = me.id;
        request.to = friend.id;
        request.createdAt = now();
        state.friendRequests.add(request);
        GroupsData.notify(req.store, friend, me, 1, null);
        return answer(200, "Friend request sent", new LinkedHashMap<>());
    }

    /** Withdraws the caller's request (200); with none pending there is nothing to cancel (204). */
    private static Object cancelFriend(Request req) throws ApiException {
        Store.User me = req.user();
        Store.User friend = otherUser(req, "friend_id");
        boolean removed = FriendsState.of(req.store).removeFriendRequest(me.id, friend.id);
        return answer(removed ? 200 : 204, removed ? "Friend request cancelled" : "No request to cancel", null);
    }

    private static Object acceptFriendRequest(Request req) throws ApiException {
        Store.User me = req.user();
        FriendsState state = FriendsState.of(req.store);
        Store.User friend = otherUser(req, "friend_id");
        if (!state.removeFriendRequest(friend.id, me.id)) {
            throw new ApiException(404, "No friend request from this user");
        }
        state.connect(me.id, friend.id);
        GroupsData.notify(req.store, friend, me, 2, null);
        return answer(200, "Friend request accepted", new LinkedHashMap<>());
    }

    /** Ignores the friend request the other user sent to the caller. */
    private static Object disconnectFriend(Request req) throws ApiException {
        Store.User me = req.user();
        Store.User friend = otherUser(req, "friend_id");
        if (!FriendsState.of(req.store).removeFriendRequest(friend.id, me.id)) {
            throw new ApiException(404, "No friend request from this user");
        }
        return answer(200, "Friend request ignored", null);
    }

    private static Object deleteFriend(Request req) throws ApiException {
        Store.User me = req.user();
        Store.User friend = otherUser(req, "friend_id");
        if (!FriendsState.of(req.store).disconnect(me.id, friend.id)) {
            throw new ApiException(404, "Not a friend");
        }
        return answer(200, "Friend removed", null);
    }

    /** Friend requests sent to the caller, newest first, one page. */
    private static Object pendingRequests(Request req) throws ApiException {
        Store.User me = req.user();
        FriendsState state = FriendsState.of(req.store);
        int page = req.intParam("page", 1);
        List<Object> all = new ArrayList<>();
        for (int i = state.friendRequests.size() - 1; i >= 0; i--) {
            FriendsState.Request request = state.friendRequests.get(i);
            Store.User from = req.store.findUser(request.from);
            if (request.to == me.id && from != null) {
                all.add(person(from));
            }
        }
        List<Object> items = slice(all, page);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", items);
        data.put("next_page_url", hasMore(all, page) ? req.baseUrl + "getPendingRequestsByUrl?page=" + (page + 1) : "");
        return answer(items.isEmpty() ? 204 : 200, items.isEmpty() ? "No pending requests" : "Pending requests", data);
    }

    // ---- Lovers ----

    private static Object getLover(Request req) throws ApiException {
        Store.User me = req.user();
        Integer loverId = FriendsState.of(req.store).loverOf(me.id);
        Store.User lover = loverId == null ? null : req.store.findUser(loverId);
        if (lover == null) {
            return answer(204, "No lover", null);
        }
        return answer(200, "Lover", loverData(lover));
    }

    private static Object removeLover(Request req) throws ApiException {
        Store.User me = req.user();
        FriendsState state = FriendsState.of(req.store);
        Integer loverId = state.loverOf(me.id);
        if (loverId == null) {
            throw new ApiException(404, "No lover to remove");
        }
        state.lovers.remove(me.id);
        state.lovers.remove(loverId);
        me.fields.remove("lover");
        if (req.store.findUser(loverId) != null) {
            req.store.findUser(loverId).fields.remove("lover");
            GroupsData.notify(req.store, req.store.findUser(loverId), me, 13, null);
        }
        return answer(200, "Lover removed", null);
    }

    /** A lover request to one of the caller's friends, while neither has a lover. */
    private static Object sendLoverRequest(Request req) throws ApiException {
        Store.User me = req.user();
        FriendsState state = FriendsState.of(req.store);
        Store.User other = otherUser(req, "user_id");
        if (!state.areFriends(me.id, other.id)) {
            throw new ApiException(403, "Only friends can be asked");
        }
        if (state.loverOf(me.id) != null || state.loverOf(other.id) != null) {
            throw new ApiException(409, "Already has a lover");
        }
        FriendsState.Request request = state.loverRequest(me.id, other.id);
        if (request == null) {
            request = new FriendsState.Request();
            request.id = req.store.nextId();
            request.from = me.id;
            request.to = other.id;
            request.createdAt = now();
            state.loverRequests.add(request);
            GroupsData.notify(req.store, other, me, 11, null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", request.id);
        data.put("user_id", request.from);
        data.put("lover_id", request.to);
        data.put("status", 0);
        data.put("deleted_at", null);
        data.put("created_at", request.createdAt);
        data.put("updated_at", request.createdAt);
        return answer(200, "Lover request sent", data);
    }

    /** Lover requests sent to the caller; "lover_id" of each row is the request id that accept/reject take. */
    private static Object loverRequests(Request req) throws ApiException {
        Store.User me = req.user();
        FriendsState state = FriendsState.of(req.store);
        int page = req.intParam("page", 1);
        List<Object> all = new ArrayList<>();
        for (FriendsState.Request request : state.loverRequests) {
            Store.User from = req.store.findUser(request.from);
            if (request.to == me.id && from != null) {
                Map<String, Object> item = person(from);
                item.put("lover_id", request.id);
                all.add(item);
            }
        }
        List<Object> items = slice(all, page);
        int lastPage = Math.max(1, (all.size() + PER_PAGE - 1) / PER_PAGE);
        String url = req.baseUrl + "getLoverRequestsByUrl?page=";
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current_page", page);
        data.put("data", items);
        data.put("first_page_url", url + 1);
        data.put("from", items.isEmpty() ? null : (page - 1) * PER_PAGE + 1);
        data.put("last_page", lastPage);
        data.put("last_page_url", url + lastPage);
        data.put("next_page_url", hasMore(all, page) ? url + (page + 1) : null);
        data.put("path", req.baseUrl + req.name);
        data.put("per_page", PER_PAGE);
        data.put("prev_page_url", page > 1 ? url + (page - 1) : null);
        data.put("to", items.isEmpty() ? null : (page - 1) * PER_PAGE + items.size());
        data.put("total", all.size());
        return answer(items.isEmpty() ? 204 : 200, items.isEmpty() ? "No lover requests" : "Lover requests", data);
    }

    private static Object acceptLoverRequest(Request req) throws ApiException {
        Store.User me = req.user();
        FriendsState state = FriendsState.of(req.store);
        FriendsState.Request request = loverRequestTo(req, me, state);
        if (state.loverOf(me.id) != null || state.loverOf(request.from) != null) {
            throw new ApiException(409, "Already has a lover");
        }
        state.loverRequests.remove(request);
        state.lovers.put(me.id, request.from);
        state.lovers.put(request.from, me.id);
        Store.User from = req.store.findUser(request.from);
        if (from != null) {
            me.fields.put("lover", loverData(from));
            from.fields.put("lover", loverData(me));
            GroupsData.notify(req.store, from, me, 12, null);
        }
        return answer(200, "Lover request accepted", null);
    }

    private static Object rejectLoverRequest(Request req) throws ApiException {
        Store.User me = req.user();
        FriendsState state = FriendsState.of(req.store);
        FriendsState.Request request = loverRequestTo(req, me, state);
        state.loverRequests.remove(request);
        if (req.store.findUser(request.from) != null) {
            GroupsData.notify(req.store, req.store.findUser(request.from), me, 14, null);
        }
        return answer(200, "Lover request rejected", null);
    }

    /** The watch's lover signal: passed on to the caller's lover (push type 15). */
    private static Object watchLoverFcm(Request req) throws ApiException {
        Store.User me = req.user();
        FriendsState state = FriendsState.of(req.store);
        Integer loverId = state.loverOf(me.id);
        if (loverId == null) {
            throw new ApiException(404, "No lover");
        }
        state.loverSignals.add(new int[] {me.id, loverId});
        if (req.store.findUser(loverId) != null) {
            GroupsData.notify(req.store, req.store.findUser(loverId), me, 15, null);
        }
        return answer(200, "Sent", null);
    }

    // ---- Helpers ----

    private static FriendsState.Request loverRequestTo(Request req, Store.User me, FriendsState state) throws ApiException {
        int id = req.intParam("request_id", -1);
        for (FriendsState.Request request : state.loverRequests) {
            if (request.id == id && request.to == me.id) {
                return request;
            }
        }
        throw new ApiException(404, "No such lover request");
    }

    private static Store.User otherUser(Request req, String key) throws ApiException {
        int id;
        try {
            id = Integer.parseInt(req.require(key));
        } catch (NumberFormatException e) {
            throw new ApiException(422, key + " must be a number");
        }
        Store.User user = req.store.findUser(id);
        if (user == null) {
            throw new ApiException(404, "No such user");
        }
        return user;
    }

    private static String connectionStatus(FriendsState state, Store.User me, Store.User user) {
        if (state.areFriends(me.id, user.id)) {
            return "Friend";
        }
        if (state.friendRequest(me.id, user.id) != null) {
            return "Pending";
        }
        if (state.friendRequest(user.id, me.id) != null) {
            return "For Confirmation";
        }
        return "Connect";
    }

    /**
     * One connected friend as GetUserConnectedFriendsDataData, with the latest mood record stored for them;
     * with none, the record holds only the stress level "null", as the app's friend list reads it.
     */
    private static Map<String, Object> friend(Store store, FriendsState state, Store.User me, Store.User user) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", user.id);
        item.put("name", user.name);
        item.put("gender", field(user, "gender"));
        item.put("email", user.email);
        item.put("phonenumber", field(user, "phonenumber"));
        item.put("birthday", field(user, "birthday"));
        item.put("age", field(user, "age"));
        item.put("image", field(user, "image"));
        item.put("resource_file", field(user, "resource_file"));
        item.put("is_online", field(user, "is_online") == null ? "0" : field(user, "is_online"));
        item.put("profile_post", field(user, "profile_post"));
        List<Map<String, Object>> records = RecordsApi.state(store).recordsOf(user.id, null);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("stress_level", "null");
        if (!records.isEmpty()) {
            for (String key : new String[] {"heartbeat_count", "id", "post_id", "stress_level", "filepath", "ppi", "type",
                    "emotion_value", "emotion_set", "emotion_level", "longitude", "latitude", "created_at"}) {
                record.put(key, records.get(records.size() - 1).get(key));
            }
        }
        item.put("record", record);
        item.put("group_settings", null);
        item.put("privacy_settings", privacy(user));
        item.put("is_requested", state.loverRequest(me.id, user.id) != null ? 1 : 0);
        item.put("has_lover", state.loverOf(user.id) != null ? 1 : 0);
        item.put("heartbeat_count", 0);
        return item;
    }

    /** The user's privacy flags ("1" shown, "0" private) as the account's settings hold them. */
    private static Map<String, Object> privacy(Store.User user) {
        Map<String, Object> settings = AccountApi.settings(user);
        Map<String, Object> privacy = new LinkedHashMap<>();
        for (String key : new String[] {"emotion", "heartbeat", "stress_level", "privacy", "moodstream"}) {
            privacy.put(key, settings.get(key) == null ? "1" : String.valueOf(settings.get(key)));
        }
        privacy.put("notification_type", null);
        privacy.put("type_data", null);
        return privacy;
    }

    private static Map<String, Object> person(Store.User user) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", user.id);
        item.put("name", user.name);
        item.put("image", field(user, "image"));
        return item;
    }

    private static Map<String, Object> loverData(Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.id);
        data.put("name", user.name);
        data.put("username", user.username);
        data.put("email", user.email);
        data.put("image", field(user, "image"));
        data.put("gender", field(user, "gender"));
        data.put("birthday", field(user, "birthday"));
        data.put("profile_post", field(user, "profile_post"));
        data.put("is_guest", user.guest ? 1 : 0);
        data.put("deleted_at", user.fields.get("deleted_at"));
        return data;
    }

    private static Map<String, Object> answer(int status, String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        answer.put("module", "friends");
        answer.put("errors", null);
        answer.put("data", data);
        return answer;
    }

    private static List<Object> slice(List<Object> all, int page) {
        int from = Math.max(0, (page - 1) * PER_PAGE);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PER_PAGE)));
    }

    private static boolean hasMore(List<Object> all, int page) {
        return all.size() > page * PER_PAGE;
    }

    private static boolean matches(Store.User user, String text) {
        return text.isEmpty() || contains(user.name, text);
    }

    private static boolean contains(String value, String text) {
        return value != null && value.toLowerCase().contains(text.trim().toLowerCase());
    }

    private static String field(Store.User user, String key) {
        Object value = user.fields.get(key);
        return value == null ? null : String.valueOf(value);
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
