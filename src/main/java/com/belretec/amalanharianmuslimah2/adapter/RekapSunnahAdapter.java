/*
 * Shows RekapHarianItem entries in the item_sunah layout, filling each row's tanggal and poin
 * TextViews from the item at that position. The list set in the constructor or swapItems backs
 * getCount, getItem and getView alike, so it must be non-null before the view asks for rows. New
 * rows keep a ViewHolder as their tag, and recycled rows reuse it rather than repeating
 * findViewById.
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

public class RekapSunnahAdapter extends BaseAdapter {

    Context ctx;

    LayoutInflater lInflater;

    /**
     * A reference to the caller's list; mutations made through it surface on the next notify.
     */
    ArrayList<RekapHarianItem> objects;
    private TaskDbHelper mHelper;

    public RekapSunnahAdapter(Context context, ArrayList<RekapHarianItem> item) {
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
        // Position doubles as the id, so ids shift when the list is swapped or its order changes.
        return position;
    }

    // пункт списка
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // используем созданные, но не используемые view
        View view = convertView;
        ViewHolder holder = null;

        // Only a missing convertView triggers inflation; otherwise the row's tag already holds the
        // looked-up TextViews.
        if (view == null) {
            view = lInflater.inflate(R.layout.item_sunah, parent, false);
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
