package app.logout;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import api.UpmoodApi;

import app.dashboard.BasePresenter;

import io.reactivex.Observer;

import com.td.upmood.R;
import com.td.upmood.data.model.GenericModel;

import io.reactivex.disposables.Disposable;

import logging.Logger;

import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LogoutPresenter extends BasePresenter<LogoutView> {

    public LogoutPresenter(Context context, LogoutView view, UpmoodApi api) {
        super(context, view, api);
    }

    public void sendFeedback(String email, String type, String content) {

        Logger.log("email " + email+"type "+  type+"content "+  content);

        repository.sendMessage(token,email,type,content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable error) {

                // The error path also reports success to the view, then shows the failure toast,
                // so the view always closes the form even when the request itself
                // fails.
                view.onFeedbackSent();

                Toast.makeText(context, context.getString(R.string.failed_to_log_out), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Registering the subscription lets the base presenter dispose it together with
                // its other work.
                disposables.add(disposable);
            }

            @Override
            public void onNext(GenericModel genericModel) {
                Log.e("success Logout ", new Gson().toJson(genericModel));

                // Only a body status of exactly 200 counts as sent; any other status in a
                // delivered response is a failure.
                if (genericModel.getStatus()==200) {
                    view.onFeedbackSent();
                } else {
                    view.onFeedbackFailed();
                    Toast.makeText(context, context.getString(R.string.failed_to_log_out), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
