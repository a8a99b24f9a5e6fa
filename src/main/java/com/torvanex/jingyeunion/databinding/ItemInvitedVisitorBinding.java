/*
 * Holds typed references to the three text views of the item_invited_visitor layout: date, gate
 * and title. The inflate overloads build the layout and pass its root to bind. Bind looks the
 * views up in that order and returns a binding only when all three are found; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;

public final class ItemInvitedVisitorBinding implements ViewBinding {
  /**
   * The LinearLayout root that bind received; getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateShow;

  @NonNull
  public final TextView gateShow;

  @NonNull
  public final TextView titleShow;

  private ItemInvitedVisitorBinding(@NonNull LinearLayout rootView, @NonNull TextView dateShow,
      @NonNull TextView gateShow, @NonNull TextView titleShow) {
    this.rootView = rootView;
    this.dateShow = dateShow;
    this.gateShow = gateShow;
    this.titleShow = titleShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitedVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitedVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_invited_visitor, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, so parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitedVisitorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: with date_show and title_show both
      // absent, the message names date_show.
      id = R.id.date_show;
      TextView dateShow = ViewBindings.findChildViewById(rootView, id);
      if (dateShow == null) {
        break missingId;
      }

      id = R.id.gate_show;
      TextView gateShow = ViewBindings.findChildViewById(rootView, id);
      if (gateShow == null) {
        break missingId;
      }

      id = R.id.title_show;
      TextView titleShow = ViewBindings.findChildViewById(rootView, id);
      if (titleShow == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException even
      // after all lookups pass.
      return new ItemInvitedVisitorBinding((LinearLayout) rootView, dateShow, gateShow, titleShow);
    }
    // The name comes back as package:type/entry. For example, a missing gate_show reads "Missing
    // required view with ID: com.torvanex.jingyeunion:id/gate_show".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
