/*
 * Serializable response for a page of products: a code, success flag and message around a
 * ResultBean that holds one page of DataBean items plus pageSize, pageNumber and total. Each
 * DataBean carries prices, inventory and status codes. It also has two booleans, isAdded and
 * isTrueChecked, that have setters and so can be changed after loading.
 */
package com.mm.common.comuser.bean;

import java.io.Serializable;
import java.util.List;

public class VideoAddProductBean implements Serializable {


    public String code;

    public boolean success;
    public String message;

    public String getCode() {
        return code;
    }

    public ResultBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public ResultBean data;

    public static class ResultBean implements Serializable {
        /**
         * Holds the items of one page. pageNumber, pageSize and total describe the paging and are
         * not derived from this list's size.
         */
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Plain ints that stay 0 when unset, so a pageSize of 0 must be checked before anything
         * divides by it.
         */
        public int pageSize;
        public int pageNumber;
        public int total;

        public static class DataBean implements Serializable {

            public String channelCode;
            public String picUrl;
            public String skuId;
            /**
             * skuPrice and fansPrice are doubles, so sums and comparisons carry floating-point
             * rounding.
             */
            public double skuPrice;
            public double fansPrice;
            public String productName;
            public String productUrl;
            public String itemName;
            public String spuId;
            /**
             * productInventory and inventory are two separate counts; this class keeps both and
             * relates neither to the other.
             */
            public int productInventory;
            public int inventory;
            public int screenState;
            public int explainType; //讲解类型
            public int liveProductStatus; //状态

            /**
             * Unlike most fields, isAdded and isTrueChecked have setters, so they can change after
             * the item is loaded.
             */
            public boolean isAdded;

            public boolean isTrueChecked;

            public String getChannelCode() {
                return channelCode;
            }

            public int getExplainType() {
                return explainType;
            }

            public double getFansPrice() {
                return fansPrice;
            }

            public int getInventory() {
                return inventory;
            }

            public String getItemName() {
                return itemName;
            }

            public int getLiveProductStatus() {
                return liveProductStatus;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public int getProductInventory() {
                return productInventory;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductUrl() {
                return productUrl;
            }

            public int getScreenState() {
                return screenState;
            }

            public String getSkuId() {
                return skuId;
            }

            public double getSkuPrice() {
                return skuPrice;
            }

            public String getSpuId() {
                return spuId;
            }

            public boolean isAdded() {
                return isAdded;
            }

            public boolean isTrueChecked() {
                return isTrueChecked;
            }

            /**
             * The setter names drop the is prefix, as in setAdded and setTrueChecked, while the
             * fields keep it.
             */
            public void setAdded(boolean added) {
                isAdded = added;
            }

            /**
             * explainType and screenState are the only other fields with setters, so these codes
             * can be changed in place.
             */
            public void setExplainType(int explainType) {
                this.explainType = explainType;
            }

            public void setScreenState(int screenState) {
                this.screenState = screenState;
            }

            public void setTrueChecked(boolean trueChecked) {
                isTrueChecked = trueChecked;
            }
        }
    }
}
