/*
 * Shows one match's commentary page by page, using currentPage and commentaryLoaded, which the
 * scroll listener, the swipe listener and the response handler all share. Nothing is fetched while
 * the view is built. The first page is asked for only when loadCommentary runs or the user swipes,
 * and matchid must already have been read in onCreateView or no request is made. Page 1 replaces
 * the adapter's items, and later pages are appended as the list is scrolled toward its end.
 * onDetach cancels every request tagged with this fragment.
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
import com.braredex.score.genericcricket.adapter.AdapterCommentary;
import com.braredex.score.genericcricket.adapter.EndlessScrollListener;
import com.braredex.score.genericcricket.dataapi.CommentaryApi;
import com.braredex.score.volley.CustomStringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public class FragmentCommentary extends Fragment
{
    private RequestQueue requestQueue;
    private String matchid;
    private RecyclerView listCommentary;
    private AdapterCommentary adapterCommentary;
    private SwipeRefreshLayout refreshView;
    /**
     * True once any response for this view has arrived, even one that fails to parse, and it stops
     * loadCommentary from fetching again.
     */
    private boolean commentaryLoaded = false;
    /**
     * Page number sent as fileno. It is read when the URL is built and again when the answer
     * arrives, to choose between replacing and appending.
     */
    private int currentPage;

    public FragmentCommentary() {}

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // One queue serves all of this fragment's fetches until it is detached.
        requestQueue = Volley.newRequestQueue(context);
        adapterCommentary = new AdapterCommentary(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_commentary, container, false);

        // The fragment must be created with an arguments bundle, since a null from getArguments()
        // throws here.
        matchid = this.getArguments().getString("MATCH_ID_TAG");

        // Lookup the swipe container view
        refreshView = (SwipeRefreshLayout)root.findViewById(R.id.refreshView);
        // The spinner stays on until a response or error arrives, which only happens after
        // loadCommentary or a swipe starts a fetch.
        refreshView.setRefreshing(true);
        // Setup refresh listener which triggers new data loading
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Refresh starts again from the first page and empties the list before asking. A
                // later page still on its way is dropped, so it can't be taken for page 1.
                requestQueue.cancelAll(FragmentCommentary.this);
                currentPage = 1;
                adapterCommentary.setItemList(null);
                fetchDataFromServer();
            }
        });

        // Reset on every new view so a recreated view starts again at page 1 and loadCommentary
        // fetches once more. The adapter, made in onAttach, keeps its old items until page 1
        // replaces them.
        currentPage = 1;
        commentaryLoaded = false;
        listCommentary = (RecyclerView)root.findViewById(R.id.listCommentary);

        //  layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        listCommentary.setLayoutManager(linearLayoutManager);

        //  endless scroll list
        EndlessScrollListener scrollListener = new EndlessScrollListener(linearLayoutManager)
        {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view)
            {
                Log.d(getResources().getString(R.string.app_name), "total item: " + String.valueOf(totalItemsCount));
                // The page is advanced before the fetch, so after page 1 the first call here
                // requests fileno=2 and the next requests fileno=3.
                currentPage++;
                fetchDataFromServer();
            }
        };
        listCommentary.addOnScrollListener(scrollListener);

        //  adapter
        listCommentary.setAdapter(adapterCommentary);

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

    /*
        fetch data from server
    */
    private void fetchDataFromServer()
    {

        // A null or empty match id sends nothing, and the spinner is then left as it was.
        if (matchid != null && !matchid.equalsIgnoreCase(""))
        {
            Log.d(getResources().getString(R.string.app_name), getResources().getString(R.string.cricbuzz_commentary_api) + "?fileno=" + String.valueOf(currentPage) + "&matchPath=" + matchid);

            //  build request
            CustomStringRequest customStringRequest = new CustomStringRequest(Request.Method.GET,
                    getResources().getString(R.string.cricbuzz_commentary_api) + "?fileno=" + String.valueOf(currentPage) + "&matchPath=" + matchid,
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
                                // Set before parsing, so a body that fails to parse still counts
                                // as loaded.
                                commentaryLoaded = true;
                                CommentaryApi commentaryApi = gson.fromJson(response, CommentaryApi.class);

                                // Page 1 replaces the whole list, even with a null or empty list.
                                // A later page is appended only when it holds at least one line,
                                // so an empty later page leaves the list unchanged.
                                if (currentPage == 1)
                                {
                                    adapterCommentary.setItemList(commentaryApi.getCommlines());
                                }
                                else if (currentPage != 1 && commentaryApi.getCommlines() != null && commentaryApi.getCommlines().size() != 0)
                                {
                                    adapterCommentary.addItemList(commentaryApi.getCommlines());
                                }
                            }
                            catch (Exception e)
                            {
                                // Parse errors, and a null parse result whose getter then throws,
                                // are only printed.
                                e.printStackTrace();
                            }
                            finally
                            {
                                // Stops the spinner whether the body parsed or not.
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
            // The first try times out after 3000 ms and there is one retry. Volley adds timeout ×
            // 1.0, so the retry waits 6000 ms.
            customStringRequest.setRetryPolicy(new DefaultRetryPolicy(3000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            //  add to queue
            requestQueue.add(customStringRequest);
        }
    }

    /**
     * Fetches the current page only when nothing has loaded since the view was created. After
     * that, new data comes only from scrolling or swiping.
     */
    public void loadCommentary()
    {
        if (!commentaryLoaded)
        {
            fetchDataFromServer();
        }
    }
}
