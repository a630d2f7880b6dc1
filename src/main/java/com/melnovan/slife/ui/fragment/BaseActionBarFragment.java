/*
 * Fragment base that places a subclass's content layout under a shared action bar, both held in a
 * ContentLayout created on attach. The icon and title setters store a resource id and apply it
 * only if the view already exists. bindViews then replays the stored ids once the bar is inflated,
 * so the setters work both before and after onCreateView. Subclasses pass the content layout id to
 * the constructor and react through onContentViewCreated, onLeftClick and onRightClick.
 */
package com.melnovan.slife.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovan.common.ui.content.ContentLayout;
import com.melnovan.slife.R;

public abstract class BaseActionBarFragment extends DetachSafeFragment {

    protected ImageButton leftButton;
    protected ImageButton rightButton;
    protected ImageView logoView;
    protected TextView titleView;
    private View.OnClickListener clickListener = new ActionBarClickListener(this);
    private int layoutRes;
    private ContentLayout actionBar;

    /**
     * Last requested resource ids; 0 means none was set and leaves the view unchanged.
     */
    private int leftIconRes;
    private int rightIconRes;
    private int logoRes;
    private int titleRes;

    public BaseActionBarFragment(int contentLayoutRes) {
        layoutRes = contentLayoutRes;
    }

    public void setActionBarMode(int mode) {
        if (actionBar != null) {
            actionBar.setTopBarStyle(mode);
        }
    }

    public void setButtonsClickable(boolean clickable) {
        setClickableState(leftButton, clickable);
        setClickableState(rightButton, clickable);
    }

    private void setClickableState(View v, boolean clickable) {
        if (v != null) {
            v.setClickable(clickable);
        }
    }

    public void setLeftIcon(int iconRes) {
        this.leftIconRes = iconRes;
        // The id is kept even when the view is missing. For example, setLeftIcon(id) called before
        // onCreateView is stored and later applied by bindViews.
        if (leftButton != null && iconRes != 0) {
            leftButton.setImageResource(iconRes);
        }
    }

    public void setRightIcon(int iconRes) {
        this.rightIconRes = iconRes;
        if (rightButton != null && iconRes != 0) {
            rightButton.setImageResource(iconRes);
        }
    }

    public void setLogoIcon(int iconRes) {
        this.logoRes = iconRes;
        if (logoView != null && iconRes != 0) {
            logoView.setImageResource(iconRes);
        }
    }

    public void setTitleText(int textRes) {
        this.titleRes = textRes;
        if (titleView != null && textRes != 0) {
            titleView.setText(textRes);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Built here because it needs the activity. onCreateView depends on it, and
        // setActionBarMode does nothing until this has run.
        actionBar = new ContentLayout(activity);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        actionBar.setTopBar(R.layout.actionbar);
        bindViews(actionBar.getTopBar(), savedInstanceState);

        // A layout id of 0 gives a bar with no content view, and onContentViewCreated is then not
        // called.
        if (layoutRes != 0) {
            actionBar.setContentView(layoutRes);
            onContentViewCreated(actionBar.getContentView(), savedInstanceState);
        }

        return actionBar.getContainer();
    }

    public void bindViews(View topbar, Bundle savedInstanceState) {
        leftButton = (ImageButton) topbar.findViewById(R.id.btn_left);
        rightButton = (ImageButton) topbar.findViewById(R.id.btn_right);
        logoView = (ImageView) topbar.findViewById(R.id.img_logo);
        titleView = (TextView) topbar.findViewById(R.id.text_title);

        // Replays any ids that were set before these views existed.
        setLeftIcon(leftIconRes);
        setRightIcon(rightIconRes);
        setLogoIcon(logoRes);
        setTitleText(titleRes);

        // Both buttons must exist in the bar layout, because the listener is set without a null
        // check. Overrides must call this method first so the fields are filled.
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
    }

    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {

    }

    public void onLeftClick(View row1) {

    }

    public void onRightClick(View row2) {

    }
}
