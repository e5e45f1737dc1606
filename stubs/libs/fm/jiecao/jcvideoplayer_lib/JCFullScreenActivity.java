// Stand-in for JieCaoVideoPlayer (fm.jiecao.jcvideoplayer_lib 2.0): plays a video url full screen
// in an android VideoView with a MediaController. Must be declared in the manifest.
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

public class JCFullScreenActivity extends Activity {
    private static final String EXTRA_URL = "url";
    private VideoView videoView;

    /**
     * The player class and extras (the title) shape the library's own full-screen layout; here
     * one plain VideoView plays every url.
     */
    public static void toActivity(Context context, String url, Class<? extends JCVideoPlayer> playerClass, Object... extras) {
        Intent intent = new Intent(context, JCFullScreenActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(mp -> finish());
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(EXTRA_URL)));
        JCVideoPlayer.playing = new WeakReference<>(videoView);
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
