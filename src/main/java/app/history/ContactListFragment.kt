/*
 * Shows the user's contacts in a RecyclerView, fetched from the server and sorted by first name,
 * with a floating button for adding a contact and an options menu that toggles the adapter's edit
 * mode. The view is built once and kept in rootView, so only the first onCreateView triggers
 * loadContacts. loadContacts shows a blocking progress dialog, checks connectivity and then calls
 * the list API, whose callback fills the adapter. Results from the add/edit screen arrive as the
 * "add_edit_contact" fragment result: edits patch one row, and additions reload the whole list.
 */
package app.history

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.sylerix.pocketfinder.databinding.FragmentContactListBinding
import androidx.fragment.app.setFragmentResultListener
import app.map.MapDialogs
import app.map.MapDividerDecoration
import app.model.ContactInfo
import app.model.ContactInfoList
import app.retrofit.contactListApiCall
import app.retrofit.ResultCallback
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Locale
import ui.adapters.ContactAdapter

/** Contact list view. */
class ContactListFragment : Fragment(), CoroutineScope by MainScope(),
    View.OnClickListener {
    /**
     * Assigned in onCreateView from the hosting activity; onViewCreated and onClick depend on it
     * already being set.
     */
    lateinit var mainActivity: MainNavigationActivity
    var adapter: ContactAdapter? = null
    var rootView: View? = null
    /**
     * Menu inflated by onCreateOptionsMenu. It is switched between edit_menu and close_menu here
     * and in ContactItemListener, and each switch is followed by invalidateOptionsMenu.
     */
    var menuResId: Int = R.menu.edit_menu
    /**
     * Replaced by the sorted server list on each successful load; the edit menu item checks its
     * size.
     */
    var contacts: ArrayList<ContactInfo> = ArrayList()
    lateinit var binding: FragmentContactListBinding

    override fun onClick(view: View?) {
        when (view?.id) {
            // Opens the add/edit screen in add mode, with no contact and isEdit false. A result
            // that comes back with isEdit false makes the listener in onCreate reload the list.
            R.id.btnFab -> {
             mainActivity.replaceFragment(ContactAddEditFragment().apply {
                 arguments= Bundle().apply {
                     putSerializable("data", null)
                     putBoolean("isEdit", false)
                 }
             }, this)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only the first call inflates. Returning to this fragment later reuses the same view and
        // adapter without fetching again.
        if (rootView == null) {
            binding = FragmentContactListBinding.inflate(inflater, container, false)
            mainActivity = activity as MainNavigationActivity
            rootView = binding.root

            loadContacts()
        }
        return rootView!!
    }

    /**
     * Loads the contact list via API and populates the RecyclerView.
     * Shows progress dialog while loading.
     */
    fun loadContacts() {
        val context = requireContext()

        // Any dialog already held in the shared MapDialogs.dialog slot is closed first. The new
        // dialog is not cancelable, so it stays up until a callback dismisses it. The cast
        // requires the fragment's context to be an Activity.
        if (MapDialogs.dialog?.isShowing == true) MapDialogs.dialog?.dismiss()
        if (!(context as Activity).isFinishing) {
            MapDialogs.dialog = Dialog(context)
            MapDialogs.dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            MapDialogs.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            MapDialogs.dialog?.setCancelable(false)
            MapDialogs.dialog?.setContentView(R.layout.common_dialog)
            MapDialogs.dialog?.show()
        }

        val ct=requireContext()
        val resultCallback = object : ResultCallback<ContactInfoList> {
            override fun onSuccess(data: ContactInfoList) {
                if (MapDialogs.dialog?.isShowing == true) MapDialogs.dialog?.dismiss()
                // A null contactInfos hides the list, while an empty list still shows it, with an
                // empty adapter.
                if (data.contactInfos != null) {
                    binding.rvContactList.visibility = View.VISIBLE
                    contacts = data.contactInfos!!
                    Collections.sort(contacts, NameComparator())
                    adapter = ContactAdapter(contacts,
                        ContactItemListener(this@ContactListFragment)
                    )
                    val drawable: Drawable? = ContextCompat.getDrawable(requireContext(),R.drawable.recyclerview_divider)
                    // loadContacts runs again after an add. The divider is added only when the
                    // RecyclerView has none, so dividers do not stack, while the adapter is
                    // replaced on every load.
                    if (binding.rvContactList.itemDecorationCount == 0) binding.rvContactList.addItemDecoration(MapDividerDecoration(drawable))
                    binding.rvContactList.adapter = adapter
                } else {
                    binding.rvContactList.visibility = View.GONE
                }
            }

            override fun onError(message: String) {
                // The error and no-internet paths close the progress dialog through
                // MapDialogs.helper, not through MapDialogs.dialog as onSuccess does.
                MapDialogs.helper.dismissDialog()
                MapDialogs.showAlert(context =requireContext() , message = message, negText = getString(R.string.ok))
            }

            override fun onNoInternet() {
                MapDialogs.helper.dismissDialog()
                MapDialogs.helper.showNoInternetError(requireContext())
            }
        }

        run {
            var haveConnectedWifi = false
            var haveConnectedMobile = false

            run {
                val cm = ct.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetwork
                val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
                if (networkCapabilities != null) {
                    // Same transport test as in ContactItemListener: cellular, Wi-Fi or Ethernet
                    // on the active network counts as connected, and null capabilities count as
                    // offline.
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

            // When offline, no request is made. onNoInternet dismisses the helper dialog and shows
            // the no-internet error.
            if (!(haveConnectedWifi || haveConnectedMobile)) resultCallback.onNoInternet()
            else {
                // The request runs on the main dispatcher in a new scope, not in this fragment's
                // MainScope, and reports back through resultCallback.
                CoroutineScope(Dispatchers.Main).launch { contactListApiCall(resultCallback, ct) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity.toolbar.setTitle(getString(R.string.menu_contacts))
        mainActivity.toolbar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_icon)
        mainActivity.toolbar.setNavigationOnClickListener(ClickDispatcher(this, 2))
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
        binding.btnFab.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered once per fragment instance. A result set while this fragment
        // is on the back stack is delivered when the fragment is started again.
        setFragmentResultListener("add_edit_contact") { requestKey, result ->
            if (requestKey == "add_edit_contact") {
                val contact = result.getSerializable("data") as ContactInfo
                val pos = result.getInt("position")
                // An edit replaces the adapter item at the returned position and redraws from
                // there. The list is not re-sorted, so a renamed contact keeps its row. An
                // addition reloads and re-sorts the whole list.
                if (result.getBoolean("isEdit")) {
                    adapter?.items?.set(pos, contact)
                    adapter?.notifyItemChanged(pos)
                    adapter?.notifyItemRangeChanged(pos, adapter?.itemCount!!)
                } else {
                    loadContacts()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(menuResId, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.edit -> {
                // Edit mode is entered only when at least one contact is loaded, and the item is
                // consumed either way. Example: with an empty list, tapping edit leaves edit_menu
                // showing.
                if (contacts.size > 0) {
                    menuResId = R.menu.close_menu
                    requireActivity().invalidateOptionsMenu()
                    adapter?.setEditMode(true)
                }
                true

            }

            R.id.close -> {
                // This is the same reset that ContactItemListener performs when the last row is
                // deleted.
                menuResId = R.menu.edit_menu
                requireActivity().invalidateOptionsMenu()
                adapter?.setEditMode(false)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    class NameComparator : Comparator<ContactInfo> {

    /**
     * Both names are lowercased with Locale.ROOT, so the order ignores case and does not depend on
     * the device locale. Example: "Bob" and "alice" become "bob" and "alice", so alice sorts
     * first, whereas a plain compareTo would put "Bob" first.
     */
    override fun compare(first: ContactInfo, second: ContactInfo): Int {
        return first.firstName.lowercase(Locale.ROOT).compareTo(second.firstName.lowercase(Locale.ROOT))
    }

}
}
