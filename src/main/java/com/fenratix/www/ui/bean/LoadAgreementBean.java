/*
 * Holds six agreement values as public String fields, set together by the constructor and exposed
 * through getter and setter pairs. The six names and their order match the first six fields of the
 * larger borrow agreement holder, but the two types share no code. Values are stored as given,
 * with no checks on null or empty input.
 */
package com.fenratix.www.ui.bean;

import java.io.Serializable;

public class LoadAgreementBean implements Serializable {
    public String number;

    public String name;

    public String lender;

    public String time;

    public String ktp;

    public String ident;

    /**
     * Unlike the larger holder's constructor, this parameter order matches the field order
     * exactly.
     */
    public LoadAgreementBean(String number, String name, String lender, String time, String ktp, String ident) {
        this.number = number;
        this.name = name;
        this.lender = lender;
        this.time = time;
        this.ktp = ktp;
        this.ident = ident;
    }

    public String getNumber () {
        return number;
    }

    public void setNumber (String number) {
        this.number = number;
    }

    public String getName () {
        return name;
    }

    public void setName (String name) {
        this.name = name;
    }

    public String getLender () {
        return lender;
    }

    public void setLender (String lender) {
        this.lender = lender;
    }

    public String getTime () {
        return time;
    }

    public void setTime (String time) {
        this.time = time;
    }

    public String getKtp () {
        return ktp;
    }

    public void setKtp (String ktp) {
        this.ktp = ktp;
    }

    public String getIdent () {
        return ident;
    }

    public void setIdent (String ident) {
        this.ident = ident;
    }
}
