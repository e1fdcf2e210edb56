/*
 * Shows two teams side by side from two parallel lists: position i of the first list and of the
 * second fill the left and right halves of one row. A String at a position makes a header row with
 * two team names. Any other entry is cast to a scoreboard player, and the row shows a pair of
 * player names. setItemList replaces both lists and refreshes. getItemCount shows nothing unless
 * the two lists can be read together.
 */
package com.braredex.score.genericcricket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braredex.score.R;
import com.braredex.score.genericcricket.dataapi.ScoreboardApi;

import java.util.List;

public class AdapterPlayingXl extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    private List<Object> itemList1, itemList2;

    /**
     * These are the two view types. Whether a row is a header or a child is decided from the first
     * list alone.
     */
    private final int HEADER = 0, CHILD = 1;

    public AdapterPlayingXl(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The second list must hold the same kind of entry at each position, because binding casts
        // it by the type found here.
        return this.itemList1.get(position) instanceof String ? HEADER : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null only for an unknown type, which getItemViewType never returns.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case HEADER:
                view = inflater.inflate(R.layout.item_player_header, parent, false);
                viewHolder = new HeaderView(view);
                break;
            case CHILD:
                view = inflater.inflate(R.layout.item_player_child, parent, false);
                viewHolder = new ChildView(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.d("CRICKET", String.valueOf(holder.getItemViewType()));
        switch (holder.getItemViewType()) {
            case HEADER:
                HeaderView headerView = (HeaderView) holder;
                // Both lists are read at the same position. A header in one list paired with a
                // player in the other would throw ClassCastException in these casts.
                headerView.bindItem((String) itemList1.get(position), (String) itemList2.get(position));
                break;

            case CHILD:
                ChildView childView = (ChildView) holder;
                childView.bindItem((ScoreboardApi.Player) itemList1.get(position),
                        (ScoreboardApi.Player) itemList2.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count is zero unless both lists exist, both have more than one entry and their sizes
        // match. Lists of 12 and 12 give 12 rows, while 12 and 11, or 1 and 1, give none.
        if ((itemList1 == null || itemList2 == null))
            return 0;

        if (itemList1.size() == 0 || itemList2.size() == 0)
            return 0;

        if (itemList1.size() == 1 || itemList2.size() == 1)
            return 0;

        if (itemList1.size() != itemList2.size())
            return 0;


        Log.d("CRICKET", String.valueOf(itemList1.size()));
        return itemList1.size();
    }

    /**
     * The lists are kept by reference and not copied. notifyDataSetChanged makes the RecyclerView
     * ask for the count again and rebind every row.
     */
    public void setItemList(List<Object> itemList1, List<Object> itemList2) {
        this.itemList1 = itemList1;
        this.itemList2 = itemList2;
        Log.d("CRICKET", this.itemList1 == null ? "0" : String.valueOf(this.itemList1.size()));
        Log.d("CRICKET", this.itemList2 == null ? "0" : String.valueOf(this.itemList2.size()));
        notifyDataSetChanged();
    }

    protected class ChildView extends RecyclerView.ViewHolder {

        private TextView labelPlayerName1, labelPlayerName2;

        public ChildView(View itemView) {
            super(itemView);

            labelPlayerName1 = (TextView) itemView.findViewById(R.id.labelPlayerName1);
            labelPlayerName2 = (TextView) itemView.findViewById(R.id.labelPlayerName2);
        }

        void bindItem(ScoreboardApi.Player player1, ScoreboardApi.Player player2) {
            labelPlayerName1.setText(player1.getFName());
            labelPlayerName2.setText(player2.getFName());
        }
    }

    protected class HeaderView extends RecyclerView.ViewHolder {

        private TextView labelTeamName1, labelTeamName2;

        public HeaderView(View itemView) {
            super(itemView);

            labelTeamName1 = (TextView) itemView.findViewById(R.id.labelTeamName1);
            labelTeamName2 = (TextView) itemView.findViewById(R.id.labelTeamName2);
        }

        void bindItem(String teamName1, String teamName2) {
            labelTeamName1.setText(teamName1);
            labelTeamName2.setText(teamName2);
        }
    }
}
