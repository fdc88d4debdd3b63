// Stand-in for the app's HTTP API server: what the account area keeps besides the users (Store area "account").
package apiserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Mails the server sent, contact messages, the MoodMix plans, used payments and the country list. */
public final class AccountApiState {
    public final List<Map<String, String>> outbox = new ArrayList<>();
    public final List<Map<String, String>> messages = new ArrayList<>();
    public final List<Map<String, Object>> plans = new ArrayList<>();
    final Set<String> usedPayments = new HashSet<>();
    final String[] countries = {"Australia", "Canada", "Japan", "Philippines", "Singapore",
            "United Kingdom", "United States"};

    public AccountApiState() {
        plans.add(plan(1, "Monthly", "35", "30"));
        plans.add(plan(2, "Yearly", "350", "365"));
    }

    private static Map<String, Object> plan(int id, String name, String price, String days) {
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("id", id);
        plan.put("name", name);
        plan.put("price", price);
        plan.put("currency", "usd");
        plan.put("billing_cycle", name.toLowerCase(Locale.US));
        plan.put("duration", days);
        plan.put("module", "subscription");
        return plan;
    }
}
