/*
 * Lets the user pick a bus boarding point from a list saved earlier as JSON in shared preferences.
 * onViewCreated decodes that list with Gson and calls addRadioButtons, which adds one radio button
 * per place to a RadioGroup. It places the group inside the activity's R.id.radiogroup container.
 * Choosing a button stores its place id and label in the "save boarding place ID" preferences.
 * Journey source, destination and date are read with fallback defaults.
 */
package com.velvarex.emirinfotech.evm.fragments;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.BusBoardingPlaces;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BoardingFrag extends Fragment {
	BusBoardingPlaces pd;
	String source;
	String destination;
	String date;
	/**
	 * Holds the last button created in the loop; the check listener uses its text as a fallback
	 * label.
	 */
	RadioButton rdbtn;
	RadioGroup radioGroup;

	List<BusBoardingPlaces> boardingpointsList;
	List<BusBoardingPlaces> boardingPlaceslist;
	SharedPreferences prefboardId;
	SharedPreferences travelname;
	SharedPreferences journeydetail;

	String mTravels;
	Dialog mProgressDialog;
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
							 Bundle bundle) {
		return layoutInflater.inflate(R.layout.fragment_boarding, viewGroup, false);
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		prefboardId =getActivity().getSharedPreferences("save boarding place ID", FragmentActivity.MODE_PRIVATE);
		journeydetail =getActivity().getSharedPreferences("Journey Info", FragmentActivity.MODE_PRIVATE);
		boardingpointsList=new ArrayList<>();
		SharedPreferences prefs =getActivity().getSharedPreferences("Store Arraylist", FragmentActivity.MODE_PRIVATE);
		Gson gson = new Gson();
		// ListData must hold a stored list: with the empty default Gson returns null, and the
		// size() calls below then throw NullPointerException.
		String json = prefs.getString("ListData", "");
		Type type = new TypeToken<List<BusBoardingPlaces>>(){}.getType();
		boardingpointsList = gson.fromJson(json, type);
		for (int i = 0; i < boardingpointsList.size(); i++) {
			Log.d("getlocationsn", boardingpointsList.get(i).getPlaceName());
		}
		Log.d("arraysharedsize", String.valueOf(boardingpointsList.size()));
		addRadioButtons(boardingpointsList.size());
		source=journeydetail.getString("Source", "Starting");
		destination=journeydetail.getString("Destination", "Ending");
		date=journeydetail.getString("jDate", "Date");
	}

	/**
	 * The number argument must not exceed boardingpointsList.size(), since button i reads entry i
	 * - 1.
	 */
	public void addRadioButtons(int number) {

		// This loop runs exactly once, so a single group is built.
		for (int row = 0; row < 1; row++) {
			radioGroup = new RadioGroup(getActivity());
			radioGroup.setOrientation(LinearLayout.VERTICAL);

			for (int i = 1; i <= number; i++) {
				rdbtn = new RadioButton(getActivity());
				// The label is the place name, padding spaces and the time formatted by
				// convertTime; a time of 545 minutes shows as 9:05.
				rdbtn.setText(" " + boardingpointsList.get(i - 1).getPlaceName()+"              "+convertTime(Long.valueOf(boardingpointsList.get(i - 1).getTime())));
				// The button id is the place id parsed as an int, so checkedId in the listener is
				// that place id; the id text must be numeric, and ids should differ so the group
				// can tell buttons apart.
				rdbtn.setId(Integer.parseInt(boardingpointsList.get(i - 1).getId()));
				rdbtn.setTextSize(16);
				rdbtn.setPadding(0,6,0,0);
				// setButtonTintList exists only from API 21, so older devices keep the default
				// button tint.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					// Rows are matched in order: a disabled button takes grey and an enabled one
					// takes cyna.
					ColorStateList colorStateList = new ColorStateList(
							new int[][]{

									new int[]{-android.R.attr.state_enabled}, //disabled
									new int[]{android.R.attr.state_enabled} //enabled
							},
							new int[] {

									getResources().getColor(R.color.grey) //disabled
									,getResources().getColor(R.color.cyna) //enabled
							}
					);

					rdbtn.setButtonTintList(colorStateList);//set the color tint list
				}
				radioGroup.addView(rdbtn);
			}
			// The container is looked up in the activity rather than the fragment view, so it must
			// already be in the activity's layout when onViewCreated runs.
			ViewGroup rl = (ViewGroup) getActivity().findViewById(R.id.radiogroup);
			rl.addView(radioGroup);

			// Each new selection overwrites both saved values; commit writes them synchronously
			// before returning.
			radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					Log.d("radiobuttonid", String.valueOf(checkedId));
					// Store the label of the button that was actually checked
					RadioButton checked = (RadioButton) group.findViewById(checkedId);
					SharedPreferences.Editor edit = prefboardId.edit();
					edit.putString("boardid", String.valueOf(checkedId));
					// If the lookup finds no button, the label of the last button built is stored
					// instead.
					edit.putString("boardingplace", (checked != null ? checked : rdbtn).getText().toString());
					edit.commit();
				}
			});
		}

	}

	/**
	 * Minutes to "h:mm" text: 120 gives "2:00", 125 gives "2:05", and 1500 (25 hours) gives "1:00"
	 * because hours of 24 or more wrap around the day.
	 */
	private String convertTime(long time) {
		long quotient,reminder1 ;
		quotient = time/60;
		reminder1 = time%60;
		if (quotient>=24) {
			quotient=quotient%24;
		}
		if (reminder1 ==0) {
			// For whole hours reminder1 is 0, so "0"+"0" parses back to 0 and a second "0" is
			// appended: 120 gives quotient 2 and returns "2:00".
			long rem = Long.valueOf(reminder1 + "0");
			Log.d("reminder", "entered");
			return quotient + ":" + rem + "0";

		} else {
			Log.d("quotient", String.valueOf(quotient));
			Log.d("reminder", String.valueOf(reminder1));
			// Minutes below 10 get a leading zero, so 125 gives "2:05" rather than "2:5".
			return quotient + ":" + (reminder1 < 10 ? "0" : "") + reminder1;

		}
	}
	private void addeditext() {
	}

}
