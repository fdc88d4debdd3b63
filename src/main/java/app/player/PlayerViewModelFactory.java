/*
 * Builds PlayerViewModel instances for ViewModelProvider from the stored application and dashboard
 * view. create ignores modelClass and casts unchecked, so asking for any other class fails when
 * the result is used.
 */
package app.player;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.td.upmood.ui.dashboard.DashboardView;

public class PlayerViewModelFactory implements ViewModelProvider.Factory {

    private Application application;
    private DashboardView view;

    public PlayerViewModelFactory(Application application, DashboardView view) {
        this.application = application;
        this.view = view;
    }


    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new PlayerViewModel(application, view);
    }

}
