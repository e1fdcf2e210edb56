/*
 * Fetches a list of matches from the URL passed in the arguments, shows it, and opens the
 * scoreboard screen for a tapped match. The title and URL are read in onCreateView, and the first
 * fetch starts in onViewCreated, once the list and spinner exist for the response to use. A swipe
 * repeats the same fetch, and each parsed response replaces the adapter's list. onDetach cancels
 * this fragment's requests before dropping the adapter.
 */
package com.braredex.score.genericcricket.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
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
import com.braredex.score.genericcricket.ActivityScreenHome;
import com.braredex.score.genericcricket.ActivityScreenScoreboard;
import com.braredex.score.genericcricket.adapter.AdapterCurrentMatches;
import com.braredex.score.genericcricket.dataapi.CurrentMatch;
import com.braredex.score.volley.CustomStringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

public class FragmentCurrentMatches extends Fragment
{
    private RequestQueue requestQueue;
    private AdapterCurrentMatches adapterCurrentMatches;
    private RecyclerView listCurrentMatches;
    private SwipeRefreshLayout swipeContainer;
    /**
     * The extras use the same key strings, MATCH_DATAPATH_TAG and MATCH_ID_TAG, that
     * FragmentPlayingXl and FragmentCommentary read from their arguments.
     */
    private AdapterCurrentMatches.CurrentMatchOnClickListener onClickListener = new AdapterCurrentMatches.CurrentMatchOnClickListener()
    {
        @Override
        public void onClick(View view, CurrentMatch currentMatch)
        {
            //  click on match
            Log.d("CRICKET", currentMatch.getDatapath() + ", " + currentMatch.getMatchId());
            Intent intent = new Intent(getContext(), ActivityScreenScoreboard.class);
            intent.putExtra("MATCH_DATAPATH_TAG", currentMatch.getDatapath());
            intent.putExtra("MATCH_ID_TAG", currentMatch.getMatchId());
            startActivity(intent);
        }
    };
    /**
     * Both stay empty when there is no arguments bundle, and the request is then built with an
     * empty URL.
     */
    private String TITLE = "";
    private String API_URL = "";

    /**
     * Empty public constructor, which Android uses when it recreates the fragment.
     */
    public FragmentCurrentMatches()
    {

    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // One queue serves all of this fragment's fetches until it is detached.
        requestQueue = Volley.newRequestQueue(context);
        // The adapter and its click listener live from attach to detach, so they outlast any
        // single view.
        adapterCurrentMatches = new AdapterCurrentMatches(context);
        adapterCurrentMatches.setOnClickListener(onClickListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_current_matches, container, false);

        // Lookup the swipe container view
        swipeContainer = (SwipeRefreshLayout) root.findViewById(R.id.swipeContainer);
        // The spinner is shown at once because onViewCreated starts a fetch right after this view
        // is returned.
        swipeContainer.setRefreshing(true);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // A swipe does not clear the list first. The old items stay until the new response
                // replaces them.
                fetchDataFromServer();
            }
        });

        //  list of items
        listCurrentMatches = (RecyclerView) root.findViewById(R.id.listCurrentMatches);

        //  layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        listCurrentMatches.setLayoutManager(layoutManager);

        //  adapter
        listCurrentMatches.setAdapter(adapterCurrentMatches);

        //  get arguments
        Bundle currentMatchesBundle = getArguments();
        // Bundle.getString returns null for a missing key, which would replace the empty defaults
        // with null.
        if (currentMatchesBundle != null)
        {
            TITLE = currentMatchesBundle.getString("TAG_SCREEN_TITLE");
            API_URL = currentMatchesBundle.getString("TAG_API_URL_1");
        }

        //  set title
        ActionBar actionBar = ((ActivityScreenHome) getActivity()).getSupportActionBar();
        actionBar.setTitle(TITLE);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        // Fetching here, after onCreateView, means swipeContainer is already set when the response
        // stops it.
        super.onViewCreated(view, savedInstanceState);

        //  fetch
        fetchDataFromServer();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Answers still on their way are dropped, and the queue's threads end.
        requestQueue.cancelAll(this);
        requestQueue.stop();
        // Because cancelAll ran just before, no response listener is delivered afterwards to find
        // the adapter null.
        adapterCurrentMatches = null;
    }

    private void fetchDataFromServer()
    {
        //  build request
        CustomStringRequest customStringRequest = new CustomStringRequest(Request.Method.GET,
                API_URL,
                new HashMap(),
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        Log.d(getResources().getString(R.string.app_name), API_URL);
                        Log.d(getResources().getString(R.string.app_name), response);
                        Gson gson = new GsonBuilder().create();
                        try
                        {
                            // The body is a JSON array, and the TypeToken keeps the element type
                            // so Gson builds CurrentMatch objects rather than generic maps.
                            List<CurrentMatch> currentMatches = gson.fromJson(response, new TypeToken<List<CurrentMatch>>(){}.getType());
                            // A null result, as for a JSON null body, leaves the current list in
                            // place.
                            if (currentMatches != null)
                            {
                                adapterCurrentMatches.setItemList(currentMatches);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        finally
                        {
                            // Runs after success and after a caught parse error alike.
                            swipeContainer.setRefreshing(false);
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // On a network or server error the list is left unchanged and only the
                        // spinner stops.
                        Log.e(getResources().getString(R.string.app_name), error.toString());
                        swipeContainer.setRefreshing(false);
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
