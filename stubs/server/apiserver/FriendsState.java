// Stand-in for the app's HTTP API server: the state of the friends and lovers area (see FriendsApi).
package apiserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FriendsState {

    /** A request from one user to another: a friend request, or a lover request with its own id. */
    public static class Request {
        public int id;
        public int from;
        public int to;
        public String createdAt;
    }

    /** Connected pairs, each stored once as {smaller id, larger id}. */
    public final List<int[]> friendships = new ArrayList<>();
    public final List<Request> friendRequests = new ArrayList<>();
    public final List<Request> loverRequests = new ArrayList<>();
    /** Both directions of each lover pair. */
    public final Map<Integer, Integer> lovers = new HashMap<>();
    /** Lover signals sent from the watch (watchLoverFcm), as {from, to}; the push to "to" is FCM type 15. */
    public final List<int[]> loverSignals = new ArrayList<>();

    /** The area's state in a store. */
    public static FriendsState of(Store store) {
        return store.area("friends", FriendsState::new);
    }

    public boolean areFriends(int a, int b) {
        for (int[] pair : friendships) {
            if (pair[0] == Math.min(a, b) && pair[1] == Math.max(a, b)) {
                return true;
            }
        }
        return false;
    }

    public void connect(int a, int b) {
        if (!areFriends(a, b)) {
            friendships.add(new int[] {Math.min(a, b), Math.max(a, b)});
        }
    }

    public boolean disconnect(int a, int b) {
        return friendships.removeIf(pair -> pair[0] == Math.min(a, b) && pair[1] == Math.max(a, b));
    }

    /** The user's friends, in the order they were connected. */
    public List<Integer> friendsOf(int user) {
        List<Integer> ids = new ArrayList<>();
        for (int[] pair : friendships) {
            if (pair[0] == user) {
                ids.add(pair[1]);
            } else if (pair[1] == user) {
                ids.add(pair[0]);
            }
        }
        return ids;
    }

    public Request friendRequest(int from, int to) {
        for (Request request : friendRequests) {
            if (request.from == from && request.to == to) {
                return request;
            }
        }
        return null;
    }

    public boolean removeFriendRequest(int from, int to) {
        for (Iterator<Request> it = friendRequests.iterator(); it.hasNext(); ) {
            Request request = it.next();
            if (request.from == from && request.to == to) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    public Request loverRequest(int from, int to) {
        for (Request request : loverRequests) {
            if (request.from == from && request.to == to) {
                return request;
            }
        }
        return null;
    }

    /** The lover's id, or null without one. */
    public Integer loverOf(int user) {
        return lovers.get(user);
    }
}
