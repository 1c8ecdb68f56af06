/*
 * Shows a searchable list of contacts to pick from, loaded either from the device phone book or,
 * when a network transport is present, through an API call, with a shared loading dialog covering
 * the load. onCreate reads the intent extras, shows the dialog held in MapDialogs and starts the
 * chosen load. The companion's onContactsLoaded applies a loaded list, or null, to the activity:
 * it sorts the list, builds the adapter and sets a layout manager that dismisses the dialog after
 * layout. The search box passes each query change to the adapter's filter once an adapter exists.
 */
package com.sylerix.pocketfinder.activity

import android.app.Dialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ContactClickListener
import app.contacts.ContactListCallback
import app.contacts.PhoneBookCoroutine
import app.databinding.ListBinding
import app.history.ContactListFragment
import app.map.MapDialogs
import app.map.MapDividerDecoration
import app.model.ContactInfo
import app.retrofit.contactListApiCall
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.adapters.SelectContactAdapter
import java.util.Collections

class SelectContactActivity : AppCompatActivity() {
    lateinit var binding: ListBinding
    /**
     * Replaced whole in onContactsLoaded and sorted in place there, and the adapter is built on
     * this same list.
     */
    var contacts = ArrayList<ContactInfo>()
    /**
     * Stays null until onContactsLoaded receives a non-null list, so search text typed before then
     * is ignored.
     */
    var adapter: SelectContactAdapter? = null
    var isEmail = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(
            this,
            R.drawable.ic_back_icon
        )
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        isEmail = intent.getBooleanExtra("isEmail", false)
        val isFromDevice = intent.getBooleanExtra("isFromDevice", false)

        // Both branches show the same loading dialog first and differ only in where the contacts
        // come from.
        if (isFromDevice) {
            // A dialog still showing from earlier is dismissed before the shared reference is
            // overwritten, or it would stay on screen with nothing left to dismiss it.
            if (MapDialogs.dialog != null && MapDialogs.dialog!!.isShowing) {
                MapDialogs.dialog?.dismiss()
            }
            // No dialog is created or shown for an activity that is already finishing.
            if (!isFinishing) {
                MapDialogs.dialog = Dialog(this)
                MapDialogs.dialog?.window
                    ?.setBackgroundDrawableResource(android.R.color.transparent)
                MapDialogs.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Not cancelable, so the dialog closes only through the dismiss calls in
                // onContactsLoaded.
                MapDialogs.dialog?.setCancelable(false)
                MapDialogs.dialog?.setContentView(R.layout.common_dialog)
                MapDialogs.dialog?.show()
            }
            // Runs loadPhoneBook on the main dispatcher with PhoneBookCoroutine as the receiver of
            // the with block.
            CoroutineScope(Dispatchers.Main).launch {
                with(PhoneBookCoroutine) { loadPhoneBook(this@SelectContactActivity) }
            }
        } else {
            if (MapDialogs.dialog != null && MapDialogs.dialog!!.isShowing) {
                MapDialogs.dialog?.dismiss()
            }
            if (!isFinishing) {
                MapDialogs.dialog = Dialog(this)
                MapDialogs.dialog?.window
                    ?.setBackgroundDrawableResource(android.R.color.transparent)
                MapDialogs.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                MapDialogs.dialog?.setCancelable(false)
                MapDialogs.dialog?.setContentView(R.layout.common_dialog)
                MapDialogs.dialog?.show()
            }

            val callback = ContactListCallback(this)
            val connMgr = (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager)
            // getNetworkCapabilities gives null when there is no active network, which leaves
            // isConnected false.
            val capabilities = connMgr.getNetworkCapabilities(connMgr.activeNetwork)
            var isConnected = false
            // Only the transport type is checked: a cellular, Wi-Fi or Ethernet transport sets
            // isConnected to true, and any other transport leaves it false.
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    isConnected = true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    isConnected = true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    isConnected = true
                }
            }
            // When offline, the callback's load takes the offline path at once. When online, the
            // callback is handed to the API call instead.
            if (!isConnected) {
                callback.load()
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    contactListApiCall(callback, this@SelectContactActivity)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun onContactsLoaded(activity: SelectContactActivity, contacts: ArrayList<ContactInfo>?) {
            // A null list shows titleView in place of the list and dismisses the dialog here,
            // because an empty list gives no layout pass that could dismiss it.
            if (contacts != null) {
                activity.binding.recyclerView.visibility = View.VISIBLE
                activity.binding.titleView.visibility = View.GONE
                activity.contacts = contacts
                // Sorts in place with NameComparator before the adapter is built, so the rows
                // appear in that order.
                Collections.sort(
                    activity.contacts,
                    ContactListFragment.NameComparator()
                )
                activity.adapter = SelectContactAdapter(
                    activity.contacts,
                    ContactClickListener(activity)
                )
                val itemDecorator = MapDividerDecoration(
                    ContextCompat.getDrawable(activity, R.drawable.recyclerview_divider)
                )
                // Each call to this method adds one more divider decoration to the RecyclerView.
                activity.binding.recyclerView.addItemDecoration(itemDecorator)
                activity.binding.recyclerView.adapter = activity.adapter
            } else {
                activity.binding.recyclerView.visibility = View.GONE
                activity.binding.titleView.visibility = View.VISIBLE
                if (MapDialogs.dialog != null && MapDialogs.dialog!!.isShowing) {
                    MapDialogs.dialog?.dismiss()
                }
            }

            // Hides the loading dialog once the list has been laid out
            val mLayoutManager: RecyclerView.LayoutManager =
                object : LinearLayoutManager(activity.baseContext, LinearLayoutManager.VERTICAL, false) {
                    // Runs after each layout pass, and the isShowing check makes repeated passes
                    // harmless once the dialog is gone.
                    override public fun onLayoutCompleted(state: RecyclerView.State?) {
                        Log.e("onLayoutCompleted", "Called")

                        if (MapDialogs.dialog != null && MapDialogs.dialog!!.isShowing) {
                            MapDialogs.dialog?.dismiss()
                        }
                    }
                };
            // Set in both branches, so the null branch also gets a layout manager even though its
            // list is hidden.
            activity.binding.recyclerView.layoutManager = mLayoutManager
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.search_menu, menu)
        // Assumes the menu is non-null and that search_menu has an item with id search whose
        // action view is a SearchView.
        val searchView = menu!!.findItem(R.id.search).actionView as SearchView
        searchView.queryHint = getString(R.string.search_contact)
        // Opens the search field at once instead of leaving it as an icon.
        searchView.isIconified = false
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves the submit to the SearchView's default handling, so filtering
            // depends only on text changes.
            override fun onQueryTextSubmit(s: String?): Boolean {
                return false
            }

            // Each keystroke reruns the adapter's filter over the whole query, for example "a",
            // then "an" on the next key.
            override fun onQueryTextChange(s: String): Boolean {
                if (adapter != null) {
                    adapter!!.filter.filter(s)
                }
                return false
            }

        })
        return true
    }
}
