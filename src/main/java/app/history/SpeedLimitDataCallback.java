/*
 * Fills the speed limit screen from a fetched RuleInfo: the threshold's maximum, shown in mph or
 * converted to kph according to the saved speed_unit preference, plus the notification email and
 * SMS number. On success the shared MapDialogs.dialog is closed if it is showing. On no connection
 * or error, the helper dialog is dismissed, and then a no-internet error, or an alert with the
 * message and an OK button, is shown. All labels live in the fragment's binding, so the fragment's
 * view must exist when onSuccess runs.
 */
package app.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.sylerix.pocketfinder.R;

import java.util.Locale;

import app.map.MapDialogs;
import app.model.Notification;
import app.model.Threshold;
import app.model.RuleInfo;
import app.retrofit.ResultCallback;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedLimitDataCallback implements ResultCallback<RuleInfo> {

    public final SpeedLimitFragment fragment;

    @Override
    public void onSuccess(RuleInfo ruleInfo) {
        Intrinsics.checkNotNullParameter(ruleInfo, "data");

        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        SharedPreferences sharedPreferences = context.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026r\", Context.MODE_PRIVATE)");
        // An unset speed_unit reads as 0. Zero selects mph and any other value selects kph.
        int speedUnit = sharedPreferences.getInt("speed_unit", 0);
        SpeedLimitFragment speedLimitFragment = fragment;
        int roundedSpeed = 0;
        if (speedUnit == 0) {
            TextView speedLabel = speedLimitFragment.binding.labelFour;
            Object[] formatArgs = new Object[2];
            Threshold threshold = ruleInfo.getThreshold();
            String maxValue;
            // A missing threshold, a missing maximum or non-numeric text gives null, which is
            // passed to the format unchanged instead of failing.
            formatArgs[0] = threshold != null && (maxValue = threshold.getMaxValue()) != null ? StringsKt.toIntOrNull(maxValue) : null;
            String mphText = speedLimitFragment.getString(R.string.mph);
            Intrinsics.checkNotNullExpressionValue(mphText, "getString(R.string.mph)");
            // Locale.ROOT keeps the lowercasing independent of the device language.
            String mphLowerCase = mphText.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(mphLowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            formatArgs[1] = mphLowerCase;
            speedLabel.setText(speedLimitFragment.getString(R.string.speed_limit_value, formatArgs));
        } else {
            Threshold threshold = ruleInfo.getThreshold();
            String maxValue;
            // Unlike the mph branch, a null maximum is not allowed here: checkNotNull throws
            // before any label is set.
            Integer maxSpeed = threshold != null && (maxValue = threshold.getMaxValue()) != null ? StringsKt.toIntOrNull(maxValue) : null;
            Intrinsics.checkNotNull(maxSpeed);
            // Multiplies by 1.6 and rounds half up; for example, 65 mph gives 104.0, shown as 104,
            // and 37 gives 59.2, shown as 59.
            double kphSpeed = ((double) maxSpeed.intValue()) * 1.6d;
            // Results beyond the int range clamp to its limits; for example, a maximum of
            // 2000000000 gives 3.2E9, shown as 2147483647. An int times 1.6 cannot be NaN.
            if (!Double.isNaN(kphSpeed)) {
                if (kphSpeed > 2.147483647E9d) {
                    roundedSpeed = Integer.MAX_VALUE;
                } else {
                    roundedSpeed = kphSpeed < -2.147483648E9d ? Integer.MIN_VALUE : (int) Math.round(kphSpeed);
                }
            } else {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            TextView speedLabel = speedLimitFragment.binding.labelFour;
            String kphText = speedLimitFragment.getString(R.string.kph);
            Intrinsics.checkNotNullExpressionValue(kphText, "getString(R.string.kph)");
            String kphLowerCase = kphText.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(kphLowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            Object[] formatArgs = new Object[2];
            formatArgs[0] = Integer.valueOf(roundedSpeed);
            formatArgs[1] = kphLowerCase;
            speedLabel.setText(speedLimitFragment.getString(R.string.speed_limit_value, formatArgs));
        }

        TextView emailLabel = this.fragment.binding.labelTwo;
        Notification notification = ruleInfo.getNotification();
        // String.valueOf shows the text "null" when there is no notification or no email. The SMS
        // label below works the same way.
        emailLabel.setText(String.valueOf(notification != null ? notification.getEmailAddress() : null));
        TextView smsLabel = this.fragment.binding.labelThree;
        Notification smsNotification = ruleInfo.getNotification();
        smsLabel.setText(String.valueOf(smsNotification != null ? smsNotification.getSmsNumber() : null));
        // The dialog is dismissed only after every label has been set.
        if (MapDialogs.dialog != null && MapDialogs.dialog.isShowing()) {
            MapDialogs.dialog.dismiss();
        }
    }

    @Override
    public void onNoInternet(){
        // Failures go through MapDialogs.helper, while onSuccess uses the dialog field directly.
        MapDialogs.helper.dismissDialog();
        MapDialogs.helper.showNoInternetError(fragment.requireContext());
    }

    @Override
    public void onError(String errorMessage){
        // A null message throws here, before any dialog is touched.
        Intrinsics.checkNotNullParameter(errorMessage, "message");
        MapDialogs.helper.dismissDialog();
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        MapDialogs.helper.showAlert(context, null, errorMessage, fragment.getString(R.string.ok), null, null, null);
    }

    public SpeedLimitDataCallback(SpeedLimitFragment speedLimitFragment) {
        this.fragment = speedLimitFragment;
    }
}
