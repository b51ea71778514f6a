/*
 * Gson sets seats from the "seats" key, and the list stays null when that key is absent.
 */
package com.velvarex.emirinfotech.evm.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model of the tripdetails answer (RetrofitCall.getseatlayout). */
public class SeatOrderResponse {

	@SerializedName("seats")
	private List<SeatsItem> seats;

	public List<SeatsItem> getSeats(){
		return seats;
	}

	public void setSeats(List<SeatsItem> seats){
		this.seats = seats;
	}
}
