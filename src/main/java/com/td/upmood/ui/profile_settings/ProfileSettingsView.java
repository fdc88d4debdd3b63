package com.td.upmood.ui.profile_settings;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.R;
import com.td.upmood.data.model.CountryData;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.NativeLoginUser;
import com.td.upmood.data.model.UserUpdateProfile;
import com.td.upmood.ui.landing.LandingView;
import com.td.upmood.ui.signup.SignupView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import app.account.AuthPresenter;
import app.account.AuthView;
import app.account.CountryAdapter;
import app.listener.StringHelper;
import logging.Logger;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import ui.base.BaseActivity;

/**
 * Profile settings of the signed-in user: name, username, e-mail, password, gender, birthday,
 * weight, country and picture, each changed through {@link AuthPresenter}; linking the account to
 * Facebook; deactivating it. A guest sees the screen blurred with a sign-up offer. The screen ends
 * with RESULT_OK only when the session ended (deactivation).
 */
public class ProfileSettingsView extends BaseActivity implements AuthView {

    private static final int PICK_IMAGE_REQUEST = 2001;
    private static final String KEY_NAME = "name";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_COUNTRY = "country";

    @BindView(R.id.btn_deactivate) Button deactivateAccount;
    @BindView(R.id.tv_account_name) TextView tvAccountName;
    @BindView(R.id.tv_gender) TextView tvGender;
    @BindView(R.id.tv_birthday) TextView tvBirthday;
    @BindView(R.id.tv_weight) TextView tvWeight;
    @BindView(R.id.tv_country) TextView tvCountry;
    @BindView(R.id.tv_username) TextView tvUsername;
    @BindView(R.id.tv_email) TextView tvEmail;
    @BindView(R.id.tv_page_title) TextView tvPageTitle;
    @BindView(R.id.iv_profile_image) ImageView ivProfileImage;
    @BindView(R.id.tv_fb_connected) TextView tvFacebookConnection;
    @BindView(R.id.ll_facebook) LinearLayout llFacebookConnect;
    @BindView(R.id.fl_empty_image) FrameLayout emptyImageLayout;
    @BindView(R.id.blur_rel_layout) RelativeLayout blurLayout;
    @BindView(R.id.tv_sign_up) TextView tvSignUp;
    @BindView(R.id.ll_username) LinearLayout llUsername;
    @BindView(R.id.ll_email) LinearLayout llEmail;
    @BindView(R.id.ll_password) LinearLayout llPassword;
    @BindView(R.id.ll_name_layout) LinearLayout llName;
    @BindView(R.id.ll_gender) LinearLayout llGender;
    @BindView(R.id.ll_birthday) LinearLayout llBirthday;
    @BindView(R.id.ll_weight) LinearLayout llWeight;
    @BindView(R.id.ll_country) LinearLayout llCountry;
    @BindView(R.id.srl_refresh) SwipeRefreshLayout srlRefresh;

    private AuthPresenter presenter;
    private CallbackManager callbackManager;
    private boolean isGuest;

    /** A field whose new value waits for the availability check (username or e-mail). */
    private String pendingField;
    private String pendingValue;
    private String selectedCountry;
    private AlertDialog countryDialog;
    private CountryAdapter countryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_profile_settings);
        ButterKnife.bind(this);
        tvPageTitle.setText(R.string.profile_details);

        presenter = new AuthPresenter(this, this, apiService);
        callbackManager = CallbackManager.Factory.create();
        presenter.loginWithFacebook(callbackManager);

        isGuest = Hawk.get("is_guest") != null && (boolean) Hawk.get("is_guest");
        blurLayout.setVisibility(isGuest ? View.VISIBLE : View.GONE);
        srlRefresh.setOnRefreshListener(() -> presenter.validateToken());

        bindProfile();
    }

    @Override
    protected void onDestroy() {
        presenter.clearDisposables();
        super.onDestroy();
    }

    private void bindProfile() {
        profile = Hawk.get("profile");
        NativeLoginUser user = profile != null ? profile.getUser() : null;
        if (user == null) {
            emptyImageLayout.setVisibility(View.VISIBLE);
            return;
        }
        tvAccountName.setText(valueOrEmpty(user.getName()));
        tvUsername.setText(valueOrEmpty(user.getUsername()));
        tvCountry.setText(valueOrEmpty(user.getCountry()));
        tvFacebookConnection.setText(user.getFacebookId() != null ? R.string.connected : R.string.not_connected);
        tvEmail.setText(valueOrEmpty(user.getEmail()));
        tvGender.setText(valueOrEmpty(user.getGender()));
        tvBirthday.setText(valueOrEmpty(user.getBirthday()));
        tvWeight.setText(valueOrEmpty(user.getWeight()));
        if (user.getImage() == null || user.getImage().isEmpty()) {
            emptyImageLayout.setVisibility(View.VISIBLE);
        } else {
            emptyImageLayout.setVisibility(View.GONE);
            Glide.with(this)
                    .load(getString(R.string.resource_url) + user.getImage())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_account_created).error(R.drawable.ic_account_created))
                    .into(ivProfileImage);
        }
    }

    private static String valueOrEmpty(Object value) {
        return value == null ? "" : value.toString();
    }

    /** Asks for one text value and hands it on when it is not empty. */
    private void showInputDialog(int titleRes, String current, int inputType, ValueListener listener) {
        final EditText input = new EditText(this);
        input.setInputType(inputType);
        input.setText(current);
        new AlertDialog.Builder(this)
                .setTitle(titleRes)
                .setView(input)
                .setPositiveButton(R.string.save, (dialog, which) -> {
                    String value = input.getText().toString().trim();
                    if (value.isEmpty()) {
                        Toast.makeText(this, R.string.err_blank, Toast.LENGTH_SHORT).show();
                    } else {
                        listener.onValue(value);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private interface ValueListener {
        void onValue(String value);
    }

    @OnClick(R.id.ll_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.ll_name_layout)
    public void changeName() {
        showInputDialog(R.string.name, tvAccountName.getText().toString(), InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
                value -> presenter.updateField(bearerToken, KEY_NAME, value));
    }

    /** The new username is saved once the server says it is free. */
    @OnClick(R.id.ll_username)
    public void changeUsername() {
        showInputDialog(R.string.username, tvUsername.getText().toString(), InputType.TYPE_CLASS_TEXT, value -> {
            pendingField = KEY_USERNAME;
            pendingValue = value;
            presenter.checkUser(bearerToken, value);
        });
    }

    /** The new e-mail is saved once the server says it is free. */
    @OnClick(R.id.ll_email)
    public void changeEmail() {
        showInputDialog(R.string.email, tvEmail.getText().toString(), InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, value -> {
            pendingField = "email";
            pendingValue = value;
            presenter.validateEmail(bearerToken, value);
        });
    }

    @OnClick(R.id.ll_password)
    public void changePassword() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText current = passwordField(R.string.current_password);
        final EditText password = passwordField(R.string.new_password);
        final EditText confirm = passwordField(R.string.confirm_password);
        form.addView(current);
        form.addView(password);
        form.addView(confirm);
        new AlertDialog.Builder(this)
                .setTitle(R.string.password)
                .setView(form)
                .setPositiveButton(R.string.save, (dialog, which) -> {
                    if (!password.getText().toString().equals(confirm.getText().toString())) {
                        Toast.makeText(this, R.string.err_pass_do_not_match, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    presenter.changePassword(bearerToken, current.getText().toString(),
                            password.getText().toString(), confirm.getText().toString());
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private EditText passwordField(int hintRes) {
        EditText field = new EditText(this);
        field.setHint(hintRes);
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return field;
    }

    @OnClick(R.id.ll_gender)
    public void changeGender() {
        final String[] genders = {"Male", "Female"};
        new AlertDialog.Builder(this)
                .setTitle(R.string.gender)
                .setItems(genders, (dialog, which) -> presenter.updateField(bearerToken, "gender", genders[which]))
                .show();
    }

    @OnClick(R.id.ll_birthday)
    public void changeBirthday() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, month, day) ->
                presenter.updateField(bearerToken, "birthday",
                        String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR) - 18, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                .show();
    }

    @OnClick(R.id.ll_weight)
    public void changeWeight() {
        showInputDialog(R.string.weight, tvWeight.getText().toString(),
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, value -> {
                    double weight;
                    try {
                        weight = Double.parseDouble(value);
                    } catch (NumberFormatException e) {
                        weight = -1;
                    }
                    if (weight <= 0 || !StringHelper.isWithinLimit(weight)) {
                        Toast.makeText(this, R.string.invalid_weight, Toast.LENGTH_SHORT).show();
                    } else {
                        presenter.updateField(bearerToken, "weight", value);
                    }
                });
    }

    /** Loads the countries; the list dialog opens when they arrive. */
    @OnClick(R.id.ll_country)
    public void changeCountry() {
        selectedCountry = tvCountry.getText().toString();
        presenter.fetchCountries(bearerToken, "");
    }

    /** A country row was picked in the list dialog ("" when the pick was cleared). */
    public void selectCountry(String name) {
        selectedCountry = name;
    }

    @OnClick(R.id.profileLayout)
    public void changePicture() {
        selectDialog();
    }

    @OnClick(R.id.tv_change_picture)
    public void selectDialog() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.change_picture)), PICK_IMAGE_REQUEST);
    }

    /** A linked account unlinks its Facebook; any other links one. */
    @OnClick(R.id.ll_facebook)
    public void connectToFacebook() {
        if (getString(R.string.connected).contentEquals(tvFacebookConnection.getText())) {
            presenter.unlinkFacebook(bearerToken);
        } else {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        }
    }

    /** After a confirmation the account is marked deactivated and the user is logged out. */
    @OnClick(R.id.btn_deactivate)
    public void deactivateAccount() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.deactivate_account)
                .setMessage(R.string.deactivate_account_message)
                .setPositiveButton(R.string.deactivate_account, (dialog, which) ->
                        presenter.updateField(bearerToken, "deactivate", "1"))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** A guest leaves the guest session and goes to sign-up. */
    @OnClick(R.id.tv_sign_up)
    public void onSignUpGuest() {
        Intent intent = new Intent(this, SignupView.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.setOfflineData(null);
        app.setMessage(null);
        Hawk.deleteAll();
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            uploadPicture(data.getData());
        }
    }

    private void uploadPicture(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                onProfileUpdateFailed();
                return;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            String type = getContentResolver().getType(uri);
            MediaType mediaType = MediaType.parse(type != null ? type : "image/jpeg");
            MultipartBody.Part image = MultipartBody.Part.createFormData("image", "profile.jpg",
                    RequestBody.create(mediaType, bytes.toByteArray()));
            JsonObject json = new JsonObject();
            if (profile != null && profile.getUser() != null) {
                json.addProperty("user_id", profile.getUser().getUser_id());
            }
            RequestBody dataPart = RequestBody.create(MediaType.parse("application/json"), json.toString());
            presenter.updateProfile(bearerToken, dataPart, image);
        } catch (Exception e) {
            Logger.log("Picture upload failed " + e.getMessage());
            onProfileUpdateFailed();
        }
    }

    // ---- AuthView ----

    @Override
    public void onEmailTaken() {
        pendingField = null;
        Toast.makeText(this, R.string.email_already_used_in_a_native_account, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEmailInvalid() {
        String field = pendingField;
        pendingField = null;
        Toast.makeText(this, KEY_USERNAME.equals(field) ? R.string.username_taken : R.string.err_invalid_email,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEmailAvailable() {
        if (pendingField != null) {
            presenter.updateField(bearerToken, pendingField, pendingValue);
            pendingField = null;
        }
    }

    @Override
    public void onFacebookProfileLoaded(String fbId, String name, String email, String imageUrl) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        presenter.linkFacebook(bearerToken, fbId, accessToken != null ? accessToken.getToken() : "");
    }

    /** Logout answered 200 (after deactivating): the local session ends. */
    @Override
    public void onLogoutSuccess() {
        app.setUser(null);
        app.setToken(null);
        Hawk.deleteAll();
        Intent intent = new Intent(this, LandingView.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onProfileLoadFailed() {
        srlRefresh.setRefreshing(false);
        Toast.makeText(this, R.string.failed_to_get_profile_data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenValidated(NativeLoginResponse response) {
        srlRefresh.setRefreshing(false);
        Hawk.put("profile", response);
        bindProfile();
    }

    @Override
    public void onFacebookLinkConflict() {
        // The Facebook account belongs to another user: offer to move it here.
        new AlertDialog.Builder(this)
                .setTitle(R.string.facebook)
                .setMessage(R.string.facebook_link_conflict)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    AccessToken accessToken = AccessToken.getCurrentAccessToken();
                    if (accessToken != null) {
                        presenter.forceLinkFacebook(bearerToken, accessToken.getUserId(), accessToken.getToken());
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void onFacebookUnlinkFailed() {
        tvFacebookConnection.setText(R.string.not_connected);
    }

    @Override
    public void onFacebookLinkSuccess() {
        tvFacebookConnection.setText(R.string.connected);
        presenter.validateToken();
    }

    /** The unlink answered 200: the profile is read again to show the server's state. */
    @Override
    public void onFacebookUnlinked() {
        presenter.validateToken();
    }

    @Override
    public void onFieldUpdated(String field, String value) {
        if ("deactivate".equals(field)) {
            // The token is revoked with the account: the session ends here, as in settings.
            app.setUser(null);
            app.setToken(null);
            Hawk.deleteAll();
            LoginManager.getInstance().logOut();
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        NativeLoginResponse stored = Hawk.get("profile");
        NativeLoginUser user = stored != null ? stored.getUser() : null;
        switch (field) {
            case KEY_NAME:
                if (user != null) user.setName(value);
                break;
            case KEY_USERNAME:
                if (user != null) user.setUsername(value);
                break;
            case KEY_COUNTRY:
                if (user != null) user.setCountry(value);
                break;
            case "gender":
                if (user != null) user.setGender(value);
                break;
            case "birthday":
                if (user != null) user.setBirthday(value);
                break;
            case "weight":
                if (user != null) user.setWeight(value);
                break;
            case "email":
                if (user != null) user.setEmail(value);
                Hawk.put("email", value);
                break;
        }
        if (stored != null) {
            Hawk.put("profile", stored);
        }
        bindProfile();
        if ("email".equals(field)) {
            tvEmail.setText(value);
        }
        Toast.makeText(this, R.string.update_user_settings_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProfileUpdated(UserUpdateProfile updated) {
        Toast.makeText(this, R.string.update_user_settings_success, Toast.LENGTH_SHORT).show();
        presenter.validateToken();
    }

    @Override
    public void onProfileUpdateFailed() {
        Toast.makeText(this, R.string.update_user_settings_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFacebookLinkFailed() {
        Toast.makeText(this, R.string.err_something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFacebookAlreadyLinked() {
        tvFacebookConnection.setText(R.string.connected);
        Toast.makeText(this, R.string.facebook_already_linked, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFacebookLinkInvalid() {
        Toast.makeText(this, R.string.facebook_link_invalid, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onForceLinkSuccess() {
        onFacebookLinkSuccess();
    }

    @Override
    public void onForceLinkFailed() {
        onFacebookLinkFailed();
    }

    @Override
    public void onPasswordChangeFailed() {
        Toast.makeText(this, R.string.incorrect_password, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPasswordChanged() {
        Toast.makeText(this, R.string.update_user_settings_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateFailed() {
        Toast.makeText(this, R.string.update_user_settings_failed, Toast.LENGTH_SHORT).show();
    }

    /** Shows the countries; OK saves the picked one. */
    @Override
    public void onCountriesLoaded(ArrayList<CountryData> countries) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        countryAdapter = new CountryAdapter(this, this, countries, selectedCountry);
        list.setAdapter(countryAdapter);
        countryDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.country)
                .setView(list)
                .setPositiveButton(R.string.save, (dialog, which) -> {
                    if (selectedCountry != null && !selectedCountry.isEmpty()) {
                        presenter.updateField(bearerToken, KEY_COUNTRY, selectedCountry);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
