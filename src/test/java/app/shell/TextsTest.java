/*
 * Checks the order in which CommonUtil.getStringOfCustom looks up a UI text by key. Each MMKV
 * store written later in the test overrides the layer below it: the downloaded store beats the
 * backup store, which beats the string resource.
 */
package app.shell;

import static org.junit.Assert.assertEquals;

import com.mm.common.utils.CommonUtil;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextsTest {

    /** S4: the downloaded text, else the backup text, else the string resource, else "". */
    @Test
    public void uiTextFallsBackInOrder() {
        CommonUtil util = CommonUtil.INSTANCE;
        assertEquals("Live Anchor", util.getStringOfCustom("app_name"));
        // A key found in no layer gives an empty string, not null and not the key itself.
        assertEquals("", util.getStringOfCustom("no_such_text"));
        // The writes stay in place for the rest of the test, so each later assertion depends on
        // the writes made before it.
        MMKV.mmkvWithID("backup_strings").encode("app_name", "Backup name");
        assertEquals("Backup name", util.getStringOfCustom("app_name"));
        MMKV.mmkvWithID("my_strings").encode("app_name", "Downloaded name");
        assertEquals("Downloaded name", util.getStringOfCustom("app_name"));
        // An empty downloaded text counts as missing, so the lookup falls through to the backup
        // value instead of showing "".
        MMKV.mmkvWithID("my_strings").encode("app_name", "");
        assertEquals("Backup name", util.getStringOfCustom("app_name"));
    }
}
