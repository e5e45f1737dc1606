/*
 * Turns vertical drags on a wrapped view into refresh requests. Both onInterceptTouchEvent and
 * onTouchEvent feed trackPull, which records the down position. Once a drag passes the touch slop
 * in a direction the Mode permits, and the subclass reports that end is reached, trackPull sets
 * pulling and shows the matching label. From then on onTouchEvent compares the drag with
 * pullDistance to choose the label text. On release it either starts a refresh that notifies a
 * listener or resets through onRefreshComplete. The refreshing flag blocks new pulls until
 * onRefreshComplete clears it.
 */
package com.belranix.pulltorefresh.library.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A LinearLayout around a refreshable view (inside a FrameLayout, which also holds an empty view).
 * Pulling down while the view shows its start, or up while it shows its end, further than
 * the pull distance starts a refresh, as the Mode allows; the listener then loads and calls
 * onRefreshComplete(). The subclass places the header and footer labels that show the pull state.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which directions may start a refresh. PULL_FROM_START and PULL_FROM_END also serve as the
     * value of pulling, naming the direction of the pull in progress.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        /**
         * True for PULL_FROM_START and BOTH. trackPull checks it before a downward drag may become
         * a pull.
         */
        boolean permitsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * startRefresh calls this listener only when no OnRefreshListener is set, and picks the method
     * by the direction of the released pull.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    protected final T refreshableView;
    protected final FrameLayout refreshableViewWrapper;
    protected final TextView headerLabel;
    protected final TextView footerLabel;
    /**
     * System distance a finger must move before a drag can become a pull rather than a tap.
     */
    private final int touchSlop;
    /**
     * Drag length in pixels that a pull must reach before release starts a refresh.
     */
    private final float pullDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    /**
     * Set from a long enough release until onRefreshComplete. While it is set, trackPull refuses
     * new pulls and onTouchEvent declines the down event.
     */
    private boolean refreshing;
    /** The pull in progress: PULL_FROM_START, PULL_FROM_END, or null when none. */
    private Mode pulling;
    /**
     * Y of the last ACTION_DOWN in this view's coordinates; the pull distance is measured from it.
     */
    private float initialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Sixty density-independent pixels: at density 2.0 this is 120 pixels, so a pull released
        // at 119 pixels only resets.
        pullDistance = 60 * getResources().getDisplayMetrics().density;
        headerLabel = createLabel(context);
        footerLabel = createLabel(context);
        // The subclass hook runs inside the base constructor, before the subclass's own fields are
        // initialised. The labels already exist, so the subclass can place them after super
        // returns.
        refreshableView = createRefreshableView(context);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshableViewWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static TextView createLabel(Context context) {
        TextView label = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(0, padding, 0, padding);
        label.setGravity(Gravity.CENTER);
        label.setVisibility(GONE);
        return label;
    }

    protected abstract T createRefreshableView(Context context);

    /** True when the refreshable view shows its very start (a pull down may begin). */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view shows its very end (a pull up may begin). */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return refreshableView;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    /**
     * Ends a refresh or an abandoned pull by clearing both state fields and hiding both labels.
     * onTouchEvent also calls it on a short release or a cancel.
     */
    public void onRefreshComplete() {
        refreshing = false;
        pulling = null;
        headerLabel.setVisibility(GONE);
        footerLabel.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Takes the gesture from the child once trackPull sees it become a pull; until then events
        // keep reaching the refreshable view.
        return trackPull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            trackPull(event);
            // Claiming the down is needed to receive the later moves when no child took the touch.
            // Returning false while disabled or refreshing lets the gesture go elsewhere.
            return mode != Mode.DISABLED && !refreshing;
        }
        // Not yet a pull, for example because no child consumed the gesture, so the moves keep
        // being checked.
        if (pulling == null) {
            return trackPull(event);
        }
        // Distance in the pull direction. For a start pull with initialY 100, a finger at 150
        // gives 50; for an end pull, upward movement is positive.
        float pulled = pulling == Mode.PULL_FROM_START ? event.getY() - initialY : initialY - event.getY();
        TextView label = pulling == Mode.PULL_FROM_START ? headerLabel : footerLabel;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pulling == Mode.PULL_FROM_START) {
                    label.setText(pulled >= pullDistance ? "松开刷新" : "下拉刷新");
                } else {
                    label.setText(pulled >= pullDistance ? "松开加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A release at or beyond pullDistance refreshes; anything shorter resets as if no
                // pull had happened.
                if (pulled >= pullDistance) {
                    startRefresh();
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }

    /**
     * Notes where a touch started and whether it has become a pull; returns true once it has.
     */
    private boolean trackPull(MotionEvent event) {
        // While disabled or refreshing, nothing is tracked: pulling stays as it is and the answer
        // is false.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            initialY = event.getY();
            pulling = null;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pulling == null) {
            float dy = event.getY() - initialY;
            // dy must exceed touchSlop strictly. With a slop of 16, a move of 16 pixels down is
            // not yet a pull, but 17 is.
            if (dy > touchSlop && mode.permitsStart() && isReadyForPullStart()) {
                pulling = Mode.PULL_FROM_START;
                headerLabel.setText("下拉刷新");
                headerLabel.setVisibility(VISIBLE);
            } else if (dy < -touchSlop && mode.permitsEnd() && isReadyForPullEnd()) {
                pulling = Mode.PULL_FROM_END;
                footerLabel.setText("上拉加载更多");
                footerLabel.setVisibility(VISIBLE);
            }
        }
        return pulling != null;
    }

    /**
     * Reached only from a long enough release, so pulling is PULL_FROM_START or PULL_FROM_END
     * here.
     */
    private void startRefresh() {
        refreshing = true;
        Mode direction = pulling;
        if (direction == Mode.PULL_FROM_START) {
            headerLabel.setText("正在刷新...");
        } else {
            footerLabel.setText("正在加载...");
        }
        // The single-method listener wins when both are set. With neither set, the view stays
        // refreshing until onRefreshComplete is called.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (direction == Mode.PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
