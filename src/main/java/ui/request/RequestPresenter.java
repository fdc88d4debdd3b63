/*
 * Sends a plan subscription request through the inherited repository, running the call on the io
 * scheduler and reporting the outcome to the view on the Android main thread.
 */
package ui.request;

import android.content.Context;

import api.UpmoodApi;

import io.reactivex.Observer;

import com.td.upmood.data.model.GenericModel;

import io.reactivex.disposables.Disposable;

import app.dashboard.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RequestPresenter extends BasePresenter<RequestView> {


    public RequestPresenter(Context context, RequestView requestView, UpmoodApi apiService) {
        super(context, requestView, apiService);
    }


    public void sendRequest(int id,String token) {
        // The presenter's own token field goes first, followed by the plan id and the token
        // argument.
        repository.subscribeToPlan(this.token,id,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailure();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the inherited disposables container so the call can be disposed
                        // with the presenter.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GenericModel genericModel) {
                        // Only a status of 200 counts as success; any other status, and any stream
                        // error, calls onFailure.
                        if(genericModel.getStatus()==200){
                            view.onSuccess();
                        }else{
                            view.onFailure();
                        }
                    }
                });
    }
}
