/*
 * Holds typed references to the views of the item_header_hrhome layout: two LinearLayout children
 * and a FlowRadioGroup. The inflate overloads build the layout and pass its root to bind, which
 * looks the three views up in order and hands them, with the root, to the constructor. A missing
 * child ends the lookups at that id and produces a NullPointerException naming it.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.FlowRadioGroup;

public final class ItemHeaderHrhomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMyApply;

  @NonNull
  public final LinearLayout llMyResume;

  /**
   * Typed as the app's FlowRadioGroup; a system_rg view of another class makes bind throw
   * ClassCastException at its assignment.
   */
  @NonNull
  public final FlowRadioGroup systemRg;

  private ItemHeaderHrhomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMyApply,
      @NonNull LinearLayout llMyResume, @NonNull FlowRadioGroup systemRg) {
    this.rootView = rootView;
    this.llMyApply = llMyApply;
    this.llMyResume = llMyResume;
    this.systemRg = systemRg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderHrhomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_* attributes get no matching layout parameters, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderHrhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header_hrhome, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderHrhomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // When both ll_my_apply and system_rg are absent, the error names ll_my_apply, since it is
      // checked first.
      id = R.id.ll_my_apply;
      LinearLayout llMyApply = ViewBindings.findChildViewById(rootView, id);
      if (llMyApply == null) {
        break missingId;
      }

      id = R.id.ll_my_resume;
      LinearLayout llMyResume = ViewBindings.findChildViewById(rootView, id);
      if (llMyResume == null) {
        break missingId;
      }

      id = R.id.system_rg;
      FlowRadioGroup systemRg = ViewBindings.findChildViewById(rootView, id);
      if (systemRg == null) {
        break missingId;
      }

      return new ItemHeaderHrhomeBinding((LinearLayout) rootView, llMyApply, llMyResume, systemRg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
