/*
 * Gson fills these fields by reflection from each JSON object, with no constructor or setters;
 * only the two category fields need SerializedName, as their JSON keys differ from the field
 * names. A key absent from the JSON leaves its field null.
 */
package com.evveria.districtapp;

import com.google.gson.annotations.SerializedName;

/**
 * One item of district_info/get_information.php.
 */
public class MyObjectForCategory {
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("category_name")
    private String categoryName;
    private String title;
    private String image;
    private String address;
    private String number;
    private String description;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public String getNumber() {
        return number;
    }

    public String getDescription() {
        return description;
    }
}
