/*
 * Lists current matches in a RecyclerView through GenericAdapter, one item_current_match row per
 * CurrentMatch. The row shows the series, the match number with the city, both teams with their
 * scores, the batting side's overs and a status line. A tap on the row's layout goes to an
 * optional CurrentMatchOnClickListener set with setOnClickListener. The listener is handed to each
 * holder when it is bound, so set it before items are shown.
 */
package com.braredex.score.genericcricket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.score.R;
import com.braredex.score.genericcricket.dataapi.CurrentMatch;

public class AdapterCurrentMatches extends GenericAdapter<CurrentMatch> {

    /**
     * Each row captures this listener when it is bound. A listener set later reaches a row only
     * after that row is bound again. It may stay null, and taps then do nothing.
     */
    private CurrentMatchOnClickListener onClickListener;

    public AdapterCurrentMatches(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_current_match, parent, false);
        return new CurrentMatchView(view);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, int postion) {
        CurrentMatchView view = (CurrentMatchView) holder;
        CurrentMatch currentMatches = getItem(postion);
        view.bindItem(currentMatches, onClickListener);
    }

    public void setOnClickListener(CurrentMatchOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private class CurrentMatchView extends RecyclerView.ViewHolder {

        private RelativeLayout holderCurrentMatchItem;
        private TextView labelSeriesName, labelSportsTime,
                labelBowlTeamName, labelBowlTeamScore,
                labelBatTeamName, labelBatTeamScore,
                labelBatTeamOver, labelMatchStatus;

        public CurrentMatchView(View itemView) {
            super(itemView);

            holderCurrentMatchItem = (RelativeLayout) itemView.findViewById(R.id.holderCurrentMatchItem);

            labelSeriesName = (TextView) itemView.findViewById(R.id.labelSeriesName);
            labelSportsTime = (TextView) itemView.findViewById(R.id.labelSportsTime);

            labelBowlTeamName = (TextView) itemView.findViewById(R.id.labelBowlTeamName);
            labelBowlTeamScore = (TextView) itemView.findViewById(R.id.labelBowlTeamScore);

            labelBatTeamName = (TextView) itemView.findViewById(R.id.labelBatTeamName);
            labelBatTeamScore = (TextView) itemView.findViewById(R.id.labelBatTeamScore);
            labelBatTeamOver = (TextView) itemView.findViewById(R.id.labelBatTeamOver);

            labelMatchStatus = (TextView) itemView.findViewById(R.id.labelMatchStatus);

        }

        /**
         * Every nested object is null-checked and replaced by an empty string, so a match without
         * a header, teams or miniscore still binds.
         */
        void bindItem(final CurrentMatch item,
                      final CurrentMatchOnClickListener onClickListener) {
            labelSeriesName.setText(item.getSrs() == null ? "" : item.getSrs());
            // Joins match number and city: "3rd ODI" and "Pune" give "3rd ODI at Pune". With no
            // header the label reads " at ".
            String time = (item.getHeader() == null ? "" : item.getHeader().getMnum()) + " at " +
                    (item.getHeader() == null ? "" : item.getHeader().getVcity());
            labelSportsTime.setText(time);
            // One local serves both teams. The bowling side fills the first pair of labels and the
            // batting side fills the second.
            CurrentMatch.Team team = item.getBowlTeam();
            labelBowlTeamName.setText(team == null ? "" : team.getsName());
            labelBowlTeamScore.setText(item.getMiniscore() == null ? "" :
                    item.getMiniscore().getBowlteamscore());

            team = item.getBatTeam();
            labelBatTeamName.setText(team == null ? "" : team.getsName());
            labelBatTeamScore.setText(item.getMiniscore() == null ? "" :
                    item.getMiniscore().getBatteamscore());
            // An overs value of "18.4" is shown as "(18.4ov)".
            labelBatTeamOver.setText(item.getMiniscore() == null ? "" :
                    "(" + item.getMiniscore().getOvers() + "ov)");

            labelMatchStatus.setText(item.getHeader() == null ? "" : item.getHeader().getStatus());
            // A new click handler is set on every bind, so a recycled row reports the match it
            // shows now. The listener receives the whole row view, not the clicked layout.
            holderCurrentMatchItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null)
                        onClickListener.onClick(itemView, item);
                }
            });
        }
    }

    public interface CurrentMatchOnClickListener {
        public void onClick(View view, CurrentMatch item);
    }
}
