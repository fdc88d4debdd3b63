package friend.list;

import android.content.Context;
import android.util.Log;

import bc.g_2;

import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.SessionModel;

import ec.b_2;
import ec.c_2;

import base.BasePresenter;

import api.ApiService;

import s7.f_2;

/**
 * Keeps calls in its own disposables field, not the inherited compositeDisposable, so anything
 * that clears only the base container leaves these calls running.
 */
public class FriendsPresenter extends BasePresenter<FriendsView> {
    b_2 disposables = new b_2();

    public FriendsPresenter(Context context, FriendsView mView, ApiService apiService, String userId) {
        super(context, mView, apiService);
        this.userId = userId;
    }
    /**
     * Set in the constructor; loadSession uses this field, while loadFriends uses its own
     * parameter.
     */
    String userId;

    /**
     * Status 200 gives the session and 204 means no session. Other statuses and failures go to
     * onSessionError. The loading callback runs on completion.
     */
    public void loadSession() {
        api.getSession(token, userId)
                .d(vc.a_2.b())
                .b(dc.a_2.a())
                .a(new g_2<SessionModel>() {
                    @Override
                    public void a() {
                        view.showLoading();
                    }

                    @Override
                    public void c(Throwable e) {
                        view.onSessionError();
                    }

                    @Override
                    public void d(c_2 d) {
                        disposables.a(d);
                    }

                    @Override
                    public void b(SessionModel c) {
                        ge.a_2.a("Success Get Session ", new f_2().s(c));
                        switch (c.getStatus()) {
                            case 200:
                                view.onSessionLoaded(c.getSessionData());
                                break;
                            case 204:
                                view.onSessionEmpty();
                                break;
                            default:
                                view.onSessionError();
                                break;
                        }
                    }
                });
    }

    /**
     * Uses the userId argument, not the field, and sends no token. A network failure reports
     * status 0; a response with any status but 200 reports that status.
     */
    public void loadFriends(String userId, String filter, String page) {
        api.getFriends(userId, filter, page)
                .d(vc.a_2.b())
                .b(dc.a_2.a())
                .a(new g_2<GenericModel>() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void c(Throwable e) {
                        Log.e("On Error", String.valueOf(e.getMessage()));
                        view.onFriendsError(0);
                    }

                    @Override
                    public void d(c_2 d) {
                        disposables.a(d);
                    }

                    @Override
                    public void b(GenericModel c) {
                        ge.a_2.a("success Get Friends ", new f_2().s(c));
                        if (c.getStatus() != 200) {
                            view.onFriendsError(c.getStatus());
                        } else {
                            view.onFriendsLoaded(c);
                        }
                    }
                });
    }
}
