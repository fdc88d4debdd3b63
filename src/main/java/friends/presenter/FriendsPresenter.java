package friends.presenter;

import android.content.Context;

import api.ApiService;

import base.BasePresenter;

import bc.g_2;

import com.td.upmood.data.model.GetUserConnectedFriends;
import com.td.upmood.data.model.GetUserConnectedFriendsDataData;
import com.td.upmood.data.model.LoverSearchModel;

import ec.c_2;

import s7.f_2;

public class FriendsPresenter extends BasePresenter<FriendsView> {
    public c_2 disposable;

    public FriendsPresenter(Context context, FriendsView v, ApiService call) {
        super(context, v, call);
    }

    @Override
    public void unsubscribe() {
        // disposable may never be assigned, hence the caught NullPointerException. Subscriptions
        // are registered in disposables, not in this field.
        try {
            disposable.e();
        }catch (NullPointerException n){
            // nothing to dispose
        }
    }

    /**
     * Success is decided by the status field in the response body, not by the transport: only 200
     * counts as added.
     */
    public void addFriend(GetUserConnectedFriendsDataData toAdd) {
        api.sendLoverRequest(authToken, toAdd.getId())
          .d(vc.a_2.b())
          .b(dc.a_2.a())
          .a(new g_2<LoverSearchModel>() {
              @Override
              public void a() {

              }
              @Override
              public void c(Throwable e) {
                  view.showAddError(e.getMessage());
              }
              @Override
              public void d(c_2 d) {
                  // Registered so the subscription can be disposed with the presenter.
                  disposables.a(d);
                }

              @Override
              public void b(LoverSearchModel getUserConnectedFriends) {
                 if(getUserConnectedFriends.getStatus()==200){
                     view.onAddSuccess(toAdd);
                 }else{
                     view.showAddError("failed to add");
                 }
              }
          });


    }

    public void loadFriends(String nextPage) {
        ge.a_2.a("presenter " + nextPage);

        api.searchLover(authToken, nextPage)
          .d(vc.a_2.b())
          .b(dc.a_2.a())
          .a(new g_2<GetUserConnectedFriends>() {
              @Override
              public void a() {
              }

              @Override
              public void c(Throwable e) {
                  ge.a_2.a("response error" + e.getMessage());
                  view.showError(e.getMessage());
              }
              @Override
              public void d(c_2 d) {
                  disposables.a(d);
                }

              @Override
              public void b(GetUserConnectedFriends getUserConnectedFriends) {
                    ge.a_2.a("response " + new f_2().s(getUserConnectedFriends));
                  // 204 means an empty friend list and is shown as no content rather than as an
                  // error.
                  switch (getUserConnectedFriends.getStatus()){
                      case 200:
                          view.showFriends(getUserConnectedFriends);
                          break;
                      case 204:
                          view.showNoContent();
                          break;
                      default:
                          view.showError("Something went wrong");
                          break;
                  }
              }
          });
    }

    public void loadNextPage(String nextPage) {
        ge.a_2.a("nextPresenter " + nextPage);

        api.fetchConnectedFriendsByUrl(authToken, nextPage)
          .d(vc.a_2.b())
          .b(dc.a_2.a())
          .a(new g_2<GetUserConnectedFriends>() {
              @Override
              public void a() {
              }

              @Override
              public void c(Throwable e) {
                  ge.a_2.a("nextPage on error" + e.getMessage());
                  ge.a_2.a("nextPage error raw " + e.getLocalizedMessage());

                  // Any failure while paging is shown as the end of the pages, not as an error.
                  view.showNoMorePages();
              }
              @Override
              public void d(c_2 d) {
                  disposables.a(d);
                }

              @Override
              public void b(GetUserConnectedFriends getUserConnectedFriends) {
                  // Any status other than 200, including 204, ends paging.
                  if(getUserConnectedFriends.getStatus()!=200){
                      view.showNoMorePages();
                  }else{
                      view.showNextPage(getUserConnectedFriends);
                  }
              }
          });
    }
}
