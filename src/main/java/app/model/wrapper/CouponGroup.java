/*
 * Pairs a section title with a list of coupon results; both fields are public and also reachable
 * through getters and setters, and the list reference is stored as given, without a copy.
 */
package app.model.wrapper;

import com.mm.common.comuser.bean.QueryCouponBean;

import java.util.List;

/**
 * Represents a group of coupons with a title
 */
public class CouponGroup {
    public String title;
    public List<QueryCouponBean.ResultBean> coupons;

    public CouponGroup(String title, List<QueryCouponBean.ResultBean> coupons) {
        this.title = title;
        this.coupons = coupons;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<QueryCouponBean.ResultBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<QueryCouponBean.ResultBean> coupons) {
        this.coupons = coupons;
    }
}
