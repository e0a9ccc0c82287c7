/*
 * Serializable wrapper around a list of products in couponProductList, each a DataBean with a spu
 * id, currency code, picture URL, price and name.
 */
package com.mm.common.comuser.bean;

import java.io.Serializable;
import java.util.List;

public class ProductListBean  implements Serializable {

    /**
     * Null until set. The getter returns this same list reference, so changes made through it
     * alter the bean.
     */
    public List<DataBean> couponProductList;
    public List<DataBean> getCouponProductList() {
        return couponProductList;
    }

    public void setCouponProductList(List<DataBean> couponProductList) {
        this.couponProductList = couponProductList;
    }

    /**
     * A static nested class, so items can be created and serialized without an enclosing
     * ProductListBean.
     */
    public static  class  DataBean implements Serializable{

        public  String spuId;
        public  String currencyCode;
        public  String picUrl;

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getPicUrl() {
            return picUrl;
        }

        /**
         * price is a String paired with currencyCode; this class does no formatting or arithmetic
         * on it.
         */
        public String getPrice() {
            return price;
        }

        public String getSpuId() {
            return spuId;
        }

        public String getSpuName() {
            return spuName;
        }

        public  String price;
        public  String spuName;

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }
    }
}
