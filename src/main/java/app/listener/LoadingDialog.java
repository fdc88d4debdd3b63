/*
 * Shows a non-cancellable modal spinner dialog, built on the first show and reused afterwards;
 * dismiss hides it but keeps the instance for the next show.
 */
package app.listener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.td.upmood.R;

public class LoadingDialog {
    Activity activity;
    Dialog dialog;
    Context context;
    LottieAnimationView spinner;

    public LoadingDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void show() {
        // A dialog that exists but is hidden is shown again without rebuilding; a visible one is
        // left alone.
        if (dialog != null) {
            if (dialog.isShowing()) return;
        }
        else {
            dialog = new Dialog(activity);
            dialog.setContentView(R.layout.loading_spinner_layout);

            // The transparent window background leaves only the layout's spinner visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            spinner = dialog.findViewById(R.id.loading_spinner);
            spinner.setVisibility(View.VISIBLE);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null)
        {
            // spinner is set in the same block that creates the dialog, so it is non-null here.
            spinner.pauseAnimation();
            dialog.dismiss();
        }
    }
}
