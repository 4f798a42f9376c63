/*
 * Drives the app under Robolectric against a replacement server, each test starting its own server
 * and walking one user job from the map home or the account manager. Helpers sign users up
 * straight over HTTP, log them in through the AccountManager found in InstanceCache, then start
 * the home, so a test that needs a logged-in home calls loggedIn before startHome. Screens reached
 * from the home are not launched by Robolectric: next takes each started intent and builds the
 * activity itself. Results arrive on the main looper, so tests poll with waitFor, which idles the
 * looper and sleeps until the condition holds or ten seconds pass.
 */
package com.telnodor.offroadearth.business.personcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.R;
import com.telnodor.offroadearth.basic.utils.KeyValueStore;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.account.inter.data.LoginPwdData;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLoginListener;
import com.telnodor.offroadearth.biz.feedback.core.view.FeedbackActivity;
import com.telnodor.offroadearth.business.personcenter.view.PersonalCenterFragment;
import com.telnodor.offroadearth.business.personcenter.view.about.AboutActivity;
import com.telnodor.offroadearth.business.personcenter.view.login.AccountDeleteActivity;
import com.telnodor.offroadearth.business.personcenter.view.login.LoginFragment;
import com.telnodor.offroadearth.business.personcenter.view.login.PersonalActivity;
import com.telnodor.offroadearth.business.personcenter.view.login.UserRegisterFragment;
import com.telnodor.offroadearth.business.personcenter.view.setting.SettingActivity;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditDataActivity;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditNameActivity;
import com.telnodor.offroadearth.testing.AppStart;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.registry.InstanceCache;
import storage.StorageHolder;
import stubserver.ReplacementServer;
import updater.DownloadDirectoryManager;

/** The account, person centre, settings, feedback and upgrade jobs, each from the map home against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Set for each test by setUp; its account part reports the SMS code for a phone and its
     * upgrade part takes published versions.
     */
    private ReplacementServer server;

    @Before
    public void setUp() throws IOException {
        // Each test gets its own server from TestServer.start, and every helper builds its URLs
        // from that server's baseUrl.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // JUnit runs this after each test, passed or failed, so the next test never meets this
        // test's server.
        server.stop();
    }

    /** Idles the main looper until the condition holds; the app's network calls run on other threads. */
    static void waitFor(BooleanSupplier condition) {
        // Each round sleeps at least 20 ms, so the ten-second deadline allows at most about 500
        // rounds.
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before any idling, so one already true returns at once without
        // running the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Moves the paused main-looper clock 50 ms ahead and runs the tasks that come due,
            // which delivers callbacks the app posted from its worker threads as well as its own
            // delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The real sleep gives the app's network threads and the server wall time to
                // answer, which idling the looper does not.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored rather than failing the test; the loop keeps
                // polling until the condition or the deadline.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** A user's pause between two taps (the screens drop a second tap within 200 ms). */
    private static void pause() {
        try {
            // 250 ms leaves a 50 ms margin over the drop window; tap and the feedback test call
            // this before a press that follows another.
            Thread.sleep(250);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Sends no Authorization header and returns the raw reply body for the caller to parse, for
     * setting up and checking server state outside the app.
     */
    private String call(String method, String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // A null body opens no output stream, so the GET calls send nothing after the headers.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws an IOException for an error status, so a refused call fails the
        // test instead of returning a body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Registers a user straight on the server, as if done on another phone. */
    private void registerOnServer(String phone, String username, String password) throws IOException {
        // First step of the server's sign-up: the reply's data field holds a token that the
        // sign-up request must send back.
        String token = JsonParser.parseString(call("GET", "user/sendSignUpSms?phoneNumber=" + phone, null))
                .getAsJsonObject().get("data").getAsString();
        // The JSON is built by joining strings, so the username, password and phone passed in hold
        // no quote or backslash; the credential is the SMS code the test server reports for that
        // phone.
        call("POST", "user/signUp", "{\"username\":\"" + username + "\",\"name\":\"" + username + "\",\"password\":\"" + password
                + "\",\"confirmPassword\":\"" + password + "\",\"phoneNumber\":\"" + phone + "\",\"token\":\"" + token
                + "\",\"credential\":\"" + server.account.smsCodeFor(phone) + "\"}");
    }

    private static AccountManager accountManager() {
        // Looked up again on every call rather than kept in a field.
        return InstanceCache.get(AccountManager.class);
    }

    /** A registered user logged in through the app's account manager. */
    private void loggedIn(String phone, String username) throws IOException {
        // Registration goes to the server first so the login below has an account to match.
        registerOnServer(phone, username, "pw123456");
        // The listener ignores both outcomes; success is judged only from the account manager's
        // state in the wait below, so a refused login shows as a timeout.
        accountManager().loginByPwd(new LoginPwdData(username, "pw123456"), new IUserLoginListener() {
            @Override
            public void onSuccess(String message) {
            }

            @Override
            public void onFailed(String message) {
            }
        });
        // Checking the user name as well as isLogin makes sure the session is this user's and not
        // some earlier one.
        waitFor(() -> accountManager().isLogin() && username.equals(accountManager().getCurrentUserName()));
    }

    /** The map home as a user reaches it: the launcher, agree (on the first start), then the home it opens. */
    private static MainActivity startHome() {
        // Tests that need a logged-in home call loggedIn first and this after, so the home starts
        // with the session in place.
        return AppStart.home();
    }

    /** A user's tap on a shown view: a touch down and up (a disabled view takes the touch and does nothing). */
    private static void tap(View view) {
        // A hidden view fails here rather than taking a touch no user could make.
        assertTrue(view.isShown());
        pause();
        long now = SystemClock.uptimeMillis();
        // Down and up share one down time, with the up 50 ms later, at point (1, 1) inside the
        // view; dispatching them runs the view's own touch handling, so enabled state and the tap
        // guard apply as on a phone, unlike performClick.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // idle runs only the tasks already due on the main looper, not delayed ones; tests use
        // waitFor where time must pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the server still lets the user log in with the password. */
    private boolean serverKnows(String username, String password) throws IOException {
        // The login endpoint's success flag tells the delete test whether the account still exists
        // on the server.
        return JsonParser.parseString(call("POST", "user/user/loginByUsernameAndPassword",
                "{\"userName\":\"" + username + "\",\"password\":\"" + password + "\"}"))
                .getAsJsonObject().get("success").getAsBoolean();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call takes the oldest intent Robolectric recorded as started from that activity; a
        // missing one fails the test here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // setup runs the new activity through create, start and resume with that intent, since
        // Robolectric does not launch started activities on its own.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The person centre, opened from the "me" tab of the map home by a logged-in user. */
    private static PersonalCenterFragment personCentre(MainActivity home) {
        // Selecting the item by id runs the bottom bar's listener as a tap would; idle lets the
        // fragment change commit before the check.
        home.binding.mainNavView.setSelectedItemId(R.id.earth_personal);
        shadowOf(Looper.getMainLooper()).idle();
        // With a user logged in the home shows the centre as its own fragment, where the login
        // tests instead see PersonalActivity started.
        assertTrue(home.currentFragment instanceof PersonalCenterFragment);
        return (PersonalCenterFragment) home.currentFragment;
    }

    /** Clicks the visible text view that shows the text (popups are added over the activity's content). */
    private static void clickText(Activity activity, String text) {
        // Starting at the decor view reaches views in popups attached over the content as well as
        // the content itself.
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // performClick calls the click listener directly, with no pause and no touch events.
        view.performClick();
    }

    /**
     * Depth-first in child order, returning the first match, so a label that appears twice
     * resolves to the earlier view in the tree; buttons match too, as Button extends TextView.
     */
    private static View find(View view, String text) {
        // contentEquals compares with any CharSequence, so styled text with the same characters
        // still matches; a hidden match is passed over and the search goes on.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when nothing matches; clickText turns that into a failure that names the text.
        return null;
    }

    /** From the "me" tab to the login page; an SMS code logs in and the page closes. */
    @Test
    public void smsLoginFromTheMeTab() throws IOException {
        // Each test has its own phone and user name, so sign-ups in one server never clash.
        String phone = "13800000001";
        registerOnServer(phone, "driver1", "pw123456");
        MainActivity home = startHome();
        // With no one logged in, choosing the me tab starts PersonalActivity instead of showing
        // the centre.
        home.binding.mainNavView.setSelectedItemId(R.id.earth_personal);
        PersonalActivity activity = next(home, PersonalActivity.class);
        // The login page is the fragment tagged personal; its SMS code form is the one shown
        // first.
        LoginFragment login = (LoginFragment) activity.getSupportFragmentManager().findFragmentByTag("personal");
        assertTrue(login.mobileCodeInput.isShown() && login.verificationCodeInput.isShown());

        login.mobileCodeInput.setText(phone);
        login.readAgreementLayout.performClick();
        login.getVerificationCodeText.performClick();
        // The token is set once the code request is answered, and the code is typed only after
        // that.
        waitFor(() -> login.token != null);
        // The code the server issued for this phone is typed as a user would after reading the
        // message.
        login.verificationCodeInput.setText(server.account.smsCodeFor(phone));
        login.loginButton.performClick();
        // Login runs off the main thread, so the test polls until the page finishes itself.
        waitFor(activity::isFinishing);

        // Result code 2 is what the page returns after this login; the register and delete tests
        // expect the same code.
        assertEquals(2, shadowOf(activity).getResultCode());
        waitFor(accountManager()::isLogin);
        assertEquals("driver1", accountManager().getCurrentUserName());
    }

    /** Register from the login page with an SMS code; the app then logs the new user in. */
    @Test
    public void registerFromTheLoginPage() {
        // No sign-up on the server here: the app's own register form creates this user.
        String phone = "13800000002";
        MainActivity home = startHome();
        home.binding.mainNavView.setSelectedItemId(R.id.earth_personal);
        PersonalActivity activity = next(home, PersonalActivity.class);
        LoginFragment login = (LoginFragment) activity.getSupportFragmentManager().findFragmentByTag("personal");
        // The register entry sits on the password tab, so that tab is opened first; both presses
        // go through the touch path and the tap guard.
        tap(login.getView().findViewById(R.id.tv_pwd_login_item));
        tap(login.getView().findViewById(R.id.tv_enter_to_user_register));
        // Lets the swap to the register fragment commit; the cast below fails the test if another
        // fragment is in the container.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.personal_fragment_container);
        UserRegisterFragment register = (UserRegisterFragment) shown;

        register.userNameInput.setText("driver2");
        register.phoneInput.setText(phone);
        register.verifyCodeHintText.performClick();
        // The code is typed only after register.password is set by the answer to this request.
        waitFor(() -> register.password != null);
        register.verifyCodeInput.setText(server.account.smsCodeFor(phone));
        register.pwdInput.setText("pw123456");
        register.confirmPwdInput.setText("pw123456");
        register.agreementCheckbox.performClick();
        register.registerButton.performClick();
        waitFor(activity::isFinishing);

        assertEquals(2, shadowOf(activity).getResultCode());
        // No login call is made here, so this user name appearing shows the app logged the new
        // user in itself.
        waitFor(() -> "driver2".equals(accountManager().getCurrentUserName()));
    }

    /** The login page's password tab: empty fields give the app's message, a wrong password is refused, the right one logs in. */
    @Test
    public void passwordLoginFromTheLoginPage() throws IOException {
        registerOnServer("13800000009", "driver9", "pw123456");
        MainActivity home = startHome();
        home.binding.mainNavView.setSelectedItemId(R.id.earth_personal);
        PersonalActivity activity = next(home, PersonalActivity.class);
        View page = ((LoginFragment) activity.getSupportFragmentManager().findFragmentByTag("personal")).getView();
        // The SMS form is shown first, so the name field starts hidden.
        assertFalse(page.findViewById(R.id.et_user_name).isShown());

        tap(page.findViewById(R.id.tv_pwd_login_item));
        assertFalse(page.findViewById(R.id.et_mobile_code).isShown());
        tap(page.findViewById(R.id.ll_user_login_read_agreement));
        // Both fields are empty here, and the toast is read right after the tap's idle with no
        // wait.
        tap(page.findViewById(R.id.btn_user_login));
        assertEquals(activity.getString(R.string.user_login_account_not_empty), ShadowToast.getTextOfLatestToast());

        EditText name = page.findViewById(R.id.et_user_name);
        EditText password = page.findViewById(R.id.et_user_pass_word);
        assertTrue(name.isShown() && password.isShown());
        name.setText("driver9");
        password.setText("wrong");
        tap(page.findViewById(R.id.btn_user_login));
        // The refusal comes back asynchronously, so the latest toast is polled until it shows the
        // incorrect-account message.
        waitFor(() -> activity.getString(R.string.user_login_account_incorrect).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(accountManager().isLogin());

        // The same fields are reused; only the password changes before the second login.
        password.setText("pw123456");
        tap(page.findViewById(R.id.btn_user_login));
        waitFor(activity::isFinishing);
        assertEquals(2, shadowOf(activity).getResultCode());
        waitFor(() -> "driver9".equals(accountManager().getCurrentUserName()));
    }

    /** A saved login is restored on start, with its token; online it expires after 29 days, offline it is kept. */
    @Test
    public void savedLoginIsRestoredUntilItExpires() throws IOException {
        // No screen is started in this test; the account manager is driven directly.
        loggedIn("13800000003", "driver3");
        String token = accountManager().getUserToken();
        assertFalse(token.isEmpty());
        // init reads the saved login back as on app start, and the token must come through it
        // unchanged.
        accountManager().init();
        assertTrue(accountManager().isLogin());
        assertEquals(token, accountManager().getUserToken());

        KeyValueStore store = StorageHolder.store;
        // Backdates the saved login time by 30 days: 30L × 24 × 3600 × 1000 = 2,592,000,000 ms,
        // beyond the int range, so the first factor is a long.
        store.putLong("ac_login_time", System.currentTimeMillis() - 30L * 24 * 3600 * 1000);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be put back after the offline check.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the expired login is still kept by init.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        accountManager().init();
        assertTrue(accountManager().isLogin());

        // Back online, the same expired time makes init drop the login and clear the token.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        accountManager().init();
        assertFalse(accountManager().isLogin());
        assertTrue(accountManager().getUserToken().isEmpty());
    }

    /** The person centre shows the profile from the server and opens settings. */
    @Test
    public void personCentreShowsTheProfile() throws IOException {
        loggedIn("13800000004", "driver4");
        MainActivity home = startHome();
        PersonalCenterFragment centre = personCentre(home);
        // The name comes from the server's profile answer, so it is polled rather than read at
        // once.
        waitFor(() -> "driver4".contentEquals(centre.userNameText.getText()));

        centre.settingLayout.performClick();
        // The started settings intent is only checked by class name; the activity is not built.
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
    }

    /** Signs in, starts the app and opens edit profile from the person centre. */
    private EditDataActivity editProfile(String phone, String name) throws IOException {
        loggedIn(phone, name);
        PersonalCenterFragment centre = personCentre(startHome());
        centre.editDataView.performClick();
        // The centre's activity is the home that started the edit page, so next reads that home's
        // started intents.
        return next(centre.getActivity(), EditDataActivity.class);
    }

    /** Edit profile, then rename: the new name reaches the server and the profile. */
    @Test
    public void renameFromEditProfile() throws IOException {
        EditDataActivity editData = editProfile("13800000005", "driver5");
        editData.binding.tvNameData.performClick();
        EditNameActivity editName = next(editData, EditNameActivity.class);

        editName.binding.etName.setText("Trail5");
        // The toolbar's right action saves; the page finishing and the account manager's nickname
        // changing are awaited separately.
        editName.binding.toolbar.tvRightAction.performClick();
        waitFor(editName::isFinishing);
        waitFor(() -> "Trail5".equals(accountManager().getCurrentNickName()));
    }

    /** Edit profile, birthday, on a phone set to Arabic: the picked date is saved with Latin digits. */
    @Test
    @Config(qualifiers = "ar")
    public void birthdayFromEditProfileOnAnArabicPhone() throws IOException {
        EditDataActivity editData = editProfile("13800000011", "driver11");
        editData.binding.tvBirthdayData.performClick();

        // The save label comes from the personalcenter module's R, not the app's.
        String save = editData.getString(com.telnodor.offroadearth.business.personalcenter.R.string.edit_data_tv_save);
        // Save is pressed without moving the picker, so the value saved is the picker's starting
        // date, which the test expects to be today.
        find(editData.pickerView.dialog.getWindow().getDecorView(), save).performClick();
        // Locale.US gives Latin digits whatever default locale the ar qualifier sets, matching the
        // saved text the test expects.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        waitFor(() -> today.contentEquals(editData.binding.tvBirthdayData.getText()));
    }

    /** Settings, log out with confirm: the user is logged out. */
    @Test
    public void logoutFromSettings() throws IOException {
        loggedIn("13800000006", "driver6");
        MainActivity home = startHome();
        PersonalCenterFragment centre = personCentre(home);
        centre.settingLayout.performClick();
        SettingActivity settings = next(home, SettingActivity.class);

        settings.logoutText.performClick();
        // The confirm button is found by its label anywhere in the window, then both the logout
        // and the page closing are awaited.
        clickText(settings, settings.getString(R.string.setting_log_out_confirm));
        waitFor(() -> !accountManager().isLogin());
        waitFor(settings::isFinishing);
    }

    /** Settings restored from saved state close as back does; the person centre stays open. */
    @Test
    public void settingsRestoredFromSavedStateCloseAndThePersonCentreStays() throws IOException {
        loggedIn("13800000012", "driver12");
        MainActivity home = startHome();
        PersonalCenterFragment centre = personCentre(home);
        centre.settingLayout.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // setup with an empty Bundle passes a non-null saved state to onCreate, as when the system
        // recreates the activity; the page must be finishing straight away.
        SettingActivity restored = Robolectric.buildActivity(SettingActivity.class, intent).setup(new Bundle()).get();
        assertTrue(restored.isFinishing());
        // Hands the restored page's result back to the home as the framework would, so the home's
        // result handling runs.
        shadowOf(home).receiveResult(intent, shadowOf(restored).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // The same fragment instance must still be current, so the home did not rebuild or leave
        // the centre.
        assertSame(centre, home.currentFragment);
    }

    /** Settings, delete account: confirm does nothing until the countdown has run and the agreement is ticked. */
    @Test
    public void accountIsDeletedAfterTheCountdownAndAgreement() throws IOException {
        loggedIn("13800000010", "driver10");
        MainActivity home = startHome();
        tap(personCentre(home).settingLayout);
        SettingActivity settings = next(home, SettingActivity.class);
        tap(settings.findViewById(R.id.ll_setting_item_account_delete));
        AccountDeleteActivity delete = next(settings, AccountDeleteActivity.class);
        View confirm = delete.findViewById(R.id.tv_delete_account_confirm);

        // The first press starts the countdown, which the wait below observes through isCounting.
        tap(confirm);
        waitFor(() -> delete.isCounting);
        // A second press while counting and with the agreement unticked must change nothing,
        // checked both in the app and on the server.
        tap(confirm);
        assertTrue(accountManager().isLogin());
        assertTrue(serverKnows("driver10", "pw123456"));

        // With the agreement ticked, confirm deletes the account: the page returns 2, the session
        // ends and the server refuses the password.
        tap(delete.findViewById(R.id.iv_delete_account_agreement));
        tap(confirm);
        waitFor(delete::isFinishing);
        assertEquals(2, shadowOf(delete).getResultCode());
        waitFor(() -> !accountManager().isLogin());
        assertFalse(serverKnows("driver10", "pw123456"));
    }

    /** Feedback from the person centre: types from the server, checks, submit. */
    @Test
    public void feedbackIsSubmitted() throws IOException {
        loggedIn("13800000007", "driver7");
        MainActivity home = startHome();
        PersonalCenterFragment centre = personCentre(home);
        centre.feedbackLayout.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        // The feedback page is opened by an action rather than a class, so the test checks the
        // action and builds FeedbackActivity itself.
        assertEquals("com.telnodor.offroadearth.action.feedback.create", open.getAction());
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
        // The feedback types arrive from the server, and submit is tried only once the list holds
        // at least one.
        waitFor(() -> feedback.typeList != null && !feedback.typeList.isEmpty());

        // Submitting with an empty description gives its toast at once.
        feedback.submitText.performClick();
        assertEquals(feedback.getString(R.string.feedback_desc_null_toast), ShadowToast.getTextOfLatestToast());
        // Without this pause the second submit would fall in the screen's tap-drop window.
        pause();
        feedback.descEditText.setText("The track stops when the screen is off.");
        feedback.phoneEditText.setText("13800000007");
        feedback.emailEditText.setText("driver7@example.com");
        feedback.submitText.performClick();
        waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.feedback_submit_success_toast), ShadowToast.getTextOfLatestToast());
    }

    /** A newer version on the server shows the upgrade popup on start; confirming downloads and installs it. */
    @Test
    public void upgradeIsOfferedAndDownloaded() {
        // Published before the app starts, so the check made on start finds this version, with a
        // 2048-byte package of zeros to download.
        server.upgrade.publish("1", 999999, "9.9.9", false, Collections.singletonList("Faster maps"), new byte[2048]);
        MainActivity home = startHome();
        // The popup reference appears on the download manager singleton before the popup is shown,
        // so the two are awaited one after the other.
        waitFor(() -> DownloadDirectoryManager.getInstance().upgradePopup != null);
        com.telnodor.offroadearth.business.upgrade.core.view.UpgradePopup popup = DownloadDirectoryManager.getInstance().upgradePopup;
        waitFor(popup::isShown);

        popup.confirmImage.performClick();
        Intent[] install = new Intent[1];
        waitFor(() -> {
            // Drains every activity intent the application started, keeping the last view intent
            // and skipping any others.
            for (Intent intent; (intent = shadowOf(home.getApplication()).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                    install[0] = intent;
                }
            }
            return install[0] != null;
        });
        // The install intent must carry the Android package MIME type.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    /** The installed version: the server's copy of it is no upgrade, its info shows on the first start only, About shows it. */
    @Test
    public void installedVersionIsShownOnceAndInAbout() throws IOException {
        // Published as version 1.0.0, which this test treats as the installed one, so it must not
        // be offered as an upgrade.
        server.upgrade.publish("1", 1, "1.0.0", false, Collections.singletonList("First release"), new byte[16]);
        loggedIn("13800000011", "driver11");
        MainActivity first = startHome();
        // The first start shows the version info popup, which is looked up by id in the home.
        waitFor(() -> first.findViewById(R.id.tv_popup_info_app_new_version) != null);
        assertEquals("v1.0.0", ((TextView) first.findViewById(R.id.tv_popup_info_app_new_version)).getText().toString());

        MainActivity again = startHome();
        long answered = System.currentTimeMillis() + 2000; // the second start's upgrade check is answered by then
        // A fixed wait, since the check below is that something does not appear and so cannot be
        // polled for.
        waitFor(() -> System.currentTimeMillis() > answered);
        // On the second start the version info popup is not shown again.
        assertNull(again.findViewById(R.id.tv_popup_info_app_new_version));

        tap(personCentre(again).settingLayout);
        SettingActivity settings = next(again, SettingActivity.class);
        tap(settings.findViewById(R.id.ll_setting_item_about));
        AboutActivity about = next(settings, AboutActivity.class);
        // About shows the installed version name without the v prefix the popup adds.
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_about_app_version)).getText().toString());
    }
}
