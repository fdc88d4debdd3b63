package app.listener;

/**
 * Told by a list adapter when the user scrolled to the end of the loaded rows, so the screen can
 * fetch the next page.
 */
public interface LoadMoreListener {

    void onLoadMore();
}
