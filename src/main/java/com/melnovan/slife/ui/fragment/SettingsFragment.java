/*
 * Settings screen shown under an action bar: a SettingsList adapter supplies the rows, and their
 * toggle and click events come back here through SettingItems.ItemListener. Toggle events write to
 * SlifeManager, while clicks open other activities or bottom popups, with the branch chosen by
 * each item's view type. The host must be a BaseActivity that also implements SettingListener,
 * which handles the left action-bar button. A broadcast receiver is live only between onResume and
 * onPause, and the list adapter is rebuilt both when the content view is created and on each
 * resume.
 */
package com.melnovan.slife.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.SlifeManager;
import com.melnovan.slife.constants.TransitionType;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.ui.AdvancedSettingsActivity;
import com.melnovan.slife.ui.BaseActivity;
import com.melnovan.slife.ui.GuideActivity;
import com.melnovan.slife.ui.HtmlActivity;
import com.melnovan.slife.ui.SensorTestActivity;
import com.melnovan.slife.ui.adapter.SettingsList;
import com.melnovan.slife.ui.settings.SettingItems;
import com.melnovan.slife.ui.popup.MapPopup;
import com.melnovan.slife.ui.popup.UnitPopup;

public class SettingsFragment extends BaseActionBarFragment implements SettingItems.ItemListener {

    private SettingListener settingListener;

    /**
     * Settings object obtained from the application once, in the constructor.
     */
    AppSettings settings;
    private ListView settingsList;
    SettingsList settingsAdapter;

    /**
     * These are kept between clicks, so a second click on the same item dismisses the popup
     * already shown instead of opening another one.
     */
    UnitPopup friendsPopup;
    MapPopup infoPopup;

    private BaseActivity hostActivity;

    /**
     * Final and created once, so the instance passed to registerReceiver in onResume is the same
     * one unregistered in onPause.
     */
    private final BroadcastReceiver settingsReceiver = new SettingsReceiver(this);

    public SettingsFragment() {
        super(R.layout.frag_settings);
        settings = SlifeApplication.getSettings();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast happens before the try block, so a host that is not a BaseActivity throws a
        // plain ClassCastException without the message below.
        hostActivity = (BaseActivity) activity;
        try {
            settingListener = (SettingListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnSettingListener");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSettingsList();
        IntentFilter filter = new IntentFilter();
        // Standard IntentFilter matching applies: the action must be slife.action.SLIFE_ENABLED,
        // and any categories the intent carries must be among those listed here.
        filter.addCategory("slife.category.EVENT");
        filter.addAction("slife.action.SLIFE_ENABLED");
        getActivity().registerReceiver(settingsReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. If the two calls are moved out of matching
        // lifecycle callbacks, unregisterReceiver throws IllegalArgumentException for a receiver
        // that is not registered.
        getActivity().unregisterReceiver(settingsReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        settingListener = null;
    }

    @Override
    public void bindViews(View view, Bundle savedInstanceState) {
        super.bindViews(view, savedInstanceState);
        view.setBackgroundResource(R.drawable.actionbar);
        setLeftIcon(R.drawable.menu_btn_24dp);
        setTitleText(R.string.APP_SETTINGS);
        bindClickListener(titleView);
    }

    private void bindClickListener(View view) {
        // The title view gets a SecretTapListener built from this fragment and the view itself.
        view.setOnClickListener(new SecretTapListener(this, view));
    }

    @Override
    public void onLeftClick(View v) {
        // Delegated to the host; settingListener is null after onDetach.
        settingListener.onSettingBtnBackClick(v);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        settingsList = (ListView) contentView.findViewById(R.id.listView);
        refreshSettingsList();
    }

    /**
     * Creates a fresh adapter each time so the rows reflect the current settings; the null check
     * skips the work while the list view has not yet been found.
     */
    final void refreshSettingsList() {
        if (settingsList != null) {
            settingsAdapter = new SettingsList(getActivity());
            settingsAdapter.setListener(this);
            settingsList.setAdapter(settingsAdapter);
        }
    }

    @Override
    public void onItemEvent(SettingItems.SettingItem<?> item, Object object) {
        SlifeManager manager = SlifeApplication.getSlifeManager();
        // The view type picks the setter: 1 calls setEnabled, 2 calls setPowerSave and 3 calls
        // setNoticeEnabled. For these types object must be a Boolean, or the cast throws
        // ClassCastException; other types are ignored.
        switch (item.getViewType()) {
            case 1:
                manager.setEnabled((Boolean) object);
                break;
            case 2:
                manager.setPowerSave((Boolean) object);
                break;
            case 3:
                manager.setNoticeEnabled((Boolean) object);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(SettingItems.SettingItem<?> item, View view) {
        int type = item.getViewType();
        // Click dispatch by view type: 100 opens advanced settings and 2 shows the power-save info
        // popup, while type 2 also receives toggle events in onItemEvent. Types 4 and 5 toggle
        // bottom popups, 6 and 7 open HtmlActivity with a page and title, 9 opens the guide and 11
        // the sensor test. Unlisted types do nothing.
        switch (type) {
            case 100:
                hostActivity.startActivityWithTransition(AdvancedSettingsActivity.class, TransitionType.RIGHT_TO_LEFT);
                break;
            case 2:
                showPowerSavePopup();
                break;
            case 4:
                showFriendsPopup();
                break;
            case 5:
                showInfoPopup();
                break;
            case 6: {
                // The page file name goes under "html" and the screen title under "title";
                // overrideTransition follows startActivity so the slide applies to this launch.
                Intent intent = new Intent(hostActivity, HtmlActivity.class);
                intent.putExtra("html", "privacy.html");
                intent.putExtra("title", getString(R.string.PRIVACY_POLICY));
                hostActivity.startActivity(intent);
                hostActivity.overrideTransition(TransitionType.RIGHT_TO_LEFT);
            }
            break;
            case 7: {
                Intent intent = new Intent(hostActivity, HtmlActivity.class);
                intent.putExtra("html", "terms.html");
                intent.putExtra("title", getString(R.string.TERMS_OF_USE));
                hostActivity.startActivity(intent);
                hostActivity.overrideTransition(TransitionType.RIGHT_TO_LEFT);
            }
            break;
            case 8: {
                com.umeng.fb.k feedbackAgent = new com.umeng.fb.k(hostActivity);
                feedbackAgent.a(true);
                feedbackAgent.f();
            }
            break;
            case 9: {
                hostActivity.startActivityWithTransition(GuideActivity.class, TransitionType.NONE);
            }
            break;
            case 11: {
                Intent intent = new Intent(hostActivity, SensorTestActivity.class);
                intent.putExtra("allow_back", true);
                hostActivity.startActivity(intent);
                hostActivity.overrideTransition(TransitionType.NONE);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Works as a toggle: a non-null field means a popup exists, so the click dismisses it.
     * Otherwise a new popup is created, given a dismiss callback, and shown at the bottom of the
     * fragment's view.
     */
    private void showFriendsPopup() {
        if (friendsPopup != null) {
            friendsPopup.dismiss();
        } else {
            friendsPopup = new UnitPopup(
                    getActivity(), new SettingOptionListener(this));

            friendsPopup.setDismissCallback(new PanelDismissListener(this));
            friendsPopup.showAtBottom(getView());
        }
    }

    /**
     * Same toggle pattern as showFriendsPopup, applied to the MapPopup held in infoPopup.
     */
    private void showInfoPopup() {
        if (infoPopup != null) {
            infoPopup.dismiss();
        } else {
            infoPopup = new MapPopup(getActivity(),
                    new TypeOptionListener(this));
            infoPopup.setDismissCallback(new PopupDismissListener(this));
            infoPopup.showAtBottom(getView());
        }
    }

    /**
     * Built fresh on every click and never stored, unlike the two toggled popups; only its title,
     * message and icon resources are set.
     */
    private void showPowerSavePopup() {
        new InfoPopup(this, getActivity(), 180, null)
                .setTitleRes(R.string.POWER_SAVE_MODE)
                .setMessageRes(R.string.POWER_SAVE_TIPS)
                .setIconRes(R.drawable.notification_icon_tips_40dp)
                .showAtBottom(getView());
    }

    /**
     * Host contract for the back button on the action bar.
     */
    public interface SettingListener {

        void onSettingBtnBackClick(View view);

    }
}
