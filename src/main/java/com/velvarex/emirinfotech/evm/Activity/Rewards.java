/*
 * Shows a rewards screen with ten reward levels, each a tappable panel whose gift icon changes
 * once the server reports that level as reached. On creation it reads the session user id from the
 * local DbConnect store, requests the reward results once to set the icons, and gives each panel a
 * click listener that opens a dialog method. Each dialog method reloads one shared Dialog with the
 * same layout, stores that layout's views in fields, then calls a reward method. The reward method
 * posts the same request again and fills those views from the entry for its own level. Every
 * request goes through the AppController queue with the user id as a form field, so its listener
 * runs after the dialog is already showing.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.RewardsData;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Rewards extends AppCompatActivity {
    /**
     * Header image at the top of the collapsing toolbar, filled by Glide in onCreate.
     */
    ImageView mexpandedImage;
    Toolbar mtoolbar;
    /**
     * Tappable panels, one per reward level, each given a click listener in onCreate.
     */
    LinearLayout msilver,mgold,mplatinum,mdiamond,mfivestar,mbluemoon,mred,mcentury,mcrown,mmillenium;
    /**
     * Gift icons inside those panels; rewardSBoxIconsChange swaps an icon when the server's entry
     * for the matching level is not the string -1.
     */
    ImageView mImagesilver,mimagesgold,mimagesplatinum,mimagesstardiamond,mimagesfivestar,mimagesbluemon,mimagesreddiamond,mimagescentury,mimagescrown,mimgesmillenium;
    /**
     * Filled from the DbConnect user map under the keys uid and refid; only the user id is sent
     * with the requests below.
     */
    String gotsessionuserid,gotsessionrefid;
    public SharedPreferences svd;
    /**
     * Replaced in onCreate by the map that getUserDetails returns, so the empty map built just
     * before that call is not kept.
     */
    public HashMap<String, String> user;
    public DbConnect db;
    /**
     * One dialog shared by every level. Each dialog method replaces its content view instead of
     * creating a new Dialog, so only one reward popup exists at a time.
     */
    Dialog dialog;
    /**
     * These dialog view fields point into the layout most recently set on the dialog, and every
     * dialog method reassigns them after its setContentView call.
     */
    ImageView closeimg,imgbox;
    TextView gift,bvpoint;
    Button rewardinvite;
    /**
     * Replaced with a fresh RewardsData on each TRUE reply, then given that level's bv and prize
     * when the level is reached.
     */
    private RewardsData pd;
    /**
     * Result key read by rewardsCentury. The Crown and Century click listeners set it before
     * opening the dialog; it starts as Century Diamond.
     */
    String rewardLevel = "Century Diamond";
    RecyclerView recyclerView,recyclerView2;

    /**
     * Builds the screen, reads the session user, starts the icon request and attaches one click
     * listener per reward panel. Every findViewById here must come after setContentView, because
     * before that the activity has no views to find.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards);
        // Created once and reused by every dialog method for as long as this activity lives.
        dialog=new Dialog(this);

        msilver = (LinearLayout)findViewById(R.id.linearsilverstar);
        mgold=(LinearLayout)findViewById(R.id.lineargold);
        mplatinum=(LinearLayout)findViewById(R.id.platinumliner);
        mdiamond=(LinearLayout)findViewById(R.id.lineardiamond);
        mfivestar=(LinearLayout)findViewById(R.id.fivestardiamondliner);
        mbluemoon=(LinearLayout)findViewById(R.id.bluemonnlinear);
        mred=(LinearLayout)findViewById(R.id.reddiamondlinear);
        mcentury=(LinearLayout)findViewById(R.id.centurydiamondlinear);
        mcrown=(LinearLayout)findViewById(R.id.crownlinear);
        mmillenium=(LinearLayout)findViewById(R.id.milleniumlinear);

        mImagesilver = (ImageView) findViewById(R.id.imgsilver);
        mimagesgold=(ImageView)findViewById(R.id.imggold);
        mimagesplatinum=(ImageView)findViewById(R.id.imgplatinum);
        mimagesstardiamond=(ImageView)findViewById(R.id.imgstardiamond);
        mimagesfivestar=(ImageView)findViewById(R.id.imgfivestar);
        mimagesbluemon=(ImageView)findViewById(R.id.imgimgbluemoon);
        mimagesreddiamond=(ImageView)findViewById(R.id.imgredDiamond);
        mimagescentury=(ImageView) findViewById(R.id.imgcentury);
        mimagescrown=(ImageView)findViewById(R.id.imgcrown);
        mimgesmillenium=(ImageView)findViewById(R.id.imgmillenium);
        mexpandedImage = (ImageView)findViewById(R.id.expandedImage);
        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        // Must run before the getSupportActionBar calls below, which add and style the up arrow on
        // this toolbar.
        setSupportActionBar(mtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.leftarrow);
        // Glide loads the banner in the background from the image root in Urls plus a fixed file
        // name.
        Glide.with(this).load(Urls.imageRoot + "bannerreward.jpg").into(mexpandedImage);
        // Built with the application context, so the store does not hold a reference to this
        // activity.
        db = new DbConnect(getApplicationContext());
        user = new HashMap<String, String>();
        // If uid or refid is absent from this map, the matching field stays null.
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");
        // Runs after gotsessionuserid is set, because the request's getParams reads that field
        // when Volley builds the POST body.
        rewardSBoxIconsChange();

        // The title goes on the collapsing layout, which draws it and shrinks it as the header
        // collapses.
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        collapsingToolbarLayout.setTitle("Rewards");
        // The toolbar's up arrow does the same as the system back button and leaves this screen.
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

       // Each panel opens its own dialog method. The dialog appears at once, and its image and
       // texts are set later, when the network reply comes back.
       msilver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcustomSilver();
            }
        });
        mgold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcustomgold();
            }
        });
        mplatinum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcustomPlatinum();
            }
        });
        mdiamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcustomStarDiamond();
            }
        });
        mfivestar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcustomFiveStar();
            }
        });
        mbluemoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcustomBlueMoon();
            }
        });
        mred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcustomRedDiamond();
            }
        });
        // A view keeps only its most recent OnClickListener, so the listener set on mcentury
        // further down is the one that runs when this panel is tapped.
        mcentury.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcustomCentury();
            }
        });
        // Crown Diamond reuses the Century dialog. rewardLevel has to be set before
        // dialogcustomCentury runs, because rewardsCentury copies it when it builds the request.
        mcrown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rewardLevel = "Crown Diamond";
                dialogcustomCentury();
            }
        });
        // Sets rewardLevel back to Century Diamond, so a tap here after a Crown tap reads the
        // Century entry and not the level chosen last.
        mcentury.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rewardLevel = "Century Diamond";
                dialogcustomCentury();
            }
        });
        mmillenium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcustomMillenium();
            }
        });
        
    }
//Permanent reward dialogs

    private void dialogcustomSilver() {
        // Loads the shared layout, looks up its views into the fields, and only then calls
        // rewardSSilver, which copies those fields. Called any earlier, it would copy the views of
        // the previous layout, or null on the first tap. The dialog is shown straight away, and
        // the reply fills it in later.
        dialog.setContentView(R.layout.rewardscustomdialogbox);

        imgbox=(ImageView)dialog.findViewById(R.id.imagebox);
        gift=(TextView)dialog.findViewById(R.id.giftpopup);
        bvpoint=(TextView)dialog.findViewById(R.id.bvnopopup);
        rewardinvite=(Button)dialog.findViewById(R.id.rewardinvite);
        closeimg=(ImageView)dialog.findViewById(R.id.close);
        // The close icon only dismisses. The dialog object is kept and reloaded on the next tap.
        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // A tap outside the dialog also dismisses it, as well as the close icon.
        dialog.setCanceledOnTouchOutside(true);
        rewardSSilver();
        // A transparent window background, so only what the layout itself draws is visible around
        // the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

    }

    /**
     * Same steps as the Silver dialog, but filled by rewardsGold from the Gold Star entry.
     */
    private void dialogcustomgold() {
        // Each call replaces the whole content view, so views found by an earlier dialog method no
        // longer belong to what is shown.
        dialog.setContentView(R.layout.rewardscustomdialogbox);

        imgbox=(ImageView)dialog.findViewById(R.id.imagebox);
        gift=(TextView)dialog.findViewById(R.id.giftpopup);
        bvpoint=(TextView)dialog.findViewById(R.id.bvnopopup);
        rewardinvite=(Button)dialog.findViewById(R.id.rewardinvite);
        closeimg=(ImageView)dialog.findViewById(R.id.close);
        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        rewardsGold();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Opens the shared dialog for Platinum Star. The view lookups come before rewardSplatinum,
     * which copies them when it is called.
     */
    private void dialogcustomPlatinum() {
        dialog.setContentView(R.layout.rewardscustomdialogbox);

        imgbox=(ImageView)dialog.findViewById(R.id.imagebox);
        gift=(TextView)dialog.findViewById(R.id.giftpopup);
        bvpoint=(TextView)dialog.findViewById(R.id.bvnopopup);
        rewardinvite=(Button)dialog.findViewById(R.id.rewardinvite);
        closeimg=(ImageView)dialog.findViewById(R.id.close);
        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        rewardSplatinum();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }


    /**
     * Opens the shared dialog for Star Diamond, filled by rewardstarDiamond.
     */
    private void dialogcustomStarDiamond() {
        dialog.setContentView(R.layout.rewardscustomdialogbox);

        imgbox=(ImageView)dialog.findViewById(R.id.imagebox);
        gift=(TextView)dialog.findViewById(R.id.giftpopup);
        bvpoint=(TextView)dialog.findViewById(R.id.bvnopopup);
        rewardinvite=(Button)dialog.findViewById(R.id.rewardinvite);
        closeimg=(ImageView)dialog.findViewById(R.id.close);
        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        rewardstarDiamond();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }


    /**
     * Opens the shared dialog for the level whose result key is Millennium Diamond, filled by
     * rewardsMillenium.
     */
    private void dialogcustomMillenium() {
        dialog.setContentView(R.layout.rewardscustomdialogbox);

        imgbox=(ImageView)dialog.findViewById(R.id.imagebox);
        gift=(TextView)dialog.findViewById(R.id.giftpopup);
        bvpoint=(TextView)dialog.findViewById(R.id.bvnopopup);
        rewardinvite=(Button)dialog.findViewById(R.id.rewardinvite);
        closeimg=(ImageView)dialog.findViewById(R.id.close);
        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        rewardsMillenium();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }


    /**
     * Used by both the Century and the Crown panels. Which entry is shown depends on rewardLevel
     * at the moment rewardsCentury runs.
     */
    private void dialogcustomCentury() {
        dialog.setContentView(R.layout.rewardscustomdialogbox);

        imgbox=(ImageView)dialog.findViewById(R.id.imagebox);
        gift=(TextView)dialog.findViewById(R.id.giftpopup);
        bvpoint=(TextView)dialog.findViewById(R.id.bvnopopup);
        rewardinvite=(Button)dialog.findViewById(R.id.rewardinvite);
        closeimg=(ImageView)dialog.findViewById(R.id.close);
        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        rewardsCentury();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Opens the shared dialog for Red Diamond, filled by rewardsRedDiamond.
     */
    private void dialogcustomRedDiamond() {
        dialog.setContentView(R.layout.rewardscustomdialogbox);

        imgbox=(ImageView)dialog.findViewById(R.id.imagebox);
        gift=(TextView)dialog.findViewById(R.id.giftpopup);
        bvpoint=(TextView)dialog.findViewById(R.id.bvnopopup);
        rewardinvite=(Button)dialog.findViewById(R.id.rewardinvite);
        closeimg=(ImageView)dialog.findViewById(R.id.close);
        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        rewardsRedDiamond();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }


    /**
     * Opens the shared dialog for Blue Moon Diamond, filled by rewardsBlueMoon.
     */
    private void dialogcustomBlueMoon() {
        dialog.setContentView(R.layout.rewardscustomdialogbox);

        imgbox=(ImageView)dialog.findViewById(R.id.imagebox);
        gift=(TextView)dialog.findViewById(R.id.giftpopup);
        bvpoint=(TextView)dialog.findViewById(R.id.bvnopopup);
        rewardinvite=(Button)dialog.findViewById(R.id.rewardinvite);
        closeimg=(ImageView)dialog.findViewById(R.id.close);
        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        rewardsBlueMoon();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Opens the shared dialog for the level keyed 5 Star Diamond, filled by rewardsfiveStar.
     */
    private void dialogcustomFiveStar() {
        dialog.setContentView(R.layout.rewardscustomdialogbox);

        imgbox=(ImageView)dialog.findViewById(R.id.imagebox);
        gift=(TextView)dialog.findViewById(R.id.giftpopup);
        bvpoint=(TextView)dialog.findViewById(R.id.bvnopopup);
        rewardinvite=(Button)dialog.findViewById(R.id.rewardinvite);
        closeimg=(ImageView)dialog.findViewById(R.id.close);
        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        rewardsfiveStar();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }



// Shows the opened gift icon for every reward level the user has reached
    private void rewardSBoxIconsChange() {
        //API Name
        String CandidatesUrl = Urls.Yellowrewards;
        //API Call
        StringRequest postRequest = new StringRequest(Request.Method.POST, CandidatesUrl,
                new Response.Listener<String>() {
                    // Posts to Urls.Yellowrewards. On a reply where data.response is TRUE, it
                    // reads data.result, which is keyed by level name, and swaps each icon whose
                    // value is not the string -1. Volley delivers the reply on the main thread, so
                    // the icons can be set directly here.
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // A reply without a data object, or without a response string inside
                            // it, throws JSONException here, and no icon changes.
                            JSONObject jobj = json.getJSONObject("data");
                            String getresponse = jobj.getString("response");
                            // The match is exact and case-sensitive. Any other response value, for
                            // example true in lower case, leaves every icon as laid out.
                            if (getresponse.equals("TRUE")) {
                                JSONObject justobj = jobj.getJSONObject("result");
                                // The levels are checked in this fixed order, and a missing key
                                // throws. The throw skips every check after it: a result without
                                // Platinum Star still changes the Silver and Gold icons, but none
                                // of the later ones.
                                if (!justobj.getString("Silver Star").equals("-1")) {
                                    mImagesilver.setImageResource(R.drawable.silvergiftfrontt);
                                }
                                if (!justobj.getString("Gold Star").equals("-1")) {
                                    mimagesgold.setImageResource(R.drawable.goldgift);
                                }
                                if (!justobj.getString("Platinum Star").equals("-1")) {
                                    mimagesplatinum.setImageResource(R.drawable.platinumgift);
                                }
                                // From Star Diamond onward, every reached level shows the same
                                // platinumgift drawable on its panel.
                                if (!justobj.getString("Star Diamond").equals("-1")) {
                                    mimagesstardiamond.setImageResource(R.drawable.platinumgift);
                                }
                                if (!justobj.getString("5 Star Diamond").equals("-1")) {
                                    mimagesfivestar.setImageResource(R.drawable.platinumgift);
                                }
                                if (!justobj.getString("Blue Moon Diamond").equals("-1")) {
                                    mimagesbluemon.setImageResource(R.drawable.platinumgift);
                                }
                                if (!justobj.getString("Red Diamond").equals("-1")) {
                                    mimagesreddiamond.setImageResource(R.drawable.platinumgift);
                                }
                                if (!justobj.getString("Century Diamond").equals("-1")) {
                                    mimagescentury.setImageResource(R.drawable.platinumgift);
                                }
                                if (!justobj.getString("Crown Diamond").equals("-1")) {
                                    mimagescrown.setImageResource(R.drawable.platinumgift);
                                }
                                if (!justobj.getString("Millennium Diamond").equals("-1")) {
                                    mimgesmillenium.setImageResource(R.drawable.platinumgift);
                                }

                            }
                        } catch (JSONException e) {
                            // A parse error is only printed to the log. The user sees no message,
                            // and the icons keep whatever was already set.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP failure shows Volley's error message as a short toast,
                        // and the icons stay unchanged.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            // Sent as form fields in the POST body: a key under X-API-KEY and the session user id
            // under log_tabl_id. Volley calls this while it builds the request, after onCreate has
            // set gotsessionuserid.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String api_key = "YOUR_API_KEY";
                params.put("X-API-KEY", api_key);
                Log.d("ses", gotsessionuserid);
                params.put("log_tabl_id", gotsessionuserid);
                return params;
            }
        };
        // Adds the request to the app-wide Volley queue. The call returns at once, and the
        // listeners run when the reply arrives.
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    //Silver Star
    private void rewardSSilver() {
        // Copies the dialog views into final locals when the request is built. The reply then
        // writes into the views of the layout loaded for this tap, even if another dialog method
        // reassigns the fields before the reply arrives.
        final ImageView imgbox = this.imgbox; final TextView gift = this.gift, bvpoint = this.bvpoint;
        //API Name
        String CandidatesUrl = Urls.Yellowrewards;
        //API Call
        StringRequest postRequest = new StringRequest(Request.Method.POST, CandidatesUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The reply has the same shape as in the icon request: data.response
                            // must be TRUE, and data.result holds one entry per level name.
                            JSONObject json = new JSONObject(response);
                            JSONObject jobj = json.getJSONObject("data");
                            String getresponse = jobj.getString("response");
                            if (getresponse.equals("TRUE")) {
                                JSONObject justobj = jobj.getJSONObject("result");
                                // pd is replaced on every TRUE reply, reached or not, so it only
                                // ever holds the values of the last level read.
                                pd = new RewardsData();
                                // A reached level's entry is an object. getString on it returns
                                // its JSON text, which is not -1, and the branch then reads it
                                // with getJSONObject. An entry of -1 goes to the closed-box
                                // branch.
                                if (!justobj.getString("Silver Star").equals("-1")) {
                                    imgbox.setImageResource(R.drawable.silvergift);
                                    JSONObject justobj1 = justobj.getJSONObject("Silver Star");
                                    pd.setBVno(justobj1.getString("bv"));
                                    pd.setGiftItem(justobj1.getString("prize"));
                                    // Example: an entry of {"bv":"2500","prize":"Watch"} shows a
                                    // prize line ending in "a Watch" and the line "You have
                                    // aquired 2500 BV". The run of spaces is part of the text
                                    // shown.
                                    gift.setText("CONGRATULATIONS!!!                                      You Have Awarded a " +justobj1.getString("prize"));
                                    bvpoint.setText("You have aquired " + justobj1.getString("bv") +
                                            " BV");

                                } else {
                                    // Not reached: the closed box and the two apology texts
                                    // replace whatever the layout showed before the reply.
                                    imgbox.setImageResource(R.drawable.rewardclosedbox);
                                    gift.setText("SORRY!!! You have'nt awarded any gifts");
                                    bvpoint.setText("You have'nt reached the required BV. Better luck next time,Thank you");
                                }
                            }
                        } catch (JSONException e) {
                            // A reached entry that lacks bv or prize throws after the image has
                            // already changed, so the dialog shows the gift image with the
                            // layout's own texts.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the toast appears over the open dialog, and the dialog keeps
                        // its layout's default content.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            // The same two form fields as the icon request; only gotsessionuserid can differ
            // between users.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String api_key = "YOUR_API_KEY";
                params.put("X-API-KEY", api_key);
                Log.d("ses", gotsessionuserid);
                params.put("log_tabl_id", gotsessionuserid);
                return params;
            }
        };
        // Runs asynchronously, and dialogcustomSilver shows the dialog right after this returns.
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    //Gold Star

    private void rewardsGold() {
        // Gold Star works like rewardSSilver: it copies the current dialog views and posts the
        // same request, but reads the Gold Star entry and shows golpottal when the level is
        // reached.
        final ImageView imgbox = this.imgbox; final TextView gift = this.gift, bvpoint = this.bvpoint;
        //API Name
        String CandidatesUrl=Urls.Yellowrewards;
        StringRequest postRequest = new StringRequest(Request.Method.POST, CandidatesUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The whole reply is parsed first; a body that is not JSON goes
                            // straight to the catch block.
                            JSONObject json= new JSONObject(response);
                            JSONObject jobj = json.getJSONObject("data");
                            String getresponse = jobj.getString("response");
                            if (getresponse.equals("TRUE")) {
                                JSONObject justobj = jobj.getJSONObject("result");
                                pd = new RewardsData();
                                // Gold Star counts as reached when its value is anything other
                                // than the string -1.
                                if(!justobj.getString("Gold Star").equals("-1")) {
                                    imgbox.setImageResource(R.drawable.golpottal);
                                    JSONObject justobj1 = justobj.getJSONObject("Gold Star");
                                    // A missing bv throws here, after golpottal is already set but
                                    // before either text is written.
                                    Log.d("bvr", justobj1.getString("bv"));
                                    Log.d("giftr", justobj1.getString("prize"));
                                    pd.setBVno(justobj1.getString("bv"));
                                    pd.setGiftItem(justobj1.getString("prize"));
                                    gift.setText("CONGRATULATIONS!!!                                      You Have Awarded a "+justobj1.getString("prize"));
                                    // With a bv of 7000 this reads "You have aquired 7000 BV". The
                                    // bv value is shown as the server sent it, with no number
                                    // formatting.
                                    bvpoint.setText("You have aquired "+justobj1.getString("bv")+" BV");

                                }
                                else
                                {
                                    // Not reached: the closed box and the apology texts.
                                    imgbox.setImageResource(R.drawable.rewardclosedbox);
                                    gift.setText("SORRY!!! You have'nt awarded any gifts");
                                    bvpoint.setText("You have'nt reached the required BV. Better luck next time,Thank you");
                                }
                            }
                        } catch (JSONException e) {
                            // Every JSON error, whether in the envelope or in the Gold Star entry,
                            // ends here and is only logged.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request leaves the dialog with its default content and shows
                        // Volley's message in a toast.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }){
            // The form body of the POST: the key field plus log_tabl_id taken from
            // gotsessionuserid.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String api_key = "YOUR_API_KEY";
                params.put("X-API-KEY", api_key);
                Log.d("ses", gotsessionuserid);
                params.put("log_tabl_id", gotsessionuserid);
                return params;
            }
        };
        // Queued on the shared queue owned by AppController; dialogcustomgold shows the dialog
        // without waiting for the reply.
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    //Platinum Star
    private void rewardSplatinum() {
        // Platinum Star copies the current dialog views, so the reply updates the views that
        // dialogcustomPlatinum just looked up.
        final ImageView imgbox = this.imgbox; final TextView gift = this.gift, bvpoint = this.bvpoint;
        //API Name
        String CandidatesUrl=Urls.Yellowrewards;
        StringRequest postRequest = new StringRequest(Request.Method.POST, CandidatesUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json= new JSONObject(response);
                            JSONObject jobj = json.getJSONObject("data");
                            String getresponse = jobj.getString("response");
                            // Nothing in the dialog changes unless data.response is exactly TRUE.
                            if (getresponse.equals("TRUE")) {
                                JSONObject justobj = jobj.getJSONObject("result");
                                pd = new RewardsData();
                                // Reached when the Platinum Star value is not the string -1; the
                                // value is then read as an object with bv and prize.
                                if(!justobj.getString("Platinum Star").equals("-1")) {
                                    // platinumpottal marks a reached Platinum Star inside the
                                    // dialog, while the panel icon uses platinumgift.
                                    imgbox.setImageResource(R.drawable.platinumpottal);
                                    JSONObject justobj1 = justobj.getJSONObject("Platinum Star");
                                    pd.setBVno(justobj1.getString("bv"));
                                    pd.setGiftItem(justobj1.getString("prize"));
                                    // The prize text is shown exactly as the server's prize field
                                    // gives it.
                                    gift.setText("CONGRATULATIONS!!!                                      You Have Awarded a "+justobj1.getString("prize"));
                                    bvpoint.setText("You have aquired "+justobj1.getString("bv")+" BV");

                                }
                                else
                                {
                                    // The closed box is shown when the Platinum Star entry is -1.
                                    imgbox.setImageResource(R.drawable.rewardclosedbox);
                                    gift.setText("SORRY!!! You have'nt awarded any gifts");
                                    bvpoint.setText("You have'nt reached the required BV. Better luck next time,Thank you");
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged, which can leave the dialog partly
                            // filled.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failure: a toast, and the dialog stays open.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }){
            // The same X-API-KEY and log_tabl_id fields as every other request here.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String api_key = "YOUR_API_KEY";
                params.put("X-API-KEY", api_key);
                Log.d("ses", gotsessionuserid);
                params.put("log_tabl_id", gotsessionuserid);
                return params;
            }
        };
        // The reply arrives after dialogcustomPlatinum has already shown the dialog.
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    //Star Diamond
    private void rewardstarDiamond() {
        // Star Diamond copies the dialog views, posts, and fills them from the Star Diamond entry.
        final ImageView imgbox = this.imgbox; final TextView gift = this.gift, bvpoint = this.bvpoint;
        //API Name
        String CandidatesUrl=Urls.Yellowrewards;
        StringRequest postRequest = new StringRequest(Request.Method.POST, CandidatesUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json= new JSONObject(response);
                            JSONObject jobj = json.getJSONObject("data");
                            String getresponse = jobj.getString("response");
                            // A response other than TRUE leaves the dialog exactly as the layout
                            // defines it.
                            if (getresponse.equals("TRUE")) {
                                JSONObject justobj = jobj.getJSONObject("result");
                                pd = new RewardsData();
                                // The key must match exactly, including the space and capitals. A
                                // missing key throws JSONException before any view is touched.
                                if(!justobj.getString("Star Diamond").equals("-1")) {
                                    // stardiamondpottal is the dialog image for a reached Star
                                    // Diamond.
                                    imgbox.setImageResource(R.drawable.stardiamondpottal);
                                    JSONObject justobj1 = justobj.getJSONObject("Star Diamond");
                                    pd.setBVno(justobj1.getString("bv"));
                                    pd.setGiftItem(justobj1.getString("prize"));
                                    gift.setText("CONGRATULATIONS!!!                                      You Have Awarded a "+justobj1.getString("prize"));
                                    // Shows the bv string taken from the Star Diamond entry.
                                    bvpoint.setText("You have aquired "+justobj1.getString("bv")+" BV");

                                }
                                else
                                {
                                    // The closed box is shown when the Star Diamond value is -1.
                                    imgbox.setImageResource(R.drawable.rewardclosedbox);
                                    gift.setText("SORRY!!! You have'nt awarded any gifts");
                                    bvpoint.setText("You have'nt reached the required BV. Better luck next time,Thank you");
                                }
                            }
                        } catch (JSONException e) {
                            // JSON errors are printed to the log only.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request shows Volley's message in a short toast.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }){
            // The form fields are built when Volley prepares the request body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String api_key = "YOUR_API_KEY";
                params.put("X-API-KEY", api_key);
                Log.d("ses", gotsessionuserid);
                params.put("log_tabl_id", gotsessionuserid);
                return params;
            }
        };
        // The request is queued, and the listener runs later on the main thread.
        AppController.getInstance().addToRequestQueue(postRequest);
    }
    //Five Star Diamond
    private void rewardsfiveStar() {
        // Five Star reads the key 5 Star Diamond, which starts with a digit, using the dialog
        // views copied here.
        final ImageView imgbox = this.imgbox; final TextView gift = this.gift, bvpoint = this.bvpoint;
        //API Name
        String CandidatesUrl=Urls.Yellowrewards;
        StringRequest postRequest = new StringRequest(Request.Method.POST, CandidatesUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json= new JSONObject(response);
                            JSONObject jobj = json.getJSONObject("data");
                            String getresponse = jobj.getString("response");
                            if (getresponse.equals("TRUE")) {
                                JSONObject justobj = jobj.getJSONObject("result");
                                pd = new RewardsData();
                                // Reached when the 5 Star Diamond value is anything other than the
                                // string -1.
                                if(!justobj.getString("5 Star Diamond").equals("-1")) {
                                    // goldgift is the same drawable the Gold Star panel icon shows
                                    // when reached.
                                    imgbox.setImageResource(R.drawable.goldgift);
                                    JSONObject justobj1 = justobj.getJSONObject("5 Star Diamond");
                                    pd.setBVno(justobj1.getString("bv"));
                                    pd.setGiftItem(justobj1.getString("prize"));
                                    gift.setText("CONGRATULATIONS!!!                                      You Have Awarded a "+justobj1.getString("prize"));
                                    // Example: a bv of 12000 shows "You have aquired 12000 BV".
                                    bvpoint.setText("You have aquired "+justobj1.getString("bv")+" BV");

                                }
                                else
                                {
                                    // Not reached: the closed box and the apology texts.
                                    imgbox.setImageResource(R.drawable.rewardclosedbox);
                                    gift.setText("SORRY!!! You have'nt awarded any gifts");
                                    bvpoint.setText("You have'nt reached the required BV. Better luck next time,Thank you");
                                }
                            }
                        } catch (JSONException e) {
                            // Parse failures are only logged.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failure toast; the dialog stays open.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }){
            // The same two form fields as every other request in this class.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String api_key = "YOUR_API_KEY";
                params.put("X-API-KEY", api_key);
                Log.d("ses", gotsessionuserid);
                params.put("log_tabl_id", gotsessionuserid);
                return params;
            }
        };
        // Queued; dialogcustomFiveStar shows the dialog before the reply arrives.
        AppController.getInstance().addToRequestQueue(postRequest);
    }
    //Blue Moon Diamond
    private void rewardsBlueMoon() {
        // Blue Moon copies the dialog views and reads the Blue Moon Diamond entry of the reply.
        final ImageView imgbox = this.imgbox; final TextView gift = this.gift, bvpoint = this.bvpoint;
        //API Name
        String CandidatesUrl=Urls.Yellowrewards;
        StringRequest postRequest = new StringRequest(Request.Method.POST, CandidatesUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json= new JSONObject(response);
                            JSONObject jobj = json.getJSONObject("data");
                            String getresponse = jobj.getString("response");
                            // The envelope check is the same as in the other reward methods.
                            if (getresponse.equals("TRUE")) {
                                JSONObject justobj = jobj.getJSONObject("result");
                                pd = new RewardsData();
                                // Reached when the Blue Moon Diamond value is not the string -1.
                                if(!justobj.getString("Blue Moon Diamond").equals("-1")) {
                                    // bluemoongift is the dialog image for a reached Blue Moon
                                    // Diamond.
                                    imgbox.setImageResource(R.drawable.bluemoongift);
                                    JSONObject justobj1 = justobj.getJSONObject("Blue Moon Diamond");
                                    pd.setBVno(justobj1.getString("bv"));
                                    pd.setGiftItem(justobj1.getString("prize"));
                                    gift.setText("CONGRATULATIONS!!!                                      You Have Awarded a "+justobj1.getString("prize"));
                                    // The bv and prize texts both come from the Blue Moon Diamond
                                    // entry.
                                    bvpoint.setText("You have aquired "+justobj1.getString("bv")+" BV");

                                }
                                else
                                {
                                    // The closed box is shown for an unreached Blue Moon Diamond.
                                    imgbox.setImageResource(R.drawable.rewardclosedbox);
                                    gift.setText("SORRY!!! You have'nt awarded any gifts");
                                    bvpoint.setText("You have'nt reached the required BV. Better luck next time,Thank you");
                                }
                            }
                        } catch (JSONException e) {
                            // Errors are only logged.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Toast on network failure.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }){
            // Form fields: the key and log_tabl_id.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String api_key = "YOUR_API_KEY";
                params.put("X-API-KEY", api_key);
                Log.d("ses", gotsessionuserid);
                params.put("log_tabl_id", gotsessionuserid);
                return params;
            }
        };
        // The reply fills the dialog opened by dialogcustomBlueMoon.
        AppController.getInstance().addToRequestQueue(postRequest);
    }
    //Red Diamond
    private void rewardsRedDiamond() {
        // Red Diamond copies the dialog views and reads the Red Diamond entry.
        final ImageView imgbox = this.imgbox; final TextView gift = this.gift, bvpoint = this.bvpoint;
        //API Name
        String CandidatesUrl=Urls.Yellowrewards;
        StringRequest postRequest = new StringRequest(Request.Method.POST, CandidatesUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json= new JSONObject(response);
                            JSONObject jobj = json.getJSONObject("data");
                            String getresponse = jobj.getString("response");
                            if (getresponse.equals("TRUE")) {
                                JSONObject justobj = jobj.getJSONObject("result");
                                pd = new RewardsData();
                                // Reached when the Red Diamond value is not the string -1.
                                if(!justobj.getString("Red Diamond").equals("-1")) {
                                    // Shares the silvergift drawable with a reached Silver Star.
                                    imgbox.setImageResource(R.drawable.silvergift);
                                    JSONObject justobj1 = justobj.getJSONObject("Red Diamond");
                                    pd.setBVno(justobj1.getString("bv"));
                                    pd.setGiftItem(justobj1.getString("prize"));
                                    gift.setText("CONGRATULATIONS!!!                                      You Have Awarded a "+justobj1.getString("prize"));
                                    // Shows the bv string taken from the Red Diamond entry.
                                    bvpoint.setText("You have aquired "+justobj1.getString("bv")+" BV");

                                }
                                else
                                {
                                    // Closed box for an unreached Red Diamond.
                                    imgbox.setImageResource(R.drawable.rewardclosedbox);
                                    gift.setText("SORRY!!! You have'nt awarded any gifts");
                                    bvpoint.setText("You have'nt reached the required BV. Better luck next time,Thank you");
                                }
                            }
                        } catch (JSONException e) {
                            // JSON errors are only logged.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Toast on network failure.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }){
            // The same form fields as the other requests.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String api_key = "YOUR_API_KEY";
                params.put("X-API-KEY", api_key);
                Log.d("ses", gotsessionuserid);
                params.put("log_tabl_id", gotsessionuserid);
                return params;
            }
        };
        // Queued; dialogcustomRedDiamond shows the dialog right after this returns.
        AppController.getInstance().addToRequestQueue(postRequest);
    }
    //Century Diamond and Crown Diamond
    private void rewardsCentury() {
        // Serves both Century Diamond and Crown Diamond. It copies the dialog views and the
        // selected level name into finals that its listener reads.
        final ImageView imgbox = this.imgbox; final TextView gift = this.gift, bvpoint = this.bvpoint;
        // Copies rewardLevel now, so the reply reads the level that was selected when this request
        // was built. Example: tap Crown, so level is Crown Diamond; tap Century before that reply
        // arrives, and the first reply still reads Crown Diamond while the second reads Century
        // Diamond.
        final String level = rewardLevel;
        //API Name
        String CandidatesUrl=Urls.Yellowrewards;
        StringRequest postRequest = new StringRequest(Request.Method.POST, CandidatesUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json= new JSONObject(response);
                            JSONObject jobj = json.getJSONObject("data");
                            String getresponse = jobj.getString("response");
                            if (getresponse.equals("TRUE")) {
                                JSONObject justobj = jobj.getJSONObject("result");
                                pd = new RewardsData();
                                // level is Century Diamond or Crown Diamond, as set by the click
                                // listeners; a missing key throws before any view changes.
                                if(!justobj.getString(level).equals("-1")) {
                                    // Both levels show the silvergift drawable when reached.
                                    imgbox.setImageResource(R.drawable.silvergift);
                                    // Reads the same key as the check above, so bv and prize come
                                    // from the selected level.
                                    JSONObject justobj1 = justobj.getJSONObject(level);
                                    pd.setBVno(justobj1.getString("bv"));
                                    pd.setGiftItem(justobj1.getString("prize"));
                                    gift.setText("CONGRATULATIONS!!!                                      You Have Awarded a "+justobj1.getString("prize"));
                                    // Example: a Crown Diamond entry with bv 50000 shows "You have
                                    // aquired 50000 BV".
                                    bvpoint.setText("You have aquired "+justobj1.getString("bv")+" BV");

                                }
                                else
                                {
                                    // Closed box for an unreached Century or Crown level.
                                    imgbox.setImageResource(R.drawable.rewardclosedbox);
                                    gift.setText("SORRY!!! You have'nt awarded any gifts");
                                    bvpoint.setText("You have'nt reached the required BV. Better luck next time,Thank you");
                                }
                            }
                        } catch (JSONException e) {
                            // JSON errors are only logged.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Toast on network failure.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }){
            // The same form fields; the chosen level is not sent, and the server returns every
            // level in one reply.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String api_key = "YOUR_API_KEY";
                params.put("X-API-KEY", api_key);
                Log.d("ses", gotsessionuserid);
                params.put("log_tabl_id", gotsessionuserid);
                return params;
            }
        };
        // Queued; dialogcustomCentury shows the dialog before the reply arrives.
        AppController.getInstance().addToRequestQueue(postRequest);
    }
    //Millennium Diamond
    private void rewardsMillenium() {
        // Millennium copies the dialog views and reads the Millennium Diamond entry.
        final ImageView imgbox = this.imgbox; final TextView gift = this.gift, bvpoint = this.bvpoint;
        //API Name
        String CandidatesUrl=Urls.Yellowrewards;
        StringRequest postRequest = new StringRequest(Request.Method.POST, CandidatesUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json= new JSONObject(response);
                            JSONObject jobj = json.getJSONObject("data");
                            String getresponse = jobj.getString("response");
                            if (getresponse.equals("TRUE")) {
                                JSONObject justobj = jobj.getJSONObject("result");
                                pd = new RewardsData();
                                // The key is matched exactly as written here, with the same
                                // spelling rewardSBoxIconsChange uses for this level's panel icon.
                                if(!justobj.getString("Millennium Diamond").equals("-1")) {
                                    // A reached level shows the silvergift drawable, the same one
                                    // used for Silver, Red, Century and Crown.
                                    imgbox.setImageResource(R.drawable.silvergift);
                                    JSONObject justobj1 = justobj.getJSONObject("Millennium Diamond");
                                    pd.setBVno(justobj1.getString("bv"));
                                    pd.setGiftItem(justobj1.getString("prize"));
                                    gift.setText("CONGRATULATIONS!!!                                      You Have Awarded a "+justobj1.getString("prize"));
                                    // Shows the bv string taken from the Millennium Diamond entry.
                                    bvpoint.setText("You have aquired "+justobj1.getString("bv")+" BV");

                                }
                                else
                                {
                                    // Closed box for an unreached Millennium Diamond.
                                    imgbox.setImageResource(R.drawable.rewardclosedbox);
                                    gift.setText("SORRY!!! You have'nt awarded any gifts");
                                    bvpoint.setText("You have'nt reached the required BV. Better luck next time,Thank you");
                                }
                            }
                        } catch (JSONException e) {
                            // JSON errors are only logged.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Toast on network failure.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }){
            // The form body is built from gotsessionuserid, which onCreate sets before any panel
            // can be tapped.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String api_key = "YOUR_API_KEY";
                params.put("X-API-KEY", api_key);
                Log.d("ses", gotsessionuserid);
                params.put("log_tabl_id", gotsessionuserid);
                return params;
            }
        };
        // Queued; the reply fills the dialog that dialogcustomMillenium has already shown.
        AppController.getInstance().addToRequestQueue(postRequest);
    }


}
