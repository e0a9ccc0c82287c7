/*
 * Serializable holder for a single share flag, false by default, readable through the public field
 * or through isShare().
 */
package com.mm.common.share;

import java.io.Serializable;

public class ShareBean implements Serializable {
    public boolean isShare;

    public ShareBean() {
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public ShareBean(boolean isShare) {
        this.isShare = isShare;
    }
}
