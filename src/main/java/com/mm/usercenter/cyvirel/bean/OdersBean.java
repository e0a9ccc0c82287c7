package com.mm.usercenter.cyvirel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a room's orders, with the total count of its tab.
 */
public class OdersBean implements Serializable {

    public int total;
    public int pageNumber;
    public int pageSize;
    public List<OderStatisticBean> data;

    public int getTotal() {
        return total;
    }

    public List<OderStatisticBean> getData() {
        return data;
    }
}
