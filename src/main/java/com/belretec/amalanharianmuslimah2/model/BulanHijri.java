package com.belretec.amalanharianmuslimah2.model;

/**
 * One Hijri month for the recap spinners: id is the month number (Muharram = 1), name is what the
 * spinner shows.
 */
public class BulanHijri {

    private int id;
    private String name;

    public BulanHijri(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    /**
     * The spinners' ArrayAdapter shows an item through toString, so this returns the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
