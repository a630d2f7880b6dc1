/*
 * Builds the home screen's left navigation pane, made of a header and a five-row menu list backed
 * by a highlight adapter. The header shows either the signed-in user's name and avatar or a login
 * prompt, and that choice is recomputed from AccountService on every resume. Clicks on all header
 * views go to one shared listener, and menu rows go to a separate item listener; both are given
 * this fragment. The host activity must implement NavigationCallbacks, which onAttach enforces and
 * onDetach clears. A "requestReadState" subscription is made in onCreateView under this class as
 * its key and removed in onDetach.
 */
package com.melnovan.slife.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovan.common.cloud.AccountService;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.receiver.NotificationBus;
import com.melnovan.slife.ui.adapter.HighlightSimpleAdapter;
import com.melnovan.slife.ui.photo.UserAvatarLoader;
import com.melnovan.slife.ui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment that displays the left pane of the home page.
 */
public class HomeLeftPaneFragment extends DetachSafeFragment {

    private View userInfoView;
    private CircleImageView userIcon;
    private TextView userNameText;
    private View loginPromptView;
    private Button loginButton;
    private CircleImageView loginIcon;
    private ListView menuList;

    /**
     * Row data for the menu adapter. Each map holds an icon resource under "img", a label under
     * "text" and a tips colour resource under "tips", and buildMenuAdapter clears and refills the
     * list.
     */
    List<Map<String, Object>> menuItems = new ArrayList<>();

    HighlightSimpleAdapter menuAdapter;

    AccountService userManager;

    NavigationCallbacks callbacks;

    /**
     * One listener instance is shared by every clickable header view, in both the logged-in and
     * the login-prompt groups, and it receives this fragment as its owner.
     */
    private View.OnClickListener itemClickListener = new LeftPaneClickListener(this);

    private TextView userTipsText;

    public HomeLeftPaneFragment() {
        SlifeApplication.getInstance();
        // Source of the account state that updateLoginState reads on each resume.
        userManager = SlifeApplication.getAccountService();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_left_pane, container, false);
        userInfoView = view.findViewById(R.id.menu_userinfo_login);
        userInfoView.setOnClickListener(itemClickListener);

        userIcon = (CircleImageView) userInfoView.findViewById(R.id.menu_usericon);
        userIcon.setOnClickListener(itemClickListener);
        userNameText = (TextView) userInfoView.findViewById(R.id.tv_username);
        userNameText.setOnClickListener(itemClickListener);

        loginPromptView = view.findViewById(R.id.menu_userinfo_unlogin);
        loginIcon = (CircleImageView) loginPromptView.findViewById(R.id.loginIcon);
        loginIcon.setOnClickListener(itemClickListener);
        loginButton = (Button) loginPromptView.findViewById(R.id.loginBtn);
        loginButton.setOnClickListener(itemClickListener);

        // The avatar is loaded into the signed-in header's icon even while the login prompt is the
        // visible group.
        UserAvatarLoader.getInstance().loadAvatar(userIcon);

        menuList = (ListView) view.findViewById(R.id.list_menu);
        menuList.setOnItemClickListener(new LeftPaneItemClickListener(this));
        menuAdapter = buildMenuAdapter();
        menuList.setAdapter(menuAdapter);

        // The subscription is keyed by this class so that onDetach can remove it with
        // unsubscribeAll using the same key.
        NotificationBus.getInstance().subscribe(
                HomeLeftPaneFragment.class,
                new ReadStateTipsListener(this),
                "requestReadState");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running this on every resume makes a login or logout done in another screen show up when
        // the pane comes back to the foreground.
        updateLoginState();
    }

    public void updateLoginState() {
        if (userManager.isLoggedIn()) {
            userInfoView.setVisibility(View.VISIBLE);
            loginPromptView.setVisibility(View.GONE);
            // Assumes getAccount is non-null whenever isLoggedIn returns true.
            userNameText.setText(userManager.getAccount().getName());
        } else {
            userInfoView.setVisibility(View.GONE);
            loginPromptView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the five menu rows in a fixed order, pairing label i of R.array.menu_items with the
     * home, leader board, friends, goal and settings selectors. The array needs at least five
     * entries, or the indexing throws ArrayIndexOutOfBoundsException.
     */
    private HighlightSimpleAdapter buildMenuAdapter() {
        menuItems.clear();

        String[] itemNames = getResources().getStringArray(R.array.menu_items);
        menuItems.add(createMenuItem(R.drawable.selector_menu_home, itemNames[0], R.color.transparent));
        menuItems.add(createMenuItem(R.drawable.selector_menu_leader_board, itemNames[1], R.color.transparent));
        menuItems.add(createMenuItem(R.drawable.selector_menu_friends, itemNames[2], R.color.transparent));
        menuItems.add(createMenuItem(R.drawable.selector_menu_goal, itemNames[3], R.color.transparent));
        menuItems.add(createMenuItem(R.drawable.selector_menu_settings, itemNames[4], R.color.transparent));

        // The from and to arrays are paired by index: "img" maps to img_menu, "text" to text_menu,
        // and "tips" to tips.
        HighlightSimpleAdapter adapter = new HighlightSimpleAdapter(
                getActivity(),
                menuItems,
                R.layout.home_menu_item,
                new String[]{"img", "text", "tips"},
                new int[]{R.id.img_menu, R.id.text_menu, R.id.tips}
        );
        adapter.setBackgroundResId(R.drawable.selector_bg_left_menu);
        adapter.setSelectedColor(getResources().getColor(R.color.left_menu_selected));
        return adapter;
    }

    /**
     * Every row starts with transparent as its tips value, because buildMenuAdapter passes that
     * colour for all five rows.
     */
    private Map<String, Object> createMenuItem(int iconRes, String text, int tipsRes) {
        Map<String, Object> item = new HashMap<>();
        item.put("img", iconRes);
        item.put("text", text);
        item.put("tips", tipsRes);
        return item;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement NavigationCallbacks fails at attach time with a
            // ClassCastException carrying the message below.
            callbacks = (NavigationCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference keeps the detached fragment from calling into an activity
        // that is gone, and the bus subscriptions made under this class key are removed alongside
        // it.
        callbacks = null;
        NotificationBus.getInstance().unsubscribeAll(HomeLeftPaneFragment.class);
    }

    /**
     * Needs menuAdapter, which exists only after onCreateView has run; calling this earlier throws
     * NullPointerException.
     */
    public void selectMenuItem(int position) {
        menuAdapter.setSelectedPosition(position);
    }

    /**
     * Contract the host activity fulfils: navigate to a target class, and set the top bar by an
     * integer type.
     */
    public interface NavigationCallbacks {

        void onNavigate(Class<?> targetClass);

        void setTopBar(int type);

    }

}
