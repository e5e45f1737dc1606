package com.belranix.studyhometeacher.entity;

import java.util.List;

/**
 * Reply to a video upload: Data holds the stored video's url.
 */
public class UploadMeidaEntity {

    private List<String> Data;

    public List<String> getData() {
        return Data;
    }

    public void setData(List<String> Data) {
        this.Data = Data;
    }
}
