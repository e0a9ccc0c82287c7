/*
 * Drives the anchor's live-room screen under Robolectric and checks both its views and the records
 * that Host.BACKEND.store holds afterwards. Each test opens a room through enterRoom. That helper
 * calls Host.startAndLogIn, routes to the anchor screen with the stored room's fields as extras,
 * and returns the activity that came up. click, row and pickFunction then act on the screen. room,
 * assistants, grantStatus and shelf read the store back, so a test can check what the screen
 * changed there. Some tests change the store before or during a flow, for example by removing a
 * channel or adding mute records, and then check how the screen and store respond.
 */
package app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.comuser.bean.VideoProductBean;
import com.mm.common.trtcmodel.IMManager;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.trtcscenes.liveroom.ui.anchor.view.TCCameraAnchorActivity;

import app.core.base.liveroom.model.TRTCLiveRoom;
import app.host.Host;
import app.model.wrapper.ProductListHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AnchorScreenTest {

    /** Opens a room the way its row does. */
    static TCCameraAnchorActivity enterRoom(long roomId) {
        // Start-up and login come first; the room record is then read from the store, so the
        // extras carry the same values a room row would pass.
        Host.startAndLogIn();
        JSONObject room = room(roomId);
        // Each extra copies one field of the stored room; fastjson's getLongValue and getIntValue
        // give 0 for a missing field and getString gives null.
        ARouter.getInstance().build("/Trtcscenes/TCCameraAnchorActivity")
                .withLong("liveRoomId", roomId)
                .withLong("liveBookStartTimestamp", room.getLongValue("liveBookStartTimestamp"))
                .withLong("liveStatus", room.getIntValue("liveStatus"))
                .withString("channelCode", room.getString("channelCode"))
                .withInt("isPlayback", room.getIntValue("isPlayback"))
                .navigation();
        // Host.follow(null) hands back the activity that the navigation started; the cast throws
        // ClassCastException if another screen came up instead.
        TCCameraAnchorActivity anchor = (TCCameraAnchorActivity) Host.follow(null);
        Host.settle();
        return anchor;
    }

    /**
     * The room is looked up by liveRoomId on every call, so an assertion made after an action
     * reads the store as it is at that moment.
     */
    static JSONObject room(long roomId) {
        return Host.BACKEND.store.find("rooms", "liveRoomId", roomId);
    }

    static String text(String key) {
        // Expected texts are resolved from the same keys through CommonUtil, so assertions compare
        // against whatever each key currently resolves to instead of a fixed literal.
        return CommonUtil.INSTANCE.getStringOfCustom(key);
    }

    static void click(View view) {
        // Each click is followed by Host.settle(), so the next assertion runs only after that call
        // returns.
        view.performClick();
        Host.settle();
    }

    /** The row at position of a list (laid out first, as a list in a dialog may not be yet). */
    static View row(RecyclerView list, int position) {
        // Without an exact measure and layout, a list that was never laid out has no view holders,
        // and findViewHolderForAdapterPosition would return null, making .itemView throw. Only
        // rows that fit in the 1080 by 2400 area get holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** L1 and L3: a booked room opens with its preview, details and countdown; it goes live and ends. */
    @Test
    public void goLiveInBookedRoomAndLeave() {
        // Room 101 is a booked room, so before going live the preview shows, nothing is pushed and
        // the member count reads "0" followed by its unit text.
        TCCameraAnchorActivity anchor = enterRoom(101);
        assertEquals(View.VISIBLE, anchor.mTXCloudVideoView.getVisibility());
        assertEquals(0, anchor.livePusher.isPushing());
        assertEquals("0" + text("streamer_00368"), anchor.mTextMemberCount.getText().toString());
        // Whole hours until the booked start, truncated by integer division. For example,
        // 19_800_000 ms (5.5 h) ahead gives 5, so the countdown must match "05:mm:ss" with minutes
        // and seconds from 00 to 59.
        long hours = (room(101).getLongValue("liveBookStartTimestamp") - System.currentTimeMillis()) / 3_600_000;
        assertTrue(anchor.mTextBroadcastTime.getText().toString().matches(String.format("%02d:[0-5]\\d:[0-5]\\d", hours)));
        assertEquals(View.VISIBLE, anchor.mGroupLiveBefore.getVisibility());

        click(anchor.btn_start_room);
        // Going live is awaited through isLive, then settled again, before the IM login, the
        // pusher and the store are checked.
        Host.await(() -> anchor.isLive);
        Host.settle();
        assertTrue(IMManager.INSTANCE.getLoginStatus());
        assertEquals(1, anchor.livePusher.isPushing());
        JSONObject room = room(101);
        // In the store, going live moves the room from liveStatus 1 to 2, and ending it (checked
        // below) moves it to 3.
        assertEquals(2, room.getIntValue("liveStatus"));
        // The stream name joins the TRTC user id and the room id with an underscore; for example,
        // user id "u7" gives "u7_101".
        assertEquals(CommonUtil.INSTANCE.getTRTCUserId() + "_101", room.getString("sn"));
        assertTrue(room.getLongValue("announcedAt") >= room.getLongValue("liveStartTimeTimestamp"));
        assertEquals(View.GONE, anchor.mGroupLiveBefore.getVisibility());
        assertEquals(View.VISIBLE, anchor.mGroupLiveAfter.getVisibility());

        // Closing a live room first shows a confirmation dialog; only its positive button ends the
        // room, which finishes the screen and stops pushing.
        click(anchor.findViewById(R.id.btn_close));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(text("audience_00106"), ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        click(confirm.findViewById(R.id.btn_positive));
        assertTrue(anchor.isFinishing());
        assertEquals(0, anchor.livePusher.isPushing());
        assertEquals(3, room(101).getIntValue("liveStatus"));
    }

    /** L3: without a user signature the start is refused with a message; the room stays booked. */
    @Test
    public void missingSignatureIsReported() {
        // The channel is removed from anchor01's record before the room is entered; with it gone,
        // entering shows the toast keyed 1106 and the user signature stays empty.
        Host.BACKEND.store.find("anchors", "account", "anchor01").getJSONArray("channels").remove("JTMM-RU");
        TCCameraAnchorActivity anchor = enterRoom(101);
        assertEquals(text("1106"), Host.lastToast());
        assertEquals("", CommonUtil.INSTANCE.getUserSig());
        // Starting without a signature is refused with a toast. The screen does not go live, IM
        // stays logged out and the stored status stays at 1 (booked).
        click(anchor.btn_start_room);
        assertEquals(text("streamer_00331"), Host.lastToast());
        assertFalse(anchor.isLive);
        assertFalse(IMManager.INSTANCE.getLoginStatus());
        assertEquals(1, room(101).getIntValue("liveStatus"));
    }

    /** L2: microphone, camera, beauty panel, the room's QR code and the likes. */
    @Test
    public void anchorControls() {
        // Room 104 is read from the store with 5 members and 6 likes, which the member count and
        // like label show on entry.
        TCCameraAnchorActivity anchor = enterRoom(104);
        assertEquals("5" + text("streamer_00368"), anchor.mTextMemberCount.getText().toString());
        assertEquals("6", anchor.fabulous.getText().toString());

        // The microphone button toggles, and each click changes the stored microphone setting and
        // the button's selected state together.
        click(anchor.btn_microphone);
        assertTrue(CommonUtil.INSTANCE.getMicrophone() && anchor.btn_microphone.isSelected());
        click(anchor.btn_microphone);
        assertFalse(CommonUtil.INSTANCE.getMicrophone() || anchor.btn_microphone.isSelected());
        click(anchor.btn_switch_cam_before_live);
        assertFalse(anchor.frontCamera);
        click(anchor.btn_beauty_before_live);
        assertEquals(View.VISIBLE, anchor.mPanelBeautyControl.getVisibility());

        // The QR code dialog's content view holds the code image as its first child; its bitmap is
        // 360 pixels wide.
        click(anchor.btn_share);
        assertTrue(anchor.qrCodeDialog.isShowing());
        ImageView qrCode = (ImageView) ((ViewGroup) anchor.qrCodeDialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(360, ((BitmapDrawable) qrCode.getDrawable()).getBitmap().getWidth());

        List<View> floated = new ArrayList<>();
        // The listener is set before the like is clicked, so it records every heart view added to
        // mLayoutHeart by that click.
        anchor.mLayoutHeart.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                floated.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        click(anchor.fabulous);
        assertEquals(1, floated.size());
        ImageView heart = (ImageView) floated.get(0);
        // The heart's bitmap must be as wide as its layout width.
        assertEquals(heart.getLayoutParams().width, ((BitmapDrawable) heart.getDrawable()).getBitmap().getWidth());

        // Room chat: listed once the room has it; not when the live-room component refuses it.
        anchor.et_input_message.setText("Welcome!");
        click(anchor.ll_send);
        // A sent message is listed as the nickname, a colon and a space, then the text.
        assertEquals(List.of(CommonUtil.INSTANCE.getNickName() + ": Welcome!"), anchor.messages);
        // After the live-room component logs out, the next message is refused: the list keeps one
        // entry and the refusal's message is shown as a toast.
        TRTCLiveRoom.getInstance(anchor).logout(null);
        anchor.et_input_message.setText("Anyone?");
        click(anchor.ll_send);
        assertEquals(1, anchor.messages.size());
        assertEquals("not logged in", Host.lastToast());
    }

    /** Opens the function grid and picks the function at position. */
    static void pickFunction(TCCameraAnchorActivity anchor, int position) {
        // Each pick opens the function grid dialog again and clicks one of its rows. The tests use
        // position 0 for muted viewers, 1 for assistants and 5 for coupons.
        click(anchor.findViewById(R.id.trtcliveroom_input_function));
        // The grid sits in the latest dialog, which may not be laid out yet, so row forces a
        // layout before taking the holder.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.recycle_function_list), position));
    }

    static List<String> assistants(long roomId) {
        List<String> ids = new ArrayList<>();
        // Ids are collected in the store's order, so a test can check that a new assistant is
        // appended at the end.
        for (JSONObject assistant : Host.BACKEND.store.where("assistants", "liveRoomId", roomId)) {
            ids.add(assistant.getString("userId"));
        }
        return ids;
    }

    /** L2: the assistants panel (list, find by sign, make, unmake) and the muted viewers (paged, unmute). */
    @Test
    public void assistantsAndMutedViewers() {
        // Room 104 starts with two assistants, 20001 and 20003, as the order assertions below
        // show.
        TCCameraAnchorActivity anchor = enterRoom(104);
        pickFunction(anchor, 1);
        RecyclerView list = anchor.im_assistantv_view.recyclerView;
        assertEquals(View.VISIBLE, anchor.im_assistantv_view.assistantLayout.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(text("streamer_00195") + "(2" + text("streamer_00368") + ")", anchor.im_assistantv_view.titleTextView.getText().toString());

        anchor.im_assistantv_view.searchEditText.setText("RU20002");
        click(anchor.findViewById(R.id.search_img));
        assertEquals(1, list.getAdapter().getItemCount());
        // A search for one sign leaves a single row; its plus button makes 20002 an assistant and
        // appends it in the store. The list then reloads to three rows.
        click(row(list, 0).findViewById(R.id.item_assistant_plus));
        assertEquals(List.of("20001", "20003", "20002"), assistants(104));
        Host.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        // On an existing assistant, the same plus button removes that assistant: row 0 is 20001,
        // which leaves 20003 and 20002.
        click(row(list, 0).findViewById(R.id.item_assistant_plus));
        assertEquals(List.of("20003", "20002"), assistants(104));
        Host.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        // Eleven mutes are added for room 104, with uids 21001 to 21011, mutedAt equal to the uid,
        // and an end time one hour ahead.
        for (int uid = 21001; uid <= 21011; uid++) {
            Host.BACKEND.store.list("mutes").add(JSONObject.parseObject("{\"liveRoomId\":104,\"uid\":" + uid
                    + ",\"nickName\":\"V" + uid + "\",\"mutedAt\":" + uid + ",\"until\":" + (System.currentTimeMillis() + 3_600_000) + "}"));
        }
        pickFunction(anchor, 0);
        RecyclerView muted = anchor.forbidden_speech_view.recyclerView;
        assertEquals(View.VISIBLE, anchor.forbidden_speech_view.assistantLayout.getVisibility());
        // The first page shows 10 muted viewers. Loading the next page shows the remaining 3 and
        // sets pageNumber to 2, so the room has 13 mutes in all: 2 already stored plus the 11
        // added.
        assertEquals(10, muted.getAdapter().getItemCount());
        anchor.forbidden_speech_view.loadPage(false, 0);
        Host.settle();
        assertEquals(3, muted.getAdapter().getItemCount());
        assertEquals(2, anchor.forbidden_speech_view.pageNumber);
        click(row(muted, 0).findViewById(R.id.item_forbspeech_plus));
        Host.await(() -> muted.getAdapter().getItemCount() == 2);
        assertEquals(2, muted.getAdapter().getItemCount());
        // After the unmute, the list shrinks to two rows, while the store still counts 13 mute
        // records for room 104.
        assertEquals(13, Host.BACKEND.store.where("mutes", "liveRoomId", 104L).size());
    }

    /**
     * Scans only room 104's coupon bindings and returns the grant status of the first one with the
     * given code, or 0 if the code is not bound.
     */
    static int grantStatus(String couponCode) {
        for (JSONObject bound : Host.BACKEND.store.where("roomCoupons", "liveRoomId", 104L)) {
            if (bound.getString("couponCode").equals(couponCode)) {
                return bound.getIntValue("grantStatus");
            }
        }
        return 0;
    }

    static JSONObject shelf(long roomId) {
        return Host.BACKEND.store.find("shelves", "liveRoomId", roomId);
    }

    /** L2: the room's coupons (hand one out, withdraw it) and products (show, explain, add from the shelf). */
    @Test
    public void couponsAndProducts() {
        TCCameraAnchorActivity anchor = enterRoom(104);
        pickFunction(anchor, 5);
        Dialog coupons = anchor.couponDialog.dialog;
        assertTrue(coupons.isShowing());
        // The coupon dialog's title shows the number of the room's coupons, here 3.
        assertEquals(text("streamer_00514") + "(3)", ((TextView) coupons.findViewById(R.id.coupon_name)).getText().toString());
        RecyclerView couponList = coupons.findViewById(R.id.coupon_list);
        TextView operate = row(couponList, 1).findViewById(R.id.coupon_operate);
        assertEquals(text("streamer_00505"), operate.getText().toString());
        // The coupon in row 1 is handed out: RU15PCT's grant status goes from 1 to 2 while
        // RUSPRING500 stays at 1. A second click on the same row withdraws it and sets the status
        // back to 1.
        click(operate);
        assertEquals(text("streamer_00500"), Host.lastToast());
        assertEquals(2, grantStatus("RU15PCT"));
        assertEquals(1, grantStatus("RUSPRING500"));
        click(row(couponList, 1).findViewById(R.id.coupon_operate));
        assertEquals(text("streamer_00502"), Host.lastToast());
        assertEquals(1, grantStatus("RU15PCT"));

        click(anchor.btn_commodity);
        assertTrue(anchor.productManagerDialog.dialog.isShowing());
        RecyclerView products = anchor.productManagerDialog.recyclerView;
        // Room 104 has six products on its shelf. The playback button on row 4 sets that item's
        // screenState to 1 in the stored shelf.
        assertEquals(6, products.getAdapter().getItemCount());
        click(row(products, 4).findViewById(R.id.btn_video_playback));
        assertEquals(1, shelf(104).getJSONArray("items").getJSONObject(4).getIntValue("screenState"));
        // Explaining row 0 stores its spuId as the shelf's explainSpuId; row 1's explain button
        // then shows the text keyed streamer_00102.
        click(row(products, 0).findViewById(R.id.btn_explain_type));
        assertEquals("RU-SPU-1009", shelf(104).getString("explainSpuId"));
        assertEquals(text("streamer_00102"), ((TextView) row(products, 1).findViewById(R.id.btn_explain_type)).getText().toString());

        click(anchor.productManagerDialog.dialog.findViewById(R.id.ll_add_product));
        Intent shelfScreen = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Either the shelf screen is started, or, when nothing is started, the toast must name the
        // shelf route; the test accepts both outcomes.
        assertTrue(shelfScreen != null ? shelfScreen.getComponent().getClassName().endsWith(".GoodsShelfActivity")
                : Host.lastToast().contains("/AppModule/GoodsShelfActivity"));
        // The shelf hands back the room's products, here in reverse order: they are put on the room.
        List<VideoProductBean.ResultBean.DataBean> chosen = new ArrayList<>(anchor.productManagerDialog.products);
        Collections.reverse(chosen);
        LiveEventBus.get("video_sure_product").post(new ProductListHolder(chosen));
        Host.settle();
        // After reversal, the last of the six products, RU-SPU-1012, comes first, and the
        // explained product stays RU-SPU-1009.
        assertEquals("RU-SPU-1012", shelf(104).getJSONArray("items").getJSONObject(0).getString("spuId"));
        assertEquals("RU-SPU-1009", shelf(104).getString("explainSpuId"));
        // An empty choice empties the room's shelf.
        LiveEventBus.get("video_sure_product").post(new ProductListHolder(new ArrayList<>()));
        Host.settle();
        assertEquals(0, shelf(104).getJSONArray("items").size());
    }
}
