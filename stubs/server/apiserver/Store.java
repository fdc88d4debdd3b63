// Stand-in for the app's HTTP API server: its in-memory data (users, tokens, and each area's state).
package apiserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

public class Store {

    /** A registered account; profile fields the app edits are kept by their API names. */
    public static class User {
        public int id;
        public String email;
        public String username;
        public String name;
        public String password;
        public boolean guest;
        public final Map<String, Object> fields = new LinkedHashMap<>();
    }

    public final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Object> areas = new HashMap<>();
    private int nextId = 1;

    public int nextId() {
        return nextId++;
    }

    public User addUser(String email, String username, String name, String password) {
        User user = new User();
        user.id = nextId();
        user.email = email;
        user.username = username;
        user.name = name;
        user.password = password;
        users.add(user);
        return user;
    }

    public User findUser(String emailOrUsername) {
        for (User user : users) {
            if (emailOrUsername != null && (emailOrUsername.equalsIgnoreCase(user.email)
                    || emailOrUsername.equalsIgnoreCase(user.username))) {
                return user;
            }
        }
        return null;
    }

    public User findUser(int id) {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    /** Signs the user in: a new token that later calls send as "Bearer <token>". */
    public String issueToken(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    public void revokeToken(String token) {
        tokens.remove(token);
    }

    public User userForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** One area's state, made on first use. */
    @SuppressWarnings("unchecked")
    public <T> T area(String name, Supplier<T> maker) {
        return (T) areas.computeIfAbsent(name, key -> maker.get());
    }
}
