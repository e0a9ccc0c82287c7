/*
 * Robolectric tests cover the goods shelf, product search, a live room's product manager and its
 * coupon settings. Helpers open each screen as the app does, through an intent carrying a
 * "temp_data" selection and a "from" source or an ARouter path with the room's fields, and return
 * the activity Host.follow finds on top. The click helper presses a view, then settles, follows
 * and settles again, so both the opened screen and its requests have finished before any
 * assertion. Results are checked against the screens' public lists and against the shelves, rooms
 * and roomCoupons records in Host.BACKEND's store. The "video_sure_product" LiveEventBus channel
 * carries the chosen products back from the shelf.
 */
package app.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.comuser.bean.VideoProductBean.ResultBean.DataBean;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.view.AddProductFragment;
import com.mm.mainvideo.main.view.CouponActivity;
import com.mm.mainvideo.main.view.CouponBoundFragment;
import com.mm.mainvideo.main.view.CouponBoundedFragment;
import com.mm.mainvideo.main.view.GoodsShelfActivity;
import com.mm.mainvideo.main.view.MainActivity;
import com.mm.mainvideo.main.view.ProductListActivity;
import com.mm.mainvideo.main.view.ProductManagerActivity;
import com.mm.mainvideo.main.view.ProductSearchActivity;
import com.mm.mainvideo.main.view.VideoProductFragment;

import app.host.Host;
import app.model.wrapper.ProductListHolder;
import app.video.adapter.VideoingAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class ProductsTest {

    private static String text(String key) {
        return CommonUtil.INSTANCE.getStringOfCustom(key);
    }

    /** The shelf as the create screen opens it (from 1) after the anchor chose the channel. */
    private static GoodsShelfActivity openShelfFromCreate(String channelCode, ArrayList<DataBean> selection) {
        Host.startAndLogIn();
        // The static channel code is set before the shelf starts, as the create screen would have
        // set it once a channel was chosen.
        MainActivity.channelCode = channelCode;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsShelfActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("temp_data", selection);
        intent.putExtras(bundle);
        // Source 1 marks the create screen as the opener; the product manager opens the same shelf
        // with source 2.
        intent.putExtra("from", 1);
        return (GoodsShelfActivity) Host.follow(intent);
    }

    /** A room's product manager as the room row's "products" button opens it. */
    private static ProductManagerActivity openManager(long roomId) {
        Host.startAndLogIn();
        JSONObject room = Host.BACKEND.store.find("rooms", "liveRoomId", roomId);
        // Besides the route extras, the static room id and channel code are set before navigating,
        // since the screens may read these statics.
        VideoingAdapter.liveRoomId = roomId;
        MainActivity.channelCode = room.getString("channelCode");
        ARouter.getInstance().build("/AppModule/ProductManagerActivity")
                .withLong("liveRoomId", roomId)
                .withString("video_name", room.getString("liveName"))
                .withString("channelCode", room.getString("channelCode"))
                .withString("languageCode", room.getString("languageCode"))
                .navigation();
        ProductManagerActivity manager = (ProductManagerActivity) Host.follow(null);
        // Settling after following lets the manager's first product request complete, so
        // productList is filled when the helper returns.
        Host.settle();
        return manager;
    }

    /** The coupon settings of a room, opened from its product manager. */
    private static CouponActivity openCoupons(long roomId) {
        return (CouponActivity) click(openManager(roomId).findViewById(R.id.coupon_set));
    }

    /**
     * Waits until a fragment of the type is attached, then returns the first match; the
     * AssertionError is reached only if it disappears between the wait and the scan.
     */
    private static <T extends Fragment> T page(FragmentActivity screen, Class<T> type) {
        Host.await(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View row(RecyclerView list, int position) {
        // Idling the main looper for 50 ms runs pending layout and animation before waiting for
        // the row's view holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Host.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View rowView(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    /** Clicks, waits for the app's requests and returns the screen on top. */
    private static Activity click(View view) {
        view.performClick();
        Host.settle();
        // The second settle covers requests the newly shown screen starts on opening.
        Activity top = Host.follow(null);
        Host.settle();
        return top;
    }

    private static String textOf(View view) {
        return ((TextView) view).getText().toString();
    }

    private static List<String> spuIds(List<DataBean> products) {
        return products.stream().map(DataBean::getSpuId).collect(Collectors.toList());
    }

    private static List<String> names(List<DataBean> products) {
        return products.stream().map(DataBean::getProductName).collect(Collectors.toList());
    }

    /**
     * Throws NullPointerException if the store has no shelf record for the room.
     */
    private static JSONArray shelf(long roomId) {
        return Host.BACKEND.store.find("shelves", "liveRoomId", roomId).getJSONArray("items");
    }

    /** P1: the add tab lists, sorts, pages, adds and searches; the chosen tab reorders, shows
     * or hides and removes; leaving hands the selection back. */
    @Test
    public void goodsShelfChoosesTheProducts() {
        GoodsShelfActivity shelf = openShelfFromCreate("JTMM-RU", new ArrayList<>());
        VideoProductFragment chosen = page(shelf, VideoProductFragment.class);
        AddProductFragment add = page(shelf, AddProductFragment.class);
        // Page 1 of the pager is the add tab and page 0 is the chosen tab.
        shelf.viewPager.setCurrentItem(1);
        Host.settle();
        assertEquals(10, add.productList.size());
        assertEquals("Wool winter coat", add.productList.get(0).getProductName());
        // The second page only arrives after the refresh layout's load-more runs, hence idling
        // three seconds before settling; 10 rows become 13.
        add.refreshLayout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Host.settle();
        assertEquals(13, add.productList.size());
        click(add.rankPriceLayout);
        assertEquals("Green tea gift box", add.productList.get(0).getProductName());
        click(add.rankSellLayout);
        assertEquals("Wool blanket", add.productList.get(0).getProductName());
        // Switching back to the default order puts rows 0 to 2 back in first-page order before
        // they are added.
        click(add.rankAllText);

        for (int i = 0; i < 3; i++) {
            click(rowView(add.recyclerView, i, R.id.btn_goods_shelf_add));
            assertEquals(text("streamer_00223"), Host.lastToast());
        }
        // Adding row 0 a second time gives a different toast from the three first-time adds, and
        // the selection count does not grow.
        click(rowView(add.recyclerView, 0, R.id.btn_goods_shelf_add));
        assertEquals(text("audience_00126"), Host.lastToast());
        add.searchEditText.setText("kettle");
        ProductSearchActivity search = (ProductSearchActivity) click(add.searchIcon);
        assertEquals(List.of("Electric kettle"), names(search.productList));
        click(rowView(search.recyclerView, 0, R.id.btn_goods_shelf_add));
        click(search.findViewById(R.id.back_black));
        // Three added rows plus the searched kettle make the count of 4 in the title.
        assertEquals(text("streamer_00078") + "(4)", textOf(shelf.titleView));

        shelf.viewPager.setCurrentItem(0);
        // The chosen tab lists products in the order they were added: 1001, 1002, 1003, 1008.
        // Moving row 0 to the bottom gives 1002, 1003, 1008, 1001.
        click(rowView(chosen.recyclerView, 0, R.id.iv_bottom));
        assertEquals(List.of("RU-SPU-1002", "RU-SPU-1003", "RU-SPU-1008", "RU-SPU-1001"), spuIds(shelf.products));
        click(rowView(chosen.recyclerView, 3, R.id.iv_top));
        // Moving row 3 (1001) to the top gives 1001, 1002, 1003, 1008; moving row 0 down then
        // swaps it with row 1, giving 1002, 1001, 1003, 1008.
        click(rowView(chosen.recyclerView, 0, R.id.iv_down));
        assertEquals(List.of("RU-SPU-1002", "RU-SPU-1001", "RU-SPU-1003", "RU-SPU-1008"), spuIds(shelf.products));
        // Moving row 1 (1001) up restores 1001, 1002, 1003, 1008 before the show or hide and
        // remove steps.
        click(rowView(chosen.recyclerView, 1, R.id.iv_up));
        Button show = (Button) rowView(chosen.recyclerView, 0, R.id.btn_goods_shelf_add);
        assertEquals(text("streamer_00094"), textOf(show));
        click(show);
        assertEquals(text("streamer_00093"), textOf(rowView(chosen.recyclerView, 0, R.id.btn_goods_shelf_add)));
        ((CheckBox) rowView(chosen.recyclerView, 3, R.id.cb_remove)).setChecked(true);
        // The right button removes the ticked row 3 (1008), which leaves 3 in the title.
        click(shelf.rightButton);
        assertEquals(text("streamer_00078") + "(3)", textOf(shelf.titleView));

        List<ProductListHolder> handed = new ArrayList<>();
        Observer<ProductListHolder> observer = handed::add;
        LiveEventBus.get("video_sure_product", ProductListHolder.class).observeForever(observer);
        click(shelf.findViewById(R.id.back_black));
        // The observer is removed right after leaving, so it does not collect posts from later
        // tests.
        LiveEventBus.get("video_sure_product", ProductListHolder.class).removeObserver(observer);
        assertTrue(shelf.isFinishing());
        List<DataBean> selection = handed.get(0).getProducts();
        assertEquals(List.of("RU-SPU-1001", "RU-SPU-1002", "RU-SPU-1003"), spuIds(selection));
        // Only the first product, whose show or hide button was pressed, has screenState 0; the
        // others keep 1.
        assertEquals(List.of(0, 1, 1), selection.stream().map(DataBean::getScreenState).collect(Collectors.toList()));
    }

    /** A selection that already holds 150 products takes no 151st. */
    @Test
    public void shelfRefusesThe151stProduct() {
        ArrayList<DataBean> selection = new ArrayList<>();
        for (int i = 0; i < 150; i++) {
            DataBean product = new DataBean();
            // Ids from RU-SPU-5000 upward ensure no preset product matches the add tab's first
            // row, so the refusal comes from the count limit and not from a duplicate.
            product.spuId = "RU-SPU-" + (5000 + i);
            product.productName = "Product " + i;
            selection.add(product);
        }
        GoodsShelfActivity shelf = openShelfFromCreate("JTMM-RU", selection);
        assertEquals(text("streamer_00078") + "(150)", textOf(shelf.titleView));
        AddProductFragment add = page(shelf, AddProductFragment.class);
        shelf.viewPager.setCurrentItem(1);
        Host.settle();
        click(rowView(add.recyclerView, 0, R.id.btn_goods_shelf_add));
        assertEquals(text("audience_00127"), Host.lastToast());
        assertEquals(150, shelf.products.size());
    }

    /** A new search starts again from page 1 instead of appending the page it had reached. */
    @Test
    public void newSearchStartsFromTheFirstPage() {
        GoodsShelfActivity shelf = openShelfFromCreate("JTMM-RU", new ArrayList<>());
        AddProductFragment add = page(shelf, AddProductFragment.class);
        // "e" matches more than one page of 10, so loading more advances pageNumber to 2.
        add.searchEditText.setText("e");
        ProductSearchActivity search = (ProductSearchActivity) click(add.searchIcon);
        assertEquals(10, search.productList.size());
        search.refreshLayout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Host.settle();
        assertEquals(2, search.pageNumber);
        search.searchInput.setText("coat");
        click(search.searchButton);
        // The new query yields only its own match; appending the reached page would leave earlier
        // rows in the list.
        assertEquals(List.of("Wool winter coat"), names(search.productList));
    }

    /** P2: a room's products: show or hide, explain, remove after a confirm, add through the
     * shelf (the saved shelf is read back), and the coupon settings. */
    @Test
    public void productManagerEditsTheRoomsShelf() {
        ProductManagerActivity manager = openManager(101);
        assertEquals("Winter coats: live try-on", textOf(manager.videoTitle));
        assertEquals(List.of("Wool winter coat", "Down puffer jacket", "Knitted hat"), names(manager.productList));

        // The row's playback button hides the product: its stored screenState becomes 0, and the
        // explain button turns invisible.
        click(rowView(manager.recyclerView, 0, R.id.btn_video_playback));
        assertEquals(0, shelf(101).getJSONObject(0).getIntValue("screenState"));
        assertEquals(View.INVISIBLE, rowView(manager.recyclerView, 0, R.id.btn_explain_type).getVisibility());
        assertEquals(text("streamer_00093"), textOf(rowView(manager.recyclerView, 0, R.id.btn_video_playback)));
        click(rowView(manager.recyclerView, 1, R.id.btn_explain_type));
        assertEquals("RU-SPU-1002", Host.BACKEND.store.find("shelves", "liveRoomId", 101).getString("explainSpuId"));
        assertEquals(text("streamer_00103"), textOf(rowView(manager.recyclerView, 1, R.id.btn_explain_type)));
        // A second press on explain clears explainSpuId from the shelf record, so explaining
        // toggles.
        click(rowView(manager.recyclerView, 1, R.id.btn_explain_type));
        assertNull(Host.BACKEND.store.find("shelves", "liveRoomId", 101).getString("explainSpuId"));

        // This click is not settled because it only opens the confirm dialog; the removal happens
        // on confirm.
        rowView(manager.recyclerView, 2, R.id.iv_remove_product).performClick();
        assertEquals(text("streamer_00104"), textOf(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        assertEquals(List.of("Wool winter coat", "Down puffer jacket"), names(manager.productList));
        assertEquals(2, shelf(101).size());

        GoodsShelfActivity shelf = (GoodsShelfActivity) click(manager.findViewById(R.id.ll_add_product));
        assertEquals(2, shelf.fromSource);
        AddProductFragment add = page(shelf, AddProductFragment.class);
        shelf.viewPager.setCurrentItem(1);
        Host.settle();
        // Row 2 of the add tab is RU-SPU-1003, which is saved as the third shelf item when the
        // shelf is left.
        click(rowView(add.recyclerView, 2, R.id.btn_goods_shelf_add));
        click(shelf.findViewById(R.id.back_black));
        Host.settle();
        assertEquals("RU-SPU-1003", shelf(101).getJSONObject(2).getString("spuId"));
        // The list shown is the one read back from the room, not the shelf's own rows.
        assertEquals(101, manager.productList.get(2).getLiveRoomId());
        // An empty choice empties the room's shelf too.
        LiveEventBus.get("video_sure_product").post(new ProductListHolder(new ArrayList<>()));
        Host.settle();
        assertEquals(0, shelf(101).size());

        CouponActivity coupons = (CouponActivity) click(manager.findViewById(R.id.coupon_set));
        // Opened from the manager, the coupon screen has source 0 and carries the room id.
        assertEquals(0, coupons.fromSource);
        assertEquals(101, coupons.liveRoomId);
        assertEquals(1, page(coupons, CouponBoundedFragment.class).coupons.size());
    }

    /** Removing from a room's shelf removes the products ticked when it was asked, on the server too. */
    @Test
    public void shelfRemovesWhatWasTicked() {
        GoodsShelfActivity shelf = (GoodsShelfActivity) click(openManager(101).findViewById(R.id.ll_add_product));
        VideoProductFragment chosen = page(shelf, VideoProductFragment.class);
        CheckBox first = (CheckBox) rowView(chosen.recyclerView, 0, R.id.cb_remove);
        ((CheckBox) rowView(chosen.recyclerView, 2, R.id.cb_remove)).setChecked(true);
        shelf.rightButton.performClick();
        first.setChecked(true);
        Host.settle();
        assertEquals(List.of("RU-SPU-1001", "RU-SPU-1002"), spuIds(chosen.products));
        assertEquals(2, shelf(101).size());
    }

    /** P3: the live room's coupons: hand one out and withdraw it, delete one, find one by its
     * code and bind it, and open a coupon's products. */
    @Test
    public void roomCouponsAreBoundAndHandedOut() {
        CouponActivity screen = openCoupons(104);
        CouponBoundedFragment bound = page(screen, CouponBoundedFragment.class);
        assertEquals(List.of("RUSPRING500", "RU15PCT", "RUNEW200"),
                bound.coupons.stream().map(c -> c.getCouponCode()).collect(Collectors.toList()));
        // The count text replaces the "****" placeholder with the number of bound coupons.
        assertEquals(text("streamer_00490").replace("****", "3"), textOf(screen.couponCountView));

        click(rowView(bound.recyclerView, 1, R.id.coupon_operate));
        assertEquals(text("streamer_00500"), Host.lastToast());
        assertEquals(text("streamer_00507"), textOf(rowView(bound.recyclerView, 1, R.id.coupon_operate)));
        // While one coupon is handed out, the other rows show a different label from the
        // handed-out row.
        assertEquals(text("streamer_00505"), textOf(rowView(bound.recyclerView, 0, R.id.coupon_operate)));
        // A hand-out sets the stored coupon's grantStatus to 2; a second press on the same row
        // withdraws it.
        assertEquals(2, Host.BACKEND.store.find("roomCoupons", "couponCode", "RU15PCT").getIntValue("grantStatus"));
        click(rowView(bound.recyclerView, 1, R.id.coupon_operate));
        assertEquals(text("streamer_00502"), Host.lastToast());
        click(rowView(bound.recyclerView, 2, R.id.coupon_delete));
        assertEquals(2, bound.coupons.size());
        // Deleting row 2 removes it both from the list and from the room's coupon records, leaving
        // 2.
        assertEquals(2, Host.BACKEND.store.where("roomCoupons", "liveRoomId", 104L).size());

        CouponBoundFragment bind = page(screen, CouponBoundFragment.class);
        screen.viewPager.setCurrentItem(1);
        bind.searchEdit.setText("NOSUCHCODE");
        click(bind.getView().findViewById(R.id.iv_search));
        assertEquals(text("streamer_00496"), Host.lastToast());
        bind.searchEdit.setText("RUFREESHIP");
        click(bind.getView().findViewById(R.id.iv_search));
        Button add = (Button) rowView(bind.recyclerView, 0, R.id.coupon_state);
        click(add);
        assertEquals(text("streamer_00494"), Host.lastToast());
        // After adding, the found coupon's button is disabled, and the coupon is appended as the
        // third bound one; the count goes from 2 back to 3.
        assertFalse(add.isEnabled());
        assertEquals("RUFREESHIP", bound.coupons.get(2).getCouponCode());
        assertEquals(text("streamer_00490").replace("****", "3"), textOf(screen.couponCountView));

        screen.viewPager.setCurrentItem(0);
        ProductListActivity products = (ProductListActivity) click(rowView(bound.recyclerView, 0, R.id.check_available_products));
        Host.settle();
        assertEquals(List.of("Wool winter coat", "Down puffer jacket", "Cashmere scarf", "Knitted hat"),
                products.productList.stream().map(p -> p.getSpuName()).collect(Collectors.toList()));
    }

    /** Coupons are handed out only while the room is live. */
    @Test
    public void couponsAreHandedOutOnlyWhileLive() {
        CouponBoundedFragment bound = page(openCoupons(101), CouponBoundedFragment.class);
        // Room 101 is not live, so even the first coupon's hand-out button is disabled.
        assertFalse(rowView(bound.recyclerView, 0, R.id.coupon_operate).isEnabled());
    }

    /** Of several coupons found, the one tapped is the one added. */
    @Test
    public void addingACouponAddsTheOneTapped() {
        Host.startAndLogIn();
        MainActivity.channelCode = "JTMM-RU";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("temp_data", new ArrayList<>());
        intent.putExtras(bundle);
        intent.putExtra("languageCode", "ru-RU");
        // Source 1 with an empty "temp_data" list opens the coupon screen as the create flow does,
        // with no room id.
        intent.putExtra("from", 1);
        intent.putExtra("channelCode", "JTMM-RU");
        CouponActivity screen = (CouponActivity) Host.follow(intent);
        CouponBoundFragment bind = page(screen, CouponBoundFragment.class);
        bind.searchEdit.setText("RU");
        click(bind.getView().findViewById(R.id.iv_search));
        // The search for "RU" returns several coupons; the second one's code is recorded, so the
        // check proves that the tapped row is the one added.
        String second = bind.coupons.get(1).getCouponCode();
        click(rowView(bind.recyclerView, 1, R.id.coupon_state));
        assertEquals(List.of(second), screen.getCouponCodes());
    }
}
