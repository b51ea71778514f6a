/*
 * Holds one new-member notification row. The phone, log_tabl_id, ref_id, vchr_name, pk_id,
 * posStatus and acctype fields can be read back. The id, status, join_date, user_id and joinee_id
 * fields have setters only.
 */
package com.velvarex.emirinfotech.evm.models;

public class New_memb_notifi_Model {

    String id;
    String phone;
    String status;
    String join_date;
    String log_tabl_id;
    String ref_id;
    String user_id;
    String joinee_id;
    String vchr_name;
    String pk_id;
    String posStatus;
    String acctype;

    /**
     * Stored without a getter, like status, join_date, user_id and joinee_id below.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setJoin_date(String join_date) {
        this.join_date = join_date;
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

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setJoinee_id(String joinee_id) {
        this.joinee_id = joinee_id;
    }

    public String getVchr_name() {
        return vchr_name;
    }

    public void setVchr_name(String vchr_name) {
        this.vchr_name = vchr_name;
    }

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public String getPosStatus() {
        return posStatus;
    }

    public void setPosStatus(String posStatus) {
        this.posStatus = posStatus;
    }

    public String getAcctype() {
        return acctype;
    }

    public void setAcctype(String acctype) {
        this.acctype = acctype;
    }
}
