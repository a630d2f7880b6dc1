package com.melnovan.slife.ui.fragment.profile2;

import android.view.View;

import com.melnovan.slife.R;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.ui.fragment.profile.ViewWrapper;

/**
 * The figure of the chosen gender: its container moves beside the height ruler, its body fades in
 * at the weight step, and its small head is where the big gender icon morphs to.
 */
public class GenderView extends ViewWrapper {

    private View manLayout;
    private View manHead;
    private View manBody;
    private View womanLayout;
    private View womanHead;
    private View womanBody;
    private boolean male;

    public GenderView(View root) {
        super(root);
    }

    @Override
    protected void setUp(View root) {
        manLayout = root.findViewById(R.id.layout_man);
        manHead = root.findViewById(R.id.img_man_head);
        manBody = root.findViewById(R.id.img_man_body);
        womanLayout = root.findViewById(R.id.layout_woman);
        womanHead = root.findViewById(R.id.img_woman_head);
        womanBody = root.findViewById(R.id.img_woman_body);
    }

    /**
     * Shows the figure for the flag (male 1, female 0) and hides the other one.
     */
    public void setGender(int flag) {
        // Any flag other than SEX_MALE shows the woman.
        male = flag == AppSettings.SEX_MALE;
        // INVISIBLE keeps the hidden figure's space, so the shown one does not move.
        manLayout.setVisibility(male ? View.VISIBLE : View.INVISIBLE);
        womanLayout.setVisibility(male ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public View getView() {
        // Until setGender runs, male is false and the woman's views are returned.
        return male ? manLayout : womanLayout;
    }

    public View getDetailView() {
        return male ? manBody : womanBody;
    }

    public View getMorphTarget() {
        return male ? manHead : womanHead;
    }
}
