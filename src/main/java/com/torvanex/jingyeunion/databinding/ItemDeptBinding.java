/*
 * Binds the item_dept layout to a TextView found under dept_show, plus the LinearLayout root,
 * which is also exposed as bgLl. inflate creates the tree and passes it to bind, which casts the
 * root first and then looks up the text view. A missing dept_show ends in a NullPointerException
 * naming it.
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
 * The class adapts to item_dept.xml
 */
public final class ItemDeptBinding implements ViewBinding {
 @NonNull
 private final LinearLayout rootView;

 /**
  * The same object as the root returned by getRoot. bind sets it by cast, not by id.
  */
 @NonNull
 public final LinearLayout bgLl;

 @NonNull
 public final TextView deptShow;

 private ItemDeptBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgLl,
     @NonNull TextView deptShow) {
   this.rootView = rootView;
   this.bgLl = bgLl;
   this.deptShow = deptShow;
 }

 @Override
 @NonNull
 public LinearLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static ItemDeptBinding inflate(@NonNull LayoutInflater inflater) {
   return inflate(inflater, null, false);
 }

 /**
  * Inflates without attaching, then calls addView itself when attachToParent is true. That needs a
  * non-null parent.
  */
 @NonNull
 public static ItemDeptBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   View root = inflater.inflate(R.layout.item_dept, parent, false);
   if (attachToParent) {
     parent.addView(root);
   }
   return bind(root);
 }

 @NonNull
 public static ItemDeptBinding bind(@NonNull View rootView) {
   // The body of this method is generated in a way you would not otherwise write.
   int id;
   missingId: {
     // The cast comes before any lookup. A root that is not a LinearLayout throws
     // ClassCastException even if dept_show exists, and id is never read on that path.
     LinearLayout bgLl = (LinearLayout) rootView;

     id = R.id.dept_show;
     TextView deptShow = ViewBindings.findChildViewById(rootView, id);
     if (deptShow == null) {
       break missingId;
     }

     return new ItemDeptBinding((LinearLayout) rootView, bgLl, deptShow);
   }
   // Reached only when dept_show is missing, so id always holds that view's id here.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
