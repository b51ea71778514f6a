/*
 * Electricity bill screen that binds an account field, an amount field, a submit button and an
 * operator spinner, then fills the spinner with a fixed one-entry operator list. Choosing an entry
 * stores the selected Operator_code in operatorcode.
 */
package com.velvarex.emirinfotech.evm.Recharges;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.Operator_code;

import java.util.ArrayList;

public class ElectricityRecharge extends AppCompatActivity {
    EditText edit_account_no, edit_recharge_amnt;
    Button btn_submit;
    Spinner spinner_operator_choose;
    ArrayList<Operator_code> operatorcodeList;
    private Operator_code operatorcode;
    String orderId;
    long rand;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity);

        // The account number is read from the view with id mobile_no in this layout.
        edit_account_no = findViewById(R.id.mobile_no);
        edit_recharge_amnt = findViewById(R.id.amnt);
        btn_submit = findViewById(R.id.btn_submit);
        spinner_operator_choose = findViewById(R.id.current_operator);


        set_electrcity_Data();
    }

    private void set_electrcity_Data() {


        operatorcodeList  = new ArrayList<>();
        operatorcodeList.add( new Operator_code("149","Daman and Diu Electricity"));
        // ArrayAdapter shows each Operator_code through its toString, so that method decides the
        // spinner label.
        ArrayAdapter<Operator_code> dataAdapter = new ArrayAdapter<Operator_code>(this, android.R.layout.simple_spinner_dropdown_item,operatorcodeList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_operator_choose.setAdapter(dataAdapter);

        spinner_operator_choose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // operatorcode stays null until the first selection callback; with one entry it
                // can only hold that entry.
                operatorcode = (Operator_code) parent.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
