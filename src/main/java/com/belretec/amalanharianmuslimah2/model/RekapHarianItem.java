package com.belretec.amalanharianmuslimah2.model;

/**
 * One row of a recap list: the Hijri date text and that day's value, both already formatted.
 */
public class RekapHarianItem {

    private String tanggal;
    private String poin;

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getPoin() {
        return poin;
    }

    public void setPoin(String poin) {
        this.poin = poin;
    }
}
