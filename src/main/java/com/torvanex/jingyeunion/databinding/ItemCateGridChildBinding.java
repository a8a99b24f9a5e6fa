/*
 * Binds the item_cate_grid_child layout, whose root is a LinearLayout, to a single MyGridView
 * looked up under gv_toolbar. inflate builds the tree and passes it to bind, and bind also accepts
 * a tree inflated elsewhere. If gv_toolbar is absent, bind throws a NullPointerException naming
 * that id.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.menu.MyGridView;

/**
 * The class adapts to item_cate_grid_child.xml
 */
public final class ItemCateGridChildBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   /**
    * Set only after bind finds gv_toolbar, so it is never null on a constructed binding.
    */
   @NonNull
   public final MyGridView gvToolbar;

   private ItemCateGridChildBinding(@NonNull LinearLayout rootView, @NonNull MyGridView gvToolbar) {
      this.rootView = rootView;
      this.gvToolbar = gvToolbar;
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ItemCateGridChildBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * The inflater is told not to attach. The view is added with addView afterwards, which needs a
    * non-null parent when attachToParent is true.
    */
   @NonNull
   public static ItemCateGridChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_cate_grid_child, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemCateGridChildBinding bind(@NonNull View rootView) {
      // The body of this method is generated in a way you would not otherwise write.
      int id;
      missingId: {
         id = R.id.gv_toolbar;
         // The typed lookup returns the view as MyGridView, so a view of another type under this
         // id would fail on assignment.
         MyGridView gvToolbar = ViewBindings.findChildViewById(rootView, id);
         if (gvToolbar == null) {
            break missingId;
         }

         // The root is cast here, after the lookup. A root that is not a LinearLayout throws
         // ClassCastException.
         return new ItemCateGridChildBinding((LinearLayout) rootView, gvToolbar);
      }
      // Reached only when gv_toolbar was not found, because that is the block's sole break.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
