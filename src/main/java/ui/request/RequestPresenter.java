package ui.request;

import android.content.Context;

import api.UpmoodApi;

import bc.g_2;

import com.td.upmood.data.model.GenericModel;

import ec.c_2;

import app.dashboard.BasePresenter;

public class RequestPresenter extends BasePresenter<RequestView> {


    public RequestPresenter(Context context, RequestView requestView, UpmoodApi apiService) {
        super(context, requestView, apiService);
    }


    public void sendRequest(int id,String token) {
        // The presenter's own token goes first, then the plan id and the caller's token, which is
        // a separate value from this.token.
        repository.subscribeToPlan(this.token,id,token)
                .d(vc.a_2.b())
                .b(dc.a_2.a())
                .a(new g_2<GenericModel>() {

                    @Override
                    public void a() {

                    }

                    @Override
                    public void c(Throwable e) {
                        view.onFailure();
                    }

                    @Override
                    public void d(c_2 d) {
                        // Every subscription is kept in disposables, so repeated calls add an
                        // entry each time.
                        disposables.a(d);
                    }

                    @Override
                    public void b(GenericModel genericModel) {
                        // Only status 200 counts as success; any other status, even another 2xx
                        // code, is reported as failure.
                        if(genericModel.getStatus()==200){
                            view.onSuccess();
                        }else{
                            view.onFailure();
                        }
                    }
                });
    }
}
