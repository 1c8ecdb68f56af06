/*
 * Confirm action for deleting one alert. It sends a delete request for the alert's id, then
 * removes the row from the adapter at once without waiting for the reply. If the list is left
 * empty, it hides the list and leaves edit mode. The reply goes to a SimpleResultCallback, which
 * ignores every outcome, so the local removal stands whatever the server answers.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.request.AcknowledgeAlertsRequest;
import app.request.AlertIdList;
import app.request.AlertIdsPayload;

import app.retrofit.DeviceApiCallHandler;

import com.sylerix.pocketfinder.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ui.adapters.AlertAdapter;
import com.sylerix.pocketfinder.databinding.AlertFragmentBinding;

public final class DeleteAlertAction extends Lambda implements Function0 {
    public final int alertId;
    public final AlertFragment alertFragment;
    public final int position;

    @Override
    public Object invoke() {
        AlertFragment alertFragment = this.alertFragment;
        Objects.requireNonNull(alertFragment);
        ArrayList arrayList = new ArrayList();
        // The id is sent as a string in a one-element list, wrapped in two request objects to form
        // the body.
        arrayList.add(String.valueOf(this.alertId));
        AlertIdsPayload alertRequestBody = new AlertIdsPayload(new AlertIdList(arrayList));
        AcknowledgeAlertsRequest acknowledgeAlertsRequest = new AcknowledgeAlertsRequest(alertRequestBody);
        Context requireContext = alertFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Nothing below depends on the outcome of this request.
        DeviceApiCallHandler.INSTANCE.callDeleteAlertApi(requireContext, acknowledgeAlertsRequest, new SimpleResultCallback());
        AlertAdapter alertAdapter = alertFragment.adapter;
        if (alertAdapter != null) {
            // Removal is by index, so position must still be the row's index in alerts when this
            // runs.
            alertAdapter.alerts.remove(this.position);
            alertAdapter.notifyItemRemoved(this.position);
            // Rebinds rows from the removed index onward, using the new item count as the range
            // length; e.g. removing index 2 of 5 leaves 4 items and passes (2, 4).
            alertAdapter.notifyItemRangeChanged(this.position, alertAdapter.getItemCount());
        }
        AlertAdapter alertAdapter2 = this.alertFragment.adapter;
        Integer num = null;
        if (alertAdapter2 != null) {
            num = Integer.valueOf(alertAdapter2.getItemCount());
        }
        // Throws if the fragment has no adapter.
        Intrinsics.checkNotNull(num);
        // Once the list is empty, hide it and switch the menu back
        if (num.intValue() < 1) {
            AlertFragmentBinding binding = this.alertFragment.binding;
            // The binding must be set here; otherwise this throws.
            if (binding != null) {
                binding.alertRecyclerView.setVisibility(View.GONE);
                // menuResId is changed before invalidateOptionsMenu, so the menu rebuild it
                // triggers sees the new value.
                this.alertFragment.menuResId = R.menu.edit_menu;
                this.alertFragment.requireActivity().invalidateOptionsMenu();
                AlertAdapter alertAdapter3 = this.alertFragment.adapter;
                if (alertAdapter3 != null) {
                    alertAdapter3.setEditMode(false);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }

    public DeleteAlertAction(AlertFragment alertFragment, int alertId, int position) {
        super(0);
        this.alertFragment = alertFragment;
        this.alertId = alertId;
        this.position = position;
    }
}
