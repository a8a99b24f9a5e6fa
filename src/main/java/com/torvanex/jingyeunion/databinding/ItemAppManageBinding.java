/*
 * Binds the item_app_manage layout, whose root is a LinearLayout, to four children found by id:
 * two ImageViews, a FrameLayout and a TextView. inflate builds the tree and then calls bind; bind
 * alone wraps an existing tree. Lookups run in field order, and the first id not found ends in a
 * NullPointerException naming it. Otherwise every field is set and final.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;

/**
 * The class adapts to item_app_manage.xml
 */
public final class ItemAppManageBinding implements ViewBinding {
 /**
  * Returned by getRoot. Unlike the other fields, it is not looked up by id but taken from the view
  * given to bind.
  */
 @NonNull
 private final LinearLayout rootView;

 @NonNull
 public final ImageView deleteImg;

 @NonNull
 public final ImageView iconImg;

 @NonNull
 public final FrameLayout itemContainer;

 @NonNull
 public final TextView nameTv;

 private ItemAppManageBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteImg,
     @NonNull ImageView iconImg, @NonNull FrameLayout itemContainer, @NonNull TextView nameTv) {
   this.rootView = rootView;
   this.deleteImg = deleteImg;
   this.iconImg = iconImg;
   this.itemContainer = itemContainer;
   this.nameTv = nameTv;
 }

 @Override
 @NonNull
 public LinearLayout getRoot() {
   return rootView;
 }

 /**
  * Inflates with no container, so the root is detached and its layout params are not resolved
  * against a parent.
  */
 @NonNull
 public static ItemAppManageBinding inflate(@NonNull LayoutInflater inflater) {
   return inflate(inflater, null, false);
 }

 /**
  * Always inflates without attaching, then calls addView itself. That call needs a non-null parent
  * when attachToParent is true.
  */
 @NonNull
 public static ItemAppManageBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   View root = inflater.inflate(R.layout.item_app_manage, parent, false);
   if (attachToParent) {
     parent.addView(root);
   }
   return bind(root);
 }

 /**
  * Searches under rootView for delete_img, icon_img, item_container and name_tv in that order. The
  * labeled block is left on the first null, with id naming the view that was not found.
  */
 @NonNull
 public static ItemAppManageBinding bind(@NonNull View rootView) {
   // The body of this method is generated in a way you would not otherwise write.
   int id;
   missingId: {
     id = R.id.delete_img;
     ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
     if (deleteImg == null) {
       break missingId;
     }

     id = R.id.icon_img;
     ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
     if (iconImg == null) {
       break missingId;
     }

     id = R.id.item_container;
     FrameLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
     if (itemContainer == null) {
       break missingId;
     }

     id = R.id.name_tv;
     TextView nameTv = ViewBindings.findChildViewById(rootView, id);
     if (nameTv == null) {
       break missingId;
     }

     // The root is cast only here, after every lookup has succeeded. A tree with all four ids but
     // a root of another type fails with ClassCastException at this point.
     return new ItemAppManageBinding((LinearLayout) rootView, deleteImg, iconImg, itemContainer,
         nameTv);
   }
   // For example, a tree lacking icon_img and name_tv reports only icon_img, the first missing id
   // in lookup order.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
