/*
 * Serializable model of a paged product list: the wrapper carries code, message, success and a
 * ResultBean with total, pageSize, pageNumber and a list of DataBean items. Each item mixes
 * product and SKU details (names, ids, price, currency symbol, stock, status codes) with four
 * values that have setters and can change after the item is built: isAdded, isTrueChecked,
 * screenState and explainType. Every field is public, so code may also bypass the accessors.
 */
package com.mm.common.comuser.bean;

import java.io.Serializable;
import java.util.List;

public class VideoProductBean implements Serializable {

    public String code;
    public String message;
    public ResultBean data;
    public boolean success;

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

    public static class ResultBean implements Serializable{

        public int total;
        public int pageSize;
        public int pageNumber;
        /**
         * Null when never assigned; an empty page and a missing list are different states for
         * callers.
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

        public static class DataBean implements Serializable {

            public long liveRoomId;
            public String productName;
            public int productStatus;
            public int sorted;
            public int anchorId;
            /**
             * One of the four mutable values; written through setAdded and read through isAdded.
             */
            public boolean isAdded;
            public String channelCode;
            public int explainType;
            /**
             * The symbol is kept apart from skuPrice, so showing a price means combining the two
             * fields.
             */
            public String currencySymbol;
            public String skuId;
            /**
             * Held as a double, so decimal prices such as 0.1 are stored as binary approximations,
             * and sums of several prices can pick up rounding error.
             */
            public double skuPrice;
            public String productUrl;
            /**
             * deleted, productStatus and liveProductStatus are integer codes, not booleans; their
             * values are not defined here.
             */
            public int deleted;
            public String spuId;
            public int productInventory;
            public int liveProductStatus;

            /**
             * Mutable through setScreenState; declared apart from the data fields above.
             */
            public int screenState;

            public boolean isTrueChecked;

            public int getScreenState() {
                return screenState;
            }

            public void setTrueChecked(boolean trueChecked) {
                isTrueChecked = trueChecked;
            }

            public boolean isTrueChecked() {
                return isTrueChecked;
            }

            public void setScreenState(int screenState) {
                this.screenState = screenState;
            }

            public int getAnchorId() {
                return anchorId;
            }

            public String getChannelCode() {
                return channelCode;
            }

            public String getCurrencySymbol() {
                return currencySymbol;
            }

            public int getDeleted() {
                return deleted;
            }

            public int getExplainType() {
                return explainType;
            }

            public int getLiveProductStatus() {
                return liveProductStatus;
            }

            public long getLiveRoomId() {
                return liveRoomId;
            }

            public int getProductInventory() {
                return productInventory;
            }

            public String getProductName() {
                return productName;
            }

            public int getProductStatus() {
                return productStatus;
            }

            public String getProductUrl() {
                return productUrl;
            }

            public String getSkuId() {
                return skuId;
            }

            public double getSkuPrice() {
                return skuPrice;
            }

            public int getSorted() {
                return sorted;
            }

            public String getSpuId() {
                return spuId;
            }

            public boolean isAdded() {
                return isAdded;
            }

            public void setAdded(boolean added) {
                isAdded = added;
            }

            /**
             * Unlike the other integer codes, explainType can be rewritten on an existing item.
             */
            public void setExplainType(int explainType) {
                this.explainType = explainType;
            }
        }
    }
}
