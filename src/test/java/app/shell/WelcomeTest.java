/*
 * Drives the welcome screen started by Host.launch through its first-start decisions. The default
 * language code is chosen from the device locale set by the Robolectric qualifiers. The privacy
 * dialog's answer is stored as the "bool" flag of the MMKV store "privacy". The privacy test makes
 * three launches in a row, and each launch depends on the state the previous one left.
 */
package app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.tencent.mmkv.MMKV;

import app.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /** S2: on a phone in Russia the first start picks ru-RU. */
    @Test
    @Config(qualifiers = "ru-rRU")
    public void firstStartInRussiaPicksRussian() {
        Host.launch();
        assertEquals("ru-RU", CommonUtil.INSTANCE.getUsersLangCode());
    }

    /** S2: any other country gives en-US; a saved choice is never overwritten. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void otherCountryPicksEnglishAndSavedChoiceStays() {
        Host.launch();
        assertEquals("en-US", CommonUtil.INSTANCE.getUsersLangCode());
        // The saved code must survive the relaunch even though the German locale would otherwise
        // pick en-US.
        CommonUtil.INSTANCE.saveUsersLangCode("ru-RU");
        Host.launch();
        assertEquals("ru-RU", CommonUtil.INSTANCE.getUsersLangCode());
    }

    /**
     * S3: declining closes the app and asks again next time; accepting is saved, fetches the UI
     * texts from the server and routes on.
     */
    @Test
    public void privacyDialogUntilAccepted() {
        Activity welcome = Host.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertTrue(welcome.isFinishing());
        // The default false passed to decodeBool means a missing flag also reads false, so this
        // checks that declining stored no acceptance.
        assertFalse(MMKV.mmkvWithID("privacy").decodeBool("bool", false));

        welcome = Host.launch();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        Host.follow(null);
        assertTrue(MMKV.mmkvWithID("privacy").decodeBool("bool", false));
        assertTrue(welcome.isFinishing());
        // The expected text is read straight from the backend store's en-US texts before waiting.
        // The assertion after the wait therefore compares against what the server holds under key
        // "900".
        String expired = Host.BACKEND.store.data.getJSONObject("texts").getJSONObject("en-US").getJSONObject("sources").getString("900");
        Host.awaitTexts();
        assertEquals(expired, CommonUtil.INSTANCE.getStringOfCustom("900"));

        // Clearing the shadow's record means the null check below sees only dialogs from the third
        // launch, not the one accepted above.
        ShadowDialog.reset();
        welcome = Host.launch();
        assertTrue(ShadowDialog.getLatestDialog() == null);
        assertNotNull(welcome);
    }
}
