/*
 * Binds the img_item_shutu layout to typed fields: an ImageView and a TextView found by id, plus
 * the RelativeLayout root. inflate builds the tree and passes it to bind, which checks img_1 first
 * and pic_title second. It throws a NullPointerException naming the first of these that is absent.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;

/**
 * The class adapts to img_item_shutu.xml
 */
public final class ImgItemShutuBinding implements ViewBinding {
 @NonNull
 private final RelativeLayout rootView;

 @NonNull
 public final ImageView img1;

 /**
  * Set in bind to the root view itself, so it is the same RelativeLayout that getRoot returns.
  */
 @NonNull
 public final RelativeLayout llShutu;

 @NonNull
 public final TextView picTitle;

 private ImgItemShutuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img1,
     @NonNull RelativeLayout llShutu, @NonNull TextView picTitle) {
   this.rootView = rootView;
   this.img1 = img1;
   this.llShutu = llShutu;
   this.picTitle = picTitle;
 }

 @Override
 @NonNull
 public RelativeLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static ImgItemShutuBinding inflate(@NonNull LayoutInflater inflater) {
   return inflate(inflater, null, false);
 }

 /**
  * Passes parent only for layout params and never lets the inflater attach. The view is added by
  * hand when attachToParent is true, which needs a non-null parent.
  */
 @NonNull
 public static ImgItemShutuBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   View root = inflater.inflate(R.layout.img_item_shutu, parent, false);
   if (attachToParent) {
     parent.addView(root);
   }
   return bind(root);
 }

 /**
  * Checks run in order: img_1, then the root cast, then pic_title. If img_1 is missing and the
  * root is also of the wrong type, the NullPointerException for img_1 wins.
  */
 @NonNull
 public static ImgItemShutuBinding bind(@NonNull View rootView) {
   // The body of this method is generated in a way you would not otherwise write.
   int id;
   missingId: {
     id = R.id.img_1;
     ImageView img1 = ViewBindings.findChildViewById(rootView, id);
     if (img1 == null) {
       break missingId;
     }

     // A root of another type throws ClassCastException here, before pic_title is looked up.
     RelativeLayout llShutu = (RelativeLayout) rootView;

     id = R.id.pic_title;
     TextView picTitle = ViewBindings.findChildViewById(rootView, id);
     if (picTitle == null) {
       break missingId;
     }

     return new ImgItemShutuBinding((RelativeLayout) rootView, img1, llShutu, picTitle);
   }
   // If both ids are absent, only img_1 is named, because the block breaks on the first failure.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
