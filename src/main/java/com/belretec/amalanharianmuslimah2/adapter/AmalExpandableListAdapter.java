package com.belretec.amalanharianmuslimah2.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.belretec.amalanharianmuslimah2.R;
import com.belretec.amalanharianmuslimah2.db.TaskDbHelper;
import com.belretec.amalanharianmuslimah2.model.Amal;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The amalan of one section of the Amalan screen: top-level rows as groups, and the rows whose
 * parentCode is a group's code as its children. Every row saves what the user records on it at
 * once: the tick with updateStatus, an amount in the row's ukuran with updateJumlah and, for a
 * study source, the topic with updateTema. Rows the user added get a delete button that the
 * layout wires to deleteTask.
 */
public class AmalExpandableListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private LayoutInflater lInflater;
    private List<Amal> _listDataHeader;
    // children keyed by the group's code; a group with no entry has no children
    private HashMap<String, List<Amal>> _listDataChild;
    private TaskDbHelper mHelper;
    // index 0 is the "Pilih tema" prompt, the rest are the topics as stored
    private List<String> temaList;

    public AmalExpandableListAdapter(Context context, List<Amal> listDataHeader,
                                     HashMap<String, List<Amal>> listChildData, int status) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this.lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mHelper = new TaskDbHelper(context);
        this.temaList = Arrays.asList(context.getResources().getStringArray(R.array.tema_tholabul));
    }

    // replaces the data and refreshes the list
    public void swapItems(List<Amal> listDataHeader, HashMap<String, List<Amal>> listChildData, int status) {
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return _listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Amal> children = _listDataChild.get(_listDataHeader.get(groupPosition).getCode());
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return _listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return _listDataChild.get(_listDataHeader.get(groupPosition).getCode()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return getRowView((Amal) getGroup(groupPosition), convertView, parent, true);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return getRowView((Amal) getChild(groupPosition, childPosition), convertView, parent, false);
    }

    /**
     * Group and child rows share one ViewHolder. Amalan's height measuring hands any row back as
     * convertView, so a row is reused only for the same kind it was inflated for.
     */
    private View getRowView(Amal amal, View convertView, ViewGroup parent, boolean group) {
        View view = convertView;
        ViewHolder holder = view == null ? null : (ViewHolder) view.getTag();
        if (holder == null || holder.group != group) {
            view = lInflater.inflate(group ? R.layout.list_group_amal : R.layout.list_item_amal, parent, false);
            holder = new ViewHolder(view, group);
            view.setTag(holder);
        }

        boolean adaUkuran = amal.getUkuran() != null && amal.getUkuran().length() > 0;
        String nama = amal.getNama();
        boolean sumberIlmu = nama.contains("Majelis ilmu") || nama.contains("Kitab")
                || nama.contains("TV & Radio") || nama.contains("Internet");

        // The listeners read the Amal from checkBox1's tag, which deleteTask reads as well. While
        // binding, the text watcher must not save the amount it is shown.
        holder.binding = true;
        holder.checkBox.setTag(amal);
        holder.checkBox.setChecked(amal.isStatus());
        holder.nama.setText(nama);
        holder.jumlah.setText(amal.getJumlah() == 0 ? "" : String.valueOf(amal.getJumlah()));
        holder.jumlah.setVisibility(adaUkuran ? View.VISIBLE : View.GONE);
        holder.ukuran.setText(amal.getUkuran());
        holder.ukuran.setVisibility(adaUkuran ? View.VISIBLE : View.GONE);
        holder.tema.setSelection(Math.max(0, temaList.indexOf(amal.getTema())), false);
        holder.tema.setVisibility(sumberIlmu ? View.VISIBLE : View.GONE);
        holder.hapus.setVisibility(amal.getCode() != null && amal.getCode().startsWith("penambahan ")
                ? View.VISIBLE : View.GONE);
        holder.binding = false;
        return view;
    }

    private class ViewHolder implements View.OnClickListener, TextWatcher, AdapterView.OnItemSelectedListener {
        final boolean group;
        final CheckBox checkBox;
        final TextView nama;
        final EditText jumlah;
        final TextView ukuran;
        final Spinner tema;
        final ImageButton hapus;
        boolean binding;

        ViewHolder(View view, boolean group) {
            this.group = group;
            checkBox = (CheckBox) view.findViewById(R.id.checkBox1);
            nama = (TextView) view.findViewById(R.id.namaAmal);
            jumlah = (EditText) view.findViewById(R.id.jumlah);
            ukuran = (TextView) view.findViewById(R.id.ukuran);
            tema = (Spinner) view.findViewById(R.id.tema);
            hapus = (ImageButton) view.findViewById(R.id.hapus);

            checkBox.setOnClickListener(this);
            jumlah.addTextChangedListener(this);
            tema.setAdapter(new ArrayAdapter<String>(_context, android.R.layout.simple_spinner_dropdown_item, temaList));
            tema.setOnItemSelectedListener(this);
        }

        // A click, unlike a change of the checked state, comes only from the user.
        @Override
        public void onClick(View v) {
            Amal amal = (Amal) checkBox.getTag();
            amal.setStatus(checkBox.isChecked());
            mHelper.updateStatus(amal);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (binding) {
                return;
            }
            Amal amal = (Amal) checkBox.getTag();
            amal.setJumlah(s.length() == 0 ? 0 : Integer.parseInt(s.toString()));
            mHelper.updateJumlah(amal);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // The spinner also reports the selection that binding set, later, at its next layout:
        // that one is the prompt or the stored tema, and neither is saved.
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Amal amal = (Amal) checkBox.getTag();
            String pilihan = temaList.get(position);
            if (position == 0 || pilihan.equals(amal.getTema())) {
                return;
            }
            amal.setTema(pilihan);
            mHelper.updateTema(amal);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
