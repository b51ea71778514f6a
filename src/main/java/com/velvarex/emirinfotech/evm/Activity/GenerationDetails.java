/*
 * Lets the user pick one of seven generation levels from a spinner and swaps the matching fragment
 * into the level container. All seven fragments are created once per onCreate and reused.
 * Selecting a level again therefore puts the same fragment instance back into the container rather
 * than a fresh one.
 */
package com.velvarex.emirinfotech.evm.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.fragments.Level1GenerationDetails;
import com.velvarex.emirinfotech.evm.fragments.Level2GenerationDetails;
import com.velvarex.emirinfotech.evm.fragments.Level3GenerationDetails;
import com.velvarex.emirinfotech.evm.fragments.Level4GenerationDetails;
import com.velvarex.emirinfotech.evm.fragments.Level5GenerationDetails;
import com.velvarex.emirinfotech.evm.fragments.Level6GenerationDetails;
import com.velvarex.emirinfotech.evm.fragments.Level7GenerationDetails;

/**
 * Hosts a level spinner and seven level fragments: the chosen level's fragment fills the screen.
 */
public class GenerationDetails extends AppCompatActivity {
    Spinner layers;
    Level1GenerationDetails level1fragment;
    Level2GenerationDetails level2fragment;
    Level3GenerationDetails level3fragment;
    Level4GenerationDetails level4fragment;
    Level5GenerationDetails level5fragment;
    Level6GenerationDetails level6fragment;
    Level7GenerationDetails level7fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generation_details);
        // The array index equals the spinner position: position 0 shows Level1GenerationDetails
        // and position 6 shows Level7GenerationDetails. The fields refer to the same instances.
        final Fragment[] levels = {level1fragment = new Level1GenerationDetails(), level2fragment = new Level2GenerationDetails(),
                level3fragment = new Level3GenerationDetails(), level4fragment = new Level4GenerationDetails(),
                level5fragment = new Level5GenerationDetails(), level6fragment = new Level6GenerationDetails(),
                level7fragment = new Level7GenerationDetails()};
        layers = findViewById(R.id.layers);
        // Spinner labels come from R.array.levels. Their order must match the array above, and a
        // position past index 6 would throw ArrayIndexOutOfBoundsException.
        ArrayAdapter<String> names = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.levels));
        names.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        layers.setAdapter(names);
        layers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A Spinner reports its initial selection once it is laid out, so position 0 fills
                // the container without any user choice. replace adds no back-stack entry, so back
                // leaves the activity instead of returning to an earlier level. commit runs after
                // this callback returns.
                getSupportFragmentManager().beginTransaction().replace(R.id.level_container, levels[position]).commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
