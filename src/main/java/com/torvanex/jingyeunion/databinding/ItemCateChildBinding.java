/*
 * Binds the item_cate_child layout, whose root is a LinearLayout, to four children found by id. It
 * uses the same delete_img, icon_img and item_container ids as ItemAppManageBinding, and adds the
 * tv_item_cate_child_name text view. inflate creates the tree and then calls bind. bind checks the
 * ids in field order and throws a NullPointerException naming the first one it cannot find, so a
 * finished binding has all fields set.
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
 * The class adapts to item_cate_child.xml
 */
public final class ItemCateChildBinding implements ViewBinding {
 /**
  * Returned by getRoot. It is the view passed to bind, not a child found by id.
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
 public final TextView tvItemCateChildName;

 private ItemCateChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteImg,
     @NonNull ImageView iconImg, @NonNull FrameLayout itemContainer,
     @NonNull TextView tvItemCateChildName) {
   this.rootView = rootView;
   this.deleteImg = deleteImg;
   this.iconImg = iconImg;
   this.itemContainer = itemContainer;
   this.tvItemCateChildName = tvItemCateChildName;
 }

 @Override
 @NonNull
 public LinearLayout getRoot() {
   return rootView;
 }

 /**
  * Inflates without a container, leaving the root detached and its layout params unresolved.
  */
 @NonNull
 public static ItemCateChildBinding inflate(@NonNull LayoutInflater inflater) {
   return inflate(inflater, null, false);
 }

 /**
  * Uses parent for layout params only and adds the view with addView when asked. A null parent
  * with attachToParent true throws a NullPointerException.
  */
 @NonNull
 public static ItemCateChildBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   View root = inflater.inflate(R.layout.item_cate_child, parent, false);
   if (attachToParent) {
     parent.addView(root);
   }
   return bind(root);
 }

 /**
  * The labeled block is left by break on the first null lookup. Because id is assigned just before
  * each lookup, it always holds the view that was not found.
  */
 @NonNull
 public static ItemCateChildBinding bind(@NonNull View rootView) {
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

     id = R.id.tv_item_cate_child_name;
     TextView tvItemCateChildName = ViewBindings.findChildViewById(rootView, id);
     if (tvItemCateChildName == null) {
       break missingId;
     }

     // The root cast happens only after all four lookups succeed. A root of another type then
     // fails here with ClassCastException.
     return new ItemCateChildBinding((LinearLayout) rootView, deleteImg, iconImg, itemContainer,
         tvItemCateChildName);
   }
   // If item_container and the name view are both missing, only item_container is reported, since
   // it comes first in lookup order.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
