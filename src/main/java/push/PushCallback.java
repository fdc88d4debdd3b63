package push;

/**
 * Result of subscribing this device to push messages.
 */
public interface PushCallback {

    void onPushSubscribed();

    void onPushSubscriptionFailed();
}
