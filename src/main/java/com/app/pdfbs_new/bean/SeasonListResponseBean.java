package com.app.pdfbs_new.bean;

import java.util.ArrayList;

/**
 * Parsed reply of the season list endpoint, holding the status and the seasons.
 */
public class SeasonListResponseBean {

    private String Status;
    private ArrayList<SeasonBean> SeasonList;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public ArrayList<SeasonBean> getSeasonList() {
        return SeasonList;
    }

    public void setSeasonList(ArrayList<SeasonBean> seasonList) {
        SeasonList = seasonList;
    }
}
