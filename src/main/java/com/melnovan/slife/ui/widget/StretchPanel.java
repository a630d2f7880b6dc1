/*
 * Animates the layout height of a stretch view between 0 and its measured natural height, below a
 * header that is kept at index 0. expand measures the view at the panel's width with unbounded
 * height to find its target, then animates up from the current height; collapse animates down to
 * 0. Only one animation runs at a time, because starting a new one cancels the old one. When an
 * expand ends, the height returns to WRAP_CONTENT; when a collapse ends, the view is set to GONE.
 */
package com.melnovan.slife.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Vertical panel whose content view (the header) is always shown and whose stretch view below it
 * opens and closes by animating its height. isExpanded reports the new state as soon as expand or
 * collapse is called; the listener is told right after the change.
 */
public class StretchPanel extends LinearLayout {

    private View contentView;
    private View stretchView;
    /**
     * Holds the target state rather than what is on screen; it flips before the animation starts.
     */
    private boolean expanded;
    /**
     * The running height animation, or null once it has ended or been replaced; the end listener
     * compares against it to tell a superseded run from a finished one.
     */
    private ValueAnimator animator;
    private StretchPanelListener listener;

    public StretchPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        // Index 0 keeps the header above the stretch view, even when the header is replaced after
        // the stretch view was added.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setStretchView(View view) {
        if (stretchView != null) {
            removeView(stretchView);
        }
        stretchView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A stretch view added while the panel is collapsed starts out GONE, with no animation.
        view.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand(int ms) {
        // Calls made while already expanded, or before a stretch view is set, do nothing and
        // notify no one.
        if (expanded || stretchView == null) {
            return;
        }
        expanded = true;
        // Before the first layout the width is 0, so it is left unspecified rather than forcing
        // the content into a zero width.
        int widthSpec = getWidth() > 0
                ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Measuring with unlimited height gives the height the content wants, which becomes the
        // animation's target.
        stretchView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        stretchView.setVisibility(View.VISIBLE);
        animateHeight(currentHeight(), stretchView.getMeasuredHeight(), ms);
        if (listener != null) {
            listener.onExpanded(this);
        }
    }

    public void collapse(int ms) {
        if (!expanded || stretchView == null) {
            return;
        }
        expanded = false;
        // No measuring is needed here, since the target is always 0.
        animateHeight(currentHeight(), 0, ms);
        if (listener != null) {
            listener.onCollapsed(this);
        }
    }

    public void setOnStretchListener(StretchPanelListener listener) {
        this.listener = listener;
    }

    private int currentHeight() {
        // A GONE view can still report its last laid-out height, so GONE is counted as 0.
        return stretchView.getVisibility() == View.GONE ? 0 : stretchView.getHeight();
    }

    private void animateHeight(int from, int to, int ms) {
        // The field is cleared before cancel, so the cancelled run's end callback sees it is no
        // longer the current animator and leaves height and visibility alone.
        ValueAnimator running = animator;
        animator = null;
        if (running != null) {
            running.cancel();
        }
        // The start height is fixed at once, replacing any WRAP_CONTENT, so the view does not jump
        // before the first frame.
        setStretchHeight(from);
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(ms);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setStretchHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A run that has been replaced returns here without touching height or visibility.
                if (animation != animator) {
                    return;
                }
                animator = null;
                if (expanded) {
                    // Returning to WRAP_CONTENT lets content that changes later resize the view
                    // instead of being held at the measured height.
                    setStretchHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    // GONE removes the view from layout, and setStretchView and currentHeight
                    // treat GONE as closed.
                    stretchView.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }

    private void setStretchHeight(int height) {
        ViewGroup.LayoutParams params = stretchView.getLayoutParams();
        params.height = height;
        stretchView.setLayoutParams(params);
    }

    public interface StretchPanelListener {
        void onExpanded(StretchPanel panel);

        void onCollapsed(StretchPanel panel);
    }
}
