/*
 * Shows a two-level binary tree of users rooted at the session user, plus a detail panel for
 * whichever node was last selected. On start it reads the session user id from the local database
 * and posts it to the tree endpoint. The reply draws the top node, the R1 and L1 slots and their
 * four children, and keeps each node's pk_id in a TreeUserdetails field. Tapping a filled slot
 * posts that pk_id to the details endpoint, refills the panel and stores the node's log_tabl_id in
 * commonLogTableId. View downlines then re-requests the tree rooted at that id.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.TreeUserdetails;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state lives in activity fields shared by the listeners. The seven slot records,
 * commonLogTableId and the panel views are read and written by several requests. Whichever reply
 * arrives last decides what the panel shows.
 */
public class TreeView extends AppCompatActivity {

    /**
     * Seven tree slots: the top node, the two first-level slots R1 and L1, and their right and
     * left children. A slot's current drawable also marks it as filled or empty, because every tap
     * handler compares it with the treenonuser resource before sending a request.
     */
    ImageView mtreeTopPicture,mR1,mL1,mR1Right,mR1Left,mL1Right,mL1Left;
    public DbConnect db;
    public SharedPreferences svd;
    public HashMap<String,String> user;
    Toolbar toolbar,mtoolbar;
    Button mrefreshbut,mviewDownlines;
    NestedScrollView nestedScrollView;
    LinearLayout mdownlinesplaceholder;
    ShimmerFrameLayout shimmer_view_container;
    /**
     * Two groups of labels. The mdata* views form one shared detail panel that every details reply
     * overwrites in full. The refId views are the captions under each slot, set only by the two
     * tree requests.
     */
    TextView mdataLeftBV,mdataRightBV,mL1LeftrefId,mtreeL1refId,mdataLeft,mdataRight,mL1RightrefId,mRe1rightrefid,mtreeR1refId,mdataRefId,mR1leftrefId,mdataName,mdatajoinDate,treeRefId,nointernet;
     LinearLayout mnointernet,mtreePlaceholder,mtreeviewLinear,treelinearr;
    /**
     * commonLogTableId holds the log_tabl_id of the user last loaded into the panel, and
     * maketheSelectedpictoTop sends it as the new root. Every slot tap clears it, and only a
     * successful details reply refills it. gotsessionuserid is the root that treeTopViews always
     * sends.
     */
    String statusresult,gotsessionuserid,gotsessionrefid,commonLogTableId,log;
    /**
     * The six slot records and topUserDetails come from the latest tree reply and supply the pk_id
     * that each tap sends. If a later reply marks a slot "-1", its record is not cleared; the
     * slot's treenonuser image is what then blocks the tap. alldetail1 to alldetail7 each keep the
     * last details reply for one kind of tap.
     */
    TreeUserdetails topUserDetails,r1Details,l1Details,r1RightDetails,r1LeftDetails,l1RightDetails,l1LeftDetails,alldetail1,alldetail2,alldetail3,alldetail4,alldetail5,alldetail6,alldetail7;
    /**
     * Created lazily by the first showProgressDialog call and then reused. hideProgressDialog only
     * hides it, and onDestroy dismisses it.
     */
    private ProgressDialog mProgressDialog;
    LinearLayout ll_no_items;
    LottieAnimationView lottieAnimationView;

    /**
     * Binds the views and wires the toolbar and the seven slot taps. It then loads the session
     * user, hides every content container, and finally either starts the first tree request or
     * shows the no-internet container. The listeners must be wired before the request starts, but
     * the request's reply decides every visibility shown afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_view);
        ll_no_items=findViewById(R.id.ll_no_items);
        toolbar=findViewById(R.id.toolbar);
        treelinearr=findViewById(R.id.treelinear);
        mtreePlaceholder=findViewById(R.id.treeplaceholder);
        mnointernet=findViewById(R.id.nointernetplaceholder);
        mtreeviewLinear=findViewById(R.id.treeviewLinear);
        mdownlinesplaceholder=findViewById(R.id.downlinesplaceholder);
        mL1=findViewById(R.id.treeprofilepicL1);
        mrefreshbut=findViewById(R.id.refreshbutt);
        mdataRefId=findViewById(R.id.treetextrefId);
        mdataName=findViewById(R.id.treeNameText);
        mdatajoinDate=findViewById(R.id.treetextJoiningdate);
        mdataLeft=findViewById(R.id.treetextLeft);
        mdataRight=findViewById(R.id.treerighttext);
        mdataLeftBV=findViewById(R.id.treetextLeftBV);
        mdataRightBV=findViewById(R.id.treetextRightBv);
        nointernet=findViewById(R.id.nointernet);
        // The separate nointernet text view is hidden here. The offline state further down shows
        // the mnointernet container instead.
        nointernet.setVisibility(View.GONE);
        mtreeTopPicture=findViewById(R.id.treetoppicture);
        treeRefId=findViewById(R.id.treetoppictureRefid);
        mR1=findViewById(R.id.treeprofilepicR1); //self R1
        mtreeR1refId=findViewById(R.id.treeprofilepicR1refId);
        mL1 =findViewById(R.id.treeprofilepicL1);    //self L1
        mtreeL1refId=findViewById(R.id.treeprofilepicL1refId);
        mR1Right =findViewById(R.id.R1rightpic);                //inside R1 right
        mRe1rightrefid=findViewById(R.id.r1rightrefid);
        mR1Left =findViewById(R.id.R1leftpic);               //inside R1 left
        mR1leftrefId=findViewById(R.id.r1leftrefid);
        mL1Right =findViewById(R.id.mL1rightpic);         //inside L1 right
        mL1RightrefId=findViewById(R.id.ml1rightrefid);
        mL1Left =findViewById(R.id.treenouser);                  //inside L1  left
        lottieAnimationView=findViewById(R.id.tree_anim);
        mL1LeftrefId=findViewById(R.id.l1leftrefId);
        mviewDownlines=findViewById(R.id.viewdownline);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        // The shimmer container is the loading skeleton. It is set to GONE once a tree reply or
        // tree error arrives, and the nested scroll view is made visible only on a parsed "TRUE"
        // reply.
        shimmer_view_container = findViewById(R.id.shimmer_view_container);



        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.leftarrownew);
        getSupportActionBar().setTitle(R.string.str_tree_view);
        toolbar.setTitleTextColor(Color.BLACK);
        // The navigation arrow just runs the normal back action, so the toolbar arrow and the
        // system back button leave the screen the same way.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onBackPressed();
            }
        });


        // The top picture is checked through topUserDetails rather than its drawable. That record
        // stays null until the first tree reply parses, so an earlier tap only shows the "No User"
        // toast.
        mtreeTopPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the id first means that if the details request fails, view downlines
                // sends an empty log_tabl_id instead of the previously selected user's id.
                commonLogTableId="";
                if(topUserDetails != null){
                    treeTopPicBottomdetails();
                }else {
                    Toast.makeText(TreeView.this, "No User", Toast.LENGTH_SHORT).show();
                }


            }
        });

        //first level click


        mL1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonLogTableId="";
                // A slot counts as empty when its drawable came from treenonuser. Drawables loaded
                // from the same resource share one ConstantState, so this reference comparison
                // tells treenonuser apart from treeprofile and treenoprofile without tags. The L1
                // tap then sends l1Details' pk_id.
                if(mL1.getDrawable().getConstantState() != getResources().getDrawable(R.drawable.treenonuser).getConstantState()){
                    L1TreeShowsBottomDetails();    //a user is shown at this position

                }else {

                    Toast.makeText(TreeView.this, "No User", Toast.LENGTH_SHORT).show();
                }
            }
        });


        //click L1 left

        mL1Left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonLogTableId="";
                // Same empty-slot test as L1. The request that follows reads l1LeftDetails, which
                // in this class is filled only in the branch that also gives this slot a
                // treeprofile or treenoprofile image.
                if(mL1Left.getDrawable().getConstantState() != getResources().getDrawable(R.drawable.treenonuser).getConstantState()){
                    L1LeftTreeShowsBottomDetails();

                }else {
                    Toast.makeText(TreeView.this, "No User", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //click L1 Right

        mL1Right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonLogTableId="";
                // Same test for the L1 right child. A passing check means the last tree reply that
                // drew this slot also filled l1RightDetails, whose pk_id the request sends.
                if(mL1Right.getDrawable().getConstantState() != getResources().getDrawable(R.drawable.treenonuser).getConstantState()){
                    L1RightTreeShowsBottomDetails();

                }else{
                    Toast.makeText(TreeView.this, "No User", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mviewDownlines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No slot check is needed here. The id comes from commonLogTableId, which after
                // the first tree load holds the root's own log_tabl_id and after a successful tap
                // holds the tapped user's.
                maketheSelectedpictoTop();
            }
        });





        //R1 click
        mR1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonLogTableId="";
                // The R1 tap uses clickTreePositionShowsBottomDetails, which sends r1Details'
                // pk_id. Both tree requests set r1Details only when R1 is an object.
                if(mR1.getDrawable().getConstantState() != getResources().getDrawable(R.drawable.treenonuser).getConstantState()) {
                    clickTreePositionShowsBottomDetails();//a user is shown at this position

                }else{
                    Toast.makeText(TreeView.this, "No User", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //Right of R1 CLICK
        mR1Right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonLogTableId="";
                // The R1 right child passes only if the last tree reply drew it with a user image.
                // That same branch fills r1RightDetails and re-enables the view.
                if(mR1Right.getDrawable().getConstantState() != getResources().getDrawable(R.drawable.treenonuser).getConstantState()) {
                    R1RightTreeShowsBottomDetails();
                }else{
                    Toast.makeText(TreeView.this, "No User", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //left of R1 click
        mR1Left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonLogTableId="";
                // The R1 left child uses the same drawable test. r1LeftDetails' pk_id is sent once
                // the check passes.
                if(mR1Left.getDrawable().getConstantState() != getResources().getDrawable(R.drawable.treenonuser).getConstantState()) {
                    R1LeftTreeShowsBottomDetails();
                }else{
                    Toast.makeText(TreeView.this, "No User", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //session user from the local database
        db = new DbConnect(getApplicationContext());
        user = new HashMap<>();
        // getUserDetails returns the stored session row as a map. Its uid is the id later posted
        // as log_tabl_id by treeTopViews and by refresh.
        user= db.getUserDetails();
        gotsessionuserid =user.get("uid");
        gotsessionrefid =user.get("refid");
        statusresult =user.get("status");

        // Every content container starts hidden, so nothing shows until treeTopViews' reply picks
        // the tree, the empty-tree placeholder or the no-items view.
        mtreeviewLinear.setVisibility(View.GONE);
        mviewDownlines.setVisibility(View.GONE);
        mdownlinesplaceholder.setVisibility(View.GONE);
        mnointernet.setVisibility(View.GONE);
        mtreePlaceholder.setVisibility(View.GONE);





        //refresh button

        mrefreshbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh re-posts the session user id, so it returns to the session user's own
                // tree even after view downlines moved the root. With no network it also closes
                // any progress dialog a details tap left open, then shows a centered toast.
                if(isNetworkAvailable()){
                    Toast.makeText(TreeView.this, "refreshed", Toast.LENGTH_SHORT).show();
                    treeTopViews();
                }else{
                    hideProgressDialog();
                    showPopupMessage("No network available");
                }
            }
        });



        //calling method

        if (isNetworkAvailable()) {
            treeTopViews();
        }else {
            shimmer_view_container.setVisibility(View.GONE);
            mnointernet.setVisibility(View.VISIBLE);
        }



    }

    /**
     * Requests the tree rooted at the session user and redraws every slot and the panel. The reply
     * must hold data.response equal to "TRUE" (case-sensitive) and data.result with a user object.
     * It must also have the keys R1 and L1, each either the string "-1" for an empty slot or an
     * object. The child keys are read only under a filled parent. Any missing key or wrong type
     * throws JSONException, which stops drawing at that point and shows the no-items view.
     */
    public void treeTopViews(){
        // startShimmer only animates the container. It does not change its visibility.
        shimmer_view_container.startShimmer();

        // Volley delivers both listeners on the main thread, so they update views directly without
        // posting.
        StringRequest RegRequest = new StringRequest(Request.Method.POST, Urls.tree,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject Jobj = new JSONObject(response);
                            JSONObject data = Jobj.getJSONObject("data");

                            // Any other value, for example "true" or "FALSE", skips all drawing
                            // and goes to the toast and no-items branch below.
                            String resp = data.getString("response");
                            if (resp.equals("TRUE")) {
                                //result being an object
                                JSONObject result = data.getJSONObject("result");
                                //topmost user
                                JSONObject topmostUser = result.getJSONObject("user");
                                // If the top user has neither a left nor a right count (both
                                // "-1"), the empty-tree placeholder is shown. Otherwise the tree,
                                // the downlines area and its button become visible. For example,
                                // left "-1" with right "5" shows the tree. The slots below are
                                // filled in both cases.
                                if(topmostUser.getString("left").equalsIgnoreCase("-1")&&topmostUser.getString("right").equalsIgnoreCase("-1")){

                                    mdownlinesplaceholder.setVisibility(View.GONE);
                                    mtreeviewLinear.setVisibility(View.GONE);
                                    mnointernet.setVisibility(View.GONE);
                                    ll_no_items.setVisibility(View.GONE);
                                    mtreePlaceholder.setVisibility(View.VISIBLE);
                                }else {
                                    mnointernet.setVisibility(View.GONE);
                                    mtreePlaceholder.setVisibility(View.GONE);
                                    ll_no_items.setVisibility(View.GONE);
                                    mtreeviewLinear.setVisibility(View.VISIBLE);
                                    treelinearr.setVisibility(View.VISIBLE);
                                    mviewDownlines.setVisibility(View.VISIBLE);
                                    mdownlinesplaceholder.setVisibility(View.VISIBLE);
                                }
                                // A fresh record replaces the previous one on every reply. Its
                                // pk_id is what a top-picture tap sends, and its log_tabl_id seeds
                                // commonLogTableId. As a result, pressing view downlines right
                                // after loading re-requests this same root.
                                topUserDetails = new TreeUserdetails();
                                topUserDetails.setPk_id(topmostUser.getString("pk_id"));
                                topUserDetails.setRef_id(topmostUser.getString("ref_id"));
                                topUserDetails.setStatus(topmostUser.getString("status"));
                                topUserDetails.setVchr_name(topmostUser.getString("vchr_name"));
                                topUserDetails.setJoin_date(topmostUser.getString("join_date"));
                                topUserDetails.setLeft(topmostUser.getString("left"));
                                topUserDetails.setRight(topmostUser.getString("right"));
                                topUserDetails.setLeft_bv(topmostUser.getString("left_bv"));
                                topUserDetails.setRight_bv(topmostUser.getString("right_bv"));
                                topUserDetails.setLog_tabl_id(topmostUser.getString("log_tabl_id"));
                                commonLogTableId=topUserDetails.getLog_tabl_id();

                                mdataRefId.setText(topUserDetails.getRef_id());
                                mdataName.setText(topUserDetails.getVchr_name());
                                mdatajoinDate.setText(topUserDetails.getJoin_date());
                                treeRefId.setText(topUserDetails.getRef_id());
                                // Each panel value uses "-1" as its absent marker and shows a
                                // fixed label instead. For example, right_bv "-1" shows "No Right
                                // BV", while right_bv "1200" shows "1200". The same four checks
                                // repeat in every details reply.
                                if(topUserDetails.getRight_bv().equalsIgnoreCase("-1")){
                                    mdataRightBV.setText("No Right BV");
                                }else
                                    mdataRightBV.setText(topUserDetails.getRight_bv());

                                if(topUserDetails.getLeft_bv().equalsIgnoreCase("-1")){
                                    mdataLeftBV.setText("No Left BV");
                                }else
                                    mdataLeftBV.setText(topUserDetails.getLeft_bv());

                                if(topUserDetails.getRight().equalsIgnoreCase("-1")){
                                    mdataRight.setText("No Right");
                                }else
                                    mdataRight.setText(topUserDetails.getRight());

                                if(topUserDetails.getLeft().equalsIgnoreCase("-1")){
                                    mdataLeft.setText("No Left");
                                }else
                                    mdataLeft.setText(topUserDetails.getLeft());

                                // Status "2" selects the treeprofile image, and any other status
                                // selects treenoprofile. Neither is treenonuser, so a drawn user
                                // always passes the tap test.
                                if(topUserDetails.getStatus().equals("2")){
                                    mtreeTopPicture.setImageResource(R.drawable.treeprofile);}
                                else
                                    mtreeTopPicture.setImageResource(R.drawable.treenoprofile);


                                // getString returns an object value as its JSON text, so one
                                // string comparison separates the "-1" marker from a user object
                                // without a type check.
                                String r1 = result.getString("R1");
                                if(!r1.equals("-1")) {
                                    // Throws JSONException if R1 is neither "-1" nor an object.
                                    // That ends the whole response handler, so the L1 branch is
                                    // not drawn.
                                    JSONObject R1User = result.getJSONObject("R1");
                                    // First-level users keep only status, log_tabl_id, ref_id and
                                    // pk_id. Name, join date and the counts are fetched later by
                                    // the details request when the slot is tapped.
                                    r1Details=new TreeUserdetails();
                                    r1Details.setStatus(R1User.getString("status"));
                                    r1Details.setLog_tabl_id(R1User.getString("log_tabl_id"));
                                    r1Details.setRef_id(R1User.getString("ref_id"));
                                    r1Details.setPk_id(R1User.getString("pk_id"));
                                    mtreeR1refId.setText(r1Details.getRef_id());
                                    if(r1Details.getStatus().equals("2")){
                                        mR1.setImageResource(R.drawable.treeprofile);}
                                    else
                                        mR1.setImageResource(R.drawable.treenoprofile);

                                    //if r1r
                                    String r1r = result.getString("R1R");
                                    // An empty R1 right child is disabled as well as drawn with
                                    // treenonuser, and a disabled ImageView does not run its click
                                    // listener. The filled branch re-enables the view, because the
                                    // same view is reused across replies.
                                    if (r1r.equals("-1")) {
                                        //no user at this position
                                        mR1Right.setEnabled(false);
                                        mR1Right.setImageResource(R.drawable.treenonuser);
                                        mRe1rightrefid.setText("No User");
                                    }else {
                                        mR1Right.setEnabled(true);
                                        JSONObject R1RUser = result.getJSONObject("R1R");

                                        r1RightDetails=new TreeUserdetails();
                                        r1RightDetails.setStatus(R1RUser.getString("status"));
                                        r1RightDetails.setRef_id(R1RUser.getString("ref_id"));
                                        r1RightDetails.setPk_id(R1RUser.getString("pk_id"));
                                            if(r1RightDetails.getStatus().equals("2")) {
                                                mR1Right.setImageResource(R.drawable.treeprofile);
                                            } else
                                                mR1Right.setImageResource(R.drawable.treenoprofile);
                                            mRe1rightrefid.setText(r1RightDetails.getRef_id());

                                        }


                                        //if r1l is available
                                        String r1l = result.getString("R1L");
                                        // The empty R1 left branch here only swaps the image and
                                        // caption. The drawable test in the tap handler is what
                                        // then stops the details request.
                                        if(r1l.equals("-1")){
                                            mR1Left.setImageResource(R.drawable.treenonuser);
                                            mR1leftrefId.setText("No User");
                                        }else{
                                            mR1Left.setEnabled(true);
                                            JSONObject R1LUser = result.getJSONObject("R1L");

                                            r1LeftDetails=new TreeUserdetails();
                                            r1LeftDetails.setStatus(R1LUser.getString("status"));
                                            r1LeftDetails.setRef_id(R1LUser.getString("ref_id"));
                                            r1LeftDetails.setPk_id(R1LUser.getString("pk_id"));
                                                if(r1LeftDetails.getStatus().equals("2")) {
                                                    mR1Left.setImageResource(R.drawable.treeprofile);
                                                } else
                                                    mR1Left.setImageResource(R.drawable.treenoprofile);
                                                mR1leftrefId.setText(r1LeftDetails.getRef_id());

                                            }

                                }else{
                                    //no R1 user, so the whole R1 branch is empty
                                    Log.d("r1","-1");
                                    // With R1 empty, R1R and R1L are never read, so the reply does
                                    // not need to carry them. All three R1 slots get treenonuser,
                                    // so all three taps show "No User".
                                    mR1.setImageResource(R.drawable.treenonuser);
                                    mR1Left.setImageResource(R.drawable.treenonuser);
                                    mR1Right.setImageResource(R.drawable.treenonuser);
                                    mtreeR1refId.setText("No User");
                                    mRe1rightrefid.setText("No User");
                                    mR1leftrefId.setText("No User");
                                }

                                // The L1 side mirrors R1, reading L1R and then L1L. It runs only
                                // if the whole R1 side parsed without an exception.
                                String l1 = result.getString("L1");
                                if(!l1.equals("-1")){
                                    JSONObject L1user = result.getJSONObject("L1");
                                    l1Details=new TreeUserdetails();

                                    l1Details.setStatus(L1user.getString("status"));
                                    l1Details.setRef_id(L1user.getString("ref_id"));
                                    l1Details.setPk_id(L1user.getString("pk_id"));
                                    mtreeL1refId.setText(l1Details.getRef_id());
                                    if(l1Details.getStatus().equals("2")){
                                        mL1.setImageResource(R.drawable.treeprofile);}
                                    else
                                        mL1.setImageResource(R.drawable.treenoprofile);

                                    //inside L1 right
                                    String l1r = result.getString("L1R");
                                    // An empty L1 right child is disabled and drawn with
                                    // treenonuser. A filled one is drawn first and then
                                    // re-enabled, so the view works again after an earlier empty
                                    // reply.
                                    if(l1r.equals("-1")){

                                        mL1Right.setEnabled(false);
                                        mL1Right.setImageResource(R.drawable.treenonuser);
                                        mL1RightrefId.setText("No User");
                                    }else{
                                        JSONObject L1RUser = result.getJSONObject("L1R");
                                        l1RightDetails=new TreeUserdetails();
                                        l1RightDetails.setStatus(L1RUser.getString("status"));
                                        l1RightDetails.setRef_id(L1RUser.getString("ref_id"));
                                        l1RightDetails.setPk_id(L1RUser.getString("pk_id"));
                                        if(l1RightDetails.getStatus().equals("2")) {
                                            mL1Right.setImageResource(R.drawable.treeprofile);
                                        } else
                                            mL1Right.setImageResource(R.drawable.treenoprofile);
                                        Log.d("L1RightrefId",l1RightDetails.getRef_id());
                                        mL1Right.setEnabled(true);
                                        mL1RightrefId.setText(l1RightDetails.getRef_id());

                                    }


                                    //inside L1L
                                    String l1l = result.getString("L1L");
                                    // The L1 left child follows the same rule. An empty slot is
                                    // disabled with a "No User" caption, and a filled one is
                                    // re-enabled and captioned with its ref_id.
                                    if(l1l.equals("-1")){
                                        Log.d("ifl1l","working");

                                        mL1Left.setEnabled(false);
                                        mL1Left.setImageResource(R.drawable.treenonuser);
                                        mL1LeftrefId.setText("No User");
                                    }else{
                                        Log.d("elseL1l","working");

                                        JSONObject L1LUser = result.getJSONObject("L1L");
                                        l1LeftDetails=new TreeUserdetails();
                                        l1LeftDetails.setStatus(L1LUser.getString("status"));
                                        l1LeftDetails.setRef_id(L1LUser.getString("ref_id"));
                                        l1LeftDetails.setPk_id(L1LUser.getString("pk_id"));
                                        if(l1LeftDetails.getStatus().equals("2")) {
                                            mL1Left.setImageResource(R.drawable.treeprofile);
                                        } else
                                            mL1Left.setImageResource(R.drawable.treenoprofile);
                                        Log.d("ASasASr",l1LeftDetails.getRef_id());
                                        mL1Left.setEnabled(true);
                                        mL1LeftrefId.setText(l1LeftDetails.getRef_id());

                                    }

                                }else{
                                   //no L1 user, so the whole L1 branch is empty
                                    mL1.setImageResource(R.drawable.treenonuser);
                                    mL1Left.setImageResource(R.drawable.treenonuser);
                                    mL1Right.setImageResource(R.drawable.treenonuser);
                                    mtreeL1refId.setText("No User");
                                    mL1LeftrefId.setText("No User");
                                    mL1RightrefId.setText("No User");
                                }
                                // The shimmer is stopped and the scroll view shown only after both
                                // sides are drawn. If an exception is thrown midway, the catch
                                // block shows the no-items view and the scroll view is not made
                                // visible by this reply.
                                shimmer_view_container.stopShimmer();
                                shimmer_view_container.setVisibility(View.GONE);
                                nestedScrollView.setVisibility(View.VISIBLE);

                            } else {
                                // For a reply other than "TRUE", only the toast and the no-items
                                // view change. The tree containers keep their previous visibility,
                                // which on the first load is GONE from onCreate.
                                Toast.makeText(TreeView.this, "No User Available", Toast.LENGTH_SHORT).show();
                                shimmer_view_container.stopShimmer();
                                shimmer_view_container.setVisibility(View.GONE);
                                ll_no_items.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            // Any parse failure above lands here, including a body that is not
                            // JSON at all. In that case the screen falls back to the no-items
                            // view.
                            e.printStackTrace();
                            shimmer_view_container.stopShimmer();
                            shimmer_view_container.setVisibility(View.GONE);
                            ll_no_items.setVisibility(View.VISIBLE);

                        }
                    }
                }, new Response.ErrorListener() {
            // A 404 shows the empty-tree placeholder. A timeout, which happens after the 60 s
            // policy below, only shows a retry toast. Any other failure shows the no-items view.
            // In every case the shimmer container is hidden.
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures without an HTTP reply, such as timeouts or no connection, carry a null
                // networkResponse. That is why the status code is read only after both null
                // checks.
                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    mtreePlaceholder.setVisibility(View.VISIBLE);
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(TreeView.this, R.string.msg_please_try_again, Toast.LENGTH_SHORT).show();
                } else {
                   ll_no_items.setVisibility(View.VISIBLE);
                }
                shimmer_view_container.setVisibility(View.GONE);
            }
        }

        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("log_tabl_id", gotsessionuserid);
                return params;
            }
        };
            // Each attempt waits up to 60000 ms, with Volley's default retry count and backoff
            // multiplier. The details requests below keep Volley's own default policy.
            RegRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The app-wide AppController queue sends the request. This method returns at once, and
            // all drawing happens later in the listeners.
            AppController.getInstance().addToRequestQueue(RegRequest);


    }

    /**
     * Loads the top user's full details into the panel by posting topUserDetails' pk_id to the
     * details endpoint. The dialog stays up until parsing finishes, and a reply that is not "TRUE"
     * changes nothing but closes the dialog.
     */
    private void treeTopPicBottomdetails(){
        showProgressDialog();

        StringRequest RegRequest = new StringRequest(Request.Method.POST, Urls.treedetails,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String l1riresponse) {
                        Log.d("responsel1right", l1riresponse);
                        try {
                            JSONObject Jobj = new JSONObject(l1riresponse);
                            JSONObject data = Jobj.getJSONObject("data");

                            String resp = data.getString("response");
                            // The details reply holds one flat user object in data.result, with
                            // pk_id, ref_id, status, vchr_name, join_date, left, right,
                            // log_tabl_id, left_bv and right_bv. Each is read with getString, so a
                            // missing key aborts the whole update.
                            if (resp.equals("TRUE")) {
                                Log.d("loop-", "loop");
                                JSONObject result = data.getJSONObject("result");
                                //result being an object

                                Log.d("jsonobj", result.toString());
                                // This log line already reads vchr_name, so a reply without it
                                // throws before any field is stored and the panel stays unchanged.
                                Log.d("getname", result.getString("vchr_name"));
                                //topmost user
                                alldetail7 = new TreeUserdetails();
                                alldetail7.setPk_id(result.getString("pk_id"));
                                alldetail7.setRef_id(result.getString("ref_id"));
                                alldetail7.setStatus(result.getString("status"));
                                alldetail7.setVchr_name(result.getString("vchr_name"));
                                alldetail7.setJoin_date(result.getString("join_date"));
                                alldetail7.setLeft(result.getString("left"));
                                alldetail7.setRight(result.getString("right"));
                                alldetail7.setLog_tabl_id(result.getString("log_tabl_id"));
                                alldetail7.setLeft_bv(result.getString("left_bv"));
                                alldetail7.setRight_bv(result.getString("right_bv"));

                                // Storing this id makes the top user the root for the next view
                                // downlines, undoing the clear done by the tap.
                                commonLogTableId=alldetail7.getLog_tabl_id();
                                mdataRefId.setText(alldetail7.getRef_id());
                                mdataName.setText(alldetail7.getVchr_name());
                                mdatajoinDate.setText(alldetail7.getJoin_date());
                                if(alldetail7.getRight_bv().equalsIgnoreCase("-1")){
                                    mdataRightBV.setText("No Right BV");
                                }else
                                    mdataRightBV.setText(alldetail7.getRight_bv());

                                if(alldetail7.getLeft_bv().equalsIgnoreCase("-1")){
                                    mdataLeftBV.setText("No Left BV");
                                }else
                                    mdataLeftBV.setText(alldetail7.getLeft_bv());

                                if(alldetail7.getRight().equalsIgnoreCase("-1")){
                                    mdataRight.setText("No Right");
                                }else
                                    mdataRight.setText(alldetail7.getRight());

                                if(alldetail7.getLeft().equalsIgnoreCase("-1")){
                                    mdataLeft.setText("No Left");
                                }else
                                    mdataLeft.setText(alldetail7.getLeft());

                            }
                            // The dialog is closed on both the normal path and in the catch. This
                            // matters because the dialog cannot be cancelled, so a malformed reply
                            // would otherwise block the screen.
                            hideProgressDialog();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideProgressDialog();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("L1Rightr","error");
                hideProgressDialog();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                Log.d("pk_id",topUserDetails.getPk_id());

                params.put("pk_id", topUserDetails.getPk_id());
                Log.d("paramss","pk_id=" + params.get("pk_id"));
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(RegRequest);
    }


    /**
     * Loads the L1 right child's details into the panel using l1RightDetails' pk_id. The dialog
     * closes before parsing starts, so a malformed or non-"TRUE" reply leaves the panel as it was.
     */
    private void L1RightTreeShowsBottomDetails(){
        showProgressDialog();

        StringRequest RegRequest = new StringRequest(Request.Method.POST, Urls.treedetails,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String l1r) {
                        // Hiding the dialog first means it closes even when parsing below throws.
                        hideProgressDialog();
                        Log.d("responsel1right", l1r);
                        try {
                            JSONObject Jobj = new JSONObject(l1r);
                            JSONObject data = Jobj.getJSONObject("data");

                            String resp = data.getString("response");
                            if (resp.equals("TRUE")) {
                                Log.d("loop-", "loop");
                                JSONObject result = data.getJSONObject("result");
                                //result being an object

                                Log.d("jsonobj", result.toString());
                                Log.d("getname", result.getString("vchr_name"));
                                //selected user
                                alldetail6 = new TreeUserdetails();
                                alldetail6.setPk_id(result.getString("pk_id"));
                                alldetail6.setRef_id(result.getString("ref_id"));
                                alldetail6.setStatus(result.getString("status"));
                                alldetail6.setVchr_name(result.getString("vchr_name"));
                                alldetail6.setJoin_date(result.getString("join_date"));
                                alldetail6.setLeft(result.getString("left"));
                                alldetail6.setRight(result.getString("right"));
                                alldetail6.setLog_tabl_id(result.getString("log_tabl_id"));
                                alldetail6.setLeft_bv(result.getString("left_bv"));
                                alldetail6.setRight_bv(result.getString("right_bv"));

                                // The selected L1 right user's log_tabl_id becomes the root that
                                // view downlines will request next.
                                commonLogTableId=alldetail6.getLog_tabl_id();
                                Log.d("seconddatabelow",alldetail6.getPk_id());
                                Log.d("b",alldetail6.getRef_id());
                                Log.d("c",alldetail6.getJoin_date());
                                Log.d("d",alldetail6.getVchr_name());

                                mdataRefId.setText(alldetail6.getRef_id());
                                mdataName.setText(alldetail6.getVchr_name());
                                mdatajoinDate.setText(alldetail6.getJoin_date());
                                if(alldetail6.getRight_bv().equalsIgnoreCase("-1")){
                                    mdataRightBV.setText("No Right BV");
                                }else
                                    mdataRightBV.setText(alldetail6.getRight_bv());

                                if(alldetail6.getLeft_bv().equalsIgnoreCase("-1")){
                                    mdataLeftBV.setText("No Left BV");
                                }else
                                    mdataLeftBV.setText(alldetail6.getLeft_bv());

                                if(alldetail6.getRight().equalsIgnoreCase("-1")){
                                    mdataRight.setText("No Right");
                                }else
                                    mdataRight.setText(alldetail6.getRight());

                                if(alldetail6.getLeft().equalsIgnoreCase("-1")){
                                    mdataLeft.setText("No Left");
                                }else
                                    mdataLeft.setText(alldetail6.getLeft());

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                Log.d("L1Rightr","error");

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                Log.d("pk_id",l1RightDetails.getPk_id());
                params.put("pk_id", l1RightDetails.getPk_id());
                Log.d("paramss","pk_id=" + params.get("pk_id"));
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(RegRequest);

    }

    /**
     * Loads the L1 left child's details using l1LeftDetails' pk_id. Its success path matches the
     * other slot taps. Its error path also shows the server's message.
     */
    private void L1LeftTreeShowsBottomDetails(){
        showProgressDialog();

        StringRequest RegRequest = new StringRequest(Request.Method.POST, Urls.treedetails,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String l1l) {
                        hideProgressDialog();
                        Log.d("L1leftresponse", l1l);
                        try {
                            JSONObject Jobj = new JSONObject(l1l);
                            JSONObject data = Jobj.getJSONObject("data");

                            String resp = data.getString("response");
                            if (resp.equals("TRUE")) {
                                Log.d("loop-", "loop");
                                JSONObject result = data.getJSONObject("result");
                                Log.d("jsonobj", result.toString());
                                Log.d("getname", result.getString("vchr_name"));

                                //selected user
                                alldetail5 = new TreeUserdetails();
                                alldetail5.setPk_id(result.getString("pk_id"));
                                alldetail5.setRef_id(result.getString("ref_id"));
                                alldetail5.setStatus(result.getString("status"));
                                alldetail5.setVchr_name(result.getString("vchr_name"));
                                alldetail5.setJoin_date(result.getString("join_date"));
                                alldetail5.setLeft(result.getString("left"));
                                alldetail5.setRight(result.getString("right"));
                                alldetail5.setLog_tabl_id(result.getString("log_tabl_id"));
                                alldetail5.setLeft_bv(result.getString("left_bv"));
                                alldetail5.setRight_bv(result.getString("right_bv"));
                                // After this, view downlines re-roots the tree at the selected L1
                                // left user.
                                commonLogTableId=alldetail5.getLog_tabl_id();
                                Log.d("seconddatabelow",alldetail5.getPk_id());
                                Log.d("b",alldetail5.getRef_id());
                                Log.d("c",alldetail5.getJoin_date());
                                Log.d("d",alldetail5.getVchr_name());

                                mdataRefId.setText(alldetail5.getRef_id());
                                mdataName.setText(alldetail5.getVchr_name());
                                mdatajoinDate.setText(alldetail5.getJoin_date());

                                if(alldetail5.getRight_bv().equalsIgnoreCase("-1")){
                                    mdataRightBV.setText("No Right BV");
                                }else
                                    mdataRightBV.setText(alldetail5.getRight_bv());

                                if(alldetail5.getLeft_bv().equalsIgnoreCase("-1")){
                                    mdataLeftBV.setText("No Left BV");
                                }else
                                    mdataLeftBV.setText(alldetail5.getLeft_bv());

                                if(alldetail5.getRight().equalsIgnoreCase("-1")){
                                    mdataRight.setText("No Right");
                                }else
                                    mdataRight.setText(alldetail5.getRight());

                                if(alldetail5.getLeft().equalsIgnoreCase("-1")){
                                    mdataLeft.setText("No Left");
                                }else
                                    mdataLeft.setText(alldetail5.getLeft());



                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("L1leftresponse", "error");
                hideProgressDialog();
                try{
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        String errorResponse = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject errorJson=new JSONObject(errorResponse);
                        JSONObject datas = errorJson.getJSONObject("data");
                        String messagee = datas.getString("message");
                        Toast.makeText(TreeView.this, messagee, Toast.LENGTH_LONG).show();
                    }

                }catch(JSONException e){

                }



            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                Log.d("pk_id",l1LeftDetails.getPk_id());
                params.put("pk_id", l1LeftDetails.getPk_id());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(RegRequest);

    }

    /**
     * Loads the R1 left child's details into the panel using r1LeftDetails' pk_id. It follows the
     * same dialog, parsing and server-message error steps as the L1 left tap.
     */
    private void R1LeftTreeShowsBottomDetails(){
        showProgressDialog();

        StringRequest RegRequest = new StringRequest(Request.Method.POST, Urls.treedetails,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String r1ltree) {
                        Log.d("r1Ltree", r1ltree);
                        hideProgressDialog();
                        try {
                            JSONObject Jobj = new JSONObject(r1ltree);
                            JSONObject data = Jobj.getJSONObject("data");

                            String resp = data.getString("response");
                            if (resp.equals("TRUE")) {
                                Log.d("loop-", "loop");
                                JSONObject result = data.getJSONObject("result");
                                Log.d("jsonobj", result.toString());
                                Log.d("getname", result.getString("vchr_name"));

                                //selected user
                                alldetail4 = new TreeUserdetails();
                                alldetail4.setPk_id(result.getString("pk_id"));
                                alldetail4.setRef_id(result.getString("ref_id"));
                                alldetail4.setStatus(result.getString("status"));
                                alldetail4.setVchr_name(result.getString("vchr_name"));
                                alldetail4.setJoin_date(result.getString("join_date"));
                                alldetail4.setLeft(result.getString("left"));
                                alldetail4.setRight(result.getString("right"));
                                alldetail4.setLog_tabl_id(result.getString("log_tabl_id"));
                                alldetail4.setLeft_bv(result.getString("left_bv"));
                                alldetail4.setRight_bv(result.getString("right_bv"));

                                // The selected R1 left user becomes the source of
                                // commonLogTableId, so view downlines moves the root there.
                                commonLogTableId=alldetail4.getLog_tabl_id();
                                mdataRefId.setText(alldetail4.getRef_id());
                                mdataName.setText(alldetail4.getVchr_name());
                                mdatajoinDate.setText(alldetail4.getJoin_date());
                                if(alldetail4.getRight_bv().equalsIgnoreCase("-1")){
                                    mdataRightBV.setText("No Right BV");
                                }else
                                    mdataRightBV.setText(alldetail4.getRight_bv());

                                if(alldetail4.getLeft_bv().equalsIgnoreCase("-1")){
                                    mdataLeftBV.setText("No Left BV");
                                }else
                                    mdataLeftBV.setText(alldetail4.getLeft_bv());

                                if(alldetail4.getRight().equalsIgnoreCase("-1")){
                                    mdataRight.setText("No Right");
                                }else
                                    mdataRight.setText(alldetail4.getRight());

                                if(alldetail4.getLeft().equalsIgnoreCase("-1")){
                                    mdataLeft.setText("No Left");
                                }else
                                    mdataLeft.setText(alldetail4.getLeft());



                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // hide the progress bar
                hideProgressDialog();
                try{
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        String errorResponse = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject errorJson=new JSONObject(errorResponse);
                        JSONObject datas = errorJson.getJSONObject("data");
                        String messagee = datas.getString("message");
                        Toast.makeText(TreeView.this, messagee, Toast.LENGTH_LONG).show();
                    }

                }catch(JSONException e){

                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                Log.d("pk_id",r1LeftDetails.getPk_id());
                params.put("pk_id", r1LeftDetails.getPk_id());
                Log.d("paramstreeod","pk_id=" + params.get("pk_id"));
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(RegRequest);

    }

    /**
     * Loads the R1 right child's details using r1RightDetails' pk_id. Like the other slot taps, it
     * closes the dialog before parsing and shows the server's message on HTTP errors.
     */
    private void R1RightTreeShowsBottomDetails(){
        showProgressDialog();

        StringRequest RegRequest = new StringRequest(Request.Method.POST, Urls.treedetails,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String r1right) {
                        Log.d("R1Righttree", r1right);
                        hideProgressDialog();
                        try {
                            JSONObject Jobj = new JSONObject(r1right);
                            JSONObject data = Jobj.getJSONObject("data");

                            String resp = data.getString("response");
                            if (resp.equals("TRUE")) {
                                Log.d("loop-", "loop");
                                JSONObject result = data.getJSONObject("result");
                                Log.d("jsonobj", result.toString());
                                Log.d("getname", result.getString("vchr_name"));

                                //selected user
                                alldetail3 = new TreeUserdetails();
                                alldetail3.setPk_id(result.getString("pk_id"));
                                alldetail3.setRef_id(result.getString("ref_id"));
                                alldetail3.setStatus(result.getString("status"));
                                alldetail3.setVchr_name(result.getString("vchr_name"));
                                alldetail3.setJoin_date(result.getString("join_date"));
                                alldetail3.setLeft(result.getString("left"));
                                alldetail3.setRight(result.getString("right"));
                                alldetail3.setLog_tabl_id(result.getString("log_tabl_id"));
                                alldetail3.setLeft_bv(result.getString("left_bv"));
                                alldetail3.setRight_bv(result.getString("right_bv"));

                                // The R1 right user's log_tabl_id is stored here. This is what
                                // lets view downlines show that user's own subtree.
                                commonLogTableId=alldetail3.getLog_tabl_id();
                                mdataRefId.setText(alldetail3.getRef_id());
                                mdataName.setText(alldetail3.getVchr_name());
                                mdatajoinDate.setText(alldetail3.getJoin_date());
                                if(alldetail3.getRight_bv().equalsIgnoreCase("-1")){
                                    mdataRightBV.setText("No Right BV");
                                }else
                                    mdataRightBV.setText(alldetail3.getRight_bv());

                                if(alldetail3.getLeft_bv().equalsIgnoreCase("-1")){
                                    mdataLeftBV.setText("No Left BV");
                                }else
                                    mdataLeftBV.setText(alldetail3.getLeft_bv());

                                if(alldetail3.getRight().equalsIgnoreCase("-1")){
                                    mdataRight.setText("No Right");
                                }else
                                    mdataRight.setText(alldetail3.getRight());

                                if(alldetail3.getLeft().equalsIgnoreCase("-1")){
                                    mdataLeft.setText("No Left");
                                }else
                                    mdataLeft.setText(alldetail3.getLeft());



                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("R1Righttree", "errorre");
                hideProgressDialog();
                try{
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        String errorResponse = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject errorJson=new JSONObject(errorResponse);
                        JSONObject datas = errorJson.getJSONObject("data");
                        String messagee = datas.getString("message");
                        Toast.makeText(TreeView.this, messagee, Toast.LENGTH_LONG).show();
                    }

                }catch(JSONException e){

                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                Log.d("pk_id",r1RightDetails.getPk_id());
                params.put("pk_id", r1RightDetails.getPk_id());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(RegRequest);
        //end of clicking the r1 right image in treeview
    }

    /**
     * Loads the L1 user's details using l1Details' pk_id. On failure it first toasts Volley's own
     * error message, then the server's data.message when the error carries a body, so one failure
     * can produce two toasts.
     */
    private void L1TreeShowsBottomDetails(){
        showProgressDialog();
        //api and calling to fetch


        StringRequest RegRequest = new StringRequest(Request.Method.POST, Urls.treedetails,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String l1response) {
                        hideProgressDialog();
                        Log.d("l1response", l1response);
                        try {
                            JSONObject Jobj = new JSONObject(l1response);
                            JSONObject data = Jobj.getJSONObject("data");

                            String resp = data.getString("response");
                            if (resp.equals("TRUE")) {
                                Log.d("loop-", "loop");
                                JSONObject result = data.getJSONObject("result");
                                Log.d("jsonobj", result.toString());
                                Log.d("getname", result.getString("vchr_name"));
                                //selected user
                                alldetail2 = new TreeUserdetails();
                                alldetail2.setPk_id(result.getString("pk_id"));
                                alldetail2.setRef_id(result.getString("ref_id"));
                                alldetail2.setStatus(result.getString("status"));
                                alldetail2.setVchr_name(result.getString("vchr_name"));
                                alldetail2.setJoin_date(result.getString("join_date"));
                                alldetail2.setLeft(result.getString("left"));
                                alldetail2.setRight(result.getString("right"));
                                alldetail2.setLog_tabl_id(result.getString("log_tabl_id"));
                                alldetail2.setLeft_bv(result.getString("left_bv"));
                                alldetail2.setRight_bv(result.getString("right_bv"));

                                // Once the panel holds the L1 user, that user's log_tabl_id is the
                                // next root for view downlines.
                                commonLogTableId=alldetail2.getLog_tabl_id();
                                Log.d("seconddatabelow",alldetail2.getPk_id());
                                Log.d("b",alldetail2.getRef_id());
                                Log.d("c",alldetail2.getJoin_date());
                                Log.d("d",alldetail2.getVchr_name());

                                mdataRefId.setText(alldetail2.getRef_id());
                                mdataName.setText(alldetail2.getVchr_name());
                                mdatajoinDate.setText(alldetail2.getJoin_date());
                                if(alldetail2.getRight_bv().equalsIgnoreCase("-1")){
                                    mdataRightBV.setText("No Right BV");
                                }else
                                    mdataRightBV.setText(alldetail2.getRight_bv());

                                if(alldetail2.getLeft_bv().equalsIgnoreCase("-1")){
                                    mdataLeftBV.setText("No Left BV");
                                }else
                                    mdataLeftBV.setText(alldetail2.getLeft_bv());

                                if(alldetail2.getRight().equalsIgnoreCase("-1")){
                                    mdataRight.setText("No Right");
                                }else
                                    mdataRight.setText(alldetail2.getRight());

                                if(alldetail2.getLeft().equalsIgnoreCase("-1")){
                                    mdataLeft.setText("No Left");
                                }else
                                    mdataLeft.setText(alldetail2.getLeft());

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("l1response", "error");
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                // hide the progress bar
                hideProgressDialog();
                if (error != null) {
                    try {
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            String errorResponse = new String(error.networkResponse.data, StandardCharsets.UTF_8);

                            JSONObject errorJson=new JSONObject(errorResponse);
                            JSONObject datas = errorJson.getJSONObject("data");
                            String messagee = datas.getString("message");
                            Toast.makeText(TreeView.this, messagee, Toast.LENGTH_LONG).show();
                        }

                    }catch(JSONException e) {

                    }
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                // l1Details is filled only when a tree reply had an L1 object. The L1 tap reaches
                // this point only when the slot shows a user image.
                Log.d("L1Treepk_id", String.valueOf(l1Details.getPk_id()));
                params.put("pk_id", l1Details.getPk_id());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(RegRequest);
                         //end of clicking L1 image
    }


    /**
     * Loads the R1 user's details using r1Details' pk_id and writes them to the shared panel.
     * Failures close the dialog and show the server's data.message when the error carries a JSON
     * body.
     */
    private void clickTreePositionShowsBottomDetails(){
        showProgressDialog();
        StringRequest RegRequest = new StringRequest(Request.Method.POST, Urls.treedetails,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String r1) {
                        Log.d("rasada", r1);
                        hideProgressDialog();
                        try {
                            JSONObject Jobj = new JSONObject(r1);
                            JSONObject data = Jobj.getJSONObject("data");

                            String resp = data.getString("response");
                            if (resp.equals("TRUE")) {
                                Log.d("loop-", "loop");
                                JSONObject result = data.getJSONObject("result");
                                Log.d("jsonobj", result.toString());
                                Log.d("getname", result.getString("vchr_name"));

                                //selected user
                                alldetail1 = new TreeUserdetails();
                                alldetail1.setPk_id(result.getString("pk_id"));
                                alldetail1.setRef_id(result.getString("ref_id"));
                                alldetail1.setStatus(result.getString("status"));
                                alldetail1.setVchr_name(result.getString("vchr_name"));
                                alldetail1.setJoin_date(result.getString("join_date"));
                                alldetail1.setLeft(result.getString("left"));
                                alldetail1.setRight(result.getString("right"));
                                alldetail1.setLog_tabl_id(result.getString("log_tabl_id"));
                                alldetail1.setLeft_bv(result.getString("left_bv"));
                                alldetail1.setRight_bv(result.getString("right_bv"));

                                // The selected R1 user's log_tabl_id replaces the cleared id, so
                                // view downlines can now move the root to R1.
                                commonLogTableId=alldetail1.getLog_tabl_id();
                                mdataRefId.setText(alldetail1.getRef_id());
                                mdataName.setText(alldetail1.getVchr_name());
                                mdatajoinDate.setText(alldetail1.getJoin_date());

                                if(alldetail1.getRight_bv().equalsIgnoreCase("-1")){
                                    mdataRightBV.setText("No Right BV");
                                }else
                                    mdataRightBV.setText(alldetail1.getRight_bv());

                                if(alldetail1.getLeft_bv().equalsIgnoreCase("-1")){
                                    mdataLeftBV.setText("No Left BV");
                                }else
                                    mdataLeftBV.setText(alldetail1.getLeft_bv());

                                if(alldetail1.getRight().equalsIgnoreCase("-1")){
                                    mdataRight.setText("No Right");
                                }else
                                    mdataRight.setText(alldetail1.getRight());

                                if(alldetail1.getLeft().equalsIgnoreCase("-1")){
                                    mdataLeft.setText("No Left");
                                }else
                                    mdataLeft.setText(alldetail1.getLeft());

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("rasada", "error");
                // hide the progress bar
                hideProgressDialog();
                try{
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        String errorResponse = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject errorJson=new JSONObject(errorResponse);
                        JSONObject datas = errorJson.getJSONObject("data");
                        String messagee = datas.getString("message");
                        Toast.makeText(TreeView.this, messagee, Toast.LENGTH_LONG).show();
                    }

                }catch(JSONException e){

                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                // r1Details is read at send time. It comes from whichever tree request last found
                // R1 filled.
                Log.d("treePositionShowspk_id", r1Details.getPk_id());
                params.put("pk_id", r1Details.getPk_id());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(RegRequest);
    }

    /**
     * Moves the tree root to the user whose details the panel last loaded. It posts
     * commonLogTableId as log_tabl_id to the same tree endpoint, then redraws the top node, the
     * panel and all six slots using the same "-1" rules as treeTopViews. It changes no
     * placeholder, shimmer or container visibility. It does not update commonLogTableId either, so
     * pressing the button again asks for the same root.
     */
    private void maketheSelectedpictoTop(){
        showProgressDialog();


        StringRequest RegRequest = new StringRequest(Request.Method.POST, Urls.tree,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {hideProgressDialog();
                        Log.d("jgasfdh", response);
                        try {
                            JSONObject Jobj = new JSONObject(response);
                            JSONObject data = Jobj.getJSONObject("data");

                            String resp = data.getString("response");
                            if (resp.equals("TRUE")) {
                                //result being an object
                                JSONObject result = data.getJSONObject("result");
                                //topmost user
                                JSONObject topmostUser = result.getJSONObject("user");
                                // The top record is replaced, so a later top-picture tap loads the
                                // new root's details. Its log_tabl_id is not read here, so
                                // commonLogTableId keeps the id just sent.
                                topUserDetails = new TreeUserdetails();
                                topUserDetails.setPk_id(topmostUser.getString("pk_id"));
                                topUserDetails.setRef_id(topmostUser.getString("ref_id"));
                                topUserDetails.setStatus(topmostUser.getString("status"));
                                topUserDetails.setVchr_name(topmostUser.getString("vchr_name"));
                                topUserDetails.setJoin_date(topmostUser.getString("join_date"));
                                topUserDetails.setLeft(topmostUser.getString("left"));
                                topUserDetails.setRight(topmostUser.getString("right"));
                                topUserDetails.setLeft_bv(topmostUser.getString("left_bv"));
                                topUserDetails.setRight_bv(topmostUser.getString("right_bv"));

                                mdataRefId.setText(topUserDetails.getRef_id());
                                mdataName.setText(topUserDetails.getVchr_name());
                                mdatajoinDate.setText(topUserDetails.getJoin_date());
                                if(topUserDetails.getRight_bv().equalsIgnoreCase("-1")){
                                    mdataRightBV.setText("No Right BV");
                                }else
                                    mdataRightBV.setText(topUserDetails.getRight_bv());

                                if(topUserDetails.getLeft_bv().equalsIgnoreCase("-1")){
                                    mdataLeftBV.setText("No Left BV");
                                }else
                                    mdataLeftBV.setText(topUserDetails.getLeft_bv());

                                if(topUserDetails.getRight().equalsIgnoreCase("-1")){
                                    mdataRight.setText("No Right");
                                }else
                                    mdataRight.setText(topUserDetails.getRight());

                                if(topUserDetails.getLeft().equalsIgnoreCase("-1")){
                                    mdataLeft.setText("No Left");
                                }else
                                    mdataLeft.setText(topUserDetails.getLeft());

                                treeRefId.setText(topUserDetails.getRef_id());

                                if(topUserDetails.getStatus().equals("2")){
                                    mtreeTopPicture.setImageResource(R.drawable.treeprofile);}
                                else
                                    mtreeTopPicture.setImageResource(R.drawable.treenoprofile);

                                Log.d("result", String.valueOf(result.getString("R1")));
                                String r1 = String.valueOf(result.getString("R1"));
                                // The R1 side follows the same rules as in treeTopViews. With R1
                                // filled, R1R and R1L must be either "-1" or objects. With R1
                                // empty, neither child key is read.
                                if(!r1.equals("-1")) {
                                    Log.d("else", "active else");

                                    JSONObject R1User = result.getJSONObject("R1");
                                    r1Details=new TreeUserdetails();
                                    r1Details.setStatus(R1User.getString("status"));
                                    r1Details.setLog_tabl_id(R1User.getString("log_tabl_id"));
                                    r1Details.setRef_id(R1User.getString("ref_id"));
                                    r1Details.setPk_id(R1User.getString("pk_id"));
                                    mtreeR1refId.setText(r1Details.getRef_id());
                                    if(r1Details.getStatus().equals("2")){
                                        mR1.setImageResource(R.drawable.treeprofile);}
                                    else
                                        mR1.setImageResource(R.drawable.treenoprofile);



                                    //if r1r
                                    String r1r = result.getString("R1R");
                                    // This test checks the filled case first, but it gives the
                                    // same outcome as in treeTopViews: a filled child is drawn and
                                    // enabled, and an empty one is disabled with a "No User"
                                    // caption.
                                    if (!r1r.equals("-1")) {
                                        JSONObject R1RUser = result.getJSONObject("R1R");

                                        r1RightDetails=new TreeUserdetails();
                                        r1RightDetails.setStatus(R1RUser.getString("status"));
                                        r1RightDetails.setRef_id(R1RUser.getString("ref_id"));
                                        r1RightDetails.setPk_id(R1RUser.getString("pk_id"));
                                        if(r1RightDetails.getStatus().equals("2")) {
                                            mR1Right.setImageResource(R.drawable.treeprofile);
                                        } else
                                            mR1Right.setImageResource(R.drawable.treenoprofile);
                                        Log.d("r",r1RightDetails.getRef_id());
                                        mR1Right.setEnabled(true);
                                        mRe1rightrefid.setText(r1RightDetails.getRef_id());

                                    }else {
                                        //no user at this position
                                        mR1Right.setEnabled(false);
                                        mR1Right.setImageResource(R.drawable.treenonuser);
                                        mRe1rightrefid.setText("No User");
                                    }



                                    //if r1l is available
                                    String r1l = result.getString("R1L");
                                    // In this method, an empty R1 left child is also disabled, and
                                    // a filled one is enabled before it is drawn.
                                    if(!r1l.equals("-1")){
                                        mR1Left.setEnabled(true);
                                        JSONObject R1LUser = result.getJSONObject("R1L");

                                        r1LeftDetails=new TreeUserdetails();
                                        r1LeftDetails.setStatus(R1LUser.getString("status"));
                                        r1LeftDetails.setRef_id(R1LUser.getString("ref_id"));
                                        r1LeftDetails.setPk_id(R1LUser.getString("pk_id"));
                                        if(r1LeftDetails.getStatus().equals("2")) {
                                            mR1Left.setImageResource(R.drawable.treeprofile);
                                        } else
                                            mR1Left.setImageResource(R.drawable.treenoprofile);
                                        mR1leftrefId.setText(r1LeftDetails.getRef_id());

                                    }else{
                                        Log.d("r1L","elsepart");
                                        mR1Left.setEnabled(false);
                                        mR1Left.setImageResource(R.drawable.treenonuser);
                                        mR1leftrefId.setText("No User");
                                    }

                                }else{
                                    //no R1 user, so the whole R1 branch is empty
                                    Log.d("r1","-1");
                                    mR1.setImageResource(R.drawable.treenonuser);
                                    mR1Left.setImageResource(R.drawable.treenonuser);
                                    mR1Right.setImageResource(R.drawable.treenonuser);
                                    mtreeR1refId.setText("No User");
                                    mRe1rightrefid.setText("No User");
                                    mR1leftrefId.setText("No User");
                                }

                                // The L1 side is drawn only after R1 parsed cleanly. An exception
                                // on the R1 side leaves the L1 slots showing the previous root's
                                // users.
                                String l1 = result.getString("L1");
                                if(!l1.equals("-1")){
                                    JSONObject L1user = result.getJSONObject("L1");
                                    l1Details=new TreeUserdetails();

                                    l1Details.setStatus(L1user.getString("status"));
                                    l1Details.setRef_id(L1user.getString("ref_id"));
                                    l1Details.setPk_id(L1user.getString("pk_id"));
                                    mtreeL1refId.setText(l1Details.getRef_id());
                                    if(l1Details.getStatus().equals("2")){
                                        mL1.setImageResource(R.drawable.treeprofile);}
                                    else
                                        mL1.setImageResource(R.drawable.treenoprofile);

                                    //inside L1 right
                                    String l1r = result.getString("L1R");
                                    if(l1r.equals("-1")){

                                        mL1Right.setEnabled(false);
                                        // The treenonuser resource id is also stored as the view's
                                        // tag here. The tap test still uses the drawable, not the
                                        // tag.
                                        mL1Right.setTag(R.drawable.treenonuser);
                                        mL1Right.setImageResource(R.drawable.treenonuser);
                                        mL1RightrefId.setText("No User");
                                    }else{
                                        JSONObject L1RUser = result.getJSONObject("L1R");
                                        l1RightDetails=new TreeUserdetails();
                                        l1RightDetails.setStatus(L1RUser.getString("status"));
                                        l1RightDetails.setRef_id(L1RUser.getString("ref_id"));
                                        l1RightDetails.setPk_id(L1RUser.getString("pk_id"));
                                        if(l1RightDetails.getStatus().equals("2")) {
                                            mL1Right.setImageResource(R.drawable.treeprofile);
                                        } else
                                            mL1Right.setImageResource(R.drawable.treenoprofile);
                                        Log.d("r",l1RightDetails.getRef_id());
                                        mL1Right.setEnabled(true);
                                        mL1RightrefId.setText(l1RightDetails.getRef_id());

                                    }


                                    //inside L1L
                                    String l1l = result.getString("L1L");
                                    if(l1l.equals("-1")){

                                        mL1Left.setEnabled(false);
                                        mL1Left.setImageResource(R.drawable.treenonuser);
                                        mL1LeftrefId.setText("No User");
                                    }else{
                                        JSONObject L1LUser = result.getJSONObject("L1L");
                                        l1LeftDetails=new TreeUserdetails();
                                        l1LeftDetails.setStatus(L1LUser.getString("status"));
                                        l1LeftDetails.setRef_id(L1LUser.getString("ref_id"));
                                        l1LeftDetails.setPk_id(L1LUser.getString("pk_id"));
                                        if(l1LeftDetails.getStatus().equals("2")) {
                                            mL1Left.setImageResource(R.drawable.treeprofile);
                                        } else
                                            mL1Left.setImageResource(R.drawable.treenoprofile);
                                        Log.d("r",l1LeftDetails.getRef_id());
                                        mL1Left.setEnabled(true);
                                        mL1LeftrefId.setText(l1LeftDetails.getRef_id());

                                    }

                                }else{
                                    //no L1 user, so the whole L1 branch is empty
                                    mL1.setImageResource(R.drawable.treenonuser);
                                    mL1Left.setImageResource(R.drawable.treenonuser);
                                    mL1Right.setImageResource(R.drawable.treenonuser);
                                    mtreeL1refId.setText("No User");
                                    mL1LeftrefId.setText("No User");
                                    mL1RightrefId.setText("No User");
                                }
                            }
                            // Reached after any parsed reply, whether "TRUE" or not. It clears the
                            // log string.
                            log="";


                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // hide the progress bar
                hideProgressDialog();
                // A server error body with data.message is shown as a long toast. Other failures
                // only close the dialog and leave the current tree on screen.
                if (error != null) {
                    try{
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            String errorResponse = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                            JSONObject errorJson=new JSONObject(errorResponse);
                            JSONObject datas = errorJson.getJSONObject("data");
                            String messagee = datas.getString("message");
                            Toast.makeText(TreeView.this, messagee, Toast.LENGTH_LONG).show();
                        }

                    }catch(JSONException e){

                    }
                }


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                // After the first tree load this holds the root's log_tabl_id. A slot tap clears
                // it, and only a successful details reply refills it, so after a failed tap an
                // empty string is sent.
                params.put("log_tabl_id", commonLogTableId);
                Log.d("viewdownlinelogid","log_tabl_id=" + params.get("log_tabl_id"));
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(RegRequest);

    }

    //check for net working
    private boolean isNetworkAvailable() {
        // This only checks that some network is active. It does not check whether that network is
        // connected or can reach the server. Failures from such networks reach the request error
        // listeners instead.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info=cm.getActiveNetworkInfo();
        return (info!=null);
    }

    //progress bar code

    private void showProgressDialog() {
        // The dialog is built once and reused. It cannot be cancelled by back or by outside
        // touches, so the screen stays blocked until a listener calls hideProgressDialog.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Loading");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        // Calling show on a dialog that is already showing is harmless, so overlapping requests
        // share one dialog. The first reply to arrive hides it for all of them.
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // hide keeps the dialog attached for the next show. Only onDestroy dismisses it.
            mProgressDialog.hide();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down, so it does not outlive the
        // window it belongs to.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
    private void showPopupMessage(final String text) {
        // runOnUiThread runs the toast at once when called on the main thread and posts it
        // otherwise, so callers on any thread can use this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
                // Gravity.CENTER with zero x and y offsets asks for the toast in the middle of the
                // screen instead of the default bottom position.
                toast.setGravity(Gravity.CENTER, 0,0);
                toast.show();
            }
        });
    }
}
