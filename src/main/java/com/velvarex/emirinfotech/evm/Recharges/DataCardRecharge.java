/*
 * Screen for data card recharges that shows number and amount fields and an operator spinner
 * filled from a remote operator list. onCreate binds the views, then set_Datacard_Data queues the
 * operator request and attaches an adapter. When the response arrives, entries whose service_type
 * is DATACARD are appended to the spinner's name list and to a parallel id list. The back image
 * calls onBackPressed.
 */
package com.velvarex.emirinfotech.evm.Recharges;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.Operator_code;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataCardRecharge extends AppCompatActivity {
    EditText edit_mobile_no,edit_recharge_amnt;
    Button btn_submit;
    Spinner spinner_operator_choose;
    ArrayList<Operator_code> operatorcodeList;
    ArrayAdapter<String> dataAdapter;
    private Operator_code operatorcode;
    String orderId;
    long rand;
    /**
     * Names shown in the spinner; index k here matches index k in operatorIDList because both are
     * appended together.
     */
    ArrayList<String> operatorPrepaidList;
    ArrayList<Integer> operatorIDList;
    ImageView mbackButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_card_recharge);



        edit_mobile_no = findViewById(R.id.mobile_no);
        edit_recharge_amnt = findViewById(R.id.amnt);
        btn_submit = findViewById(R.id.btn_submit);
        spinner_operator_choose = findViewById(R.id.current_operator);
        mbackButton = findViewById(R.id.backbutton);
        set_Datacard_Data();

        mbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
onBackPressed();
            }
        });

    }

    /**
     * The response listener writes to both lists and to dataAdapter, so they must be assigned
     * before it runs; the spinner starts empty and fills as the response is parsed.
     */
    private void set_Datacard_Data() {


        loadspinnerDataJson();

        operatorIDList = new ArrayList<>();
        operatorPrepaidList = new ArrayList<>();
        Log.d("secondarray", String.valueOf(operatorIDList.size()));
        // Creating adapter for spinner

        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, operatorPrepaidList);

        spinner_operator_choose.setAdapter(dataAdapter);
    }

    private void loadspinnerDataJson() {

        // POST with the API key in the query string and no form body; the response body is handled
        // as a string.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urls.kwikapi + "operator_codes.php?api_key=YOUR_API_KEY", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("operatorresponse", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    Log.d("if", "orderworking");

                    // Expects a top-level response array; a missing key or bad JSON throws
                    // JSONException, which is caught below, and whatever was already added stays
                    // in the lists.
                    JSONArray ResultoperatorJson = jsonObject.getJSONArray("response");

                    for(int i = 0;i<ResultoperatorJson.length();i++){

                        JSONObject jsonObject1 = ResultoperatorJson.getJSONObject(i);

                        String servicetype = jsonObject1.getString("service_type");

                        // Only DATACARD entries are kept; for example, entries typed PREPAID then
                        // DATACARD yield one spinner item.
                        switch (servicetype){
                            case "DATACARD" :
                                operatorPrepaidList.add(jsonObject1.getString("operator_name"));
                                operatorIDList.add(Integer.parseInt(jsonObject1.getString("operator_id")));


                                break;
                        }
                        // Refreshes the spinner after each array element, so added names appear
                        // right away.
                        dataAdapter.notifyDataSetChanged();



                    }

                    for(int j =0;j<operatorIDList.size();j++){
                        Log.d("operatorid", String.valueOf(operatorIDList.size()));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Toast.makeText(getApplicationContext(),error.getMessage(),Toast.LENGTH_SHORT).show();
            }

        });

        // Queues the request on the shared AppController queue; the call returns before any
        // response arrives.
        AppController.getInstance().addToRequestQueue(stringRequest);


    }

}
