/*
 * Binds the get_allorderhistorylist layout, whose LinearLayout root holds twelve TextViews.
 * inflate creates the tree, adds it to a parent only on request, and passes the root to bind,
 * which resolves the twelve ids in a fixed order. When all are found, it returns a binding whose
 * public final fields reference them. When one is absent, it stops at that id and throws a
 * NullPointerException naming it. Holders of the binding then reach each view through its field.
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;

public final class GetAllorderhistorylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view at btn_orderstatusshow must be a TextView or a subclass such
   * as Button; any other type fails when bind assigns it.
   */
  @NonNull
  public final TextView btnOrderstatusshow;

  @NonNull
  public final TextView tvCustomeraddress;

  @NonNull
  public final TextView tvCustomername;

  @NonNull
  public final TextView tvCustomerphoneno;

  @NonNull
  public final TextView tvEarningfromorder;

  @NonNull
  public final TextView tvNoofitems;

  @NonNull
  public final TextView tvOrderid;

  @NonNull
  public final TextView tvRestaurantaddress;

  @NonNull
  public final TextView tvRestaurantname;

  @NonNull
  public final TextView tvRestaurantphoneno;

  @NonNull
  public final TextView tvShowdate;

  @NonNull
  public final TextView tvShowdelivertime;

  /**
   * Private, so bind is the only way to obtain an instance, and each argument has already passed
   * its null check there.
   */
  private GetAllorderhistorylistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOrderstatusshow, @NonNull TextView tvCustomeraddress,
      @NonNull TextView tvCustomername, @NonNull TextView tvCustomerphoneno,
      @NonNull TextView tvEarningfromorder, @NonNull TextView tvNoofitems,
      @NonNull TextView tvOrderid, @NonNull TextView tvRestaurantaddress,
      @NonNull TextView tvRestaurantname, @NonNull TextView tvRestaurantphoneno,
      @NonNull TextView tvShowdate, @NonNull TextView tvShowdelivertime) {
    this.rootView = rootView;
    this.btnOrderstatusshow = btnOrderstatusshow;
    this.tvCustomeraddress = tvCustomeraddress;
    this.tvCustomername = tvCustomername;
    this.tvCustomerphoneno = tvCustomerphoneno;
    this.tvEarningfromorder = tvEarningfromorder;
    this.tvNoofitems = tvNoofitems;
    this.tvOrderid = tvOrderid;
    this.tvRestaurantaddress = tvRestaurantaddress;
    this.tvRestaurantname = tvRestaurantname;
    this.tvRestaurantphoneno = tvRestaurantphoneno;
    this.tvShowdate = tvShowdate;
    this.tvShowdelivertime = tvShowdelivertime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received; all twelve fields are descendants of it.
    return rootView;
  }

  @NonNull
  public static GetAllorderhistorylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent and no attachment; the root then
    // gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetAllorderhistorylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is needed even when attaching, since true would make inflate return parent, and bind
    // would then search the wrong root.
    View root = inflater.inflate(R.layout.get_allorderhistorylist, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent; addView runs before bind, so a missing view is detected
      // only after the root is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetAllorderhistorylistBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Because lookups stop at the first null, a layout lacking both tv_orderid and tv_showdate
      // reports only tv_orderid, which comes earlier.
      id = R.id.btn_orderstatusshow;
      TextView btnOrderstatusshow = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderstatusshow == null) {
        break missingId;
      }

      id = R.id.tv_customeraddress;
      TextView tvCustomeraddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomeraddress == null) {
        break missingId;
      }

      id = R.id.tv_customername;
      TextView tvCustomername = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomername == null) {
        break missingId;
      }

      id = R.id.tv_customerphoneno;
      TextView tvCustomerphoneno = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerphoneno == null) {
        break missingId;
      }

      id = R.id.tv_earningfromorder;
      TextView tvEarningfromorder = ViewBindings.findChildViewById(rootView, id);
      if (tvEarningfromorder == null) {
        break missingId;
      }

      id = R.id.tv_noofitems;
      TextView tvNoofitems = ViewBindings.findChildViewById(rootView, id);
      if (tvNoofitems == null) {
        break missingId;
      }

      id = R.id.tv_orderid;
      TextView tvOrderid = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderid == null) {
        break missingId;
      }

      id = R.id.tv_restaurantaddress;
      TextView tvRestaurantaddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantaddress == null) {
        break missingId;
      }

      id = R.id.tv_restaurantname;
      TextView tvRestaurantname = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantname == null) {
        break missingId;
      }

      id = R.id.tv_restaurantphoneno;
      TextView tvRestaurantphoneno = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantphoneno == null) {
        break missingId;
      }

      id = R.id.tv_showdate;
      TextView tvShowdate = ViewBindings.findChildViewById(rootView, id);
      if (tvShowdate == null) {
        break missingId;
      }

      id = R.id.tv_showdelivertime;
      TextView tvShowdelivertime = ViewBindings.findChildViewById(rootView, id);
      if (tvShowdelivertime == null) {
        break missingId;
      }

      // Reached when all twelve lookups returned non-null; the cast requires the root to be a
      // LinearLayout.
      return new GetAllorderhistorylistBinding((LinearLayout) rootView, btnOrderstatusshow,
          tvCustomeraddress, tvCustomername, tvCustomerphoneno, tvEarningfromorder, tvNoofitems,
          tvOrderid, tvRestaurantaddress, tvRestaurantname, tvRestaurantphoneno, tvShowdate,
          tvShowdelivertime);
    }
    // getResourceName yields the full package:type/entry name for id, which the message appends to
    // its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
