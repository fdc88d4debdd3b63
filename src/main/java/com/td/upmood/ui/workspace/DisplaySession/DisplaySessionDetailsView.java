/*
 * Shows the details of one session in a full-screen dialog fragment and lets the user join, leave
 * or return to it. The session arrives as JSON in the arguments and is decoded in onCreate.
 * onCreateView then fills the views and picks the join button's label from the session status and
 * the user's status. A tap on that button either calls SessionPresenter directly or first opens a
 * form in the single reusable Dialog. That form asks for a passcode and, for fitness sessions,
 * birthday, weight and sex. The presenter reports back through the SessionCallback methods, which
 * swap the same Dialog to a success screen or show a toast. While the fragment is up, the host
 * activity is blurred and AppController's dialog flag is set; both are undone in dismiss and
 * onDestroy.
 */
package com.td.upmood.ui.workspace.DisplaySession;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.td.upmood.AppController;
import com.td.upmood.R;
import com.td.upmood.data.model.DistinctDay;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.ViewSessionModelData;
import com.td.upmood.ui.workspace.QR.QRScanView;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import api.UpmoodApi;

import app.listener.StringHelper;
import app.listener.LocalizedStrings;
import app.listener.SessionFormatter;

import com.orhanobut.hawk.Hawk;

import logging.Logger;

import ui.base.BaseActivity;

import com.google.gson.Gson;

import activity.ActivityCallback;
import callback.RefreshCallback;
import session.SessionCallback;
import session.SessionPresenter;

/**
 * Implements SessionCallback so that the SessionPresenter built in onCreate can report join and
 * leave results back to this fragment.
 */
public class DisplaySessionDetailsView extends DialogFragment implements SessionCallback {
    @BindView(R.id.dismiss)
    RelativeLayout rlCloseWindow;
    @BindView(R.id.tv_session_name)
    TextView tvSessionName;
    @BindView(R.id.tv_session_description)
    TextView tvSessionDescription;
    @BindView(R.id.btn_session_join)
    Button btnSessionJoin;
    @BindView(R.id.tv_session_creator)
    TextView tvSessionCreator;
    @BindView(R.id.iv_session_type)
    ImageView ivSessionType;
    @BindView(R.id.tv_session_status)
    TextView tvSessionStatus;
    @BindView(R.id.tv_session_date)
    TextView tvSessionDate;
    @BindView(R.id.tv_disclaimer)
    TextView tvDisclaimer;

    /**
     * Decoded from the arguments in onCreate; every label, icon and request below reads from this
     * object.
     */
    ViewSessionModelData session;
    Unbinder unbinder;
    AppController appController;
    /**
     * One Dialog, created in onCreateView and reused for the join form, the leave passcode form
     * and both success screens by replacing its content view. Listeners set for one screen stay
     * attached until another screen replaces them.
     */
    Dialog dialog;
    /**
     * Set in onAttach only when the context is an Activity. onCreate then casts it to BaseActivity
     * and reads its application.
     */
    private Activity hostActivity;
    /**
     * Filled from the stored profile in onCreate for signed-in users only. gender is also changed
     * by the sex radio group and is sent with every join made through the form.
     */
    private String savedWeight, savedBirthday, gender;
    /**
     * Submit button of whichever form was last put into the dialog. It stays null until a form has
     * been shown, which is why the error callbacks null-check it.
     */
    Button dialogActionButton;

    SessionPresenter sessionPresenter;
    UpmoodApi dependencies;
    /**
     * -1 when the session reports no user status. 1 or 2 makes the main button a leave button, 3
     * makes it return, and any other value makes it join.
     */
    int userStatus;
    String bearerToken;

    /**
     * Shared by submitJoinSession and submitLeaveSession, so the one-second guard applies across
     * both forms.
     */
    private long lastClickTime;
    List<List<DistinctDay>> distinctDays = new ArrayList<>();
    String sessionType, sessionStatusText = "";
    String statusLabel = "";
    String privacyText;
    private String privacyLabel;

    /**
     * Stored profile for signed-in users and null for guests. It is updated and written back to
     * storage after a fitness join made through the form.
     */
    NativeLoginResponse loginResponse;

    /**
     * The matching decode is in onCreate, which reads the same "session" key with Gson.
     */
    public static DisplaySessionDetailsView newInstance(ViewSessionModelData data) {
        DisplaySessionDetailsView fragment = new DisplaySessionDetailsView();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        String sessionData = gson.toJson(data);
        args.putString("session", sessionData);
        // The session travels as a JSON string in the arguments bundle so it is rebuilt from the
        // same key in onCreate, including after the fragment is recreated.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the enter and exit animation on the dialog window. getDialog() is null when the
     * fragment is not shown as a dialog, so the check avoids a NullPointerException.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
    }

    /**
     * Blurs the host screen behind the sheet when the host implements ActivityCallback. dismiss
     * and onDestroy unblur it again.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof Activity) {
            hostActivity = (Activity) context;
            if(hostActivity instanceof ActivityCallback)
                ((ActivityCallback) hostActivity).blurContent();
        }
    }

    /**
     * Relies on onAttach having already stored hostActivity. The cast throws a ClassCastException
     * if the host is not a BaseActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        dependencies = ((BaseActivity)hostActivity).apiService;
        Gson gson = new Gson();
        session = gson.fromJson(getArguments().getString("session"), ViewSessionModelData.class);
        sessionPresenter = new SessionPresenter(hostActivity, this, dependencies);
        appController = ((AppController) hostActivity.getApplication());
        // The shared dialog flag is switched on while the details are shown and switched off again
        // in both dismiss and onDestroy, so every exit path clears it.
        appController.setDialogFragmentShowing(true);

        // no stored guest flag counts as a signed-in user
        boolean loggedInAsAnonymous;
        if (Hawk.get("is_guest")==null)
            loggedInAsAnonymous = false;
        else
            loggedInAsAnonymous = Hawk.get("is_guest");
        // Signed-in users must have a stored "profile"; its weight, birthday and gender later
        // prefill the join form.
        if(!loggedInAsAnonymous) {
            loginResponse = Hawk.get("profile");
            savedWeight = loginResponse.getUser().getWeight();
            savedBirthday = loginResponse.getUser().getBirthday();
            gender = loginResponse.getUser().getGender();
        }
    }

    /**
     * Binds the layout with ButterKnife and fills the labels from the session. It chooses the type
     * icon and sets the button label and disclaimer, then builds the bearer token used by every
     * request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_session, container, false);
        unbinder = ButterKnife.bind(this, view);
        Logger.log("HEHE"+new Gson().toJson(session));
        // Any touch on the close area, including the first ACTION_DOWN, dismisses the sheet.
        // Returning false leaves the event unconsumed.
        rlCloseWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
        tvSessionStatus.setText(sessionStatusText);
        tvSessionName.setText(session.getSessionName());
        tvSessionDescription.setText(session.getDescription());
        privacyText = getString((session.getSessionPrivacy() == 1)?
                R.string.private_session : R.string.public_session);
        privacyLabel = (session.getSessionPrivacy() == 1)?
                "Private Session" : "Public Session";
        sessionType = session.getSessionType();
        tvSessionCreator.setText(session.getCompanyName());
        // Created once per view; every form and success screen is later shown through this same
        // instance.
        dialog = new Dialog(requireContext(), android.R.style.Theme_Light_NoTitleBar_Fullscreen);

        // getUserStatus() can be null, and unboxing null would throw, so a missing status is
        // mapped to -1.
        userStatus = (session.getUserStatus()==null)? -1:session.getUserStatus();

        // Fitness is matched by substring, so any type name containing "Fitness" gets the fitness
        // icon. The other types must match exactly, and unknown types fall back to a white colour
        // resource.
        if (session.getSessionType().contains("Fitness")) {
            ivSessionType.setImageResource(R.drawable.ic_session_type_fitness);
        } else {
            switch (session.getSessionType()) {
                case "Movie":
                    ivSessionType.setImageResource(R.drawable.ic_session_type_movie);
                    break;
                case "Music":
                    ivSessionType.setImageResource(R.drawable.ic_session_type_music);
                    break;
                case "Research":
                    ivSessionType.setImageResource(R.drawable.ic_session_type_research);
                    break;
                case "Corporate":
                    ivSessionType.setImageResource(R.drawable.ic_session_type_corporate);
                    break;
                default:
                    ivSessionType.setImageResource(R.color.white);
                    break;
            }
        }
        String time = SessionFormatter.describeSession(hostActivity, session);
        tvSessionDate.setText(time);
        // bindSessionState runs before the switch below, so for a session with non-zero status the
        // switch's button text and disclaimer visibility replace whatever it set.
        SessionFormatter.bindSessionState(session, btnSessionJoin, tvSessionStatus, tvDisclaimer, hostActivity);

        // Status 0 hides the join button and disclaimer altogether. Otherwise, for example,
        // userStatus 2 gives a leave label with no disclaimer, 3 gives return, and -1, 0 or 7 give
        // join.
        if (session.getStatus() != 0) {
            switch (userStatus) {
                case -1:
                    tvDisclaimer.setVisibility(View.VISIBLE);
                    btnSessionJoin.setText(getString(R.string.join));
                    break;
                case 0:
                default:
                    tvDisclaimer.setVisibility(View.VISIBLE);
                    btnSessionJoin.setText(getString(R.string.join));
                    break;
                case 1:
                case 2:
                    tvDisclaimer.setVisibility(View.GONE);
                    btnSessionJoin.setText(getString(R.string.leave));
                    break;
                case 3:
                    tvDisclaimer.setVisibility(View.VISIBLE);
                    btnSessionJoin.setText(getString(R.string.return_text));
                    break;
            }
        } else {
            btnSessionJoin.setVisibility(View.GONE);
            tvDisclaimer.setVisibility(View.GONE);
        }
        // The token is read from storage on each view creation. toString() throws if "user_token"
        // is absent; for a token "xyz" the header value is "Bearer xyz".
        bearerToken = String.format("Bearer %s", Hawk.get("user_token").toString());
        return view;
    }

    /**
     * Repeats the cleanup in dismiss so the flag and blur are also cleared when the fragment is
     * destroyed without dismiss being called.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        appController.setDialogFragmentShowing(false);
        if(hostActivity instanceof ActivityCallback)
            ((ActivityCallback) hostActivity).unblurContent();
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView; bound views must not be used after
     * this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The presenter is detached on every pause; it is created only once, in onCreate.
     */
    @Override
    public void onPause() {
        super.onPause();
        sessionPresenter.detach();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        appController.setDialogFragmentShowing(false);
        if(hostActivity instanceof ActivityCallback)
            ((ActivityCallback) hostActivity).unblurContent();
    }

    /**
     * The main button is disabled first to block repeat taps. A form's dismiss listener or an
     * error callback enables it again. Members (status 1 or 2) leave, with a passcode form only
     * when the session has one. Others join through the form when a passcode is needed or when the
     * session is fitness and the user is not returning (status 3). Otherwise they join directly
     * with "0" for birthday and weight and an empty gender. For example, a fitness session,
     * userStatus 3 and no passcode joins at once.
     */
    @OnClick(R.id.btn_session_join)
    public void onViewClicked() {
        btnSessionJoin.setEnabled(false);
        if(userStatus==1||userStatus==2)
            if(session.getPasscode()==1)
                showLeavePasscodeDialog();
            else
                sessionPresenter.leaveSession(bearerToken, String.valueOf(session.getId()), "");
        else {
            if(session.getPasscode()==1 || (sessionType.contains("Fitness")&& userStatus !=3))
                showPrivateJoinDialog();
            else
                sessionPresenter.joinSession(bearerToken, String.valueOf(session.getId()), "", "0", "0", "");
        }
    }

    /**
     * Bound to the same view as the touch listener set in onCreateView.
     */
    @OnClick(R.id.dismiss)
    public void onDismiss() { dismiss(); }

    /**
     * Replaces the shared dialog's content with the join form and wires up its fields. Birthday,
     * weight and sex appear only for fitness sessions, and the passcode field appears only when
     * the session has a passcode.
     */
    private void showPrivateJoinDialog() {
        dialog.setContentView(R.layout.dialog_enter_private_session);

        final RelativeLayout enterSessionLayout = dialog.findViewById(R.id.rl_enter_private_session);
        ImageView close = dialog.findViewById(R.id.iv_close);
        dialogActionButton = dialog.findViewById(R.id.btn_session_join);
        final EditText passcode = dialog.findViewById(R.id.et_passcode);
        final EditText etBirthday = dialog.findViewById(R.id.et_birthday);
        final EditText etWeight = dialog.findViewById(R.id.et_weight);
        final TextView tvBirthday = dialog.findViewById(R.id.tv_birthday);
        final TextView tvWeight = dialog.findViewById(R.id.tv_weight);
        TextView passcodRequired = dialog.findViewById(R.id.tv_enter_private_session_text);
        final TextView tvSessionDescription = dialog.findViewById(R.id.tv_private_session_owner);
        final TextView tvSessionStatus = dialog.findViewById(R.id.tv_session_status);
        final TextView tvSessionName = dialog.findViewById(R.id.tv_private_session_name);
        final RadioButton rbMale = dialog.findViewById(R.id.cb_male);
        final RadioButton rbFemale = dialog.findViewById(R.id.cb_female);
        final RadioGroup rgSex = dialog.findViewById(R.id.ll_sex);
        final TextView tvSex = dialog.findViewById(R.id.tv_sex_text);

        // Touching the form background hides the soft keyboard. Returning false lets the touch
        // continue to the views underneath.
        enterSessionLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                return false;
            }
        });

        // The date picker dialog is built once each time the form opens and is shown again on
        // every birthday tap.
        final AlertDialog dialogBuilder = showBirthdatePicker(savedBirthday, etBirthday);

        etBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.show();
            }
        });

        // The IME "next" action on the weight field hides the keyboard and consumes the action.
        // Any other action is passed on.
        etWeight.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(enterSessionLayout.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });

        tvSessionName.setText(session.getSessionName());
        tvSessionStatus.setText(sessionStatusText);
        tvSessionDescription.setText(session.getCompanyName());
        boolean anon;
        if (Hawk.get("is_guest")==null) anon = false;
        else anon = Hawk.get("is_guest");
        // Signed-in users get their stored values prefilled. Gender is matched case-insensitively
        // and saved back as lowercase "male" or "female". Any other stored value leaves both
        // radios unchecked and the field unchanged.
        if(!anon) {
            etWeight.setText(savedWeight);
            etBirthday.setText(SessionFormatter.toDisplayDate(savedBirthday));
            if(gender!=null)
                switch (gender.toLowerCase()) {
                    case "male":
                        rbMale.setChecked(true);
                        gender = "male";
                        break;
                    case "female":
                        rbFemale.setChecked(true);
                        gender = "female";
                        break;
                }
        }
        // Keeps the gender field in step with the radio selection so that submitJoinSession sends
        // the current choice.
        rgSex.setOnCheckedChangeListener((group, checkedId) -> onGenderChanged(group,checkedId));

        // Non-fitness sessions leave these fields with the visibility set by the layout.
        if (sessionType.contains("Fitness")) {
            etBirthday.setVisibility(View.VISIBLE);
            tvBirthday.setVisibility(View.VISIBLE);
            etWeight.setVisibility(View.VISIBLE);
            tvWeight.setVisibility(View.VISIBLE);
            tvSex.setVisibility(View.VISIBLE);
            rgSex.setVisibility(View.VISIBLE);
        }

        if (session.getPasscode() == 1) {
            passcode.setVisibility(View.VISIBLE);
            passcodRequired.setVisibility(View.VISIBLE);
        } else {
            passcode.setVisibility(View.GONE);
            passcodRequired.setVisibility(View.GONE);
        }

        close.setOnClickListener(view -> dismissJoinDialog(view));
        // anon is assigned in two branches, so it is not effectively final. This copy is what lets
        // the lambda below capture it.
        boolean finalAnon = anon;
        dialogActionButton.setOnClickListener(view -> submitJoinSession(etBirthday, etWeight, rgSex, passcode, finalAnon,view));
        // Enables the main button again however the form closes. Because the dialog is reused,
        // this listener also fires when later screens in the same dialog are dismissed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                btnSessionJoin.setEnabled(true);
            }
        });
        dialog.show();
    }

    /**
     * Only the two known radio ids change the field. Any other id, such as -1 after the group is
     * cleared, leaves the previous gender in place.
     */
    private void onGenderChanged(RadioGroup group, int checkedId) {
        String gender;
        if (checkedId == R.id.cb_female) {
            gender = "female";
        } else if (checkedId == R.id.cb_male) {
            gender = "male";
        } else {
            return;
        }
        this.gender = gender;
    }

    /**
     * Closes only the inner form; the details sheet stays open.
     */
    private void dismissJoinDialog(View view) {
        dialog.dismiss();
    }

    /**
     * Builds, but does not show, an AlertDialog holding a DatePicker preset from a yyyy-MM-dd
     * string. For a stored month of 07, updateDate receives 6 because DatePicker months are
     * zero-based. If the string is null or does not parse, the exception is caught before the
     * limits are set, so the picker keeps its default date and has no min or max.
     */
    private AlertDialog showBirthdatePicker(String birthdate, final EditText et) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.dialog_birthdate_input, (ViewGroup) hostActivity.findViewById(android.R.id.content), false);
        builder.setTitle(R.string.select_date);
        builder.setView(dialogView);
        final DatePicker picker = (DatePicker) dialogView.findViewById(R.id.selectedDate);

        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(birthdate);
            SimpleDateFormat y = new SimpleDateFormat("yyyy");
            SimpleDateFormat m = new SimpleDateFormat("MM");
            SimpleDateFormat d = new SimpleDateFormat("dd");
            int year = Integer.parseInt(y.format(date)), month = Integer.parseInt(m.format(date)), day = Integer.parseInt(d.format(date));
            Calendar c = Calendar.getInstance();
            // The selectable range runs from 110 years before now up to the present moment.
            c.add(Calendar.YEAR,-110);
            picker.setMinDate(c.getTimeInMillis());
            Date today = new Date();
            picker.setMaxDate(today.getTime());
            picker.updateDate(year, month - 1, day);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Submit writes the picked date into the birthday field in display form; the join later
        // converts it back to ISO.
        builder.setPositiveButton(getString(R.string.submit),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        et.setText(SessionFormatter.pickerToDisplayDate(picker));
                    }
                });
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        return builder.create();
    }

    private void showLeavePasscodeDialog() {
        dialog.setContentView(R.layout.dialog_leave_passcode_session);
        ImageView close = dialog.findViewById(R.id.iv_close);
        dialogActionButton = dialog.findViewById(R.id.btn_session_leave);
        EditText passcode = dialog.findViewById(R.id.et_passcode);

        close.setOnClickListener(view -> dismissLeaveDialog(view));
        dialogActionButton.setOnClickListener(view -> submitLeaveSession(passcode, view));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                btnSessionJoin.setEnabled(true);
            }
        });
        dialog.show();
    }

    /**
     * Taps within 1000 ms of the last submit are ignored, and the button is left as it was. For
     * fitness sessions the checks run in this order: birthday, weight present, weight valid, sex
     * chosen, then passcode. Each failure shows a toast and enables the button again. After a
     * request is sent the button stays disabled until a callback or the dialog's dismissal.
     */
    private void submitJoinSession(EditText et, EditText etWeight, RadioGroup rgSex, EditText passcode, boolean anon, View view) {
        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        view.setEnabled(false);
        if (sessionType.contains("Fitness")){
            if (et.getText().toString().isEmpty()) {
                Toast.makeText(requireContext(), getString(R.string.input_age), Toast.LENGTH_SHORT).show();
                view.setEnabled(true);
                return;
            }
            else if (etWeight.getText().toString().isEmpty()) {
                Toast.makeText(requireContext(), getString(R.string.input_weight), Toast.LENGTH_SHORT).show();
                view.setEnabled(true);
                return;
            }
            else if (!isValidWeight(etWeight.getText().toString())) {
                Toast.makeText(requireContext(), getString(R.string.invalid_weight), Toast.LENGTH_SHORT).show();
                view.setEnabled(true);
                return;
            }
            else if (rgSex.getCheckedRadioButtonId() == -1) {
                Toast.makeText(requireContext(), getString(R.string.please_choose_sex), Toast.LENGTH_SHORT).show();
                view.setEnabled(true);
                return;
            }
            if (session.getPasscode() == 1 && passcode.getText().toString().equals("")) {
                view.setEnabled(true);
                Toast.makeText(hostActivity, R.string.passcode_required, Toast.LENGTH_SHORT).show();
                return;
            }
            // The request is sent before the profile is updated, so the local save does not wait
            // for the result.
            sessionPresenter.joinSession(bearerToken, String.valueOf(session.getId()), passcode.getText().toString(),
                    SessionFormatter.toIsoDate(et.getText().toString()), etWeight.getText().toString(), gender);
            // For signed-in users the entered values are saved into the stored profile so later
            // forms prefill with them. In Japanese locales the display date is parsed with the
            // "MM月 dd, yyyy" pattern and reformatted as yyyy-MM-dd with US digits. Other locales
            // go through SessionFormatter. A parse failure only logs and keeps the old birthday,
            // while weight and gender are still saved.
            if(!anon) {
                try {
                    String date = et.getText().toString();
                    if (Locale.getDefault().getLanguage().equals(new Locale("ja").getLanguage())) {
                        Date d = new SimpleDateFormat("MM月 dd, yyyy").parse(date);
                        date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);
                    }
                    else
                        date = SessionFormatter.toIsoDate(et.getText().toString());
                    loginResponse.getUser().setBirthday(date);
                } catch (Exception e) {
                    Logger.log("Exception = "+e.getMessage());
                }
                loginResponse.getUser().setWeight(etWeight.getText().toString());
                loginResponse.getUser().setGender(gender);
                Hawk.put("profile", loginResponse);
            }
        } else {
            // Non-fitness sessions skip the profile fields and send "0" for birthday and weight,
            // but they still send the current gender field, which may be null for guests.
            if (session.getPasscode() == 1 && passcode.getText().toString().equals("")) {
                view.setEnabled(true);
                Toast.makeText(hostActivity, R.string.passcode_required, Toast.LENGTH_SHORT).show();
                return;
            }
            sessionPresenter.joinSession(bearerToken, String.valueOf(session.getId()), passcode.getText().toString(),
                    "0", "0", gender);
        }
    }

    private void dismissLeaveDialog(View view) {
        dialog.dismiss();
    }

    /**
     * Parses the text as a double before the limit check. Text like "abc" or an empty string
     * throws NumberFormatException and counts as invalid.
     */
    private boolean isValidWeight(String weight) {
        try {
            return StringHelper.isWithinLimit(Double.parseDouble(weight));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Uses the same one-second guard and lastClickTime as the join form. A required but empty
     * passcode shows a toast and enables the button again instead of sending.
     */
    private void submitLeaveSession(EditText passcode, View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        view.setEnabled(false);
        if (session.getPasscode() == 1 && passcode.getText().toString().equals("")) {
            view.setEnabled(true);
            Toast.makeText(appController, R.string.passcode_required, Toast.LENGTH_SHORT).show();
        } else {
            sessionPresenter.leaveSession(bearerToken, String.valueOf(session.getId()), passcode.getText().toString());
        }
    }

    /**
     * Closes the form, then puts the success layout into the same dialog and shows when the
     * session ends. onJoinError also calls this with null for code 420, which works because data
     * is never read. The app-wide active flag is set only when the session's status is 1.
     */
    @Override
    public void onJoinSuccess(GenericModel data) {
        if (dialog.isShowing()) dialog.dismiss();
        dialog.setContentView(R.layout.dialog_join_session_success);
        ImageView close = dialog.findViewById(R.id.iv_close);
        Button okButton = dialog.findViewById(R.id.btn_ok);
        TextView tvSessionDuration = dialog.findViewById(R.id.tv_session_duration_text);
        close.setOnClickListener(view -> closeJoinSuccess(okButton, view));
        okButton.setOnClickListener(view -> confirmJoinSuccess(okButton, view));
        tvSessionDuration.setText(LocalizedStrings.sessionEndsMessage(formatDateTime(session.getSessionEnd())));
        dialog.show();
        if (session.getStatus()==1)
            appController.setSessionActive(true);
    }

    /**
     * Parses the end time with the "yyyy-MM-dd HH:mm a" pattern and builds "<month name> <day>,
     * <year> <time>". The time part comes from SessionFormatter. If parsing fails, the empty
     * string is returned and the message shows no time.
     */
    private String formatDateTime(String date){
        String sessionTime  = "";
        try {
            Date dateObject = new SimpleDateFormat("yyyy-MM-dd HH:mm a").parse(date);
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(dateObject);

            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based. Adding 1 makes March 3, and getMonthName(3) then takes
            // index 2 of the month-name array.
            int month = calendar.get(Calendar.MONTH)+1;
            int day = calendar.get(Calendar.DATE);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            System.out.println( dateObject);

            String currentMonth= getMonthName(month);

            String time = SessionFormatter.toTimeOfDay(date);
            sessionTime =  currentMonth+" "+day+", "+year+ " "+time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  sessionTime;
    }

    /**
     * Enables both buttons again so the user can retry. Code 420 is treated as a join that already
     * happened: it opens the success screen and also shows a toast. The toast uses the application
     * context.
     */
    @Override
    public void onJoinError(int errorCode) {
        btnSessionJoin.setEnabled(true);
        if (null!=dialogActionButton)
            dialogActionButton.setEnabled(true);
        String snackMessage;
        switch (errorCode) {
            case 420:
                onJoinSuccess(null);
                snackMessage = "You are already in this session";
                break;
            case 421:
                snackMessage = "Please leave your current session before joining this one.";
                break;
            case 422:
                snackMessage = hostActivity.getString(R.string.incorrect_password);
                break;
            case 204:
                snackMessage = "Session does not exist or has been removed" ;
                break;
            case 427:
                snackMessage = "Max users in session reached";
                break;
            case 428:
                snackMessage = "Session has already ended";
                break;
            default:
                snackMessage = getString(R.string.err_something_went_wrong);
                break;
        }
        Toast.makeText(appController, snackMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Follows the same dialog swap as onJoinSuccess. It also sets its own dismiss listener, so
     * closing this screen enables the main button again.
     */
    @Override
    public void onLeaveSuccess(GenericModel data) {
        if (dialog.isShowing()) dialog.dismiss();
        dialog.setContentView(R.layout.dialog_leave_session_success);
        ImageView close = dialog.findViewById(R.id.iv_close);
        Button okButton = dialog.findViewById(R.id.btn_ok);
        close.setOnClickListener(view -> closeLeaveSuccess(view));
        okButton.setOnClickListener(view -> closeAfterLeaveOk(okButton, view));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                btnSessionJoin.setEnabled(true);
            }
        });
        dialog.show();
    }

    /**
     * The workspace reloads the list the sheet was opened from (a session list is popped back to the
     * workspace home, which reloads); other hosts go back.
     */
    private void navigateBack() {
        if (hostActivity instanceof RefreshCallback)
            ((RefreshCallback) hostActivity).reloadSessions();
        else
            hostActivity.onBackPressed();
    }

    /**
     * The button is disabled to stop a second tap from finishing or navigating twice. Closing and
     * confirming the join success screen behave the same way.
     */
    private void closeJoinSuccess(Button btn, View view) {
        btn.setEnabled(false);
        dialog.dismiss();
        // When opened from the QR scanner, the scanner activity is finished with RESULT_OK;
        // otherwise the host navigates back and this fragment is closed.
        if (getActivity() instanceof QRScanView) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            navigateBack();
            dismiss();
        }
    }

    /**
     * Same flow as closeJoinSuccess, reached from the OK button instead of the close icon.
     */
    private void confirmJoinSuccess(Button btn, View view) {
        btn.setEnabled(false);
        dialog.dismiss();
        if (getActivity() instanceof QRScanView) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            navigateBack();
            dismiss();
        }
    }

    /**
     * After a leave, a QR scanner host is finished without setting a result. Other hosts dismiss
     * the sheet before navigating back, the reverse of the join order.
     */
    private void closeLeaveSuccess(View view) {
        dialog.dismiss();
        if (getActivity() instanceof QRScanView) {
            getActivity().finish();
        } else {
            dismiss();
            navigateBack();
        }
    }

    /**
     * Same flow as closeLeaveSuccess, with the OK button disabled first to block a repeat tap.
     */
    private void closeAfterLeaveOk(Button btn, View view) {
        btn.setEnabled(false);
        dialog.dismiss();
        if (getActivity() instanceof QRScanView) {
            getActivity().finish();
        } else {
            dismiss();
            navigateBack();
        }
    }

    /**
     * Code 420 is treated as already left, so it shows the leave success screen along with the
     * toast. All other codes leave the details sheet open.
     */
    @Override
    public void onLeaveError(int errorCode) {
        btnSessionJoin.setEnabled(true);
        if (null!=dialogActionButton)
            dialogActionButton.setEnabled(true);
        String snackMessage;
        switch (errorCode) {
            case 420:
                onLeaveSuccess(null);
                snackMessage = "You are no longer in this session";
                break;
            case 422:
                snackMessage = hostActivity.getString(R.string.incorrect_password);
                break;
            case 428:
                snackMessage = "Session has already ended";
                break;
            default:
                snackMessage = getString(R.string.err_something_went_wrong);
                break;
        }
        Toast.makeText(appController, snackMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes a one-based month and returns its name from the default locale. Valid input is 1 to
     * 12; 0 or a negative number throws ArrayIndexOutOfBoundsException.
     */
    public String getMonthName(int monthNumber) {
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] monthNames = dfs.getMonths();
        return monthNames[monthNumber-1];
    }
}
