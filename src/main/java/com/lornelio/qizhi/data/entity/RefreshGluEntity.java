/*
 * Carries a group position, an item position, entered text and an adapterType string. These are
 * set together by the four-argument constructor or one at a time through setters, and toString
 * prints all of them.
 */
package com.lornelio.qizhi.data.entity;

public class RefreshGluEntity {
    /**
     * Both positions default to 0 under the no-arg constructor, so an unset position cannot be
     * told from an explicit 0.
     */
    private int groupPosition;
    private int itemPosition;
    private String inputValue;
    private String adapterType;

    public RefreshGluEntity() {
    }

    public RefreshGluEntity(int groupPosition, int itemPosition, String inputValue, String adapterType) {
        this.groupPosition = groupPosition;
        this.itemPosition = itemPosition;
        this.inputValue = inputValue;
        this.adapterType = adapterType;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public String getInputValue() {
        return inputValue;
    }

    public void setInputValue(String inputValue) {
        this.inputValue = inputValue;
    }

    public String getAdapterType() {
        return adapterType;
    }

    public void setAdapterType(String adapterType) {
        this.adapterType = adapterType;
    }

    @Override
    public String toString() {
        // Numbers print bare and strings in single quotes, e.g. RefreshGluEntity{groupPosition=1,
        // itemPosition=2, inputValue='5.6', adapterType='null'} when adapterType is null.
        return "RefreshGluEntity{" +
                "groupPosition=" + groupPosition +
                ", itemPosition=" + itemPosition +
                ", inputValue='" + inputValue + '\'' +
                ", adapterType='" + adapterType + '\'' +
                '}';
    }
}
