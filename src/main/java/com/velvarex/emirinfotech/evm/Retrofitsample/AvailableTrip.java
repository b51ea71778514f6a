/*
 * Holds one trip object from a JSON response, filled by Gson, which matches each @SerializedName
 * key to its field. Most values are kept as Strings, so JSON numbers and booleans arrive as their
 * text: 23 becomes "23" and true becomes "true", and callers must parse them before comparing or
 * adding. Nested values map onto BoardingTime, DroppingTimes, FareDetail and ReschedulingPolicy. A
 * key missing from the response leaves its field null. The getters and setters only read and write
 * the fields, so lists pass by reference, not as copies.
 */
package com.velvarex.emirinfotech.evm.Retrofitsample;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson creates instances through the implicit no-argument constructor and sets the private fields
 * directly by reflection. The setters are therefore not called during parsing, and any logic added
 * to them will not run for parsed data.
 */
public class AvailableTrip {

    /**
     * Kept alongside mNonAC as two independent strings; nothing in this class ties one to the
     * other, so both, either or neither may be set.
     */
    @SerializedName("AC")
    private String mAC;
    /**
     * Stored as received, with no parsing or time-zone handling, so any arithmetic between this
     * and mDepartureTime must first parse both into a time type.
     */
    @SerializedName("arrivalTime")
    private String mArrivalTime;
    @SerializedName("availCatCard")
    private String mAvailCatCard;
    @SerializedName("availSrCitizen")
    private String mAvailSrCitizen;
    /**
     * A JSON number such as 23 is stored as the text "23". Use Integer.parseInt before counting,
     * and check for null first, because Integer.parseInt(null) throws NumberFormatException.
     */
    @SerializedName("availableSeats")
    private String mAvailableSeats;
    @SerializedName("avlWindowSeats")
    private String mAvlWindowSeats;
    /**
     * The response must carry a JSON array here, and each element becomes a BoardingTime. An
     * absent key leaves this null, not an empty list, so check it before iterating.
     */
    @SerializedName("boardingTimes")
    private List<BoardingTime> mBoardingTimes;
    @SerializedName("bookable")
    private String mBookable;
    @SerializedName("bpDpSeatLayout")
    private String mBpDpSeatLayout;
    @SerializedName("busImageCount")
    private String mBusImageCount;
    @SerializedName("busRoutes")
    private String mBusRoutes;
    @SerializedName("busType")
    private String mBusType;
    @SerializedName("busTypeId")
    private String mBusTypeId;
    @SerializedName("cancellationPolicy")
    private String mCancellationPolicy;
    @SerializedName("cpId")
    private String mCpId;
    @SerializedName("departureTime")
    private String mDepartureTime;
    @SerializedName("destination")
    private String mDestination;
    @SerializedName("doj")
    private String mDoj;
    @SerializedName("dropPointMandatory")
    private String mDropPointMandatory;
    /**
     * Unlike mBoardingTimes, this is a single object, so the response must carry a JSON object at
     * this key. Its fields mirror BoardingTime's.
     */
    @SerializedName("droppingTimes")
    private DroppingTimes mDroppingTimes;
    /**
     * One FareDetail for each array element, kept in the order received.
     */
    @SerializedName("fareDetails")
    private List<FareDetail> mFareDetails;
    /**
     * Plain strings, one per array element, so a numeric element such as 450.5 is kept as "450.5".
     * Sort or sum only after parsing, because string order puts "1000" before "450.5".
     */
    @SerializedName("fares")
    private List<String> mFares;
    @SerializedName("flatComApplicable")
    private String mFlatComApplicable;
    @SerializedName("gdsCommission")
    private String mGdsCommission;
    /**
     * Kept as text even when the server sends a number, so compare ids as strings, for example
     * "101".equals(getId()).
     */
    @SerializedName("id")
    private String mId;
    @SerializedName("idProofRequired")
    private String mIdProofRequired;
    @SerializedName("liveTrackingAvailable")
    private String mLiveTrackingAvailable;
    /**
     * The JSON key already starts with a lower-case m, so the field carries a second M and the
     * getter is getMTicketEnabled.
     */
    @SerializedName("mTicketEnabled")
    private String mMTicketEnabled;
    /**
     * Same key as BusSeatModel's mMaxSeatsPerTicket. Both are strings, so "6" must be parsed to 6
     * before it can cap a seat selection.
     */
    @SerializedName("maxSeatsPerTicket")
    private String mMaxSeatsPerTicket;
    @SerializedName("nonAC")
    private String mNonAC;
    @SerializedName("operator")
    private String mOperator;
    @SerializedName("otgEnabled")
    private String mOtgEnabled;
    @SerializedName("partialCancellationAllowed")
    private String mPartialCancellationAllowed;
    @SerializedName("partnerBaseCommission")
    private String mPartnerBaseCommission;
    @SerializedName("primaryPaxCancellable")
    private String mPrimaryPaxCancellable;
    /**
     * Deserialized as a nested ReschedulingPolicy. If the response holds a string or an array at
     * this key, Gson throws JsonSyntaxException.
     */
    @SerializedName("reschedulingPolicy")
    private ReschedulingPolicy mReschedulingPolicy;
    @SerializedName("routeId")
    private String mRouteId;
    @SerializedName("rtc")
    private String mRtc;
    @SerializedName("seater")
    private String mSeater;
    @SerializedName("selfInventory")
    private String mSelfInventory;
    @SerializedName("singleLadies")
    private String mSingleLadies;
    @SerializedName("sleeper")
    private String mSleeper;
    @SerializedName("source")
    private String mSource;
    @SerializedName("travels")
    private String mTravels;
    @SerializedName("vehicleType")
    private String mVehicleType;
    @SerializedName("zeroCancellationTime")
    private String mZeroCancellationTime;

    public String getAC() {
        return mAC;
    }

    public void setAC(String AC) {
        mAC = AC;
    }

    public String getArrivalTime() {
        return mArrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        mArrivalTime = arrivalTime;
    }

    public String getAvailCatCard() {
        return mAvailCatCard;
    }

    public void setAvailCatCard(String availCatCard) {
        mAvailCatCard = availCatCard;
    }

    public String getAvailSrCitizen() {
        return mAvailSrCitizen;
    }

    public void setAvailSrCitizen(String availSrCitizen) {
        mAvailSrCitizen = availSrCitizen;
    }

    public String getAvailableSeats() {
        return mAvailableSeats;
    }

    public void setAvailableSeats(String availableSeats) {
        mAvailableSeats = availableSeats;
    }

    public String getAvlWindowSeats() {
        return mAvlWindowSeats;
    }

    public void setAvlWindowSeats(String avlWindowSeats) {
        mAvlWindowSeats = avlWindowSeats;
    }

    /**
     * Returns the list Gson built, not a copy, so adding or removing elements changes this trip's
     * data for every holder of the reference.
     */
    public List<BoardingTime> getBoardingTimes() {
        return mBoardingTimes;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through this object.
     */
    public void setBoardingTimes(List<BoardingTime> boardingTimes) {
        mBoardingTimes = boardingTimes;
    }

    public String getBookable() {
        return mBookable;
    }

    public void setBookable(String bookable) {
        mBookable = bookable;
    }

    public String getBpDpSeatLayout() {
        return mBpDpSeatLayout;
    }

    public void setBpDpSeatLayout(String bpDpSeatLayout) {
        mBpDpSeatLayout = bpDpSeatLayout;
    }

    public String getBusImageCount() {
        return mBusImageCount;
    }

    public void setBusImageCount(String busImageCount) {
        mBusImageCount = busImageCount;
    }

    public String getBusRoutes() {
        return mBusRoutes;
    }

    public void setBusRoutes(String busRoutes) {
        mBusRoutes = busRoutes;
    }

    public String getBusType() {
        return mBusType;
    }

    public void setBusType(String busType) {
        mBusType = busType;
    }

    public String getBusTypeId() {
        return mBusTypeId;
    }

    public void setBusTypeId(String busTypeId) {
        mBusTypeId = busTypeId;
    }

    public String getCancellationPolicy() {
        return mCancellationPolicy;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        mCancellationPolicy = cancellationPolicy;
    }

    public String getCpId() {
        return mCpId;
    }

    public void setCpId(String cpId) {
        mCpId = cpId;
    }

    public String getDepartureTime() {
        return mDepartureTime;
    }

    public void setDepartureTime(String departureTime) {
        mDepartureTime = departureTime;
    }

    public String getDestination() {
        return mDestination;
    }

    public void setDestination(String destination) {
        mDestination = destination;
    }

    public String getDoj() {
        return mDoj;
    }

    public void setDoj(String doj) {
        mDoj = doj;
    }

    public String getDropPointMandatory() {
        return mDropPointMandatory;
    }

    public void setDropPointMandatory(String dropPointMandatory) {
        mDropPointMandatory = dropPointMandatory;
    }

    public DroppingTimes getDroppingTimes() {
        return mDroppingTimes;
    }

    public void setDroppingTimes(DroppingTimes droppingTimes) {
        mDroppingTimes = droppingTimes;
    }

    public List<FareDetail> getFareDetails() {
        return mFareDetails;
    }

    public void setFareDetails(List<FareDetail> fareDetails) {
        mFareDetails = fareDetails;
    }

    public List<String> getFares() {
        return mFares;
    }

    public void setFares(List<String> fares) {
        mFares = fares;
    }

    public String getFlatComApplicable() {
        return mFlatComApplicable;
    }

    public void setFlatComApplicable(String flatComApplicable) {
        mFlatComApplicable = flatComApplicable;
    }

    public String getGdsCommission() {
        return mGdsCommission;
    }

    public void setGdsCommission(String gdsCommission) {
        mGdsCommission = gdsCommission;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getIdProofRequired() {
        return mIdProofRequired;
    }

    public void setIdProofRequired(String idProofRequired) {
        mIdProofRequired = idProofRequired;
    }

    public String getLiveTrackingAvailable() {
        return mLiveTrackingAvailable;
    }

    public void setLiveTrackingAvailable(String liveTrackingAvailable) {
        mLiveTrackingAvailable = liveTrackingAvailable;
    }

    public String getMTicketEnabled() {
        return mMTicketEnabled;
    }

    public void setMTicketEnabled(String mTicketEnabled) {
        // The right-hand side is the parameter, because the field is named mMTicketEnabled. If the
        // field were renamed to mTicketEnabled, this line would assign the parameter to itself and
        // leave the field unchanged.
        mMTicketEnabled = mTicketEnabled;
    }

    public String getMaxSeatsPerTicket() {
        return mMaxSeatsPerTicket;
    }

    public void setMaxSeatsPerTicket(String maxSeatsPerTicket) {
        mMaxSeatsPerTicket = maxSeatsPerTicket;
    }

    public String getNonAC() {
        return mNonAC;
    }

    public void setNonAC(String nonAC) {
        mNonAC = nonAC;
    }

    public String getOperator() {
        return mOperator;
    }

    public void setOperator(String operator) {
        mOperator = operator;
    }

    public String getOtgEnabled() {
        return mOtgEnabled;
    }

    public void setOtgEnabled(String otgEnabled) {
        mOtgEnabled = otgEnabled;
    }

    public String getPartialCancellationAllowed() {
        return mPartialCancellationAllowed;
    }

    public void setPartialCancellationAllowed(String partialCancellationAllowed) {
        mPartialCancellationAllowed = partialCancellationAllowed;
    }

    public String getPartnerBaseCommission() {
        return mPartnerBaseCommission;
    }

    public void setPartnerBaseCommission(String partnerBaseCommission) {
        mPartnerBaseCommission = partnerBaseCommission;
    }

    public String getPrimaryPaxCancellable() {
        return mPrimaryPaxCancellable;
    }

    public void setPrimaryPaxCancellable(String primaryPaxCancellable) {
        mPrimaryPaxCancellable = primaryPaxCancellable;
    }

    public ReschedulingPolicy getReschedulingPolicy() {
        return mReschedulingPolicy;
    }

    public void setReschedulingPolicy(ReschedulingPolicy reschedulingPolicy) {
        mReschedulingPolicy = reschedulingPolicy;
    }

    public String getRouteId() {
        return mRouteId;
    }

    public void setRouteId(String routeId) {
        mRouteId = routeId;
    }

    public String getRtc() {
        return mRtc;
    }

    public void setRtc(String rtc) {
        mRtc = rtc;
    }

    public String getSeater() {
        return mSeater;
    }

    public void setSeater(String seater) {
        mSeater = seater;
    }

    public String getSelfInventory() {
        return mSelfInventory;
    }

    public void setSelfInventory(String selfInventory) {
        mSelfInventory = selfInventory;
    }

    public String getSingleLadies() {
        return mSingleLadies;
    }

    public void setSingleLadies(String singleLadies) {
        mSingleLadies = singleLadies;
    }

    public String getSleeper() {
        return mSleeper;
    }

    public void setSleeper(String sleeper) {
        mSleeper = sleeper;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public String getTravels() {
        return mTravels;
    }

    public void setTravels(String travels) {
        mTravels = travels;
    }

    public String getVehicleType() {
        return mVehicleType;
    }

    public void setVehicleType(String vehicleType) {
        mVehicleType = vehicleType;
    }

    public String getZeroCancellationTime() {
        return mZeroCancellationTime;
    }

    public void setZeroCancellationTime(String zeroCancellationTime) {
        mZeroCancellationTime = zeroCancellationTime;
    }

}
