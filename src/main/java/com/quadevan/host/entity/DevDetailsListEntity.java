package com.quadevan.host.entity;

import java.util.List;

/**
 * Device ids of the current page and the position of the tapped one.
 */
public class DevDetailsListEntity {

    private int index;
    private List<String> list;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
