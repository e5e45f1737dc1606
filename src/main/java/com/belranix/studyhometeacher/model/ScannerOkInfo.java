/*
 * Bean for the reply to a scan, holding a record id, a ticket count, a frequency detail id and a
 * list of children. It is one of the Data types that MsgData.responseType lists, and its field
 * names match the JSON keys directly.
 */
package com.belranix.studyhometeacher.model;

import java.util.List;

public class ScannerOkInfo {

    private String UTicketRecordId;
    /**
     * An int, so it reads as 0 when the key is missing.
     */
    private int UTickets;
    private String FrequencyDetailId;

    /**
     * Null when the reply has no Childrens key; ChildrensEntity is also used by
     * UTicketDetailsData.
     */
    private List<ChildrensEntity> Childrens;

    public String getUTicketRecordId() {
        return UTicketRecordId;
    }

    public void setUTicketRecordId(String UTicketRecordId) {
        this.UTicketRecordId = UTicketRecordId;
    }

    public int getUTickets() {
        return UTickets;
    }

    public void setUTickets(int UTickets) {
        this.UTickets = UTickets;
    }

    public String getFrequencyDetailId() {
        return FrequencyDetailId;
    }

    public void setFrequencyDetailId(String FrequencyDetailId) {
        this.FrequencyDetailId = FrequencyDetailId;
    }

    public List<ChildrensEntity> getChildrens() {
        return Childrens;
    }

    public void setChildrens(List<ChildrensEntity> Childrens) {
        this.Childrens = Childrens;
    }
}
