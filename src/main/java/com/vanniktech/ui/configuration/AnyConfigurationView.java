/*
 * Configuration row that inflates its own layout and requires icon, label and value children
 * inside it. It keeps the layout, label and value in a binding that setValue later writes through.
 * Construction stops with a NullPointerException naming the first child that cannot be found, so a
 * layout without these ids fails at once rather than on a later setValue call.
 */
package com.vanniktech.ui.configuration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vanniktech.cookiejar.R;
import com.vanniktech.ui.IconView;
import com.vanniktech.ui.TextView;

import d.ViewFinder;

import d9.ConfigurationView;

import k8.ConfigurationBinding;

@SuppressWarnings("WeakerAccess")
public final class AnyConfigurationView extends ConfigurationView {
  public static final int defaultValue = 0;
  public final ConfigurationBinding binding;

  public AnyConfigurationView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Inflated with attachToRoot false, so the root is returned and added explicitly on the next
    // line.
    final View child = LayoutInflater.from(context).inflate(R.layout.view_configuration_any, this, false);
    addView(child);

    // Bind the inflated views; the id of the first missing one is reported.
    final LinearLayout layout = (LinearLayout) child;
    // missingId moves forward as each lookup succeeds, so on failure it holds the first absent id;
    // for example, icon and label found but value missing leaves R.id.value.
    int missingId = R.id.icon;
    if ((IconView) ViewFinder.findChild(child, R.id.icon) != null) {
      missingId = R.id.label;
      final TextView label = (TextView) ViewFinder.findChild(child, R.id.label);
      if (label != null) {
        missingId = R.id.value;
        final TextView value = (TextView) ViewFinder.findChild(child, R.id.value);
        if (value != null) {
          binding = new ConfigurationBinding(layout, label, value);
          return;
        }
      }
    }
    // getResourceName gives the full package:type/entry name, which makes the failing id readable
    // in the message.
    final String resourceName = child.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Relies on binding, which is only set when all three children were found.
   */
  public final void setValue(String value) {
    binding.value.setText(value);
  }
}
