/*
 * Holds four strings exposed through getters; the class has no constructor or setter, so each
 * field is null until something assigns it directly.
 */
package com.zenrira.yixun.Item;

public class FourFieldItem {

    String first;

    String second;

    String third;

    String fourth;

    public String getThird() {
        return third;
    }

    public String getSecond() {
        return second;
    }

    public String getFourth() {
        return fourth;
    }

    public String getFirst() {
        return first;
    }
}
