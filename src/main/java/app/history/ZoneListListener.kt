package app.history

import android.os.Bundle
import android.view.View
import app.map.MapDialogs
import app.model.ZoneRuleGroup
import app.retrofit.DeviceApiCallHandler
import com.sylerix.pocketfinder.R
import ui.adapters.ZoneListAdapter

/**
 * Receives item callbacks from ZoneListAdapter on behalf of ZoneListFragment.
 */
class ZoneListListener(
    private val fragment: ZoneListFragment
) : ZoneListAdapter.ZoneItemListener {

    override fun openZoneDetail(item: ZoneRuleGroup, index: Int) {
        // deviceId must be set on the fragment before a zone is opened, otherwise this throws.
        val deviceId = fragment.deviceId!!
        val detail = ZoneDetailFragment().apply {
            arguments = Bundle().apply {
                putSerializable("data", item)
                putInt("position", index)
                putInt("deviceId", deviceId)
            }
        }
        fragment.mainActivity.replaceFragment(detail, fragment)
    }

    override fun showDeleteConfirmation(ruleId: String, position: Int) {
        MapDialogs.showAlert(
            fragment.requireContext(),
            message = fragment.getString(R.string.are_you_sure_want_to_delete_zone),
            positiveText = fragment.getString(R.string.delete),
            negativeText = fragment.getString(R.string.cancel),
            onPositiveClick = {
                DeviceApiCallHandler.deleteZone(
                    fragment.requireContext(),
                    ruleId,
                    RuleDeleteCallback(fragment)
                )
                fragment.adapter?.let {
                    // The row is removed locally as soon as the dialog is confirmed, not inside
                    // RuleDeleteCallback.
                    it.zoneItems.removeAt(position)
                    it.notifyItemRemoved(position)
                    // Rows below the removed one move up by one index, so they are re-bound with
                    // their new positions.
                    it.notifyItemRangeChanged(position, it.itemCount)
                }
                // once the list is empty, switch back to the edit menu
                if (fragment.adapter?.itemCount!! <= 0) {
                    fragment.menuRes = R.menu.edit_menu
                    // Forces the menu to be rebuilt so the new menuRes takes effect.
                    fragment.requireActivity().invalidateOptionsMenu()
                    fragment.adapter?.setEmptyState(false)
                    fragment.binding.editBar.visibility = View.GONE
                }
            }
        )
    }
}
