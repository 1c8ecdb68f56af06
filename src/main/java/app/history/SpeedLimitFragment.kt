package app.history

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.cropper.ResultDispatcher
import app.databinding.SummaryBinding
import app.map.MapDialogs
import app.retrofit.saveSpeedLimitCall
import app.retrofit.callSpeedLimitApi
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import com.sylerix.pocketfinder.activity.SelectContactActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * Screen for speed-limit alert settings: it loads the current settings when first shown, lets the
 * user pick a speed and an email or SMS contact, and sends them to the server from the toolbar's
 * done item.
 */
class SpeedLimitFragment : Fragment(), View.OnClickListener {

    lateinit var binding: SummaryBinding
    /**
     * Cached across view re-creation, so the layout is inflated and the settings are fetched only
     * on the first onCreateView call; later calls return the same view.
     */
    var rootView: View? = null
    lateinit var mainActivity: MainNavigationActivity
    /**
     * isEmail and isFromDevice are set by the contact-option dialogs just before openContactPicker
     * runs, which copies them into the picker intent as extras.
     */
    @JvmField
    var isEmail = false
    private var isFromDevice = false
    /**
     * Registered as a field initializer so it exists before the fragment is created, as
     * registerForActivityResult requires; a denied permission does nothing.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            openContactPicker()
        }
    }
    /**
     * Every picker result, whatever the isEmail and isFromDevice flags were, goes to the same
     * ResultDispatcher with code 9.
     */
    val contactPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { ResultDispatcher(this, 9).onActivityResult(it) }

    /**
     * Only the device-contacts option comes through here: if READ_CONTACTS is already granted the
     * picker opens at once, otherwise it opens from permissionLauncher's callback after a grant.
     */
    private fun requestContactsPermission() {
        if (requireActivity().checkSelfPermission(android.Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(android.Manifest.permission.READ_CONTACTS)
        } else {
            openContactPicker()
        }
    }

    /**
     * Reads the two flags at launch time, so callers must set both before calling.
     */
    private fun openContactPicker() {
        val intent = Intent(requireContext(), SelectContactActivity::class.java)
        intent.putExtra("isFromDevice", isFromDevice)
        intent.putExtra("isEmail", isEmail)
        contactPickerLauncher.launch(intent)
    }

    // True when the active network runs over cellular, Wi-Fi or ethernet
    private fun isInternetAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        // No active network gives null capabilities and so false; a network with only some other
        // transport also gives false.
        if (networkCapabilities != null) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                return true
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                return true
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                return true
            }
        }
        return false
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            binding = SummaryBinding.inflate(inflater, container, false)
            // Throws ClassCastException if the fragment is hosted by any other activity.
            mainActivity = activity as MainNavigationActivity
            rootView = binding.root

            // The loading dialog is shown before the connectivity check, so both branches end in
            // the same callback object, onNoInternet standing in for the request.
            MapDialogs.showLoading(requireContext())
            val context = requireContext()
            val callback = SpeedLimitDataCallback(this@SpeedLimitFragment)
            if (isInternetAvailable(context)) {
                // Cancelled with the fragment, so no answer reaches it once it is gone.
                lifecycleScope.launch {
                    callSpeedLimitApi(
                        context,
                        callback
                    )
                }
            } else {
                callback.onNoInternet()
            }
        }

        // Non-null here because the guard above assigns it on the first call.
        return rootView!!
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.right_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar belongs to the activity, so its icon, back handler and title are replaced
        // each time this view is created.
        mainActivity.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_icon)
        mainActivity.toolbar.setNavigationOnClickListener(
            ClickDispatcher(this, 8)
        )
        mainActivity.toolbar.title = getString(R.string.speed_limit)
        // Without this, onCreateOptionsMenu is not called and the done item never appears.
        setHasOptionsMenu(true)
        binding.labelOne.setOnClickListener(this)
        binding.labelFour.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.labelTwo.setOnClickListener(this)
        binding.valueText.setOnClickListener(this)
        binding.labelThree.setOnClickListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.done) {
            // With speed_unit 0 the label's " mph" suffix is stripped and the number sent as is;
            // otherwise " kph" is stripped and the value converted to mph by dividing by 1.6 and
            // truncating, e.g. "100 kph" gives 62. If the kph text is not an integer, the null
            // result becomes the string "null".
            val speedType =
                if (requireContext().getSharedPreferences(
                        "pocketFinder",
                        Context.MODE_PRIVATE
                    ).getInt("speed_unit", 0) == 0
                ) {
                    binding.labelFour.text.toString().replace(" mph", "")

                } else {
                    binding.labelFour.text.toString().replace(
                        " kph",
                        ""
                    ).toIntOrNull()?.let {
                        (it / 1.6).toInt()
                    }.toString()
                }

            // Email and SMS are sent as empty strings when their labels show the "none" text,
            // compared case-insensitively.
            val hashMap = HashMap<String, String>().apply {
                put("speed", speedType)
                put(
                    "email",
                    if (binding.labelTwo.text.toString()
                            .lowercase() != getString(R.string.none).lowercase()
                    ) binding.labelTwo.text.toString() else ""
                )
                put(
                    "sms",
                    if (binding.labelThree.text.toString()
                            .lowercase() != getString(R.string.none).lowercase()
                    ) binding.labelThree.text.toString() else ""
                )
                put("voip", "")
            }

            MapDialogs.showLoading(requireContext())
            val context = requireContext()
            val callback = SpeedLimitSavedCallback(this@SpeedLimitFragment)
            if (isInternetAvailable(context)) {
                // This scope is not tied to the fragment's lifecycle, unlike the load in
                // onCreateView, so the save keeps running after the fragment is destroyed.
                CoroutineScope(Dispatchers.Main).launch {
                    saveSpeedLimitCall(
                        callback,
                        context, hashMap
                    )
                }
            } else {
                callback.onNoInternet()
            }
            // Returning true marks the done item as handled; other items fall through to the
            // default handling.
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onClick(view: View?) {
        // The label and its value view open the same dialog, so a tap on either one works.
        if (view?.id == (R.id.lab_speed_limit) || view?.id == (R.id.txt_speed_limit)) {
            val speedTypeArray =
                if (requireContext().getSharedPreferences(
                        "pocketFinder",
                        Context.MODE_PRIVATE
                    ).getInt(
                        "speed_unit",
                        0
                    ) == 0
                ) {
                    // The unit preference read here is the same one the done handler uses to pick
                    // the suffix to strip, so the list and the save agree.
                    resources.getStringArray(R.array.MPH_Speed_Limit)
                } else {
                    resources.getStringArray(R.array.KPH_Speed_Limit)
                }

            MapDialogs.setArrayChoiceClickListener(
                this@SpeedLimitFragment.requireContext(),
                speedTypeArray,
                {
                    // The choice is stored lowercased, so the lowercase " mph" or " kph" suffix
                    // that the done handler strips matches whatever case the array entries use.
                    binding.labelFour.text = it?.lowercase()
                }
            )

        } else if (view?.id == (R.id.lab_email) || view?.id == (R.id.txtEmail)) {
            // Option 0 opens the picker with isFromDevice false and no permission check, option 1
            // sets isFromDevice true and goes through the READ_CONTACTS request, and option 2
            // clears the field to "none", which the done handler sends as an empty email.
            MapDialogs.showContactOptions(requireContext(), callback = {
                when (it) {
                    0 -> {
                        isEmail = true
                        isFromDevice = false
                        openContactPicker()
                    }

                    1 -> {
                        isEmail = true
                        isFromDevice = true
                        requestContactsPermission()
                    }

                    2 -> binding.labelTwo.text =
                        getString(R.string.none)
                }
            })

        } else if (view?.id == (R.id.lab_sms) || view?.id == (R.id.txt_sms)
        ) {
            // Same three options as the email branch but with isEmail false, and option 2 clears
            // the SMS field instead.
            MapDialogs.showContactOptions(requireContext(), callback = {
                when (it) {
                    0 -> {
                        isEmail = false
                        isFromDevice = false
                        openContactPicker()
                    }

                    1 -> {
                        isEmail = false
                        isFromDevice = true
                        requestContactsPermission()
                    }

                    2 -> binding.labelThree.text =
                        getString(R.string.none)
                }
            })
        }
    }
}
