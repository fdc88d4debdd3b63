package event;

/**
 * Receives the events of the BLE link one at a time.
 */
public interface Callback {

    void onEvent(Event event);
}
