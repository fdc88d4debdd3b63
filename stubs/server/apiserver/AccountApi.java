// Stand-in for the app's HTTP API server: the account area (sign-up, sign-in, e-mail checks, profile,
// settings, privacy, Facebook link, contact messages and the MoodMix subscription).
package apiserver;

import apiserver.ApiServer.ApiException;
import apiserver.ApiServer.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Profile values live in Store.User.fields under their API names. The app reads most outcomes from
 * the "status" in the body (422, 419, 204 ...), so those answers go out with HTTP 200; only calls
 * without a valid token fail at the HTTP level (401).
 */
final class AccountApi {

    private static final String EMAIL = "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private AccountApi() {
    }

    static AccountApiState state(Store store) {
        return store.area("account", AccountApiState::new);
    }

    static void register(ApiServer server) {
        server.route("nativeLogin", AccountApi::nativeLogin);
        server.route("loginLocal", AccountApi::loginLocal);
        server.route("loginWithFacebook", AccountApi::loginWithFacebook);
        server.route("loginAsGuest", AccountApi::loginAsGuest);
        server.route("logout", req -> {
            req.user();
            req.store.revokeToken(req.token);
            return answer(200, "Logged out", null);
        });
        server.route("validateEmail", AccountApi::validateEmail);
        server.route("checkEmailAvailability", AccountApi::checkEmailAvailability);
        server.route("verifyEmail", AccountApi::sendVerification);
        server.route("sendValidationEmail", AccountApi::sendVerification);
        server.route("requestPasswordReset", req -> {
            Store.User user = req.store.findUser(req.param("email"));
            if (user == null || user.guest) {
                return answer(422, "No account with this e-mail", null);
            }
            mail(req, user, "password_reset");
            return answer(200, "Password reset e-mail sent", null);
        });
        server.route("changePassword", AccountApi::changePassword);
        server.route("checkUsername", req -> {
            req.user();
            Store.User owner = req.store.findUser(req.require("username"));
            // 200: the name is in use; 423: it is free
            return owner != null ? answer(200, "Username taken", null) : answer(423, "Username available", null);
        });
        server.route("getProfileDetails", req -> login(req, req.user(), req.token, "Profile"));
        server.route("updateProfileField", AccountApi::updateProfileField);
        server.route("updateProfileWithImage", req -> {
            Store.User user = req.user();
            String image = req.param("image");
            if (image == null || image.isEmpty()) {
                return answer(422, "image is required", null);
            }
            user.fields.put("image", req.baseUrl + "images/" + user.id + "/" + image);
            return answer(200, "Profile updated", new LinkedHashMap<>());
        });
        server.route("updateProfileStatus", req -> {
            Store.User user = req.user();
            String value = req.param("profile_status");
            if (value == null) {
                return answer(422, "profile_status is required", null);
            }
            // setup sends "3" to finish an unfinished profile; from a finished one it is the status post's text
            boolean stage = "3".equals(value) && !Integer.valueOf(3).equals(user.fields.get("profile_status"));
            user.fields.put(stage ? "profile_status" : "profile_post", stage ? (Object) 3 : value);
            return answer(200, "Status updated", null);
        });
        server.route("updateUserSettings", req -> {
            Store.User user = req.user();
            String field = req.require("field");
            String value = req.param("value");
            if ("has_agreed_terms_and_conditions".equals(field)) {
                user.fields.put(field, "1".equals(value) ? 1 : 0);
            } else {
                settings(user).put(field, value);
            }
            return answer(200, "Settings updated", null);
        });
        server.route("deactivateAccount", req -> {
            deactivate(req, req.user());
            return answer(200, "Account deactivated", new LinkedHashMap<>());
        });
        server.route("updatePrivacyType", req -> {
            Store.User user = req.user();
            int type = req.intParam("privacy_type", -1);
            if (type < 0 || type > 2) {
                return answer(422, "privacy_type must be 0, 1 or 2", null);
            }
            settings(user).put("privacy_type", type);
            return answer(200, "Privacy updated", null);
        });
        server.route("updatePrivacySettings", req -> {
            Store.User user = req.user();
            Map<String, Object> settings = settings(user);
            settings.put("privacy_type", req.intParam("privacy_type", 2));
            settings.put("heartbeat", req.param("heartbeat"));
            settings.put("emotion", req.param("emotion"));
            settings.put("stress_level", req.param("stress_level"));
            settings.put("moodstream", req.param("mood_stream"));
            settings.put("privacy", req.param("privacy"));
            return answer(200, "Privacy updated", null);
        });
        server.route("searchCountries", req -> {
            req.user();
            String filter = req.param("filter") == null ? "" : req.param("filter").toLowerCase(Locale.US);
            List<Map<String, Object>> found = new ArrayList<>();
            for (String country : state(req.store).countries) {
                if (country.toLowerCase(Locale.US).contains(filter)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("name", country);
                    found.add(item);
                }
            }
            return found.isEmpty() ? answer(204, "No countries", found) : answer(200, "Countries", found);
        });
        server.route("linkFacebook", req -> linkFacebook(req, false));
        server.route("forceLinkFacebook", req -> linkFacebook(req, true));
        server.route("unlinkFacebook", req -> {
            Store.User user = req.user();
            if (user.fields.remove("facebook_id") == null) {
                return answer(400, "No Facebook account linked", null);
            }
            return answer(200, "Facebook account unlinked", new LinkedHashMap<>());
        });
        server.route("sendMessage", req -> {
            Store.User user = req.user();
            if (user.guest) {
                throw new ApiException(403, "Guests cannot send messages");
            }
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) {
                return answer(422, "content is required", null);
            }
            Map<String, String> message = new LinkedHashMap<>();
            message.put("user_id", String.valueOf(user.id));
            message.put("email", req.param("email"));
            message.put("type", req.param("type"));
            message.put("content", content);
            state(req.store).messages.add(message);
            return answer(200, "Message sent", null);
        });
        server.route("getSubscriptionPlans", req -> {
            req.user();
            return answer(200, "Plans", state(req.store).plans);
        });
        server.route("subscribeToPlan", AccountApi::subscribeToPlan);
    }

    // ---- sign-up and sign-in ----

    /** Registers a new account and signs it in, or signs in the account the e-mail already has. */
    private static Object nativeLogin(Request req) throws ApiException {
        String email = req.param("email");
        String password = req.param("password");
        String name = req.param("name");
        if (email == null || !email.matches(EMAIL) || empty(password) || empty(name)) {
            return answer(422, "Please validate your input", null);
        }
        Store.User user = req.store.findUser(email);
        if (user == null) {
            String username = req.param("username");
            user = req.store.addUser(email, username != null && req.store.findUser(username) == null ? username : null,
                    name, password);
            user.fields.put("account_native_verify", 0);
            user.fields.put("profile_status", 2);
            user.fields.put("has_agreed_terms_and_conditions", 1);
            mail(req, user, "verification");
        } else if (user.guest || !password.equals(user.password)) {
            return answer(422, "The e-mail is already in use", null);
        }
        return login(req, user, req.store.issueToken(user), "Signed up");
    }

    private static Object loginLocal(Request req) throws ApiException {
        Store.User user = req.store.findUser(req.param("username"));
        if (user == null || user.guest || user.password == null || !user.password.equals(req.param("password"))) {
            return answer(422, "Incorrect username, e-mail or password", null);
        }
        return login(req, user, req.store.issueToken(user), "Logged in");
    }

    /**
     * The app sends the Facebook id under "email", the e-mail under "firebase_token", the name
     * under "password" and the picture URL under "name" (LoginPresenter.login's order).
     */
    private static Object loginWithFacebook(Request req) throws ApiException {
        String fbId = req.param("email");
        String email = req.param("firebase_token");
        if (empty(fbId)) {
            return answer(422, "facebook id is required", null);
        }
        Store.User user = null;
        for (Store.User each : req.store.users) {
            if (fbId.equals(each.fields.get("facebook_id"))) {
                user = each;
            }
        }
        if (user == null) {
            if (empty(email) || !email.matches(EMAIL)) {
                return answer(422, "An e-mail address is required", null);
            }
            if (req.store.findUser(email) != null) {
                return answer(423, "E-mail already used by a native account", null);
            }
            user = req.store.addUser(email, null, req.param("password"), null);
            user.fields.put("facebook_id", fbId);
            user.fields.put("image", req.param("name"));
            user.fields.put("account_native_verify", 1);
            user.fields.put("profile_status", 2);
            user.fields.put("has_agreed_terms_and_conditions", 0);
        }
        return login(req, user, req.store.issueToken(user), "Logged in");
    }

    private static Object loginAsGuest(Request req) throws ApiException {
        String name = req.param("name");
        String email = req.param("email");
        if (empty(name) || email == null || !email.matches(EMAIL)) {
            return answer(422, "Please validate your input", null);
        }
        Store.User user = req.store.findUser(email);
        if (user != null && !user.guest) {
            return answer(422, "The e-mail belongs to an account", null);
        }
        if (user == null) {
            user = req.store.addUser(email, null, name, null);
            user.guest = true;
        }
        profile(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", String.valueOf(user.id));
        data.put("email", user.email);
        data.put("name", name);
        data.put("status", 3);
        data.put("is_guest", 1);
        data.put("basic_emoji_set", user.fields.get("basic_emoji_set"));
        data.put("paid_emoji_set", user.fields.get("paid_emoji_set"));
        data.put("api_token", req.store.issueToken(user));
        return answer(200, "Logged in as guest", data);
    }

    /** Sign-up and guest check: 200 the address has an account, 204 it is free, 419 malformed. */
    private static Object validateEmail(Request req) {
        String email = req.param("email");
        if (email == null || !email.matches(EMAIL)) {
            return emailAnswer("419", "Invalid e-mail");
        }
        return emailAnswer(req.store.findUser(email) != null ? "200" : "204", "E-mail checked");
    }

    /** Profile, Facebook and reset check: 200 the address is usable, 419 taken, 426 malformed. */
    private static Object checkEmailAvailability(Request req) {
        String email = req.param("email");
        if (email == null || !email.matches(EMAIL)) {
            return emailAnswer("426", "Invalid e-mail");
        }
        Store.User owner = req.store.findUser(email);
        Store.User caller = req.store.userForToken(req.token);
        return owner == null || owner == caller ? emailAnswer("200", "Available") : emailAnswer("419", "Taken");
    }

    /** Sends the account's verification mail again; "code" is the account id the app holds. */
    private static Object sendVerification(Request req) {
        Store.User user = req.store.findUser(req.param("email"));
        if (user == null || user.guest || !String.valueOf(user.id).equals(req.param("code"))) {
            return answer(422, "Unknown account", null);
        }
        mail(req, user, "verification");
        return answer(200, "Verification e-mail sent", new LinkedHashMap<>());
    }

    // ---- profile ----

    private static Object changePassword(Request req) throws ApiException {
        Store.User user = req.user();
        String password = req.param("password");
        if (user.password == null || !user.password.equals(req.param("current_password"))) {
            return answer(422, "The current password is incorrect", null);
        }
        if (empty(password) || password.length() < 8 || !password.equals(req.param("password_confirmation"))) {
            return answer(422, "The new passwords do not match", null);
        }
        user.password = password;
        return answer(200, "Password changed", null);
    }

    private static Object updateProfileField(Request req) throws ApiException {
        Store.User user = req.user();
        String field = req.require("field");
        String value = req.param("value");
        Store.User owner = value == null ? null : req.store.findUser(value);
        switch (field) {
            case "name":
                if (empty(value)) {
                    return answer(422, "name is required", null);
                }
                user.name = value;
                break;
            case "username":
                if (empty(value) || (owner != null && owner != user)) {
                    return answer(422, "The username is taken", null);
                }
                user.username = value;
                break;
            case "email":
                if (value == null || !value.matches(EMAIL) || (owner != null && owner != user)) {
                    return answer(422, "The e-mail is invalid or taken", null);
                }
                user.email = value;
                break;
            case "deactivate":
                deactivate(req, user);
                break;
            case "birthday":
            case "gender":
            case "weight":
            case "country":
                user.fields.put(field, value);
                break;
            default:
                return answer(422, "Unknown field " + field, null);
        }
        return answer(200, "Profile updated", new LinkedHashMap<>());
    }

    private static void deactivate(Request req, Store.User user) {
        user.fields.put("deleted_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        req.store.revokeToken(req.token);
    }

    private static Object linkFacebook(Request req, boolean force) throws ApiException {
        Store.User user = req.user();
        String fbId = req.param("fb_id");
        if (empty(fbId) || empty(req.param("fb_token"))) {
            return answer(force ? 400 : 422, "Facebook id and token are required", null);
        }
        if (fbId.equals(user.fields.get("facebook_id"))) {
            return answer(433, "Already linked", null);
        }
        for (Store.User other : req.store.users) {
            if (other != user && fbId.equals(other.fields.get("facebook_id"))) {
                if (!force) {
                    return answer(432, "Linked to another account", null);
                }
                other.fields.remove("facebook_id");
            }
        }
        user.fields.put("facebook_id", fbId);
        return answer(200, "Facebook account linked", new LinkedHashMap<>());
    }

    // ---- MoodMix subscription ----

    /** Needs a known plan and a PayPal payment id not used before; then subscribed until expiry. */
    private static Object subscribeToPlan(Request req) throws ApiException {
        Store.User user = req.user();
        if (user.guest) {
            throw new ApiException(403, "Guests cannot subscribe");
        }
        AccountApiState state = state(req.store);
        Map<String, Object> plan = null;
        for (Map<String, Object> each : state.plans) {
            if (each.get("id").equals(req.intParam("plan_id", -1))) {
                plan = each;
            }
        }
        String payment = req.param("payment_token");
        if (plan == null || payment == null || !payment.startsWith("PAY-") || !state.usedPayments.add(payment)) {
            return answer(422, "Unknown plan or payment", null);
        }
        profile(user);
        user.fields.put("subscription_status", 1);
        user.fields.put("trial", 0);
        user.fields.put("expiry_notif", 0);
        user.fields.put("subscription_expires_at",
                System.currentTimeMillis() + Long.parseLong((String) plan.get("duration")) * DAY_MS);
        return answer(200, "Subscribed", null);
    }

    // ---- answers ----

    /** A NativeLoginResponse for the user, signed in with the given token. */
    static Map<String, Object> login(Request req, Store.User user, String token, String message) {
        Map<String, Object> fields = profile(user);
        Object expiresAt = fields.get("subscription_expires_at");
        long remaining = 0;
        if (expiresAt instanceof Long) {
            remaining = (Long) expiresAt - System.currentTimeMillis();
            if (remaining <= 0) {
                // expired: the next profile read warns once, then the subscription is gone
                fields.remove("subscription_expires_at");
                fields.put("subscription_status", 0);
                fields.put("expiry_notif", 1);
                remaining = 0;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", String.valueOf(user.id));
        data.put("api_token", token);
        data.put("email", user.email);
        data.put("name", user.name);
        data.put("username", user.username);
        for (String key : new String[]{"country", "facebook_id", "image", "birthday", "gender", "weight", "profile_post", "basic_emoji_set",
                "profile_status", "account_native_verify", "has_agreed_terms_and_conditions", "deleted_at",
                "subscription_status", "trial", "expiry_notif"}) {
            data.put(key, fields.get(key));
        }
        data.put("expiry_time_remaining", remaining);
        data.put("settings", fields.get("settings"));
        data.put("lover", fields.get("lover"));
        Map<String, Object> answer = answer(200, message, data);
        answer.put("module", "account");
        // what a login answers once: the warning and a reactivated account's date
        fields.put("expiry_notif", 0);
        fields.put("deleted_at", null);
        return answer;
    }

    /** The user's profile fields, with the defaults of a new account filled in. */
    static Map<String, Object> profile(Store.User user) {
        Map<String, Object> fields = user.fields;
        fields.putIfAbsent("profile_status", 2);
        fields.putIfAbsent("account_native_verify", 1);
        fields.putIfAbsent("has_agreed_terms_and_conditions", 1);
        fields.putIfAbsent("basic_emoji_set", "Regular");
        fields.putIfAbsent("subscription_status", 0);
        fields.putIfAbsent("trial", 1);
        fields.putIfAbsent("expiry_notif", 0);
        settings(user);
        return fields;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> settings(Store.User user) {
        return (Map<String, Object>) user.fields.computeIfAbsent("settings", key -> {
            Map<String, Object> settings = new LinkedHashMap<>();
            settings.put("privacy_type", 0);
            settings.put("privacy", "1");
            settings.put("emotion", "1");
            settings.put("heartbeat", "1");
            settings.put("stress_level", "1");
            settings.put("moodstream", "1");
            settings.put("auto_reconnect", "0");
            settings.put("notification_type", "0");
            settings.put("emotions", "");
            return settings;
        });
    }

    private static void mail(Request req, Store.User user, String kind) {
        Map<String, String> mail = new LinkedHashMap<>();
        mail.put("to", user.email);
        mail.put("kind", kind);
        state(req.store).outbox.add(mail);
    }

    static Map<String, Object> answer(int status, String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> emailAnswer(String status, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        return answer;
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
