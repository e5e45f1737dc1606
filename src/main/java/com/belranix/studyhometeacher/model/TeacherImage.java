package com.belranix.studyhometeacher.model;

import java.util.List;

/**
 * Reply to a file upload: Data holds one stored file id per uploaded file, in upload order.
 */
public class TeacherImage {

    private boolean IsSuccess;
    private List<String> Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<String> getData() {
        return Data;
    }
}
