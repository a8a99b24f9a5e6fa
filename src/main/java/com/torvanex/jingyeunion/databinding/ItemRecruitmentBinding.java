/*
 * Holds the views of the recruitment row layout: text views for the title, occupation, address,
 * headcount and two conditions, a plain divider view, and the root LinearLayout, which is also
 * exposed as mainLl. inflate creates the tree, and bind resolves each view by id in a fixed order.
 * The first id not found stops binding and raises a NullPointerException that names it, so the
 * holder is never built with a null field.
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

public final class ItemRecruitmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressShow;

  /**
   * Typed as a plain View, so a widget of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView genderCondition;

  /**
   * Refers to the root itself, not to a child.
   */
  @NonNull
  public final LinearLayout mainLl;

  @NonNull
  public final TextView numberPeopleShow;

  @NonNull
  public final TextView occupationShow;

  @NonNull
  public final TextView titleShow;

  @NonNull
  public final TextView xlCondition;

  private ItemRecruitmentBinding(@NonNull LinearLayout rootView, @NonNull TextView addressShow,
      @NonNull View dividerLine, @NonNull TextView genderCondition, @NonNull LinearLayout mainLl,
      @NonNull TextView numberPeopleShow, @NonNull TextView occupationShow,
      @NonNull TextView titleShow, @NonNull TextView xlCondition) {
    this.rootView = rootView;
    this.addressShow = addressShow;
    this.dividerLine = dividerLine;
    this.genderCondition = genderCondition;
    this.mainLl = mainLl;
    this.numberPeopleShow = numberPeopleShow;
    this.occupationShow = occupationShow;
    this.titleShow = titleShow;
    this.xlCondition = xlCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecruitmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecruitmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that root is this layout's LinearLayout; the parent only lends
    // layout params, and attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recruitment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecruitmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is address, divider, gender, number, occupation, title, xl. If both
    // title_show and xl_condition are missing, only title_show is reported, because the break
    // leaves id at the first failure.
    missingId: {
      id = R.id.address_show;
      TextView addressShow = ViewBindings.findChildViewById(rootView, id);
      if (addressShow == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.gender_condition;
      TextView genderCondition = ViewBindings.findChildViewById(rootView, id);
      if (genderCondition == null) {
        break missingId;
      }

      // Taken from the root and not looked up. If the three lookups above pass but the root is not
      // a LinearLayout, this cast throws ClassCastException before the remaining lookups run.
      LinearLayout mainLl = (LinearLayout) rootView;

      id = R.id.number_people_show;
      TextView numberPeopleShow = ViewBindings.findChildViewById(rootView, id);
      if (numberPeopleShow == null) {
        break missingId;
      }

      id = R.id.occupation_show;
      TextView occupationShow = ViewBindings.findChildViewById(rootView, id);
      if (occupationShow == null) {
        break missingId;
      }

      id = R.id.title_show;
      TextView titleShow = ViewBindings.findChildViewById(rootView, id);
      if (titleShow == null) {
        break missingId;
      }

      id = R.id.xl_condition;
      TextView xlCondition = ViewBindings.findChildViewById(rootView, id);
      if (xlCondition == null) {
        break missingId;
      }

      return new ItemRecruitmentBinding((LinearLayout) rootView, addressShow, dividerLine,
          genderCondition, mainLl, numberPeopleShow, occupationShow, titleShow, xlCondition);
    }
    // Turns the int id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
