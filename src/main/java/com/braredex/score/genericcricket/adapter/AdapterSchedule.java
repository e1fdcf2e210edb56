/*
 * Adapts parsed schedule data to an expandable list. Groups come from seriesList by position, and
 * each group's children are looked up in matchesMap with that series object as the key. Nothing is
 * copied, so the caller's list and map must stay unchanged while they are shown, or be passed
 * again through setData. Rows are reused through convertView and filled with the series name, or
 * with a match's description, time and venue.
 */
package com.braredex.score.genericcricket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.braredex.score.R;
import com.braredex.score.genericcricket.dataapi.ScheduleApi;

import java.util.List;
import java.util.Map;

/**
 * The schedule's expandable list: one group per series, in the order given, with that series'
 * matches as its children.
 */
public class AdapterSchedule extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private List<ScheduleApi.SeriesEntity> seriesList;
    /**
     * Looked up with seriesList's own elements as keys; a series with no entry shows no matches.
     */
    private Map<ScheduleApi.SeriesEntity, List<ScheduleApi.MatchesEntity>> matchesMap;

    public AdapterSchedule(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Both are kept by reference, and the whole list is redrawn.
     */
    public void setData(List<ScheduleApi.SeriesEntity> seriesList,
                        Map<ScheduleApi.SeriesEntity, List<ScheduleApi.MatchesEntity>> matchesMap) {
        this.seriesList = seriesList;
        this.matchesMap = matchesMap;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // Before the first setData the list is empty instead of failing.
        return seriesList == null ? 0 : seriesList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A series missing from the map, or mapped to null, has zero children.
        List<ScheduleApi.MatchesEntity> matches = matchesMap.get(getGroup(groupPosition));
        return matches == null ? 0 : matches.size();
    }

    @Override
    public ScheduleApi.SeriesEntity getGroup(int groupPosition) {
        return seriesList.get(groupPosition);
    }

    @Override
    public ScheduleApi.MatchesEntity getChild(int groupPosition, int childPosition) {
        // Relies on getChildrenCount having found this group's list, so the map entry exists.
        return matchesMap.get(getGroup(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, so they change whenever the data changes; hasStableIds reports
        // false for that reason.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given, and inflates the series layout only for a new
        // row.
        View view = convertView == null ?
                inflater.inflate(R.layout.item_schedule_series, parent, false) : convertView;
        ((TextView) view.findViewById(R.id.labelSeriesName)).setText(getGroup(groupPosition).getName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        View view = convertView == null ?
                inflater.inflate(R.layout.item_schedule_match, parent, false) : convertView;
        ScheduleApi.MatchesEntity match = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.labelMatchDesc)).setText(match.getDesc());
        // For example ddt "Friday, Apr 07" and strttm "10:30 +0530" give "Friday, Apr 07, 10:30 +0530".
        ((TextView) view.findViewById(R.id.labelMatchTime)).setText(match.getDdt() + ", " + match.getStrttm());
        ((TextView) view.findViewById(R.id.labelVenue)).setText(match.getVnu());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Match rows only show information and can't be clicked.
        return false;
    }
}
