/*
 * Read-only twin of FarmerBean: the same sixteen string fields, all with getters and none with
 * setters, so its values come only from parsing. MainApplication.selectedFarmerItem holds one to
 * hand the chosen farmer to the next screen, and any change has to go into a FarmerBean.
 */
package com.app.pdfbs_new.bean;

/**
 * One farmer of a search result; Gson fills it by JSON name.
 */
public class FarmerListBean {

    /**
     * Names must match the JSON keys exactly, as Gson maps by name; a renamed field stays null.
     */
    private String number;
    private String name;
    private String surname;
    private String gender;
    private String nationality;
    private String nic;
    private String area;
    private String centre;
    private String category;
    private String bank;
    private String branch;
    private String telephone;
    private String acholder;
    private String acno;
    private String address;
    /**
     * Like every field here, acherage stays null when the reply lacks its key.
     */
    private String acherage;

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getGender() {
        return gender;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNic() {
        return nic;
    }

    public String getArea() {
        return area;
    }

    public String getCentre() {
        return centre;
    }

    public String getCategory() {
        return category;
    }

    public String getBank() {
        return bank;
    }

    public String getBranch() {
        return branch;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAcholder() {
        return acholder;
    }

    public String getAcno() {
        return acno;
    }

    public String getAddress() {
        return address;
    }

    public String getAcherage() {
        return acherage;
    }
}
