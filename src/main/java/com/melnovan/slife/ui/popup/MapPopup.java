/*
 * A popup with a close button and two map-choice buttons, built in the constructor from popwin_map
 * at a height of 157. A map-button click only reports the type to the listener. It neither changes
 * the highlighting nor dismisses. The caller sets the highlight with selectMap and can turn
 * choices off with setMapEnabled. Only the close button dismisses the popup.
 */
package com.melnovan.slife.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.melnovan.slife.R;

// Map types: 1 is Google, 2 is Gaode.
public class MapPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageButton closeButton;
    private Button gaodeButton;
    private Button googleButton;
    private MapSelectListener listener;

    public MapPopup(Context context, MapSelectListener listener) {
        super(context);

        this.listener = listener;
        // initViews runs inside buildPopup, so the buttons exist once the constructor returns.
        this.buildPopup(R.layout.popwin_map, 157);
    }

    @Override
    protected void initViews(View root) {
        closeButton = (ImageButton) root.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new MapCloseListener(this));

        gaodeButton = (Button) root.findViewById(R.id.btn_gaode);
        googleButton = (Button) root.findViewById(R.id.btn_google);
        gaodeButton.setOnClickListener(this);
        googleButton.setOnClickListener(this);
    }

    /**
     * For 1 or 2 exactly one button is selected. Other values leave both states as they were.
     */
    public void selectMap(int map) {
        switch (map) {
            case 1:
                gaodeButton.setSelected(false);
                googleButton.setSelected(true);
                break;
            case 2:
                gaodeButton.setSelected(true);
                googleButton.setSelected(false);
                break;
        }
    }

    public void setMapEnabled(int map, boolean enabled) {
        switch (map) {
            case 1:
                googleButton.setEnabled(enabled);
                break;
            case 2:
                gaodeButton.setEnabled(enabled);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so it must be set.
        switch (v.getId()) {
            case R.id.btn_gaode:
                listener.onMapSelected(2);
                break;
            case R.id.btn_google:
                listener.onMapSelected(1);
                break;
        }
    }

    public interface MapSelectListener {

        void onMapSelected(int map);

    }

}
