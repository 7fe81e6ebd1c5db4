package com.belretec.amalanharianmuslimah2.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of the Hijri months and the table of sunnah days used by the calendar.
 */
public class HijriHelper {

    // Same names, in the same order, as the month spinners of the recaps.
    private static final String[] NAMA_BULAN = {"Muharram", "Safar", "Robi'ul Awal", "Robi'ul Tsani",
            "Jumadil Awal", "Jumadil Tsani", "Rajab", "Sya'ban", "Ramadhan", "Syawal", "Dzulkhaidah",
            "Dzulhijjah"};

    /**
     * Name of Hijri month 1 (Muharram) to 12 (Dzulhijjah).
     */
    public static String getHijriMonth(int month) {
        return NAMA_BULAN[month - 1];
    }

    /**
     * Hijri month (1 to 12) to a map of day to the description of that day's sunnah. Every month
     * has an entry, and no day is above 29, since every Hijri month has at least 29 days.
     */
    public static Map<Integer, Map<Integer, String>> getDatabaseSunnah() {
        Map<Integer, Map<Integer, String>> dbSunnah = new HashMap<>();
        for (int bulan = 1; bulan <= 12; bulan++) {
            Map<Integer, String> hari = new HashMap<>();
            // Ramadhan is fasted as a whole (its map stays empty), and 13 Dzulhijjah is a day of
            // tasyrik, when fasting is not allowed.
            if (bulan != 9) {
                if (bulan != 12) {
                    hari.put(13, "Puasa Ayyamul Bidh (13 " + getHijriMonth(bulan) + ")");
                }
                hari.put(14, "Puasa Ayyamul Bidh (14 " + getHijriMonth(bulan) + ")");
                hari.put(15, "Puasa Ayyamul Bidh (15 " + getHijriMonth(bulan) + ")");
            }
            dbSunnah.put(bulan, hari);
        }

        Map<Integer, String> muharram = dbSunnah.get(1);
        muharram.put(9, "Puasa Tasu'a (9 Muharram)");
        muharram.put(10, "Puasa Asyura (10 Muharram), menghapus dosa setahun yang lalu");

        // 1 Syawal is Idul Fitri; the six days follow it.
        Map<Integer, String> syawal = dbSunnah.get(10);
        for (int hari = 2; hari <= 7; hari++) {
            syawal.put(hari, "Puasa enam hari di bulan Syawal");
        }

        Map<Integer, String> dzulhijjah = dbSunnah.get(12);
        for (int hari = 1; hari <= 8; hari++) {
            dzulhijjah.put(hari, "Puasa awal Dzulhijjah");
        }
        dzulhijjah.put(9, "Puasa Arafah (9 Dzulhijjah), menghapus dosa setahun yang lalu dan setahun yang akan datang");
        return dbSunnah;
    }
}
