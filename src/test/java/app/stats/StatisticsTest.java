/*
 * Exercises the room statistics screen end to end against the backend replacement held in
 * Host.BACKEND. Each test logs in, routes to the statistics activity through ARouter with extras
 * copied from the room's store record, then reads the fragments, adapters and bound row views.
 * Steps that start network work are followed by Host.settle so the answers are bound before
 * asserting. Tests that alter seed data do it before opening the screen, so the screen loads the
 * altered records. The tab-switch checks click twice without settling in between, to show that a
 * late answer for a tab no longer shown is dropped.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.view.ProductListActivity;
import com.mm.usercenter.cyvirel.view.CouponsActivity;
import com.mm.usercenter.cyvirel.view.LiveBroadcastRoomStatisticActivity;
import com.mm.usercenter.cyvirel.view.LiveBroadcastStatisticFragment;
import com.mm.usercenter.cyvirel.view.OderStatisticFragment;

import app.host.Host;
import app.ui.widget.TabTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/**
 * The very tall window lets RecyclerView bind many rows at once, since
 * findViewHolderForAdapterPosition only finds holders that are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class StatisticsTest {

    /**
     * Expected strings go through the app's own text lookup, so assertions follow whichever text
     * source is active instead of fixed literals.
     */
    private static String text(String key) {
        return CommonUtil.INSTANCE.getStringOfCustom(key);
    }

    /** Logged in as anchor01, the room's statistics button (EndedVideoAdapter) routes here. */
    private static LiveBroadcastRoomStatisticActivity openStatistics(long roomId) {
        Host.startAndLogIn();
        // The room must exist in the store's rooms, since its record is read for channelCode,
        // languageCode and isPlayback without a null check.
        JSONObject room = Host.BACKEND.store.find("rooms", "liveRoomId", roomId);
        ARouter.getInstance().build("/UserCenter/LiveBroadcastRoomStatisticActivity")
                .withLong("roomId", roomId)
                .withString("channelCode", room.getString("channelCode"))
                .withString("languageCode", room.getString("languageCode"))
                .withInt("isPBack", room.getIntValue("isPlayback"))
                .navigation();
        // The returned activity is cast, so a route that lands on another screen fails with a
        // ClassCastException.
        Activity screen = Host.follow(null);
        Host.settle();
        return (LiveBroadcastRoomStatisticActivity) screen;
    }

    /**
     * Only fragments already attached to the support manager are found. A pager page not yet
     * created raises the AssertionError, so callers switch the pager and settle first.
     */
    private static <T> T page(LiveBroadcastRoomStatisticActivity screen, Class<T> type) {
        for (Object fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Positions are adapter positions and include a header view where the adapter has one. The
     * ranking checks therefore read their first product at position 1. The holder is fetched again
     * after the wait because the wait only tests for it.
     */
    private static View row(RecyclerView list, int position) {
        Host.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String textOf(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * performClick runs the listener at once; settling lets any request it started answer and
     * bind.
     */
    private static void click(View view) {
        view.performClick();
        Host.settle();
    }

    private static void loadMore(com.scwang.smart.refresh.layout.SmartRefreshLayout layout) {
        // autoLoadMore returns false when the layout will not load, for example after the last
        // page. Asserting true here makes a blocked load fail at this point.
        assertTrue(layout.autoLoadMore());
        // Advances the paused main looper three seconds of fake time, so the delayed steps of the
        // load-more animation run before settling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Host.settle();
    }

    /** T1: the orders of an ended room with playback, ten a page, on the live and playback tabs. */
    @Test
    public void orderTabListsTheRoomsOrders() {
        LiveBroadcastRoomStatisticActivity screen = openStatistics(105);
        // The indicator's first child is the CommonNavigator; its child 0 holds the tab views in
        // order, so tab 0 is the orders tab.
        CommonNavigator tabs = (CommonNavigator) screen.binding.cyvirelIndicator.getChildAt(0);
        assertEquals("Orders", ((TabTitleView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0)).titleView.getText().toString());
        OderStatisticFragment orders = page(screen, OderStatisticFragment.class);
        assertEquals(View.VISIBLE, orders.binding.orderTopLayout.getVisibility());
        // The count shows all 13 live orders while only the first ten are loaded. After one more
        // page the list reaches 10 + 3 = 13.
        assertEquals(text("streamer_00236") + ": 13", orders.binding.statisticEmptyText.getText().toString());
        assertEquals(10, orders.firstAdapter.getData().size());

        View newest = row(orders.binding.orderRecyclerView, 0);
        assertEquals("Sergey", textOf(newest, R.id.itemOderUserTv));
        assertEquals(text("streamer_00237") + "：MM2612010013", textOf(newest, R.id.itemOderNumTv));
        // The expectation is formatted with the same pattern in the test JVM's default time zone,
        // so it holds in any zone the tests run in.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(1796153346000L)), textOf(newest, R.id.itemOderTimeTv));
        ListView goods = newest.findViewById(R.id.itemOderLv);
        assertEquals(1, goods.getAdapter().getCount());
        // The goods line is built straight from the nested ListView's adapter, so the check does
        // not depend on that list being laid out inside the recycler row.
        View line = goods.getAdapter().getView(0, null, goods);
        assertEquals("Down puffer jacket", textOf(line, R.id.itemNestGoodsName));
        assertEquals(text("streamer_00238") + "：9990.00₽", textOf(line, R.id.itemNestGoodsPrice));

        // Page 2 of the live tab brings the last three live orders, and then paging stops.
        loadMore(orders.binding.orderSmartRefresh);
        assertEquals(13, orders.firstAdapter.getData().size());
        assertEquals("MM2612010001", orders.firstAdapter.getData().get(12).getOrderNo());
        // A false result here means the layout refuses a further page once all 13 orders are
        // listed.
        assertFalse(orders.binding.orderSmartRefresh.autoLoadMore());

        // Switching to playback shows the second recycler, filled from the second adapter, and the
        // count changes to the playback total of 3.
        click(orders.binding.playBackLayout);
        assertEquals(View.VISIBLE, orders.binding.pbRecyclerView.getVisibility());
        assertEquals(3, orders.secondAdapter.getData().size());
        assertEquals("Irina", textOf(row(orders.binding.pbRecyclerView, 0), R.id.itemOderUserTv));
        assertEquals(text("streamer_00236") + ": 3", orders.binding.statisticEmptyText.getText().toString());

        // The count text updates within the click itself, while the live list is only reloaded
        // after settling.
        orders.binding.zhiBoLayout.performClick();
        assertEquals(text("streamer_00236") + ": 13", orders.binding.statisticEmptyText.getText().toString());
        Host.settle();
        assertEquals(10, orders.firstAdapter.getData().size());

        // A tab left before its orders arrive: they are not listed under the tab shown.
        orders.binding.playBackLayout.performClick();
        orders.binding.zhiBoLayout.performClick();
        Host.settle();
        assertEquals(10, orders.firstAdapter.getData().size());
        assertEquals(text("streamer_00236") + ": 13", orders.binding.statisticEmptyText.getText().toString());
    }

    /** T2: the live figures and the ranked products, for the live broadcast and its playback. */
    @Test
    public void liveTabShowsFiguresAndRanking() {
        // Likes in thousands, to show the unit the room's channel (not a 万 one) gets.
        for (JSONObject visit : Host.BACKEND.store.where("visits", "liveRoomId", 105)) {
            // Likes are scaled by 100, and 270 is added to the visit that had 40, so the room's
            // total lands in the thousands with non-zero decimals. That total is displayed as
            // "12.34K".
            visit.put("likes", visit.getIntValue("likes") * 100 + (visit.getIntValue("likes") == 40 ? 270 : 0));
        }
        LiveBroadcastRoomStatisticActivity screen = openStatistics(105);
        CommonNavigator tabs = (CommonNavigator) screen.binding.cyvirelIndicator.getChildAt(0);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        Host.settle();
        assertEquals(1, screen.binding.cyvirelVp.getCurrentItem());

        LiveBroadcastStatisticFragment live = page(screen, LiveBroadcastStatisticFragment.class);
        View header = live.headerView;
        // The shown duration matches the start and end times below: 1796153460000 − 1796148060000
        // = 5,400,000 ms = 5400 s = 01:30:00.
        assertEquals("01:30:00", textOf(header, R.id.cyvirelTime));
        assertEquals("39", textOf(header, R.id.cyvirelTotalCashinfo));
        assertEquals("169310.00", textOf(header, R.id.cyvirelTotalSalesn));
        assertEquals("4", textOf(header, R.id.cyvirelSalesn));
        assertEquals("10", textOf(header, R.id.cyvirelLookn));
        // This matches total sales over the room's 13 live orders: 169310.00 / 13 = 13023.846,
        // shown as 13023.85. Likewise the playback value is 18330.00 / 3 = 6110.00.
        assertEquals("13023.85", textOf(header, R.id.cyvirelCustomerPn));
        assertEquals("12.34K", textOf(header, R.id.cyvirelFabulousn));
        assertEquals("5", textOf(header, R.id.cyvirelPiecen));
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        assertEquals(format.format(new Date(1796148060000L)) + "~" + format.format(new Date(1796153460000L)),
                textOf(header, R.id.cyvirelSEtimeInfo));

        assertEquals(8, live.adapter.getData().size());
        View first = row(live.binding.recyclerView, 1);
        assertEquals("Electric kettle", textOf(first, R.id.itemCyviRelDes));
        // The first product keeps its position badge, while the fourth hides the badge and shows
        // its rank as the text "4".
        assertEquals(View.VISIBLE, first.findViewById(R.id.itemCyviRelPosition).getVisibility());
        assertEquals(text("streamer_00254") + "：12" + text("streamer_00245"), textOf(first, R.id.itemCyviRelSaleN));
        assertEquals(text("streamer_00255") + "：33480.00₽", textOf(first, R.id.itemCyviRelSaleM));
        View fourth = row(live.binding.recyclerView, 4);
        assertEquals("Wool winter coat", textOf(fourth, R.id.itemCyviRelDes));
        assertEquals("4", textOf(fourth, R.id.itemCyviRelP));
        assertEquals(View.GONE, fourth.findViewById(R.id.itemCyviRelPosition).getVisibility());

        // Playback shows its own section and header figures, hides the live content, and replaces
        // the ranking data with the two playback products.
        click(live.playBackLayout);
        assertEquals(View.VISIBLE, live.playBackSection.getVisibility());
        assertEquals(View.GONE, live.zhiBoContentLayout.getVisibility());
        assertEquals("18330.00", textOf(header, R.id.cyvirelTotalPBSalesn));
        assertEquals("7", textOf(header, R.id.cyvirelTotalPBCashinfo));
        assertEquals("6110.00", textOf(header, R.id.cyvirelCustomerPBPn));
        assertEquals("4", textOf(header, R.id.cyvirelPBLookn));
        assertEquals(2, live.adapter.getData().size());
        assertEquals("Cashmere scarf", textOf(row(live.binding.recyclerView, 1), R.id.itemCyviRelDes));

        // Back to the live tab and on to playback before the live figures arrive: only playback's.
        live.zhiBoTabLayout.performClick();
        click(live.playBackLayout);
        // The live answers that arrive while playback is shown must not overwrite the playback
        // ranking or the playback sales figure.
        assertEquals(2, live.adapter.getData().size());
        assertEquals("18330.00", textOf(header, R.id.cyvirelTotalPBSalesn));
    }

    /** T3: the room's coupons from the live tab: texts, expand and collapse, products. */
    @Test
    public void roomCouponsOpenFromTheLiveTab() {
        LiveBroadcastRoomStatisticActivity screen = openStatistics(105);
        // Selecting the pager item directly and settling makes the live fragment exist before page
        // looks it up.
        screen.binding.cyvirelVp.setCurrentItem(1);
        Host.settle();
        page(screen, LiveBroadcastStatisticFragment.class).couponEnterView.performClick();
        CouponsActivity coupons = (CouponsActivity) Host.follow(null);
        Host.settle();
        assertEquals(3, coupons.couponAdapter.getData().size());

        View spring = row(coupons.binding.couponsRv, 0);
        assertEquals(View.VISIBLE, spring.findViewById(R.id.itemCouponTipTv).getVisibility());
        assertEquals("500RUB", textOf(spring, R.id.itemCouponCash));
        // The text for key streamer_00519 carries a "****" placeholder that the item fills with
        // the order threshold.
        assertEquals(text("streamer_00519").replace("****", "3000RUB"), textOf(spring, R.id.itemCouponCashInfo));
        assertEquals("500 RUB off orders from 3000 RUB", textOf(spring, R.id.itemCouponTipInfo));
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        // This check formats to the minute, unlike the order times, and joins start and end with "
        // ~ ".
        assertEquals(format.format(new Date(1767225600000L)) + " ~ " + format.format(new Date(1924991999000L)),
                textOf(spring, R.id.itemCouponInfoGetTimeInfo));
        assertEquals("1000", textOf(spring, R.id.itemCouponInfoTotalIssuedInfo));
        assertEquals(text("11000701"), textOf(spring, R.id.itemCouponInfoAccessiblePopulationInfo));
        assertEquals("5", textOf(spring, R.id.itemCouponBottomCounts));
        assertEquals("2", textOf(spring, R.id.itemCouponBottomUCounts));

        View welcome = row(coupons.binding.couponsRv, 1);
        // The second coupon has no tip text, so its tip view is gone, and its amount and usage
        // lines fall back to fixed UI texts.
        assertEquals(View.GONE, welcome.findViewById(R.id.itemCouponTipTv).getVisibility());
        assertEquals(text("streamer_00512"), textOf(welcome, R.id.itemCouponCashInfo));
        assertEquals(text("streamer_00524"), textOf(welcome, R.id.itemCouponInfoUserTimeInfo));

        View details = spring.findViewById(R.id.itemCouponInfoLayout);
        assertEquals(View.GONE, details.getVisibility());
        // Expanding shows the details and hides the expand link; collapsing reverses both, so
        // exactly one of the two is visible at any time.
        spring.findViewById(R.id.itemCouponLookInfo).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals(View.GONE, spring.findViewById(R.id.itemCouponLookInfo).getVisibility());
        spring.findViewById(R.id.itemCouponCollection).performClick();
        assertEquals(View.GONE, details.getVisibility());
        assertEquals(View.VISIBLE, spring.findViewById(R.id.itemCouponLookInfo).getVisibility());

        // The coupon's product list opens on its route.
        spring.findViewById(R.id.itemCouponInfoTip).performClick();
        assertTrue(Host.follow(null) instanceof ProductListActivity);
    }

    /** A coupon without a type shows no discount instead of failing the list. */
    @Test
    public void couponWithoutTypeShowsNoDiscount() {
        // The coupon record is edited in the store before the screen opens, so the missing
        // couponType reaches the app in its answer.
        Host.BACKEND.store.find("coupons", "couponCode", "RUSPRING500").remove("couponType");
        LiveBroadcastRoomStatisticActivity screen = openStatistics(105);
        CouponsActivity.start(screen, "JTMM-RU", "105");
        CouponsActivity coupons = (CouponsActivity) Host.follow(null);
        Host.settle();
        View spring = row(coupons.binding.couponsRv, 0);
        assertEquals("", textOf(spring, R.id.itemCouponCash));
        // The following coupon still binds its amount, which shows that the item without a type
        // did not stop the list.
        assertEquals("200RUB", textOf(row(coupons.binding.couponsRv, 1), R.id.itemCouponCash));
    }

    /** A room without coupons shows the empty view. */
    @Test
    public void roomWithoutCouponsShowsTheEmptyView() {
        // The statistics screen only serves as the starting activity. Room "108" gets no coupons
        // from the backend here, so the list is empty.
        CouponsActivity.start(openStatistics(105), "JTMM-RU", "108");
        CouponsActivity coupons = (CouponsActivity) Host.follow(null);
        Host.settle();
        assertEquals(View.VISIBLE, coupons.binding.couponsEmpty.getVisibility());
    }

    /** Without a room id the statistics screen closes. */
    @Test
    public void statisticsWithoutRoomClose() {
        openStatistics(105);
        // Opening a statistics screen first leaves the anchor logged in. This route sends no
        // roomId, and the screen it starts finishes itself.
        ARouter.getInstance().build("/UserCenter/LiveBroadcastRoomStatisticActivity").withString("channelCode", "JTMM-RU").navigation();
        assertTrue(Host.follow(null).isFinishing());
    }
}
