/*
 * Holds a ticket's details as returned by RetrofitCall.getTicketInformation: Gson fills each field
 * from its @SerializedName key, nests "reschedulingPolicy" into a ReschedulingPolicy object and
 * leaves "inventoryItems" untyped. Getters return the stored values unchanged and setters
 * overwrite them with no parsing, defaults or checks, so every conversion happens in the caller.
 */
package com.velvarex.emirinfotech.evm.Retrofitsample;

import com.google.gson.annotations.SerializedName;

public class TicketInformation {
	
	/**
	 * Charge fields are text; a bookingFee of "25.00" parsed with Double.parseDouble gives 25.0,
	 * while a null one makes that call throw NullPointerException.
	 */
	@SerializedName("bookingFee")
	private String mBookingFee;

	@SerializedName("busType")
	private String mBusType;

	/**
	 * The cancellation policy is one opaque string; this class does not split or interpret it.
	 */
	@SerializedName("cancellationPolicy")
	private String mCancellationPolicy;

	@SerializedName("dateOfIssue")
	private String mDateOfIssue;

	@SerializedName("destinationCity")
	private String mDestinationCity;

	/**
	 * City ids are Strings here while RetrofitCall.getDestinations takes an int, so an id of "3"
	 * must go through Integer.parseInt to become 3 before it can be passed there.
	 */
	@SerializedName("destinationCityId")
	private String mDestinationCityId;

	/**
	 * doj and the drop, pickup and departure time fields are kept exactly as sent; no date or time
	 * format is assumed or checked.
	 */
	@SerializedName("doj")
	private String mDoj;

	@SerializedName("dropLocation")
	private String mDropLocation;

	@SerializedName("dropLocationId")
	private String mDropLocationId;

	@SerializedName("dropTime")
	private String mDropTime;

	/**
	 * Flag-like fields such as hasRTCBreakup are Strings; a JSON true arrives as "true", so
	 * "true".equals(value) tests it and also yields false when the value is null.
	 */
	@SerializedName("hasRTCBreakup")
	private String mHasRTCBreakup;

	@SerializedName("hasSpecialTemplate")
	private String mHasSpecialTemplate;

	@SerializedName("inventoryId")
	private String mInventoryId;

	/**
	 * Declared as Object, so Gson builds generic lists and maps here with JSON numbers as Double;
	 * callers cast or re-serialize rather than expect a typed list.
	 */
	@SerializedName("inventoryItems")
	private Object mInventoryItems;

	/**
	 * This key starts with a capital M, unlike the others; Gson matches names exactly, so a JSON
	 * key "mTicketEnabled" would not fill this field.
	 */
	@SerializedName("MTicketEnabled")
	private String mMTicketEnabled;

	@SerializedName("partialCancellationAllowed")
	private String mPartialCancellationAllowed;

	/**
	 * Keys mix the "pickUp" and "pickup" spellings; each annotation must keep the exact casing the
	 * JSON uses, so they cannot be made uniform.
	 */
	@SerializedName("pickUpContactNo")
	private String mPickUpContactNo;

	@SerializedName("pickUpLocationAddress")
	private String mPickUpLocationAddress;

	@SerializedName("pickupLocation")
	private String mPickupLocation;

	@SerializedName("pickupLocationId")
	private String mPickupLocationId;

	@SerializedName("pickupLocationLandmark")
	private String mPickupLocationLandmark;

	@SerializedName("pickupTime")
	private String mPickupTime;

	@SerializedName("pnr")
	private String mPnr;

	@SerializedName("primeDepartureTime")
	private String mPrimeDepartureTime;

	/**
	 * Parsed as a nested object; when the key is missing or null the getter returns null, so check
	 * it before reading its charge or window time.
	 */
	@SerializedName("reschedulingPolicy")
	private ReschedulingPolicy mReschedulingPolicy;

	@SerializedName("serviceCharge")
	private String mServiceCharge;

	@SerializedName("sourceCity")
	private String mSourceCity;

	@SerializedName("sourceCityId")
	private String mSourceCityId;

	@SerializedName("status")
	private String mStatus;

	/**
	 * tin is a String, the same type as the query parameter of RetrofitCall.getTicketInformation,
	 * so it can be passed back without conversion.
	 */
	@SerializedName("tin")
	private String mTin;

	@SerializedName("travels")
	private String mTravels;

	public String getBookingFee(){
		return mBookingFee;
	}

	public void setBookingFee(String bookingFee){
		this.mBookingFee = bookingFee;
	}

	public String getBusType(){
		return mBusType;
	}

	public void setBusType(String busType){
		this.mBusType = busType;
	}

	public String getCancellationPolicy(){
		return mCancellationPolicy;
	}

	public void setCancellationPolicy(String cancellationPolicy){
		this.mCancellationPolicy = cancellationPolicy;
	}

	public String getDateOfIssue(){
		return mDateOfIssue;
	}

	public void setDateOfIssue(String dateOfIssue){
		this.mDateOfIssue = dateOfIssue;
	}

	public String getDestinationCity(){
		return mDestinationCity;
	}

	public void setDestinationCity(String destinationCity){
		this.mDestinationCity = destinationCity;
	}

	public String getDestinationCityId(){
		return mDestinationCityId;
	}

	public void setDestinationCityId(String destinationCityId){
		this.mDestinationCityId = destinationCityId;
	}

	public String getDoj(){
		return mDoj;
	}

	public void setDoj(String doj){
		this.mDoj = doj;
	}

	public String getDropLocation(){
		return mDropLocation;
	}

	public void setDropLocation(String dropLocation){
		this.mDropLocation = dropLocation;
	}

	public String getDropLocationId(){
		return mDropLocationId;
	}

	public void setDropLocationId(String dropLocationId){
		this.mDropLocationId = dropLocationId;
	}

	public String getDropTime(){
		return mDropTime;
	}

	public void setDropTime(String dropTime){
		this.mDropTime = dropTime;
	}

	public String getHasRTCBreakup(){
		return mHasRTCBreakup;
	}

	public void setHasRTCBreakup(String hasRTCBreakup){
		this.mHasRTCBreakup = hasRTCBreakup;
	}

	public String getHasSpecialTemplate(){
		return mHasSpecialTemplate;
	}

	public void setHasSpecialTemplate(String hasSpecialTemplate){
		this.mHasSpecialTemplate = hasSpecialTemplate;
	}

	public String getInventoryId(){
		return mInventoryId;
	}

	public void setInventoryId(String inventoryId){
		this.mInventoryId = inventoryId;
	}

	public Object getInventoryItems(){
		return mInventoryItems;
	}

	/**
	 * Accepts any Object, so nothing ties the stored value to the shape Gson would have produced.
	 */
	public void setInventoryItems(Object inventoryItems){
		this.mInventoryItems = inventoryItems;
	}

	public String getMTicketEnabled(){
		return mMTicketEnabled;
	}

	public void setMTicketEnabled(String mTicketEnabled){
		this.mMTicketEnabled = mTicketEnabled;
	}

	public String getPartialCancellationAllowed(){
		return mPartialCancellationAllowed;
	}

	public void setPartialCancellationAllowed(String partialCancellationAllowed){
		this.mPartialCancellationAllowed = partialCancellationAllowed;
	}

	public String getPickUpContactNo(){
		return mPickUpContactNo;
	}

	public void setPickUpContactNo(String pickUpContactNo){
		this.mPickUpContactNo = pickUpContactNo;
	}

	public String getPickUpLocationAddress(){
		return mPickUpLocationAddress;
	}

	public void setPickUpLocationAddress(String pickUpLocationAddress){
		this.mPickUpLocationAddress = pickUpLocationAddress;
	}

	public String getPickupLocation(){
		return mPickupLocation;
	}

	public void setPickupLocation(String pickupLocation){
		this.mPickupLocation = pickupLocation;
	}

	public String getPickupLocationId(){
		return mPickupLocationId;
	}

	public void setPickupLocationId(String pickupLocationId){
		this.mPickupLocationId = pickupLocationId;
	}

	public String getPickupLocationLandmark(){
		return mPickupLocationLandmark;
	}

	public void setPickupLocationLandmark(String pickupLocationLandmark){
		this.mPickupLocationLandmark = pickupLocationLandmark;
	}

	public String getPickupTime(){
		return mPickupTime;
	}

	public void setPickupTime(String pickupTime){
		this.mPickupTime = pickupTime;
	}

	public String getPnr(){
		return mPnr;
	}

	public void setPnr(String pnr){
		this.mPnr = pnr;
	}

	public String getPrimeDepartureTime(){
		return mPrimeDepartureTime;
	}

	public void setPrimeDepartureTime(String primeDepartureTime){
		this.mPrimeDepartureTime = primeDepartureTime;
	}

	public ReschedulingPolicy getReschedulingPolicy(){
		return mReschedulingPolicy;
	}

	/**
	 * Stores the given instance itself, so later changes to that ReschedulingPolicy show through
	 * this ticket.
	 */
	public void setReschedulingPolicy(ReschedulingPolicy reschedulingPolicy){
		this.mReschedulingPolicy = reschedulingPolicy;
	}

	public String getServiceCharge(){
		return mServiceCharge;
	}

	public void setServiceCharge(String serviceCharge){
		this.mServiceCharge = serviceCharge;
	}

	public String getSourceCity(){
		return mSourceCity;
	}

	public void setSourceCity(String sourceCity){
		this.mSourceCity = sourceCity;
	}

	public String getSourceCityId(){
		return mSourceCityId;
	}

	public void setSourceCityId(String sourceCityId){
		this.mSourceCityId = sourceCityId;
	}

	public String getStatus(){
		return mStatus;
	}

	public void setStatus(String status){
		this.mStatus = status;
	}

	public String getTin(){
		return mTin;
	}

	public void setTin(String tin){
		this.mTin = tin;
	}

	public String getTravels(){
		return mTravels;
	}

	public void setTravels(String travels){
		this.mTravels = travels;
	}
}
