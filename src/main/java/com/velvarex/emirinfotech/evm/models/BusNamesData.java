/*
 * Holds one bus listing: nine strings for image link, name, type, content, start and end times,
 * seat count, price and id, plus two lists of BusBoardingPlaces for boarding and dropping points.
 * It is built either by the eleven-argument constructor or by setters after the empty one. The
 * lists are stored and returned as the same objects that were passed in.
 */
package com.velvarex.emirinfotech.evm.models;

import java.util.List;

public class BusNamesData {
    /**
     * num_seats and price are strings, so any count or sum needs parsing by the caller.
     */
    String imagelink,busname,bustype,content,starttime,endtime,num_seats,price,busID;
    /**
     * These hold references, not copies: changing a list after setting it changes what this object
     * returns.
     */
    List<BusBoardingPlaces> busBoardinglist, busDroppinglist;

    public List<BusBoardingPlaces> getBusDroppinglist() {
        return busDroppinglist;
    }

    public void setBusDroppinglist(List<BusBoardingPlaces> busDroppinglist) {
        this.busDroppinglist = busDroppinglist;
    }

    public List<BusBoardingPlaces> getBusBoardinglist() {
        return busBoardinglist;
    }

    public void setBusBoardinglist(List<BusBoardingPlaces> busBoardinglist) {
        this.busBoardinglist = busBoardinglist;
    }

    public BusNamesData() {
      }

    public String getImagelink() {
        return imagelink;
    }

    public void setImagelink(String imagelink) {
        this.imagelink = imagelink;
    }

    public String getBusname() {
        return busname;
    }

    public void setBusname(String busname) {
        this.busname = busname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getNum_seats() {
        return num_seats;
    }

    public void setNum_seats(String num_seats) {
        this.num_seats = num_seats;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getBusID() {
        return busID;
    }

    public void setBusID(String busID) {
        this.busID = busID;
    }

    /**
     * Argument order differs from field order: bustype is ninth, after id, although its field is
     * declared third. context fills content and id fills busID. All of these are strings, so an
     * argument in the wrong slot compiles silently.
     */
    public BusNamesData(String link, String busname, String context,String starttime,
                        String endtime, String numseats, String price, String id, String bustype,
                        List<BusBoardingPlaces> boardingPlaces, List<BusBoardingPlaces> busDroppinglist) {
        this.imagelink = link;
        this.busname = busname;
        this.content = context;
        this.starttime = starttime;
        this.endtime = endtime;
        this.num_seats = numseats;
        this.price = price;
        this.busID = id;
        this.bustype = bustype;
        this.busBoardinglist = boardingPlaces;
        this.busDroppinglist = busDroppinglist;
    }

    public String getBustype() {
        return bustype;
    }

    public void setBustype(String bustype) {
        this.bustype = bustype;
    }
}
