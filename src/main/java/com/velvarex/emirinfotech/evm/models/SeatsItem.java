/*
 * Holds one seat record parsed from JSON by Gson, with each property bound to its JSON key through
 * @SerializedName and exposed through a plain getter and setter pair. Every value is kept as a
 * String, including amounts, percentages and layout positions, so any caller doing arithmetic or
 * comparison must parse it first and handle a null or non-numeric value. A key absent from the
 * JSON leaves its field null, since the class sets no defaults.
 */
package com.velvarex.emirinfotech.evm.models;

import com.google.gson.annotations.SerializedName;

public class SeatsItem{

	/**
	 * Gson matches on the annotation's key rather than the field name, so the field can be renamed
	 * freely but the key string must stay exactly as the server sends it.
	 */
	@SerializedName("malesSeat")
	private String malesSeat;

	public void setMalesSeat(String malesSeat){
		this.malesSeat = malesSeat;
	}

	public String getMalesSeat(){
		return malesSeat;
	}

	@SerializedName("fare")
	private String fare;

	public void setFare(String fare){
		this.fare = fare;
	}

	public String getFare(){
		return fare;
	}

	/**
	 * Stored as received; nothing here relates this absolute value to serviceTaxPercentage, so a
	 * caller needing one from the other must compute it itself.
	 */
	@SerializedName("serviceTaxAbsolute")
	private String serviceTaxAbsolute;

	public void setServiceTaxAbsolute(String serviceTaxAbsolute){
		this.serviceTaxAbsolute = serviceTaxAbsolute;
	}

	public String getServiceTaxAbsolute(){
		return serviceTaxAbsolute;
	}

	@SerializedName("baseFare")
	private String baseFare;

	public void setBaseFare(String baseFare){
		this.baseFare = baseFare;
	}

	public String getBaseFare(){
		return baseFare;
	}

	@SerializedName("concession")
	private String concession;

	public void setConcession(String concession){
		this.concession = concession;
	}

	public String getConcession(){
		return concession;
	}

	@SerializedName("childFare")
	private String childFare;

	public void setChildFare(String childFare){
		this.childFare = childFare;
	}

	public String getChildFare(){
		return childFare;
	}

	/**
	 * Kept apart from markupFareAbsolute below; neither value is derived from the other in this
	 * class.
	 */
	@SerializedName("markupFarePercentage")
	private String markupFarePercentage;

	public void setMarkupFarePercentage(String markupFarePercentage){
		this.markupFarePercentage = markupFarePercentage;
	}

	public String getMarkupFarePercentage(){
		return markupFarePercentage;
	}

	@SerializedName("available")
	private String available;

	public void setAvailable(String available){
		this.available = available;
	}

	public String getAvailable(){
		return available;
	}

	/**
	 * Column, row, length, width and zIndex arrive as strings too; convert them before using them
	 * as numbers.
	 */
	@SerializedName("column")
	private String column;

	public void setColumn(String column){
		this.column = column;
	}

	public String getColumn(){
		return column;
	}

	@SerializedName("length")
	private String length;

	public void setLength(String length){
		this.length = length;
	}

	public String getLength(){
		return length;
	}

	@SerializedName("operatorServiceChargeAbsolute")
	private String operatorServiceChargeAbsolute;

	public void setOperatorServiceChargeAbsolute(String operatorServiceChargeAbsolute){
		this.operatorServiceChargeAbsolute = operatorServiceChargeAbsolute;
	}

	public String getOperatorServiceChargeAbsolute(){
		return operatorServiceChargeAbsolute;
	}

	@SerializedName("srtFee")
	private String srtFee;

	public void setSrtFee(String srtFee){
		this.srtFee = srtFee;
	}

	public String getSrtFee(){
		return srtFee;
	}

	@SerializedName("tollFee")
	private String tollFee;

	public void setTollFee(String tollFee){
		this.tollFee = tollFee;
	}

	public String getTollFee(){
		return tollFee;
	}

	@SerializedName("serviceTaxPercentage")
	private String serviceTaxPercentage;

	public void setServiceTaxPercentage(String serviceTaxPercentage){
		this.serviceTaxPercentage = serviceTaxPercentage;
	}

	public String getServiceTaxPercentage(){
		return serviceTaxPercentage;
	}

	@SerializedName("ladiesSeat")
	private String ladiesSeat;

	public void setLadiesSeat(String ladiesSeat){
		this.ladiesSeat = ladiesSeat;
	}

	public String getLadiesSeat(){
		return ladiesSeat;
	}

	@SerializedName("levyFare")
	private String levyFare;

	public void setLevyFare(String levyFare){
		this.levyFare = levyFare;
	}

	public String getLevyFare(){
		return levyFare;
	}

	@SerializedName("markupFareAbsolute")
	private String markupFareAbsolute;

	public void setMarkupFareAbsolute(String markupFareAbsolute){
		this.markupFareAbsolute = markupFareAbsolute;
	}

	public String getMarkupFareAbsolute(){
		return markupFareAbsolute;
	}

	@SerializedName("name")
	private String name;

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	@SerializedName("operatorServiceChargePercent")
	private String operatorServiceChargePercent;

	public void setOperatorServiceChargePercent(String operatorServiceChargePercent){
		this.operatorServiceChargePercent = operatorServiceChargePercent;
	}

	public String getOperatorServiceChargePercent(){
		return operatorServiceChargePercent;
	}

	@SerializedName("width")
	private String width;

	public void setWidth(String width){
		this.width = width;
	}

	public String getWidth(){
		return width;
	}

	@SerializedName("bankTrexAmt")
	private String bankTrexAmt;

	public void setBankTrexAmt(String bankTrexAmt){
		this.bankTrexAmt = bankTrexAmt;
	}

	public String getBankTrexAmt(){
		return bankTrexAmt;
	}

	@SerializedName("row")
	private String row;

	public void setRow(String row){
		this.row = row;
	}

	public String getRow(){
		return row;
	}

	/**
	 * The JSON key keeps its lowercase z, while the accessors are named ZIndex; only the
	 * annotation decides which key is read.
	 */
	@SerializedName("zIndex")
	private String zIndex;

	public void setZIndex(String zIndex){
		this.zIndex = zIndex;
	}

	public String getZIndex(){
		return zIndex;
	}
}
