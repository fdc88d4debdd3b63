// Stand-in for the app's HTTP API server: the groups area's state (groups and each user's
// notification inbox), kept in the Store as store.area("groups", GroupsData::new).
package apiserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupsData {

    /** A group a user made of other users, with what it shares and which emotions notify. */
    public static class Group {
        public int id;
        public int ownerId;
        public String name;
        public String notificationType = "off";
        public String emotion = "1";
        public String heartbeat = "1";
        public String myMood = "1";
        public String stressLevel = "1";
        public String moodStream = "1";
        public String emotions = "";
        public String createdAt;
        public final List<Integer> members = new ArrayList<>();
    }

    /** One entry of a user's inbox; content holds the fields the app reads by their API names. */
    public static class Notification {
        public int id;
        public int userId;
        public int typeId;
        public String createdAt;
        public final Map<String, Object> content = new LinkedHashMap<>();
    }

    public final List<Group> groups = new ArrayList<>();
    public final List<Notification> notifications = new ArrayList<>();

    public static GroupsData of(Store store) {
        return store.area("groups", GroupsData::new);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Puts a notification of the given type (1 friend request, 2 request accepted, 3 group member
     * emotion, 4 reaction, 11-15 lovers) from one user into another's inbox; extra holds the
     * type's own fields (group_id, record_id, emotion_value, mood …).
     */
    public static Notification notify(Store store, Store.User to, Store.User from, int typeId, Map<String, Object> extra) {
        Notification notification = new Notification();
        notification.id = store.nextId();
        notification.userId = to.id;
        notification.typeId = typeId;
        notification.createdAt = now();
        notification.content.put("module", typeId == 3 ? "group" : typeId == 4 ? "reaction" : typeId >= 11 ? "lover" : "friend");
        notification.content.put("type", "notification");
        notification.content.put("type_id", typeId);
        notification.content.put("id_from", from.id);
        notification.content.put("name_from", from.name);
        notification.content.put("image_from", from.fields.get("image"));
        notification.content.put("id_to", to.id);
        notification.content.put("name_to", to.name);
        if (extra != null) {
            notification.content.putAll(extra);
        }
        of(store).notifications.add(notification);
        return notification;
    }
}
