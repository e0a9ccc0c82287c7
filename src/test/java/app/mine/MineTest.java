/*
 * Robolectric tests drive the main screen's Mine tab and the account, nickname, settings and
 * feedback screens it opens. Each test begins at openMineTab, which logs in through
 * MainTest.openMain, switches to the tab and finds its fragment by tag "1". The click helpers
 * press a view and return the activity Host.follow reports as started. Host.settle and Host.await
 * let the app's requests reach Host.BACKEND before assertions read its store. Expected labels come
 * from the same CommonUtil string lookup the screens use, not from literals.
 */
package app.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.view.MainActivity;
import com.mm.usercenter.api.commondata.LoginState;
import com.mm.usercenter.general.AccountInformationActivity;
import com.mm.usercenter.general.FeedbackActivity;
import com.mm.usercenter.general.GeneralSettingActivity;
import com.mm.usercenter.general.ProtocalWebActivity;
import com.mm.usercenter.general.SettingUserNikeNameActivity;
import com.mm.usercenter.login.view.LoginActivity;

import app.host.Host;
import app.main.MainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * The camera result's file is written from these bytes, and the upload record is later
     * compared byte for byte against them.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * Re-reads the anchor01 record on each call, so the Host.await lambdas see the server's latest
     * values rather than a snapshot.
     */
    private static JSONObject anchor() {
        return Host.BACKEND.store.find("anchors", "account", "anchor01");
    }

    private static String text(String key) {
        return CommonUtil.INSTANCE.getStringOfCustom(key);
    }

    /**
     * Casts the view to TextView, so an id that names any other view type throws
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logged in as anchor01, the main screen's Mine tab. */
    private static Fragment openMineTab() {
        MainActivity main = MainTest.openMain();
        main.binding.tabMine.performClick();
        Host.settle();
        // Returns null if no fragment with tag "1" has been added by the time the tab click has
        // settled.
        return main.getSupportFragmentManager().findFragmentByTag("1");
    }

    /**
     * Unlike the activity overload, this does not settle between the click and the follow.
     */
    private static Activity click(Fragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
        return Host.follow(null);
    }

    /**
     * Settling before following lets any request the click starts finish before the next screen is
     * looked up.
     */
    private static Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.settle();
        return Host.follow(null);
    }

    /** U7: the Mine tab shows the profile and opens the account information and the settings. */
    @Test
    public void mineTabShowsProfile() {
        Fragment mine = openMineTab();
        assertEquals("Anna Live", ((TextView) mine.requireView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("anchor01", ((TextView) mine.requireView().findViewById(R.id.tv_user_account)).getText().toString());
        assertTrue(click(mine, R.id.fs_ll) instanceof AccountInformationActivity);
        assertTrue(click(mine, R.id.ty_ll) instanceof GeneralSettingActivity);
    }

    /** U8: a new avatar from the camera and a new nickname reach the server; an unchanged name does not. */
    @Test
    public void changeAvatarAndNickname() throws Exception {
        AccountInformationActivity account = (AccountInformationActivity) click(openMineTab(), R.id.fs_ll);
        // The account screen loads its fields after it starts, so the test settles once more
        // before reading them.
        Host.settle();
        assertEquals(text("streamer_00281"), text(account, R.id.tv_topbar_title));
        assertEquals("Anna Live", text(account, R.id.name));
        assertEquals("anchor01", text(account, R.id.tv_wechat_qrCode));

        account.findViewById(R.id.rel_change_header).performClick();
        // Taking a picture records a started-for-result intent on the account screen, and
        // separately starts PictureSelectorCameraEmptyActivity from the application.
        account.changeHeaderPopup.getContentView().findViewById(R.id.tv_take_pic).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(PictureSelectorCameraEmptyActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        Files.write(photo.toPath(), PNG);
        LocalMedia media = new LocalMedia();
        // Both the path and the AndroidQ path point to the same file, so whichever one the screen
        // reads finds the PNG.
        media.setPath(photo.getPath());
        media.setAndroidQToPath(photo.getPath());
        // The camera result is delivered by hand, reusing the request code the screen recorded,
        // because no camera activity runs under Robolectric.
        account.onActivityResult(camera.requestCode, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The upload and the profile update finish asynchronously; headUrl only becomes non-empty
        // once both have reached the store.
        Host.await(() -> !anchor().getString("headUrl").isEmpty());
        String url = anchor().getString("headUrl");
        assertTrue(url.startsWith(Host.BACKEND.baseUrl() + "uploads/"));
        JSONObject upload = Host.BACKEND.store.find("uploads", "path", url.substring(Host.BACKEND.baseUrl().length() - 1));
        assertArrayEquals(PNG, upload.getBytes("bytes"));

        SettingUserNikeNameActivity nickname = (SettingUserNikeNameActivity) click(account, R.id.account_name);
        assertEquals("Anna Live", nickname.nikeNameEdit.getText().toString());
        // Confirming an unchanged name only finishes the screen with RESULT_CANCELED, so no update
        // is sent.
        nickname.findViewById(R.id.view_change_topbar_confirm_btn).performClick();
        assertTrue(nickname.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(nickname).getResultCode());

        nickname = (SettingUserNikeNameActivity) click(account, R.id.account_name);
        nickname.nikeNameEdit.setText("Anna Studio");
        nickname.findViewById(R.id.view_change_topbar_confirm_btn).performClick();
        // Robolectric does not return the finished nickname screen's result on its own, so it is
        // passed to the account screen here.
        shadowOf(account).receiveResult(nickname.getIntent(), shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        // The rename is sent to the server before the name row changes, so waiting for the row
        // also covers the store check that follows.
        Host.await(() -> "Anna Studio".equals(text(account, R.id.name)));
        assertEquals("Anna Studio", anchor().getString("anchorName"));
        assertEquals("Anna Studio", text(account, R.id.name));
    }

    /** U9: version and cache size, clearing the cache, the agreement, privacy and feedback pages, log out. */
    @Test
    public void generalSettings() throws Exception {
        Fragment mine = openMineTab();
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        // A 10 KiB file in the cache directory ensures the size shown on opening is not "0KB".
        Files.write(cached.toPath(), new byte[10 * 1024]);
        GeneralSettingActivity settings = (GeneralSettingActivity) click(mine, R.id.ty_ll);
        // The label and the version name are joined by a full-width colon.
        assertEquals(text("streamer_00259") + "：" + CommonUtil.getAppVersionName(), text(settings, R.id.version));
        assertFalse("0KB".equals(text(settings, R.id.total_tv)));

        settings.findViewById(R.id.clean_rl).performClick();
        // Clearing goes through a confirm dialog; only the confirm button deletes the file and
        // resets the total.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertFalse(cached.exists());
        assertEquals("0KB", text(settings, R.id.total_tv));

        ProtocalWebActivity terms = (ProtocalWebActivity) click(settings, R.id.user_protocal_rl);
        // The terms page loads a bundled asset URL, while the privacy page is loaded as data with
        // a base URL, hence the two different shadow checks.
        assertEquals("file:////android_asset/TermsandConditons.html", shadowOf(terms.webView).getLastLoadedUrl());
        ProtocalWebActivity privacy = (ProtocalWebActivity) click(settings, R.id.privacyPolicy);
        assertTrue(shadowOf(privacy.webView).getLastLoadDataWithBaseURL().data.contains("Privacy policy"));
        assertTrue(click(settings, R.id.feedback_rl) instanceof FeedbackActivity);

        // The token is kept so the server's token mapping can be checked after logout.
        String token = CommonUtil.INSTANCE.getLoginToken();
        List<LoginState> events = new ArrayList<>();
        // Recording every LoginState posted on the "login" bus lets the test check that the last
        // one reports logged out.
        LiveEventBus.get("login", LoginState.class).observeForever(events::add);
        assertTrue(click(settings, R.id.logout_btn) instanceof LoginActivity);
        assertTrue(settings.isFinishing());
        // Logout finishes the main activity hosting the Mine tab as well as the settings screen.
        assertTrue(mine.requireActivity().isFinishing());
        // The token is cleared asynchronously after the login screen opens.
        Host.await(() -> CommonUtil.INSTANCE.getLoginToken().isEmpty());
        assertEquals("", CommonUtil.INSTANCE.getLoginToken());
        assertFalse(events.get(events.size() - 1).isLogin());
        assertNull(Host.BACKEND.store.anchorOfToken(token));
    }

    /** U10: the feedback form opens with its labels and closes on cancel and on confirm. */
    @Test
    public void feedbackFormOpensAndCloses() {
        GeneralSettingActivity settings = (GeneralSettingActivity) click(openMineTab(), R.id.ty_ll);
        FeedbackActivity feedback = (FeedbackActivity) click(settings, R.id.feedback_rl);
        assertEquals(text("streamer_00364"), text(feedback, R.id.tv_topbar_title));
        assertEquals(text("streamer_00356"), ((EditText) feedback.findViewById(R.id.et_name)).getHint().toString());
        // Cancel finishes the form; a new form is opened next because this one is already
        // finishing.
        click(feedback, R.id.cancel);
        assertTrue(feedback.isFinishing());
        feedback = (FeedbackActivity) click(settings, R.id.feedback_rl);
        click(feedback, R.id.confirm);
        assertTrue(feedback.isFinishing());
    }
}
