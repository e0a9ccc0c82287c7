/*
 * Immutable Serializable page of results: page number, page size, total count and a list of
 * nickname, avatar and uid entries.
 */
package com.mm.trtcscenes.liveroom.ui.anchor.bean;

import java.io.Serializable;
import java.util.List;

public class ForbSpEntity implements Serializable {

    public final int pageNumber;
    public final int pageSize;
    public final int total;
    public final List<Data> data;

    public ForbSpEntity(int pageNumber, int pageSize, int total, List<Data> data) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.total = total;
        // The list reference is stored as given, so later changes to the caller's list show
        // through getData.
        this.data = data;
    }

    public List<Data> getData() {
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
     * Single entry in the page. uid is a boxed Long, so it can be null, and unboxing it without a
     * check can throw.
     */
    public static class Data implements Serializable{

        public final String nickName;
        public final String headUrl;
        public final Long uid;

        public Data(String nickName, String headUrl, Long uid) {
            this.nickName = nickName;
            this.headUrl = headUrl;
            this.uid = uid;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public Long getUid() {
            return uid;
        }

    }
}
