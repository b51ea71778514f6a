/*
 * Each start command reads the placement extras and the session user id, then posts them as form
 * fields through the shared Volley queue. The reply's data.message is toasted; on error the
 * server's message is used when the error body carries one, and a fixed text otherwise. Each reply
 * calls stopSelf with its own start id, so the service stops only when the reply for the most
 * recent start arrives.
 */
package com.velvarex.emirinfotech.evm.Activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.AppConfig.Urls;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.Singleton.AppController;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one placement of a new member, as chosen in New_mem_notifi_adapter, to the approve
 * endpoint: left leg ("L"), right leg ("R") or activation ("A"). Each start posts once and the
 * service stops itself when the answer for that start has come.
 */
public class ServieForLegChoose extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a started-only service; it can't be bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent carries no placement, so that start is ended without a request.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String pkid = intent.getStringExtra("pkid");
        final String left_right = intent.getStringExtra("left_right");
        final String Log_tabl_id = intent.getStringExtra("Log_tabl_id");
        final String acctype = intent.getStringExtra("acctype");
        // The user id is read from the local store on each start, when the command arrives.
        final String gotsessionuserid = new DbConnect(getApplicationContext()).getUserDetails().get("uid");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urls.approve,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("approveresponse", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The message is read from the reply's data object, as in
                            // {"data":{"message":"..."}}.
                            Toast.makeText(getApplicationContext(), obj.getJSONObject("data").getString("message"), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Also reached after a malformed body, since the catch only logs.
                        stopSelf(startId);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String message = "The placement could not be saved. Please try again.";
                        try {
                            // Without a response body, or when the body isn't JSON holding
                            // data.message, the fixed message stays.
                            if (error.networkResponse != null && error.networkResponse.data != null) {
                                String problem = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                                JSONObject obj = new JSONObject(problem);
                                message = obj.getJSONObject("data").getString("message");
                            }
                        } catch (JSONException e) {
                        }
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        stopSelf(startId);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("user_id", gotsessionuserid);
                params.put("pk_id", pkid);
                params.put("log_tabl_id", Log_tabl_id);
                params.put("left_right", left_right);
                params.put("acc_type", acctype);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
        // NOT_STICKY: if the process is killed, the system doesn't restart the service to redo a
        // lost placement.
        return START_NOT_STICKY;
    }
}
