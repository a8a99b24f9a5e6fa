/*
 * Wraps the simple text row layout, which has a RelativeLayout root and one text view, cotentShow.
 * inflate builds the view tree and passes it to bind. bind looks up the text view below the root
 * and throws a NullPointerException that names the id if the view is absent.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;

public final class ItemPulicSimpleTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cotentShow;

  private ItemPulicSimpleTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cotentShow) {
    this.rootView = rootView;
    this.cotentShow = cotentShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPulicSimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPulicSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach false keeps root as the layout's
    // RelativeLayout; attaching with a null parent would throw.
    View root = inflater.inflate(R.layout.item_pulic_simple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPulicSimpleTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants and never matches the root itself.
      id = R.id.cotent_show;
      TextView cotentShow = ViewBindings.findChildViewById(rootView, id);
      if (cotentShow == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ItemPulicSimpleTextBinding((RelativeLayout) rootView, cotentShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
