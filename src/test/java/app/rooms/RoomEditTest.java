/*
 * Drives the room create and modify screens under Robolectric the way a user would, then checks
 * the toasts shown and the rooms written to the backend store reached through Host. Small helpers
 * click views, pick list dialog rows and lay out recycler rows so their child views exist. The tap
 * and pick helpers let the UI settle and return what Host.follow gives, which the tests cast to
 * the screen they expect the click to open. Row lookups by room id go through the main screen's
 * room list, which must first have loaded at least one row.
 */
package app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.view.CouponActivity;
import com.mm.mainvideo.main.view.MainActivity;
import com.mm.mainvideo.main.view.VideoCreateActivity;
import com.mm.mainvideo.main.view.VideoFileActivity;
import com.mm.mainvideo.main.view.VideoModifyActivity;
import com.mm.mainvideo.main.view.VideoingFragment;
import com.mm.trtcscenes.liveroom.ui.anchor.view.TCCameraAnchorActivity;

import app.host.Host;
import app.main.MainTest;
import app.util.ClickListener;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs each test in the Robolectric environment. The very tall screen qualifier lets the room
 * lists lay out many rows at once, so rows far down can be found by position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class RoomEditTest {

    /**
     * Content written to the cover file whose path the gallery result carries.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n', 0, 0, 0, 0};

    /**
     * Looks up an app text by key through the app's own string store, so assertions compare
     * against the text the app would show rather than fixed wording.
     */
    private static String text(String key) {
        return CommonUtil.INSTANCE.getStringOfCustom(key);
    }

    private static String textOf(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Gets the room list page of the main screen and waits until its adapter exists and has at
     * least one row. Calls that touch rows before this wait could find an empty list.
     */
    private static VideoingFragment videoing(MainActivity main) {
        VideoingFragment list = MainTest.page(main, VideoingFragment.class);
        Host.await(() -> list.adapter != null && list.adapter.getItemCount() > 0);
        return list;
    }

    /** Clicks as a user would (the app's own one-second guard against double taps is let through). */
    private static Activity tap(View view) {
        // Only the app's ClickListener has the guard. Resetting lastClickTime to 0 makes it treat
        // the previous click as long past, so two taps on the same view within a second both go
        // through.
        if (shadowOf(view).getOnClickListener() instanceof ClickListener) {
            ((ClickListener) shadowOf(view).getOnClickListener()).lastClickTime = 0;
        }
        view.performClick();
        // Settles before following, so posted work and started screens have run before the result
        // is returned.
        Host.settle();
        return Host.follow(null);
    }

    private static Activity pick(ListView list, int position) {
        // Builds the row view from the adapter and passes the position as both position and id,
        // the way a tap on a list dialog row reports it.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Host.settle();
        return Host.follow(null);
    }

    private static View rowView(RecyclerView list, int position, int id) {
        // Measuring and laying out by hand makes the RecyclerView bind its rows. Without it
        // findViewHolderForAdapterPosition returns null and the next call throws. The 4000-pixel
        // frame keeps lower rows inside the laid-out area.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The modify screen of a room, opened from the modify button of its row. */
    private static VideoModifyActivity openModify(MainActivity main, long roomId) {
        VideoingFragment list = videoing(main);
        // Matches the row by live room id rather than by position, since the list order comes from
        // the backend. The row index is what rowView needs.
        for (int i = 0; i < list.videoList.size(); i++) {
            if (list.videoList.get(i).getLiveRoomId() == roomId) {
                VideoModifyActivity modify = (VideoModifyActivity) tap(rowView(list.recyclerView, i, R.id.video_modify_other));
                Host.settle();
                return modify;
            }
        }
        // Reached when no loaded row carries the id, failing the test with the id in the message.
        throw new AssertionError("no room " + roomId);
    }

    /** M3: channel dialog, cover, title, a video file as source, a booked time, ratio, playback,
     * language; what is missing is refused before any request; the room is stored, the list reloads. */
    @Test
    public void createBookedVideoRoomFromMain() throws Exception {
        MainActivity main = MainTest.openMain();
        VideoingFragment list = videoing(main);
        // Room count before creation. The refused attempts must leave it unchanged, and the new
        // room is read back at this index, so creation is expected to append.
        int rooms = Host.BACKEND.store.list("rooms").size();
        tap(main.createRoomButton);
        // Tapping create first shows the channel dialog; picking its first row opens the form for
        // that channel.
        assertTrue(main.liveHelper.dialog.isShowing());
        VideoCreateActivity create = (VideoCreateActivity) pick(main.liveHelper.dialog.findViewById(R.id.lv_country_choose), 0);
        assertEquals("Russia store", textOf(create.countryView));

        // With nothing filled in, the form must refuse with a toast. Each later refusal checks the
        // toast for the next field still missing, so these steps follow the form's own check
        // order.
        tap(create.createRoomButton);
        assertEquals(text("streamer_00069"), ShadowToast.getTextOfLatestToast());
        create.headPhotoView.performClick();
        create.headerPopup.getContentView().findViewById(R.id.tv_photo).performClick();
        // The gallery request code comes from the form's started-for-result record, while the
        // gallery screen itself is checked on the application's started-activity record.
        ShadowActivity.IntentForResult gallery = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(PictureSelectorWeChatStyleActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // A real file is written so the result points at existing bytes; both the plain path and
        // the Android Q path are set to it.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cover.png");
        Files.write(photo.toPath(), PNG);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setAndroidQToPath(photo.getPath());
        // Delivers the gallery result by calling onActivityResult directly, with the picked media
        // wrapped as PictureSelector's result intent.
        create.onActivityResult(gallery.requestCode, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Host.settle();
        // The cover counts as uploaded once headPhotoUrl points under the backend's uploads path.
        assertTrue(create.headPhotoUrl.startsWith(Host.BACKEND.baseUrl() + "uploads/"));
        tap(create.createRoomButton);
        assertEquals(text("streamer_00070"), ShadowToast.getTextOfLatestToast());
        create.titleEdit.setText("Boots for the snow");

        // Choosing the video source opens the type dialog. Dismissing it without a pick leaves no
        // source, which is refused and stores nothing.
        create.findViewById(R.id.rb_video).performClick();
        assertTrue(create.videoTypeHelper.dialog.isShowing());
        create.videoTypeHelper.dialog.dismiss();
        tap(create.createRoomButton);
        assertEquals(text("streamer_00347"), ShadowToast.getTextOfLatestToast());
        assertEquals(rooms, Host.BACKEND.store.list("rooms").size());

        tap(create.videoTypeStateView);
        // Row 1 of the type dialog opens the video file screen, which is expected to list three
        // files. The file in row 1 is ticked, and the back button returns to the form.
        VideoFileActivity files = (VideoFileActivity) pick(create.videoTypeHelper.dialog.findViewById(R.id.lv_type_choose), 1);
        Host.settle();
        assertEquals(3, files.dataList.size());
        tap(rowView(files.recyclerView, 1, R.id.cb_choose));
        tap(files.findViewById(R.id.back_black));
        // After a file is chosen, the source shows the chosen-state text and the 16:9 ratio is
        // selected.
        assertEquals(text("streamer_00060"), textOf(create.videoTypeStateView));
        assertTrue(create.ratio16x9Radio.isChecked());

        // The booked option is already selected; tapping it again opens the time picker.
        assertTrue(create.appointmentRadio.isChecked());
        tap(create.appointmentRadio);
        assertTrue(create.timePicker.isShowing());
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).getRootView();
        // The third child of the time picker layout is taken as its hours column.
        NumberPicker hours = (NumberPicker) ((android.view.ViewGroup) picker.findViewById(R.id.timepicker)).getChildAt(2);
        // Calls the column's change listener by hand, moving hours two above the current value.
        // NumberPicker.setValue alone does not notify listeners, so the form would not see the
        // change.
        shadowOf(hours).getOnValueChangeListener().onValueChange(hours, hours.getValue(), hours.getValue() + 2);
        picker.findViewById(R.id.tv_finish).performClick();
        // The time field shows the first 16 characters of the booked time text the form built from
        // the picked time.
        assertEquals(create.bookLiveTimeText.substring(0, 16), textOf(create.timeView));

        // Turns playback off; the stored room is checked for isPlayback 0 below.
        create.findViewById(R.id.non_support).performClick();
        tap(create.languageView);
        pick(create.languagePicker.dialog.findViewById(R.id.lv_country_choose), 0);
        assertEquals("English", textOf(create.languageView));
        tap(create.createRoomButton);
        // A complete form gives the success toast, and the form finishes.
        assertEquals(text("streamer_00067"), ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());

        // The new room sits at the index equal to the old count.
        JSONObject room = Host.BACKEND.store.list("rooms").getJSONObject(rooms);
        assertEquals("Boots for the snow", room.getString("liveName"));
        assertEquals(create.headPhotoUrl, room.getString("titleUrl"));
        // Compares all expected fields at once as a list, so a failure prints every stored value
        // beside its expected one: the first channel's code, the chosen file code, the first
        // language and the booked start time in millis.
        assertEquals(List.of("JTMM-RU", 1, 1, "3002", 1, 0, "en-US", 1, create.bookLiveMillis),
                List.of(room.getString("channelCode"), room.getIntValue("liveType"), room.getIntValue("videoType"), room.getString("videoFileCode"),
                        room.getIntValue("outputType"), room.getIntValue("isPlayback"), room.getString("languageCode"),
                        room.getIntValue("liveStatus"), room.getLongValue("liveBookStartTimestamp")));
        // Waits for the list to reload with the new room; the reloaded list then holds five rooms.
        Host.await(() -> list.videoList.stream().anyMatch(r -> "Boots for the snow".equals(r.getLiveName())));
        assertEquals(5, list.videoList.size());
    }

    /** M3: a normal room started now is created live and opens the anchor screen for it. */
    @Test
    public void roomStartedNowOpensTheAnchorScreen() {
        MainActivity main = MainTest.openMain();
        tap(main.createRoomButton);
        VideoCreateActivity create = (VideoCreateActivity) pick(main.liveHelper.dialog.findViewById(R.id.lv_country_choose), 0);
        // Sets the cover address directly instead of going through the gallery and upload, since
        // this test covers only starting now.
        create.headPhotoUrl = Host.BACKEND.baseUrl() + "uploads/cover.png";
        create.titleEdit.setText("Snow boots, live now");
        // Choosing to start now makes create lead to the anchor screen, which tap returns.
        tap(create.nowRadio);
        Activity anchor = tap(create.createRoomButton);
        assertTrue(anchor instanceof TCCameraAnchorActivity);
        JSONObject room = Host.BACKEND.store.find("rooms", "liveName", "Snow boots, live now");
        // The anchor screen is tied to the stored room through its liveRoomId extra. The default
        // of 0 makes a missing extra fail the check.
        assertEquals(room.getLongValue("liveRoomId"), anchor.getIntent().getLongExtra("liveRoomId", 0));
    }

    /** M4: the form loads the room, its products and coupons; live type and ratio are locked;
     * the changes are saved and the list reloads. */
    @Test
    public void modifyRoomFromRow() {
        MainActivity main = MainTest.openMain();
        // Room 101 is expected to hold this title, three products and one coupon.
        VideoModifyActivity modify = openModify(main, 101);
        assertEquals("Winter coats: live try-on", modify.titleEdit.getText().toString());
        assertEquals(List.of("Wool winter coat", "Down puffer jacket", "Knitted hat"),
                modify.selectedProducts.stream().map(p -> p.getProductName()).collect(Collectors.toList()));
        // The coupon count text comes from a template whose **** placeholder is replaced by the
        // count, here 1.
        assertEquals(text("streamer_00487").replace("****", "1"), textOf(modify.addedCouponText));
        // Live type and ratio are shown as chosen but locked: checked, and neither option
        // clickable.
        assertTrue(modify.normalVideoRadio.isChecked() && !modify.normalVideoRadio.isClickable() && !modify.liveVideoRadio.isClickable());
        assertTrue(modify.output9Radio.isChecked() && !modify.output9Radio.isClickable() && !modify.output16Radio.isClickable());

        // Leaving the shelf unchanged keeps the room's products.
        tap(tap(modify.addProductText).findViewById(R.id.back_black));
        assertEquals(3, modify.selectedProducts.size());

        modify.titleEdit.setText("Winter coats: last sizes");
        // Playback off and the first language give isPlayback 0 and en-US in the stored room.
        modify.playbackNoneRadio.performClick();
        tap(modify.languageText);
        pick(modify.languageHelper.dialog.findViewById(R.id.lv_country_choose), 0);
        // Removing the third product asks for confirmation first. Confirming leaves two products,
        // matching the two shelf items stored for the room.
        rowView(modify.productRecycler, 2, R.id.iv_remove_product).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        tap(modify.createRoomButton);
        assertEquals(text("streamer_00349"), ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        // The saved room keeps live type and ratio at 0, the locked values, alongside the edited
        // title, playback and language.
        JSONObject room = Host.BACKEND.store.find("rooms", "liveRoomId", 101);
        assertEquals(List.of("Winter coats: last sizes", 0, "en-US", 0, 0),
                List.of(room.getString("liveName"), room.getIntValue("isPlayback"), room.getString("languageCode"),
                        room.getIntValue("liveType"), room.getIntValue("outputType")));
        assertEquals(2, Host.BACKEND.store.find("shelves", "liveRoomId", 101).getJSONArray("items").size());
        VideoingFragment list = videoing(main);
        Host.await(() -> list.videoList.stream().anyMatch(r -> "Winter coats: last sizes".equals(r.getLiveName())));
        assertTrue(list.videoList.stream().anyMatch(r -> "Winter coats: last sizes".equals(r.getLiveName())));
    }

    /** The push address and key of a push room are copied from its modify screen. */
    @Test
    public void copyPushAddressAndKey() {
        VideoModifyActivity modify = openModify(MainTest.openMain(), 103);
        ClipboardManager clipboard = (ClipboardManager) modify.getSystemService(Context.CLIPBOARD_SERVICE);
        // The address field is visible for this room. Tapping each field copies its full text to
        // the clipboard.
        assertEquals(View.VISIBLE, modify.addressText.getVisibility());
        tap(modify.addressText);
        assertEquals("rtmp://push.live.example/live/", clipboard.getText().toString());
        tap(modify.keyText);
        assertEquals("anchor01-studio?txSecret=8f1a5f0a4a123740&txTime=6790A1C0", clipboard.getText().toString());
    }

    /** A room that fails to load (gone meanwhile) leaves a form whose buttons don't crash the app. */
    @Test
    public void modifyScreenSurvivesARoomThatFailsToLoad() {
        MainActivity main = MainTest.openMain();
        // The list is loaded first so the row for room 101 still exists after the room is deleted
        // from the store; only the modify screen's own load then fails.
        videoing(main);
        Host.BACKEND.store.list("rooms").remove(Host.BACKEND.store.find("rooms", "liveRoomId", 101));
        VideoModifyActivity modify = openModify(main, 101);
        tap(modify.languageText);
        assertTrue(modify.languageHelper.dialog.isShowing());
        // The coupon screen still receives room id 101, even though the room's data never loaded.
        CouponActivity coupons = (CouponActivity) tap(modify.addCouponText);
        assertEquals(101, coupons.liveRoomId);
        tap(modify.createRoomButton);
        // Saving the unloaded form must neither crash nor close the screen.
        assertFalse(modify.isFinishing());
    }
}
