/*
 * Lists live matches in a RecyclerView through GenericAdapter. Each row has an image loaded with
 * Picasso, a title, a description and a button. GenericAdapter supplies the item at each position
 * to bindItem, together with the current listener. A press on the button is passed to an optional
 * LiveMatchOnClickListener with the row view and its content.
 */
package com.braredex.score.genericcricket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.score.R;
import com.braredex.score.genericcricket.dataapi.LiveMatchApi;
import com.squareup.picasso.Picasso;

public class AdapterLiveMatches extends GenericAdapter<LiveMatchApi.Content> {

    /**
     * Each row captures this listener at bind time. A listener set afterwards only reaches rows
     * that are bound again, and a null listener makes button presses do nothing.
     */
    private LiveMatchOnClickListener onClickListener;

    public AdapterLiveMatches(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_live_match, parent, false);
        return new LiveMatchView(view);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, int postion) {
        LiveMatchView view = (LiveMatchView) holder;
        LiveMatchApi.Content content = getItem(postion);
        view.bindItem(content, onClickListener);
    }


    public final void setOnClickListener(LiveMatchOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private class LiveMatchView extends RecyclerView.ViewHolder {

        private ImageView imageMatch;
        private TextView labelTitle, labelDesc;
        private Button buttonLive;

        public LiveMatchView(View itemView) {
            super(itemView);

            // The row layout uses generic ids. In order, they map to the image, title, description
            // and live button.
            imageMatch = (ImageView) itemView.findViewById(R.id.imageView1);
            labelTitle = (TextView) itemView.findViewById(R.id.textView1);
            labelDesc = (TextView) itemView.findViewById(R.id.textView2);
            buttonLive = (Button) itemView.findViewById(R.id.button1);
        }

        void bindItem(final LiveMatchApi.Content content,
                      final LiveMatchOnClickListener onClickListener) {
            // The image is loaded only for a non-empty URL. Otherwise a load still on its way for
            // a recycled row is cancelled and its picture cleared.
            if (content.getImage() != null &&
                    !content.getImage().equalsIgnoreCase(""))
                Picasso.with(context).load(content.getImage()).into(imageMatch);
            else {
                Picasso.with(context).cancelRequest(imageMatch);
                imageMatch.setImageDrawable(null);
            }

            labelTitle.setText(content.getTitle());
            labelDesc.setText(content.getDesc());
            // The button's caption comes from the item's live field, not from a fixed string.
            buttonLive.setText(content.getLive());

            // Only the button takes clicks, not the whole row. The handler is replaced on each
            // bind and passes the row view and the bound content.
            buttonLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null)
                        onClickListener.onClick(itemView, content);
                }
            });
        }
    }

    public interface LiveMatchOnClickListener {
        public void onClick(View view, LiveMatchApi.Content content);
    }
}
