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
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int i, boolean z) {
        AccountFragment accountFragment = this.fragment;
        int i3 = AccountFragment.NO_SELECTION;
        Intrinsics.checkNotNullParameter(accountFragment, "this$0");
        if (z) {
            switch (i) {
                case R.id.btn_kph:
                    MainNavigationActivity.getLoadingLiveData().setValue(Boolean.TRUE);
                    Context requireActivity = accountFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    SharedPreferences sharedPreferences = requireActivity.getSharedPreferences("pocketFinder", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…r\", Context.MODE_PRIVATE)");
                    SharedPreferences.Editor edit = sharedPreferences.edit().putInt("speed_unit", 1);
                    edit.apply();
                    return;
                case R.id.btn_mph:
                    MainNavigationActivity.getLoadingLiveData().setValue(Boolean.TRUE);
                    Context requireActivity2 = accountFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                    SharedPreferences sharedPreferences2 = requireActivity2.getSharedPreferences("pocketFinder", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "context.getSharedPrefere…r\", Context.MODE_PRIVATE)");
                    SharedPreferences.Editor edit2 = sharedPreferences2.edit().putInt("speed_unit", 0);
                    edit2.apply();
                    return;
                default:
                    return;
            }
        }
    }
}
