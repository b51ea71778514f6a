/*
 * Base for the KYC document tabs. Each subclass passes in its status and upload URLs, the keys for
 * the number and image, and a hint string resource; everything else is shared. onViewCreated loads
 * the session user id and then takes one of two paths: when the argument says verified, it locks
 * the form and loads the stored document; otherwise it asks the server for this part's status. All
 * form state changes go through showStatus, which is called from the argument path, the status
 * reply and a successful upload. An upload sends the trimmed number and the picked bitmap in one
 * POST; every request carries the API key and the user id as form fields.
 */
package com.velvarex.emirinfotech.evm.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.velvarex.emirinfotech.evm.AppConfig.Urls;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One KYC tab of UpdateKYC: a document number and a photo of the document. The "visibility"
 * argument is the overall KYC status ("2" verified); otherwise this part's own status is asked
 * from the server: "2" verified, "1" under verification, anything else editable.
 */
public abstract class KycProofFragment extends Fragment {
    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int PICK_IMAGE_REQUEST = 1;

    /**
     * Set once per subclass. numberKey and imageKey name the upload form fields and also the
     * fields read back from the stored KYC data.
     */
    private final String statusUrl, updateUrl, numberKey, imageKey;
    /**
     * A string resource id, passed to setHint.
     */
    private final int hint;

    EditText mnumber;
    ImageView mchoose;
    Button mupdate;
    /**
     * The last successfully decoded image. It stays null until a pick succeeds, and the Update
     * button refuses to upload while it is null.
     */
    Bitmap bitmap;
    ProgressDialog mProgressDialog;
    public DbConnect db;
    public HashMap<String, String> user;
    /**
     * visibility is the raw "visibility" argument, or null when no arguments were set.
     */
    String gotsessionuserid, visibility;

    protected KycProofFragment(String statusUrl, String updateUrl, String numberKey, String imageKey, int hint) {
        this.statusUrl = statusUrl;
        this.updateUrl = updateUrl;
        this.numberKey = numberKey;
        this.imageKey = imageKey;
        this.hint = hint;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kyc_proof, container, false);
        mnumber = view.findViewById(R.id.kycnumber);
        mchoose = view.findViewById(R.id.kycimage);
        mupdate = view.findViewById(R.id.kycupdate);
        mnumber.setHint(hint);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        db = new DbConnect(getActivity());
        user = db.getUserDetails();
        // Read once here and sent by every request in this class. A user map without "uid" leaves
        // it null.
        gotsessionuserid = user.get("uid");
        visibility = getArguments() == null ? null : getArguments().getString("visibility");

        mchoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The result comes back in onActivityResult tagged with PICK_IMAGE_REQUEST.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
            }
        });
        mupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both a non-blank number and a decoded image are required; a number of only
                // spaces counts as empty.
                if (!mnumber.getText().toString().trim().isEmpty() && bitmap != null) {
                    uploadProof();
                } else {
                    Toast.makeText(getActivity(), "Mandatory fields are empty", Toast.LENGTH_LONG).show();
                }
            }
        });

        // "2" skips the status request: the form is locked at once and only the stored document is
        // fetched. Any other value, including null, starts the form editable ("0") until the
        // server says otherwise.
        if ("2".equals(visibility)) {
            showStatus("2");
            loadKycData();
        } else {
            showStatus("0");
            checkStatus();
        }
    }

    private void showStatus(String status) {
        // Both "1" and "2" lock the number, image and button. Any other status, for example "3",
        // keeps all three enabled with the Update label.
        boolean editable = !status.equals("2") && !status.equals("1");
        mnumber.setEnabled(editable);
        mchoose.setEnabled(editable);
        mupdate.setEnabled(editable);
        if (status.equals("2")) {
            mupdate.setText("verified");
            mupdate.setBackgroundColor(getResources().getColor(R.color.green_light));
        } else if (status.equals("1")) {
            mupdate.setText("Under Verifying...");
            mupdate.setBackgroundColor(getResources().getColor(R.color.displayy));
        } else {
            mupdate.setText("Update");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a content URI are ignored.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                Bitmap picked = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                // A null decode goes down the same IOException path, so the earlier image and
                // bitmap stay as they were.
                if (picked == null) throw new IOException("Image could not be decoded");
                bitmap = picked;
                mchoose.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Could not load the selected image", Toast.LENGTH_LONG).show();
            }
        }
    }

    private String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The image is compressed to JPEG at quality 70, then base64-encoded with Android's
        // default flags, which wrap lines. The result goes straight into the upload form field.
        bmp.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /** Asks this part's own status; the stored document is shown once it has been submitted. */
    private void checkStatus() {
        askFor(statusUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("kycstatus", response);
                // Checked before any view work because the reply can come after the fragment is
                // detached.
                if (!isAdded()) return;
                try {
                    JSONObject obj2 = new JSONObject(response).getJSONObject("data");
                    // Only a "TRUE" response changes the form; otherwise it stays editable from
                    // the earlier showStatus("0").
                    if (obj2.getString("response").equals("TRUE")) {
                        String status = obj2.getString("status");
                        showStatus(status);
                        // Only a submitted document ("1" or "2") has stored data to show; other
                        // statuses leave the form empty.
                        if (status.equals("1") || status.equals("2")) {
                            loadKycData();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadKycData() {
        askFor(Urls.diplayKYCData, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("kycdata", response);
                if (!isAdded()) return;
                try {
                    JSONObject obj2 = new JSONObject(response).getJSONObject("data");
                    if (obj2.getString("response").equals("TRUE")) {
                        JSONObject result = obj2.getJSONObject("result");
                        // The stored number and image URL are read under the subclass's own keys.
                        // The image is loaded into the view by URL with Glide, so bitmap stays
                        // null.
                        mnumber.setText(result.getString(numberKey));
                        Glide.with(KycProofFragment.this).load(result.getString(imageKey)).into(mchoose);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Posts the session user's id to url; a failure is only shown. */
    private void askFor(String url, Response.Listener<String> listener) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors show a toast only while attached and only when Volley supplied a message;
                // otherwise nothing is shown.
                if (isAdded() && error.getMessage() != null)
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                // These two fields go with every request in this class; uploadProof adds the
                // document fields to the same pair.
                params.put("log_tabl_id", gotsessionuserid);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    private void uploadProof() {
        showProgressDialog();
        // Number and image are captured before queuing, so getParams sends these values even if
        // the field or bitmap changes while the request is pending.
        final String number = mnumber.getText().toString().trim();
        final String image = getStringImage(bitmap);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, updateUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before the isAdded check so it never stays up, whether
                // or not the fragment is still attached.
                hideProgressDialog();
                Log.d("kycupdate", response);
                if (!isAdded()) return;
                try {
                    JSONObject obj2 = new JSONObject(response).getJSONObject("data");
                    if (obj2.getString("response").equals("TRUE")) {
                        Toast.makeText(getActivity(), "You have Updated Succesfully", Toast.LENGTH_SHORT).show();
                        // Locks the form as under verification without asking the server again.
                        showStatus("1");
                    } else {
                        // Shows the server's "result" text when present, otherwise a generic
                        // message.
                        Toast.makeText(getActivity(), obj2.optString("result", "Invalid Profile"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                if (!isAdded()) return;
                String msg = error.getMessage();
                // An error body with the same data.result shape replaces Volley's message. A body
                // that is not such JSON keeps the original message, which may be null, in which
                // case nothing is shown.
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    try {
                        String body = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                        msg = new JSONObject(body).getJSONObject("data").getString("result");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (msg != null)
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("log_tabl_id", gotsessionuserid);
                params.put(numberKey, number);
                params.put(imageKey, image);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    private void showProgressDialog() {
        // Created on first use and reused for later uploads. It cannot be cancelled by the user,
        // so only the two listeners close it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("Loading");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
