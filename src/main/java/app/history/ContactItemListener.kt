/*
 * Handles the edit and delete actions raised by rows of the contact list adapter, working directly
 * on the ContactListFragment it is given. Editing opens a details screen that carries the row's
 * contact and position. Deleting asks for confirmation, checks the active network, starts the
 * delete request and removes the row locally without waiting for that request to finish. Once the
 * list is empty, it resets the fragment's menu and edit mode. It shares state with the fragment by
 * writing the fragment's adapter, binding and menuResId.
 */
package app.history

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.View
import app.map.MapDialogs
import app.model.ContactInfo
import app.retrofit.deleteContactApiCall
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.adapters.ContactAdapter

class ContactItemListener(val fragment: ContactListFragment) :
    ContactAdapter.ContactAdapterListener {
    /**
     * The contact goes under "data" and the row index under "position", so the details screen can
     * refer back to the same row; a null item is stored as it is.
     */
    override fun onEdit(item: ContactInfo?, position: Int) {
        fragment.mainActivity.replaceFragment(ContactDetailsFragment().apply {
            arguments= Bundle().apply {
                putSerializable("data", item)
                putInt("position", position)
            }
        }, fragment)
    }

    override fun onDelete(id: Int, pos: Int) {

        // Nothing happens until the positive button is pressed. Offline, the row stays and the
        // no-internet error shows; otherwise the delete request is sent and the row removed.
        MapDialogs.showAlert(context = fragment.requireContext(),
            message = fragment.getString(R.string.are_you_sure_want_to_delete_contact),
            negText = fragment.getString(R.string.cancel),
            posText = fragment.getString(R.string.delete),
            posAction = {
                var haveConnectedWifi = false
                var haveConnectedMobile = false

                run {
                    // Any one of cellular, Wi-Fi or Ethernet on the active network sets both
                    // flags, so the two flags always agree. With no active network the
                    // capabilities are null and both flags stay false. Example: a phone on Wi-Fi
                    // only fails the cellular test, matches the Wi-Fi branch and goes on to
                    // delete.
                    val cm = fragment.requireContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = cm.activeNetwork
                    val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
                    if (networkCapabilities != null) {
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                            haveConnectedWifi = true
                            haveConnectedMobile = true
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                            haveConnectedWifi = true
                            haveConnectedMobile = true
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                            haveConnectedWifi = true
                            haveConnectedMobile = true
                        }
                    }
                }

                if (!(haveConnectedWifi || haveConnectedMobile)) {
                    MapDialogs.showNoInternetError(fragment.requireContext())
                    return@showAlert
                }
                CoroutineScope(Dispatchers.Main).launch { deleteContactApiCall(id) }
                fragment.adapter?.deleteItem(pos)
                if (fragment.adapter?.itemCount!! < 1) {
                    // When no row remains after the removal, the list is hidden and the
                    // fragment drops back to the edit menu outside edit mode.
                    fragment.binding.rvContactList.visibility = View.GONE
                    // menuResId must change before invalidateOptionsMenu, because the fragment's
                    // onCreateOptionsMenu inflates whatever menuResId holds when the menu is
                    // rebuilt.
                    fragment.menuResId = R.menu.edit_menu
                    fragment.requireActivity().invalidateOptionsMenu()
                    fragment.adapter?.setEditMode(false)
                }
            })
    }
}
