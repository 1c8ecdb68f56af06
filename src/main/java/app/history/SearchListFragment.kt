/*
 * Shows the device list screen. It builds its view binding by hand, sets up the toolbar and search
 * box handlers, shows a blocking progress dialog, and observes the shared pins LiveData through a
 * device-list FragmentDataObserver. While the fragment is resumed, a main-thread Handler asks the
 * activity to reload every minute; pausing stops this and closes the shared dialog. mainActivity
 * and mainHandler are set in onCreateView and onViewCreated, so those must run before back
 * presses, onResume or a refresh.
 */
package app.history

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ListFragmentBinding
import app.map.MapDialogs
import app.model.Alert
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity

class SearchListFragment : Fragment() {

    lateinit var mainHandler: Handler

    /**
     * Reloads through the activity and then reposts itself, so one post keeps a reload every
     * REFRESH_INTERVAL_MS until removeCallbacks in onPause.
     */
    private val refreshTask = object : Runnable {
        override fun run() {
            mainActivity.loadData()
            mainHandler.postDelayed(this, REFRESH_INTERVAL_MS)
        }
    }

    private val REFRESH_INTERVAL_MS = 60_000L

    lateinit var listFragmentBinding: ListFragmentBinding
    /** The search box's watcher for the current list, replaced with the list. */
    var searchWatcher: SearchTextWatcher? = null
    var items = ArrayList<Alert>()

    lateinit var mainActivity: MainNavigationActivity

    override fun onResume() {
        super.onResume()
        // Starts the cycle one interval after resuming, not at once. mainHandler is set in
        // onViewCreated, which runs before this.
        mainHandler.postDelayed(refreshTask, REFRESH_INTERVAL_MS)
    }

    override fun onPause() {
        super.onPause()
        MapDialogs.dialog?.let {
            if (it.isShowing()) {
                it.dismiss()
            }
        }
        // Removing this same Runnable instance stops the cycle, so a later resume does not start a
        // second one alongside it.
        mainHandler.removeCallbacks(refreshTask)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.list_fragment, container, false)
        val deviceRecyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.device_recyclerView)
        val searchInputEditText = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.edtSearchInput)
        val searchInputLayout = ViewBindings.findChildViewById<TextInputLayout>(rootView, R.id.edtSearchLayout)

        // All three views are required. If any is missing, the error names the first missing one
        // in the order checked: recycler view, then edit text, then layout.
        if (deviceRecyclerView != null && searchInputEditText != null && searchInputLayout != null) {
            listFragmentBinding = ListFragmentBinding(
                rootView as FrameLayout,
                deviceRecyclerView,
                searchInputEditText,
                searchInputLayout
            )
            mainActivity = (activity as MainNavigationActivity)
            return listFragmentBinding.root
        } else {
            val missingId = when {
                deviceRecyclerView == null -> R.id.device_recyclerView
                searchInputEditText == null -> R.id.edtSearchInput
                else -> R.id.edtSearchLayout
            }
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity.toolbar.title = getString(R.string.device_list)
        mainActivity.toolbar.navigationIcon = null
        mainActivity.toolbar.setNavigationOnClickListener (null)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)

        mainHandler = Handler(Looper.getMainLooper())

        listFragmentBinding.edtSearchLayout.setEndIconOnClickListener(ClearOrBackClickListener(this, 2))

        val searchEdit: TextInputEditText = listFragmentBinding.edtSearchInput
        searchEdit.setOnEditorActionListener(SearchEditorActionListener(this))

        showLoadingDialog(requireContext())

        MainNavigationActivity.pinsLiveData
            .observe(viewLifecycleOwner, FragmentDataObserver(this, FragmentDataObserver.KIND_DEVICE_LIST))
    }

    // Replaces any visible dialog with a non-cancelable progress dialog
    private fun showLoadingDialog(context: Context) {
        if (MapDialogs.dialog != null && MapDialogs.dialog!!.isShowing()) {
            MapDialogs.dialog?.dismiss()
        }
        // If the activity is finishing, no new dialog is created, but any old one has already been
        // dismissed. The context must be an Activity for this cast.
        if (!(context as Activity).isFinishing) {
            // The new dialog goes into the shared MapDialogs.dialog slot, where other code can
            // dismiss it.
            MapDialogs.dialog = Dialog(context)
            MapDialogs.dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            MapDialogs.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            MapDialogs.dialog?.setCancelable(false)
            MapDialogs.dialog?.setContentView(R.layout.common_dialog)
            MapDialogs.dialog?.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (getActivity() as ComponentActivity?)?.getOnBackPressedDispatcher()?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back presses go to the activity's double-back exit only while this
                    // fragment's lifecycle is active, because the callback is registered with the
                    // fragment as its owner.
                    mainActivity.exitOnDoubleBack()
                }
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.refresh) return super.onOptionsItemSelected(item)
        // Reloads at once without waiting for the timer, then covers the screen with the progress
        // dialog again.
        mainActivity.loadData()
        showLoadingDialog(this.requireContext())
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items already in the menu, so only the refresh menu shows.
        menu.clear()
        inflater.inflate(R.menu.refresh_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

}
