/*
 * Shows a list of RekapHarianItem entries as rows of the item_rekap_harian layout, with each
 * item's tanggal and poin in two TextViews. The list passed to the constructor or to swapItems is
 * the only data source: getCount, getItem and getView all index into it, so it must not be null.
 * The host list view recycles rows, and each row keeps a ViewHolder in its tag so reuse skips the
 * findViewById lookups.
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

public class RekapHarianAdapter extends BaseAdapter {

    Context ctx;

    LayoutInflater lInflater;

    /**
     * Holds the caller's list by reference, so later changes to that list show up after the next
     * notify or redraw.
     */
    ArrayList<RekapHarianItem> objects;
    private TaskDbHelper mHelper;

    public RekapHarianAdapter(Context context, ArrayList<RekapHarianItem> item) {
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
        // The id is the position itself, so an id does not follow its item across swapItems or
        // reordering.
        return position;
    }

    // пункт списка
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // используем созданные, но не используемые view
        View view = convertView;
        ViewHolder holder = null;

        // A null convertView means no row can be reused, so one is inflated and gets its holder; a
        // reused row already carries its holder as the tag.
        if (view == null) {
            view = lInflater.inflate(R.layout.item_rekap_harian, parent, false);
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
        TextView tanggal;
        TextView poin;
    }
}
