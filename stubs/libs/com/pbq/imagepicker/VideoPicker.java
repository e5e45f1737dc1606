// Stand-in for the pbq image/video picker (com.pbq.imagepicker): the picker's shared settings.
package com.pbq.imagepicker;

public class VideoPicker {
    private static VideoPicker instance;
    private boolean multiMode = true;

    public static synchronized VideoPicker getInstance() {
        if (instance == null) {
            instance = new VideoPicker();
        }
        return instance;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public boolean isMultiMode() {
        return multiMode;
    }
}
