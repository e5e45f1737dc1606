/*
 * Reply holding a success flag and a single int Data value, parsed from the same IsSuccess/Data
 * keys as MsgData; a missing Data reads as 0.
 */
package com.belranix.studyhometeacher.model;

public class UTicketCount {

    private boolean IsSuccess;
    private int Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public int getData() {
        return Data;
    }

    public void setData(int Data) {
        this.Data = Data;
    }
}
