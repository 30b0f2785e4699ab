/*
 * Holds one list response: a success flag kept as text and a list of LinerPlanListItem rows, each
 * row a flat set of String fields with getters and setters. Callers read getSuccess to decide
 * whether to use getRows, then walk the rows. Nothing here checks the flag or the list, so both
 * stay null until their setters run.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class LinerPlanListBean {

    /**
     * Kept as a String, not a boolean, so callers have to compare text. A value that was never set
     * reads back as null rather than false.
     */
    private String success;

    /**
     * setRows stores the caller's list itself, not a copy. Later changes to that list show through
     * getRows.
     */
    private List<LinerPlanListItem> rows;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<LinerPlanListItem> getRows() {
        return rows;
    }

    public void setRows(List<LinerPlanListItem> rows) {
        this.rows = rows;
    }

    /**
     * Implements Serializable, so a single row can be serialized on its own, and all its fields
     * are Strings, which are serializable too. The enclosing LinerPlanListBean does not declare
     * Serializable.
     */
    public static class LinerPlanListItem implements Serializable{
        private String NWM;
        /**
         * JKHC, MTMC, YWCM, ZWCM and CKHC are public while the other fields are private. Code can
         * read or write these five directly as well as through their accessors, and both routes
         * change the same field.
         */
        public String JKHC;
        public String MTMC ;
        private String CYR;
        private String JKDLMC;
        private String CIMO;
        public String YWCM;
        public String ZWCM;
        private String ETD;
        private String ETA;
        private String GQDM;
        public String CKHC;
        private String HXMC;
        private String DGBZMC;
        private String BWDMI;

        /**
         * The four fields in this group are private Strings like the rest and hold raw text.
         * Ordering or comparing them as values needs parsing first, since String comparison goes
         * character by character.
         */
        private String SXKSSJ;
        private String SXJSSJ;
        private String SJLGSJ;
        private String SJDGSJ;

        public String getMTMC() {
            return MTMC;
        }

        public void setMTMC(String MTMC) {
            this.MTMC = MTMC;
        }

        public String getZWCM() {
            return ZWCM;
        }

        public void setZWCM(String ZWCM) {
            this.ZWCM = ZWCM;
        }

        public String getYWCM() {
            return YWCM;
        }

        public void setYWCM(String YWCM) {
            this.YWCM = YWCM;
        }

        public String getJKHC() {
            return JKHC;
        }

        public void setJKHC(String JKHC) {
            this.JKHC = JKHC;
        }

        public String getCKHC() {
            return CKHC;
        }

        public void setCKHC(String CKHC) {
            this.CKHC = CKHC;
        }

        public String getETA() {
            return ETA;
        }

        public void setETA(String ETA) {
            this.ETA = ETA;
        }

        public String getETD() {
            return ETD;
        }

        public void setETD(String ETD) {
            this.ETD = ETD;
        }

        public String getSXKSSJ() {
            return SXKSSJ;
        }

        public void setSXKSSJ(String SXKSSJ) {
            this.SXKSSJ = SXKSSJ;
        }

        public String getSXJSSJ() {
            return SXJSSJ;
        }

        public void setSXJSSJ(String SXJSSJ) {
            this.SXJSSJ = SXJSSJ;
        }

        public String getCYR() {
            return CYR;
        }

        public void setCYR(String CYR) {
            this.CYR = CYR;
        }

        public String getHXMC() {
            return HXMC;
        }

        public void setHXMC(String HXMC) {
            this.HXMC = HXMC;
        }

        public String getBWDMI() {
            return BWDMI;
        }

        public void setBWDMI(String BWDMI) {
            this.BWDMI = BWDMI;
        }

        public String getDGBZMC() {
            return DGBZMC;
        }

        public void setDGBZMC(String DGBZMC) {
            this.DGBZMC = DGBZMC;
        }

        public String getSJDGSJ() {
            return SJDGSJ;
        }

        public void setSJDGSJ(String SJDGSJ) {
            this.SJDGSJ = SJDGSJ;
        }

        public String getSJLGSJ() {
            return SJLGSJ;
        }

        public void setSJLGSJ(String SJLGSJ) {
            this.SJLGSJ = SJLGSJ;
        }

        public String getJKDLMC() {
            return JKDLMC;
        }

        public void setJKDLMC(String JKDLMC) {
            this.JKDLMC = JKDLMC;
        }

        public String getNWM() {
            return NWM;
        }

        public void setNWM(String NWM) {
            this.NWM = NWM;
        }

        public String getGQDM() {
            return GQDM;
        }

        public void setGQDM(String GQDM) {
            this.GQDM = GQDM;
        }

        public String getCIMO() {
            return CIMO;
        }

        public void setCIMO(String CIMO) {
            this.CIMO = CIMO;
        }
    }
}
