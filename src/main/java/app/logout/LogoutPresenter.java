package app.logout;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import api.UpmoodApi;

import base.BasePresenter;

import bc.g_2;

import com.td.upmood.R;
import com.td.upmood.data.model.GenericModel;

import ec.c_2;

import logging.Logger;

import s7.f_2;

public class LogoutPresenter extends BasePresenter<LogoutView> {

    public LogoutPresenter(Context context, LogoutView view, UpmoodApi api) {
        super(context, view, api);
    }

    public void logout(String email, String type, String content) {

        Logger.log("email " + email+"type "+  type+"content "+  content);

        api.sendMessage(authHeader,email,type,content)
                .d(vc.a_2.b())
                .b(dc.a_2.a())
                .a(new g_2<GenericModel>() {

            @Override
            public void a() {

            }

            @Override
            public void c(Throwable error) {

                // The error path also reports success to the view, then shows the failure toast,
                // so the view always leaves the logged-in state even when the request itself
                // fails.
                view.onLogoutSuccess();

                Toast.makeText(context, context.getString(R.string.failed_to_log_out), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void d(c_2 disposable) {
                // Registering the subscription lets the base presenter dispose it together with
                // its other work.
                disposables.a(disposable);
            }

            @Override
            public void b(GenericModel genericModel) {
                Log.e("success Logout ", new f_2().s(genericModel));

                // Only a body status of exactly 200 counts as logged out; any other status in a
                // delivered response is a failure.
                if (genericModel.getStatus()==200) {
                    view.onLogoutSuccess();
                } else {
                    view.onLogoutFailed();
                    Toast.makeText(context, context.getString(R.string.failed_to_log_out), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
