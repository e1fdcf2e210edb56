/*
 * Fetches a match scorecard as JSON through a Volley queue, parses it with Gson into a
 * ScoreboardApi, and renders one innings at a time into the batting, bowling and fall-of-wickets
 * tables. A fetch starts once the view exists and again on each pull-to-refresh. The response
 * handler shows one button per played innings, selects the latest innings and fills the views from
 * it. Later button clicks reuse the stored parse without another request. Player ids in each row
 * are turned into names through the parsed player list, and pending requests carry this fragment
 * as their tag so that detaching cancels them.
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
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.braredex.score.R;
import com.braredex.score.genericcricket.dataapi.ScoreboardApi;
import com.braredex.score.genericcricket.dataapi.ScoreboardApi.SingleInnings;
import com.braredex.score.volley.CustomStringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;

public class FragmentScoreboard extends Fragment {
    private RequestQueue requestQueue;

    /**
     * Last successfully parsed scorecard, shared by the response handler, the innings buttons and
     * getPlayer; it stays null until the first response parses.
     */
    private ScoreboardApi scoreboardApi;
    private ScrollView scrollView;
    private SwipeRefreshLayout refreshView;
    private TextView labelMatchResult,

                    labelTeamScore,

                    labelExtras,
                    labelYetToBat;
    private LinearLayout bodyBatting,
            bodyBowling,
            bodyFallOfWickets;
    /**
     * Index order runs from the fourth innings down to the first, so index 0 is btn4 and index 3
     * is btn1. The btn array and btnSelected use the same indexes.
     */
    private final int BUTTON_ID[] = { R.id.btn4, R.id.btn3, R.id.btn2, R.id.btn1 };
    private Button btn[];
    private boolean firstTimeLoaded=true;
    private String datapath=null;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // One queue serves all of this fragment's fetches until it is detached.
        requestQueue = Volley.newRequestQueue(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root=inflater.inflate(R.layout.fragment_scoreboard,container,false);
        firstTimeLoaded = true;
        Bundle bundle = getArguments();
        // Part of the request path, inserted between the API base URL and "scorecard.json".
        // Arguments must be supplied, since the bundle is dereferenced without a check.
        datapath = bundle.getString("MATCH_DATAPATH_TAG");
        refreshView=(SwipeRefreshLayout)root.findViewById(R.id.refreshView);

        // Shows the spinner for the first fetch that onViewCreated starts. The response's finally
        // block or the error listener clears it.
        refreshView.setRefreshing(true);
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchDataFromServer();
            }
        });
        scrollView=(ScrollView)root.findViewById(R.id.scrollView);
        // Pull-to-refresh is only allowed while the scoreboard is scrolled to the top
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = scrollView.getScrollY();
                if(scrollY == 0)
                    refreshView.setEnabled(true);
                else
                    refreshView.setEnabled(false);
            }
        });

        // Header View
        labelMatchResult=(TextView)root.findViewById(R.id.labelMatchResult);

        labelTeamScore = (TextView)root.findViewById(R.id.labelTeamScore);

        // All four buttons start hidden. The response handler reveals only as many as there are
        // innings.
        btn = new Button[BUTTON_ID.length];
        for(int i=0; i<btn.length; i++) {
            btn[i] = (Button) root.findViewById(BUTTON_ID[i]);
            btn[i].setOnClickListener(clickListener);
            btn[i].setVisibility(View.GONE);
        }
        bodyBatting = (LinearLayout) root.findViewById(R.id.bodyBatting);
        labelExtras = (TextView)root.findViewById(R.id.labelExtras);
        labelYetToBat = (TextView)root.findViewById(R.id.labelYetToBat);

        bodyBowling = (LinearLayout) root.findViewById(R.id.bodyBowling);
        bodyFallOfWickets = (LinearLayout) root.findViewById(R.id.bodyFallOfWickets);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so every label and table that the response handler writes to is
        // already bound.
        fetchDataFromServer();
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Answers still on their way are dropped, and the queue's threads end.
        requestQueue.cancelAll(this);
        requestQueue.stop();
    }

    private void fetchDataFromServer() {
        // With no data path no request is sent at all.
        if(datapath!=null&&!datapath.equalsIgnoreCase("")) {
            // The URL is the scoreboard API base string resource, then datapath, then
            // "scorecard.json". Volley runs the listeners on the main thread, so they can touch
            // views directly.
            final CustomStringRequest customStringRequest = new CustomStringRequest(Request.Method.GET, getResources().getString(R.string.cricbuzz_scoreboard_api) + datapath + "scorecard.json", new HashMap<String, String>(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d(getResources().getString(R.string.app_name), getResources().getString(R.string.cricbuzz_scoreboard_api) + datapath + "scorecard.json");
                    Log.d(getResources().getString(R.string.app_name), response);

                    Gson gson = new GsonBuilder().create();
                    try {

                        scoreboardApi = gson.fromJson(response, ScoreboardApi.class);

                        // The return inside the try still runs the finally block, so the spinner
                        // is cleared even when the body parses to nothing.
                        if (scoreboardApi == null)
                            return;

                        ScoreboardApi.Header header = scoreboardApi.getHeader();
                        // header layout settings

                        if (scoreboardApi != null && scoreboardApi.getHeader() != null)
                            labelMatchResult.setText(scoreboardApi.getHeader().getStatus());


                        // Buttons are ordered from the 4th innings down to the 1st, so show only the last ones
                        int i = BUTTON_ID.length;
                        if (header != null) {
                            // Example: a NoOfIngs of "2" gives i = 4 - 2 = 2, so the loop below
                            // shows btn[2] and btn[3], the buttons for innings two and one. A
                            // value that does not parse throws NumberFormatException, which the
                            // catch below handles.
                            i = BUTTON_ID.length - Integer.parseInt(header.getNoOfIngs());
                            Log.d(getResources().getString(R.string.app_name), header.getNoOfIngs());
                        }
                        for (; i < BUTTON_ID.length; i++)
                            btn[i].setVisibility(View.VISIBLE);

                        // body layout settings
                        int id = header == null ? 1 : Integer.valueOf(header.getNoOfIngs());
                        // The innings count maps to button index 4 - count. No header, or any
                        // value other than 2, 3 or 4, falls back to the first innings at index 3.
                        if (id == 4) {
                            btnSelected(0);
                            // The chosen innings comes from the same parse as the button count.
                            // Innings four with a count of 4 means btn4 at index 0 is selected and
                            // its data is drawn.
                            setInningsInfo(scoreboardApi.getInnings().getFour());
                        } else if (id == 3) {
                            btnSelected(1);
                            setInningsInfo(scoreboardApi.getInnings().getThird());
                        } else if (id == 2) {
                            btnSelected(2);
                            setInningsInfo(scoreboardApi.getInnings().getTwo());
                        } else {
                            Log.d(getResources().getString(R.string.app_name), "1st innings data");
                            btnSelected(3);
                            setInningsInfo(scoreboardApi.getInnings().getOne());
                        }

                        if (scoreboardApi != null && scoreboardApi.getInnings() != null) {
                            scoreboardApi.getInnings().getOne();
                        }
                    }catch(Exception e){
                        // A parse or rendering exception leaves the previously drawn scorecard in
                        // place. The finally block still stops the spinner.
                        e.printStackTrace();
                        return;
                    }finally{
                        refreshView.setRefreshing(false);
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e(getResources().getString(R.string.app_name), error.toString());
                    // On a network failure the old data stays on screen and only the spinner
                    // stops.
                    refreshView.setRefreshing(false);
                }
            });
            // The tag lets onDetach's cancelAll(this) find this request.
            customStringRequest.setTag(this);
            // The first attempt times out after 3000 ms. Volley's default retry count and backoff
            // multiplier then lengthen each retry.
            customStringRequest.setRetryPolicy(new DefaultRetryPolicy(3000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(customStringRequest);
        }
    }
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 5 matches no button index, so if the tapped innings is missing btnSelected(5)
            // deselects every button. setInningsInfo(null) then leaves the tables as they were.
            int id = 5;
            SingleInnings selectedInnings = null;
            switch(v.getId()) {
                // Each case resolves the innings through null checks on the parse and its innings
                // holder, so a tap before any response has arrived does not throw.
                case R.id.btn4: selectedInnings = scoreboardApi == null ? null : scoreboardApi.getInnings() == null ? null : scoreboardApi.getInnings().getFour(); id = selectedInnings == null ? id : 0; break;
                case R.id.btn3: selectedInnings = scoreboardApi == null ? null : scoreboardApi.getInnings() == null ? null : scoreboardApi.getInnings().getThird(); id = selectedInnings == null ? id : 1; break;
                case R.id.btn2: selectedInnings = scoreboardApi == null ? null : scoreboardApi.getInnings() == null ? null : scoreboardApi.getInnings().getTwo(); id = selectedInnings == null ? id : 2; break;
                case R.id.btn1: selectedInnings = scoreboardApi == null ? null : scoreboardApi.getInnings() == null ? null : scoreboardApi.getInnings().getOne(); id = selectedInnings == null ? id : 3; break;
            }
            btnSelected(id);
            setInningsInfo(selectedInnings);
        }
    };
    /**
     * Redraws the header score, extras, yet-to-bat line and all three tables from one innings. A
     * null innings changes nothing on screen.
     */
    private void setInningsInfo(SingleInnings innings) {
        if(innings!=null) {
            // Example: extras with total 7, byes 1, wides 3, no-balls 2 and leg byes 1 render as
            // "Extras(7): b - 1, w - 3, nb - 2, lb - 1".
            labelExtras.setText("Extras(" + innings.getExtras().getTotal() + "): b - " + innings.getExtras().getByes() + ", w - " + innings.getExtras().getWideBalls() + ", nb - " + innings.getExtras().getNoBalls() + ", lb - " + innings.getExtras().getLegByes());
            labelYetToBat.setText("Yet to Bat: " + innings.getNextbatsman());
            // Clears the previous innings' rows first, so switching innings replaces rather than
            // appends.
            bodyBatting.removeAllViews();
            // Example: a batting team "IND" with 150 runs for 3 wickets in 20.0 overs shows "IND
            // 150/3 ( 20.0 ovs)".
            labelTeamScore.setText(innings.getBattingteam() + " " + innings.getRuns() + "/" + innings.getWickets() + " ( " + innings.getOvers() + " ovs)");
            List<SingleInnings.BatsmenEntity> rows = innings.getBatsmen();
            LayoutInflater inflater = LayoutInflater.from(getContext());

            for (ScoreboardApi.SingleInnings.BatsmenEntity row : rows) {
                // Inflates with the parent passed but not attached, so the row gets the parent's
                // layout params. addView at the end of the loop attaches it.
                View layout = inflater.inflate(R.layout.item_batting_player, bodyBatting, false);
                TextView labelPlayerName = (TextView) layout.findViewById(R.id.labelPlayerName),
                        labelRun = (TextView) layout.findViewById(R.id.labelRun),
                        labelBall = (TextView) layout.findViewById(R.id.labelBall),
                        label4s = (TextView) layout.findViewById(R.id.label4s),
                        label6s = (TextView) layout.findViewById(R.id.label6s),
                        labelPlayerStatus = (TextView) layout.findViewById(R.id.labelPlayerStatus);
                // Batsman ids arrive as strings and are parsed here. A non-numeric id throws, and
                // the response handler's catch stops the redraw partway.
                ScoreboardApi.Player p = getPlayer(Integer.valueOf(row.getBatsmanId()));

                // An id with no match in the player list leaves the name blank, but the row is
                // still shown.
                labelPlayerName.setText((p == null) ? "" : p.getName());
                labelRun.setText(row.getRun());
                labelBall.setText(row.getBall());
                label4s.setText(row.getFour());
                label6s.setText(row.getSix());
                labelPlayerStatus.setText(row.getOutdescription());

                bodyBatting.addView(layout);
            }
            setBodyBowling(innings.getBowlers());
            setBodyFallOfWickets(innings.getFow());
        }
    }
    private void setBodyBowling(List<SingleInnings.BowlersEntity> rows) {
        // Cleared before the empty check, so an innings with no bowlers shows an empty table
        // rather than stale rows.
        bodyBowling.removeAllViews();
        if(rows==null || rows.size()==0) return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for(SingleInnings.BowlersEntity row : rows) {
            View layout = inflater.inflate(R.layout.item_bowling_player, bodyBowling, false);

            TextView labelPlayerName = (TextView) layout.findViewById(R.id.labelPlayerName),
                    labelOver = (TextView) layout.findViewById(R.id.labelOver),
                    labelMaiden = (TextView) layout.findViewById(R.id.labelMaiden),
                    labelRun = (TextView) layout.findViewById(R.id.labelRun),
                    labelWicket = (TextView) layout.findViewById(R.id.labelWicket),
                    labelWideBall = (TextView) layout.findViewById(R.id.labelWideBall),
                    labelNoBall = (TextView) layout.findViewById(R.id.labelNoBall);
            // Same id-to-name lookup as the batting rows, keyed by the bowler id.
            ScoreboardApi.Player p = getPlayer(Integer.valueOf(row.getBowlerId()));

            labelPlayerName.setText((p == null) ? "" : p.getName());
            labelOver.setText(row.getOver());
            labelMaiden.setText(row.getMaiden());
            labelRun.setText(row.getRun());
            labelWicket.setText(row.getWicket());
            labelWideBall.setText(row.getWideball());
            labelNoBall.setText(row.getNoball());

            bodyBowling.addView(layout);
        }
    }
    private void setBodyFallOfWickets(List<SingleInnings.FowEntity> rows) {
        // As with bowling, the old rows are removed even when the new list is null or empty.
        bodyFallOfWickets.removeAllViews();
        if(rows==null || rows.size()==0) return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for(SingleInnings.FowEntity row : rows) {
            View layout = inflater.inflate(R.layout.item_fall_of_wickets, bodyFallOfWickets, false);

            TextView labelWicketNumber = (TextView) layout.findViewById(R.id.labelWicketNumber),
                    labelPlayerName = (TextView) layout.findViewById(R.id.labelPlayerName),
                    labelOver = (TextView) layout.findViewById(R.id.labelOver);

            ScoreboardApi.Player p = getPlayer(Integer.valueOf(row.getOutBatsmanId()));

            labelPlayerName.setText((p == null) ? "" : p.getName());
            // Example: third wicket at 87 runs shows "3-87", with the over number in its own
            // column.
            labelWicketNumber.setText(row.getWicketnbr() + "-" + row.getRun());
            labelOver.setText(row.getOvernbr());

            bodyFallOfWickets.addView(layout);
        }
    }
    /**
     * Linear search of the parsed player list that returns the first player whose numeric id
     * equals pid, or null. It reads scoreboardApi directly, so it may only run after a successful
     * parse.
     */
    private ScoreboardApi.Player getPlayer(int pid) {
        List<ScoreboardApi.Player> players = scoreboardApi.getPlayers();
        if(players==null) return null;
        for(ScoreboardApi.Player p : players)
            if(Integer.valueOf(p.getId())==pid)
                return p;
        return null;
    }
    /**
     * Marks exactly one button as selected when id is between 0 and 3 and clears the rest. Any
     * other id leaves every button unselected.
     */
    private void btnSelected(int id) {
        Log.d(getResources().getString(R.string.app_name), String.valueOf(id));

        for(int i=0; i<btn.length; i++) {
            Log.d(getResources().getString(R.string.app_name), String.valueOf(i==id));
            btn[i].setSelected(i==id);
        }
    }
}
