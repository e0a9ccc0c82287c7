/*
 * Wraps a list of video product data entries in one object; the list reference passed to the
 * constructor or setter is stored directly, so later changes to that list show through the holder.
 */
package app.model.wrapper;

import com.mm.common.comuser.bean.VideoProductBean;

import java.util.List;

/**
 * Wrapper class to hold a list of products
 */
public class ProductListHolder {
    public List<VideoProductBean.ResultBean.DataBean> products;

    public ProductListHolder(List<VideoProductBean.ResultBean.DataBean> products) {
        this.products = products;
    }

    public List<VideoProductBean.ResultBean.DataBean> getProducts() {
        return products;
    }

    public void setProducts(List<VideoProductBean.ResultBean.DataBean> products) {
        this.products = products;
    }
}
