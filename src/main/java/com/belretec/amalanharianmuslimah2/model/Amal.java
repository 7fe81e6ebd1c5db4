/*
 * Carries one dated amalan row between TaskDbHelper and the screens, with no checks of its own.
 * AmalExpandableListAdapter shows and saves status, jumlah and tema and groups rows by code and
 * parentCode, while RekapHarian sums poin over a date's ticked rows.
 */
package com.belretec.amalanharianmuslimah2.model;

import java.util.Date;

/**
 * One row of the amalan table for one date, as written by TaskDbHelper.add and read back by its
 * getters. status, jumlah and tema are what the user records on the Amalan screen.
 */
public class Amal {

    private int id;
    private Date tanggal;
    private String nama;
    private String jenis;
    private String kategori;
    /**
     * Key of this row's children in the adapter's map; a value starting with "penambahan " shows
     * the row's delete button.
     */
    private String code;
    /**
     * The row is listed as a child of the group whose code equals this value.
     */
    private String parentCode;
    private int dalil;
    private int mutiara;
    /**
     * Null or empty hides both the amount field and the unit label on the row.
     */
    private String ukuran;
    /**
     * 0 shows as an empty field, and clearing the field saves 0.
     */
    private int jumlah;
    /**
     * Counted in RekapHarian's daily total only while status is true; for example, ticked rows of
     * 5 and 10 plus an unticked 20 give 15.
     */
    private int poin;
    private boolean status;
    /**
     * Matched against the tema_tholabul strings; a value not found there selects index 0, the
     * prompt.
     */
    private String tema;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getTanggal() {
        return tanggal;
    }

    public void setTanggal(Date tanggal) {
        this.tanggal = tanggal;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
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

    public String getUkuran() {
        return ukuran;
    }

    public void setUkuran(String ukuran) {
        this.ukuran = ukuran;
    }

    public int getJumlah() {
        return jumlah;
    }

    public void setJumlah(int jumlah) {
        this.jumlah = jumlah;
    }

    public int getPoin() {
        return poin;
    }

    public void setPoin(int poin) {
        this.poin = poin;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getTema() {
        return tema;
    }

    public void setTema(String tema) {
        this.tema = tema;
    }
}
