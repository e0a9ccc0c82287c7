/*
 * Checks the main screen after a token login: tabs and Back, paging of the live and ended room
 * lists, row actions that change a room's stored liveStatus, row buttons that open screens,
 * restoring after a saved state, and the update download. openMain stores a session token and the
 * privacy flag before launching, and every test starts from it. page finds a child page of the
 * Home fragment, and row finds a room's row in the live list after a forced layout. Each action's
 * result is checked in Host.BACKEND.store and in the list's adapter count.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.view.HomePageFragment;
import com.mm.mainvideo.main.view.MainActivity;
import com.mm.mainvideo.main.view.ProductManagerActivity;
import com.mm.mainvideo.main.view.VideoEndedFragment;
import com.mm.mainvideo.main.view.VideoingFragment;
import com.mm.usercenter.cyvirel.view.LiveBroadcastRoomStatisticActivity;
import com.mm.usercenter.mine.view.MineFragment;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.mmkv.MMKV;

import app.host.Host;

import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /** Logs anchor01 in with a token and starts the app, which opens the main screen. */
    public static MainActivity openMain() {
        JSONObject anchor = Host.BACKEND.store.find("anchors", "account", "anchor01");
        // The privacy flag under MMKV id "privacy" and a session token from the store are both set
        // before launch, which must then open MainActivity.
        MMKV.mmkvWithID("privacy").encode("bool", true);
        CommonUtil.INSTANCE.setLoginToken(Host.BACKEND.store.openSession(anchor));
        Activity top = Host.launch();
        assertTrue(top instanceof MainActivity);
        Host.awaitTexts();
        Host.settle();
        return (MainActivity) top;
    }

    public static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // The Home fragment has tag "0" (Mine has "1"); its child fragment manager holds the list
        // pages, and the first one of the requested type is returned.
        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // When no page of that type is attached, the test fails with this message instead of
        // returning null.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row of the room in the list of live and booked rooms, laid out. */
    public static View row(MainActivity main, long liveRoomId) {
        VideoingFragment videoing = page(main, VideoingFragment.class);
        // The list is used only once its adapter has rows. It is then laid out 4000 pixels tall,
        // so rows further down also get holders.
        Host.await(() -> videoing.adapter != null && videoing.adapter.getItemCount() > 0);
        videoing.recyclerView.measure(0, 0);
        videoing.recyclerView.layout(0, 0, 1080, 4000);
        for (int i = 0; i < videoing.videoList.size(); i++) {
            // The index in videoList is used as the adapter position, so this relies on videoList
            // and the adapter being in the same order.
            if (videoing.videoList.get(i).getLiveRoomId() == liveRoomId) {
                return videoing.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row for room " + liveRoomId);
    }

    /** M1: with a token the welcome screen opens the main screen; tabs switch; Back twice leaves. */
    @Test
    public void mainScreenOpensWithToken() {
        MainActivity main = openMain();
        assertEquals("Anna Live", CommonUtil.INSTANCE.getNickName());
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("0");
        assertTrue(home instanceof HomePageFragment && home.isVisible());
        main.binding.tabMine.performClick();
        Host.settle();
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(mine instanceof MineFragment && mine.isVisible() && home.isHidden());
        main.binding.tabHome.performClick();
        Host.settle();
        assertTrue(home.isVisible() && mine.isHidden());
        // The first Back leaves the screen open; the second one finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** M2: live and scheduled rooms, ten a page with load-more; ended rooms; pulled again when none are left, the empty text. */
    @Test
    public void roomListsPage() {
        JSONObject booked = Host.BACKEND.store.find("rooms", "liveRoomId", 101);
        // Eight copies of booked room 101 are added with ids 200 to 207. With the 4 rooms already
        // listed, that makes 12 live or booked rooms, so the first page shows 10 and load-more
        // adds 2.
        for (int i = 0; i < 8; i++) {
            JSONObject copy = (JSONObject) booked.clone();
            copy.put("liveRoomId", 200 + i);
            Host.BACKEND.store.list("rooms").add(copy);
        }
        MainActivity main = openMain();
        VideoingFragment videoing = page(main, VideoingFragment.class);
        Host.await(() -> videoing.adapter != null && videoing.adapter.getItemCount() == 10);
        assertEquals(10, videoing.adapter.getItemCount());
        assertTrue(videoing.refreshLayout.getRefreshHeader() instanceof ClassicsHeader);
        videoing.refreshLayout.autoLoadMore();
        Host.await(() -> videoing.adapter.getItemCount() == 12);
        assertEquals(12, videoing.adapter.getItemCount());

        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        home.viewPager.setCurrentItem(1);
        Host.settle();
        VideoEndedFragment ended = page(main, VideoEndedFragment.class);
        // The ended tab lists 5 rooms. Once every room with liveStatus 3 or higher is removed from
        // the store and the list refreshes, the list is empty and the empty text shows.
        Host.await(() -> ended.adapter != null && ended.adapter.getItemCount() == 5);
        assertEquals(5, ended.adapter.getItemCount());
        assertEquals(View.GONE, ended.noVideoTip.getVisibility());
        Host.BACKEND.store.list("rooms").removeIf(room -> ((JSONObject) room).getIntValue("liveStatus") >= 3);
        ended.refreshLayout.autoRefresh();
        Host.await(() -> ended.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, ended.noVideoTip.getVisibility());
    }

    /** M5: a booked room is cancelled through the more-menu's confirm; the list reloads. */
    @Test
    public void cancelBookingFromRow() {
        MainActivity main = openMain();
        VideoingFragment videoing = page(main, VideoingFragment.class);
        // Booked room 101 is cancelled by its more-menu button btn_3 and then the confirm dialog;
        // the store marks it 4 and the list goes from 4 rows to 3.
        row(main, 101).findViewById(R.id.more_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        Host.settle();
        assertEquals(4, Host.BACKEND.store.find("rooms", "liveRoomId", 101).getIntValue("liveStatus"));
        Host.await(() -> videoing.adapter.getItemCount() == 3);
        assertEquals(3, videoing.adapter.getItemCount());
    }

    /** M5: a push room starts from its row; live, its more-menu ends it; both reload the list. */
    @Test
    public void pushRoomStartsAndEndsFromRow() {
        MainActivity main = openMain();
        VideoingFragment videoing = page(main, VideoingFragment.class);
        // The push button starts room 103 (status 2); the row is then awaited until it shows its
        // statistics button as a live room. Ending it through btn_2 and the confirm dialog sets
        // status 3 and leaves 3 rows.
        row(main, 103).findViewById(R.id.btn_in_room_push).performClick();
        Host.settle();
        assertEquals(2, Host.BACKEND.store.find("rooms", "liveRoomId", 103).getIntValue("liveStatus"));
        Host.await(() -> row(main, 103).findViewById(R.id.btn_statistics).getVisibility() == View.VISIBLE);
        row(main, 103).findViewById(R.id.more_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        Host.settle();
        assertEquals(3, Host.BACKEND.store.find("rooms", "liveRoomId", 103).getIntValue("liveStatus"));
        Host.await(() -> videoing.adapter.getItemCount() == 3);
        assertEquals(3, videoing.adapter.getItemCount());
    }

    /** M5: the statistics and product buttons of a live room's row open their screens for the room. */
    @Test
    public void rowButtonsOpenTheirScreens() {
        MainActivity main = openMain();
        row(main, 104).findViewById(R.id.btn_statistics).performClick();
        Activity statistics = Host.follow(null);
        assertTrue(statistics instanceof LiveBroadcastRoomStatisticActivity);
        // Both screens receive the room id as a long extra, under "roomId" for statistics and
        // "liveRoomId" for products; 0 would mean the extra is missing.
        assertEquals(104, statistics.getIntent().getLongExtra("roomId", 0));
        row(main, 104).findViewById(R.id.product_manage).performClick();
        Activity products = Host.follow(null);
        assertTrue(products instanceof ProductManagerActivity);
        assertEquals(104, products.getIntent().getLongExtra("liveRoomId", 0));
    }

    /** Brought back after the system ended the app on the Mine tab: only the Home page shows. */
    @Test
    public void restoredMainScreenShowsOnePage() {
        MainActivity main = openMain();
        main.binding.tabMine.performClick();
        Host.settle();
        Bundle state = new Bundle();
        // The state is saved while Mine is showing, and a new MainActivity is set up from it; only
        // the Home page must be visible after the restore.
        new Instrumentation().callActivityOnSaveInstanceState(main, state);
        MainActivity restored = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
        Host.settle();
        FragmentManager pages = restored.getSupportFragmentManager();
        assertTrue(pages.findFragmentByTag("0").isVisible() && pages.findFragmentByTag("1").isHidden());
    }

    /** M7: the server knows a newer version; confirming downloads it and hands it to the installer. */
    @Test
    public void updateDownloadsAndInstalls() throws Exception {
        MainActivity main = openMain();
        acceptUpdate(main);
        assertTrue(main.downloadDialog.isShowing());
        // The install intent is awaited. Its type is the package-archive MIME type, the progress
        // dialog has closed, and the downloaded file is a zip whose version.txt reads "212".
        Host.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(main.downloadDialog.isShowing());
        try (ZipFile apk = new ZipFile(main.apkFile)) {
            assertEquals("212", new String(apk.getInputStream(apk.getEntry("version.txt")).readAllBytes()));
        }
    }

    /** A download the server refuses closes the progress dialog and installs nothing. */
    @Test
    public void refusedUpdateDownloadInstallsNothing() {
        // Version 212's download address is pointed at a file the backend does not have, so the
        // download fails: the dialog closes and no activity is started.
        Host.BACKEND.store.find("appVersions", "version", "212").put("url", Host.BACKEND.baseUrl() + "downloads/missing.apk");
        MainActivity main = openMain();
        acceptUpdate(main);
        Host.await(() -> !main.downloadDialog.isShowing());
        assertFalse(main.downloadDialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Confirms the offered update; on this Android version no storage permission is asked. */
    private static void acceptUpdate(MainActivity main) {
        Dialog offer = null;
        // The last showing dialog that has a confirm button is taken as the update offer. If none
        // is showing, offer stays null and the click throws NullPointerException.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.dialog_confirm) != null) {
                offer = dialog;
            }
        }
        offer.findViewById(R.id.dialog_confirm).performClick();
    }
}
