/*
 * Holds one row of the Dalil table, filled by DatabaseHelper through its setters in column order.
 * toString returns the tahapan text, so anything that turns the object into a string, such as an
 * ArrayAdapter, shows that field.
 */
package com.belretec.amalanharianmuslimah2.model;

public class Dalil {

    private int id;
    private String tahapan;
    private String dalil;
    private String doa;
    private String keutamaan;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTahapan() {
        return tahapan;
    }

    public void setTahapan(String tahapan) {
        this.tahapan = tahapan;
    }

    public String getDalil() {
        return dalil;
    }

    public void setDalil(String dalil) {
        this.dalil = dalil;
    }

    public String getDoa() {
        return doa;
    }

    public void setDoa(String doa) {
        this.doa = doa;
    }

    public String getKeutamaan() {
        return keutamaan;
    }

    public void setKeutamaan(String keutamaan) {
        this.keutamaan = keutamaan;
    }

    @Override
    public String toString() {
        return getTahapan();
    }
}
