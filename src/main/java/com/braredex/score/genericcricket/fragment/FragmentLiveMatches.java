/*
 * Fetches live entries with a POST to the URL passed in the arguments and lists them. Tapping an
 * entry opens a screen chosen by the entry's type string. onCreateView only reads the title and
 * URL and sets the action bar title. onViewCreated finds the spinner and list, attaches the
 * adapter and starts the first fetch. A swipe repeats the fetch, each parsed response replaces the
 * list, and onDetach cancels this fragment's requests and drops the adapter.
 */
package com.braredex.score.genericcricket.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.braredex.score.DmActivity;
import com.braredex.score.FrameStream;
import com.braredex.score.MPlayer;
import com.braredex.score.R;
import com.braredex.score.YouPlay;
import com.braredex.score.genericcricket.ActivityScreenLive;
import com.braredex.score.genericcricket.adapter.AdapterLiveMatches;
import com.braredex.score.genericcricket.dataapi.LiveMatchApi;
import com.braredex.score.volley.CustomStringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public class FragmentLiveMatches extends Fragment
{
    private RequestQueue requestQueue;
    private AdapterLiveMatches adapterLiveMatches;
    private RecyclerView listLiveMatches;
    private SwipeRefreshLayout swipeContainer;
    private String TITLE = "";
    private String API_URL = "";
    private AdapterLiveMatches.LiveMatchOnClickListener onClickListener = new AdapterLiveMatches.LiveMatchOnClickListener()
    {
        @Override
        public void onClick(View view, LiveMatchApi.Content content)
        {
            // The url goes to every target below, while the html is passed only in the last
            // branch.
            String url = content.getUrl();
            String type = content.getUL();
            String html = content.getHtml();
            // A null type throws here. Only this first comparison ignores case. The later ones are
            // exact, so "M3U8" falls through to the last branch rather than the "m3u8" one.
            if(type.equalsIgnoreCase("Youtube")){
                Intent intent = new Intent(getContext(), YouPlay.class);
                intent.putExtra("url", url);
                startActivity(intent);
                ///youtube
            } else
            {
                if (type.equals("m3u8"))
                {
                    Intent intent = new Intent(getContext(), MPlayer.class);
                    intent.putExtra("url", url);
                    startActivity(intent);

                } else if (type.equals("dm"))
                {
                    Intent intent = new Intent(getContext(), DmActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);

                } else if(type.equals("uri"))
                {
                    // Opens the url with ACTION_VIEW, so the system picks the app that handles it,
                    // and no html is sent.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);

                }
                else
                {
                    // Every type not matched above ends here, and this is the only branch that
                    // also passes the html.
                    Intent intent = new Intent(getContext(), FrameStream.class);
                    intent.putExtra("url", url);
                    intent.putExtra("html", html);
                    startActivity(intent);

                }
            }
        }
    };

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // One queue serves all of this fragment's fetches until it is detached.
        requestQueue = Volley.newRequestQueue(context);
        // The adapter and its click listener live from attach to detach, so they outlast any
        // single view.
        adapterLiveMatches = new AdapterLiveMatches(context);
        adapterLiveMatches.setOnClickListener(onClickListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // No views are looked up here. onViewCreated finds them in the view this method returns.
        View root = inflater.inflate(R.layout.fragment_live, container, false);

        //  get arguments
        Bundle liveMatchesBundle = getArguments();
        // Bundle.getString returns null for a missing key, which would replace the empty defaults
        // with null.
        if (liveMatchesBundle != null)
        {
            TITLE = liveMatchesBundle.getString("TAG_SCREEN_TITLE");
            API_URL = liveMatchesBundle.getString("TAG_API_URL_1");
        }

        //  set title
        ActionBar actionBar = ((ActivityScreenLive)getActivity()).getSupportActionBar();
        actionBar.setTitle(TITLE);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Lookup the swipe container view
        swipeContainer = (SwipeRefreshLayout)view.findViewById(R.id.swipeContainer);
        // The spinner is shown at once because this method ends by starting a fetch.
        swipeContainer.setRefreshing(true);

        //  Setup refresh listener which triggers new data loading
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

        // list of live matches
        listLiveMatches = (RecyclerView) view.findViewById(R.id.listLiveMatches);

        //  layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        listLiveMatches.setLayoutManager(layoutManager);

        //  adapter
        listLiveMatches.setAdapter(adapterLiveMatches);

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
        adapterLiveMatches = null;
    }

    /**
     * fetch data from server
     */
    private void fetchDataFromServer()
    {
        //  build request
        CustomStringRequest customStringRequest = new CustomStringRequest(Request.Method.POST,
                API_URL,
                new HashMap(),
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        Log.d(getResources().getString(R.string.app_name), response);
                        Gson gson = new GsonBuilder().create();
                        try
                        {
                            LiveMatchApi liveMatchApi = gson.fromJson(response, LiveMatchApi.class);
                            // Replaces the whole list. A null parse result makes the getter throw,
                            // which is caught below and leaves the list as it was.
                            adapterLiveMatches.setItemList(liveMatchApi.getContentList());
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        finally
                        {
                            // Stops the spinner whether the body parsed or not.
                            swipeContainer.setRefreshing(false);
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // On a network or server error the current list stays and only the spinner
                        // stops.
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
