/*
 * Lists the zone rule groups for one device, loaded through getZoneListCoroutine with a
 * ResultCallback that installs a fresh ZoneListAdapter. The view is inflated once and kept, so the
 * list is fetched only on first creation. Later changes arrive as fragment results: "add_zone"
 * reloads the whole list and "from_edit" replaces one row in place. The toolbar menu switches
 * between edit_menu and close_menu, toggling the adapter's edit mode, and the add button opens
 * ZoneAddEditFragment with a new group.
 */
package app.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener

import app.databinding.ZoneListBinding
import app.map.MapDialogs
import app.model.ZoneRuleGroup
import app.model.ZoneRuleGroupList
import app.retrofit.getZoneListCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.retrofit.ResultCallback
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import ui.adapters.ZoneListAdapter

class ZoneListFragment : Fragment(), View.OnClickListener {
    lateinit var mainActivity: MainNavigationActivity
    lateinit var binding: ZoneListBinding
    var adapter: ZoneListAdapter? = null
    var zones = ArrayList<ZoneRuleGroup>()
    var menuRes = R.menu.edit_menu
    private var rootView: View? = null

    /**
     * Read from the "deviceId" argument in onCreate. Bundle.getInt yields 0 when the key is
     * missing, and with no arguments this default of 0 stays.
     */
    var deviceId: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.arguments?.let {
            deviceId = it.getInt("deviceId")
        }
        // Only a result whose zoneAdded flag is true triggers a full reload; false or missing
        // leaves the list unchanged.
        setFragmentResultListener("add_zone") { requestKey, bundle ->
            if (requestKey == "add_zone" && bundle.getBoolean("zoneAdded")) {
                loadZones()
            }
        }

        setFragmentResultListener("from_edit") { requestKey, bundle ->
            if (requestKey == "from_edit") {
                // The edited group replaces the adapter's entry at the returned position, and rows
                // are rebound from that position on. If no adapter exists yet, the result is
                // dropped.
                val index = bundle.getInt("position")
                val zoneRuleGroup = bundle.getSerializable("data") as ZoneRuleGroup
                if (adapter != null) {
                    adapter!!.zones[index] = zoneRuleGroup
                    adapter!!.notifyItemChanged(index)
                    adapter!!.notifyItemRangeChanged(index, adapter!!.itemCount)
                }
            }
        }
    }
    fun loadZones(){
        // The loading dialog is shown first, and each callback branch dismisses it before it
        // updates views or shows an error.
        MapDialogs.helper.showLoading(requireContext())
        val context = requireContext()
        val callback = object :
            ResultCallback<ZoneRuleGroupList> {

            override fun onSuccess(result: ZoneRuleGroupList) {
                MapDialogs.helper.dismissDialog()
                var list=result.getZoneRuleGroups()
                // A null list hides the recycler view. A non-null list, even an empty one,
                // replaces zones and installs a new adapter, so the previous adapter is discarded.
                if (list != null){
                    binding.recyclerView.visibility = View.VISIBLE
                    zones = list
                    adapter = ZoneListAdapter(
                        zones,
                        ZoneListListener(this@ZoneListFragment)
                    )
                    binding.recyclerView.adapter = adapter
                }else{
                    binding.recyclerView.visibility = View.GONE
                }
            }

            override fun onNoInternet() {
                MapDialogs.helper.dismissDialog()
                MapDialogs.helper.showNoInternetError(requireContext())
            }

            override fun onError(message: String) {
                MapDialogs.helper.dismissDialog()
                MapDialogs.showAlert(requireContext(), null,message, getString(R.string.ok))
            }
        }
        CoroutineScope(Dispatchers.Main).launch { getZoneListCoroutine(callback, context) }
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.btnFab->{
                val zoneRuleGroup = ZoneRuleGroup()
                mainActivity.replaceFragment(
                    ZoneAddEditFragment.newInstance(
                        zoneRuleGroup,
                        false,
                        deviceId!!,
                        false
                    ), this@ZoneListFragment
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Later calls, such as a return from the back stack, get the cached view back. This skips
        // rebinding and loadZones, which keeps rows already patched by fragment results.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_zone_list, container, false)
            binding = ZoneListBinding.bind(rootView!!)
            mainActivity = activity as MainNavigationActivity
            loadZones()
            return binding.root
        }
        return rootView!!
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(menuRes, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs for every view creation, including reuse of the cached view, so the shared toolbar
        // gets this screen's title and back action again each time.
        super.onViewCreated(view, savedInstanceState)
        mainActivity.toolbar.title = getString(R.string.zones)
        mainActivity.toolbar.navigationIcon = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_back_icon
        )
        mainActivity.toolbar.setNavigationOnClickListener{
            mainActivity.onBackPressedDispatcher.onBackPressed()
        }
        setHasOptionsMenu(true)

        binding.fab.setOnClickListener(this)

    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.edit -> {
                // Edit mode starts only when there is at least one zone; with an empty list the
                // edit item changes nothing but still returns true.
                if (zones.size > 0) {
                    // invalidateOptionsMenu makes onCreateOptionsMenu run again, which inflates
                    // whichever menu menuRes now names.
                    menuRes = R.menu.close_menu
                    requireActivity().invalidateOptionsMenu()
                    if (adapter != null) adapter!!.setEditMode(true)
                }
            }
            R.id.close -> {
                menuRes = R.menu.edit_menu
                requireActivity().invalidateOptionsMenu()
                if (adapter != null) adapter!!.setEditMode(false)
            }
            else -> return super.onOptionsItemSelected(menuItem)
        }
        return true
    }
}
