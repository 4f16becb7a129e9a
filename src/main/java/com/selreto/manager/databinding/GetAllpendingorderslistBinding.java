/*
 * Wraps one inflated get_allpendingorderslist view tree and exposes nineteen of its child views as
 * final fields, so callers can set texts and listeners without repeating id lookups. Control
 * enters through inflate, which builds the tree and hands its root to bind. bind resolves each
 * child by id in a fixed order and either returns a binding or throws, naming the first id it
 * could not find. The constructor is private, so bind is the only way to get an instance, and each
 * field is set once.
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;

public final class GetAllpendingorderslistBinding implements ViewBinding {
  /**
   * The root handed to bind. bind casts that view to LinearLayout, so the layout's top element
   * must be a LinearLayout, or bind fails with ClassCastException even after every lookup
   * succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGetdirection;

  @NonNull
  public final TextView btnPickup;

  @NonNull
  public final ImageView imgCallbutton;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llOrderPrepared;

  @NonNull
  public final TextView tvCustomeraddress;

  @NonNull
  public final TextView tvCustomername;

  @NonNull
  public final TextView tvCustomerphoneno;

  @NonNull
  public final TextView tvNoofitems;

  @NonNull
  public final TextView tvOrderotp;

  @NonNull
  public final TextView tvOrderpreparedin;

  @NonNull
  public final TextView tvOrderstatus;

  @NonNull
  public final TextView tvPaymentmode;

  @NonNull
  public final TextView tvPaymentstatus;

  @NonNull
  public final TextView tvRestaurantaddress;

  @NonNull
  public final TextView tvRestaurantname;

  @NonNull
  public final TextView tvRestaurantphoneno;

  @NonNull
  public final TextView tvShowdate;

  @NonNull
  public final TextView tvTotalamount;

  /**
   * Does no checking of its own and only stores views that bind has already found non-null. Being
   * private, it cannot be reached with unchecked views.
   */
  private GetAllpendingorderslistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGetdirection, @NonNull TextView btnPickup,
      @NonNull ImageView imgCallbutton, @NonNull LinearLayout llCall,
      @NonNull LinearLayout llOrderPrepared, @NonNull TextView tvCustomeraddress,
      @NonNull TextView tvCustomername, @NonNull TextView tvCustomerphoneno,
      @NonNull TextView tvNoofitems, @NonNull TextView tvOrderotp,
      @NonNull TextView tvOrderpreparedin, @NonNull TextView tvOrderstatus,
      @NonNull TextView tvPaymentmode, @NonNull TextView tvPaymentstatus,
      @NonNull TextView tvRestaurantaddress, @NonNull TextView tvRestaurantname,
      @NonNull TextView tvRestaurantphoneno, @NonNull TextView tvShowdate,
      @NonNull TextView tvTotalamount) {
    this.rootView = rootView;
    this.btnGetdirection = btnGetdirection;
    this.btnPickup = btnPickup;
    this.imgCallbutton = imgCallbutton;
    this.llCall = llCall;
    this.llOrderPrepared = llOrderPrepared;
    this.tvCustomeraddress = tvCustomeraddress;
    this.tvCustomername = tvCustomername;
    this.tvCustomerphoneno = tvCustomerphoneno;
    this.tvNoofitems = tvNoofitems;
    this.tvOrderotp = tvOrderotp;
    this.tvOrderpreparedin = tvOrderpreparedin;
    this.tvOrderstatus = tvOrderstatus;
    this.tvPaymentmode = tvPaymentmode;
    this.tvPaymentstatus = tvPaymentstatus;
    this.tvRestaurantaddress = tvRestaurantaddress;
    this.tvRestaurantname = tvRestaurantname;
    this.tvRestaurantphoneno = tvRestaurantphoneno;
    this.tvShowdate = tvShowdate;
    this.tvTotalamount = tvTotalamount;
  }

  /**
   * Returns the exact LinearLayout given to bind. It is typed narrower than View, so callers can
   * use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. Without a parent, the root's
   * layout_width and layout_height attributes are not turned into layout params.
   */
  @NonNull
  public static GetAllpendingorderslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is then called on it.
   */
  @NonNull
  public static GetAllpendingorderslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. A non-null parent still yields matching layout params, and
    // false makes inflate return the inflated root rather than the parent, which is the view bind
    // must receive.
    View root = inflater.inflate(R.layout.get_allpendingorderslist, parent, false);
    // Attaching afterwards keeps root pointing at the row itself. For example, inflate(inflater,
    // list, true) adds the row as list's last child but still binds the row, not list.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, provided all nineteen ids exist beneath it. Lookups
   * run top to bottom and stop at the first miss, so with both tv_orderotp and tv_showdate absent,
   * only tv_orderotp is reported.
   */
  @NonNull
  public static GetAllpendingorderslistBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Every break exits this block with id still holding the id that failed, skipping the return
    // below.
    missingId: {
      id = R.id.btn_getdirection;
      TextView btnGetdirection = ViewBindings.findChildViewById(rootView, id);
      if (btnGetdirection == null) {
        break missingId;
      }

      id = R.id.btn_pickup;
      TextView btnPickup = ViewBindings.findChildViewById(rootView, id);
      if (btnPickup == null) {
        break missingId;
      }

      id = R.id.img_callbutton;
      ImageView imgCallbutton = ViewBindings.findChildViewById(rootView, id);
      if (imgCallbutton == null) {
        break missingId;
      }

      id = R.id.ll_call;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.ll_order_prepared;
      LinearLayout llOrderPrepared = ViewBindings.findChildViewById(rootView, id);
      if (llOrderPrepared == null) {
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

      id = R.id.tv_noofitems;
      TextView tvNoofitems = ViewBindings.findChildViewById(rootView, id);
      if (tvNoofitems == null) {
        break missingId;
      }

      id = R.id.tv_orderotp;
      TextView tvOrderotp = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderotp == null) {
        break missingId;
      }

      id = R.id.tv_orderpreparedin;
      TextView tvOrderpreparedin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderpreparedin == null) {
        break missingId;
      }

      id = R.id.tv_orderstatus;
      TextView tvOrderstatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderstatus == null) {
        break missingId;
      }

      id = R.id.tv_paymentmode;
      TextView tvPaymentmode = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentmode == null) {
        break missingId;
      }

      // This id name has a capital P, so the layout must declare it with exactly that case for the
      // lookup to match.
      id = R.id.tv_Paymentstatus;
      TextView tvPaymentstatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentstatus == null) {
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

      id = R.id.tv_totalamount;
      TextView tvTotalamount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalamount == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The root cast happens here,
      // after the children were found.
      return new GetAllpendingorderslistBinding((LinearLayout) rootView, btnGetdirection,
          btnPickup, imgCallbutton, llCall, llOrderPrepared, tvCustomeraddress, tvCustomername,
          tvCustomerphoneno, tvNoofitems, tvOrderotp, tvOrderpreparedin, tvOrderstatus,
          tvPaymentmode, tvPaymentstatus, tvRestaurantaddress, tvRestaurantname,
          tvRestaurantphoneno, tvShowdate, tvTotalamount);
    }
    // Runs only on the failure path. It turns the numeric id into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
