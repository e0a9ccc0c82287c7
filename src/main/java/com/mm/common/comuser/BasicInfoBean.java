/*
 * Serializable holder for an anchor's display name, account and avatar URL. Each field is public
 * and also has a matching getter and setter, and no checks are applied, so any field may be null.
 */
package com.mm.common.comuser;

import java.io.Serializable;

public class BasicInfoBean implements Serializable {

    /**
     * 主播名称
     */
    public String anchorName;

    /**
     * 主播账户
     */
    public String account;

    /**
     * 主播头像URL
     */
    public String headUrl;

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

}
