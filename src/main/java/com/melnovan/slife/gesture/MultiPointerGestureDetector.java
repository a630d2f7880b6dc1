/*
 * Extends the single-pointer detector to multi-touch by following one active pointer id. Before
 * each event is passed to the base class, the active id is updated on down, up, cancel and
 * secondary pointer up. That pointer's index in the current event is then stored, so the
 * overridden coordinate getters read its position.
 */
package com.melnovan.slife.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

import com.melnovan.slife.view.zoom.PointerCompat;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class MultiPointerGestureDetector extends BaseGestureDetector {
    private static final int INVALID_POINTER_ID = -1;
    private int activePointerId = INVALID_POINTER_ID;
    /**
     * Recomputed for every event, because pointer indices can shift between events while ids stay
     * stable.
     */
    private int activePointerIndex = 0;

    public MultiPointerGestureDetector(Context context) {
        super(context);
    }

    @Override
    float getEventX(MotionEvent e) {
        // If the stored index is not valid for this event, the first pointer's coordinate is used
        // instead.
        try {
            return e.getX(activePointerIndex);
        } catch (Exception ex) {
            return e.getX();
        }
    }

    @Override
    float getEventY(MotionEvent e) {
        try {
            return e.getY(activePointerIndex);
        } catch (Exception ex) {
            return e.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Masking strips the pointer index bits, so ACTION_POINTER_UP matches whichever pointer
        // lifted.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = PointerCompat.getPointerIndex(ev.getAction());
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // When the active pointer lifts, another takes over: index 1 if the lifted one
                    // was 0, otherwise 0. Moving lastX and lastY to it keeps the next drag delta
                    // from jumping by the distance between fingers.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
        }
        // With no active pointer, id 0 is looked up.
        final int pointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
        activePointerIndex = pointerIndex;
        return super.onTouchEvent(ev);
    }
}
