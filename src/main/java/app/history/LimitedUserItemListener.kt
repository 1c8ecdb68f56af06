/*
 * Turns row actions from the limited-user list into navigation and deletion. Selecting a row opens
 * LimitedUserDetailFragment for that user's id. Asking to delete shows a confirmation first. After
 * confirmation it starts the server delete and edits the adapter owned by LimitedUserListFragment
 * directly. When no rows remain, it restores that fragment's edit menu.
 */
package app.history

import android.os.Bundle
import android.view.View
import app.map.MapDialogs
import app.model.WatcherInfo
import com.sylerix.pocketfinder.R
import ui.adapters.LimitedUserAdapter
import app.retrofit.deleteLimitedUserJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class LimitedUserItemListener(private val fragment: LimitedUserListFragment) : LimitedUserAdapter.ItemActionListener {

    override fun onItemSelected(device: WatcherInfo, position: Int) {
        val id = device.watcherUserId
        val contactsFragment = LimitedUserDetailFragment()
        val args = Bundle()
        // A null watcherUserId throws here before any navigation happens. The row position travels
        // with the id, and the list screen's edit_user listener overwrites the item at a returned
        // position.
        args.putInt("limitedUserId", id!!)
        args.putInt("position", position)
        contactsFragment.arguments = args
        fragment.mainActivity.replaceFragment(contactsFragment, fragment)
    }

    override fun confirmDelete(deviceId: Int, position: Int) {
        val fragment = this.fragment
        // Nothing is deleted unless the alert runs the lambda below; the other action passed is
        // null.
        MapDialogs.showAlert(
            fragment.requireContext(),
            null as String?,
            fragment.getString(R.string.are_you_sure_want_to_delete),
            fragment.getString(R.string.cancel),
            fragment.getString(R.string.delete),
            null,
            {
                val watcherFragment = this.fragment
                // The request runs on a new main-thread scope, and its outcome goes to
                // LimitedUserDeleteCallback.
                CoroutineScope(Dispatchers.Main).deleteLimitedUserJob(LimitedUserDeleteCallback(watcherFragment),
                    watcherFragment.requireContext(), deviceId
                )
                // Update adapter
                val adapter = this.fragment.adapter
                // The row is removed locally right after the delete request is sent, without
                // waiting for LimitedUserDeleteCallback.
                if (adapter != null) {
                    // Example: rows [A, B, C] with position 1 leave [A, C], and the range change
                    // then rebinds C at index 1.
                    adapter.items.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    // Rebinds the rows after the removed one so each holds its new position;
                    // otherwise later deletes would use stale positions.
                    adapter.notifyItemRangeChanged(position, adapter.itemCount)
                }
                val count = this.fragment.adapter?.itemCount!!
                // Once the list is empty, delete mode ends: the edit menu comes back and the empty
                // list is hidden.
                if (count <= 0) {
                    val fragment = this.fragment
                    // Setting menuRes before invalidateOptionsMenu is what makes
                    // onCreateOptionsMenu inflate the edit menu again.
                    fragment.menuRes = R.menu.edit_menu
                    fragment.requireActivity().invalidateOptionsMenu()
                    this.fragment.adapter?.setDeleteMode(false)
                    this.fragment.binding.list.visibility = View.GONE
                }
            }
        )
    }
}
