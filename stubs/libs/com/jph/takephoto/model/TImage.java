// Stand-in for the TakePhoto library (com.jph.takephoto 4.0.x): one picked image. There is no
// compression step here, so the "compressed" path is the picked file's own path.
package com.jph.takephoto.model;

public class TImage {
    private final String compressPath;

    public TImage(String path) {
        this.compressPath = path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
