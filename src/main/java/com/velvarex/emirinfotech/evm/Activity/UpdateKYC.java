/*
 * Hosts the KYC update flow as two tabs, PAN and ID proofs, in a ViewPager, and passes both
 * fragments the "visibility" extra received from the caller. It also loads the stored session's
 * uid and refid into fields.
 */
package com.velvarex.emirinfotech.evm.Activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.velvarex.emirinfotech.evm.Adapter.PageAdapter;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.fragments.PanFragment;
import com.velvarex.emirinfotech.evm.fragments.ProofsFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

public class UpdateKYC extends AppCompatActivity {
    private static final int PICK_IMAGE_REQUEST = 1;
     private Uri filePath;
    ImageView mchoosepan, mchoooseAdar,backarrow;
    EditText mpan, madhar;
    Button mupdate;
     String adhar, pan;
    public DbConnect db;
    public Bitmap bitmap;
    public boolean swap = true;
    String fileName = "";
    String fileName2 = "";
    private static final int STORAGE_PERMISSION_CODE = 123;
    public SharedPreferences svd;
    String gotsessionuserid,gotsessionrefid;
    public HashMap<String, String>user;
    Bundle bundle;
    TabLayout tab;
    PageAdapter pageadptr;
    ViewPager viewpage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proof_verification);
        PanFragment panFragment=new PanFragment();
        ProofsFragment proofsFragment=new ProofsFragment();
        // One Bundle instance is given to both fragments, so they read the same "visibility"
        // value; it is null when the caller sent no such extra.
        bundle =new Bundle();
        tab = (TabLayout) findViewById(R.id.tabs);
        viewpage =  (ViewPager) findViewById(R.id.viewpager);
        backarrow = (ImageView) findViewById(R.id.leftarrownew);
        pageadptr = new PageAdapter(getSupportFragmentManager());


        bundle.putString("visibility",getIntent().getStringExtra("visibility") );
        panFragment.setArguments(bundle);
        proofsFragment.setArguments(bundle);


        // Tabs appear in the order they are added: PAN first, then ID.
        pageadptr.addFragment(panFragment, "1. Pan");
        pageadptr.addFragment(proofsFragment, "2. ID ");
        viewpage.setAdapter(pageadptr);
         // Called after setAdapter so that the tab row is built from the adapter's pages and
         // follows swipes.
         tab.setupWithViewPager(viewpage);
        // The image arrow acts as the Back button.
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The session comes from the local database through the application context; uid and refid
        // are read from the same user-details map.
        db = new DbConnect(getApplicationContext());
        user = new HashMap<String, String>();
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");
        Log.d("sessionke", gotsessionuserid);
        Log.d("refi", gotsessionrefid);


    }

}
