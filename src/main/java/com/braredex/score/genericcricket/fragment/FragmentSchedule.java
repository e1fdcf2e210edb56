/*
 * Shows a match schedule grouped by series in an expandable list, loaded by a single GET to the
 * URL given in the fragment arguments. The response is parsed with Gson, repeated matches are
 * dropped, each series is paired with its matches by series id, and the adapter receives the
 * series list together with that map before the first group is expanded. The request runs once the
 * view is created and again on each pull-to-refresh, and the queue lives from onAttach until
 * onDetach.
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
import android.widget.ExpandableListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.braredex.score.R;
import com.braredex.score.genericcricket.ActivityScreenSchedule;
import com.braredex.score.genericcricket.adapter.AdapterSchedule;
import com.braredex.score.genericcricket.dataapi.ScheduleApi;
import com.braredex.score.volley.CustomStringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentSchedule extends Fragment {
    private RequestQueue requestQueue;

    private SwipeRefreshLayout refreshView;

    private ExpandableListView listSchedule;
    private AdapterSchedule adapterSchedule;

    private String TITLE = "", API_URL = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // One queue serves all of this fragment's fetches until it is detached.
        requestQueue = Volley.newRequestQueue(context);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);

        refreshView = (SwipeRefreshLayout)view.findViewById(R.id.refreshView);
        refreshView.setRefreshing(true);
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchDataFromServer();
            }
        });

        listSchedule = (ExpandableListView)view.findViewById(R.id.listSchedule);

        // Unlike the request queue, a new adapter is made each time the view is created, so a
        // rebuilt view starts empty until the next response arrives.
        adapterSchedule = new AdapterSchedule(getContext());
        listSchedule.setAdapter(adapterSchedule);

        // The host must be ActivityScreenSchedule, because the title is set through a cast to that
        // type just after the arguments are read.
        Bundle args = getArguments();
        if(args!=null) {
            TITLE = args.getString("TAG_SCREEN_TITLE");
            API_URL = args.getString("TAG_API_URL_1");
        }

        ((ActivityScreenSchedule) getActivity()).getSupportActionBar().setTitle(TITLE);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fetchDataFromServer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Answers still on their way are dropped, and the queue's threads end.
        requestQueue.cancelAll(this);
        requestQueue.stop();

    }


    private void fetchDataFromServer(){

        // API_URL is read in onCreateView, so this request must not be built before the view has
        // been created.
        CustomStringRequest stringRequest = new CustomStringRequest(Request.Method.GET, API_URL,
                new HashMap<String, String>(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseString) {

                        Log.d(getResources().getString(R.string.app_name),responseString);

                        Gson gson = new GsonBuilder().create();
                        try {
                            ScheduleApi scheduleApi = gson.fromJson(responseString, ScheduleApi.class);

                            List<ScheduleApi.SeriesEntity> seriesEntityList = scheduleApi.getSeries();
                            List<ScheduleApi.MatchesEntity> matchesEntityList = scheduleApi.getMatches();
                            // Keeps the first of each group of matches that MatchesEntity.equals
                            // finds equal, in their original order; for example, matches A, B, A
                            // become A, B.
                            List<ScheduleApi.MatchesEntity> finalMatchesEntityList = new ArrayList<>();
                            for (ScheduleApi.MatchesEntity matchesEntity: matchesEntityList) {
                                if(!finalMatchesEntityList.contains(matchesEntity)){
                                    finalMatchesEntityList.add(matchesEntity);
                                }
                            }
                            // Keyed by SeriesEntity through its hashCode and equals, so two equal
                            // series share one entry and the later list wins. A series with no
                            // matches still gets an empty list.
                            HashMap<ScheduleApi.SeriesEntity, List<ScheduleApi.MatchesEntity>> totalItem = new HashMap<>();
                            for (ScheduleApi.SeriesEntity seriesEntity: seriesEntityList) {
                                List<ScheduleApi.MatchesEntity> newList = new ArrayList<>();
                                for (ScheduleApi.MatchesEntity matchesEntity: finalMatchesEntityList) {
                                    // Series ids are compared without regard to case. A match
                                    // whose series id fits no series is left out, and if series
                                    // ids repeat, the same match can go under more than one
                                    // series.
                                    if(seriesEntity.getId().equalsIgnoreCase(matchesEntity.getSeriesid())) {
                                        matchesEntity.getMatchDay();
                                        newList.add(matchesEntity);
                                    }
                                }
                                totalItem.put(seriesEntity, newList);
                            }

                            // Groups appear in the order of the series list, not the order of the
                            // map.
                            adapterSchedule.setData(seriesEntityList, totalItem);

                            // Opens the first series so its matches are visible without a tap.
                            listSchedule.expandGroup(0);
                        } catch(Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs after a successful load and after a parse error alike, so the
                            // spinner never keeps turning once an answer has arrived.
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
        stringRequest.setTag(this);
        // Uses the same policy as the ranking requests: 3000 ms for the first try and 6000 ms for
        // the single retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);


    }
}
