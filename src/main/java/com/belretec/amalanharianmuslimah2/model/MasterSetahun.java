package com.belretec.amalanharianmuslimah2.model;

/**
 * Holds one row of the MasterSetahun table as read by DatabaseHelper: a Hijri day, bulan and
 * tanggal, that adds amalan of its own. DatabaseHelper.getPakaianWanitaDalil also packs Dalil rows
 * into it, with the title in ibadah and the text in jenis.
 */
public class MasterSetahun {

    private int id;
    private int bulan;
    private int tanggal;
    private String ibadah;
    private String jenis;
    private int poin;
    private String flaghisab;
    private int dalil;
    private int mutiara;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBulan() {
        return bulan;
    }

    public void setBulan(int bulan) {
        this.bulan = bulan;
    }

    public int getTanggal() {
        return tanggal;
    }

    public void setTanggal(int tanggal) {
        this.tanggal = tanggal;
    }

    public String getIbadah() {
        return ibadah;
    }

    public void setIbadah(String ibadah) {
        this.ibadah = ibadah;
    }

    public String getJenis() {
        return jenis;
    }

    public void setJenis(String jenis) {
        this.jenis = jenis;
    }

    public int getPoin() {
        return poin;
    }

    public void setPoin(int poin) {
        this.poin = poin;
    }

    public void setFlaghisab(String flaghisab) {
        this.flaghisab = flaghisab;
    }

    public int getDalil() {
        return dalil;
    }

    public void setDalil(int dalil) {
        this.dalil = dalil;
    }

    public int getMutiara() {
        return mutiara;
    }

    public void setMutiara(int mutiara) {
        this.mutiara = mutiara;
    }
}
