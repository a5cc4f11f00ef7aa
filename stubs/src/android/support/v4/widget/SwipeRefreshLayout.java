package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's SwipeRefreshLayout, served only as an AAR: a downward pull of
 * its child, while enabled and the child is at its top, calls onRefresh.
 */
public class SwipeRefreshLayout extends FrameLayout {

    private static final int PULL_DISTANCE = 64;

    private OnRefreshListener listener;

    private boolean refreshing;

    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the flag and shows no indicator, unlike the support library, which shows or
     * hides its progress spinner.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /** The child sees each event first, so a listener on it may disable the pull for that gesture. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && isEnabled() && !refreshing
                && event.getY() - downY > PULL_DISTANCE * getResources().getDisplayMetrics().density
                && !getChildAt(0).canScrollVertically(-1)) {
            refreshing = true;
            if (listener != null) {
                listener.onRefresh();
            }
        }
        return handled;
    }
}
