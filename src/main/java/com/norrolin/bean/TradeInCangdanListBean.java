/*
 * Represents one response: a text success flag and a list of TradeInCangdanListItem rows. Each row
 * is a flat record of fifteen private String fields with one getter and setter apiece. No parsing
 * or checks happen here, so values come back exactly as set and are null until then.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class TradeInCangdanListBean {

    private String success;

    /**
     * setRows keeps the caller's list, not a copy, and getRows returns that same list. A row added
     * to it shows up for every holder of the list.
     */
    private List<TradeInCangdanListItem> rows;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<TradeInCangdanListItem> getRows() {
        return rows;
    }

    public void setRows(List<TradeInCangdanListItem> rows) {
        this.rows = rows;
    }

    /**
     * Serializable lets one row be serialized on its own, and all its fields are Strings.
     */
    public static class TradeInCangdanListItem implements Serializable {
        private String BILL_OF_LADING_NO;
        /**
         * TOTAL_GROSS_WEIGHT, CARGO_QUANTITY and TOTAL_VOLUMN are text, so summing needs parsing
         * first. For example, "1.5" and "2" parse to 1.5 and 2.0 for a total of 3.5, while null or
         * non-numeric text throws.
         */
        private String TOTAL_GROSS_WEIGHT;
        private String INSERTSJ;
        private String BERTHPORT;
        /**
         * MAIN_BILL_NO is a separate field from BILL_OF_LADING_NO, and nothing here links the two.
         * A row may carry one, both or neither.
         */
        private String MAIN_BILL_NO;
        /**
         * VESSEL_NAME_CN and VESSEL_NAME_EN are set independently, so either may be null while the
         * other holds a value. Display code cannot assume both are present.
         */
        private String VESSEL_NAME_CN;
        private String VESSEL_NAME_EN;
        private String VOYAGE_NUMBER;
        private String CONTAINER_NO;
        private String FULL_EMPTY_ID;
        /**
         * CONTAINER_SIZE and CONTAINER_TYPE are text too, so a size such as "40" compares as a
         * String. "40".compareTo("5") is negative because '4' sorts before '5'.
         */
        private String CONTAINER_SIZE;
        private String CONTAINER_TYPE;
        private String SEAL_NO;
        private String CARGO_QUANTITY;
        private String TOTAL_VOLUMN;

        public String getBILL_OF_LADING_NO() {
            return BILL_OF_LADING_NO;
        }

        public void setBILL_OF_LADING_NO(String BILL_OF_LADING_NO) {
            this.BILL_OF_LADING_NO = BILL_OF_LADING_NO;
        }

        public String getTOTAL_GROSS_WEIGHT() {
            return TOTAL_GROSS_WEIGHT;
        }

        public void setTOTAL_GROSS_WEIGHT(String TOTAL_GROSS_WEIGHT) {
            this.TOTAL_GROSS_WEIGHT = TOTAL_GROSS_WEIGHT;
        }

        public String getINSERTSJ() {
            return INSERTSJ;
        }

        public void setINSERTSJ(String INSERTSJ) {
            this.INSERTSJ = INSERTSJ;
        }

        public String getBERTHPORT() {
            return BERTHPORT;
        }

        public void setBERTHPORT(String BERTHPORT) {
            this.BERTHPORT = BERTHPORT;
        }

        public String getMAIN_BILL_NO() {
            return MAIN_BILL_NO;
        }

        public void setMAIN_BILL_NO(String MAIN_BILL_NO) {
            this.MAIN_BILL_NO = MAIN_BILL_NO;
        }

        public String getVESSEL_NAME_CN() {
            return VESSEL_NAME_CN;
        }

        public void setVESSEL_NAME_CN(String VESSEL_NAME_CN) {
            this.VESSEL_NAME_CN = VESSEL_NAME_CN;
        }

        public String getVESSEL_NAME_EN() {
            return VESSEL_NAME_EN;
        }

        public void setVESSEL_NAME_EN(String VESSEL_NAME_EN) {
            this.VESSEL_NAME_EN = VESSEL_NAME_EN;
        }

        public String getVOYAGE_NUMBER() {
            return VOYAGE_NUMBER;
        }

        public void setVOYAGE_NUMBER(String VOYAGE_NUMBER) {
            this.VOYAGE_NUMBER = VOYAGE_NUMBER;
        }

        public String getCONTAINER_NO() {
            return CONTAINER_NO;
        }

        public void setCONTAINER_NO(String CONTAINER_NO) {
            this.CONTAINER_NO = CONTAINER_NO;
        }

        public String getFULL_EMPTY_ID() {
            return FULL_EMPTY_ID;
        }

        public void setFULL_EMPTY_ID(String FULL_EMPTY_ID) {
            this.FULL_EMPTY_ID = FULL_EMPTY_ID;
        }

        public String getCONTAINER_SIZE() {
            return CONTAINER_SIZE;
        }

        public void setCONTAINER_SIZE(String CONTAINER_SIZE) {
            this.CONTAINER_SIZE = CONTAINER_SIZE;
        }

        public String getCONTAINER_TYPE() {
            return CONTAINER_TYPE;
        }

        public void setCONTAINER_TYPE(String CONTAINER_TYPE) {
            this.CONTAINER_TYPE = CONTAINER_TYPE;
        }

        public String getSEAL_NO() {
            return SEAL_NO;
        }

        public void setSEAL_NO(String SEAL_NO) {
            this.SEAL_NO = SEAL_NO;
        }

        public String getCARGO_QUANTITY() {
            return CARGO_QUANTITY;
        }

        public void setCARGO_QUANTITY(String CARGO_QUANTITY) {
            this.CARGO_QUANTITY = CARGO_QUANTITY;
        }

        public String getTOTAL_VOLUMN() {
            return TOTAL_VOLUMN;
        }

        public void setTOTAL_VOLUMN(String TOTAL_VOLUMN) {
            this.TOTAL_VOLUMN = TOTAL_VOLUMN;
        }
    }
}
