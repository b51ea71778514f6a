/*
 * Describes one seat from a seat-layout response as a Gson-mapped object: position and size
 * fields, availability and restriction flags, and a set of fare, tax, fee and markup components,
 * each read from the JSON key in its @SerializedName and returned unchanged by its getter. Nothing
 * here computes a total or checks the parts against each other.
 */
package com.velvarex.emirinfotech.evm.Retrofitsample;

import com.google.gson.annotations.SerializedName;

public class Seat {



	/**
	 * Every field is a String: a JSON number such as 12 is stored as "12", a JSON boolean as
	 * "true", and a missing key leaves null, so callers parse and null-check before use.
	 */
	@SerializedName("available")
	private String mAvailable;

	@SerializedName("bankTrexAmt")
	private String mBankTrexAmt;

	@SerializedName("baseFare")
	private String mBaseFare;

	@SerializedName("childFare")
	private String mChildFare;

	/**
	 * Grid placement arrives as text; for a seat with row "2" and column "5", Integer.parseInt on
	 * each gives the cell (2, 5), while a null row makes that call throw NumberFormatException.
	 */
	@SerializedName("column")
	private String mColumn;

	@SerializedName("concession")
	private String mConcession;

	/**
	 * fare and baseFare are stored independently; this class never derives one from the other.
	 */
	@SerializedName("fare")
	private String mFare;

	/**
	 * ladiesSeat and malesSeat are separate keys read alongside available; this class does not
	 * combine them into a single state.
	 */
	@SerializedName("ladiesSeat")
	private String mLadiesSeat;

	/**
	 * length and width are text too, so a value such as "1.5" needs Double.parseDouble, since
	 * Integer.parseInt would throw on it.
	 */
	@SerializedName("length")
	private String mLength;

	@SerializedName("levyFare")
	private String mLevyFare;

	@SerializedName("malesSeat")
	private String mMalesSeat;

	/**
	 * Markup, operator service charge and service tax each come as an absolute and a percentage
	 * key; both are kept and neither is applied to the fare here.
	 */
	@SerializedName("markupFareAbsolute")
	private String mMarkupFareAbsolute;

	@SerializedName("markupFarePercentage")
	private String mMarkupFarePercentage;

	@SerializedName("name")
	private String mName;

	@SerializedName("operatorServiceChargeAbsolute")
	private String mOperatorServiceChargeAbsolute;

	@SerializedName("operatorServiceChargePercent")
	private String mOperatorServiceChargePercent;

	@SerializedName("row")
	private String mRow;

	@SerializedName("serviceTaxAbsolute")
	private String mServiceTaxAbsolute;

	@SerializedName("serviceTaxPercentage")
	private String mServiceTaxPercentage;

	@SerializedName("srtFee")
	private String mSrtFee;

	@SerializedName("tollFee")
	private String mTollFee;

	@SerializedName("width")
	private String mWidth;

	/**
	 * The JSON key is exactly "zIndex"; Gson matches keys case-sensitively, so the getter name
	 * getZIndex plays no part in the mapping.
	 */
	@SerializedName("zIndex")
	private String mZIndex;

	public String getAvailable(){
		return mAvailable;
	}

	public void setAvailable(String available){
		this.mAvailable = available;
	}

	public String getBankTrexAmt(){
		return mBankTrexAmt;
	}

	public void setBankTrexAmt(String bankTrexAmt){
		this.mBankTrexAmt = bankTrexAmt;
	}

	public String getBaseFare(){
		return mBaseFare;
	}

	public void setBaseFare(String baseFare){
		this.mBaseFare = baseFare;
	}

	public String getChildFare(){
		return mChildFare;
	}

	public void setChildFare(String childFare){
		this.mChildFare = childFare;
	}

	public String getColumn(){
		return mColumn;
	}

	public void setColumn(String column){
		this.mColumn = column;
	}

	public String getConcession(){
		return mConcession;
	}

	public void setConcession(String concession){
		this.mConcession = concession;
	}

	public String getFare(){
		return mFare;
	}

	public void setFare(String fare){
		this.mFare = fare;
	}

	public String getLadiesSeat(){
		return mLadiesSeat;
	}

	public void setLadiesSeat(String ladiesSeat){
		this.mLadiesSeat = ladiesSeat;
	}

	public String getLength(){
		return mLength;
	}

	public void setLength(String length){
		this.mLength = length;
	}

	public String getLevyFare(){
		return mLevyFare;
	}

	public void setLevyFare(String levyFare){
		this.mLevyFare = levyFare;
	}

	public String getMalesSeat(){
		return mMalesSeat;
	}

	public void setMalesSeat(String malesSeat){
		this.mMalesSeat = malesSeat;
	}

	public String getMarkupFareAbsolute(){
		return mMarkupFareAbsolute;
	}

	public void setMarkupFareAbsolute(String markupFareAbsolute){
		this.mMarkupFareAbsolute = markupFareAbsolute;
	}

	public String getMarkupFarePercentage(){
		return mMarkupFarePercentage;
	}

	public void setMarkupFarePercentage(String markupFarePercentage){
		this.mMarkupFarePercentage = markupFarePercentage;
	}

	public String getName(){
		return mName;
	}

	public void setName(String name){
		this.mName = name;
	}

	public String getOperatorServiceChargeAbsolute(){
		return mOperatorServiceChargeAbsolute;
	}

	public void setOperatorServiceChargeAbsolute(String operatorServiceChargeAbsolute){
		this.mOperatorServiceChargeAbsolute = operatorServiceChargeAbsolute;
	}

	public String getOperatorServiceChargePercent(){
		return mOperatorServiceChargePercent;
	}

	public void setOperatorServiceChargePercent(String operatorServiceChargePercent){
		this.mOperatorServiceChargePercent = operatorServiceChargePercent;
	}

	public String getRow(){
		return mRow;
	}

	public void setRow(String row){
		this.mRow = row;
	}

	public String getServiceTaxAbsolute(){
		return mServiceTaxAbsolute;
	}

	public void setServiceTaxAbsolute(String serviceTaxAbsolute){
		this.mServiceTaxAbsolute = serviceTaxAbsolute;
	}

	public String getServiceTaxPercentage(){
		return mServiceTaxPercentage;
	}

	public void setServiceTaxPercentage(String serviceTaxPercentage){
		this.mServiceTaxPercentage = serviceTaxPercentage;
	}

	public String getSrtFee(){
		return mSrtFee;
	}

	public void setSrtFee(String srtFee){
		this.mSrtFee = srtFee;
	}

	public String getTollFee(){
		return mTollFee;
	}

	public void setTollFee(String tollFee){
		this.mTollFee = tollFee;
	}

	public String getWidth(){
		return mWidth;
	}

	public void setWidth(String width){
		this.mWidth = width;
	}

	public String getZIndex(){
		return mZIndex;
	}

	public void setZIndex(String zIndex){
		this.mZIndex = zIndex;
	}
}
