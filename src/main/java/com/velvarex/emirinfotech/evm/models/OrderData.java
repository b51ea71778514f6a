/*
 * Holds one ordered item: name, colour, price, image, size and quantity. id and orderId have
 * setters only.
 */
package com.velvarex.emirinfotech.evm.models;

public class OrderData {

    String id;
    String orderId;
    String ordername;
    String orderColor;
    String orderprice;
    String orderimage;
    String ordersize;
    /**
     * An int, so the quantity reads 0 until setOrdrqty is called.
     */
    int ordrqty;

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrdername() {
        return ordername;
    }

    public void setOrdername(String ordername) {
        this.ordername = ordername;
    }

    public String getOrderColor() {
        return orderColor;
    }

    public void setOrderColor(String orderColor) {
        this.orderColor = orderColor;
    }

    public String getOrderprice() {
        return orderprice;
    }

    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }

    public String getOrderimage() {
        return orderimage;
    }

    public void setOrderimage(String orderimage) {
        this.orderimage = orderimage;
    }

    public String getOrdersize() {
        return ordersize;
    }

    public void setOrdersize(String ordersize) {
        this.ordersize = ordersize;
    }

    public int getOrdrqty() {
        return ordrqty;
    }

    public void setOrdrqty(int ordrqty) {
        this.ordrqty = ordrqty;
    }
}
