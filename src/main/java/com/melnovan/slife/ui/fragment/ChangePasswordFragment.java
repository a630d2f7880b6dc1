/*
 * Change-password screen whose close icon finishes the host activity. It binds the three password
 * inputs and the done button. The click handling lives in ChangePasswordClickListener, and the
 * package-private fields and helpers here are shared with that listener and
 * ChangePasswordCallback.
 */
package com.melnovan.slife.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melnovan.slife.R;

public class ChangePasswordFragment extends BaseActionBarFragment {
   /**
    * These four views are null until onContentViewCreated runs findViews, so the listener and
    * callback may only use them after that.
    */
   EditText oldPasswordInput;
   EditText newPasswordInput;
   EditText repeatPasswordInput;
   Button doneButton;

   public ChangePasswordFragment() {
      super(R.layout.fragment_change_password);
   }

   @Override
   public void bindViews(View view, Bundle savedInstanceState) {
      super.bindViews(view, savedInstanceState);
      this.setLeftIcon(R.drawable.close_panel_btn_28dp);
      this.setTitleText(R.string.CHANGE_PASSWORD);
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
      this.findViews(contentView);
   }

   private void findViews(View contentView) {
      this.oldPasswordInput = (EditText)contentView.findViewById(R.id.et_old_password);
      this.newPasswordInput = (EditText)contentView.findViewById(R.id.et_new_password);
      this.repeatPasswordInput = (EditText)contentView.findViewById(R.id.et_re_new_password);
      this.doneButton = (Button)contentView.findViewById(R.id.btn_done);
      this.doneButton.setOnClickListener(new ChangePasswordClickListener(this));
   }

   /**
    * Returns false and sets the CAN_NOT_BLANK error when the trimmed text is empty. For example, "
    * " reads as "" and fails.
    */
   boolean validateNotBlank(EditText editText) {
      if(this.matchesText(editText, "")) {
         editText.setError(this.getString(R.string.CAN_NOT_BLANK));
         return false;
      } else {
         return true;
      }
   }

   /**
    * Compares the trimmed text against content exactly, so the comparison is case-sensitive.
    */
   boolean matchesText(EditText editText, String content) {
      return this.readText(editText).equals(content);
   }

   /**
    * Leading and trailing spaces never reach validation or the server: " pw1 " is read as "pw1".
    */
   String readText(EditText editText) {
      return editText.getText().toString().trim();
   }
}
