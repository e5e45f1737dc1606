// Stand-in for the youth banner library (com.youth.banner 1.4): banner constants.
package com.youth.banner;

public class BannerConfig {
    /** Banner style without a page indicator. */
    public static final int NOT_INDICATOR = 0;
    /** Auto-play delay between pages, in milliseconds. */
    public static final int TIME = 2000;
}
