/*
 * Carries one user record with reference, name, join date, left and right values, status and id
 * fields. Every field is public and also has a getter and setter, so code may read and write it
 * either way. A record is built either empty and filled through setters, or in a single call to
 * the full constructor.
 */
package com.velvarex.emirinfotech.evm.models;

public class TreeUserdetails {
    public String ref_id;
    public String vchr_name;
    public String join_date;
    public String right;
    public String left;
    public String right_bv;
    public String left_bv;
    public String status;
    public String pk_id;
    public String log_tabl_id;
    public String google_email;

    /**
     * Leaves every field null until a setter or direct assignment fills it.
     */
    public TreeUserdetails() {
    }

    /**
     * All eleven arguments are Strings, and their order differs from the field declarations:
     * google_email and log_tabl_id come second and third. A swapped argument still compiles and
     * silently stores the value in the wrong field.
     */
    public TreeUserdetails(String ref_id, String google_email,String log_tabl_id,String vchr_name, String join_date, String right, String left, String right_bv, String left_bv, String status, String pk_id) {
        this.ref_id = ref_id;
        this.vchr_name = vchr_name;
        this.join_date = join_date;
        this.right = right;
        this.left = left;
        this.right_bv = right_bv;
        this.left_bv = left_bv;
        this.status = status;
        this.pk_id = pk_id;
        this.log_tabl_id=log_tabl_id;
        this.google_email=google_email;
    }

    public String getGoogle_email() {
        return google_email;
    }

    public void setGoogle_email(String google_email) {
        this.google_email = google_email;
    }

    public String getLog_tabl_id() {
        return log_tabl_id;
    }

    public void setLog_tabl_id(String log_tabl_id) {
        this.log_tabl_id = log_tabl_id;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public String getVchr_name() {
        return vchr_name;
    }

    public void setVchr_name(String vchr_name) {
        this.vchr_name = vchr_name;
    }

    public String getJoin_date() {
        return join_date;
    }

    public void setJoin_date(String join_date) {
        this.join_date = join_date;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight_bv() {
        return right_bv;
    }

    public void setRight_bv(String right_bv) {
        this.right_bv = right_bv;
    }

    public String getLeft_bv() {
        return left_bv;
    }

    public void setLeft_bv(String left_bv) {
        this.left_bv = left_bv;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }
}
