/*
 * Pages through the members of one generation level, which each subclass fixes through the
 * constructor. onViewCreated reads the session user id, clears the shared members list, binds a
 * new adapter to that same list and requests the first page from offset 0. Each reply appends to
 * members and refreshes the adapter, so the list holds every page loaded so far. The next
 * request's offset is the current member count, and the no-data text and the More button are
 * recomputed after every reply.
 */
package com.velvarex.emirinfotech.evm.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.Adapter.GenarationDLayerAdapter;
import com.velvarex.emirinfotech.evm.AppConfig.Urls;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.GenerationLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Members of one generation level (getGeneration), ten at a time; "More" appends the next page.
 * Level1GenerationDetails … Level7GenerationDetails only fix the level.
 */
public abstract class LevelGenerationFragment extends Fragment {
    /**
     * Sent as the limit. A reply with exactly this many rows is taken as a sign that more may
     * follow.
     */
    private static final int PAGE = 10;

    private final String level;
    RecyclerView recview;
    TextView more, nolevel;
    ProgressBar progressBar;
    GenarationDLayerAdapter adapt;
    /**
     * Final and shared with the adapter by reference, so appending here and calling
     * notifyDataSetChanged is enough to refresh the list.
     */
    final List<GenerationLayer> members = new ArrayList<>();
    public DbConnect db;
    public HashMap<String, String> user;
    String gotsessionuserid;

    protected LevelGenerationFragment(String level) {
        this.level = level;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_generation_level, container, false);
        recview = view.findViewById(R.id.generation_recview);
        more = view.findViewById(R.id.generation_more);
        nolevel = view.findViewById(R.id.generation_nodata);
        progressBar = view.findViewById(R.id.generation_progress);
        recview.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        db = new DbConnect(getActivity());
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");

        // The fragment object can outlive its view. Without this clear, a recreated view would
        // append page 0 after the old items.
        members.clear();
        adapt = new GenarationDLayerAdapter(getActivity(), members);
        recview.setAdapter(adapt);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offset equals the number of items already loaded; after one full page it is
                // 10.
                getlevellist(members.size());
            }
        });
        getlevellist(0);
    }

    private void getlevellist(final int start) {
        progressBar.setVisibility(View.VISIBLE);
        // Hidden during the request so a second tap cannot ask for the same offset twice.
        more.setVisibility(View.GONE);
        StringRequest postrequest = new StringRequest(Request.Method.POST, Urls.get_generation, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("generationlevel" + level, response);
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                // Counts only the rows added from this reply, so a JSON error midway counts just
                // the rows before it.
                int added = 0;
                try {
                    JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                    if (jsonObject.getString("response").equals("TRUE")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject child = jsonArray.getJSONObject(i);
                            members.add(new GenerationLayer(child.getString("img"), child.getString("name"), child.getString("ref_id")));
                            added++;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapt.notifyDataSetChanged();
                nolevel.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
                // Example: the first page returns 10 rows, so More is shown; a tap requests
                // start=10; 4 rows come back, giving 14 members, and More is hidden.
                more.setVisibility(added == PAGE ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                // After a failure, More stays hidden, since it was hidden when the request began.
                nolevel.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
                Toast.makeText(getActivity(), "ErrorResponse", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("log_tabl_id", gotsessionuserid);
                params.put("level", level);
                // start and limit are sent as decimal strings.
                params.put("start", String.valueOf(start));
                params.put("limit", String.valueOf(PAGE));
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postrequest);
    }
}
