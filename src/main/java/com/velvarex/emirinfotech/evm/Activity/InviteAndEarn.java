/*
 * Shows a referral message that contains the user's sponsor id, and lets active users share it
 * through the system share sheet. onCreate reads the session user from DbConnect, builds a
 * one-group expandable list holding the message, and wires the invite button. Sharing depends on
 * the stored status being "active", compared without case; other users only get a toast.
 */
package com.velvarex.emirinfotech.evm.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;

import com.velvarex.emirinfotech.evm.Adapter.ExpandableListAdapter;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InviteAndEarn extends AppCompatActivity {
    private GestureDetectorCompat gestureDetectorCompat;
    ExpandableListView expListView;
    RelativeLayout minvite;
    TextView readterms;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    ExpandableListAdapter listAdapter;
    public DbConnect db;
    public HashMap<String, String> user;
    public SharedPreferences svd;
    /**
     * These are filled from the user record in onCreate. gotsessionrefid is put into both the list
     * text and the shared text as the sponsor id.
     */
    String gotsessionuserid,gotsessionrefid,otpread;
    private String pref_status;
    private String pref_ref_if;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_and_earn);

        minvite=findViewById(R.id.invite);
        expListView = findViewById(R.id.lvExp);
        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        readterms=findViewById(R.id.read);
        readterms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(InviteAndEarn.this, "Terms Coming soon", Toast.LENGTH_SHORT).show();
            }
        });
        db=new DbConnect(getApplicationContext());
        user=new HashMap<String, String>();
        user= db.getUserDetails();
        gotsessionuserid=user.get("uid");
        gotsessionrefid=user.get("refid");
        pref_status = user.get("status");
        Log.d("statuss",pref_status);
        // This must run after gotsessionrefid is read, because the message is built from it. If it
        // ran earlier, string concatenation would print "null" as the id.
        prepareListData();
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
        expListView.setAdapter(listAdapter);
        minvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status check ignores case, so "Active" and "ACTIVE" pass; any other value,
                // including an empty one, shows the toast.
                if (pref_status.equalsIgnoreCase("active")){
                    // This message is built separately from the one in prepareListData, so an edit
                    // to one does not reach the other.
                    shareText("== WELCOME IN EVM==\n" +
                            " Evm is a networking company which created  history in the field of networking\n" +
                            " # Grow your network " +
                            "\nInvite all your friends relatives family members, neighbour \n" +
                            " ====Important====\n" +
                            "Sponsor ID : "+gotsessionrefid+"\n" +
                            "Visit :https://play.google.com/store/apps/details?id=com.velvarex.emirinfotech.evm");

                }
                else {
                    Toast.makeText(getApplicationContext(), "You need to be active first",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * Builds the adapter's data: a single header, ENGLISH, and a child map keyed by that same
     * header text that holds a one-item list with the message. A renamed header needs the same
     * key.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<String, List<String>>();

        listDataHeader.add("ENGLISH");


        List<String> inviteLines = new ArrayList<String>();
        inviteLines.add( "== WELCOME IN EVM==\n" +
                " Evm is an networking company which created history in the field of networking\n" +
                " # Grow your network " +
                "\nInvite all your friends relatives family members, neighbour \n" +
                " ====Important====\n" +
                "Sponsor ID : "+gotsessionrefid+"\n" +
                "Visit :https://play.google.com/store/apps/details?id=com.emirinfotech.evm.capcee");

        listDataChild.put(listDataHeader.get(0), inviteLines);
    }

    /**
     * Sends msg_subject as plain text with a fixed subject through a chooser, so the user picks
     * the target app each time.
     */
    public void shareText(String msg_subject) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,"MLM");
        sendIntent.putExtra(Intent.EXTRA_TEXT,msg_subject);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Choose sharing method"));
    }
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Touches reach the detector only when one is set. It is never assigned in this class, so
        // events go straight to the default handling.
        if (gestureDetectorCompat != null) {
            gestureDetectorCompat.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like back, and returning true marks the event as handled.
        onBackPressed();
        return true;
    }
}
