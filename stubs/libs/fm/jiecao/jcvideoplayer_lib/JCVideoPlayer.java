// Stand-in for JieCaoVideoPlayer (fm.jiecao.jcvideoplayer_lib 2.0): the player view. Playback
// itself happens full screen in JCFullScreenActivity; releaseAllVideos stops it.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

public class JCVideoPlayer extends FrameLayout {
    /** The video view that is playing now, if any. */
    static WeakReference<VideoView> playing = new WeakReference<>(null);

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void releaseAllVideos() {
        VideoView videoView = playing.get();
        if (videoView != null) {
            videoView.stopPlayback();
        }
        playing = new WeakReference<>(null);
    }
}
