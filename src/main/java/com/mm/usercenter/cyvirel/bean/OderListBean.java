/*
 * Describes one product line inside an order: its name, image link, quantity paid and price paid,
 * with the currency symbol stored beside them. OderStatisticBean holds a list of these, and every
 * accessor only reads or writes its field.
 */
package com.mm.usercenter.cyvirel.bean;

import java.io.Serializable;

public class OderListBean implements Serializable {

    public String currencySymbol;
    public String productImgUrl;
    public String productName;
    /**
     * Quantity and price are strings, so working out a line total requires the caller to parse
     * both and handle null.
     */
    public String productPayNumber;
    public String productPayPrice;

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getProductImgUrl() {
        return productImgUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPayNumber() {
        return productPayNumber;
    }

    public String getProductPayPrice() {
        return productPayPrice;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setProductImgUrl(String productImgUrl) {
        this.productImgUrl = productImgUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPayNumber(String productPayNumber) {
        this.productPayNumber = productPayNumber;
    }

    public void setProductPayPrice(String productPayPrice) {
        this.productPayPrice = productPayPrice;
    }
}
