/*
 * Holds one product's data: text fields such as title, price and quantity as strings, a JSONArray
 * of images, and two string lists, vchr_options and size_and_quantity. Each member has a getter
 * and setter that store and return the value as given, with no validation. A list or array read
 * back is therefore the same object that was set, and changes made to it show through the model.
 * Fields that are never set stay null.
 */
package com.velvarex.emirinfotech.evm.models;

import java.util.ArrayList;

import org.json.JSONArray;

public class ArticleModel {

    /**
     * price, strikeAmount and off are strings, so any arithmetic needs parsing by the caller, and
     * a value that is not a number only fails at that point.
     */
    String pk_id, fk_int_brand_id, vchr_product_bv, status, image,
            price, quantity, hide_status, discription, title,strikeAmount, off;

    /**
     * Kept as a raw JSONArray, unlike image, which holds a single string.
     */
    JSONArray imagess;
    ArrayList<String> vchr_options;

    ArrayList<String> size_and_quantity;

    /**
     * Returns the stored list itself, so adding to it changes this model's data.
     */
    public ArrayList<String> getSize_and_quantity() {
        return size_and_quantity;
    }

    public void setSize_and_quantity(ArrayList<String> size_and_quantity) {
        this.size_and_quantity = size_and_quantity;
    }

    public ArrayList<String> getVchr_options() {
        return vchr_options;
    }

    public void setVchr_options(ArrayList<String> vchr_options) {
        this.vchr_options = vchr_options;
    }

    public String getStrikeAmount() {
        return strikeAmount;
    }

    public void setStrikeAmount(String strikeAmount) {
        this.strikeAmount = strikeAmount;
    }

    public String getOff() {
        return off;
    }

    public void setOff(String off) {
        this.off = off;
    }

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public String getFk_int_brand_id() {
        return fk_int_brand_id;
    }

    public void setFk_int_brand_id(String fk_int_brand_id) {
        this.fk_int_brand_id = fk_int_brand_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVchr_product_bv() {
        return vchr_product_bv;
    }

    public void setVchr_product_bv(String vchr_product_bv) {
        this.vchr_product_bv = vchr_product_bv;
    }

    public String getHide_status() {
        return hide_status;
    }

    public void setHide_status(String hide_status) {
        this.hide_status = hide_status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public JSONArray getImagess() {
        return imagess;
    }

    public void setImagess(JSONArray imagess) {
        this.imagess = imagess;
    }

}
