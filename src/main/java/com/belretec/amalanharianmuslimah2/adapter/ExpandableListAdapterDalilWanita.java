/*
 * Feeds an ExpandableListView from two collections: a list of header strings that fixes group
 * order, and a map from each header string to the MasterSetahun entries shown under it. Every
 * child lookup goes through the header text at the group position, so each header in the list
 * needs an entry in the map. Group and child rows each inflate their layout only when no row is
 * handed back for reuse, and otherwise just reset the label.
 */
package com.belretec.amalanharianmuslimah2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belretec.amalanharianmuslimah2.R;
import com.belretec.amalanharianmuslimah2.model.MasterSetahun;

import java.util.HashMap;
import java.util.List;

/**
 * Groups are the header texts; the children of a group are the entries listed under its header
 * text, each shown by its title (getIbadah).
 */
public class ExpandableListAdapterDalilWanita extends BaseExpandableListAdapter {

    private Context _context;
    /**
     * Position in this list is the group position, and each string doubles as the key into
     * _listDataChild.
     */
    private List<String> _listDataHeader;
    // child data in format of header title, child title
    private HashMap<String, List<MasterSetahun>> _listDataChild;

    public ExpandableListAdapterDalilWanita(Context context, List<String> listDataHeader,
                                            HashMap<String, List<MasterSetahun>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Resolves the group's header text first, then indexes that header's list, so
        // childPosititon must lie below getChildrenCount for the same group.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // Read before any view work so the child text is ready whether the row is new or recycled.
        final MasterSetahun child = (MasterSetahun) getChild(groupPosition, childPosition);

        // A recycled row still holds the previous child's text, which the setText below
        // overwrites.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item_dalil, parent, false);
        }

        TextView txtListChild = (TextView) convertView.findViewById(R.id.lblListItem);
        txtListChild.setText(child.getIbadah());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty list in the map gives a group that expands to no rows.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so an id names a slot, not a header,
        // and shifts when the header list changes.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        // Same reuse rule as getChildView: inflate list_group_dalil only when no row comes back,
        // then always replace the header text.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group_dalil, parent, false);
        }

        TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
        lblListHeader.setText(headerTitle);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
