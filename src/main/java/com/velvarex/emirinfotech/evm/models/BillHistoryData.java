/*
 * Plain holder for one order line of a bill: order ids and date, status, item name, price,
 * itemcGst, itemSgst and quantity.
 */
package com.velvarex.emirinfotech.evm.models;

public class BillHistoryData {

    String displayId;
    String orderId;
    String orderDate;
    String status;
    String itemName;
    /**
     * Price, the two tax parts and the quantity are kept as the strings received. Parse them
     * first, for example with Double.parseDouble, before any arithmetic.
     */
    String itemPrice;
    String itemcGst;
    String itemSgst;
    String itemqty;

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemcGst() {
        return itemcGst;
    }

    public void setItemcGst(String itemcGst) {
        this.itemcGst = itemcGst;
    }

    public String getItemSgst() {
        return itemSgst;
    }

    public void setItemSgst(String itemSgst) {
        this.itemSgst = itemSgst;
    }

    public String getItemqty() {
        return itemqty;
    }

    public void setItemqty(String itemqty) {
        this.itemqty = itemqty;
    }
}
