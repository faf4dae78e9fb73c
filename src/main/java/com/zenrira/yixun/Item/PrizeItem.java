/*
 * A withdraw amount and its label, both set once in the constructor. getName returns the label
 * again and getRequiredPoints returns the value again. For example, new PrizeItem(1f, "1元")
 * requires 1.0 points.
 */
package com.zenrira.yixun.Item;

/**
 * One withdraw amount. value is in yuan and label is its text, e.g. 0.5 and "0.5元". The required
 * points are compared with gold / 10000, so they equal the yuan value.
 */
public class PrizeItem {
    private float value;
    private String label;

    public PrizeItem(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return label;
    }

    public float getRequiredPoints() {
        return value;
    }
}
