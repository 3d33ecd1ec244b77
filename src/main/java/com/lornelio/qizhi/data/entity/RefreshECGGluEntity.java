/*
 * Carries an item position and the text entered for it, with a toString that prints both.
 */
package com.lornelio.qizhi.data.entity;

public class RefreshECGGluEntity {
    /**
     * The no-arg constructor leaves this at 0, which cannot be told apart from an explicit
     * position 0.
     */
    private int itemPosition;
    /**
     * Kept as raw text; nothing here parses it.
     */
    private String inputValue;

    public RefreshECGGluEntity() {
    }

    public RefreshECGGluEntity(int itemPosition, String inputValue) {
        this.itemPosition = itemPosition;
        this.inputValue = inputValue;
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

    @Override
    public String toString() {
        return "RefreshECGGluEntity{" +
                "itemPosition=" + itemPosition +
                ", inputValue='" + inputValue + '\'' +
                '}';
    }
}
