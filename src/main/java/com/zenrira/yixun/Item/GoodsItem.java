/*
 * Gson holder for one product. Each field is filled from the key named in its annotation, such as
 * stores_address into storesAddress, and the getters return it unchanged. A key absent from the
 * JSON leaves its field null.
 */
package com.zenrira.yixun.Item;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped product card. Every field is a String, so each can go straight into setText or an
 * Intent extra. image is a path relative to the base URL.
 */
public class GoodsItem {
    @SerializedName("id")
    String id;

    @SerializedName("title")
    String title;

    @SerializedName("price")
    String price;

    @SerializedName("image")
    String image;

    /**
     * Held as a single String, not a list. A JSON array under "images" would make Gson fail to
     * parse the item.
     */
    @SerializedName("images")
    String images;

    @SerializedName("sold")
    String sold;

    /**
     * The annotation, not the field name, decides which key is read, so the field can be renamed
     * but the annotation must match the server's key.
     */
    @SerializedName("stores_address")
    String storesAddress;

    @SerializedName("content")
    String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public String getImages() {
        return images;
    }

    public String getSold() {
        return sold;
    }

    public String getStoresAddress() {
        return storesAddress;
    }

    public String getContent() {
        return content;
    }
}
