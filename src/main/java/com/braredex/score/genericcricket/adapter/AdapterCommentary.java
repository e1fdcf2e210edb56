/*
 * Shows commentary lines in a RecyclerView on top of GenericAdapter, which holds the list and
 * forwards row creation and binding here. Each row is inflated from item_commentary. Its holder
 * renders the commentary text as HTML and shows a ball-and-event strip only when the line has a
 * ball number or an event.
 */
package com.braredex.score.genericcricket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.score.R;
import com.braredex.score.genericcricket.dataapi.CommentaryApi;

public class AdapterCommentary
        extends GenericAdapter<CommentaryApi.CommlinesEntity> {

    public AdapterCommentary(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_commentary, parent, false);
        return new CommentaryView(view);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, int postion) {
        CommentaryView view = (CommentaryView) holder;
        // getItem gives null only when no list is set, and getItemCount is then zero, so binding
        // always reads from a set list.
        CommentaryApi.CommlinesEntity api = getItem(postion);
        view.bindItem(api);
    }

    protected class CommentaryView extends RecyclerView.ViewHolder {

        private TextView labelCommentary,
                labelEvent, labelBallNo;
        private LinearLayout holderBallEvent;

        public CommentaryView(View itemView) {
            super(itemView);

            labelCommentary = (TextView) itemView.findViewById(R.id.labelCommentary);
            labelEvent = (TextView) itemView.findViewById(R.id.labelEvent);
            labelBallNo = (TextView) itemView.findViewById(R.id.labelBallNo);
            holderBallEvent = (LinearLayout) itemView.findViewById(R.id.holderBallEvent);
        }

        void bindItem(CommentaryApi.CommlinesEntity item) {
            labelCommentary.setText(Html.fromHtml(item.getCommtxt()));
            // Both getters must return non-null, because equalsIgnoreCase is called on them. The
            // strip shows if either value is non-empty: ball number "14.2" with an empty event
            // gives an empty event label and "14.2 ovs".
            if (!item.getBallno().equalsIgnoreCase("") ||
                    !item.getEvent().equalsIgnoreCase("")) {
                holderBallEvent.setVisibility(View.VISIBLE);
                labelEvent.setText(item.getEvent());
                labelBallNo.setText(item.getBallno() + " ovs");
            } else {
                holderBallEvent.setVisibility(View.GONE);
            }
        }
    }
}
