/*
 * Friends tab of HomeActivity. It shows a swipe list of friends where each row can be deleted,
 * plus an empty-state layout and action-bar buttons. On view creation it loads the list with a
 * waiting dialog, starts a sync, subscribes to the "friendList" and "requestReadState" bus topics,
 * and asks for the request read state if the user is logged in. The host must be a HomeActivity
 * that implements OnFriendsActionBarListener; onAttach stores it and onDetach clears it along with
 * the bus subscriptions. DeleteMenuCreator, FriendsEventListener and the callbacks all reach back
 * through the package-private fields.
 */
package com.melnovan.slife.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melnovan.common.Logger;
import com.melnovan.common.cloud.UserInfo;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.constants.TransitionType;
import com.melnovan.slife.manager.CommonServices;
import com.melnovan.slife.receiver.NotificationBus;
import com.melnovan.slife.ui.FriendAddActivity;
import com.melnovan.slife.ui.HomeActivity;
import com.melnovan.slife.ui.adapter.FriendsAdapter;
import com.melnovan.slife.ui.dialog.WaitingDialog;
import com.melnovan.slife.ui.widget.swipemenulistview.SwipeMenuListView;

public class FriendsFragment extends DetachSafeFragment implements View.OnClickListener {
   /**
    * Both host references are set in onAttach and set to null in onDetach, so they are only usable
    * while attached.
    */
   OnFriendsActionBarListener actionBarListener;
   HomeActivity activity;
   private SwipeMenuListView friendsList;
   ImageView tipsIcon;
   FriendsAdapter adapter;
   RelativeLayout noFriendLayout;
   /**
    * Replaced with a new dialog on every loadFriendListWithDialog call.
    */
   WaitingDialog waitDialog;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = inflater.inflate(R.layout.fragment_friends, container, false);
      this.noFriendLayout = (RelativeLayout)root.findViewById(R.id.nofriend_layout);
      // The empty-state add button and the action-bar add button share the id btn_friends_add, so
      // both reach the same case in onClick.
      this.noFriendLayout.findViewById(R.id.btn_friends_add).setOnClickListener(this);
      this.noFriendLayout.findViewById(R.id.btn_recommend_friend).setOnClickListener(this);
      View actionbarView = root.findViewById(R.id.actionbar_layout);
      actionbarView.findViewById(R.id.btn_pane).setOnClickListener(this);
      actionbarView.findViewById(R.id.btn_friends_add).setOnClickListener(this);
      this.tipsIcon = (ImageView)actionbarView.findViewById(R.id.tips);
      this.friendsList = (SwipeMenuListView)root.findViewById(R.id.listView);
      this.setupList();
      // Two separate requests: loadFriends fills the list behind the dialog, and syncFriends runs
      // through FriendActionCallback without showing a dialog.
      this.loadFriendListWithDialog();
      this.refreshFriendList();
      // Both topics are registered under this class key, which onDetach uses to remove them.
      NotificationBus.getInstance().subscribe(FriendsFragment.class, new FriendsEventListener(this), "friendList", "requestReadState");
      // The read state is fetched only for a logged-in account. ReadStateCallback republishes it
      // on the bus, where FriendsEventListener toggles tipsIcon.
      if(SlifeApplication.getAccountService().isLoggedIn()) {
         CommonServices.getInstance().getUserInfo().getRequestReadState(new ReadStateCallback(this));
      }

      return root;
   }

   private void setupList() {
      // Inflates from this.activity, which onAttach sets before onCreateView runs. The same
      // divider layout is used for both the header and the footer.
      this.friendsList.addHeaderView(LayoutInflater.from(this.activity).inflate(R.layout.layout_leader_list_line, null));
      this.friendsList.addFooterView(LayoutInflater.from(this.activity).inflate(R.layout.layout_leader_list_line, null));
      this.adapter = new FriendsAdapter(this.activity);
      this.friendsList.setAdapter(this.adapter);
      DeleteMenuCreator creator = new DeleteMenuCreator(this);
      this.friendsList.setMenuCreator(creator);
      // The menu creator supplies a delete item for each row, and SwipeDeleteListener handles taps
      // on it.
      this.friendsList.setOnMenuItemClickListener(new SwipeDeleteListener(this));
   }

   public void refreshFriendList() {
      CommonServices.getInstance().getUserInfo().syncFriends(new FriendActionCallback(this));
   }

   /**
    * Also called by FriendsEventListener on each "friendList" event, and it creates a fresh dialog
    * every time.
    */
   public void loadFriendListWithDialog() {
      this.waitDialog = new WaitingDialog(this.activity, R.style.WaitingDialog);
      this.waitDialog.show();
      CommonServices.getInstance().getUserInfo().loadFriends(new FriendListCallback(this));
   }

   /**
    * A null request is ignored. Otherwise the request is removed on the server, and
    * FriendRefreshCallback handles the reply.
    */
   final void handleRequest(UserInfo request) {
      if(request != null) {
         request.remove(new FriendRefreshCallback(this));
      }

   }

   @Override
   public void onClick(View v) {
      // R.id.btn_pane is forwarded to the host only if a listener is present, which is not the
      // case after detach.
      switch(v.getId()) {
         case R.id.btn_pane:
            if(this.actionBarListener != null) {
               this.actionBarListener.onFriendsBtnPaneClick(v);
            }
            break;
         case R.id.btn_friends_add:
            this.startActivity(new Intent(this.activity, FriendAddActivity.class));
            this.activity.overrideTransition(TransitionType.RIGHT_TO_LEFT);
            break;
         default:
            break;
      }

   }

   /**
    * Fails early when the host has the wrong type, and wraps each cast failure in a
    * ClassCastException that names the missing type.
    */
   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);

      try {
         this.activity = (HomeActivity)activity;
      } catch (ClassCastException e) {
         throw new ClassCastException("Activity must inherit HomeActivity.");
      }

      try {
         this.actionBarListener = (OnFriendsActionBarListener)activity;
      } catch (ClassCastException e) {
         throw new ClassCastException("Activity must implement OnActionBarListener.");
      }
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   @Override
   public void onPause() {
      super.onPause();
   }

   /**
    * Nulling the host references and unsubscribing means later bus events no longer reach this
    * instance.
    */
   @Override
   public void onDetach() {
      super.onDetach();
      this.activity = null;
      this.actionBarListener = null;
      Logger.error("--FriendsFragment--", "onDetach");
      NotificationBus.getInstance().unsubscribeAll(FriendsFragment.class);
   }

   /**
    * Implemented by the host activity, and cast to this type in onAttach.
    */
   public interface OnFriendsActionBarListener {
      void onFriendsBtnPaneClick(View view);
   }
}
