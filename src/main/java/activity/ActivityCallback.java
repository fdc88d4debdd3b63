package activity;

/**
 * Implemented by activities that host the session dialogs: the content behind a dialog is blurred
 * while it is open and cleared when it closes.
 */
public interface ActivityCallback {

    void blurContent();

    void unblurContent();
}
