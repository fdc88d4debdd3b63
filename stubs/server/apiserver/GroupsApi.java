// Stand-in for the app's HTTP API server: the calls of one area (see Areas).
// Groups a user makes of other users, and each user's notification inbox (state in GroupsData).
// Like the app's server, results the app tells apart by the body's "status" (204 nothing there,
// 404 group gone) come with HTTP 200; bad input and foreign ids fail with an HTTP error.
package apiserver;

import apiserver.ApiServer.ApiException;
import apiserver.ApiServer.Request;
import apiserver.GroupsData.Group;
import apiserver.GroupsData.Notification;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GroupsApi {

    private static final int PER_PAGE = 10;

    private GroupsApi() {
    }

    static void register(ApiServer server) {
        server.route("listGroups", GroupsApi::listGroups);
        server.route("getGroupListByUrl", GroupsApi::listGroups);
        server.route("removeGroup", req -> {
            Group group = ownGroup(req, req.intParam("group_id", -1));
            GroupsData.of(req.store).groups.remove(group);
            return answer(200, "Group removed", group.id);
        });
        server.route("createGroup", req -> {
            Store.User user = req.user();
            Group group = new Group();
            group.ownerId = user.id;
            group.createdAt = GroupsData.now();
            apply(req, group);
            if (group.name == null || group.name.isEmpty()) {
                throw new ApiException(422, "name is required");
            }
            group.id = req.store.nextId();
            GroupsData.of(req.store).groups.add(group);
            Map<String, Object> data = settings(group);
            data.put("user_id", user.id);
            data.put("name", group.name);
            data.put("members", join(group.members));
            data.put("created_at", group.createdAt);
            data.put("id", group.id);
            return answer(200, "Group created", data);
        });
        server.route("getGroupDetails", GroupsApi::groupDetails);
        server.route("getGroupMembersByUrl", GroupsApi::groupDetails);
        server.route("updateGroup", req -> {
            Group group = ownGroup(req, req.intParam("group_id", -1));
            Group check = new Group();
            check.ownerId = group.ownerId;
            check.name = group.name;
            apply(req, check);
            if (check.name == null || check.name.isEmpty()) {
                throw new ApiException(422, "name is required");
            }
            apply(req, group);
            Map<String, Object> data = settings(group);
            data.put("id", group.id);
            data.put("name", group.name);
            data.put("members", join(group.members));
            return answer(200, "Group updated", data);
        });
        server.route("removeGroupMember", req -> {
            Group group = ownGroup(req, req.intParam("group_id", -1));
            Integer memberId = req.intParam("member_id", -1);
            if (!group.members.remove(memberId)) {
                throw new ApiException(404, "Not a member of this group");
            }
            return answer(200, "Member removed", memberId);
        });
        server.route("searchGroupMembers", GroupsApi::searchMembers);
        server.route("searchGroupMembersByUrl", GroupsApi::searchMembers);

        server.route("getPendingNotifications", GroupsApi::notifications);
        server.route("getNotificationsByUrl", GroupsApi::notifications);
        server.route("deleteNotification", req -> {
            Store.User user = req.user();
            int id = req.intParam("notification_id", -1);
            if (!GroupsData.of(req.store).notifications.removeIf(n -> n.userId == user.id && n.id == id)) {
                throw new ApiException(404, "No such notification");
            }
            return answer(200, "Notification deleted", null);
        });
        server.route("deleteNotificationsByType", req -> {
            Store.User user = req.user();
            String type = req.require("type");
            int typeId = "all".equals(type) ? 0 : req.intParam("type", -1);
            if (typeId < 0) {
                throw new ApiException(422, "type must be all or a notification type");
            }
            GroupsData.of(req.store).notifications.removeIf(n -> n.userId == user.id && (typeId == 0 || n.typeId == typeId));
            return answer(200, "Notifications deleted", null);
        });
    }

    // ---- groups ----

    private static Object listGroups(Request req) throws ApiException {
        Store.User user = req.user();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Group group : GroupsData.of(req.store).groups) {
            if (group.ownerId == user.id) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", group.id);
                item.put("name", group.name);
                item.put("emotion", Integer.parseInt(group.emotion));
                item.put("heartbeat", Integer.parseInt(group.heartbeat));
                item.put("stress_level", group.stressLevel);
                item.put("my_mood", Integer.parseInt(group.myMood));
                item.put("notification_type", group.notificationType);
                item.put("type_data", null);
                item.put("emotions", group.emotions);
                List<Map<String, Object>> members = new ArrayList<>();
                for (Store.User member : members(req, group)) {
                    Map<String, Object> entry = person(member);
                    entry.put("id", String.valueOf(member.id));
                    entry.put("record", record(req.store, member));
                    members.add(entry);
                }
                item.put("members", members);
                all.add(item);
            }
        }
        if (all.isEmpty()) {
            return answer(204, "No groups", null);
        }
        return answer(200, "Groups", page(req, all, "getGroupListByUrl?"));
    }

    private static Object groupDetails(Request req) throws ApiException {
        Store.User user = req.user();
        Group group = find(req, req.intParam("group_id", -1));
        if (group == null || group.ownerId != user.id) {
            return answer(404, "Group not found", null);
        }
        List<Map<String, Object>> members = new ArrayList<>();
        for (Store.User member : members(req, group)) {
            Map<String, Object> entry = person(member);
            entry.put("id", member.id);
            entry.put("record", record(req.store, member));
            entry.put("privacy_settings", privacy(member));
            entry.put("group_settings", groupSettings(req, member, user));
            members.add(entry);
        }
        Map<String, Object> members_page = page(req, members, "getGroupMembersByUrl?group_id=" + group.id + "&");
        Map<String, Object> item = settings(group);
        item.put("id", group.id);
        item.put("name", group.name);
        item.put("privacy", group.myMood);
        item.put("moodstream", group.moodStream);
        item.put("members", members_page.get("data"));
        List<Object> groups = new ArrayList<>();
        groups.add(item);
        members_page.put("data", groups);
        return answer(200, "Group details", members_page);
    }

    /** The user's friends (the app's picker is a friend search) whose name, username or e-mail holds the keyword. */
    private static Object searchMembers(Request req) throws ApiException {
        Store.User user = req.user();
        String keyword = req.param("keyword") == null ? "" : req.param("keyword").toLowerCase();
        List<Map<String, Object>> found = new ArrayList<>();
        for (int friendId : FriendsState.of(req.store).friendsOf(user.id)) {
            Store.User other = req.store.findUser(friendId);
            if (other != null && !other.guest && (contains(other.name, keyword)
                    || contains(other.username, keyword) || contains(other.email, keyword))) {
                Map<String, Object> entry = person(other);
                entry.put("id", other.id);
                entry.put("record", new ArrayList<>());
                found.add(entry);
            }
        }
        if (found.isEmpty()) {
            return answer(204, "No friends found", page(req, found, "searchGroupMembersByUrl?"));
        }
        return answer(200, "Friends", page(req, found, "searchGroupMembersByUrl?"));
    }

    /** Reads the group's fields from the call; members must be other registered users. */
    private static void apply(Request req, Group group) throws ApiException {
        if (req.param("name") != null) {
            group.name = req.param("name").trim();
        }
        group.notificationType = valueOr(req, "notification_type", group.notificationType);
        group.emotion = flag(req, "emotion", group.emotion);
        group.heartbeat = flag(req, "heartbeat", group.heartbeat);
        group.myMood = flag(req, "my_mood", group.myMood);
        group.stressLevel = flag(req, "stress_level", group.stressLevel);
        group.moodStream = flag(req, "mood_stream", group.moodStream);
        group.emotions = valueOr(req, "emotions", group.emotions);
        String members = req.param("members");
        if (members != null) {
            group.members.clear();
            for (String part : members.split(",")) {
                if (part.trim().isEmpty()) {
                    continue;
                }
                Store.User member;
                try {
                    member = req.store.findUser(Integer.parseInt(part.trim()));
                } catch (NumberFormatException e) {
                    member = null;
                }
                if (member == null || member.id == group.ownerId) {
                    throw new ApiException(422, "Unknown member: " + part);
                }
                if (!group.members.contains(member.id)) {
                    group.members.add(member.id);
                }
            }
        }
    }

    private static Group ownGroup(Request req, int id) throws ApiException {
        Store.User user = req.user();
        Group group = find(req, id);
        if (group == null || group.ownerId != user.id) {
            throw new ApiException(404, "Group not found");
        }
        return group;
    }

    private static Group find(Request req, int id) {
        for (Group group : GroupsData.of(req.store).groups) {
            if (group.id == id) {
                return group;
            }
        }
        return null;
    }

    private static List<Store.User> members(Request req, Group group) {
        List<Store.User> members = new ArrayList<>();
        for (int id : group.members) {
            Store.User member = req.store.findUser(id);
            if (member != null) {
                members.add(member);
            }
        }
        return members;
    }

    private static Map<String, Object> settings(Group group) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("emotion", group.emotion);
        map.put("heartbeat", group.heartbeat);
        map.put("stress_level", group.stressLevel);
        map.put("my_mood", group.myMood);
        map.put("notification_type", group.notificationType);
        map.put("type_data", null);
        map.put("emotions", group.emotions);
        return map;
    }

    /** What the member shares with the viewer through a group of the member's that holds the viewer. */
    private static Map<String, Object> groupSettings(Request req, Store.User member, Store.User viewer) {
        for (Group group : GroupsData.of(req.store).groups) {
            if (group.ownerId == member.id && group.members.contains(viewer.id)) {
                Map<String, Object> map = settings(group);
                map.put("moodstream", group.moodStream);
                return map;
            }
        }
        return null;
    }

    // ---- notifications ----

    private static Object notifications(Request req) throws ApiException {
        Store.User user = req.user();
        List<Map<String, Object>> mine = new ArrayList<>();
        List<Notification> all = GroupsData.of(req.store).notifications;
        for (int i = all.size() - 1; i >= 0; i--) {
            Notification notification = all.get(i);
            if (notification.userId != user.id) {
                continue;
            }
            Store.User from = req.store.findUser((Integer) notification.content.getOrDefault("id_from", -1));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", notification.id);
            item.put("type_id", notification.typeId);
            item.put("created_at", notification.createdAt);
            item.put("group_settings", from == null ? null : groupSettings(req, from, user));
            item.put("settings", from == null ? privacy(user) : privacy(from));
            item.put("content", notification.content);
            mine.add(item);
        }
        if (mine.isEmpty()) {
            return answer(204, "No notifications", null);
        }
        return answer(200, "Notifications", page(req, mine, "getNotificationsByUrl?"));
    }

    // ---- shared shapes ----

    private static Map<String, Object> answer(int status, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        map.put("message", message);
        map.put("module", "group");
        map.put("errors", null);
        map.put("data", data);
        return map;
    }

    /** One page (query "page", from 1) of the items with the full URL of the next one, or "" on the last. */
    private static Map<String, Object> page(Request req, List<?> items, String nextPath) {
        int page = Math.max(1, req.intParam("page", 1));
        int last = Math.max(1, (items.size() + PER_PAGE - 1) / PER_PAGE);
        int from = Math.min(items.size(), (page - 1) * PER_PAGE);
        int to = Math.min(items.size(), from + PER_PAGE);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("current_page", page);
        map.put("data", new ArrayList<>(items.subList(from, to)));
        map.put("from", from + 1);
        map.put("last_page", last);
        map.put("next_page_url", page < last ? req.baseUrl + nextPath + "page=" + (page + 1) : "");
        map.put("per_page", PER_PAGE);
        map.put("to", to);
        map.put("total", items.size());
        return map;
    }

    private static Map<String, Object> person(Store.User user) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("name", user.name);
        map.put("image", user.fields.get("image"));
        map.put("email", user.email);
        map.put("is_online", String.valueOf(user.fields.getOrDefault("is_online", "0")));
        return map;
    }

    /** The member's latest mood record as the records area stores it; its values are null with none. */
    private static Map<String, Object> record(Store store, Store.User user) {
        List<Map<String, Object>> records = RecordsApi.state(store).recordsOf(user.id, null);
        Map<String, Object> latest = records.isEmpty() ? new LinkedHashMap<>() : records.get(records.size() - 1);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("heartbeat_count", latest.getOrDefault("heartbeat_count", 0));
        for (String key : new String[] {"stress_level", "filepath", "ppi", "type", "emotion_value", "emotion_set",
                "emotion_level", "longitude", "latitude"}) {
            map.put(key, latest.get(key));
        }
        return map;
    }

    /** The user's general sharing settings ("1" shared), as kept in the user's "settings". */
    private static Map<String, Object> privacy(Store.User user) {
        Object kept = user.fields.get("settings");
        Map<?, ?> settings = kept instanceof Map ? (Map<?, ?>) kept : new LinkedHashMap<>();
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : new String[] {"emotion", "heartbeat", "stress_level", "privacy", "moodstream"}) {
            map.put(key, String.valueOf(settings.containsKey(key) ? settings.get(key) : "1"));
        }
        map.put("notification_type", String.valueOf(settings.containsKey("notification_type")
                ? settings.get("notification_type") : "live"));
        map.put("type_data", null);
        map.put("emotions", null);
        return map;
    }

    private static String flag(Request req, String key, String fallback) throws ApiException {
        String value = req.param(key);
        if (value == null) {
            return fallback;
        }
        if (!value.equals("0") && !value.equals("1")) {
            throw new ApiException(422, key + " must be 0 or 1");
        }
        return value;
    }

    private static String valueOr(Request req, String key, String fallback) {
        return req.param(key) == null ? fallback : req.param(key);
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword);
    }

    private static String join(List<Integer> ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(out.length() == 0 ? "" : ",").append(id);
        }
        return out.toString();
    }
}
