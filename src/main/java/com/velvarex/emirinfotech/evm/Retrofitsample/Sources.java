/*
 * Holds the "cities" JSON value as an untyped Object that Gson fills with generic maps and lists.
 */
package com.velvarex.emirinfotech.evm.Retrofitsample;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sources {
	
	@SerializedName("cities")
	private Object mCities;
	private List<City> mCitiesList;

	public Object getCities(){
		return mCities;
	}

	public void setCities(List<City> sources){
		this.mCities = sources;
	}
}
