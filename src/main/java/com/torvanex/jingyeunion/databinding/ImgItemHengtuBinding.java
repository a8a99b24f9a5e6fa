/*
 * Binds the img_item_hengtu layout, whose root is a LinearLayout, to typed fields: one ImageView
 * looked up by id, plus the root itself. inflate creates the view tree and hands it to bind, and
 * bind can also wrap a tree inflated elsewhere. A missing image view ends in a
 * NullPointerException that names its id.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;

/**
 * The class adapts to img_item_hengtu.xml
 */
public final class ImgItemHengtuBinding implements ViewBinding {
 @NonNull
 private final LinearLayout rootView;

 @NonNull
 public final ImageView imgHengtu;

 /**
  * Same object as the root returned by getRoot. bind sets it by cast rather than by id.
  */
 @NonNull
 public final LinearLayout llHengtu;

 private ImgItemHengtuBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHengtu,
     @NonNull LinearLayout llHengtu) {
   this.rootView = rootView;
   this.imgHengtu = imgHengtu;
   this.llHengtu = llHengtu;
 }

 @Override
 @NonNull
 public LinearLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static ImgItemHengtuBinding inflate(@NonNull LayoutInflater inflater) {
   return inflate(inflater, null, false);
 }

 /**
  * Attachment is done with addView after inflation, not by the inflater. attachToParent true with
  * a null parent throws a NullPointerException.
  */
 @NonNull
 public static ImgItemHengtuBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   View root = inflater.inflate(R.layout.img_item_hengtu, parent, false);
   if (attachToParent) {
     parent.addView(root);
   }
   return bind(root);
 }

 @NonNull
 public static ImgItemHengtuBinding bind(@NonNull View rootView) {
   // The body of this method is generated in a way you would not otherwise write.
   int id;
   missingId: {
     id = R.id.img_hengtu;
     ImageView imgHengtu = ViewBindings.findChildViewById(rootView, id);
     if (imgHengtu == null) {
       break missingId;
     }

     // A root that is not a LinearLayout throws ClassCastException here. That can only happen
     // after img_hengtu was found.
     LinearLayout llHengtu = (LinearLayout) rootView;

     return new ImgItemHengtuBinding((LinearLayout) rootView, imgHengtu, llHengtu);
   }
   // Reached only when img_hengtu is missing, because the block has no other break.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
