/*
 * Draws the upper deck of a bus seat map and lets the user toggle seats on it. onCreateView reads
 * the trip id and the ticket price from the "travelname" preferences and starts an asynchronous
 * Retrofit request. When the response arrives, getseatstr turns the upper-deck seats into a grid
 * of letter codes, rotates the grid, and flattens it into a '/'-separated string that
 * setseatslayout renders as rows of tagged TextViews. Each tap goes to onClick, which adds or
 * removes the seat in the static LowerDeckFragment.lowerselectedIds list, which the lower deck
 * also uses. onClick then recomputes the seat list and total fare on the BusSelectSeat host and
 * saves the selection to preferences. seatdatafromServer keeps the raw seat records so that a
 * tapped name can be matched to its fare and ladies flag.
 */
package com.velvarex.emirinfotech.evm.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velvarex.emirinfotech.evm.BusBooking.BusSelectSeat;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Retrofitsample.RetrofitCall;
import com.velvarex.emirinfotech.evm.Retrofitsample.RetrofitClientService;
import com.velvarex.emirinfotech.evm.models.BookBusSeatinfo;
import com.velvarex.emirinfotech.evm.models.SeatOrderResponse;
import com.velvarex.emirinfotech.evm.models.SeatsItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host activity must be a BusSelectSeat, because onClick casts getActivity() to it to update
 * its seat-number label, fare label and validation message.
 */
public class UpperDeckFragment extends Fragment implements View.OnClickListener {
    /**
     * Last body received from the seat-layout request; it stays null until a non-null response
     * arrives.
     */
    SeatOrderResponse seatOrderResponse;
    LinearLayout layoutSeat;
    Activity activity;
    /**
     * Every seat TextView created by setseatslayout, spacers excluded; it is only appended to here
     * and never cleared.
     */
    List<TextView> seatViewList = new ArrayList<>();
    /**
     * Raw seat records from the server for both decks, filled in the response callback. onClick
     * looks tapped names up here for fare and ladies flag, and until the response arrives every
     * lookup finds nothing.
     */
    List<SeatsItem> seatdatafromServer = new ArrayList<>();
    /**
     * Seat names of the current selection, rebuilt from scratch on every click.
     */
    List<String> namesOnly = new ArrayList<>();
    StringBuilder seatbuilder=new StringBuilder();
    /**
     * Square seat cell size in pixels, because LinearLayout.LayoutParams takes raw pixel sizes;
     * seatGaping is the margin on each side of every cell.
     */
    int seatSize = 50;
    int seatGaping = 8;
    /**
     * A sleeper cell is 80 by 130 pixels when vertical; horizontal sleepers swap the two values to
     * get 130 by 80.
     */
    int sleeperwidth = 80;
    int sleeperheight = 130;
    /**
     * View tags set in setseatslayout and read back in onClick. Values 1 to 3 are seats, 4 to 6
     * horizontal sleepers and 7 to 9 vertical sleepers, each group ordered as available, ladies
     * available, booked.
     */
    int STATUS_AVAILABLE = 1;
    int STATUS_LADIES_AVAILABLE=2;
    int STATUS_BOOKED=3;
    int HS_STATUS_AVAILABLE=4;
    int HS_STATUS_LADIES_AVAILABLE=5;
    int HS_STATUS_BOOKED=6;
    int VS_STATUS_AVAILABLE=7;
    int VS_STATUS_LADIES_AVAILABLE=8;
    int VS_STATUS_BOOKED=9;
    /**
     * Current horizontal row; each '/' in the layout string replaces it with a new row appended to
     * layoutVertical.
     */
    LinearLayout layout = null;
    LinearLayout layoutVertical = null;
    /**
     * busfare is the trip-wide ticket price, used when a selected seat has no fare of its own;
     * rate is the running total of the whole selection.
     */
    float busfare, rate;
    SharedPreferences travelname;
    LinearLayout mpopup;
    String busTripId;
    Dialog mProgressDialog;
    Long busIdToLong;
    /**
     * Most recently created selection entry; onClick overwrites it on every add.
     */
    BookBusSeatinfo pd;


    public UpperDeckFragment() {
        // Required empty public constructor
    }


    /**
     * Builds an empty vertical container inside layoutseat and starts the seat request. The grid
     * itself is drawn later, when the response arrives after this method has returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_upper_deck, container, false);
        // BusId must hold text that Long.parseLong accepts, or the call below throws
        // NumberFormatException before any request is made.
        travelname = getActivity().getSharedPreferences("travelname", Context.MODE_PRIVATE);
        busTripId = travelname.getString("BusId", "");
        layoutSeat = view.findViewById(R.id.layoutseat);
        // getseatstr sets this view's visibility. It is hidden when any zIndex "1" seat exists,
        // and shown when zIndex "0" seats exist without one.
        mpopup=view.findViewById(R.id.popup);
        // Kept so the response callback can build views with it after onCreateView has returned.
        activity = getActivity();
        // Every rendered row goes into this one container, so setseatslayout can clear the deck
        // with a single removeAllViews.
        layoutVertical = new LinearLayout(getActivity());
        LinearLayout.LayoutParams layoutParamsVertical = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutVertical.setOrientation(LinearLayout.VERTICAL);
        layoutVertical.setLayoutParams(layoutParamsVertical);
        // Padding of twice the gap, 16 pixels on each side, frames the whole deck.
        layoutVertical.setPadding(seatGaping * 2, seatGaping * 2, seatGaping * 2, seatGaping * 2);
        // The container is attached before the request starts, so the callback has a parent ready
        // to fill.
        layoutSeat.addView(layoutVertical);
        getseatlayoutstring(Long.parseLong(busTripId));
        // Fallback fare for selected seats whose server record gives no fare. TicketPrice must
        // parse as a float, or Float.valueOf throws NumberFormatException.
        busfare = Float.valueOf(travelname.getString("TicketPrice", ""));
        Log.d("busprice",busfare+"upperdeck");
        return view;
    }

    /**
     * Handles every seat tap. The Integer tag set in setseatslayout picks the branch. Available
     * kinds toggle the seat in the shared selection and swap its background; booked kinds only
     * show a toast. Afterwards the total, the name list and the saved selection are rebuilt from
     * the whole list, which also holds lower-deck picks.
     */
    @Override

    public void onClick(View v) {
        // Only seat views get this listener, so the cast holds. Spacer cells have neither a tag
        // nor a listener and never reach here.
        TextView tv = (TextView) v;

        if ((int) v.getTag() == STATUS_AVAILABLE) {
            // Membership is tested by seat name in the list both decks share, so a second tap on
            // the same seat removes the entry that the first tap added.
            if (findElement(tv.getText().toString(), LowerDeckFragment.lowerselectedIds)==null) {
                pd = new BookBusSeatinfo();
                pd.setSeatNames(tv.getText().toString());
                Log.d("seatdataserver",String.valueOf(seatdatafromServer.size()));
                // The server record is looked up up to three times with the same name. When no
                // record matches, fare and ladies flag stay unset and the total below falls back
                // to busfare.
                if (findElementFromMainList(tv.getText().toString(), seatdatafromServer)!=null) {
                pd.setLadiesorNot(findElementFromMainList(tv.getText().toString(), seatdatafromServer).getLadiesSeat());
                pd.setBusFare(findElementFromMainList(tv.getText().toString(), seatdatafromServer).getFare());
                }
                // Added to LowerDeckFragment's static list, so a seat picked here also counts in
                // the lower deck's totals.
                LowerDeckFragment.lowerselectedIds.add(pd);
                Log.d("agdsjg","Seatname"+pd.getSeatNames());
                Log.d("agdsjg","Fare"+pd.getBusFare());
                Log.d("agdsjg","LadiesorNot"+pd.getLadiesorNot());
                // Selected look. The else branch restores the available look, so the background
                // tracks whether the name is in the list.
                v.setBackgroundResource(R.drawable.ic_seats_selected);
            } else {
                // findElement returns the same entry the membership test found, so remove takes
                // out exactly that object.
                LowerDeckFragment.lowerselectedIds.remove(findElement(tv.getText().toString(), LowerDeckFragment.lowerselectedIds));
                v.setBackgroundResource(R.drawable.ic_seats_book);
            }
        } else if ((int) v.getTag() == STATUS_LADIES_AVAILABLE) {

            // Ladies seat: the same toggle as above, differing only in the backgrounds used.
            if (findElement(tv.getText().toString(), LowerDeckFragment.lowerselectedIds) == null) {
                pd= new BookBusSeatinfo();
                pd.setSeatNames(tv.getText().toString());
                Log.d("seatdataserver",String.valueOf(seatdatafromServer.size()));
                if (findElementFromMainList(tv.getText().toString(), seatdatafromServer)!=null) {
                    pd.setLadiesorNot(findElementFromMainList(tv.getText().toString(), seatdatafromServer).getLadiesSeat());
                    pd.setBusFare(findElementFromMainList(tv.getText().toString(), seatdatafromServer).getFare());
                }
                LowerDeckFragment.lowerselectedIds.add(pd);
                Log.d("agdsjg","Seatname"+pd.getSeatNames());
                Log.d("agdsjg","Fare"+pd.getBusFare());
                Log.d("agdsjg","LadiesorNot"+pd.getLadiesorNot());
                v.setBackgroundResource(R.drawable.ic_seats_selected_ladies);
            } else {
                LowerDeckFragment.lowerselectedIds.remove(findElement(tv.getText().toString(), LowerDeckFragment.lowerselectedIds));
                v.setBackgroundResource(R.drawable.ic_seats_book_ladies);
            }
        } else if ((int) v.getTag() == STATUS_BOOKED) {
            // Booked seats only show a toast. The selection is left unchanged, but the totals
            // below are still recomputed and saved.
            Toast.makeText(getActivity(), "Seat " + tv.getText().toString() + " is Booked", Toast.LENGTH_SHORT).show();
        }
        else if ((int) v.getTag() == HS_STATUS_AVAILABLE) {

            // Horizontal sleeper: the same toggle, using the horizontal sleeper backgrounds.
            if (findElement(tv.getText().toString(), LowerDeckFragment.lowerselectedIds)==null) {
                pd = new BookBusSeatinfo();
                pd.setSeatNames(tv.getText().toString());
                Log.d("seatdataserver",String.valueOf(seatdatafromServer.size()));
                if (findElementFromMainList(tv.getText().toString(), seatdatafromServer)!=null) {
                    pd.setLadiesorNot(findElementFromMainList(tv.getText().toString(), seatdatafromServer).getLadiesSeat());
                    pd.setBusFare(findElementFromMainList(tv.getText().toString(), seatdatafromServer).getFare());
                }
                LowerDeckFragment.lowerselectedIds.add(pd);
                Log.d("agdsjg","Seatname"+pd.getSeatNames());
                Log.d("agdsjg","Fare"+pd.getBusFare());
                Log.d("agdsjg","LadiesorNot"+pd.getLadiesorNot());
                v.setBackgroundResource(R.drawable.horizontal_sleeper_selected);
            } else {
                LowerDeckFragment.lowerselectedIds.remove(findElement(tv.getText().toString(), LowerDeckFragment.lowerselectedIds));
                v.setBackgroundResource(R.drawable.horizontal_sleeper_book);
            }
        } else if ((int) v.getTag() == HS_STATUS_LADIES_AVAILABLE) {

            // Ladies horizontal sleeper, toggled the same way with its own pair of backgrounds.
            if (findElement(tv.getText().toString(), LowerDeckFragment.lowerselectedIds) == null) {
                pd = new BookBusSeatinfo();
                pd.setSeatNames(tv.getText().toString());
                Log.d("seatdataserver",String.valueOf(seatdatafromServer.size()));
                if (findElementFromMainList(tv.getText().toString(), seatdatafromServer)!= null) {
                    pd.setLadiesorNot(findElementFromMainList(tv.getText().toString(), seatdatafromServer).getLadiesSeat());
                    pd.setBusFare(findElementFromMainList(tv.getText().toString(), seatdatafromServer).getFare());
                }
                LowerDeckFragment.lowerselectedIds.add(pd);
                Log.d("agdsjg","Seatname"+pd.getSeatNames());
                Log.d("agdsjg","Fare"+pd.getBusFare());
                Log.d("agdsjg","LadiesorNot"+pd.getLadiesorNot());
                v.setBackgroundResource(R.drawable.horizontal_sleeper_selected_ladies);
            } else {
                LowerDeckFragment.lowerselectedIds.remove(findElement(tv.getText().toString(), LowerDeckFragment.lowerselectedIds));
                v.setBackgroundResource(R.drawable.horizontal_sleeper_book_ladies);
            }
        } else if ((int) v.getTag() == HS_STATUS_BOOKED) {
            // Booked sleepers of either orientation only show a toast, like booked seats.
            Toast.makeText(getActivity(), "Sleeper " + tv.getText().toString() + " is Booked", Toast.LENGTH_SHORT).show();
        }else if ((int) v.getTag() == VS_STATUS_AVAILABLE) {
            // Vertical sleeper: the same toggle, using the vertical sleeper backgrounds.
            if (findElement(tv.getText().toString(), LowerDeckFragment.lowerselectedIds)==null) {
                pd = new BookBusSeatinfo();
                pd.setSeatNames(tv.getText().toString());
                Log.d("seatdataserver",String.valueOf(seatdatafromServer.size()));
                if (findElementFromMainList(tv.getText().toString(), seatdatafromServer)!=null) {
                    pd.setLadiesorNot(findElementFromMainList(tv.getText().toString(), seatdatafromServer).getLadiesSeat());
                    pd.setBusFare(findElementFromMainList(tv.getText().toString(), seatdatafromServer).getFare());
                }
                LowerDeckFragment.lowerselectedIds.add(pd);
                Log.d("agdsjg","Seatname"+pd.getSeatNames());
                Log.d("agdsjg","Fare"+pd.getBusFare());
                Log.d("agdsjg","LadiesorNot"+pd.getLadiesorNot());
                v.setBackgroundResource(R.drawable.vertical_sleeper_selected);
            } else {
                LowerDeckFragment.lowerselectedIds.remove(findElement(tv.getText().toString(), LowerDeckFragment.lowerselectedIds));
                v.setBackgroundResource(R.drawable.vertical_sleeper_book);
            }
        } else if ((int) v.getTag() == VS_STATUS_LADIES_AVAILABLE) {

            // Ladies vertical sleeper, toggled the same way with its own pair of backgrounds.
            if (findElement(tv.getText().toString(), LowerDeckFragment.lowerselectedIds) == null) {
                pd = new BookBusSeatinfo();
                pd.setSeatNames(tv.getText().toString());
                Log.d("seatdataserver",String.valueOf(seatdatafromServer.size()));
                if (findElementFromMainList(tv.getText().toString(), seatdatafromServer)!=null) {
                    pd.setLadiesorNot(findElementFromMainList(tv.getText().toString(), seatdatafromServer).getLadiesSeat());
                    pd.setBusFare(findElementFromMainList(tv.getText().toString(), seatdatafromServer).getFare());
                }
                LowerDeckFragment.lowerselectedIds.add(pd);
                Log.d("agdsjg","Seatname"+pd.getSeatNames());
                Log.d("agdsjg","Fare"+pd.getBusFare());
                Log.d("agdsjg","LadiesorNot"+pd.getLadiesorNot());
                v.setBackgroundResource(R.drawable.vertical_sleeper_selected_ladies);
            } else {
                LowerDeckFragment.lowerselectedIds.remove(findElement(tv.getText().toString(), LowerDeckFragment.lowerselectedIds));
                v.setBackgroundResource(R.drawable.vertical_sleeper_book_ladies);
            }
        } else if ((int) v.getTag() == VS_STATUS_BOOKED) {
            Toast.makeText(getActivity(), "Sleeper " + tv.getText().toString() + " is Booked", Toast.LENGTH_SHORT).show();
        }
        for (int i = 0; i < LowerDeckFragment.lowerselectedIds.size(); i++) {
            Log.e("selectedidsss", String.valueOf(LowerDeckFragment.lowerselectedIds.get(i)));
        }
        // The total is recomputed from zero over the whole shared list rather than adjusted by the
        // tapped seat. Example: entries with fares "450" and null, with busfare 500, give 450 +
        // 500 = 950.
        rate = 0;
        for (int i = 0; i < LowerDeckFragment.lowerselectedIds.size(); i++) {
            String fare = LowerDeckFragment.lowerselectedIds.get(i).getBusFare();
            // A fare string that is not a float makes Float.parseFloat throw
            // NumberFormatException.
            rate += fare != null ? Float.parseFloat(fare) : busfare;
        }
        Log.d("ratee",String.valueOf(rate));
        Gson gson = new Gson();
        // Cleared first so that names from earlier clicks are not repeated.
        namesOnly.clear();
        // An empty selection shows the host's validation message, and any selection hides it.
        if(LowerDeckFragment.lowerselectedIds.size()>0) {
            ((BusSelectSeat)getActivity()).mvalidationErrorr.setVisibility(View.GONE);
          // Names are gathered in selection order, lower-deck picks included.
          for (int i=0;i<LowerDeckFragment.lowerselectedIds.size();i++)
          {
                namesOnly.add(LowerDeckFragment.lowerselectedIds.get(i).getSeatNames());
          }
        }
        else
        {
            ((BusSelectSeat)getActivity()).mvalidationErrorr.setVisibility(View.VISIBLE);
        }
        // Gson writes the names as a JSON array, and the regex strips brackets, parentheses and
        // braces but keeps quotes and commas. Example: names U1 and U2 give ["U1","U2"], and the
        // label shows Seatnos:"U1","U2".
        String jsonStr = gson.toJson(namesOnly);
        Log.d("hfgashd",jsonStr.replaceAll("[\\[\\](){}]", ""));
        ((BusSelectSeat)getActivity()).mseatnos.setText("Seatnos:"+jsonStr.replaceAll("[\\[\\](){}]", ""));
        ((BusSelectSeat)getActivity()).mrate.setText(String.valueOf(rate));
        // Saves the combined selection with the trip id in the "Store SeatInfo" preferences,
        // replacing what an earlier click stored.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Store SeatInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson seatdata = new Gson();
        // Whole BookBusSeatinfo objects are serialized, so each name is stored together with its
        // fare and ladies flag.
        String seatNoInfo = seatdata.toJson(LowerDeckFragment.lowerselectedIds);
        editor.putString("SeatNosData", seatNoInfo);
        editor.putString("busTripId",busTripId);
        // commit writes synchronously, so the stored data matches the screen when this method
        // returns.
        editor.commit();

    }
    /**
     * Fetches the seat layout for one trip id. A null body, which Retrofit gives for non-success
     * HTTP codes, draws nothing and shows no message; a transport failure shows a toast only while
     * the fragment is attached.
     */
    public void getseatlayoutstring(long busId) {
        RetrofitCall retrofitCall = RetrofitClientService.getClient().create(RetrofitCall.class);
        Call<SeatOrderResponse> call_priority1 = retrofitCall.getseatlayout(busId);
        call_priority1.enqueue(new Callback<SeatOrderResponse>() {

            @Override
            public void onResponse(Call<SeatOrderResponse> call_priority1, Response<SeatOrderResponse> response) {
                seatOrderResponse = response.body();
                if (seatOrderResponse != null) {
                    // Records for both decks are kept for onClick's fare lookup, even though only
                    // zIndex "1" seats are drawn here.
                    getseatstr(seatOrderResponse.getSeats());
                    seatdatafromServer.addAll(seatOrderResponse.getSeats());
                }
            }

            @Override
            public void onFailure(Call<SeatOrderResponse> call, Throwable t) {
                // getActivity() is null once the fragment is detached, and the toast is skipped in
                // that case.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Converts server seat records into the layout string and the matching name list that
     * setseatslayout draws. Cells form a grid indexed by row and column. After the upper-deck
     * codes are placed, the grid is rotated so that each output row is one server column, with
     * server rows running from highest to lowest.
     */
    private void getseatstr(List<SeatsItem> seats) {
        List<Integer> rowidlist = new ArrayList<>();
        int getMaxrowId;
        List<Integer> columnid = new ArrayList<>();
        int getmaxcolumnid;
        // The first pass only finds the grid bounds. Seats on both decks count, so lower-deck
        // positions enlarge the grid as blank cells. Row and column must be integer strings, or
        // Integer.parseInt throws NumberFormatException.
        for (int i = 0; i < seats.size(); i++) {
            int row = Integer.parseInt(seats.get(i).getRow());
            int column = Integer.parseInt(seats.get(i).getColumn());
            // Negative positions are skipped here and again in the second pass, so they never
            // index the arrays.
            if (row < 0 || column < 0) {
                continue;
            }
            rowidlist.add(row);
            columnid.add(column);
        }
        // If no seat has a usable position, nothing is drawn and layoutVertical is left as it is.
        if (rowidlist.isEmpty()) {
            return;
        }
        // The empty check above means both lists hold at least one value, which Collections.max
        // needs; it throws NoSuchElementException on an empty list.
        getMaxrowId = Collections.max(rowidlist);
        getmaxcolumnid = Collections.max(columnid);
        Log.e("rowmax", String.valueOf(getMaxrowId));
        Log.e("colomnmax", String.valueOf(getmaxcolumnid));
        // The grid is sized from the largest indices, so a maximum row of 3 gives 4 rows. The
        // transposed arrays swap the two dimensions.
        String[][] resultseatslayout = new String[getMaxrowId + 1][getmaxcolumnid + 1];
        String[][] resultseatslayouttranspose = new String[getmaxcolumnid + 1][getMaxrowId + 1];
        String[][] resultReverseseatslayout = new String[getmaxcolumnid + 1][getMaxrowId + 1];
        // seat names, laid out like the seat codes above
        String[][] resultseatslayoutnames = new String[getMaxrowId + 1][getmaxcolumnid + 1];
        String[][] resultseatslayouttransposenames = new String[getmaxcolumnid + 1][getMaxrowId + 1];
        String[][] resultReverseseatslayoutnames = new String[getmaxcolumnid + 1][getMaxrowId + 1];



        // Every cell starts with the '_' code and a blank name, which setseatslayout renders as an
        // empty spacer.
        for (int i = 0; i < getMaxrowId + 1; i++) {
            for (int j = 0; j < getmaxcolumnid + 1; j++) {
                resultseatslayout[i][j] = "_";
                resultseatslayoutnames[i][j] = " ";
            }
        }
        // Set to true at the first upper-deck seat. From then on, lower-deck seats later in the
        // list no longer make the popup visible.
        boolean hasUpperSeat = false;
        for (int k = 0; k < seats.size(); k++) {
            int kIndex = Integer.parseInt(seats.get(k).getRow());
            int MIndex = Integer.parseInt(seats.get(k).getColumn());
            if (kIndex < 0 || MIndex < 0) {
                continue;
            }
            Log.d("khasgd",seats.get(k).getZIndex());
            // Only zIndex "1" seats get codes. The code letter records the seat's shape, its
            // availability and its ladies flag together.
            if(seats.get(k).getZIndex().equals("1")) {
                hasUpperSeat = true;
                mpopup.setVisibility(View.GONE);
                // Length 1 and width 1 is a single seat, coded A to D. A seat whose availability
                // is neither "true" nor "false", or whose size matches no branch, keeps the '_'
                // code and draws as a gap.
                if (seats.get(k).getLength().equals("1") && seats.get(k).getWidth().equals("1")) {
                    // seat
                    if (seats.get(k).getAvailable().equals("true")) {
                        if (seats.get(k).getLadiesSeat().equals("true")) {
                            resultseatslayout[kIndex][MIndex] = "A";
                            resultseatslayoutnames[kIndex][MIndex] = seats.get(k).getName();
                        } else {
                            resultseatslayout[kIndex][MIndex] = "B";
                            resultseatslayoutnames[kIndex][MIndex] = seats.get(k).getName();
                        }
                    } else if (seats.get(k).getAvailable().equals("false")) {
                        if (seats.get(k).getLadiesSeat().equals("true")) {
                            resultseatslayout[kIndex][MIndex] = "C";
                            resultseatslayoutnames[kIndex][MIndex] = seats.get(k).getName();
                        } else {
                            resultseatslayout[kIndex][MIndex] = "D";
                            resultseatslayoutnames[kIndex][MIndex] = seats.get(k).getName();
                        }
                    }
                    // vertical sleeper
                } else if (seats.get(k).getLength().equals("2") && seats.get(k).getWidth().equals("1")) {
                    // Length 2 by width 1 is drawn as a vertical sleeper: E and F are available, G
                    // and H are booked, with the ladies code first in each pair.
                    if (seats.get(k).getAvailable().equals("true")) {
                        if (seats.get(k).getLadiesSeat().equals("true")) {
                            resultseatslayout[kIndex][MIndex] = "E";
                            resultseatslayoutnames[kIndex][MIndex] = seats.get(k).getName();

                        } else {
                            resultseatslayout[kIndex][MIndex] = "F";
                            resultseatslayoutnames[kIndex][MIndex] = seats.get(k).getName();
                        }
                    } else if (seats.get(k).getAvailable().equals("false")) {
                        if (seats.get(k).getLadiesSeat().equals("true")) {
                            resultseatslayout[kIndex][MIndex] = "G";
                            resultseatslayoutnames[kIndex][MIndex] = seats.get(k).getName();

                        } else {
                            resultseatslayout[kIndex][MIndex] = "H";
                            resultseatslayoutnames[kIndex][MIndex] = seats.get(k).getName();
                        }
                    }
                    // horizontal sleeper
                } else if (seats.get(k).getLength().equals("1") && seats.get(k).getWidth().equals("2")) {
                    if (seats.get(k).getAvailable().equals("true")) {
                        if (seats.get(k).getLadiesSeat().equals("true")) {
                            resultseatslayout[kIndex][MIndex] = "I";
                            resultseatslayoutnames[kIndex][MIndex] = seats.get(k).getName();

                        } else {
                            resultseatslayout[kIndex][MIndex] = "J";
                            resultseatslayoutnames[kIndex][MIndex] = seats.get(k).getName();

                        }
                    } else if (seats.get(k).getAvailable().equals("false")) {
                        if (seats.get(k).getLadiesSeat().equals("true")) {
                            resultseatslayout[kIndex][MIndex] = "K";
                            resultseatslayoutnames[kIndex][MIndex] = seats.get(k).getName();

                        } else {
                            resultseatslayout[kIndex][MIndex] = "L";
                            resultseatslayoutnames[kIndex][MIndex] = seats.get(k).getName();

                        }
                    }
                }
            }
            else if(seats.get(k).getZIndex().equals("0")) {
                if (!hasUpperSeat) {
                    mpopup.setVisibility(View.VISIBLE);
                }
            }
            else {
                // A zIndex other than "0" or "1" gets no code and only a toast.
                Toast.makeText(activity, "else case", Toast.LENGTH_SHORT).show();
            }
        }
        // transpose rows and columns
        for (int g = 0; g < getMaxrowId + 1; g++) {
            for (int h = 0; h < getmaxcolumnid + 1; h++) {
                // Transpose: cell (g, h) moves to (h, g), so each server column becomes one row of
                // the new grid.
                resultseatslayouttranspose[h][g]=resultseatslayout[g][h];
                resultseatslayouttransposenames[h][g]=resultseatslayoutnames[g][h];
            }
        }
        // reverse each transposed row
        for (int p = 0; p < getmaxcolumnid + 1; p++) {
            // The reversal maps index r to maxRow minus r. Example: with a maximum row of 2, the
            // seat at row 0, column 1 goes to transposed [1][0] and then to reversed [1][2], the
            // last cell of the second output row.
            int q = getMaxrowId;
            for (int r = getMaxrowId; r >= 0; r--) {
                resultReverseseatslayout[p][q - r] = resultseatslayouttranspose[p][r];
                resultReverseseatslayoutnames[p][q - r] = resultseatslayouttransposenames[p][r];
            }
        }
        // Flattens the grid row by row and ends every row with '/'. The name list gets a blank at
        // its start and after each row, so that entry i matches character i of the string once
        // setseatslayout puts a '/' in front. Example: a 2 by 2 grid gives "ab/cd/" and names
        // [blank, a, b, blank, c, d, blank], seven entries for the seven characters of "/ab/cd/".
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilder1 = new StringBuilder();
      List<String> resultseatnames=new ArrayList<>();
      resultseatnames.add(" ");
        for (int v = 0; v < getmaxcolumnid + 1; v++) {
            for (int b = 0; b < getMaxrowId + 1; b++) {
                stringBuilder.append(resultReverseseatslayout[v][b]);
                resultseatnames.add(resultReverseseatslayoutnames[v][b]);
            }
            stringBuilder.append("/");
            resultseatnames.add(" ");
        }
        String seatstring = stringBuilder.toString();
        Log.e("seatstring", seatstring);
        setseatslayout(seatstring, resultseatnames);
    }

    /**
     * Renders the layout string. Each '/' opens a new horizontal row, and each code letter adds
     * one TextView sized, coloured and tagged for its kind. The name for the character at a
     * position comes from resultseatnames at the same index, which getseatstr pads so the two line
     * up.
     */
    private void setseatslayout(String seatstring,List<String> resultseatnames) {

        Log.e("seatstringseats", seatstring);
         // The leading '/' creates the first row before any seat, so layout is never null when a
         // seat is added. The trailing '/' of the input leaves one empty row at the end.
         String seatlayoutt = "/" + seatstring;
        // Removes the rows of any earlier render of this container; seatViewList is not cleared
        // with them.
        layoutVertical.removeAllViews();

            for (int position = 0; position < seatlayoutt.length(); position++) {
                if (seatlayoutt.charAt(position) == '/') {
                    layout = new LinearLayout(activity);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layoutVertical.addView(layout);
                } else if (seatlayoutt.charAt(position) == 'A') {
                    // A: available ladies seat, square cell, tagged STATUS_LADIES_AVAILABLE.
                    String seatnames=resultseatnames.get(position);
                    TextView stv = new TextView(activity);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            seatSize, seatSize);
                    layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                    stv.setLayoutParams(layoutParams);
                    // Bottom padding of twice the gap shifts the centred name upward inside the
                    // cell.
                    stv.setPadding(0, 0, 0, seatGaping * 2);
                    stv.setGravity(Gravity.CENTER);
                    stv.setBackgroundResource(R.drawable.ic_seats_book_ladies);
                    stv.setText(seatnames);
                    stv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    stv.setTextColor(Color.BLACK);
                    //available and ladies
                    stv.setTag(STATUS_LADIES_AVAILABLE);
                    layout.addView(stv);
                    seatViewList.add(stv);
                    stv.setOnClickListener(this);
                } else if (seatlayoutt.charAt(position) == 'B') {

                    // B: available seat, tagged STATUS_AVAILABLE.
                    String seatnames=resultseatnames.get(position);

                    TextView tv = new TextView(activity);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            seatSize, seatSize);
                    layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                    tv.setLayoutParams(layoutParams);
                    tv.setPadding(0, 0, 0, seatGaping * 2);
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.ic_seats_book);
                    tv.setText(seatnames);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    tv.setTextColor(Color.BLACK);
                    //available
                    tv.setTag(STATUS_AVAILABLE);
                    layout.addView(tv);
                    seatViewList.add(tv);
                    tv.setOnClickListener(this);

                } else if (seatlayoutt.charAt(position) == 'C') {
                    // C: booked ladies seat with white text. It still gets the listener, so a tap
                    // shows the booked toast.
                    String seatnames=resultseatnames.get(position);

                        TextView stv = new TextView(activity);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                seatSize, seatSize);
                        layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                        stv.setLayoutParams(layoutParams);
                        stv.setPadding(0, 0, 0, seatGaping * 2);
                        stv.setGravity(Gravity.CENTER);
                        stv.setBackgroundResource(R.drawable.ic_seats_booked_ladies);
                        stv.setText(seatnames);
                        stv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        stv.setTextColor(Color.WHITE);
                        //booked and ladies
                        stv.setTag(STATUS_BOOKED);
                        layout.addView(stv);
                        seatViewList.add(stv);
                    stv.setOnClickListener(this);
                }


                else if (seatlayoutt.charAt(position) == 'D') {
                    // D: booked seat with the same tag as C, so onClick treats both alike.
                    String seatnames=resultseatnames.get(position);

                    TextView tv = new TextView(activity);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            seatSize, seatSize);
                    layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                    tv.setLayoutParams(layoutParams);
                    tv.setPadding(0, 0, 0, seatGaping * 2);
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.ic_seats_booked);
                    tv.setTextColor(Color.WHITE);
                    tv.setTag(STATUS_BOOKED);
                    tv.setText(seatnames);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    layout.addView(tv);
                    seatViewList.add(tv);
                    tv.setOnClickListener(this);}

                else if (seatlayoutt.charAt(position) == 'E') {
                    // E: available ladies vertical sleeper, sleeperwidth wide and sleeperheight
                    // tall.
                    String seatnames=resultseatnames.get(position);

                    TextView tv = new TextView(activity);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            sleeperwidth, sleeperheight);
                    layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                    tv.setLayoutParams(layoutParams);
                    tv.setPadding(0, 0, 0, seatGaping * 2);
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.vertical_sleeper_book_ladies);
                    tv.setText(seatnames);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    tv.setTextColor(Color.BLACK);
                    //available and ladies
                    tv.setTag(VS_STATUS_LADIES_AVAILABLE);
                    layout.addView(tv);
                    seatViewList.add(tv);
                    tv.setOnClickListener(this);
                }

                else if (seatlayoutt.charAt(position) == 'F') {
                    // F: available vertical sleeper, with the same size as E.
                    String seatnames=resultseatnames.get(position);

                        TextView tv = new TextView(activity);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                sleeperwidth, sleeperheight);
                        layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                        tv.setLayoutParams(layoutParams);
                        tv.setPadding(0, 0, 0, seatGaping * 2);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.vertical_sleeper_book);
                        tv.setText(seatnames);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        tv.setTextColor(Color.BLACK);
                        //available
                        tv.setTag(VS_STATUS_AVAILABLE);
                        layout.addView(tv);
                        seatViewList.add(tv);
                        tv.setOnClickListener(this);
                }

                else if (seatlayoutt.charAt(position) == 'G') {
                    // G and H share VS_STATUS_BOOKED; only their drawables differ.
                    String seatnames=resultseatnames.get(position);

                        TextView tv = new TextView(activity);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                sleeperwidth, sleeperheight);
                        layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                        tv.setLayoutParams(layoutParams);
                        tv.setPadding(0, 0, 0, seatGaping * 2);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.vertical_sleeper_booked_ladies);
                        tv.setText(seatnames);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        tv.setTextColor(Color.BLACK);
                        //booked and ladies
                        tv.setTag(VS_STATUS_BOOKED);
                        layout.addView(tv);
                        seatViewList.add(tv);

                    tv.setOnClickListener(this);
                }

                else if (seatlayoutt.charAt(position) == 'H') {
                    String seatnames=resultseatnames.get(position);

                        TextView tv = new TextView(activity);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                sleeperwidth, sleeperheight);
                        layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                        tv.setLayoutParams(layoutParams);
                        tv.setPadding(0, 0, 0, seatGaping * 2);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.vertical_sleeper_booked);
                        tv.setTextColor(Color.BLACK);
                        tv.setTag(VS_STATUS_BOOKED);
                        tv.setText(seatnames);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        layout.addView(tv);
                        seatViewList.add(tv);
                        tv.setOnClickListener(this);
                    }


                else if (seatlayoutt.charAt(position) == 'I') {
                    String seatnames=resultseatnames.get(position);

                    TextView tv = new TextView(activity);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            sleeperheight, sleeperwidth);
                    layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                    tv.setLayoutParams(layoutParams);
                    tv.setPadding(0, 0, 0, seatGaping * 2);
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.horizontal_sleeper_book_ladies);
                    tv.setText(seatnames);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    tv.setTextColor(Color.BLACK);
                    //available and ladies
                    tv.setTag(HS_STATUS_LADIES_AVAILABLE);
                    layout.addView(tv);
                    seatViewList.add(tv);
                    tv.setOnClickListener(this);
                }


                else if (seatlayoutt.charAt(position) == 'J') {
                    // J: available horizontal sleeper.
                    String seatnames=resultseatnames.get(position);

                        TextView tv = new TextView(activity);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                sleeperheight, sleeperwidth);
                        layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                        tv.setLayoutParams(layoutParams);
                        tv.setPadding(0, 0, 0, seatGaping * 2);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.horizontal_sleeper_book);
                        tv.setText(seatnames);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        tv.setTextColor(Color.BLACK);
                        //available
                        tv.setTag(HS_STATUS_AVAILABLE);
                        layout.addView(tv);
                        seatViewList.add(tv);
                    tv.setOnClickListener(this);
                }

                else if (seatlayoutt.charAt(position) == 'K') {
                    // K and L share HS_STATUS_BOOKED; only their drawables differ.
                    String seatnames=resultseatnames.get(position);

                    TextView tv = new TextView(activity);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            sleeperheight, sleeperwidth);
                    layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                    tv.setLayoutParams(layoutParams);
                    tv.setPadding(0, 0, 0, seatGaping * 2);
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.horizontal_sleeper_booked_ladies);
                    tv.setText(seatnames);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    tv.setTextColor(Color.BLACK);
                    //booked and ladies
                    tv.setTag(HS_STATUS_BOOKED);
                    layout.addView(tv);
                    seatViewList.add(tv);
                    tv.setOnClickListener(this);

                }


                else if (seatlayoutt.charAt(position) == 'L') {
                    String seatnames=resultseatnames.get(position);

                        TextView tv = new TextView(activity);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                sleeperheight, sleeperwidth);
                        layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                        tv.setLayoutParams(layoutParams);
                        tv.setPadding(0, 0, 0, seatGaping * 2);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.horizontal_sleeper_booked);
                        tv.setTextColor(Color.BLACK);
                        tv.setTag(HS_STATUS_BOOKED);
                        tv.setText(seatnames);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        layout.addView(tv);
                        seatViewList.add(tv);
                        tv.setOnClickListener(this);
                    }
                else if (seatlayoutt.charAt(position) == '_') {
                    // '_' spacer: the same size as a seat and transparent, with no tag or
                    // listener, and not added to seatViewList. It keeps empty grid positions in
                    // place and is never clickable.
                    TextView tv = new TextView(activity);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            seatSize, seatSize);
                    layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                    tv.setLayoutParams(layoutParams);
                    tv.setBackgroundColor(Color.TRANSPARENT);
                    tv.setText("");
                    layout.addView(tv);
                }
            }
        }


    /**
     * Linear search of the selection by seat name that returns the first match, or null if none
     * matches. Each entry must have a non-null name, since equals is called on it.
     */
    BookBusSeatinfo findElement(String SeatName, List<BookBusSeatinfo> seatData)
    {
        for(BookBusSeatinfo seat : seatData)
        {
            if(seat.getSeatNames().equals(SeatName))
                return seat;
        }
        return null;
    }
    /**
     * The same search over the server records. It returns null while the list is still empty or
     * when the name is absent.
     */
    SeatsItem findElementFromMainList(String SeatName, List<SeatsItem> seatData)
    {
        for(SeatsItem seat : seatData)
        {
            if(seat.getName().equals(SeatName))
                return seat;
        }
        return null;
    }



    /**
     * Shows an untitled dialog with the buslootie layout that neither the back button nor a tap
     * outside can close.
     */
    private void showProgressDialog(){
        mProgressDialog =new Dialog(getActivity());
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setContentView(R.layout.buslootie);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    /**
     * Must follow showProgressDialog, since mProgressDialog is assigned only there. hide keeps the
     * dialog object, so a later show can display it again.
     */
    private void hideProgressDialog(){
        mProgressDialog.hide();
    }

}
