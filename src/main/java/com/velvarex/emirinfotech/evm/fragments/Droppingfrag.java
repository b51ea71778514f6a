/*
 * Builds one radio button per dropping point read from JSON in preferences, and writes the chosen
 * point's id and label as soon as the selection changes. The list is parsed with Gson into
 * BusBoardingPlaces. Each button carries its point's id as its tag, and the checked-change
 * listener reads the tag and the text back from the checked button. The fragment keeps nothing but
 * the list, so the choice lives only in SharedPreferences.
 */
package com.velvarex.emirinfotech.evm.fragments;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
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

/**
 * "2.DROPPING" tab of BusBoardingPoint, twin of BoardingFrag: dropping points saved as JSON under
 * "Store Arraylist"/"DropListData" as radio buttons; the choice goes to "save boarding place ID"
 * as droppingid and droppingplace.
 */
public class Droppingfrag extends Fragment {
	List<BusBoardingPlaces> droppingpointsList;
	SharedPreferences prefboardId;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		return layoutInflater.inflate(R.layout.fragment_dropping, viewGroup, false);
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		prefboardId = getActivity().getSharedPreferences("save boarding place ID", FragmentActivity.MODE_PRIVATE);
		SharedPreferences prefs = getActivity().getSharedPreferences("Store Arraylist", FragmentActivity.MODE_PRIVATE);
		Type type = new TypeToken<List<BusBoardingPlaces>>(){}.getType();
		// A missing key gives "", which Gson parses to null, hence the check below. Malformed JSON
		// throws JsonSyntaxException instead.
		droppingpointsList = new Gson().fromJson(prefs.getString("DropListData", ""), type);
		if (droppingpointsList == null) {
			droppingpointsList = new ArrayList<>();
		}
		Log.d("droppingsize", String.valueOf(droppingpointsList.size()));
		addRadioButtons((ViewGroup) v.findViewById(R.id.droppinggroup));
	}

	private void addRadioButtons(ViewGroup container) {
		RadioGroup radioGroup = new RadioGroup(getActivity());
		radioGroup.setOrientation(LinearLayout.VERTICAL);
		// The circle is grey when a button is disabled and the cyna colour when it is enabled,
		// whether or not it is checked.
		ColorStateList colorStateList = new ColorStateList(
				new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{android.R.attr.state_enabled}},
				new int[]{getResources().getColor(R.color.grey), getResources().getColor(R.color.cyna)});
		for (BusBoardingPlaces place : droppingpointsList) {
			RadioButton rdbtn = new RadioButton(getActivity());
			// Example: a place "Bus Stand" at 1230 gives " Bus Stand              20:30", and that
			// exact text is what is saved as droppingplace.
			rdbtn.setText(" " + place.getPlaceName() + "              " + convertTime(place.getTime()));
			// Generated ids are unique, so the RadioGroup can tell the buttons apart and report
			// the checked one by id.
			rdbtn.setId(View.generateViewId());
			// The id travels in the tag, and String.valueOf later turns a null id into "null".
			rdbtn.setTag(place.getId());
			rdbtn.setTextSize(16);
			rdbtn.setPadding(0, 6, 0, 0);
			rdbtn.setButtonTintList(colorStateList);
			radioGroup.addView(rdbtn);
		}
		container.addView(radioGroup);

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton checked = group.findViewById(checkedId);
				// A cleared group reports id -1, which finds no view.
				if (checked == null) return;
				SharedPreferences.Editor edit = prefboardId.edit();
				edit.putString("droppingid", String.valueOf(checked.getTag()));
				edit.putString("droppingplace", checked.getText().toString());
				// commit writes synchronously, so both values are stored before the listener
				// returns.
				edit.commit();
			}
		});
	}

	/** Minutes after midnight (may pass a day) to "h:mm"; a non-numeric time is shown as sent. */
	private String convertTime(String time) {
		try {
			// Example: 1530 gives 1530 / 60 = 25 hours, 25 % 24 = 1, and 1530 % 60 = 30 minutes,
			// so "1:30".
			long minutes = Long.parseLong(time.trim());
			return String.format("%d:%02d", (minutes / 60) % 24, minutes % 60);
		} catch (RuntimeException e) {
			return time == null ? "" : time;
		}
	}
}
