/*
 * Declares the data-binding base for the trailers tab. It fixes typed references to an included
 * sub-title binding, a trailers RecyclerView and the root ConstraintLayout, and a subclass
 * supplies them through the protected constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TrailersTabBinding extends ViewDataBinding {
  @NonNull
  public final TextItemBinding subTitle;

  @NonNull
  public final RecyclerView trailerRv;

  @NonNull
  public final ConstraintLayout rootView;

  protected TrailersTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextItemBinding subTitle, RecyclerView trailerRv, ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subTitle = subTitle;
    this.trailerRv = trailerRv;
    this.rootView = rootView;
  }
}
