package com.belranix.studyhometeacher.model;

import java.util.List;

/**
 * The children signed up for one class; carries its own IsSuccess and Data.
 */
public class ClassDetailsData {

    private boolean IsSuccess;
    private List<ChildrensEntity> Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<ChildrensEntity> getData() {
        return Data;
    }
}
