/*
 * Holds the four views of the settings layout that code reaches directly, as final fields set once
 * by the constructor. A subclass supplies the views found in the inflated root and passes the
 * binding component, root and local field count straight to ViewDataBinding.
 */
package ai.beans.consumer.databinding;

import ai.beans.common.widgets.CommonToolbar;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract data-binding base for fragment_settings; FragmentSettingsBindingImpl fills the views.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * The switch through which the settings screen reads and writes the metric preference.
   */
  @NonNull
  public final Switch enableMetricSystem;

  @NonNull
  public final ConstraintLayout navAppContainer;

  @NonNull
  public final ConstraintLayout switchContainer;

  @NonNull
  public final CommonToolbar toolbar;

  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch enableMetricSystem, ConstraintLayout navAppContainer, ConstraintLayout switchContainer,
      CommonToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enableMetricSystem = enableMetricSystem;
    this.navAppContainer = navAppContainer;
    this.switchContainer = switchContainer;
    this.toolbar = toolbar;
  }
}
