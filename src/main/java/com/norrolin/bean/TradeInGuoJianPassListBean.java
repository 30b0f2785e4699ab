/*
 * Models a list result made of a success value and TradeInGuoJianPassListItem rows, each with ten
 * String values. Several row keys use underscore-separated uppercase names such as PASS_TIME and
 * VOYAGE_IMPORT, and the accessors repeat those names exactly, giving getPASS_TIME and similar. No
 * accessor transforms data, so everything reads back as it was set, null included.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class TradeInGuoJianPassListBean {

    /**
     * Text rather than a boolean, and null until setSuccess is called.
     */
    private String success;
    private List<TradeInGuoJianPassListItem> rows;

    /**
     * Static and Serializable, so a row can be created and serialized without any
     * TradeInGuoJianPassListBean.
     */
    public static class TradeInGuoJianPassListItem implements Serializable {

        /**
         * PASS_TIME is raw text; no time parsing happens here, so comparisons must convert it
         * first.
         */
        private String PASS_TIME;
        private String VESSEL_NAME_EN;
        /**
         * IF_CHECK is stored as text rather than a boolean, so any flag value must be interpreted
         * by the caller.
         */
        private String IF_CHECK;
        private String CONTAINER_NO;
        private String CARRIER_NOTE_NO;
        private String MTMC;
        private String INSERTSJ;
        private String TDH;
        private String ZWCM;
        private String VOYAGE_IMPORT;

        public String getPASS_TIME() {
            return PASS_TIME;
        }

        public void setPASS_TIME(String PASS_TIME) {
            this.PASS_TIME = PASS_TIME;
        }

        public String getVESSEL_NAME_EN() {
            return VESSEL_NAME_EN;
        }

        public void setVESSEL_NAME_EN(String VESSEL_NAME_EN) {
            this.VESSEL_NAME_EN = VESSEL_NAME_EN;
        }

        public String getIF_CHECK() {
            return IF_CHECK;
        }

        public void setIF_CHECK(String IF_CHECK) {
            this.IF_CHECK = IF_CHECK;
        }

        public String getCONTAINER_NO() {
            return CONTAINER_NO;
        }

        public void setCONTAINER_NO(String CONTAINER_NO) {
            this.CONTAINER_NO = CONTAINER_NO;
        }

        public String getCARRIER_NOTE_NO() {
            return CARRIER_NOTE_NO;
        }

        public void setCARRIER_NOTE_NO(String CARRIER_NOTE_NO) {
            this.CARRIER_NOTE_NO = CARRIER_NOTE_NO;
        }

        public String getMTMC() {
            return MTMC;
        }

        public void setMTMC(String MTMC) {
            this.MTMC = MTMC;
        }

        public String getINSERTSJ() {
            return INSERTSJ;
        }

        public void setINSERTSJ(String INSERTSJ) {
            this.INSERTSJ = INSERTSJ;
        }

        public String getTDH() {
            return TDH;
        }

        public void setTDH(String TDH) {
            this.TDH = TDH;
        }

        public String getZWCM() {
            return ZWCM;
        }

        public void setZWCM(String ZWCM) {
            this.ZWCM = ZWCM;
        }

        public String getVOYAGE_IMPORT() {
            return VOYAGE_IMPORT;
        }

        public void setVOYAGE_IMPORT(String VOYAGE_IMPORT) {
            this.VOYAGE_IMPORT = VOYAGE_IMPORT;
        }
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the live list held by the bean, not a copy.
     */
    public List<TradeInGuoJianPassListItem> getRows() {
        return rows;
    }

    /**
     * Accepts any list, or null, and stores that same reference.
     */
    public void setRows(List<TradeInGuoJianPassListItem> rows) {
        this.rows = rows;
    }
}
