/*
 * Binds one list row whose root is a LinearLayout holding an editable amount field and a digit
 * label, resolved by bind and reached through the two inflate methods or a direct bind call.
 */
package com.talrenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrenex.R;

/**
 * Immutable pair of row views, built only by bind after both lookups succeed.
 */
public final class ItemGalidesawarDigitAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText gridAmount;

  @NonNull
  public final TextView gridDigit;

  /**
   * Private so that only bind, after checking both views, can create an instance.
   */
  private ItemGalidesawarDigitAmountBinding(@NonNull LinearLayout rootView,
      @NonNull EditText gridAmount, @NonNull TextView gridDigit) {
    this.rootView = rootView;
    this.gridAmount = gridAmount;
    this.gridDigit = gridDigit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalidesawarDigitAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalidesawarDigitAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the row's own root; the parent, if any, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_galidesawar_digit_amount, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalidesawarDigitAmountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is set first so a missing grid_amount leaves id at R.id.grid_amount for the message.
      id = R.id.grid_amount;
      EditText gridAmount = ViewBindings.findChildViewById(rootView, id);
      if (gridAmount == null) {
        break missingId;
      }

      id = R.id.grid_digit;
      TextView gridDigit = ViewBindings.findChildViewById(rootView, id);
      if (gridDigit == null) {
        break missingId;
      }

      // The cast requires the row's top view to be a LinearLayout, otherwise it throws a
      // ClassCastException.
      return new ItemGalidesawarDigitAmountBinding((LinearLayout) rootView, gridAmount, gridDigit);
    }
    // Names the first missing of the two ids, grid_amount being checked before grid_digit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
