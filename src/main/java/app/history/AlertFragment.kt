/*
 * Shows the alerts published by the activity's shared alerts LiveData as a list. Each alert is
 * rebuilt with a formatted date before display. The toolbar menu lets the user enter an edit mode
 * and clear all alerts. menuResId picks the menu that onCreateOptionsMenu inflates, and every
 * change to it is followed by invalidateOptionsMenu, with the adapter's edit mode switched in
 * step. Clearing all sends the alert ids to the server and empties the adapter's list without
 * waiting for the reply.
 */
package app.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.map.MapDialogs
import app.model.Alert
import app.request.AcknowledgeAlertsRequest
import app.request.AlertIdList
import app.request.AlertIdsPayload
import app.retrofit.DeviceApiCallHandler
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import com.sylerix.pocketfinder.databinding.AlertFragmentBinding
import org.joda.time.DateTime
import ui.adapters.AlertAdapter
import java.util.Locale

class AlertFragment : Fragment() {

    lateinit var binding: AlertFragmentBinding
    lateinit var mainActivity: MainNavigationActivity
    @JvmField
    var adapter: AlertAdapter? = null
    /**
     * Kept so that later onCreateView calls return the same hierarchy, along with the binding and
     * mainActivity set on the first call.
     */
    private var rootView: View? = null
    @JvmField
    var menuResId = R.menu.edit_menu
    /**
     * Rebuilt on each non-empty alerts emission. Its size gates entering edit mode, and its ids
     * are what clear all sends for deletion.
     */
    var items: ArrayList<Alert> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates only on the first call, so the binding is never replaced.
        if (rootView == null) {
            binding = AlertFragmentBinding.inflate(inflater, parent, false)

            mainActivity = activity as MainNavigationActivity
            rootView = binding.root
        }

        return rootView as View
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainActivity.toolbar.title = getString(R.string.alerts)

        resetToolbar()
        setHasOptionsMenu(true)
        // Restores the normal menu each time the view is created.
        menuResId = R.menu.edit_menu

        // Bound to the view, so the observers go with it and a view made again has only its own.
        MainNavigationActivity.loadingLiveData.observe(viewLifecycleOwner) {
            MapDialogs.dismissDialog()
        }
        // Whichever observer below fires first dismisses this dialog.
        MapDialogs.showLoading(requireContext())
        MainNavigationActivity.alertsLiveData.observe(viewLifecycleOwner) {
            MapDialogs.dismissDialog()
            // A null or empty emission only swaps the list for the no-records text. A non-empty
            // one refills items and installs a new adapter each time.
            if (!it.isNullOrEmpty()) {
                items.clear()
                for (i in it) {
                    // The !! throws if created is null. The value is parsed as an ISO date-time
                    // and reformatted with the app pattern in the device locale, while the raw
                    // string is passed on as well.
                    val mDate = DateTime.parse(i.created!!)

                    items.add(
                        Alert(i.alertId, null, i.title, null, null, null, null,
                            mDate.toString(
                                DateFormats.SUPPORT_ALERT_TIME_DATE_FORMAT,
                                Locale.getDefault()
                            ), i.deviceId, i.created, null, i.message, null, null, null
                        )
                    )
                }
                adapter = AlertAdapter(requireActivity(), items, AlertActionsListener(this))
                binding.alertRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
                binding.alertRecyclerView.adapter = adapter
            } else {
                binding.alertRecyclerView.visibility = View.GONE
                binding.txtNoRecordFound.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Removes the close icon and its listener that edit mode installs.
     */
    private fun resetToolbar() {
        mainActivity.toolbar.navigationIcon = null
        mainActivity.toolbar.setNavigationOnClickListener(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to the fragment's lifecycle, so it is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    mainActivity.exitOnDoubleBack()
                }
            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.edit -> {
                // With no alerts the tap changes nothing, but it is still reported as handled.
                if (items.size > 0) {
                    menuResId = R.menu.close_clear_all_menu
                    mainActivity.toolbar.navigationIcon =
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_close)
                    // The close icon leaves edit mode the same way the close menu item does.
                    mainActivity.toolbar.setNavigationOnClickListener {
                        menuResId = R.menu.edit_menu
                        requireActivity().invalidateOptionsMenu()
                        adapter?.setEditMode(false)
                    }
                    requireActivity().invalidateOptionsMenu()
                    adapter?.setEditMode(true)
                }
            }

            R.id.close -> {
                menuResId = R.menu.edit_menu
                requireActivity().invalidateOptionsMenu()
                adapter?.setEditMode(false)
            }

            R.id.clearAll -> {
                MapDialogs.showAlert(
                    requireContext(),
                    message = getString(R.string.are_you_sure_want_to_remove_all_alert),
                    negText = getString(R.string.cancel),
                    posText = getString(R.string.delete)
                ) {
                    // Deletes every listed alert on the server, then empties the list locally
                    MapDialogs.showLoading(requireContext())
                    // The ids come from items, the list last built from the LiveData.
                    val alertIds = ArrayList<String>()
                    for (alert in items) {
                        alertIds.add(alert.alertId.toString())
                    }

                    // The request is fired and the list below is cleared straight away, whatever
                    // the server replies. The DismissDialogCallback handles the response.
                    DeviceApiCallHandler.callDeleteAlertApi(
                        context = requireContext(),
                        request = AcknowledgeAlertsRequest(AlertIdsPayload(AlertIdList(alertIds))),
                        callback = DismissDialogCallback()
                    )

                    adapter?.alerts?.clear()
                    adapter?.notifyDataSetChanged()
                    // Once the list is empty, switch to the no-records view and return the menu,
                    // toolbar and adapter to normal mode.
                    if (adapter?.itemCount!! < 1) {
                        binding.alertRecyclerView.visibility = View.GONE
                        binding.txtNoRecordFound.visibility = View.VISIBLE

                        menuResId = R.menu.edit_menu
                        resetToolbar()
                        requireActivity().invalidateOptionsMenu()
                        adapter?.setEditMode(false)
                    }
                }

            }

            else -> return super.onOptionsItemSelected(item)
        }
        // Handled items return true, so the selection is not passed on.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first makes the inflated menu replace the previous items instead of adding to
        // them.
        menu.clear()
        inflater.inflate(menuResId, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }
}
