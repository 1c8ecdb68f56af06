/*
 * Handles taps from the zone list adapter on behalf of ZoneListFragment, reading and changing that
 * fragment's device id, adapter, menu and views. Opening a zone passes the zone, its list position
 * and the device id to a new ZoneDetailFragment. Deleting asks for confirmation, then starts the
 * delete request and removes the row at once.
 */
package app.history

import android.os.Bundle
import android.view.View
import app.map.MapDialogs
import app.model.ZoneRuleGroup
import app.retrofit.deleteZoneCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.sylerix.pocketfinder.R
import ui.adapters.ZoneListAdapter

class ZoneListListener(
    private val fragment: ZoneListFragment
) : ZoneListAdapter.ZoneItemListener {

    override fun openZoneDetail(item: ZoneRuleGroup, index: Int) {
        // Throws if the fragment has no device id yet.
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
            posText = fragment.getString(R.string.delete),
            negText = fragment.getString(R.string.cancel),
            posAction = {
                val context = fragment.requireContext()
                CoroutineScope(Dispatchers.Main).launch {
                    // The request runs in its own scope, so it is not cancelled with the fragment;
                    // its result goes to RuleDeleteCallback.
                    deleteZoneCall(RuleDeleteCallback(fragment), context, ruleId)
                }
                fragment.adapter?.let {
                    it.zones.removeAt(position)
                    it.notifyItemRemoved(position)
                    // Rebinds the rows after the removed one, so their stored positions shift
                    // down.
                    it.notifyItemRangeChanged(position, it.itemCount)
                }
                // once the list is empty, switch back to the edit menu
                if (fragment.adapter?.itemCount!! <= 0) {
                    fragment.menuRes = R.menu.edit_menu
                    fragment.requireActivity().invalidateOptionsMenu()
                    fragment.adapter?.setEditMode(false)
                    fragment.binding.recyclerView.visibility = View.GONE
                }
            }
        )
    }
}
