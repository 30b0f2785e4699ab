/*
 * Represents a list result of a success value plus TradeInTallyListItem rows, each holding sixteen
 * String values. Values pass in through setters and out through getters unchanged, and the bean
 * does no parsing, so quantities and timestamps stay text. Among the item types in these beans it
 * is the only one with no TDH field, though it shares MTMC and INSERTSJ with the others. Only the
 * nested row type implements Serializable.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class TradeInTallyListBean {

    /**
     * Text, not a boolean, and null until set.
     */
    private String success;
    /**
     * Null until setRows is called; an empty list and null are not treated alike by anything here.
     */
    private List<TradeInTallyListItem> rows;

    /**
     * Static nested and Serializable, so a row lives and serializes independently of any
     * TradeInTallyListBean.
     */
    public static class TradeInTallyListItem implements Serializable {

        private String RESPONSE_CONT_MSG;
        private String CONT_NO;
        private String RESPONSE_CONT_FILE_TIME;
        private String TRANSPORT_TOOL_COD;
        private String VESSEL_VOYAGE_NUMBER;
        /**
         * EDI_FILE_READ_TIME and RESPONSE_CONT_FILE_TIME are unparsed text, so string comparison
         * orders them by time only when both share one fixed-width format.
         */
        private String EDI_FILE_READ_TIME;
        /**
         * CARGO_TOTAL_GROSS_WEIGHT, CARGO_NUMBER and CARGO_CUBE are Strings, so summing them needs
         * parsing first; for example "12.5" + "7.5" gives "12.57.5" rather than 20.
         */
        private String CARGO_TOTAL_GROSS_WEIGHT;
        private String TRANSPORT_TOOL_NAME;
        private String INSERTSJ;
        private String BILL_NO;
        private String DECLARE_CUSTOMS_COD;
        private String BWZL;
        private String MTMC;
        private String LHLB;
        private String CARGO_NUMBER;
        private String CARGO_CUBE;

        /**
         * Each accessor pair is a direct field read or write with no trimming or validation, so
         * empty and null values pass through unchanged.
         */
        public String getMTMC() {
            return MTMC;
        }

        public void setMTMC(String MTMC) {
            this.MTMC = MTMC;
        }

        public String getLHLB() {
            return LHLB;
        }

        public void setLHLB(String LHLB) {
            this.LHLB = LHLB;
        }

        public String getBILL_NO() {
            return BILL_NO;
        }

        public void setBILL_NO(String BILL_NO) {
            this.BILL_NO = BILL_NO;
        }

        public String getINSERTSJ() {
            return INSERTSJ;
        }

        public void setINSERTSJ(String INSERTSJ) {
            this.INSERTSJ = INSERTSJ;
        }

        public String getBWZL() {
            return BWZL;
        }

        public void setBWZL(String BWZL) {
            this.BWZL = BWZL;
        }

        public String getTRANSPORT_TOOL_NAME() {
            return TRANSPORT_TOOL_NAME;
        }

        public void setTRANSPORT_TOOL_NAME(String TRANSPORT_TOOL_NAME) {
            this.TRANSPORT_TOOL_NAME = TRANSPORT_TOOL_NAME;
        }

        public String getVESSEL_VOYAGE_NUMBER() {
            return VESSEL_VOYAGE_NUMBER;
        }

        public void setVESSEL_VOYAGE_NUMBER(String VESSEL_VOYAGE_NUMBER) {
            this.VESSEL_VOYAGE_NUMBER = VESSEL_VOYAGE_NUMBER;
        }

        public String getTRANSPORT_TOOL_COD() {
            return TRANSPORT_TOOL_COD;
        }

        public void setTRANSPORT_TOOL_COD(String TRANSPORT_TOOL_COD) {
            this.TRANSPORT_TOOL_COD = TRANSPORT_TOOL_COD;
        }

        public String getDECLARE_CUSTOMS_COD() {
            return DECLARE_CUSTOMS_COD;
        }

        public void setDECLARE_CUSTOMS_COD(String DECLARE_CUSTOMS_COD) {
            this.DECLARE_CUSTOMS_COD = DECLARE_CUSTOMS_COD;
        }

        public String getCONT_NO() {
            return CONT_NO;
        }

        public void setCONT_NO(String CONT_NO) {
            this.CONT_NO = CONT_NO;
        }

        public String getCARGO_NUMBER() {
            return CARGO_NUMBER;
        }

        public void setCARGO_NUMBER(String CARGO_NUMBER) {
            this.CARGO_NUMBER = CARGO_NUMBER;
        }

        public String getCARGO_TOTAL_GROSS_WEIGHT() {
            return CARGO_TOTAL_GROSS_WEIGHT;
        }

        public void setCARGO_TOTAL_GROSS_WEIGHT(String CARGO_TOTAL_GROSS_WEIGHT) {
            this.CARGO_TOTAL_GROSS_WEIGHT = CARGO_TOTAL_GROSS_WEIGHT;
        }

        public String getCARGO_CUBE() {
            return CARGO_CUBE;
        }

        public void setCARGO_CUBE(String CARGO_CUBE) {
            this.CARGO_CUBE = CARGO_CUBE;
        }

        public String getEDI_FILE_READ_TIME() {
            return EDI_FILE_READ_TIME;
        }

        public void setEDI_FILE_READ_TIME(String EDI_FILE_READ_TIME) {
            this.EDI_FILE_READ_TIME = EDI_FILE_READ_TIME;
        }

        public String getRESPONSE_CONT_MSG() {
            return RESPONSE_CONT_MSG;
        }

        public void setRESPONSE_CONT_MSG(String RESPONSE_CONT_MSG) {
            this.RESPONSE_CONT_MSG = RESPONSE_CONT_MSG;
        }

        public String getRESPONSE_CONT_FILE_TIME() {
            return RESPONSE_CONT_FILE_TIME;
        }

        public void setRESPONSE_CONT_FILE_TIME(String RESPONSE_CONT_FILE_TIME) {
            this.RESPONSE_CONT_FILE_TIME = RESPONSE_CONT_FILE_TIME;
        }
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, so mutating it changes this bean.
     */
    public List<TradeInTallyListItem> getRows() {
        return rows;
    }

    /**
     * Stores the caller's reference without copying; null is kept as is.
     */
    public void setRows(List<TradeInTallyListItem> rows) {
        this.rows = rows;
    }
}
