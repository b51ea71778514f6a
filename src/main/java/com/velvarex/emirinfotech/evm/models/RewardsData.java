/*
 * Holds one reward level as three public strings: a BV number, a star value and a gift item.
 */
package com.velvarex.emirinfotech.evm.models;

public class RewardsData {
    public String BVno,star,giftItem;
    public RewardsData(){
    }

    /**
     * Stores the three values in the order BV number, star, gift item. All are strings, so swapped
     * arguments still compile.
     */
    public RewardsData(String BVno, String star, String giftItem) {
        this.BVno=BVno;
        this.star=star;
        this.giftItem=giftItem;
    }

    public String getBVno() {
        return BVno;
    }

    public void setBVno(String BVno) {
        this.BVno = BVno;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getGiftItem() {
        return giftItem;
    }

    public void setGiftItem(String giftItem) {
        this.giftItem = giftItem;
    }
}
