/*
 * Shows cricket rankings in a list, loading team and player ranking JSON through two GET requests
 * sent together and letting the user choose the table with a spinner (teams, batting, bowling,
 * all-rounders) and three format buttons. Each response is parsed with Gson into its own field,
 * and setRankingData combines those fields with the format and spinnerPos state to choose the rows
 * the adapter shows and the button marked selected. The spinner and button listeners only change
 * that state and call setRankingData, so switching tables reuses parsed data; only the first load
 * and pull-to-refresh go to the network. The request queue lives from onAttach until onDetach.
 */
package com.braredex.score.genericcricket.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.braredex.score.R;
import com.braredex.score.genericcricket.ActivityScreenRanking;
import com.braredex.score.genericcricket.adapter.AdapterRankingData;
import com.braredex.score.genericcricket.dataapi.PlayerRankingApi;
import com.braredex.score.genericcricket.dataapi.TeamRankingApi;
import com.braredex.score.volley.CustomStringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

/**
 * The view fields are set in onCreateView, and setRankingData touches the buttons, so it must not
 * run before the view exists.
 */
public class FragmentRanking extends Fragment {
    private RequestQueue requestQueue;

    private SwipeRefreshLayout refreshView;

    private Spinner spinner;
    private ListView listRanking;
    private Button btnTest,btnOdi,btnT20;

    private TextView labelName,labelPoints,labelRating;


    private AdapterRankingData adapterRankingData;
    /**
     * format is 1 for Test, 2 for ODI and 3 for T20. setRankingData treats any other value as
     * T20. spinnerPos 0 is teams, 1 batting, 2 bowling, and anything higher all-rounders.
     */
    private int format = 1, spinnerPos=0;


    private TeamRankingApi teamRankingApi;
    private PlayerRankingApi playerRankingApi;

    /**
     * Maps the clicked button's id to format; an id that matches no case leaves format as it was,
     * and setRankingData still runs to redraw the selection and the list from the cached data.
     */
    private View.OnClickListener btnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.btnTest:
                    format = 1;
                    break;
                case R.id.btnOdi:
                    format = 2;
                    break;
                case R.id.btnT20:
                    format = 3;
                    break;
            }

            setRankingData();
        }
    };

    /**
     * Choosing a spinner row always resets format to Test and relabels the columns. Row 0 lists
     * countries with points and rating; any other row lists players with country and points. If
     * this runs before any data has arrived, only the buttons change, because both ranking fields
     * are still null.
     */
    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            spinnerPos = position;
            format = 1;
            labelName.setText(spinnerPos==0?"Country":"Player");
            labelPoints.setText(spinnerPos==0?"Points":"Country");
            labelRating.setText(spinnerPos==0?"Rating":"Points");

            setRankingData();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Filled from the fragment arguments in onCreateView and left as empty strings when there are
     * no arguments; Bundle.getString gives null for a key that is absent.
     */
    private String TITLE = "", API_URL = "";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // One queue serves all of this fragment's fetches until it is detached.
        requestQueue = Volley.newRequestQueue(context);

        // The adapter is built here, before onCreateView attaches it to the list, so rows already
        // loaded survive the view being rebuilt.
        adapterRankingData = new AdapterRankingData(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ranking, container, false);

        refreshView = (SwipeRefreshLayout)view.findViewById(R.id.refreshView);
        // The spinner shows at once because onViewCreated starts the first fetch straight after
        // this method returns.
        refreshView.setRefreshing(true);
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchDataFromServer();
            }
        });

        labelName = (TextView)view.findViewById(R.id.labelName);
        labelPoints = (TextView)view.findViewById(R.id.labelPoints);
        labelRating = (TextView)view.findViewById(R.id.labelRating);

        spinner = (Spinner)view.findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(onItemSelectedListener);

        btnTest = (Button)view.findViewById(R.id.btnTest);
        btnOdi = (Button)view.findViewById(R.id.btnOdi);
        btnT20 = (Button)view.findViewById(R.id.btnT20);

        btnTest.setOnClickListener(btnClickListener);
        btnOdi.setOnClickListener(btnClickListener);
        btnT20.setOnClickListener(btnClickListener);

        listRanking = (ListView)view.findViewById(R.id.listRanking);
        listRanking.setAdapter(adapterRankingData);
        listRanking.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean enable = true;
                // Pull-to-refresh is enabled only when the first row sits exactly at the top, or
                // when the list has no rows, so that a failed load can be tried again.
                if(listRanking != null && listRanking.getChildCount() > 0){
                    // check if the first item of the list is visible
                    boolean firstItemVisible = listRanking.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = listRanking.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                refreshView.setEnabled(enable);
            }
        });

        // The title is set through a cast of the host activity, so this fragment must be hosted by
        // ActivityScreenRanking or onCreateView throws.
        Bundle args = getArguments();
        if(args!=null) {
            TITLE = args.getString("TAG_SCREEN_TITLE");
            API_URL = args.getString("TAG_API_URL_1");
        }

        ((ActivityScreenRanking) getActivity()).getSupportActionBar().setTitle(TITLE);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fetch starts only after the view exists, because both response handlers use
        // refreshView and the handler for teams calls setRankingData, which needs the buttons.
        fetchDataFromServer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Answers still on their way are dropped, and the queue's threads end.
        requestQueue.cancelAll(this);
        // Once stopped, the queue is not restarted; a new one is made only when onAttach runs
        // again.
        requestQueue.stop();

    }

    /**
     * Both requests are in flight at once and Volley delivers their answers on the main thread in
     * either order. Each handler stops the refresh spinner by itself, so the spinner stops when
     * the first request finishes, not the second.
     */
    private void fetchDataFromServer(){

        CustomStringRequest teamRankingRequest = new CustomStringRequest(Request.Method.GET,
                getResources().getString(R.string.cricbuzz_team_ranking_api),
                new HashMap<String, String>(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseString) {

                        Log.d(getResources().getString(R.string.app_name),responseString);

                        Gson gson = new GsonBuilder().create();
                        try {
                            // If parsing throws, the assignment never happens and the previous
                            // teamRankingApi stays. An exception from setRankingData is also
                            // caught here, and the finally block stops the spinner in every case.
                            teamRankingApi = gson.fromJson(responseString, TeamRankingApi.class);
                            setRankingData();
                        } catch(Exception e) {
                            e.printStackTrace();
                        } finally {
                            refreshView.setRefreshing(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        Log.e(getResources().getString(R.string.app_name),volleyError.toString());

                        refreshView.setRefreshing(false);
                    }
                });

        CustomStringRequest playerRankingRequest = new CustomStringRequest(Request.Method.GET,
                getResources().getString(R.string.cricbuzz_player_ranking_api),
                new HashMap<String, String>(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseString) {

                        Log.d(getResources().getString(R.string.app_name),responseString);

                        Gson gson = new GsonBuilder().create();
                        try {
                            // This handler does not call setRankingData, so new player data
                            // appears on the next spinner or button choice, or when a team
                            // response arrives after it.
                            playerRankingApi = gson.fromJson(responseString, PlayerRankingApi.class);
                        } catch(Exception e) {
                            e.printStackTrace();
                        } finally {
                            refreshView.setRefreshing(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        Log.e(getResources().getString(R.string.app_name),volleyError.toString());

                        refreshView.setRefreshing(false);
                    }
                });

        // Adding request to request queue
        teamRankingRequest.setTag(this);
        // The fragment itself is the tag, which lets cancelAll in onDetach cancel both requests at
        // once.
        playerRankingRequest.setTag(this);
        // Each request waits 3000 ms and retries once. Volley grows the timeout by timeout × 1.0,
        // so the retry waits 6000 ms, about 9 s in the worst case. A policy counts its own retries,
        // so each request has one of its own.
        teamRankingRequest.setRetryPolicy(new DefaultRetryPolicy(3000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        playerRankingRequest.setRetryPolicy(new DefaultRetryPolicy(3000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(teamRankingRequest);
        requestQueue.add(playerRankingRequest);

    }

    /**
     * Marks exactly one format button selected, with any format other than 1 or 2 treated as T20,
     * then chooses the list. spinnerPos 0 reads teamRankingApi by format, and 1, 2 and anything
     * higher read the batting, bowling and all-rounder lists of playerRankingApi. For example,
     * spinnerPos 2 with format 2 shows ODI bowling ranks. When the field needed is still null, the
     * adapter keeps its current rows.
     */
    private void setRankingData(){

        if(format == 1){
            btnTest.setSelected(true);
            btnOdi.setSelected(false);
            btnT20.setSelected(false);
        }else if(format == 2){
            btnTest.setSelected(false);
            btnOdi.setSelected(true);
            btnT20.setSelected(false);
        }else{
            btnTest.setSelected(false);
            btnOdi.setSelected(false);
            btnT20.setSelected(true);
        }

        if(spinnerPos == 0){

            if(teamRankingApi != null){
                if(format == 1) {
                    adapterRankingData.setDataList(teamRankingApi.getTEST().getTeamCurrentRanks());
                }else if(format == 2){
                    adapterRankingData.setDataList(teamRankingApi.getODI().getTeamCurrentRanks());
                }else{
                    adapterRankingData.setDataList(teamRankingApi.getT20().getTeamCurrentRanks());
                }
            }

        }else{

            if(playerRankingApi != null){
                if(spinnerPos == 1) {
                    if(format == 1) {
                        adapterRankingData.setDataList(playerRankingApi.getTEST().getBatting().getPlayerCurrentRanks());
                    }else if(format == 2){
                        adapterRankingData.setDataList(playerRankingApi.getODI().getBatting().getPlayerCurrentRanks());
                    }else{
                        adapterRankingData.setDataList(playerRankingApi.getT20().getBatting().getPlayerCurrentRanks());
                    }
                }else if(spinnerPos == 2) {
                    if(format == 1) {
                        adapterRankingData.setDataList(playerRankingApi.getTEST().getBowling().getPlayerCurrentRanks());
                    }else if(format == 2){
                        adapterRankingData.setDataList(playerRankingApi.getODI().getBowling().getPlayerCurrentRanks());
                    }else{
                        adapterRankingData.setDataList(playerRankingApi.getT20().getBowling().getPlayerCurrentRanks());
                    }
                }else{
                    if(format == 1) {
                        adapterRankingData.setDataList(playerRankingApi.getTEST().getAllrounder().getPlayerCurrentRanks());
                    }else if(format == 2){
                        adapterRankingData.setDataList(playerRankingApi.getODI().getAllrounder().getPlayerCurrentRanks());
                    }else{
                        adapterRankingData.setDataList(playerRankingApi.getT20().getAllrounder().getPlayerCurrentRanks());
                    }
                }
            }

        }

    }
}
