/*
 * Finds and holds typed references to the views of the fragmentDiy layout, whose root is a
 * ScrollView. Both inflate overloads create the layout and then call bind, so inflating and
 * binding to an existing view go through the same lookups. bind searches the root's descendants
 * for each required id in a fixed order and builds a nested ItemCard1Binding for the included
 * card. It stops at the first missing id by throwing a NullPointerException that names it. No data
 * is bound; the instance only holds views, and getRoot returns the ScrollView.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bitvale.switcher.SwitcherX;

import net.csdn.roundview.RoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class FragmentDiyBinding implements ViewBinding {
  /**
   * The same ScrollView as scrollView, kept privately to back getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView card1;

  @NonNull
  public final CardView card2;

  /**
   * Nested binding over the included card, created in bind from the view found under the
   * includeCard id.
   */
  @NonNull
  public final ItemCard1Binding includeCard;

  /**
   * Not looked up by id: it is the root view itself, cast to ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitcherX switchDateShow;

  @NonNull
  public final SwitcherX switchUseSpecial;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  @NonNull
  public final TextView tvTitle6;

  @NonNull
  public final TextView tvTitle7;

  @NonNull
  public final TextView tvTitle8;

  @NonNull
  public final TextView tvTitle9;

  @NonNull
  public final RoundImageView viewColorBefore;

  @NonNull
  public final RoundImageView viewColorFuture;

  @NonNull
  public final RoundImageView viewColorToday;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentDiyBinding(@NonNull ScrollView rootView, @NonNull CardView card1,
      @NonNull CardView card2, @NonNull ItemCard1Binding includeCard,
      @NonNull ScrollView scrollView, @NonNull SwitcherX switchDateShow,
      @NonNull SwitcherX switchUseSpecial, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
      @NonNull TextView tvTitle4, @NonNull TextView tvTitle5, @NonNull TextView tvTitle6,
      @NonNull TextView tvTitle7, @NonNull TextView tvTitle8, @NonNull TextView tvTitle9,
      @NonNull RoundImageView viewColorBefore, @NonNull RoundImageView viewColorFuture,
      @NonNull RoundImageView viewColorToday) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card2 = card2;
    this.includeCard = includeCard;
    this.scrollView = scrollView;
    this.switchDateShow = switchDateShow;
    this.switchUseSpecial = switchUseSpecial;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvTitle6 = tvTitle6;
    this.tvTitle7 = tvTitle7;
    this.tvTitle8 = tvTitle8;
    this.tvTitle9 = tvTitle9;
    this.viewColorBefore = viewColorBefore;
    this.viewColorFuture = viewColorFuture;
    this.viewColorToday = viewColorToday;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static FragmentDiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params, but attachToRoot is false, so the view is added below by
    // hand. When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(LayoutIds.fragmentDiy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing, the exception is thrown with the
    // view already added to parent.
    return bind(root);
  }

  /**
   * Must receive the root of a fragmentDiy layout. Any other root type fails the ScrollView cast,
   * and a missing child id throws.
   */
  @NonNull
  public static FragmentDiyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id holding the lookup that failed. Falling through to the
    // return means all views were found.
    missingId: {
      id = ViewResIds.card1;
      // findChildViewById searches only below rootView, which is why the root ScrollView itself is
      // taken by cast further down.
      CardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = ViewResIds.card2;
      CardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = ViewResIds.includeCard;
      View includeCard = ViewBindings.findChildViewById(rootView, id);
      if (includeCard == null) {
        break missingId;
      }
      // The included view's presence is checked above, and the view is then handed to
      // ItemCard1Binding.bind to build the nested holder.
      ItemCard1Binding binding_includeCard = ItemCard1Binding.bind(includeCard);

      // rootView is non-null, so no null check is needed here; a root that is not a ScrollView
      // fails at this cast with a ClassCastException before the later lookups run.
      ScrollView scrollView = (ScrollView) rootView;

      id = ViewResIds.switchDateShow;
      SwitcherX switchDateShow = ViewBindings.findChildViewById(rootView, id);
      if (switchDateShow == null) {
        break missingId;
      }

      id = ViewResIds.switchUseSpecial;
      SwitcherX switchUseSpecial = ViewBindings.findChildViewById(rootView, id);
      if (switchUseSpecial == null) {
        break missingId;
      }

      id = ViewResIds.tvContent1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = ViewResIds.tvContent2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle5;
      TextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle6;
      TextView tvTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle6 == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle7;
      TextView tvTitle7 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle7 == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle8;
      TextView tvTitle8 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle8 == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle9;
      TextView tvTitle9 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle9 == null) {
        break missingId;
      }

      // The three colour swatches are looked up last. If, say, viewColorToday is absent, every
      // earlier view was found and the message names viewColorToday's resource.
      id = ViewResIds.viewColorBefore;
      RoundImageView viewColorBefore = ViewBindings.findChildViewById(rootView, id);
      if (viewColorBefore == null) {
        break missingId;
      }

      id = ViewResIds.viewColorFuture;
      RoundImageView viewColorFuture = ViewBindings.findChildViewById(rootView, id);
      if (viewColorFuture == null) {
        break missingId;
      }

      id = ViewResIds.viewColorToday;
      RoundImageView viewColorToday = ViewBindings.findChildViewById(rootView, id);
      if (viewColorToday == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, so the root field and
      // scrollView refer to the same object.
      return new FragmentDiyBinding((ScrollView) rootView, card1, card2, binding_includeCard,
          scrollView, switchDateShow, switchUseSpecial, tvContent1, tvContent2, tvTitle1, tvTitle2,
          tvTitle3, tvTitle4, tvTitle5, tvTitle6, tvTitle7, tvTitle8, tvTitle9, viewColorBefore,
          viewColorFuture, viewColorToday);
    }
    // getResourceName turns the saved id into its full resource name for the message. For example,
    // a missing tvTitle5 reports that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
