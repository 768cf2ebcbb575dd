/*
 * Holds sixteen agreement values as public String fields, filled all at once by a single
 * constructor and also reachable through matching getter and setter pairs. Every value,
 * amount-like ones such as benjin and lixi included, is stored exactly as passed, with no parsing,
 * trimming or checking, so null and empty strings pass through unchanged. Because the fields are
 * public, direct field access and the accessors read and write the same storage. It implements
 * Serializable, so the whole object can go through Java serialization as one unit.
 */
package com.fenratix.www.ui.bean;

import java.io.Serializable;

public class BorrowAgreementBean implements Serializable {
    public String number;

    public String name;

    public String lender;

    public String time;

    public String ktp;

    public String ident;

    public String account;

    public String jiebank;

    public String jieaccount;

    public String benjin;

    public String jietime;

    public String puttime;

    public String fangtime;

    public String lixi;

    public String repaymoney;

    public String guanlicash;

    /**
     * The parameter order puts fangtime before puttime, the reverse of the field order, so a
     * caller passing values by position must follow this list. The 12th argument lands in fangtime
     * and the 13th in puttime. The assignments go by name, so each parameter still reaches the
     * field with the same name.
     */
    public BorrowAgreementBean(String number, String name, String lender, String time, String ktp, String ident,
                               String account, String jiebank, String jieaccount, String benjin, String jietime,
                               String fangtime, String puttime, String lixi, String repaymoney,
                               String guanlicash) {
        this.number = number;
        this.name = name;
        this.lender = lender;
        this.time = time;
        this.ktp = ktp;
        this.ident = ident;
        this.account = account;
        this.jiebank = jiebank;
        this.jieaccount = jieaccount;
        this.benjin = benjin;
        this.jietime = jietime;
        this.puttime = puttime;
        this.fangtime = fangtime;
        this.lixi = lixi;
        this.repaymoney = repaymoney;
        this.guanlicash = guanlicash;
    }

    /**
     * Each getter returns the stored String as is, and each setter overwrites it with no
     * validation, so a setter can replace any value given to the constructor, including with null.
     */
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

    public String getAccount () {
        return account;
    }

    public void setAccount (String account) {
        this.account = account;
    }

    public String getJiebank () {
        return jiebank;
    }

    public void setJiebank (String jiebank) {
        this.jiebank = jiebank;
    }

    public String getJieaccount () {
        return jieaccount;
    }

    public void setJieaccount (String jieaccount) {
        this.jieaccount = jieaccount;
    }

    public String getBenjin () {
        return benjin;
    }

    public void setBenjin (String benjin) {
        this.benjin = benjin;
    }

    public String getJietime () {
        return jietime;
    }

    public void setJietime (String jietime) {
        this.jietime = jietime;
    }

    public String getPuttime () {
        return puttime;
    }

    public void setPuttime (String puttime) {
        this.puttime = puttime;
    }

    public String getFangtime () {
        return fangtime;
    }

    public void setFangtime (String fangtime) {
        this.fangtime = fangtime;
    }

    public String getLixi () {
        return lixi;
    }

    public void setLixi (String lixi) {
        this.lixi = lixi;
    }

    public String getRepaymoney () {
        return repaymoney;
    }

    public void setRepaymoney (String repaymoney) {
        this.repaymoney = repaymoney;
    }

    public String getGuanlicash () {
        return guanlicash;
    }

    public void setGuanlicash (String guanlicash) {
        this.guanlicash = guanlicash;
    }
}
