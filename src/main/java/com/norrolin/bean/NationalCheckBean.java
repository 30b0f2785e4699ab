/*
 * Models one check response: a text success flag and a list gjfxxx of NationalCheckItem records.
 * Each record holds private String fields plus one String array, XHLIST, all exposed through
 * matching getters and setters. There are no checks, so every value is null until set.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class NationalCheckBean {

    private String success;
    /**
     * Null until setGjfxxx runs. The setter keeps the caller's list itself, not a copy.
     */
    private List <NationalCheckItem> gjfxxx;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List <NationalCheckItem> getGjfxxx() {
        return gjfxxx;
    }

    public void setGjfxxx(List <NationalCheckItem> gjfxxx) {
        this.gjfxxx = gjfxxx;
    }

    /**
     * Serializable lets one record be serialized apart from the wrapper. The String fields and the
     * String[] field are both serializable, so no custom write logic is needed.
     */
    public static class NationalCheckItem implements Serializable{

        private String CARRIER_NOTE_NO;
        private String CONSIGNEE_CNAME;
        private String DECL_NO;
        /**
         * JOINT_FLAG is text, not a boolean, so tests against it must compare strings. A null
         * value has to be handled before calling equals on it.
         */
        private String JOINT_FLAG;
        private String PASS_TIME;
        private String DECL_TYPE;
        private String PASS_USER;
        private String STATE;
        private String INSERTSJ;
        /**
         * ISTBOUTALARM is also a String, so any flag-like value it carries is compared as text,
         * not as true or false.
         */
        private String ISTBOUTALARM;

        private String CHECK_TYPE; //查验类型
        private String CHECK_PLACE; //查验地点
        private String ASSIST_CHECK_RES;
        private String JOINT_MSG;

        /**
         * XHLIST is the only non-String field: an array that may be null or of any length,
         * including zero.
         */
        private String[] XHLIST;

        public String getASSIST_CHECK_RES() {
            return ASSIST_CHECK_RES;
        }

        public void setASSIST_CHECK_RES(String ASSIST_CHECK_RES) {
            this.ASSIST_CHECK_RES = ASSIST_CHECK_RES;
        }

        public String getCARRIER_NOTE_NO() {
            return CARRIER_NOTE_NO;
        }

        public void setCARRIER_NOTE_NO(String CARRIER_NOTE_NO) {
            this.CARRIER_NOTE_NO = CARRIER_NOTE_NO;
        }

        public String getDECL_NO() {
            return DECL_NO;
        }

        public void setDECL_NO(String DECL_NO) {
            this.DECL_NO = DECL_NO;
        }

        public String getJOINT_FLAG() {
            return JOINT_FLAG;
        }

        public void setJOINT_FLAG(String JOINT_FLAG) {
            this.JOINT_FLAG = JOINT_FLAG;
        }

        public String getSTATE() {
            return STATE;
        }

        public void setSTATE(String STATE) {
            this.STATE = STATE;
        }

        public String getCONSIGNEE_CNAME() {
            return CONSIGNEE_CNAME;
        }

        public void setCONSIGNEE_CNAME(String CONSIGNEE_CNAME) {
            this.CONSIGNEE_CNAME = CONSIGNEE_CNAME;
        }

        public String getPASS_TIME() {
            return PASS_TIME;
        }

        public void setPASS_TIME(String PASS_TIME) {
            this.PASS_TIME = PASS_TIME;
        }

        public String getDECL_TYPE() {
            return DECL_TYPE;
        }

        public void setDECL_TYPE(String DECL_TYPE) {
            this.DECL_TYPE = DECL_TYPE;
        }

        public String getPASS_USER() {
            return PASS_USER;
        }

        public void setPASS_USER(String PASS_USER) {
            this.PASS_USER = PASS_USER;
        }

        public String getINSERTSJ() {
            return INSERTSJ;
        }

        public void setINSERTSJ(String INSERTSJ) {
            this.INSERTSJ = INSERTSJ;
        }

        public String getISTBOUTALARM() {
            return ISTBOUTALARM;
        }

        public void setISTBOUTALARM(String ISTBOUTALARM) {
            this.ISTBOUTALARM = ISTBOUTALARM;
        }

        /**
         * Returns the stored array itself, so writing into it, for example getXHLIST()[0] = value,
         * changes this record. setXHLIST likewise keeps the caller's array rather than a copy.
         */
        public String[] getXHLIST() {
            return XHLIST;
        }

        public void setXHLIST(String[] XHLIST) {
            this.XHLIST = XHLIST;
        }

        public String getCHECK_TYPE() {
            return CHECK_TYPE;
        }

        public void setCHECK_TYPE(String CHECK_TYPE) {
            this.CHECK_TYPE = CHECK_TYPE;
        }

        public String getCHECK_PLACE() {
            return CHECK_PLACE;
        }

        public void setCHECK_PLACE(String CHECK_PLACE) {
            this.CHECK_PLACE = CHECK_PLACE;
        }

        public String getJOINT_MSG() {
            return JOINT_MSG;
        }

        public void setJOINT_MSG(String JOINT_MSG) {
            this.JOINT_MSG = JOINT_MSG;
        }
    }
}
