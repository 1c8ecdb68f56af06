/*
 * Reacts to the kph/mph toggle on AccountFragment. It turns on the app-wide loading flag and
 * stores the chosen unit in private shared preferences under "speed_unit": 1 for kilometres per
 * hour, 0 for miles per hour. Only checked events act; uncheck events return without any change.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.sylerix.pocketfinder.R;
import com.sylerix.pocketfinder.activity.MainNavigationActivity;

public final class SpeedUnitToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final AccountFragment fragment;

    public SpeedUnitToggleListener(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        AccountFragment accountFragment = this.fragment;
        Intrinsics.checkNotNullParameter(accountFragment, "this$0");
        if (isChecked) {
            switch (checkedId) {
                case R.id.btn_kph:
                    // LiveData.setValue must run on the main thread, which holds for toggle
                    // callbacks; observers of the loading flag are notified before the preference
                    // is written.
                    MainNavigationActivity.getLoadingLiveData().setValue(Boolean.TRUE);
                    Context requireActivity = accountFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    SharedPreferences sharedPreferences = requireActivity.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…r\", Context.MODE_PRIVATE)");
                    SharedPreferences.Editor edit = sharedPreferences.edit().putInt("speed_unit", 1);
                    // apply returns at once and writes to disk in the background; readers of the
                    // same preferences see the new value immediately.
                    edit.apply();
                    return;
                case R.id.btn_mph:
                    MainNavigationActivity.getLoadingLiveData().setValue(Boolean.TRUE);
                    Context requireActivity2 = accountFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                    SharedPreferences sharedPreferences2 = requireActivity2.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "context.getSharedPrefere…r\", Context.MODE_PRIVATE)");
                    SharedPreferences.Editor edit2 = sharedPreferences2.edit().putInt("speed_unit", 0);
                    edit2.apply();
                    return;
                // Ids other than the two unit buttons are ignored, and the loading flag is not set
                // for them.
                default:
                    return;
            }
        }
    }
}
