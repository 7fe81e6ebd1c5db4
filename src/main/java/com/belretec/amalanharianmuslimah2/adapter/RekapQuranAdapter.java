/*
 * Shows RekapHarianItem entries in the item_rekap_quran layout, one row per item, with its tanggal
 * and poin text. The constructor or swapItems supplies the list, and getCount, getItem and getView
 * all read that same reference, so it must be set to a non-null list. Inflated rows store a
 * ViewHolder as their tag, and recycled rows read it back instead of looking up their TextViews
 * again.
 */
package com.belretec.amalanharianmuslimah2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belretec.amalanharianmuslimah2.R;
import com.belretec.amalanharianmuslimah2.db.TaskDbHelper;
import com.belretec.amalanharianmuslimah2.model.RekapHarianItem;

import java.util.ArrayList;

public class RekapQuranAdapter extends BaseAdapter {

    Context ctx;

    LayoutInflater lInflater;

    /**
     * Kept by reference, not copied: edits to the caller's list appear after the next refresh.
     */
    ArrayList<RekapHarianItem> objects;
    private TaskDbHelper mHelper;

    public RekapQuranAdapter(Context context, ArrayList<RekapHarianItem> item) {
        ctx = context;
        objects = item;
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mHelper = new TaskDbHelper(context);
    }

    // replaces the list and refreshes the view
    public void swapItems(ArrayList<RekapHarianItem> data) {
        objects = data;
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

    // кол-во элементов
    @Override
    public int getCount() {
        return objects.size();
    }

    // элемент по позиции
    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    // id по позиции
    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so an id belongs to a slot, not to an item.
        return position;
    }

    // пункт списка
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // используем созданные, но не используемые view
        View view = convertView;
        ViewHolder holder = null;

        // Inflation happens only when the list view offers no recycled row; the tag then carries
        // the holder into later reuse.
        if (view == null) {
            view = lInflater.inflate(R.layout.item_rekap_quran, parent, false);
            holder = new ViewHolder();
            holder.tanggal = (TextView) view.findViewById(R.id.tanggal);
            holder.poin = (TextView) view.findViewById(R.id.poin);
            view.setTag(holder);
        } else{
            holder = (ViewHolder) view.getTag();
        }

        RekapHarianItem p = objects.get(position);

        holder.tanggal.setText(p.getTanggal());
        holder.poin.setText(p.getPoin());

        return view;
    }

    private class ViewHolder{
        TextView rekapJudul;
        TextView tanggal;
        TextView poin;
    }
}
