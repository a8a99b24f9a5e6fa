/*
 * Binds the item_cate_parent layout, whose root is a LinearLayout, to a single TextView found
 * under tv_item_cate_name. inflate builds the tree and then calls bind. bind throws a
 * NullPointerException naming that id when the view is missing.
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

/**
 * The class adapts to item_cate_parent.xml
 */
public final class ItemCateParentBinding implements ViewBinding {
 @NonNull
 private final LinearLayout rootView;

 /**
  * Set only after bind finds tv_item_cate_name, so it is never null on a constructed binding.
  */
 @NonNull
 public final TextView tvItemCateName;

 private ItemCateParentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemCateName) {
   this.rootView = rootView;
   this.tvItemCateName = tvItemCateName;
 }

 @Override
 @NonNull
 public LinearLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static ItemCateParentBinding inflate(@NonNull LayoutInflater inflater) {
   return inflate(inflater, null, false);
 }

 /**
  * Parent is used for layout params, and attachment is done by hand with addView. attachToParent
  * true with a null parent throws a NullPointerException.
  */
 @NonNull
 public static ItemCateParentBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   View root = inflater.inflate(R.layout.item_cate_parent, parent, false);
   if (attachToParent) {
     parent.addView(root);
   }
   return bind(root);
 }

 @NonNull
 public static ItemCateParentBinding bind(@NonNull View rootView) {
   // The body of this method is generated in a way you would not otherwise write.
   int id;
   missingId: {
     id = R.id.tv_item_cate_name;
     TextView tvItemCateName = ViewBindings.findChildViewById(rootView, id);
     if (tvItemCateName == null) {
       break missingId;
     }

     // The root is cast only after the text view is found. A root of another type then fails with
     // ClassCastException.
     return new ItemCateParentBinding((LinearLayout) rootView, tvItemCateName);
   }
   // Only tv_item_cate_name can be missing here, since the block has a single break.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
