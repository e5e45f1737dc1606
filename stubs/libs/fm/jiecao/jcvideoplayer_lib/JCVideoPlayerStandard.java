// Stand-in for JieCaoVideoPlayer (fm.jiecao.jcvideoplayer_lib 2.0): the standard player layout
// with a thumbnail, a start button and a back button, made in code.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

public class JCVideoPlayerStandard extends JCVideoPlayer {
    public ImageView ivThumb;
    public ImageView ivStart;
    public ImageView ivBack;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivThumb = new ImageView(context);
        addView(ivThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ivStart = new ImageView(context);
        ivStart.setImageResource(android.R.drawable.ic_media_play);
        addView(ivStart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ivBack = new ImageView(context);
        ivBack.setImageResource(android.R.drawable.ic_menu_revert);
        addView(ivBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }
}
