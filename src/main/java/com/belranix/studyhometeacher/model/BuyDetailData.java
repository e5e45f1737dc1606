package com.belranix.studyhometeacher.model;

import java.util.List;

/**
 * One order, parsed as MsgData<BuyDetailData>. Childrens must be a JSON array: its size is shown.
 */
public class BuyDetailData {

    private String CourseName;
    private String FrequencyName;
    private String ParentName;
    private String Mobile;
    private String OrderTime;
    /**
     * Null while the order is not confirmed.
     */
    private String CertifyTime;
    private List<ChildrensEntity> Childrens;
    private int ClassCount;
    private int UTickets;
    /**
     * The sessions of the class, each with its id and start time.
     */
    private List<ClassTimeData.DataEntity> FrequencyDetails;

    public String getCourseName() {
        return CourseName;
    }

    public String getFrequencyName() {
        return FrequencyName;
    }

    public String getParentName() {
        return ParentName;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public String getCertifyTime() {
        return CertifyTime;
    }

    public List<ChildrensEntity> getChildrens() {
        return Childrens;
    }

    public int getClassCount() {
        return ClassCount;
    }

    public int getUTickets() {
        return UTickets;
    }

    public List<ClassTimeData.DataEntity> getFrequencyDetails() {
        return FrequencyDetails;
    }
}
