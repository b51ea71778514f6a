/*
 * Collects details for each passenger, one row per passenger, and checks and hands them on to
 * BusConfirmation when the host PassengerDetails screen's continue button is pressed. The
 * passenger list is a static field that the constructor overwrites. Each row's text watchers and
 * gender listener write edits straight into the list entry at that row's adapter position, so the
 * list, not the views, holds the data, and binding copies an entry back into a recycled row. On a
 * passing check the list is saved as JSON in shared preferences before the next screen starts and
 * this one finishes. The context must be a PassengerDetails, because it is cast to reach that
 * screen's error view and continue button.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvarex.emirinfotech.evm.BusBooking.BusConfirmation;
import com.velvarex.emirinfotech.evm.BusBooking.PassengerDetails;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.BookBusSeatinfo;
import com.velvarex.emirinfotech.evm.models.PassengerInfoModal;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BusPassengerdetailsAda  extends RecyclerView.Adapter<BusPassengerdetailsAda.ViewHolder> {
    /**
     * Static, so every adapter and every holder reads and writes the same list; the constructor
     * replaces it, so the most recently built adapter decides which list all of them use.
     */
    public  static  List<PassengerInfoModal> passengerInfoModalListtz ;
    Context con ;
    PassengerInfoModal item ;
    SharedPreferences shredpref , shardprefAda  , travelname ;
    int numberofpassengers ;
    List<BookBusSeatinfo> lowerselectedidpassed   = new ArrayList<BookBusSeatinfo>();
    Float bTicketPrice ;
    /**
     * Set back to true at the start of each continue click and cleared by any incomplete passenger
     * in that click.
     */
    boolean validationsuccess = true ;



    public BusPassengerdetailsAda(List<PassengerInfoModal> itemList, Context con) {

        this.passengerInfoModalListtz = itemList;
        this.con = con ;

    }
    @Override
    public BusPassengerdetailsAda.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(con).inflate(R.layout.single_passengerdetail_bus, parent, false);
        return new BusPassengerdetailsAda.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BusPassengerdetailsAda.ViewHolder holder, int position) {

            // The first row is headed as the main contact; later rows count from one, so position
            // 1 is headed "Passenger 2 Details".
            if(position == 0){
                holder.mHeading.setText("Main passenger contact info");
            }else {
                holder.mHeading.setText("Passenger "+(position+1)+" Details") ;
            }

            // A recycled row still shows the previous passenger, so show this passenger's values.
            PassengerInfoModal passenger = passengerInfoModalListtz.get(position);
            // Setting text here fires this row's watchers, which hide the validation message and
            // write the same text back into the entry at the holder's adapter position.
            holder.mName.setText(passenger.getName());
            holder.mAge.setText(passenger.getAge());
            holder.mpassngrmob.setText(passenger.getMob());
            holder.mpassEmail.setText(passenger.getEmail());
            // Looks for the radio button whose label equals the stored gender; if more than one
            // matched, the last one's id would be kept.
            int genderId = -1;
            for (int i = 0; i < holder.genderGroup.getChildCount(); i++) {
                View child = holder.genderGroup.getChildAt(i);
                if (child instanceof RadioButton && ((RadioButton) child).getText().toString().equals(passenger.getGender())) {
                    genderId = child.getId();
                }
            }
            if (genderId != -1) {
                // Checking the button fires the gender listener, which stores that button's label,
                // the same value, back in the entry.
                holder.genderGroup.check(genderId);
            } else if (holder.genderGroup.getCheckedRadioButtonId() != -1) {
                // With no stored gender but a check left over from an earlier passenger, rdgender
                // is set first because clearCheck fires the listener with -1, which calls setError
                // on rdgender; the next line then removes that "Select Gender" error so the fresh
                // row shows none.
                holder.rdgender = (RadioButton) holder.itemView.findViewById(holder.genderGroup.getCheckedRadioButtonId());
                holder.genderGroup.clearCheck();
                holder.rdgender.setError(null);
            }


    }

    @Override
    public int getItemCount() {
        // One row per entry of the shared static list.
        return this.passengerInfoModalListtz.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView image;
        TextView mHeading ;
        EditText mName, mAge, mpassngrmob, mpassEmail ,mprimary , mPassngrAddress  ;
        RadioGroup genderGroup;
        /**
         * The button the listener last saw checked, or the one set during binding; the listener
         * puts its error on this button when the group is cleared.
         */
        RadioButton rdgender ;
        String genderText ;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mAge = (EditText) itemView.findViewById(R.id.passgrAge);
            this.mName = (EditText) itemView.findViewById(R.id.passgrName);
            this.mpassngrmob = (EditText) itemView.findViewById(R.id.passgrmob);
            this.genderGroup = (RadioGroup) itemView.findViewById(R.id.radiogrpr);
            this.mpassEmail = (EditText) itemView.findViewById(R.id.emailpa);
            this.mHeading = (TextView) itemView.findViewById(R.id.heading) ;

            // A checkedId of -1 means the group was cleared; any other id makes the checked
            // button's label the gender of the entry at this row's adapter position.
            genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == -1) {
                        rdgender.setError("Select Gender");
                        Log.v("onCheck", "Android bug since RadioButton doesn't get unchecked normally!");
                    } else {
                        Log.v("onCheck", "Valid click. By user");
                        int selectedId = genderGroup.getCheckedRadioButtonId();
                        rdgender = (RadioButton) itemView.findViewById(selectedId);
                        passengerInfoModalListtz.get(getAdapterPosition()).setGender(rdgender.getText().toString());
                    }
                }
            });

            // All four watchers follow one pattern: any change hides the activity's validation
            // message, and after the change the field's whole text goes through the matching
            // setter into the entry at this row's adapter position.
            this.mName.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ((PassengerDetails)con).mvalidationError.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    passengerInfoModalListtz.get(getAdapterPosition()).setName(mName.getText().toString());
                }
            });

            this.mAge.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ((PassengerDetails)con).mvalidationError.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    passengerInfoModalListtz.get(getAdapterPosition()).setAge(mAge.getText().toString());
                }
            });

            this.mpassngrmob.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ((PassengerDetails)con).mvalidationError.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    passengerInfoModalListtz.get(getAdapterPosition()).setMob(mpassngrmob.getText().toString());
                }
            });

            this.mpassEmail.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ((PassengerDetails)con).mvalidationError.setVisibility(View.GONE);

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    passengerInfoModalListtz.get(getAdapterPosition()).setEmail(mpassEmail.getText().toString());
                }
            });

         ((PassengerDetails)con).mcontinuee.setOnClickListener(new View.OnClickListener() {
             // Every holder built sets this listener again on the activity's single continue
             // button, replacing the previous one; since each version reads the shared static
             // list, whichever is current checks all passengers.
             @Override
             public void onClick(View view) {
                 // every passenger must be complete for the booking to go on
                 validationsuccess = true;
                 // Fields are checked in the order name, age, mobile, email, gender. For each
                 // passenger the first empty field fails the check and shows the message, and the
                 // loop still goes on over the rest; a passenger with all five filled is only
                 // logged.
                 for (int i = 0; i < passengerInfoModalListtz.size(); i++) {

                     if (passengerInfoModalListtz.get(i).getName().equals("")) {
                         validationsuccess = false;
                         Log.d("gfadsjg", "yutqweu  " + i);
                         ((PassengerDetails) con).mvalidationError.setVisibility(View.VISIBLE);

                     } else if (passengerInfoModalListtz.get(i).getAge().equals("")) {
                         validationsuccess = false;
                         ((PassengerDetails) con).mvalidationError.setVisibility(View.VISIBLE);
                     } else if (passengerInfoModalListtz.get(i).getMob().equals("")) {
                         validationsuccess = false;
                         ((PassengerDetails) con).mvalidationError.setVisibility(View.VISIBLE);
                     } else if (passengerInfoModalListtz.get(i).getEmail().equals("")) {
                         validationsuccess = false;
                         ((PassengerDetails) con).mvalidationError.setVisibility(View.VISIBLE);
                     } else if (passengerInfoModalListtz.get(i).getGender().equals("")) {
                         validationsuccess = false;
                         ((PassengerDetails) con).mvalidationError.setVisibility(View.VISIBLE);
                     } else {
                         Log.d("adhg", passengerInfoModalListtz.get(i).getName());
                         Log.d("adhg", passengerInfoModalListtz.get(i).getAge());
                         Log.d("adhg", passengerInfoModalListtz.get(i).getMob());
                         Log.d("adhg", passengerInfoModalListtz.get(i).getGender());
                         Log.d("adhg", passengerInfoModalListtz.get(i).getEmail());
                         Log.d("adhg", passengerInfoModalListtz.get(i).getPrimary());
                     }

                 }
                 // On success the first passenger is marked primary. The chosen seats are read
                 // back from the "SeatNosData" JSON under "Store SeatInfo", and the ticket price
                 // from "TicketPrice" under "travelname" with "0.0" as the default; in this method
                 // both are only logged.
                 if (validationsuccess == true) {
                     shardprefAda = con.getSharedPreferences("Store SeatInfo", Context.MODE_PRIVATE);
                     travelname = con.getSharedPreferences("travelname", Context.MODE_PRIVATE);
                     passengerInfoModalListtz.get(0).setPrimary("true");
                     Gson gson = new Gson();
                     String json = shardprefAda.getString("SeatNosData", "");
                     // Gson needs this TypeToken to know the list's element type, so entries come
                     // back as BookBusSeatinfo objects.
                     Type type = new TypeToken<List<BookBusSeatinfo>>() {
                     }.getType();
                     lowerselectedidpassed = gson.fromJson(json, type);
                     Log.d("sizeeeeeof", String.valueOf(lowerselectedidpassed.size()));
                     Log.d("sizeeeeeof", shardprefAda.getString("busTripId", "null"));
                     Log.d("sizeeeeeof", "came1");
                     bTicketPrice = Float.valueOf(travelname.getString("TicketPrice", "0.0"));
                     Log.d("busprice", String.valueOf(bTicketPrice));
                     for (int i = 0; i < lowerselectedidpassed.size(); i++) {
                         Log.d("sizeeeeeof", "came2");
                         Log.d("getlocationsn", lowerselectedidpassed.get(i).getSeatNames());
                         Log.d("getlocationsn", "Fare " + lowerselectedidpassed.get(i).getBusFare());
                         Log.d("getlocationsn", "Ladies not" + lowerselectedidpassed.get(i).getLadiesorNot());

                     }

                     // The whole list, with the primary flag just set, is written as JSON under
                     // "passengersdataList". commit writes synchronously, so the data is stored
                     // before the confirmation screen is started and this screen finishes.
                     SharedPreferences.Editor shardEditrr = con.getSharedPreferences("Store all passenger details", Context.MODE_PRIVATE).edit();

                     String json2 = new Gson().toJson(passengerInfoModalListtz);
                     shardEditrr.putString("passengersdataList", json2);
                     shardEditrr.commit();

                     Intent busIntent2 = new Intent(con, BusConfirmation.class);
                     con.startActivity(busIntent2);
                     ((PassengerDetails) con).finish();
                 }else {
                     ((PassengerDetails) con).mvalidationError.setText("Please fill up all field informations");
                 }
             }
         });



        }
    }

}
