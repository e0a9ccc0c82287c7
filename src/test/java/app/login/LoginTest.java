/*
 * Runs the login flows end to end against Host.BACKEND.store: launch and privacy dialog, account
 * and password, SMS code, first password, language switch and agreement pages. openLogin returns
 * the login screen; click presses a view, settles and returns whatever activity is on top
 * afterwards, so one test can follow a chain of screens. Failing requests are produced by
 * inserting the string "broken" at the head of the anchors list, which the test removes again
 * before the next attempt. Success is judged by the stored login token, the toasts, and which
 * screen comes next.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.view.WelcomeActivity;
import com.mm.usercenter.general.ProtocalWebActivity;
import com.mm.usercenter.login.view.LoginActivity;
import com.mm.usercenter.login.view.SetPasswordActivity;
import com.mm.usercenter.login.view.SmsActivity;
import com.tuo.customview.VerificationCodeView;

import app.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** S3 end to end: without a token, accepting the privacy dialog opens the login screen. */
    private static LoginActivity openLogin() {
        Activity top = Host.launch();
        // Without a token, launch stops at WelcomeActivity with the privacy dialog; confirming it
        // opens the login screen. If launch lands elsewhere, the instanceof check below fails.
        if (top instanceof WelcomeActivity) {
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
            top = Host.follow(null);
        }
        assertTrue(top instanceof LoginActivity);
        // Host.awaitTexts() is called before the screen is returned, so every test starts after
        // that wait.
        Host.awaitTexts();
        return (LoginActivity) top;
    }

    private static String text(String key) {
        return CommonUtil.INSTANCE.getStringOfCustom(key);
    }

    private static Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.settle();
        // This may return the same screen when the click started nothing; the SMS test relies on
        // that when it compares classes.
        return Host.follow(null);
    }

    /** U1: refused before any request, a wrong password, a good one, a first login. */
    @Test
    public void logInWithAccountAndPassword() {
        LoginActivity login = openLogin();
        // With empty fields, the login is refused with one toast; with an account and password but
        // the terms box unchecked, it is refused with another.
        click(login, R.id.log_in);
        assertEquals(text("streamer_00005"), Host.lastToast());
        login.login_account.setText("anchor01");
        login.password.setText("Live2024!");
        click(login, R.id.log_in);
        assertEquals(text("streamer_00015"), Host.lastToast());

        login.login_checkbox.setChecked(true);
        login.password.setText("wrong");
        click(login, R.id.log_in);
        // A wrong password gives the toast keyed 1001 and leaves the stored login token empty.
        assertEquals(text("1001"), Host.lastToast());
        assertEquals("", CommonUtil.INSTANCE.getLoginToken());

        // A request that fails (here HTTP 500) leaves the user on the screen, the loading dialog closed.
        Host.BACKEND.store.list("anchors").add(0, "broken");
        login.password.setText("Live2024!");
        click(login, R.id.log_in);
        assertFalse(login.isFinishing() || login.loadingDialog.isShowing());
        Host.BACKEND.store.list("anchors").remove(0);

        login.password.setText("Live2024!");
        click(login, R.id.log_in);
        assertFalse(CommonUtil.INSTANCE.getLoginToken().isEmpty());
        assertTrue(login.isFinishing());

        // The stored base info is cleared so the app launches without a token and shows the login
        // screen again for the second account.
        CommonUtil.INSTANCE.clearBaseInfo();
        login = openLogin();
        login.login_checkbox.setChecked(true);
        login.login_account.setText("anchor02");
        login.password.setText("Start2024!");
        // anchor02 has no password of its own yet, so a good login opens SetPasswordActivity and
        // marks that a password is needed.
        assertTrue(click(login, R.id.log_in) instanceof SetPasswordActivity);
        assertTrue(CommonUtil.INSTANCE.getIsPwd());
    }

    /** U2 and U3: mobile login, the SMS code screen, a wrong and a right code. */
    @Test
    public void logInWithSmsCode() {
        LoginActivity login = openLogin();
        click(login, R.id.login_switch);
        // Switching to mobile login makes the password row INVISIBLE.
        assertEquals(View.INVISIBLE, login.login_password_ll.getVisibility());
        login.login_checkbox.setChecked(true);
        login.login_account.setText("12345");
        click(login, R.id.log_in);
        // "12345" does not lead to the SMS screen: the top activity after the click is still a
        // LoginActivity.
        assertTrue(login.getClass() == Host.follow(null).getClass());

        login.login_account.setText("13800138001");
        Activity top = click(login, R.id.log_in);
        assertTrue(top instanceof SmsActivity);
        SmsActivity sms = (SmsActivity) top;
        // The store gets its smsCodes object only once a code has been sent, so the test waits for
        // it before reading the code for the number.
        Host.await(() -> Host.BACKEND.store.data.getJSONObject("smsCodes") != null);
        String code = Host.BACKEND.store.data.getJSONObject("smsCodes").getString("13800138001");
        assertEquals(6, code.length());
        // Right after sending, the resend button is not both enabled and showing its default
        // label; after the main looper advances 61 seconds, the label is back.
        assertFalse(sms.verification_code.isEnabled() && sms.verification_code.getText().toString().equals(
                RuntimeEnvironment.getApplication().getString(R.string.usercenter_verification_code)));
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.usercenter_verification_code),
                sms.verification_code.getText().toString());

        sms.sms_checkbox.setChecked(true);
        EditText input = (EditText) sms.code_view.getChildAt(0);
        // The wrong code is chosen to differ from the real one in every case: "111111" if the code
        // is "000000", otherwise "000000".
        input.setText(code.equals("000000") ? "111111" : "000000");
        // A refused code clears the input, so the wait ends once the code view is empty; the toast
        // keyed 1002 reports the wrong code.
        Host.await(() -> sms.code_view.getInputContent().isEmpty());
        assertEquals("", sms.code_view.getInputContent());
        assertEquals(text("1002"), Host.lastToast());

        Host.BACKEND.store.list("anchors").add(0, "broken");
        input.setText(code);
        Host.await(() -> sms.code_view.getInputContent().isEmpty());
        // With the anchors list broken, the right code fails: the SMS screen stays and its loading
        // dialog is closed.
        assertFalse(sms.isFinishing() || sms.loadingDialog.isShowing());
        Host.BACKEND.store.list("anchors").remove(0);
        // The code is stored again under the number before the last try, so the code entered
        // matches a stored one.
        Host.BACKEND.store.data.getJSONObject("smsCodes").put("13800138001", code);
        input.setText(code);
        Host.await(() -> !CommonUtil.INSTANCE.getLoginToken().isEmpty());
        assertFalse(CommonUtil.INSTANCE.getLoginToken().isEmpty());
    }

    /** U4: the first password must follow the rules and match; then it is saved. */
    @Test
    public void setFirstPassword() {
        LoginActivity login = openLogin();
        login.login_checkbox.setChecked(true);
        login.login_account.setText("anchor02");
        login.password.setText("Start2024!");
        SetPasswordActivity set = (SetPasswordActivity) click(login, R.id.log_in);
        EditText first = set.findViewById(R.id.set_password);
        EditText second = set.findViewById(R.id.reenter_password);
        first.setText("short");
        second.setText("short");
        // "short" is refused by the password rules; two passwords that differ get a different
        // toast.
        click(set, R.id.pwd_determine);
        assertEquals(text("audience_00136"), Host.lastToast());
        first.setText("NewPass2025");
        second.setText("NewPass2026");
        click(set, R.id.pwd_determine);
        assertEquals(text("streamer_00021"), Host.lastToast());

        second.setText("NewPass2025");
        click(set, R.id.pwd_determine);
        Host.await(set::isFinishing);
        assertTrue(set.isFinishing());
        // Once a matching pair is saved, the screen finishes, the stored anchor02 password becomes
        // NewPass2025 and the need-password flag is cleared.
        assertFalse(CommonUtil.INSTANCE.getIsPwd());
        assertEquals("NewPass2025", Host.BACKEND.store.find("anchors", "account", "anchor02").getString("password"));
    }

    /** U5: the language dialog saves the language, fetches its texts and restarts the screen. */
    @Test
    public void changeLanguage() {
        LoginActivity login = openLogin();
        Host.settle();
        click(login, R.id.login_language);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.language_list);
        // measure(0, 0) passes UNSPECIFIED for both sides, and the layout at 600 by 600 then gives
        // the language rows holders. Row 1 picks ru-RU and row 0 picks en-US.
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("ru-RU", CommonUtil.INSTANCE.getUsersLangCode());
        assertTrue(login.login_language_tv.getText().toString().endsWith(CommonUtil.INSTANCE.getUsersLangName()));
        // The expected Russian text is taken from the store's texts for ru-RU, so the assertion
        // does not depend on a literal.
        JSONObject russian = Host.BACKEND.store.data.getJSONObject("texts").getJSONObject("ru-RU").getJSONObject("sources");
        Host.await(login::isFinishing);
        assertEquals(russian.getString("streamer_00010"), text("streamer_00010"));
        Activity restarted = Host.follow(null);
        // The language change finishes the old screen and starts a new LoginActivity, whose login
        // button already shows the new language's text.
        assertTrue(restarted instanceof LoginActivity && restarted != login);
        assertEquals(russian.getString("streamer_00010"), ((TextView) restarted.findViewById(R.id.log_in)).getText().toString());

        // And back: English texts again.
        click(restarted, R.id.login_language);
        list = ShadowDialog.getLatestDialog().findViewById(R.id.language_list);
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.await(restarted::isFinishing);
        String english = Host.BACKEND.store.data.getJSONObject("texts").getJSONObject("en-US").getJSONObject("sources").getString("streamer_00010");
        assertEquals(english, ((TextView) Host.follow(null).findViewById(R.id.log_in)).getText().toString());
    }

    /** U6: the user agreement and the privacy policy pages. */
    @Test
    public void openAgreementPages() {
        LoginActivity login = openLogin();
        Activity terms = click(login, R.id.login_protocal);
        assertTrue(terms instanceof ProtocalWebActivity);
        // The terms page loads a file from the app's assets by URL, while the privacy page is
        // loaded as data with a base URL that contains "Privacy policy".
        assertEquals("file:////android_asset/TermsandConditons.html",
                shadowOf(((ProtocalWebActivity) terms).webView).getLastLoadedUrl());
        Activity privacy = click(login, R.id.login_protocal2);
        assertTrue(privacy instanceof ProtocalWebActivity);
        assertTrue(shadowOf(((ProtocalWebActivity) privacy).webView).getLastLoadDataWithBaseURL().data.contains("Privacy policy"));
    }
}
