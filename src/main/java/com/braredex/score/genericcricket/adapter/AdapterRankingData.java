/*
 * Feeds a ListView with ranking rows from one untyped list, whose entries may be team ranks or
 * player ranks. getView reuses a recycled row together with the holder stored in its tag. The
 * holder then picks by runtime type which values go into its five labels. setDataList swaps in a
 * new list and notifies the list view to redraw.
 */
package com.braredex.score.genericcricket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braredex.score.R;
import com.braredex.score.genericcricket.dataapi.PlayerRankingApi;
import com.braredex.score.genericcricket.dataapi.TeamRankingApi;

import java.util.List;

public class AdapterRankingData extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * This is a raw list. Entries are expected to be TeamCurrentRanks or PlayerCurrentRanks, and
     * any other type leaves the row's labels as they were.
     */
    private List dataList;

    public AdapterRankingData(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // This is not null-checked, but the list view asks only for positions below getCount,
        // which is zero while no list is set.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        ViewHolder viewHolder;
        // A row is inflated and its holder cached in the tag only when there is no view to
        // recycle. A recycled row brings its holder back from the tag, which saves the
        // findViewById lookups.
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.item_ranking_data, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.bindView(getItem(position));


        return view;
    }

    public void setDataList(List dataList) {
        this.dataList = dataList;
        Log.d("CRICKET", String.valueOf(this.dataList == null ? 0 : this.dataList.size()));
        notifyDataSetChanged();
    }

    protected class ViewHolder {

        private TextView labelRankId, labelName, labelMatches, labelPoints, labelRating;

        ViewHolder(View itemView) {
            labelRankId = (TextView) itemView.findViewById(R.id.labelRankId);
            labelName = (TextView) itemView.findViewById(R.id.labelName);
            labelMatches = (TextView) itemView.findViewById(R.id.labelMatches);
            labelPoints = (TextView) itemView.findViewById(R.id.labelPoints);
            labelRating = (TextView) itemView.findViewById(R.id.labelRating);
        }

        void bindView(Object object) {
            // The label is made visible first because a recycled row that last showed a player
            // without an average has it hidden.
            labelMatches.setVisibility(View.VISIBLE);
            Log.d("CRICKET", String.valueOf(object instanceof TeamRankingApi.TeamCurrentRanks));
            if (object instanceof TeamRankingApi.TeamCurrentRanks) {
                TeamRankingApi.TeamCurrentRanks currentRanks = (TeamRankingApi.TeamCurrentRanks) object;
                labelRankId.setText(currentRanks.getCurrentRank() + "");
                labelName.setText(currentRanks.getName());
                labelMatches.setText("Matches: " + currentRanks.getMatches());
                labelPoints.setText(currentRanks.getCurrentPoints());
                labelRating.setText(currentRanks.getCurrentRating());
            } else if (object instanceof PlayerRankingApi.PlayerCurrentRanks) {
                PlayerRankingApi.PlayerCurrentRanks currentRanks = (PlayerRankingApi.PlayerCurrentRanks) object;
                labelRankId.setText(currentRanks.getCurrentRank() + "");
                labelName.setText(currentRanks.getName());

                // For players, the matches label shows the average and is hidden when the average
                // is empty. The points and rating labels then show the country and the rating.
                String avg = currentRanks.getAvg();
                if (TextUtils.isEmpty(avg))
                    labelMatches.setVisibility(View.GONE); // hiding the textview if avg is not available
                else
                    labelMatches.setVisibility(View.VISIBLE);
                labelMatches.setText(TextUtils.isEmpty(currentRanks.getAvg()) ? "" : ("Average: " + currentRanks.getAvg()));
                labelPoints.setText(currentRanks.getCountry());
                labelRating.setText(currentRanks.getCurrentRating() + "");
            }
        }
    }
}
