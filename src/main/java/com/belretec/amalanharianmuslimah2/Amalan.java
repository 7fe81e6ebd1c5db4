/*
 * Shows one day's checklist of worship acts in five expandable sections, together with a yes/no
 * haid or nifas status for that day, and moves between days with prev and next buttons.
 * onCreateView prepares both databases, schedules the evening reminder when needed, reads or asks
 * for the status, and wires every button. Every refresh goes through updateUI: a MyTask seeds
 * default rows from the master tables when the date has none, then rebuilds the five lists on the
 * UI thread. The fields now (the displayed date) and nilai[0] (the status code) are shared by all
 * refreshes, so both must be set before a refresh reads them.
 */
package com.belretec.amalanharianmuslimah2;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belretec.amalanharianmuslimah2.Reminder.AlarmReceiver;
import com.belretec.amalanharianmuslimah2.Util.HijriHelper;
import com.belretec.amalanharianmuslimah2.Util.PreferenceHandler;
import com.belretec.amalanharianmuslimah2.adapter.AmalExpandableListAdapter;
import com.belretec.amalanharianmuslimah2.db.TaskDbHelper;
import com.belretec.amalanharianmuslimah2.helper.DatabaseHelper;
import com.belretec.amalanharianmuslimah2.model.Amal;
import com.belretec.amalanharianmuslimah2.model.Master;
import com.belretec.amalanharianmuslimah2.model.MasterHarian;
import com.belretec.amalanharianmuslimah2.model.MasterSetahun;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.joda.time.Chronology;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;

public class Amalan extends Fragment {
    private static final String TAG = "Amalan";
    /**
     * Holds the per-date rows: the task rows shown in the lists and the status rows read with
     * getWanita and written with addWanita or updateHaidWanita.
     */
    private TaskDbHelper mHelper;
    String currentDateandTime;
    /**
     * Reads the master tables that createDefaultList copies from. It is ready only after
     * prepareDatabase has run in onCreateView.
     */
    DatabaseHelper dbHelper;
    /**
     * Bound in onCreateExtListView. Each list shows one kategori: tahun "1", subuh "2", siang "3",
     * malam "4", harian "5".
     */
    ExpandableListView elvTahun,elvSubuh,elvSiang,elvMalam,elvHarian;
    ImageButton EditHaid;
    /**
     * Each section keeps a header list, a map from header code to that header's children, and an
     * adapter that is made on the first refresh and reused with swapItems afterwards.
     */
    List<Amal> listDataHeaderTahun;
    HashMap<String, List<Amal>> listDataChildTahun;
    AmalExpandableListAdapter adapterTahun;

    List<Amal> listDataHeaderSubuh;
    HashMap<String, List<Amal>> listDataChildSubuh;
    AmalExpandableListAdapter adapterSubuh;

    List<Amal> listDataHeaderSiang;
    HashMap<String, List<Amal>> listDataChildSiang;
    AmalExpandableListAdapter adapterSiang;

    List<Amal> listDataHeaderMalam;
    HashMap<String, List<Amal>> listDataChildMalam;
    AmalExpandableListAdapter adapterMalam;

    List<Amal> listDataHeaderHarian;
    HashMap<String, List<Amal>> listDataChildHarian;
    AmalExpandableListAdapter adapterHarian;
    TextView statusHaid;
    FrameLayout progressBarHolder;
    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;
    PreferenceHandler preferenceHandler;
    /**
     * The date on screen. Prev and next move it one day at a time. Every section rebuild and every
     * new task row reads it.
     */
    LocalDate now;
    View rootView;
    /**
     * Status code for the displayed date: 0 when getWanita gave no answer, 1 after "Ya", 2 after
     * "Tidak". It is a final one-element array so that the anonymous dialog listeners can write
     * it. Every section query and adapter receives it.
     */
    final int[] nilai = {0};
    Chronology hijri= IslamicChronology.getInstance();
    Chronology iso = ISOChronology.getInstance();

    private Handler mHandler = new Handler();
    /**
     * Once posted, this reruns a full refresh and date redraw every second and reposts itself.
     * Each run starts a new MyTask.
     */
    private Runnable updateTask = new Runnable()
    {
        @Override
        public void run()
        {
            updateUI();
            updateTanggal();
            mHandler.postDelayed(updateTask, 1000);
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        this.rootView=inflater.inflate(R.layout.fragment_amalan, container, false);
        // Both helpers need the activity, so they are made here rather than in field initialisers.
        this.preferenceHandler= new PreferenceHandler(getActivity());
        this.dbHelper=new DatabaseHelper(getActivity(),getContext().getFilesDir().getAbsolutePath());
        try {
            // The database must be prepared before any master read. An IOException is only logged,
            // and the view is still built.
            this.dbHelper.prepareDatabase();
        } catch (IOException e1) {
            Log.e(TAG, e1.getMessage());
        }
        this.mHelper = new TaskDbHelper(getActivity());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Today's key in yyyyMMdd form. The status rows and the reminder marker are both keyed by
        // it.
        currentDateandTime = sdf.format(new Date());
        // A separate key, "Tgl_alarm|" plus today's date, is looked up to decide whether the
        // evening reminder is scheduled. Only a 0 result schedules it.
        int nilaiReminder=mHelper.getWanita("Tgl_alarm|"+currentDateandTime);
        if(nilaiReminder==0){
            reminder();
        }
        // nilai[0] is set here for today; updateStatusHaid below reads the same value again.
        nilai[0] =mHelper.getWanita(currentDateandTime);
        this.progressBarHolder = (FrameLayout) this.rootView.findViewById(R.id.progressBarHolder);
        this.statusHaid=(TextView)this.rootView.findViewById(R.id.statusHaid);
        EditHaid=(ImageButton)this.rootView.findViewById(R.id.btEdit);
        // The displayed date is set before updateStatusHaid starts the first refresh, which reads it.
        now = LocalDate.now();
        // Either shows today's status text or opens the first-answer dialog. In both cases it
        // starts a refresh.
        updateStatusHaid(currentDateandTime);
        FloatingActionButton fab=(FloatingActionButton)this.rootView.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewTask();
            }
        });
        // Draws the Gregorian and Hijri labels for the date just set.
        updateTanggal();

        ImageButton next=(ImageButton)this.rootView.findViewById(R.id.next);
        ImageButton refresh=(ImageButton)this.rootView.findViewById(R.id.refreshIc);

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual refresh re-runs the seeding check for the current date and rebuilds all
                // five sections.
                updateUI();
                updateTanggal();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date moves first, so the status lookup, the refresh and the labels all use
                // the new day. closeListView then hides every section, so the user opens the
                // sections again for each day.
                now=now.plusDays(1);
                String tgl=now.toString("yyyyMMdd");
                updateStatusHaid(tgl);
                updateUI();
                updateTanggal();
                closeListView();
            }
        });

        ImageButton prev=(ImageButton)this.rootView.findViewById(R.id.prev);
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of next, one day back.
                now=now.minusDays(1);
                String tgl=now.toString("yyyyMMdd");
                updateStatusHaid(tgl);
                updateUI();
                updateTanggal();
                closeListView();
            }
        });


        // onCreateExtListView binds the five list fields that onPostExecute uses. The refreshes
        // started above reach onPostExecute only after this method returns on the UI thread, so
        // both calls must stay inside onCreateView.
        toggle();
        onCreateExtListView();


        EditHaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always opens the edit dialog (mode 1), because the date already had its status
                // asked by updateStatusHaid.
                String tgl=now.toString("yyyyMMdd");
                alertWanita(1,tgl);
            }
        });




        return rootView;

    }

    /**
     * Called on every date change. Each list is hidden and every group collapsed; a list whose
     * first refresh has not set its adapter yet has no group to collapse.
     */
    private void closeListView() {
        this.elvTahun.setVisibility(View.GONE);
        this.elvSubuh.setVisibility(View.GONE);
        this.elvSiang.setVisibility(View.GONE);
        this.elvMalam.setVisibility(View.GONE);
        this.elvHarian.setVisibility(View.GONE);


        collapseList(elvTahun);
        collapseList(elvSubuh);
        collapseList(elvSiang);
        collapseList(elvMalam);
        collapseList(elvHarian);
    }

    /**
     * The parameter is a yyyyMMdd key, shadowing the field of the same name. A 0 opens the insert
     * dialog, and the text stays unchanged until it is answered. A 2 shows "not haid" and any
     * other non-zero value shows "haid".
     */
    private void updateStatusHaid(String currentDateandTime) {
        nilai[0] =mHelper.getWanita(currentDateandTime);

        if(nilai[0]==0) {
            alertWanita(0,currentDateandTime);
        }else{
            if(nilai[0]==2){
                this.statusHaid.setText("Anda sedang tidak haid / nifas");
            }else{
                this.statusHaid.setText("Anda sedang haid / nifas");
            }
        }
        // This runs even while the dialog is open, so the lists are first built with nilai[0] at 0
        // and are rebuilt again once a button is pressed.
        updateUI();
    }


    /**
     * Does nothing while the list has no adapter, before the first refresh has ended.
     */
    private  void collapseList(ExpandableListView elv){
        if (elv.getExpandableListAdapter() == null) {
            return;
        }
        int count = elv.getExpandableListAdapter().getGroupCount();
        for(int i=0; i<count; i++){
            elv.collapseGroup(i);

        }
    }
    /**
     * Sizes a list to the full height of its rows so it does not scroll inside its parent. For an
     * ExpandableListView, getAdapter gives the flat adapter of the visible rows, which are the
     * groups plus the children of expanded groups. For example, three rows of 50 px with a 2 px
     * divider give 150 + 2 × 2 = 154 px.
     */
    public static void setListViewHeightBasedOnItems(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            // Width comes from the list's current width. While the list is not laid out yet that
            // width is 0.
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
            View item = null;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {

                // The previous row view is passed back as the convertView, so one view is reused
                // for measuring every row.
                item = listAdapter.getView(itemPos, item, listView);
                // Only the first row gets layout params, since the later rows reuse that same
                // view.
                if (itemPos == 0) {
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    item.setLayoutParams(params);
                }
                item.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() *
                    (numberOfItems - 1);

            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Sets the height from the item heights plus one divider between each pair of rows. A
            // null adapter leaves the height unchanged.
            params.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(params);
        }
    }
    /**
     * Both labels are looked up again on each call and redrawn from the field now.
     */
    private void updateTanggal() {
        TextView textMasehi=(TextView)rootView.findViewById(R.id.textMasehi);
        textMasehi.setText(now.toString("dd MMMM yyyy"));
        // Converts the Gregorian date at the start of the day in the default zone to
        // IslamicChronology. Day, month and year then come from that calendar.
        LocalDate tanggalHijri=new LocalDate(now.toDateTimeAtStartOfDay(),hijri);
        TextView textHijri=(TextView)rootView.findViewById(R.id.textHijri);
        // The Hijri month is passed as its 1-based number for HijriHelper to turn into a name.
        textHijri.setText(tanggalHijri.getDayOfMonth()+" "+ HijriHelper.getHijriMonth(tanggalHijri.getMonthOfYear())+" "+tanggalHijri.getYear());
    }
    /**
     * Mode 0 inserts a new status row with addWanita for a date that has none. Any other mode
     * changes the existing row with updateHaidWanita. In both modes "Ya" stores 1 and "Tidak"
     * stores 2. The dialog cannot be cancelled, so the date always ends up with an answer once a
     * button is pressed.
     */
    private void alertWanita(int nilaiEdit,String tgl){
        if(nilaiEdit==0){
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            builder1.setMessage("Apakah anda sedang haid/nifas ? ");
            builder1.setCancelable(false);
            builder1.setPositiveButton(
                    "Ya",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            mHelper.addWanita(tgl,1);
                            nilai[0] =1;
                            updateUI();
                            statusHaid.setText("Anda sedang haid / nifas");
                        }
                    });
            builder1.setNegativeButton(
                    "Tidak",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            mHelper.addWanita(tgl,2);
                            nilai[0] = 2;
                            statusHaid.setText("Anda sedang tidak haid / nifas");
                            updateUI();

                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();
        }else{
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            builder1.setMessage("Apakah anda sedang haid/nifas ? ");
            builder1.setCancelable(false);
            builder1.setPositiveButton(
                    "Ya",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            mHelper.updateHaidWanita(tgl,1);
                            nilai[0] = 1;
                            updateUI();
                            statusHaid.setText("Anda sedang haid / nifas");
                        }
                    });
            builder1.setNegativeButton(
                    "Tidak",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            mHelper.updateHaidWanita(tgl,2);
                            nilai[0] =2;
                            statusHaid.setText("Anda sedang tidak haid / nifas");
                            updateUI();
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();
        }
    }
    /**
     * Adds a user item for the displayed date with kategori "1", so it appears in the tahun
     * section after the refresh. An empty text is accepted and stored as an empty name.
     */
    private void addNewTask() {
        final EditText taskEditText = new EditText(getActivity());
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("Tambah Amalan Harian")
                .setView(taskEditText)
                .setPositiveButton("Tambah", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String task = String.valueOf(taskEditText.getText());
                        Amal amal=new Amal();
                        amal.setNama(task);
                        amal.setTanggal(now.toDate());
                        // Jenis "S" and a code built from the typed text mark the row. The same
                        // text typed twice gives two rows with the same code, and they share one
                        // entry in the child map.
                        amal.setJenis("S");
                        amal.setKategori("1");
                        amal.setCode("penambahan "+ task);
                        mHelper.add(amal);
                        updateUI();
                    }
                })
                .setNegativeButton("Batal", null)
                .create();
        dialog.show();
    }
    /**
     * Expects the clicked view to have a sibling checkBox1 whose tag holds the Amal row. The cast
     * fails if the tag is anything else.
     */
    public void deleteTask(View view) {
        CheckBox cb = (CheckBox) ((View) view.getParent()).findViewById(R.id.checkBox1);
        Amal amal=(Amal) cb.getTag();
        mHelper.delete(amal);
        updateUI();
    }


    /**
     * Each call makes a new task, so overlapping calls each run a seeding check and a rebuild.
     */
    private void updateUI() {
        new MyTask().execute();
    }
    /**
     * The background step only seeds default rows for a date that has none yet: the date displayed
     * when the task was made, which a later next or prev does not change. The five sections are
     * then rebuilt on the UI thread in onPostExecute, since they touch views.
     */
    private class MyTask extends AsyncTask<Void,Void,Void> {
        /**
         * Captured when the task is made. The seeding check uses this date even if now changes
         * before doInBackground runs. The rebuild in onPostExecute reads the field now and
         * nilai[0] as they are at that later moment.
         */
        private final LocalDate tanggal = now;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A fresh fade-in is set on the overlay on each run; onPostExecute replaces it with a
            // fade-out.
            inAnimation = new AlphaAnimation(0f, 1f);
            inAnimation.setDuration(200);
            progressBarHolder.setAnimation(inAnimation);
            progressBarHolder.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            outAnimation = new AlphaAnimation(1f, 0f);
            outAnimation.setDuration(200);
            progressBarHolder.setAnimation(outAnimation);
            // The overlay is hidden before the activity check, so it never stays visible after the
            // fragment leaves.
            progressBarHolder.setVisibility(View.GONE);
            // A screen left while the task ran has no activity left to rebuild.
            if (getActivity() == null) {
                return;
            }
            // The sections are rebuilt in a fixed order. Each rebuild queries the database and
            // measures views on the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                                            public void run() {
                                                updateUItahunan();
                                                updateUIsubuh();
                                                updateUIsiang();
                                                updateUImalam();
                                                updateUIharian();
                                            }
                                        } );

        }
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // An empty result means the date was never seeded. That happens on the first visit
                // to a day, and also after every row of that day was deleted.
                ArrayList<Amal> taskList = mHelper.getDataByDate(tanggal.toDate());
                if (taskList.size()==0){
                    createDefaultList(tanggal);
                }
            }catch (Exception e){
                // Any exception is printed and the task still returns null, so onPostExecute still
                // rebuilds with whatever rows exist.
                e.printStackTrace();
            }
            return null;
        }
    }
    /**
     * Rebuilds the tahun section. It fetches the headers of kategori "1" for the displayed date
     * and status, then fetches the children of each header by its code.
     */
    private void updateUItahunan() {
        this.listDataHeaderTahun = new ArrayList<Amal>();
        this.listDataChildTahun = new HashMap<String, List<Amal>>();
        this.listDataHeaderTahun = mHelper.getParentDataByDate(now.toDate(), "1",nilai[0]);
        for (Amal amal : this.listDataHeaderTahun) {
            // A header without a code gets no entry in the child map.
            if (amal.getCode() != null) {
                ArrayList<Amal> child = mHelper.getChildDataByDate(now.toDate(), amal.getCode(), "1", nilai[0]);
                this.listDataChildTahun.put(amal.getCode(), child);
            }
        }
        // The first refresh makes the adapter and binds it to the list. Later refreshes swap in
        // the new data and status.
        if (this.adapterTahun == null) {
            this.adapterTahun = new AmalExpandableListAdapter(getActivity(), listDataHeaderTahun, listDataChildTahun,nilai[0]);
            elvTahun.setAdapter(this.adapterTahun);
        } else {
            adapterTahun.swapItems(listDataHeaderTahun, listDataChildTahun,nilai[0]);
        }
        // Resizes the list to all its visible rows, as it is nested in a scrolling layout.
        setListViewHeightBasedOnItems(elvTahun);
    }

    /**
     * Same steps as updateUItahunan for kategori "2" and the subuh list.
     */
    private void updateUIsubuh() {
        this.listDataHeaderSubuh = new ArrayList<Amal>();
        this.listDataChildSubuh = new HashMap<String, List<Amal>>();
        this.listDataHeaderSubuh = mHelper.getParentDataByDate(now.toDate(),"2",nilai[0]);
        for (Amal amal : this.listDataHeaderSubuh) {
            if(amal.getCode()!=null){
                ArrayList<Amal> child=mHelper.getChildDataByDate(now.toDate(),amal.getCode(),"2",nilai[0]);
                this.listDataChildSubuh.put(amal.getCode(),child);
            }
        }
        if(this.adapterSubuh==null){
            this.adapterSubuh = new AmalExpandableListAdapter(getActivity(),listDataHeaderSubuh,listDataChildSubuh,nilai[0]);
            elvSubuh.setAdapter(this.adapterSubuh);
        }else{
            adapterSubuh.swapItems(listDataHeaderSubuh,listDataChildSubuh,nilai[0]);
        }
        setListViewHeightBasedOnItems(elvSubuh);
    }
    /**
     * Same steps for kategori "3" and the siang list.
     */
    private void updateUIsiang() {
        this.listDataHeaderSiang = new ArrayList<Amal>();
        this.listDataChildSiang = new HashMap<String, List<Amal>>();
        this.listDataHeaderSiang = mHelper.getParentDataByDate(now.toDate(),"3",nilai[0]);
        for (Amal amal : this.listDataHeaderSiang) {
            if(amal.getCode()!=null){
                ArrayList<Amal> child=mHelper.getChildDataByDate(now.toDate(),amal.getCode(),"3",nilai[0]);
                this.listDataChildSiang.put(amal.getCode(),child);
            }
        }
        if(this.adapterSiang==null){
            this.adapterSiang = new AmalExpandableListAdapter(getActivity(),listDataHeaderSiang,listDataChildSiang,nilai[0]);
            elvSiang.setAdapter(this.adapterSiang);
        }else{
            adapterSiang.swapItems(listDataHeaderSiang,listDataChildSiang,nilai[0]);
        }
        setListViewHeightBasedOnItems(elvSiang);
    }
    /**
     * Same steps for kategori "4" and the malam list.
     */
    private void updateUImalam() {
        this.listDataHeaderMalam = new ArrayList<Amal>();
        this.listDataChildMalam = new HashMap<String, List<Amal>>();
        this.listDataHeaderMalam = mHelper.getParentDataByDate(now.toDate(),"4",nilai[0]);
        for (Amal amal : this.listDataHeaderMalam) {
            if(amal.getCode()!=null){
                ArrayList<Amal> child=mHelper.getChildDataByDate(now.toDate(),amal.getCode(),"4",nilai[0]);
                this.listDataChildMalam.put(amal.getCode(),child);
            }
        }
        if(this.adapterMalam==null){
            this.adapterMalam = new AmalExpandableListAdapter(getActivity(),listDataHeaderMalam,listDataChildMalam,nilai[0]);
            elvMalam.setAdapter(this.adapterMalam);
        }else{
            adapterMalam.swapItems(listDataHeaderMalam,listDataChildMalam,nilai[0]);
        }
        setListViewHeightBasedOnItems(elvMalam);
    }
    /**
     * Same steps for kategori "5" and the harian list.
     */
    private void updateUIharian() {
        this.listDataHeaderHarian = new ArrayList<Amal>();
        this.listDataChildHarian = new HashMap<String, List<Amal>>();
        this.listDataHeaderHarian = mHelper.getParentDataByDate(now.toDate(),"5",nilai[0]);
        for (Amal amal : this.listDataHeaderHarian) {
            if(amal.getCode()!=null){
                ArrayList<Amal> child=mHelper.getChildDataByDate(now.toDate(),amal.getCode(),"5",nilai[0]);
                this.listDataChildHarian.put(amal.getCode(),child);
            }
        }
        if(this.adapterHarian==null){
            this.adapterHarian = new AmalExpandableListAdapter(getActivity(),listDataHeaderHarian,listDataChildHarian,nilai[0]);
            elvHarian.setAdapter(this.adapterHarian);
        }else{
            adapterHarian.swapItems(listDataHeaderHarian,listDataChildHarian,nilai[0]);
        }
        setListViewHeightBasedOnItems(elvHarian);
    }
    /**
     * Seeds a new date. First come the rows from the daily master table, then the weekday and
     * Hijri-calendar specific rows. The date is the task's, passed down as "now" so that it stands
     * for the displayed date field, which the UI thread may move on meanwhile.
     */
    private void createDefaultList(LocalDate now){
        System.out.println("CREATE DEFAULT LIST tanggal "+now.toString("dd MMM yyyy"));
        createDataDefaultHarian(now);
        createDataDefaultMaster(now);
    }
    /**
     * Copies every daily master row into a task row for the date. Each row keeps its master
     * kategori, and that kategori decides which section shows it.
     */
    private void createDataDefaultHarian(LocalDate now){

        Log.i(TAG, "#######createDataDefaultHarian");
        List<MasterHarian> mhList=dbHelper.getMasterHarians();
        for(MasterHarian masterHarian:mhList){
            Amal amal=new Amal();
            amal.setNama(masterHarian.getIbadah());
            amal.setTanggal(now.toDate());
            amal.setJenis(masterHarian.getJenis());
            amal.setKategori(masterHarian.getKategori());
            amal.setCode(masterHarian.getCode());
            // The parent code is copied as well, because the child queries match a header's code
            // against it.
            amal.setParentCode(masterHarian.getParentCode());
            amal.setDalil(masterHarian.getDalil());
            amal.setMutiara(masterHarian.getMutiara());
            amal.setUkuran(masterHarian.getUkuran());
            amal.setPoin(masterHarian.getPoin());
            mHelper.add(amal);
        }
    }

    /**
     * Adds the rows that depend on the calendar. The weekday check uses the Gregorian day, while
     * the yearly rows are looked up by Hijri month and day.
     */
    private void createDataDefaultMaster(LocalDate now){
        Log.i(TAG, "#######createDataDefaultMaster");
        // Converted the same way as in updateTanggal, so the label on screen and the seeding agree
        // on the Hijri date.
        LocalDate tanggalHijri=new LocalDate(now.toDateTimeAtStartOfDay(),hijri);
        // On Fridays master group "B" is added under kategori "1".
        if (now.getDayOfWeek()==DateTimeConstants.FRIDAY){
            Log.i(TAG, "#######Data Default hari Jum'at");

            // Inlined copy of helperCreateMaster with the same fixed kategori "1".
            List<Master> masterList=dbHelper.getMaster("B");
            for(Master master:masterList){
                Amal amal=new Amal();
                amal.setNama(master.getIbadah());
                amal.setTanggal(now.toDate());
                amal.setJenis(master.getJenis());
                amal.setKategori("1");
                amal.setCode(master.getCode());
                amal.setParentCode(master.getParentCode());
                amal.setDalil(master.getDalil());
                amal.setMutiara(master.getMutiara());
                amal.setUkuran(master.getUkuran());
                amal.setPoin(master.getPoin());
                mHelper.add(amal);
            }

        }
        // Fetches the yearly master rows for this Hijri month and day. A null or empty list adds
        // nothing more.
        List<MasterSetahun> msList=dbHelper.getMasterSetahuns(tanggalHijri.getMonthOfYear(),tanggalHijri.getDayOfMonth());
        if(msList!=null && msList.size()>0){
            for(MasterSetahun masterSetahun:msList){
                // Branch order matters. Any day from 1 to 30 of month 9 is taken by the "F"
                // branch. In month 12, day 10 adds "D", days 11 to 13 add "E", and days 1 to 9 add
                // "I" (Hari Arafah). In month 1, day 9 matches the first "H" branch and day 10 the
                // second, so both add "H".
                if (masterSetahun.getBulan()==10 && masterSetahun.getTanggal()==1){
                    Log.i(TAG, "#######Create Idul Fitri");
                    List<Master> masterList=dbHelper.getMaster("C");
                    helperCreateMaster(masterList, now);
                }else if(masterSetahun.getBulan()==9 && isInRange(masterSetahun.getTanggal(),1,30)){
                    Log.i(TAG, "#######Create Puasa Ramadhan");
                    List<Master> masterList=dbHelper.getMaster("F");
                    helperCreateMaster(masterList, now);

                }else if(masterSetahun.getBulan()==9 && (masterSetahun.getTanggal()==21 || masterSetahun.getTanggal()==23 || masterSetahun.getTanggal()==25 || masterSetahun.getTanggal()==27 || masterSetahun.getTanggal()==29)){

                }else if(masterSetahun.getBulan()==12 && masterSetahun.getTanggal()==10){
                    Log.i(TAG, "#######Create Idul Adha");
                    List<Master> masterList=dbHelper.getMaster("D");
                    helperCreateMaster(masterList, now);
                }else if(masterSetahun.getBulan()==12 && (masterSetahun.getTanggal()==11 || masterSetahun.getTanggal()==12 || masterSetahun.getTanggal()==13)){
                    Log.i(TAG, "#######Create Hari Tasyriq");
                    List<Master> masterList=dbHelper.getMaster("E");
                    helperCreateMaster(masterList, now);
                }else if(masterSetahun.getBulan()==1 && (masterSetahun.getTanggal()==9 || masterSetahun.getBulan()==10)){
                    Log.i(TAG, "#######Create Hari Asyura");
                    List<Master> masterList=dbHelper.getMaster("H");
                    helperCreateMaster(masterList, now);
                }else if(masterSetahun.getBulan()==1 && (masterSetahun.getTanggal()==9 || masterSetahun.getTanggal()==10)){
                    Log.i(TAG, "#######Create Hari Asyura");
                    List<Master> masterList=dbHelper.getMaster("H");
                    helperCreateMaster(masterList, now);
                }else if (masterSetahun.getBulan()==12 && (masterSetahun.getTanggal()==1 ||masterSetahun.getTanggal()==2 || masterSetahun.getTanggal()==3 || masterSetahun.getTanggal()==4 || masterSetahun.getTanggal()==5 || masterSetahun.getTanggal()==6 || masterSetahun.getTanggal()==7|| masterSetahun.getTanggal()==8 || masterSetahun.getTanggal()==9 || masterSetahun.getTanggal()==10)){
                    Log.i(TAG, "#######Create Hari Arafah");
                    List<Master> masterList=dbHelper.getMaster("I");
                    helperCreateMaster(masterList, now);
                }else{
                    // Any row that matches none of the branches above adds master group "G".
                    // Master rows with a non-empty parent code keep their own name. The rest take
                    // the yearly row's name, so one set of group "G" rows is added for each
                    // unmatched yearly row.
                    Log.i(TAG, "#######Create Idul Adha111");
                    List<Master> masterList=dbHelper.getMaster("G");
                    for(Master master:masterList){
                        Amal amal=new Amal();
                        if (master.getParentCode()!=null && !"".equalsIgnoreCase(master.getParentCode())){
                            amal.setNama(master.getIbadah());
                        }else{
                            amal.setNama(masterSetahun.getIbadah());
                        }
                        amal.setTanggal(now.toDate());
                        amal.setJenis(master.getJenis());
                        amal.setKategori("1");
                        amal.setCode(master.getCode());
                        amal.setParentCode(master.getParentCode());
                        amal.setDalil(master.getDalil());
                        amal.setMutiara(master.getMutiara());
                        amal.setUkuran(master.getUkuran());
                        amal.setPoin(master.getPoin());
                        mHelper.add(amal);
                    }


                }
            }
        }

    }
    /**
     * Linear scan that returns true when startRange ≤ input ≤ endRange. For example, isInRange(15,
     * 1, 30) is true and isInRange(31, 1, 30) is false. It returns false when startRange is
     * greater than endRange.
     */
    private boolean isInRange(int input,int startRange,int endRange){
        boolean isInRange=false;
        for(int i=startRange;i<=endRange;i++){
            if(input==i){
                isInRange=true;
                break;
            }
        }
        return isInRange;
    }

    /**
     * Copies each master row into an Amal for the given date. Kategori is fixed at "1", so
     * these rows go to the tahun section whatever the master's own category is.
     */
    private void helperCreateMaster(List<Master> masterList, LocalDate now){
        for(Master master:masterList){
            Amal amal=new Amal();
            amal.setNama(master.getIbadah());
            amal.setTanggal(now.toDate());
            amal.setJenis(master.getJenis());
            amal.setKategori("1");
            amal.setCode(master.getCode());
            amal.setParentCode(master.getParentCode());
            amal.setDalil(master.getDalil());
            amal.setMutiara(master.getMutiara());
            amal.setUkuran(master.getUkuran());
            amal.setPoin(master.getPoin());
            mHelper.add(amal);
            }

    }

    /**
     * Each section button shows or hides its own list without refreshing it. closeListView hides
     * them all again on each date change.
     */
    private void toggle(){
        final Button btn_tahunan=(Button)this.rootView.findViewById(R.id.btn_tahunan);
        final Button btn_pagi=(Button)this.rootView.findViewById(R.id.btn_pagi);
        final Button btn_siang=(Button)this.rootView.findViewById(R.id.btn_siang);
        final Button btn_malam=(Button)this.rootView.findViewById(R.id.btn_malam);
        final Button btn_harian=(Button)this.rootView.findViewById(R.id.btn_harian);

        btn_tahunan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(elvTahun.getVisibility() == View.VISIBLE){
                    elvTahun.setVisibility(View.GONE);
                }else{
                    elvTahun.setVisibility(View.VISIBLE);
                }
            }
        });

        btn_pagi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(elvSubuh.getVisibility() == View.VISIBLE){
                    elvSubuh.setVisibility(View.GONE);
                }else{
                    elvSubuh.setVisibility(View.VISIBLE);
                }
            }
        });

        btn_siang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(elvSiang.getVisibility() == View.VISIBLE){
                    elvSiang.setVisibility(View.GONE);
                }else{
                    elvSiang.setVisibility(View.VISIBLE);
                }
            }
        });

        btn_malam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(elvMalam.getVisibility() == View.VISIBLE){
                    elvMalam.setVisibility(View.GONE);
                }else{
                    elvMalam.setVisibility(View.VISIBLE);
                }
            }
        });

        btn_harian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(elvHarian.getVisibility() == View.VISIBLE){
                    elvHarian.setVisibility(View.GONE);
                }else{
                    elvHarian.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Binds the five list fields and adds the group-click sizing to each one. It must run before
     * the first refresh reaches onPostExecute.
     */
    private void onCreateExtListView(){

        this.elvTahun = (ExpandableListView) this.rootView.findViewById(R.id.list_todo_tahun);

        this.elvSubuh = (ExpandableListView) this.rootView.findViewById(R.id.list_todo_subuh);

        this.elvSiang = (ExpandableListView) this.rootView.findViewById(R.id.list_todo_siang);

        this.elvMalam = (ExpandableListView) this.rootView.findViewById(R.id.list_todo_malam);

        this.elvHarian = (ExpandableListView) this.rootView.findViewById(R.id.list_todo_harian);


        setupGroupHeight(this.elvTahun);
        setupGroupHeight(this.elvSubuh);
        setupGroupHeight(this.elvSiang);
        setupGroupHeight(this.elvMalam);
        setupGroupHeight(this.elvHarian);
    }
    /**
     * The height is recomputed on each group click, because the list is nested and does not grow
     * by itself when a group expands.
     */
    private void setupGroupHeight(ExpandableListView listView){
        listView
                .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        setListViewHeight(parent, groupPosition);
                        // Returning false lets the list still expand or collapse the clicked group
                        // after the new height is set.
                        return false;
                    }
                });

    }

    /**
     * Predicts the height after the click. It counts every group header, and counts children for
     * groups that will be open: those already open other than the clicked one, plus the clicked
     * one if it is closed. For example, with group 0 open and group 1 closed, a click on group 1
     * counts the children of both groups.
     */
    private void setListViewHeight(ExpandableListView listView, int group) {
        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
        int totalHeight = 0;
        // Children are measured at exactly the list's current width, so wrapped text gets its real
        // height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                View.MeasureSpec.EXACTLY);
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += groupItem.getMeasuredHeight();
            // A divider is added after each header and after each counted child.
            totalHeight += listView.getDividerHeight();

            // Count children of groups that will be expanded after this click
            if (((listView.isGroupExpanded(i)) && (i != group))
                    || ((!listView.isGroupExpanded(i)) && (i == group))) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null,
                            listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                    totalHeight += listItem.getMeasuredHeight();
                    totalHeight += listView.getDividerHeight();

                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one more divider per gap between groups on top of the per-row dividers counted in
        // the loop.
        int height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        // A result under 10 px, as with no groups, is raised to 200 px.
        if(height<10)
            height = 200;
        params.height =height;
        listView.setLayoutParams(params);
        listView.requestLayout();

    }


    /**
     * Schedules one alarm at 20:00:00 local time that fires AlarmReceiver with a reminder message.
     * If that time has already passed today, the alarm is set for tomorrow: a call at 21:15 sets
     * it for 20:00 the next day.
     */
    public void reminder(){
        Intent myIntent;
        AlarmManager alarmManager;
        PendingIntent pending_intent;
        myIntent =new Intent(getActivity(),AlarmReceiver.class);
        alarmManager=(AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        String pesan="Waktunya menghisab diri ukhti";

        Calendar alarmStartTime = Calendar.getInstance();

        Calendar now = Calendar.getInstance();
        alarmStartTime.set(Calendar.HOUR_OF_DAY, 20);
        alarmStartTime.set(Calendar.MINUTE, 0);
        alarmStartTime.set(Calendar.SECOND, 0);
        if (now.after(alarmStartTime)) {
            alarmStartTime.add(Calendar.DATE, 1);
        }

        // AlarmReceiver reads these two extras: "extra" is "yes" and "quote id" holds the message
        // text.
        myIntent.putExtra("extra","yes");
        myIntent.putExtra("quote id",pesan);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on each call and
        // updates its extras. AlarmManager.set then replaces an earlier alarm for it instead of
        // adding a second one.
        pending_intent= PendingIntent.getBroadcast(getActivity(),0,myIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), pending_intent);

    }

}
