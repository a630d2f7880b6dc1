package com.melnovan.slife.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.melnovan.slife.R;

/**
 * On/off switch: a tap flips the state, moves the knob to the other side and reports the new
 * state. setChecked only shows a state and never reports it.
 */
public class SwitchView extends FrameLayout implements View.OnClickListener {

    private View offImage;
    private View onImage;
    private boolean checked;
    private SwitchListener callBack;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.switchview, this, true);
        offImage = findViewById(R.id.stateImage_off);
        onImage = findViewById(R.id.stateImage_on);
        // The whole frame takes the click, not only the knob images.
        setOnClickListener(this);
        // The switch starts unchecked without notifying the callback, which is not set yet.
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // INVISIBLE keeps both images in the layout, so the switch size does not change with its
        // state.
        onImage.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        offImage.setVisibility(checked ? View.INVISIBLE : View.VISIBLE);
    }

    public void setCallBack(SwitchListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        // The state flips before the callback, so the listener always receives the new state.
        setChecked(!checked);
        if (callBack != null) {
            callBack.onCheckedChanged(checked);
        }
    }

    public interface SwitchListener {
        void onCheckedChanged(boolean isChecked);
    }
}
