package com.belretec.amalanharianmuslimah2.model;

/**
 * Holds one row of the Master table as read by DatabaseHelper. Master shares MasterHarian's
 * columns; its kategori is a group letter (B Friday, C Idul Fitri, D Idul Adha, E Tasyriq,
 * F Ramadhan, G other yearly days, H Asyura, I Arafah) instead of an Amalan section.
 */
public class Master extends MasterHarian {
}
