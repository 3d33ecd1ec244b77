/*
 * Groups ItemGlu entries under a time value, with a count and an open flag; each ItemGlu pairs a
 * fastjson JSONObject with a check flag.
 */
package com.lornelio.qizhi.data.entity;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GluGroupEntity {
    private long time;
    /**
     * count is stored separately and is not updated by addItemList, so it can differ from
     * itemList.size().
     */
    private int count;
    private boolean open;
    /**
     * Starts as an empty list so addItemList works on a new instance; after setItemList(null),
     * addItemList throws NullPointerException.
     */
    private List<ItemGlu> itemList = new ArrayList<>();

    public GluGroupEntity() {
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public List<ItemGlu> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemGlu> itemList) {
        this.itemList = itemList;
    }

    public void addItemList(ItemGlu itemGlu) {
        itemList.add(itemGlu);
    }

    public static class ItemGlu {
        private JSONObject jsonObject;
        private boolean check;

        /**
         * ItemGlu has no no-argument constructor, so both the JSON object and the initial check
         * state are given when it is created.
         */
        public ItemGlu(JSONObject jsonObject, boolean check) {
            this.jsonObject = jsonObject;
            this.check = check;
        }

        public JSONObject getJSONObject() {
            return jsonObject;
        }

        public void setJSONObject(JSONObject jsonObject) {
            this.jsonObject = jsonObject;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
