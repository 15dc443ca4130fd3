/*
 * Holds a farmer's sixteen values as strings, each with a getter and a setter, so a screen can
 * fill one field by field before a call and read one back after it. The fields match
 * FarmerListBean's by name, but only this class can be written to.
 */
package com.app.pdfbs_new.bean;

/**
 * One farmer as the add, edit and lookup calls send and read it.
 */
public class FarmerBean {

    /**
     * Kept as text like every field here, so a number is passed on exactly as typed, leading zeros
     * included.
     */
    private String number;
    private String name;
    private String surname;
    private String gender;
    private String nationality;
    private String nic;
    /**
     * Area and centre are plain strings, not AreaBean or CenterBean, so a screen storing a spinner
     * choice must copy a string out of the chosen bean.
     */
    private String area;
    private String centre;
    private String category;
    /**
     * Likewise bank and branch hold text, not BankBean or BranchBean.
     */
    private String bank;
    private String branch;
    /**
     * No format is checked here, for the telephone or any other field; a setter stores whatever it
     * is given, null included.
     */
    private String telephone;
    private String acholder;
    private String acno;
    private String address;
    private String acherage;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNic() {
        return nic;
    }

    public void setNic(String nic) {
        this.nic = nic;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCentre() {
        return centre;
    }

    public void setCentre(String centre) {
        this.centre = centre;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAcholder() {
        return acholder;
    }

    public void setAcholder(String acholder) {
        this.acholder = acholder;
    }

    public String getAcno() {
        return acno;
    }

    public void setAcno(String acno) {
        this.acno = acno;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAcherage() {
        return acherage;
    }

    public void setAcherage(String acherage) {
        this.acherage = acherage;
    }
}
