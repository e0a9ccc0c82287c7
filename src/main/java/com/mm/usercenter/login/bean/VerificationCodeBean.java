/*
 * Serializable holder for a single long remainNum, read and written through its getter and setter.
 */
package com.mm.usercenter.login.bean;

import java.io.Serializable;

public class VerificationCodeBean implements Serializable {
    public long remainNum;

    public long getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(long remainNum) {
        this.remainNum = remainNum;
    }
}
