/*
 * Holds what presenters share: the context, the view, the API repository, a bearer token built
 * from Hawk, and a CompositeDisposable for subscriptions.
 */
package app.dashboard;

import android.content.Context;

import api.UpmoodApi;
import com.td.upmood.data.model.NativeLoginResponse;
import com.orhanobut.hawk.Hawk;
import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter<T extends BaseView> {
    public Context context;

    public UpmoodApi repository;

    public T view;

    public CompositeDisposable disposables;

    private final NativeLoginResponse profile;

    public String token;

    public BasePresenter(Context context, T view, UpmoodApi repository) {
        this.context = context;
        this.repository = repository;
        this.view = view;
        this.disposables = new CompositeDisposable();
        profile = Hawk.get("profile");
        token = String.format("Bearer %s",Hawk.get("user_token").toString());
    }

    public void detach(){
        disposables.dispose();
        // A disposed CompositeDisposable disposes anything added to it at once. The new one lets
        // the presenter subscribe again after detach.
        disposables = new CompositeDisposable();
    }
}
