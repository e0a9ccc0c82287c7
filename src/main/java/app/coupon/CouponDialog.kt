/*
 * Builds a bottom-anchored dialog that lists coupons in a RecyclerView and shows a count in its
 * title. The three-argument constructor inflates the layout, binds the views and connects a
 * CouponBoundAdapter to the shared coupons list. updateCoupons then shows the dialog, refills that
 * list and refreshes the title. The no-argument constructor leaves the lateinit fields unset, so
 * updateCoupons must only be called on an instance made with the three-argument constructor.
 */
package app.coupon

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mm.common.comuser.bean.QueryCouponBean
import com.mm.common.utils.CommonUtil

import app.coupon.bound.CouponBoundAdapter
import app.generated.AppResources
import app.ui.widget.DividerDecoration
import com.blankj.utilcode.util.ScreenUtils

class CouponDialog {
    private var context: Context? = null
    lateinit var coupon_list: RecyclerView
    lateinit var mAdapter: CouponBoundAdapter
    lateinit var dialog: Dialog
    private var callback: FunctionListDialog.FunctionSelectListener? = null
    lateinit var coupon_name: TextView

    /**
     * The adapter holds this same list instance, so clearing and refilling it in updateCoupons
     * changes the rows once notifyDataSetChanged runs.
     */
    val coupons: MutableList<QueryCouponBean.ResultBean> = ArrayList()

    constructor()

    constructor(
            context: Context,
            liveRoomId: Long,
            channelCode: String
    ) : this() {
        initView(context, liveRoomId, channelCode)
    }

    private fun initView(
            context: Context,
            liveRoomId: Long,
            channelCode: String
    ) {
        this.dialog = Dialog(context, AppResources.Style.goods_dialog_attribute_select)
        val view = View.inflate(context, AppResources.Layout.trtcliveroom_dialog_coupon_list, null)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        this.context = context
        view?.let {
            coupon_list = it.findViewById(AppResources.Id.coupon_list)
            coupon_name = it.findViewById(AppResources.Id.coupon_name)
        }
        // The dialog's list is passed in; the adapter reads it directly rather than keeping its
        // own copy.
        this.mAdapter = CouponBoundAdapter(this.context, this.coupons, 2,
                0, liveRoomId, channelCode)
        mAdapter.setMode(2)
        this.coupon_list.adapter = this.mAdapter
        coupon_list.addItemDecoration(DividerDecoration(this.context, 0, 20,
                AppResources.Color.common_home_background_color, 0, 0))
        //获取dialog的window布局，设置宽高和位置
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM)
            // Height is 73% of the screen height, truncated; for example, a 2000 px screen gives
            // 1460 px.
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (ScreenUtils.getScreenHeight() * 0.73).toInt())
        }
    }

    fun updateCoupons(coupons: List<QueryCouponBean.ResultBean>?) {
        dialog.show()
        // Null or empty input keeps the previous entries, so the title still counts the old list.
        if (coupons != null && coupons.isNotEmpty()) {
            this.coupons.clear()
            this.coupons.addAll(coupons)
            mAdapter.notifyDataSetChanged()
        }
        // The title is the localized label followed by the count in parentheses; for example,
        // three coupons give "...(3)".
        coupon_name.text = CommonUtil.INSTANCE.getStringOfCustom("streamer_00514") + '(' + this.coupons.size + ')'
    }

}
