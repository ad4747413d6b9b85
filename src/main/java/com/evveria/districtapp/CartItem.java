/*
 * Holds one cart line: a product's title, size and image address, its whole-number unit price, and
 * a quantity that alone can change after construction. getTotalPrice derives the line's cost from
 * the last two.
 */
package com.evveria.districtapp;

/**
 * One cart line, saved as JSON by Utils.
 */
public class CartItem {
    private String title;
    private int unitPrice;
    private int quantity;
    private String size;
    private String imageUrl;

    public CartItem(String title, int unitPrice, int quantity, String size, String imageUrl) {
        this.title = title;
        this.unitPrice = unitPrice;
        this.quantity = quantity;
        this.size = size;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getUnitPrice() {
        return unitPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSize() {
        return size;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Computed on each call in int arithmetic, e.g. unitPrice 250 with quantity 3 gives 750.
     */
    public int getTotalPrice() {
        return unitPrice * quantity;
    }
}
