/*
 * Carries one ordered product for ItemAdapter: name, size and image address as text, price and
 * quantity as whole numbers. All five fields are final and set only by the constructor, so an
 * instance never changes after it is built.
 */
package com.evveria.districtapp;

/**
 * One product line of an order, as fetch_order_details.php gives it.
 */
public class ItemObject {
    private final String name;
    private final String size;
    private final String image;
    private final int price;
    private final int quantity;

    public ItemObject(String name, String size, String image, int price, int quantity) {
        this.name = name;
        this.size = size;
        this.image = image;
        this.price = price;
        this.quantity = quantity;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getImage() {
        return image;
    }

    public int getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }
}
