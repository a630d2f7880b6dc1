/*
 * Screen for answering incoming friend requests and for searching for users to add. It starts by
 * showing the pending requests through FriendsAdapter, under a header view. A search submitted
 * from the keyboard goes through FriendSearchCallback, which swaps the list over to
 * FriendListAdapter. Accept, reject and add each start a cloud call, and its callback updates the
 * matching adapter and shows a toast. While attached, the fragment reloads the requests on every
 * "friendAction" bus event. During setup it marks the requests as read and publishes false on
 * "requestReadState".
 */
package com.melnovan.slife.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovan.common.cloud.AccountService;
import com.melnovan.common.cloud.UserInfo;
import com.melnovan.common.ui.binding.Toaster;
import com.melnovan.slife.R;
import com.melnovan.slife.manager.CommonServices;
import com.melnovan.slife.receiver.NotificationBus;
import com.melnovan.slife.ui.adapter.FriendListAdapter;
import com.melnovan.slife.ui.adapter.FriendsAdapter;
import com.melnovan.slife.ui.dialog.WaitingDialog;

public class AddFriendFragment extends BaseActionBarFragment implements TextView.OnEditorActionListener, FriendsAdapter.OnRequestActionListener, FriendListAdapter.OnFriendActionListener {
   private EditText searchInput;
   View headerView;
   ListView listView;
   FriendsAdapter adapter;
   /**
    * Built during setup but only attached to the list once a search returns at least one user.
    */
   FriendListAdapter searchAdapter;
   /**
    * Shown by loadFriends and searchFriend, and dismissed by FriendListCallback2 and
    * FriendSearchCallback on both success and failure.
    */
   WaitingDialog waitDialog;

   public AddFriendFragment() {
      super(R.layout.fragment_addfriend);
   }

   @Override
   public void bindViews(View view, Bundle savedInstanceState) {
      super.bindViews(view, savedInstanceState);
      this.setLeftIcon(R.drawable.back_btn_24dp);
      this.setTitleText(R.string.ADD_FRIENDS);
      view.setBackgroundResource(R.drawable.actionbar);
   }

   @Override
   public void onLeftClick(View v) {
      super.onLeftClick(v);
      this.getActivity().finish();
   }

   @Override
   public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
      super.onContentViewCreated(contentView, savedInstanceState);
      this.setupViews(contentView);
   }

   private void setupViews(View contentView) {
      // Must be created before loadFriends runs at the end of this method, because loadFriends
      // shows it straight away.
      this.waitDialog = new WaitingDialog(this.getActivity(), R.style.WaitingDialog);
      this.searchInput = (EditText)contentView.findViewById(R.id.edittext_search);
      this.searchInput.setOnEditorActionListener(this);
      this.listView = (ListView)contentView.findViewById(R.id.listview_search);
      this.headerView = LayoutInflater.from(this.getActivity()).inflate(R.layout.layout_addfriend_headview, null);
      // The header belongs to the request list. FriendSearchCallback hides it when search results
      // replace the adapter.
      this.listView.addHeaderView(this.headerView);
      this.adapter = new FriendsAdapter(this.getActivity(), this);
      this.listView.setAdapter(this.adapter);
      this.searchAdapter = new FriendListAdapter(this.getActivity(), this);
      this.loadFriends();
      // The subscription is keyed by this class, so the unsubscribeAll call in onDetach removes it
      // along with any others under the same key.
      NotificationBus.getInstance().subscribe(AddFriendFragment.class, new FriendActionListener(this), "friendAction");
      // Opening this screen counts as reading the requests. Publishing false lets
      // FriendsEventListener hide the unread tip on the friends screen.
      CommonServices.getInstance().getUserInfo().markRequestsRead();
      NotificationBus.getInstance().publish("requestReadState", Boolean.valueOf(false));
   }

   @Override
   public void onDetach() {
      super.onDetach();
      NotificationBus.getInstance().unsubscribeAll(AddFriendFragment.class);
   }

   @Override
   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // 3 is the IME search action
      if(actionId == 3) {
         this.searchFriend();
      }

      // The keyboard is hidden after any editor action, not only search. Returning false leaves
      // the event unconsumed, so the default handling still runs.
      View view = this.getActivity().getWindow().peekDecorView();
      if(view != null) {
         InputMethodManager service = (InputMethodManager)this.getActivity().getSystemService("input_method");
         service.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }

      return false;
   }

   private void searchFriend() {
      // The text is trimmed, so input made only of spaces counts as empty and shows the hint
      // instead of starting a search.
      String account = this.searchInput.getText().toString().trim();
      if(account.length() == 0) {
         Toaster.showShort(this.getActivity(), this.getString(R.string.FRIEND_INPUT_HINT));
      } else {
         this.waitDialog.show();
         CommonServices.getInstance().getAccountService().searchUsers(account, 1, new FriendSearchCallback(this));
      }

   }

   @Override
   public void onAccept(UserInfo request) {
      // On success, FriendAcceptCallback removes the request from the list and publishes
      // "friendList" so the friends screen reloads.
      request.accept("", new FriendAcceptCallback(this, request));
   }

   @Override
   public void onReject(UserInfo request) {
      request.remove(new FriendRejectCallback(this, request));
   }

   @Override
   public void onAddClicked(AccountService itemInfo) {
      // On success, FriendRequestCallback drops this user from the search results.
      itemInfo.sendRequest("", new FriendRequestCallback(this, itemInfo));
   }

   /**
    * Public because FriendActionListener calls it whenever "friendAction" fires, as well as setup.
    */
   public void loadFriends() {
      this.waitDialog.show();
      CommonServices.getInstance().getUserInfo().getFriendRequests(new FriendListCallback2(this));
   }
}
