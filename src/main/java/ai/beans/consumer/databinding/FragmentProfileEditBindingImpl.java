/*
 * Concrete binding for the profile-edit layout that builds its views and tracks rebind state. The
 * static table gives each layout id a slot from 1 to 23. mapBindings fills a 24-slot array with
 * the found views, with slot 0 holding the root, and the private constructor casts each slot into
 * a superclass field. The binding stores no variables and observes no fields, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under a lock on
 * this.
 */
package ai.beans.consumer.databinding;

import ai.beans.consumer.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentProfileEditBindingImpl extends FragmentProfileEditBinding {

    /**
     * No included layouts, so mapBindings needs only the id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an index into the bindings array. For example,
        // btn_back_to_search_on_profile goes to 3, and the constructor reads bindings[3] as
        // btnBackToSearchOnProfile.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_main, 1);
        sViewsWithIds.put(R.id.text_action_bar, 2);
        sViewsWithIds.put(R.id.btn_back_to_search_on_profile, 3);
        sViewsWithIds.put(R.id.btn_save, 4);
        sViewsWithIds.put(R.id.view_line, 5);
        sViewsWithIds.put(R.id.lldashboard, 6);
        sViewsWithIds.put(R.id.text_message, 7);
        sViewsWithIds.put(R.id.text_name, 8);
        sViewsWithIds.put(R.id.text_email, 9);
        sViewsWithIds.put(R.id.text_phone, 10);
        sViewsWithIds.put(R.id.text_activation_code, 11);
        sViewsWithIds.put(R.id.textView, 12);
        sViewsWithIds.put(R.id.switch_building_shapes, 13);
        sViewsWithIds.put(R.id.switch_path, 14);
        sViewsWithIds.put(R.id.switch_all_entrances_elevators, 15);
        sViewsWithIds.put(R.id.switch_fire_alarm_control_panel, 16);
        sViewsWithIds.put(R.id.switch_hydrant, 17);
        sViewsWithIds.put(R.id.switch_electric_shut_off, 18);
        sViewsWithIds.put(R.id.switch_gas_shut_off, 19);
        sViewsWithIds.put(R.id.switch_water_shut_off, 20);
        sViewsWithIds.put(R.id.switch_sprinkler_shut_off, 21);
        sViewsWithIds.put(R.id.switch_knox_boxes, 22);
        sViewsWithIds.put(R.id.btn_logout, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentProfileEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 passed to mapBindings is the array size: slot 0 for the root plus 23 id slots,
        // one per entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, which matches onFieldChange below always returning
        // false. The casts follow the superclass parameter order, not the slot order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Switch) bindings[15]
            , (android.widget.Switch) bindings[13]
            , (android.widget.Switch) bindings[18]
            , (android.widget.Switch) bindings[16]
            , (android.widget.Switch) bindings[19]
            , (android.widget.Switch) bindings[17]
            , (android.widget.Switch) bindings[22]
            , (android.widget.Switch) bindings[14]
            , (android.widget.Switch) bindings[21]
            , (android.widget.Switch) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[5]
            );
        // Slot 0 holds the root, a LinearLayout; a root of any other type makes this cast throw.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, which picked this binding, before setRootTag is called.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil can later find it from the view.
        setRootTag(root);
        // Marks the binding dirty so that a first pass is scheduled; that pass, executeBindings,
        // only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set here, because there are no expressions to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 ends the pending state. The field starts with every bit set, so
            // hasPendingBindings reports true from construction until this first runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
