/*
 * Holds one crop slip entirely as strings: slip number, date, season, farmer details, six g values
 * with gross and net totals, quality, reject and processed. id, username and processed have
 * getters only, so they come solely from parsed JSON; the rest may also be set by screens. Because
 * every number is text, any weight arithmetic must parse these values first and write the result
 * back as a string.
 */
package com.app.pdfbs_new.bean;

/**
 * One crop slip; Gson fills it by JSON name and the crop screens set the weighed values.
 */
public class CropItemBean {

    /**
     * Field names must equal the JSON keys, since Gson matches by name; renaming one leaves it
     * null after parsing.
     */
    private String id;
    private String slipno;
    private String date;
    private String season;
    private String farmerno;
    private String name;
    private String area;
    private String centre;
    private String username;
    /**
     * g1 to g6 are set one by one; nothing here derives grosstot or nettot from them, so whoever
     * sets them must keep the totals consistent.
     */
    private String g1;
    private String g2;
    private String g3;
    private String g4;
    private String g5;
    private String g6;
    private String grosstot;
    /**
     * nettot is stored apart from grosstot; neither is computed from the other here.
     */
    private String nettot;
    private String quality;
    private String reject;
    /**
     * processed has no setter, so a slip built by hand keeps it null.
     */
    private String processed;

    public String getId() {
        return id;
    }

    public String getSlipno() {
        return slipno;
    }

    public void setSlipno(String slipno) {
        this.slipno = slipno;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSeason() {
        return season;
    }

    public String getFarmerno() {
        return farmerno;
    }

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }

    public String getCentre() {
        return centre;
    }

    public String getUsername() {
        return username;
    }

    public String getG1() {
        return g1;
    }

    public void setG1(String g1) {
        this.g1 = g1;
    }

    public String getG2() {
        return g2;
    }

    public void setG2(String g2) {
        this.g2 = g2;
    }

    public String getG3() {
        return g3;
    }

    public void setG3(String g3) {
        this.g3 = g3;
    }

    public String getG4() {
        return g4;
    }

    public void setG4(String g4) {
        this.g4 = g4;
    }

    public String getG5() {
        return g5;
    }

    public void setG5(String g5) {
        this.g5 = g5;
    }

    public String getG6() {
        return g6;
    }

    public void setG6(String g6) {
        this.g6 = g6;
    }

    public String getGrosstot() {
        return grosstot;
    }

    public void setGrosstot(String grosstot) {
        this.grosstot = grosstot;
    }

    public String getNettot() {
        return nettot;
    }

    public void setNettot(String nettot) {
        this.nettot = nettot;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getReject() {
        return reject;
    }

    public void setReject(String reject) {
        this.reject = reject;
    }

    public String getProcessed() {
        return processed;
    }

    public void setFarmerno(String farmerno) {
        this.farmerno = farmerno;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCentre(String centre) {
        this.centre = centre;
    }
}
