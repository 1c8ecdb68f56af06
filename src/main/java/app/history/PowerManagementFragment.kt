/*
 * Lets the user edit a battery alert: a power limit picked from a fixed list, plus an email and an
 * SMS recipient, each taken from a contact or cleared to None. The view is built and the current
 * rule loaded only on the first onCreateView. After that, the toolbar done item gathers the three
 * fields into a request map and sends it to the save API. Contact picking runs through shared
 * state: the email or SMS handler sets isEmail and isFromDevice, may ask for READ_CONTACTS, then
 * launches the picker. The picker's result callback reads isEmail to decide which field to fill.
 */
package app.history

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.databinding.PowerLimitBinding
import app.map.MapDialogs
import app.retrofit.batteryAlertCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.retrofit.DeviceApiCallHandler
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import com.sylerix.pocketfinder.activity.SelectContactActivity
import java.util.Locale

class PowerManagementFragment : Fragment(), View.OnClickListener {
    lateinit var mainActivity: MainNavigationActivity
    /**
     * Cached root view, null until the first onCreateView.
     */
    private var rootView: View? = null
    /**
     * Which field and which contact source the next picker launch is for; onClick sets both before
     * each launch, and they are read again when the result arrives.
     */
    private var isEmail = false
    private var isFromDevice = false

    lateinit var binding: PowerLimitBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only the first call inflates, shows the loading dialog and starts the load; later calls
        // return the cached view and keep the existing binding.
        if (rootView == null) {
            binding = PowerLimitBinding.inflate(inflater, container, false)
            // The host must be MainNavigationActivity or this cast throws; onViewCreated uses this
            // field for the toolbar.
            mainActivity = activity as MainNavigationActivity
            rootView = binding.root
            MapDialogs.showLoading(requireContext())
            // checks the connection and loads the alert settings on the main dispatcher
            val context = requireContext()
            // Cancelled with the fragment, so no answer reaches it once it is gone.
            lifecycleScope.launch { batteryAlertCoroutine(BatteryRuleLoadCallback(this@PowerManagementFragment), context) }
        }
        // Non-null here because the first call always assigns it above.
        return rootView!!
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The done item comes from right_menu, which is inflated because onViewCreated calls
            // setHasOptionsMenu(true).
            R.id.done -> {
                val request = HashMap<String, String>().apply {
                    // The shown limit may carry a percent sign, so a choice such as 20% is sent as
                    // 20.
                    put("battery", binding.txtPowerLimit.text.toString().replace("%", "").trim())
                    // The None placeholder is sent as an empty string, meaning no recipient; voip
                    // is always sent empty.
                    put("email", if (binding.txtEmail.text.toString() == "None") "" else binding.txtEmail.text.toString())
                    put("sms", if (binding.txtSms.text.toString() == "None") "" else binding.txtSms.text.toString())
                    put("voip", "")
                }
                MapDialogs.showLoading(requireContext())
                // The outcome of the save is handled by BatteryRuleCallback, not here.
                DeviceApiCallHandler.callSaveBatteryAlertApi(requireContext(), request, BatteryRuleCallback(this))
            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_icon)
        mainActivity.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        mainActivity.toolbar.title = getString(R.string.power_management)
        setHasOptionsMenu(true)
        // The label and the value of each row are wired to the same handler, since onClick matches
        // either id.
        binding.labelPowerLimit.setOnClickListener(this)
        binding.txtPowerLimit.setOnClickListener(this)
        binding.labelEmail.setOnClickListener(this)
        binding.txtEmail.setOnClickListener(this)
        binding.labelSms.setOnClickListener(this)
        binding.txtSms.setOnClickListener(this)
        binding.btnFab.setOnClickListener(this)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.right_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    // opens the contact selection screen
    private fun openContactPicker() {
        // The extras tell the picker which kind of contact to offer; the result callback reads
        // isEmail through a lambda at result time, so it fills the field chosen here.
        val intent = Intent(requireContext(), SelectContactActivity::class.java).apply {
            putExtra("isFromDevice", isFromDevice)
            putExtra("isEmail", isEmail)
        }
        contactPickerLauncher.launch(intent)
    }

    /**
     * Created as a property initializer, so it is registered before the fragment is created, as
     * the Activity Result API requires; a denied permission does nothing.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) openContactPicker()
    }

    /**
     * The picked contact's email or mobile phone goes into the field the picker was opened for.
     */
    private val contactPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ContactResultCallback({ isEmail }, { binding.txtEmail }, { binding.txtSms })
    )

    // asks for READ_CONTACTS first, then opens the picker
    private fun requestContactsAndPick() {
        // Checked on every call, because the user can revoke the permission between picks.
        val alreadyGranted = requireActivity().checkSelfPermission(
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
        if (!alreadyGranted) {
            permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        } else {
            openContactPicker()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.txt_power_limit, R.id.lab_power_limit -> {
                // The chosen entry is lowercased with Locale.ROOT, so the case mapping does not
                // depend on the device language before the text is shown and later sent.
                MapDialogs.setArrayChoiceClickListener(requireContext(), resources.getStringArray(R.array.power_cut_Limit)) {
                    binding.txtPowerLimit.text = it?.lowercase(Locale.ROOT)
                }
            }

            R.id.txtEmail, R.id.lab_email -> {
                MapDialogs.showContactOptions(
                    requireContext(),
                    callback = { which ->
                        when (which) {
                            // Option 0 opens the picker without device contacts, so no permission
                            // is needed; option 1 uses device contacts and goes through the
                            // READ_CONTACTS check; option 2 clears the field to None.
                            0 -> {
                                isEmail = true
                                isFromDevice = false
                                openContactPicker()
                            }

                            1 -> {
                                isEmail = true
                                isFromDevice = true
                                requestContactsAndPick()
                            }

                            2 -> {
                                binding.txtEmail.text = getString(R.string.none)
                            }
                        }
                    }
                )
            }

            R.id.txt_sms, R.id.lab_sms -> {
                MapDialogs.showContactOptions(
                    requireContext(),
                    callback = { which ->
                        when (which) {
                            // Same three options as the email row, but with isEmail false, so the
                            // picked contact lands in the SMS field.
                            0 -> {
                                isEmail = false
                                isFromDevice = false
                                openContactPicker()
                            }

                            1 -> {
                                isEmail = false
                                isFromDevice = true
                                requestContactsAndPick()
                            }

                            2 -> {
                                binding.txtSms.text = getString(R.string.none)
                            }
                        }
                    }
                )
            }

            R.id.btnFab -> {
                // The button only shows an information dialog with a single OK button.
                MapDialogs.showAlert(
                    requireContext(),
                    title = getString(R.string.vehicle_track_mode),
                    message = getString(R.string.vehicle_track_mode_message),
                    negText = getString(R.string.ok)
                )
            }
        }
    }


}
