/*
 * Screen that, once its layout is set, asks RetrofitCall for the destinations of source id 3,
 * logging the returned cities as JSON or showing an error toast.
 */
package com.velvarex.emirinfotech.evm.Retrofitsample;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velvarex.emirinfotech.evm.R;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class demoMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_main);

        fetchSources();
    }

    private void fetchSources() {
        Call<Sources> call = RetrofitClientService.getClient().create(RetrofitCall.class).getDestinations(3);
        // enqueue runs the request in the background; Retrofit on Android delivers both callbacks
        // on the main thread, which the Toast needs.
        call.enqueue(new Callback<Sources>() {
            @Override
            public void onResponse(Call<Sources> call, Response<Sources> response) {
                Sources sources = response.body();
                // body is null for unsuccessful HTTP responses
                if (sources != null) {
                    // Gson turns the untyped cities value back into JSON text for the log.
                    Log.d("destinationsss", new Gson().toJson(sources.getCities()));
                }

            }

            @Override
            public void onFailure(Call<Sources> call, Throwable t) {
                // Reached for network errors or a body that cannot be converted; HTTP error
                // statuses go to onResponse instead.
                Toast.makeText(demoMainActivity.this, "error", Toast.LENGTH_SHORT).show();

            }
        });
    }

}
