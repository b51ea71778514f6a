package com.velvarex.emirinfotech.evm.Activity;

import android.os.Bundle;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.fragments.Level1GenerationDetails;
import com.velvarex.emirinfotech.evm.fragments.Level2GenerationDetails;
import com.velvarex.emirinfotech.evm.fragments.Level3GenerationDetails;
import com.velvarex.emirinfotech.evm.fragments.Level4GenerationDetails;
import com.velvarex.emirinfotech.evm.fragments.Level5GenerationDetails;
import com.velvarex.emirinfotech.evm.fragments.Level6GenerationDetails;
import com.velvarex.emirinfotech.evm.fragments.Level7GenerationDetails;

/**
 * Hosts a level spinner and seven level fragments. onCreate only sets the layout, so the spinner
 * and fragment fields stay null here.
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
    }
}
