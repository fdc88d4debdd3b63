package contract;

import app.dashboard.BaseView;

import com.td.upmood.data.model.GetMoodsResponse;
import com.td.upmood.data.model.GetThemesResponse;
import com.td.upmood.data.model.Theme;

/**
 * Contract of the mood-mix screen. MoodMixPresenter reports loaded moods and themes and the trial
 * activation through it; the mood and theme adapters report the user's picks.
 */
public interface MoodMixMvpView extends BaseView {

    /** Moods loaded (status 200). */
    void showMoods(GetMoodsResponse response);

    /** Themes loaded (status 200). */
    void showThemes(GetThemesResponse response);

    /** Loading moods or themes failed. */
    void showLoadError();

    /** The server could not be reached. */
    void showConnectionError();

    /** The free trial was activated. */
    void onTrialActivated();

    /** Activating the free trial failed. */
    void onTrialFailed();

    /** A mood or theme was picked (its name), or the pick was cleared (""). */
    void onMoodSelected(String mood);

    /** Opens the playlist of a theme. */
    void openThemePlaylist(Theme theme);

    /** Opens the subscription screen (a locked theme was tapped). */
    void openSubscription();

    /** Playback of the picked playlist failed. */
    void onPlaybackError(String message);
}
