/*
 * Wraps a card layout whose icon, title and close button sit inside the view with id icon_title,
 * which the base class finds and keeps as target. Every setter returns the holder itself, so
 * binding calls can be chained, as in setIcon(r).setTitle(t).setCloseVisible(false).
 */
package com.melnovan.slife.ui.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovan.slife.R;

public class CardHolder extends ResIdViewHolder {

    private ImageView icon;
    private TextView title;
    private View closeButton;

    /**
     * Looks up the three child views once, inside target rather than the whole card, so later
     * setters only touch views under icon_title.
     */
    public CardHolder(View view) {
        super(view, R.id.icon_title);

        icon = (ImageView) target.findViewById(R.id.icon);
        title = (TextView) target.findViewById(R.id.title);
        closeButton = target.findViewById(R.id.btn_close);
    }

    //-------------------------------------------
    // bind
    //-------------------------------------------
    public CardHolder setIcon(int res) {
        icon.setImageResource(res);
        return this;
    }

    public CardHolder setTitle(CharSequence text) {
        title.setText(text);
        return this;
    }

    public CardHolder setTitle(int res) {
        title.setText(res);
        return this;
    }

    //-------------------------------------------
    // visibility
    //-------------------------------------------
    public CardHolder setIconVisible(boolean visible) {
        return setVisible(icon, visible);
    }

    public CardHolder setCloseVisible(boolean visible) {
        return setVisible(closeButton, visible);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden icon or close button gives up its space in the
     * layout.
     */
    private CardHolder setVisible(View view, boolean visible) {
        view.setVisibility(visible ?  View.VISIBLE : View.GONE);
        return this;
    }

    //-------------------------------------------
    // on click listener
    //-------------------------------------------
    public CardHolder setOnCloseClickListener(@NonNull View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
        return this;
    }
}
