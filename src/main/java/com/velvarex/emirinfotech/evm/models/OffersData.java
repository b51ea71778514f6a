/*
 * Holds one offer row as five strings: reward image, details, name, achieved date and status.
 */
package com.velvarex.emirinfotech.evm.models;

public class OffersData  {
    String rewardImage,offerDetails,offerName,offerAchievedDate,status;
    /**
     * Takes its values in the order image, details, name, achieved date, status. All five are
     * strings, so two swapped arguments still compile and land in the wrong fields.
     */
    public OffersData(String rewardImage,String offerDetails,String offerName,String offerAchievedDate,String status){
        this.rewardImage=rewardImage;
        this.offerDetails=offerDetails;
        this.offerName=offerName;
        this.offerAchievedDate=offerAchievedDate;
        this.status=status;
    }

    /**
     * Leaves every field null so the setters can fill them one at a time.
     */
    public OffersData() {
    }

    public String getRewardImage() {
        return rewardImage;
    }

    public void setRewardImage(String rewardImage) {
        this.rewardImage = rewardImage;
    }

    public String getOfferDetails() {
        return offerDetails;
    }

    public void setOfferDetails(String offerDetails) {
        this.offerDetails = offerDetails;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public String getOfferAchievedDate() {
        return offerAchievedDate;
    }

    public void setOfferAchievedDate(String offerAchievedDate) {
        this.offerAchievedDate = offerAchievedDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
