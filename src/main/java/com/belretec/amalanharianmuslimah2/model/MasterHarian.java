package com.belretec.amalanharianmuslimah2.model;

/**
 * Holds one row of the MasterHarian table as read by DatabaseHelper: one amalan of the daily list.
 * A parent has no parentCode; a child carries its parent's code. kategori is the Amalan section,
 * "1" to "5", and ukuran is the unit of an amount, or null when the amalan takes none.
 */
public class MasterHarian {

    private String ukuran;
    private String parentCode;
    private String code;
    private int id;
    private String ibadah;
    private String jenis;
    private String kategori;
    private int poin;
    private String flaghisab;
    private int dalil;
    private int mutiara;

    public String getUkuran() {
        return ukuran;
    }

    public void setUkuran(String ukuran) {
        this.ukuran = ukuran;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getKategori() {
        return kategori;
    }

    public void setKategori(String kategori) {
        this.kategori = kategori;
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
