/*
 * Binds the item_business_app layout to typed fields: an ImageView and a TextView found by id,
 * plus the LinearLayout root. inflate creates the tree and passes it to bind, which checks
 * icon_iv, then casts the root, then checks name_show. The first missing id ends in a
 * NullPointerException that names it.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;

/**
 * The class adapts to item_business_app.xml
 */
public final class ItemBusinessAppBinding implements ViewBinding {
 @NonNull
 private final LinearLayout rootView;

 @NonNull
 public final ImageView iconIv;

 /**
  * Set to the root view by bind, so it is the same LinearLayout as getRoot.
  */
 @NonNull
 public final LinearLayout mainLl;

 @NonNull
 public final TextView nameShow;

 private ItemBusinessAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconIv,
     @NonNull LinearLayout mainLl, @NonNull TextView nameShow) {
   this.rootView = rootView;
   this.iconIv = iconIv;
   this.mainLl = mainLl;
   this.nameShow = nameShow;
 }

 @Override
 @NonNull
 public LinearLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static ItemBusinessAppBinding inflate(@NonNull LayoutInflater inflater) {
   return inflate(inflater, null, false);
 }

 /**
  * The inflater is never asked to attach. When attachToParent is true, addView is called here and
  * parent must not be null.
  */
 @NonNull
 public static ItemBusinessAppBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   View root = inflater.inflate(R.layout.item_business_app, parent, false);
   if (attachToParent) {
     parent.addView(root);
   }
   return bind(root);
 }

 @NonNull
 public static ItemBusinessAppBinding bind(@NonNull View rootView) {
   // The body of this method is generated in a way you would not otherwise write.
   int id;
   missingId: {
     id = R.id.icon_iv;
     ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
     if (iconIv == null) {
       break missingId;
     }

     // A root that is not a LinearLayout throws ClassCastException here, before name_show is
     // checked.
     LinearLayout mainLl = (LinearLayout) rootView;

     id = R.id.name_show;
     TextView nameShow = ViewBindings.findChildViewById(rootView, id);
     if (nameShow == null) {
       break missingId;
     }

     return new ItemBusinessAppBinding((LinearLayout) rootView, iconIv, mainLl, nameShow);
   }
   // Names only the first absent view. If icon_iv is missing, name_show is never looked up.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
