/*
 * Loads a match scorecard and shows the two playing squads, each as the team's name followed by
 * its players. The URL joins a base string resource, the datapath from the arguments and
 * "scorecard.json". Nothing is fetched when the view is built: loadPlayerList starts a fetch only
 * while nothing has loaded yet, and a swipe always fetches again. A parsed response replaces both
 * squads at once, and onDetach cancels this fragment's requests.
 */
package com.braredex.score.genericcricket.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.braredex.score.R;
import com.braredex.score.genericcricket.adapter.AdapterPlayingXl;
import com.braredex.score.genericcricket.dataapi.ScoreboardApi;
import com.braredex.score.volley.CustomStringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentPlayingXl extends Fragment
{
    private RequestQueue requestQueue;
    private String datapath = null;
    private RecyclerView listPlayer;
    /**
     * Package-private, unlike the other fields, so other classes in this package can reach the
     * adapter.
     */
    AdapterPlayingXl adapterPlayingXl;
    private SwipeRefreshLayout refreshView;
    /**
     * Set only after a response has been parsed and shown, and never reset. Once set,
     * loadPlayerList no longer fetches for this fragment instance, even after its view is
     * recreated.
     */
    private boolean playerListLoaded = false;

    public FragmentPlayingXl()
    {

    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // One queue serves all of this fragment's fetches until it is detached.
        requestQueue = Volley.newRequestQueue(context);
        adapterPlayingXl = new AdapterPlayingXl(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_playingxl, container, false);

        // The fragment must be created with an arguments bundle, since a null from getArguments()
        // throws here.
        datapath = this.getArguments().getString("MATCH_DATAPATH_TAG");

        // Lookup the swipe container view
        refreshView = (SwipeRefreshLayout) root.findViewById(R.id.refreshView);
        // The spinner stays on until a response or error arrives, which only happens after
        // loadPlayerList or a swipe starts a fetch.
        refreshView.setRefreshing(true);
        // Setup refresh listener which triggers new data loading
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                fetchDataFromServer();
            }
        });

        listPlayer = (RecyclerView) root.findViewById(R.id.listPlayer);

        /// layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        listPlayer.setLayoutManager(layoutManager);

        //  adapter
        listPlayer.setAdapter(adapterPlayingXl);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Answers still on their way are dropped, and the queue's threads end.
        requestQueue.cancelAll(this);
        requestQueue.stop();
    }

    /**
     * fetch data from server
     */
    private void fetchDataFromServer()
    {
        // A null or empty datapath sends nothing, and the spinner is then left as it was.
        if (datapath != null && !datapath.equalsIgnoreCase(""))
        {
            //  build request
            CustomStringRequest customStringRequest = new CustomStringRequest(Request.Method.GET,
                    getResources().getString(R.string.cricbuzz_scoreboard_api) + datapath + "scorecard.json",
                    new HashMap(),
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response)
                        {
                            Log.d(getResources().getString(R.string.app_name), getResources().getString(R.string.cricbuzz_scoreboard_api) + datapath + "scorecard.json");
                            Log.d(getResources().getString(R.string.app_name), response);
                            Gson gson = new GsonBuilder().create();
                            try
                            {
                                ScoreboardApi scoreboardApi = gson.fromJson(response, ScoreboardApi.class);
                                // Returning inside try still runs finally, so the spinner stops on
                                // a null result too, and playerListLoaded stays false.
                                if (scoreboardApi == null) return;
                                List<Object> itemList1 = new ArrayList<>();
                                List<Object> itemList2 = new ArrayList<>();
                                // Both squads are looked up in the same full players list.
                                addPlayerList(itemList1, scoreboardApi.getTeam1(), scoreboardApi.getPlayers());
                                addPlayerList(itemList2, scoreboardApi.getTeam2(), scoreboardApi.getPlayers());
                                // Replaces both squads together.
                                adapterPlayingXl.setItemList(itemList1, itemList2);
                                playerListLoaded = true;
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            finally
                            {
                                refreshView.setRefreshing(false);
                            }
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            Log.e(getResources().getString(R.string.app_name), error.toString());
                            refreshView.setRefreshing(false);
                        }
                    }
            );

            //  tag, so that onDetach can cancel it
            customStringRequest.setTag(this);

            //  set retry policy
            // The first try times out after 3000 ms and there is one retry, which waits 6000 ms
            // because Volley adds timeout × 1.0.
            customStringRequest.setRetryPolicy(new DefaultRetryPolicy(3000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            //  add to queue
            requestQueue.add(customStringRequest);
        }
    }

    /**
     * add player list
     */
    private void addPlayerList(List<Object> itemList, ScoreboardApi.Team team, List<ScoreboardApi.Player> playerList)
    {
        // Each list begins with the team's name as a String, then Player objects, so one list
        // holds both types.
        itemList.add(team.getFName());
        List<String> squadList = team.getSquad();
        // Players are added in squad order, not in players-list order. For example, a squad of ids
        // 7 then 3 gives the header, player 7, then player 3. A squad id with no match adds
        // nothing, and a null squad or team throws, which onResponse catches.
        for (String id : squadList)
        {
            for (ScoreboardApi.Player player : playerList)
            {
                // Ids are compared ignoring case, and every player whose id matches is added, so a
                // repeated id in the players list appears more than once.
                if (id.equalsIgnoreCase(player.getId()))
                {
                    itemList.add(player);
                }
            }
        }
    }

    /**
     * Fetches only until one response has been parsed and shown. After that, only a swipe fetches
     * again.
     */
    public void loadPlayerList()
    {
        if (!playerListLoaded)
        {
            fetchDataFromServer();
        }
    }
}
