package event;

/**
 * One event of the BLE link, named by the broadcast action it came from (for example
 * "taison.digital.upmood.ACTION_TAG4").
 */
public class Event {

    private final String action;

    public Event(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    @Override
    public String toString() {
        return action;
    }
}
