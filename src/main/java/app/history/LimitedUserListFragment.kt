/*
 * Shows the sorted list of limited users and lets the user add, edit or delete them. onCreateView
 * inflates the screen once, builds the binding by hand and calls loadUsers. loadUsers shows a
 * blocking progress dialog, checks the network and fetches the list; its success callback sorts
 * the list and installs a fresh LimitedUserAdapter wired to LimitedUserItemListener. The toolbar
 * menu toggles delete mode through menuRes, and results from the add and edit screens either
 * reload the whole list or patch one row. adapter, watchers, menuRes and binding are public, and
 * LimitedUserItemListener reads and changes them.
 */
package app.history

import android.app.Activity
import android.app.Dialog
import android.content.Context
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import app.databinding.ListScreenBinding
import app.map.MapDialogs
import app.map.MapDividerDecoration
import app.model.ArrayOfWatcherInfo
import app.model.WatcherInfo
import app.retrofit.ResultCallback
import app.retrofit.callLimitedUserList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.Comparator
import ui.adapters.LimitedUserAdapter

class LimitedUserListFragment : Fragment(), View.OnClickListener {

    /**
     * Set in onCreateView from the host activity. onViewCreated relies on it already being
     * assigned, which holds because onCreateView runs first.
     */
    lateinit var mainActivity: MainNavigationActivity
    lateinit var binding: ListScreenBinding
    private var rootView: View? = null
    /**
     * Null until the first successful load, so the menu actions and result listeners that use ?.
     * do nothing before then.
     */
    var adapter: LimitedUserAdapter? = null
    /**
     * Replaced by each successful load and sorted in place. Its size decides whether the edit
     * action enters delete mode.
     */
    var watchers: ArrayList<WatcherInfo> = ArrayList()
    /**
     * The menu resource that onCreateOptionsMenu inflates. It is switched between edit_menu and
     * close_menu here and by LimitedUserItemListener.
     */
    var menuRes = R.menu.edit_menu


    /**
     * Sorts by first name, ignoring case. A null firstName becomes the string "null", so it sorts
     * as that word: after "nora", before "oscar".
     */
    class WatcherNameComparator : Comparator<WatcherInfo> {
        override fun compare(m1: WatcherInfo, m2: WatcherInfo): Int {
            val s1 = m1.firstName?.lowercase().toString()
            val s2 = m2.firstName?.lowercase().toString()
            // Example: "Anna" and "bob" compare as "anna" and "bob", so Anna comes first; names
            // equal after lowercasing return 0.
            return s1.compareTo(s2)
        }
    }

    /**
     * Shows a blocking progress dialog, then fetches the list only if a usable network transport
     * is present; otherwise goes straight to the no-connection path.
     */
    private fun loadUsers() {
        // requireContext throws if the fragment is not attached when the load starts.
        val context = requireContext()
        // Closes any dialog already showing so the shared MapDialogs.dialog only ever refers to
        // one visible dialog.
        if (MapDialogs.dialog != null && MapDialogs.dialog!!.isShowing) MapDialogs.dialog!!.dismiss()
        // The host context must be an Activity. No dialog is shown while it is finishing, but the
        // request still proceeds.
        if (!(context as Activity).isFinishing) {
            // The new dialog replaces the shared reference, so the dismiss calls below reach this
            // one.
            MapDialogs.dialog = Dialog(context)
            MapDialogs.dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            MapDialogs.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancelable, so the user cannot dismiss it while the request is running; every
            // callback path dismisses it.
            MapDialogs.dialog?.setCancelable(false)
            MapDialogs.dialog?.setContentView(R.layout.common_dialog)
            MapDialogs.dialog?.show()
        }
        val context1 = requireContext()
        val callback: ResultCallback<ArrayOfWatcherInfo> = object : ResultCallback<ArrayOfWatcherInfo> {
            override fun onSuccess(o: ArrayOfWatcherInfo) {
                // The result is assumed to be an ArrayOfWatcherInfo; any other type throws
                // ClassCastException here.
                val aw = o as ArrayOfWatcherInfo
                // The progress dialog is closed before the list is touched, whether or not data
                // came back.
                if (MapDialogs.dialog != null && MapDialogs.dialog!!.isShowing) MapDialogs.dialog!!.dismiss()
                if (aw.watcherInfos != null) {
                    binding.list.visibility = View.VISIBLE
                    // Replaces the list wholesale with a new adapter rather than updating the old
                    // one, so earlier delete-mode state is not carried over.
                    watchers = aw.watcherInfos!!
                    // Sorting happens in place on the same list that the new adapter then
                    // receives.
                    Collections.sort(watchers, WatcherNameComparator())
                    adapter = LimitedUserAdapter(watchers, LimitedUserItemListener(this@LimitedUserListFragment))
                    // A divider is built on every success but added only while the list has no
                    // decoration, so reloads do not stack dividers.
                    val divider = MapDividerDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.recyclerview_divider))
                    if (binding.list.itemDecorationCount == 0) binding.list.addItemDecoration(divider)
                    binding.list.adapter = adapter
                } else {
                    // A null list hides the RecyclerView instead of showing an empty one.
                    binding.list.visibility = View.GONE
                }
            }

            override fun onError(message: String) {
                // Both failure paths close the dialog through MapDialogs before showing their own
                // alert, and they leave the list as it was.
                MapDialogs.dismissDialog()
                MapDialogs.showAlert(this@LimitedUserListFragment.requireContext(), message = message, posText = getString(R.string.ok))
            }

            override fun onNoInternet() {
                MapDialogs.dismissDialog()
                MapDialogs.showNoInternetError(this@LimitedUserListFragment.requireContext())
            }
        }
        // Only start the request when a cellular, Wi-Fi or Ethernet transport is available
        var isConnected = false
        val cm = context1.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val nw = cm.activeNetwork
        val nc = cm.getNetworkCapabilities(nw)
        // getNetworkCapabilities returns null when there is no active network, which leaves isConnected
        // false.
        if (nc != null) {
            // The checks stop at the first matching transport; the order only changes which line
            // is logged.
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                isConnected = true
            } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                isConnected = true
            } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                isConnected = true
            }
        }
        if (isConnected) {
            // Cancelled with the fragment, so no answer reaches it once it is gone.
            lifecycleScope.launch { callLimitedUserList(callback, context1)
            }
        } else {
           // With no usable transport, no request is made and the failure path runs at once on the
           // calling thread.
           callback.onNoInternet()
        }
    }


    override fun onClick(view: View?) {
        // Only the floating button is handled; clicks from any other view, or a null view, fall
        // through and do nothing.
        when (view?.id) {

            R.id.btnFab -> {
                val addLimitedUserFragment = LimitedUserEditFragment()
                val bundle = Bundle()
                // Id 0 with isEdit false and null data tells the add/edit screen to create a new
                // user.
                bundle.putInt("limitedUserId", 0)
                bundle.putBoolean("isEdit", false)
                bundle.putSerializable("limitedUserData", null)

                bundle.putSerializable("deviceList", null)

                addLimitedUserFragment.arguments = bundle
                mainActivity.replaceFragment(addLimitedUserFragment, this@LimitedUserListFragment)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated and users are loaded only once per fragment instance; returning
        // from the back stack reuses the cached view without refetching.
        if (rootView == null) {
            val v: View = inflater.inflate(R.layout.fragment_limited_user, container, false)
            // Each lookup throws NullPointerException naming the missing id, so a layout without
            // btnFab, rv_contact_list or txt_notice fails right here.
            val createGoto = v.findViewById<ExtendedFloatingActionButton>(R.id.btnFab)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.btnFab))
            val recyclerView = v.findViewById<RecyclerView>(R.id.rv_contact_list)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.rv_contact_list))
            val txtNotice = v.findViewById<MaterialTextView>(R.id.txt_notice)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.txt_notice))
            // The cast requires the root of fragment_limited_user to be a ConstraintLayout; any
            // other root throws ClassCastException.
            binding = ListScreenBinding(v as ConstraintLayout, createGoto, recyclerView,txtNotice)

            // The host must be MainNavigationActivity; any other activity throws
            // ClassCastException here.
            mainActivity = activity as MainNavigationActivity
            rootView = binding.root
            // loadUsers runs after binding is assigned, because its callbacks write to
            // binding.list.
            loadUsers()
        }
        // rootView was set above or on an earlier call, so it is never null here.
        return rootView!!
    }

    /**
     * Runs on every view attach, so the toolbar title, icon and back handler are reset each time
     * this screen returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity.toolbar.title = getString(R.string.menu_limited_users)
        mainActivity.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_icon)
        mainActivity.toolbar.setNavigationOnClickListener(ClickDispatcher(this@LimitedUserListFragment, 5))
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
        // The floating button's clicks go to onClick above.
        binding.fab.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate so results delivered while this fragment is on the back stack are
        // still received. Only a true "userAdded" triggers a reload.
        setFragmentResultListener("add_limited_user") { requestKey, result ->
            if (requestKey == "add_limited_user" && result.getBoolean("userAdded")) loadUsers()
        }

        setFragmentResultListener("edit_user") { requestKey, result ->
            if (requestKey == "edit_user") {
                // A result without "position" reads 0, so the first row is the one replaced. If
                // there is no adapter yet, the edit result is dropped.
                val position = result.getInt("position")
                val watcherInfo = result.getSerializable("watcherInfo") as WatcherInfo?
                adapter?.run {
                    // Overwrites the entry in place; a missing watcherInfo throws here.
                    items[position] = watcherInfo!!
                    notifyItemChanged(position)
                    notifyItemRangeChanged(position, itemCount)
                }

            }
        }
    }



    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // Inflates whichever menu menuRes currently names; each invalidateOptionsMenu call reruns
        // this.
        menuInflater.inflate(menuRes, menu)
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.edit -> {
                // Delete mode is entered only when there is something to delete, but the tap is
                // consumed either way.
                if (watchers.size > 0) {
                    menuRes = R.menu.close_menu
                    // Recreates the menu so onCreateOptionsMenu inflates the newly chosen menuRes.
                    requireActivity().invalidateOptionsMenu()
                    // With no adapter, the menu still switches to close_menu, but no rows enter
                    // delete mode.
                    adapter?.setDeleteMode(true)
                }
                true
            }

            R.id.close -> {
                // Close returns to the edit menu and leaves delete mode whatever the list size.
                menuRes = R.menu.edit_menu
                requireActivity().invalidateOptionsMenu()
                adapter?.setDeleteMode(false)
                true
            }

            else -> {super.onOptionsItemSelected(item)}
        }



}
