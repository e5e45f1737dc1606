// Stand-in for the pbq image/video picker (com.pbq.imagepicker): one picked video.
package com.pbq.imagepicker.bean;

import java.io.Serializable;

public class VideoItem implements Serializable {
    /** The video file's path. */
    public String path;
    /** Duration in milliseconds (0 when the media store does not know it). */
    public long timeLong;
}
