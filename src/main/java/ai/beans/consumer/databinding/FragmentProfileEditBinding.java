/*
 * Declares the typed view fields of the fragment_profile_edit layout on top of androidx data
 * binding, with static factories to inflate or bind it. The non-deprecated inflate and bind
 * overloads fetch DataBindingUtil.getDefaultComponent() and forward to deprecated overloads that
 * take an explicit component. Those overloads hand R.layout.fragment_profile_edit to
 * ViewDataBinding's helpers. The class is abstract; FragmentProfileEditBindingImpl, later in this
 * document, extends it and supplies the views to the protected constructor.
 */
package ai.beans.consumer.databinding;

import ai.beans.consumer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentProfileEditBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBackToSearchOnProfile;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout lldashboard;

  @NonNull
  public final RelativeLayout rlMain;

  /**
   * Ten Switch fields follow, in the same alphabetical order as all the fields. The constructor
   * parameters use that order too, and subclasses must follow it when passing views.
   */
  @NonNull
  public final Switch switchAllEntrancesElevators;

  @NonNull
  public final Switch switchBuildingShapes;

  @NonNull
  public final Switch switchElectricShutOff;

  @NonNull
  public final Switch switchFireAlarmControlPanel;

  @NonNull
  public final Switch switchGasShutOff;

  @NonNull
  public final Switch switchHydrant;

  @NonNull
  public final Switch switchKnoxBoxes;

  @NonNull
  public final Switch switchPath;

  @NonNull
  public final Switch switchSprinklerShutOff;

  @NonNull
  public final Switch switchWaterShutOff;

  @NonNull
  public final TextView textActionBar;

  @NonNull
  public final EditText textActivationCode;

  @NonNull
  public final EditText textEmail;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final EditText textName;

  @NonNull
  public final EditText textPhone;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View viewLine;

  /**
   * Passes the component, the root and the count of observed local fields to ViewDataBinding, then
   * stores each view; the fields are final and never change after this.
   */
  protected FragmentProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBackToSearchOnProfile, Button btnLogout, Button btnSave, LinearLayout lldashboard,
      RelativeLayout rlMain, Switch switchAllEntrancesElevators, Switch switchBuildingShapes,
      Switch switchElectricShutOff, Switch switchFireAlarmControlPanel, Switch switchGasShutOff,
      Switch switchHydrant, Switch switchKnoxBoxes, Switch switchPath,
      Switch switchSprinklerShutOff, Switch switchWaterShutOff, TextView textActionBar,
      EditText textActivationCode, EditText textEmail, TextView textMessage, EditText textName,
      EditText textPhone, TextView textView, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackToSearchOnProfile = btnBackToSearchOnProfile;
    this.btnLogout = btnLogout;
    this.btnSave = btnSave;
    this.lldashboard = lldashboard;
    this.rlMain = rlMain;
    this.switchAllEntrancesElevators = switchAllEntrancesElevators;
    this.switchBuildingShapes = switchBuildingShapes;
    this.switchElectricShutOff = switchElectricShutOff;
    this.switchFireAlarmControlPanel = switchFireAlarmControlPanel;
    this.switchGasShutOff = switchGasShutOff;
    this.switchHydrant = switchHydrant;
    this.switchKnoxBoxes = switchKnoxBoxes;
    this.switchPath = switchPath;
    this.switchSprinklerShutOff = switchSprinklerShutOff;
    this.switchWaterShutOff = switchWaterShutOff;
    this.textActionBar = textActionBar;
    this.textActivationCode = textActivationCode;
    this.textEmail = textEmail;
    this.textMessage = textMessage;
    this.textName = textName;
    this.textPhone = textPhone;
    this.textView = textView;
    this.viewLine = viewLine;
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment: the two-argument component overload it calls
    // passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params to the inflated tree, and when attachToRoot is true the tree is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and binds the resulting view tree; the type argument
    // fixes the returned binding type.
    return ViewDataBinding.<FragmentProfileEditBinding>inflateInternal(inflater, R.layout.fragment_profile_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileEditBinding>inflateInternal(inflater, R.layout.fragment_profile_edit, null, false, component);
  }

  public static FragmentProfileEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileEditBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for view under this layout id and component, and
    // the result is cast from ViewDataBinding to this abstract type.
    return (FragmentProfileEditBinding)bind(component, view, R.layout.fragment_profile_edit);
  }
}
