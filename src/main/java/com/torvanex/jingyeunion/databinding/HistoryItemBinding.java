/*
 * Holds typed references to every view of the history_item layout, so callers reach them without
 * repeated lookups. An instance comes either from inflate, which inflates the layout and then
 * passes the root to bind, or from bind called directly on a tree inflated elsewhere. bind checks
 * each required child id in a fixed order and throws as soon as one is missing, so a constructed
 * binding never holds a null field. The root must be a RelativeLayout, because bind casts it both
 * for rlHistoryItem and for the root field.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;

/**
 * The class adapts to history_item.xml
 */
public final class HistoryItemBinding implements ViewBinding {
 /**
  * Returned by getRoot. It is the same object as rlHistoryItem, since bind fills both from the one
  * root view.
  */
 @NonNull
 private final RelativeLayout rootView;

 @NonNull
 public final ImageView ivCircle;

 @NonNull
 public final ImageView ivLine;

 @NonNull
 public final ImageView ivLineTop;

 @NonNull
 public final LinearLayout llDesc;

 /**
  * Not found by id: bind sets this to the root view itself, so changes made through it and through
  * getRoot affect the same RelativeLayout.
  */
 @NonNull
 public final RelativeLayout rlHistoryItem;

 @NonNull
 public final RelativeLayout rlLeft;

 @NonNull
 public final TextView tvDesc1;

 @NonNull
 public final TextView tvDesc2;

 @NonNull
 public final TextView tvDesc3;

 @NonNull
 public final TextView tvEmpty;

 @NonNull
 public final TextView tvTitle;

 private HistoryItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCircle,
     @NonNull ImageView ivLine, @NonNull ImageView ivLineTop, @NonNull LinearLayout llDesc,
     @NonNull RelativeLayout rlHistoryItem, @NonNull RelativeLayout rlLeft,
     @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvDesc3,
     @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
   this.rootView = rootView;
   this.ivCircle = ivCircle;
   this.ivLine = ivLine;
   this.ivLineTop = ivLineTop;
   this.llDesc = llDesc;
   this.rlHistoryItem = rlHistoryItem;
   this.rlLeft = rlLeft;
   this.tvDesc1 = tvDesc1;
   this.tvDesc2 = tvDesc2;
   this.tvDesc3 = tvDesc3;
   this.tvEmpty = tvEmpty;
   this.tvTitle = tvTitle;
 }

 @Override
 @NonNull
 public RelativeLayout getRoot() {
   return rootView;
 }

 /**
  * Inflates with no parent, so the root gets no layout params from a container and is not attached
  * anywhere.
  */
 @NonNull
 public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
   return inflate(inflater, null, false);
 }

 /**
  * Inflates against parent so its layout params can be resolved, but always tells the inflater not
  * to attach and adds the view itself afterwards.
  */
 @NonNull
 public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   View root = inflater.inflate(R.layout.history_item, parent, false);
   // With attachToParent true and a null parent, this call throws a NullPointerException.
   if (attachToParent) {
     parent.addView(root);
   }
   return bind(root);
 }

 /**
  * Looks up each child under rootView in the order written. The first lookup that returns null
  * leaves the labeled block through break, with id still holding that view's id for the error
  * message.
  */
 @NonNull
 public static HistoryItemBinding bind(@NonNull View rootView) {
   // The body of this method is generated in a way you would not otherwise write.
   int id;
   missingId: {
     id = R.id.iv_circle;
     ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
     if (ivCircle == null) {
       break missingId;
     }

     id = R.id.iv_line;
     ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
     if (ivLine == null) {
       break missingId;
     }

     id = R.id.iv_line_top;
     ImageView ivLineTop = ViewBindings.findChildViewById(rootView, id);
     if (ivLineTop == null) {
       break missingId;
     }

     id = R.id.ll_desc;
     LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
     if (llDesc == null) {
       break missingId;
     }

     // Taken by cast, not lookup. A root that is not a RelativeLayout throws ClassCastException
     // here, before rl_left and the text views are checked.
     RelativeLayout rlHistoryItem = (RelativeLayout) rootView;

     id = R.id.rl_left;
     RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
     if (rlLeft == null) {
       break missingId;
     }

     id = R.id.tv_desc1;
     TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
     if (tvDesc1 == null) {
       break missingId;
     }

     id = R.id.tv_desc2;
     TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
     if (tvDesc2 == null) {
       break missingId;
     }

     id = R.id.tv_desc3;
     TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
     if (tvDesc3 == null) {
       break missingId;
     }

     id = R.id.tv_empty;
     TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
     if (tvEmpty == null) {
       break missingId;
     }

     id = R.id.tv_title;
     TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
     if (tvTitle == null) {
       break missingId;
     }

     return new HistoryItemBinding((RelativeLayout) rootView, ivCircle, ivLine, ivLineTop, llDesc,
         rlHistoryItem, rlLeft, tvDesc1, tvDesc2, tvDesc3, tvEmpty, tvTitle);
   }
   // Only the first missing id is reported. If tv_desc2 and tv_title are both absent, the block
   // breaks at tv_desc2 and the message names only it, in the package:type/entry form returned by
   // getResourceName.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
