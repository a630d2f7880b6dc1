/*
 * Base fragment that exposes the ExtraKeys and ModeFlags constants to subclasses. After the normal
 * detach, it sets the support Fragment's private mChildFragmentManager field to null by
 * reflection.
 */
package com.melnovan.slife.ui.fragment;

import android.support.v4.app.Fragment;

import java.lang.reflect.Field;

import com.melnovan.slife.constants.ExtraKeys;
import com.melnovan.slife.constants.ModeFlags;

public class DetachSafeFragment extends Fragment implements ExtraKeys, ModeFlags {
   @Override
   public void onDetach() {
      super.onDetach();

      // Clear the private child fragment manager through reflection
      try {
         // If the support library has no field by this name, or it cannot be set, detach fails
         // with a RuntimeException instead of going on.
         Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
         field.setAccessible(true);
         field.set(this, null);
      } catch (NoSuchFieldException e) {
         throw new RuntimeException(e);
      } catch (IllegalAccessException e) {
         throw new RuntimeException(e);
      }
   }
}
