/*
 * Shows a form for adding a new limited user or editing an existing one, chosen by the isEdit
 * argument read in onCreate. When adding, onViewCreated shows a loading dialog and fetches the
 * devices, and LimitedUserDevicesCallback fills the device list. When editing, the device list and
 * user data come from the arguments and fill the form at once. The done action validates the
 * fields, gathers the active devices and sends an edit or add request, whose results go to
 * UserEditedCallback or UserAddedCallback. The shared MapDialogs.dialog holds the one loading
 * dialog used across these steps.
 */
package app.history

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import app.databinding.LimitedUserBinding
import app.map.MapDialogs
import app.model.Device
import app.model.LimitedUser
import app.model.LimitedUserDevice
import app.model.LimitedUserDeviceList
import app.retrofit.AddLimitedUserRequest
import app.retrofit.AddUserBody
import app.retrofit.AddUserCall
import app.retrofit.AddUserRequest
import app.retrofit.EditUserBody
import app.retrofit.EditUserCall
import app.retrofit.EditUserRequest
import app.retrofit.EditLimitedUserRequest
import app.retrofit.callAddLimitedUserApi
import app.retrofit.editLimitedUserCoroutine
import app.retrofit.getDevicesCoroutine
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.adapters.DeviceAdapter

class LimitedUserEditFragment : Fragment() {
    /**
     * Set in onCreateView. Because it is lateinit, reading it before then throws.
     */
    lateinit var binding: LimitedUserBinding
    /**
     * Set in onCreateView. onViewCreated uses it to change the shared toolbar's icon, back action
     * and title.
     */
    lateinit var mainActivity: MainNavigationActivity
    /**
     * Stays 0 unless the arguments supply limitedUserId. It is sent as userId in the edit request.
     */
    var limitedUserId: Int = 0
    @JvmField
    var deviceList: ArrayList<Device>? = null
    /**
     * Decides add or edit behaviour across onViewCreated, validation and request building. It is
     * false by default, so missing arguments mean add mode.
     */
    var isEdit: Boolean = false
    /**
     * Starts as an empty LimitedUser but becomes null if the arguments lack limitedUserData.
     * populateFields and the edit request read it with safe calls, so a null object passes null on
     * rather than throwing.
     */
    @JvmField
    var limitedUserData: LimitedUser? = LimitedUser()

    /**
     * Only inflates the binding and takes the host activity. Listeners and data are set in
     * onViewCreated, once the view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LimitedUserBinding.inflate(inflater, container, false)
        // The host must be a MainNavigationActivity, or this cast throws.
        mainActivity = activity as MainNavigationActivity
        return binding.root
    }

    /**
     * Sets up the toolbar, menu, field listeners and clear icons, then branches. Edit mode fills
     * the form from the arguments; add mode shows the loading dialog and starts the device
     * request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back icon pops this fragment off the parent fragment manager instead of finishing
        // the activity.
        mainActivity.toolbar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_icon)
        // The listener replaces any earlier navigation listener on the activity's toolbar, because
        // a Toolbar holds only one.
        mainActivity.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        if (isEdit) {
            // isEdit is already set from the arguments here, because onCreate runs before
            // onViewCreated.
            mainActivity.toolbar.setTitle(getString(R.string.edit_limited_user))
        } else {
            mainActivity.toolbar.setTitle(getString(R.string.add_limited_user))
        }


        // Without this, onCreateOptionsMenu is never called and the done action does not appear.
        setHasOptionsMenu(true)

        // Each of the three watchers clears only its own layout's error. An error on another field
        // stays until that field's text changes.
        binding.userIdInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing clears the error set by validation, so a stale message does not stay
                // after the user starts correcting.
                binding.userIdLayout.error = null // Clear the error message
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.confirmPasscodeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.confirmPasscodeLayout.error = null // Clear the error message
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.passcodeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.passcodeLayout.error = null // Clear the error message
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.firstNameLayout.setEndIconOnClickListener {
            // The end icon empties the field. This assumes the EditText has non-null text.
            binding.firstNameInput.text!!.clear()
        }
        binding.lastNameLayout.setEndIconOnClickListener {
            binding.lastNameInput.text!!.clear()
        }
        binding.emailLayout.setEndIconOnClickListener {
            binding.emailInput.text!!.clear()
        }
        binding.mobileLayout.setEndIconOnClickListener {
            binding.mobileInput.text!!.clear()
        }

        // In edit mode the passcode fields are hidden and the user ID cannot be changed. Its clear
        // icon is only wired when adding.
        if (isEdit) {
            // populateFields reads the deviceList and limitedUserData that onCreate has already
            // set, and it needs binding, which exists by now.
            populateFields()
            // Validation skips the hidden passcode fields because it tests isEdit, not their
            // visibility.
            binding.passcodeLayout.visibility = View.GONE
            binding.confirmPasscodeLayout.visibility = View.GONE
            // Disabling the layout also disables its end icon, so the user ID stays as loaded.
            binding.userIdLayout.isEnabled = false
        } else {
            binding.userIdLayout.setEndIconOnClickListener {
                binding.userIdInput.text!!.clear()
            }
            binding.userIdLayout.isEnabled = true
            val dialogContext = requireContext()
            // MapDialogs.dialog is shared. Any dialog still showing is dismissed before the field
            // is replaced, so it is not left on screen without a reference.
            if (MapDialogs.dialog != null && MapDialogs.dialog!!.isShowing) {
                MapDialogs.dialog?.dismiss()
            }

            // The fragment's context is cast to Activity. A dialog is not shown for an activity
            // that is already finishing.
            if (!(dialogContext as Activity).isFinishing) {
                // The new dialog replaces the shared reference, so later code that dismisses
                // MapDialogs.dialog closes this loading dialog.
                MapDialogs.dialog = Dialog(dialogContext)
                // The transparent window background lets the common_dialog layout set the dialog's
                // look without the default frame.
                MapDialogs.dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                // requestWindowFeature has to come before setContentView, or Android throws.
                MapDialogs.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // The dialog is not cancelable, so the user cannot dismiss it with back or an
                // outside tap.
                MapDialogs.dialog?.setCancelable(false)
                MapDialogs.dialog?.setContentView(R.layout.common_dialog)
                // show runs before the connectivity check, so the offline path also begins with
                // this dialog on screen.
                MapDialogs.dialog?.show()
            }
            // Only the first matching transport below sets this. For example, a Wi-Fi network with
            // no cellular transport logs TRANSPORT_WIFI and sets it true.
            var isConnected = false
            // The callback receives this fragment. Because isEdit is false on this path, its
            // onSuccess closes the loading dialog and fills deviceAccessList.
            val callback = LimitedUserDevicesCallback(this)
            val context = requireContext()
            val connectivityManager: ConnectivityManager =
                context.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
            val networkCapabilities: NetworkCapabilities? =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Counts as online only when the active network reports cellular, Wi-Fi or Ethernet
            // transport. No active network gives null capabilities, so the no-internet dialog
            // shows. So does any other transport.
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    Log.i(
                        "Internet",
                        "NetworkCapabilities.TRANSPORT_CELLULAR"
                    )
                    isConnected = true
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    Log.i(
                        "Internet",
                        "NetworkCapabilities.TRANSPORT_WIFI"
                    )
                    isConnected = true
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    Log.i(
                        "Internet",
                        "NetworkCapabilities.TRANSPORT_ETHERNET"
                    )
                    isConnected = true
                }
            }
            if (!isConnected) {
                // Offline, the callback's onNoInternet replaces the helper dialog with the
                // no-internet error, and no device request is made.
                callback.onNoInternet()
            } else {
                // The device load starts only after the loading dialog is shown and connectivity
                // has been confirmed.
                CoroutineScope(Dispatchers.Main).launch {
                    // getDevicesCoroutine gets the context captured above, and its outcome reaches
                    // the callback's onSuccess, onError or onNoInternet.
                    getDevicesCoroutine(callback, context)
                }
            }
        }
    }

    /**
     * Copies the loaded user into the form and shows the device list. It is called from
     * onViewCreated in edit mode, after binding exists. Null properties, or a null
     * limitedUserData, pass null to setText.
     */
    fun populateFields() {
        binding.firstNameInput.setText(limitedUserData?.firstName)
        binding.lastNameInput.setText(limitedUserData?.lastName)
        binding.emailInput.setText(limitedUserData?.emailAddress)
        binding.mobileInput.setText(limitedUserData?.mobilePhoneNumber)
        binding.userIdInput.setText(limitedUserData?.userName)

        // Throws if edit mode was opened without a "deviceList" argument.
        binding.deviceAccessList.adapter = DeviceAdapter(deviceList!!, true, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // Arguments are read in onCreate, before onViewCreated branches on isEdit. With no
            // arguments the fragment stays in add mode with a null deviceList.
            limitedUserId = requireArguments().getInt("limitedUserId")
            isEdit = requireArguments().getBoolean("isEdit")
            // The casts are unchecked beyond ArrayList and LimitedUser. A missing key yields null,
            // which replaces the default LimitedUser.
            deviceList = requireArguments().getSerializable("deviceList") as ArrayList<Device>?
            limitedUserData =
                requireArguments().getSerializable("limitedUserData") as LimitedUser?
        }
    }

    /**
     * Inflates right_menu, which supplies the done item that onOptionsItemSelected handles.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.right_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }


    /**
     * Handles the done item. It validates the form in a fixed order, then builds and sends either
     * an edit or an add request. Every path through done returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.done -> {

                // The first failing check wins, so only one field shows an error per tap. User ID
                // checks run before passcode checks.
                when {
                    // Checked before the length rule, which would also reject empty text, so an
                    // empty field gets its own message.
                    binding.userIdInput.text.toString().isEmpty() -> {
                        binding.userIdLayout.error = getString(
                            R.string.please_enter_user_id
                        ) // Show the error message
                    }

                    // Rejects up to 4 characters, so a user ID needs at least 5. For example,
                    // "abcd" fails and "abcde" passes.
                    binding.userIdInput.text.toString().length <= 4 -> {
                        binding.userIdLayout.error =
                            getString(
                                R.string.user_id_should_5_characters_more
                            ) // Show the error message
                    }

                    // The passcode checks follow the same order as the user ID: emptiness is
                    // reported before the length rule, which would also reject it.
                    !isEdit && binding.passcodeInput.text.toString().isEmpty() -> {
                        binding.passcodeLayout.error = getString(
                            R.string.enter_password
                        ) // Show the error message
                    }

                    // Passcode rules apply only when adding. A 4-character passcode passes; 3
                    // fails.
                    !isEdit && binding.passcodeInput.text.toString().length < 4 -> {
                        // Reached only when adding and the passcode has 1 to 3 characters, because
                        // the previous branch takes the empty case.
                        binding.passcodeLayout.error =
                            getString(
                                R.string.password_should_be_4_characters_more
                            ) // Show the error message
                    }

                    // Edit mode skips the passcode comparison and always lands here. In add mode
                    // the two passcode fields must match exactly; otherwise the else branch flags
                    // the confirm field.
                    isEdit || binding.passcodeInput.text.toString() == binding.confirmPasscodeInput.text.toString() -> {

                        if (isEdit) {
                            // The loading dialog is set up the same way as in onViewCreated and
                            // replaces whatever the shared reference held.
                            val context = requireContext()
                            if (MapDialogs.dialog != null && MapDialogs.dialog!!.isShowing) {
                                MapDialogs.dialog?.dismiss()
                            }

                            // context is the fragment's Activity. If it is finishing, no new
                            // dialog is made, and the shared reference keeps pointing at the
                            // dismissed one.
                            if (!(context as Activity).isFinishing) {
                                MapDialogs.dialog = Dialog(context)
                                MapDialogs.dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                                MapDialogs.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                MapDialogs.dialog?.setCancelable(false)
                                MapDialogs.dialog?.setContentView(R.layout.common_dialog)
                                MapDialogs.dialog?.show()
                            }
                            // Devices with active flags true, false and true produce a two-entry
                            // list, in the same order.
                            val limitedUserDeviceList = ArrayList<LimitedUserDevice>()
                            // deviceList!! throws if no list was passed in the arguments and none
                            // was loaded.
                            for (device in deviceList!!) {
                                // Only devices marked active are sent, so an empty selection sends
                                // an empty list rather than failing. A device whose active flag is
                                // null throws here.
                                if (device.active!!) {
                                    val limitedUserDevice =
                                        LimitedUserDevice()
                                    limitedUserDevice.deviceId = device.deviceId
                                    limitedUserDevice.setNickname(device.nickName)
                                    limitedUserDeviceList.add(limitedUserDevice)
                                }
                            }

                            val dataBody = LimitedUserDeviceList(limitedUserDeviceList)

                            // Each layer below takes the one before in its constructor: the device
                            // list goes into EditUserRequest, then EditUserBody, EditUserCall and
                            // EditLimitedUserRequest, which editLimitedUserCoroutine receives.
                            val data = EditUserRequest()
                            data.deviceList = dataBody
                            data.emailAddress = binding.emailInput.text.toString()
                            data.firstName = binding.firstNameInput.text.toString()
                            data.lastName = binding.lastNameInput.text.toString()
                            data.mobilePhoneNumber = binding.mobileInput.text.toString()
                            // userName is the text of the disabled user ID field, while userId is
                            // the numeric id from the arguments.
                            data.userName = binding.userIdInput.text.toString()
                            data.userId = limitedUserId
                            // The passcode fields are hidden in edit mode, so the stored passcode
                            // from the arguments is sent back.
                            data.password = limitedUserData?.password

                            val editUserBody = EditUserBody(data)

                            val apiCall = EditUserCall(editUserBody)

                            val user = EditLimitedUserRequest(apiCall)

                            // The same transport check as in onViewCreated chooses between the
                            // offline callback and sending the request. The dialog shown above is
                            // already up in both cases.
                            var isConnected = false
                            val callback = UserEditedCallback(this)
                            val context2 = requireContext()
                            val connectivityManager: ConnectivityManager =
                                context2.getSystemService(
                                    Context.CONNECTIVITY_SERVICE
                                ) as ConnectivityManager
                            val networkCapabilities: NetworkCapabilities? =
                                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                            // Same connectivity rule as when loading devices: only cellular, Wi-Fi
                            // or Ethernet count as online.
                            if (networkCapabilities != null) {
                                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                    Log.i(
                                        "Internet",
                                        "NetworkCapabilities.TRANSPORT_CELLULAR"
                                    )
                                    isConnected = true
                                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                    Log.i(
                                        "Internet",
                                        "NetworkCapabilities.TRANSPORT_WIFI"
                                    )
                                    isConnected = true
                                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                    Log.i(
                                        "Internet",
                                        "NetworkCapabilities.TRANSPORT_ETHERNET"
                                    )
                                    isConnected = true
                                }
                            }
                            if (!isConnected) {
                                // Offline, UserEditedCallback's onNoInternet is called directly.
                                // The request object has been built but is not sent.
                                callback.onNoInternet()
                            } else {
                                // The edit call is launched without waiting, so the method returns
                                // true while the request is still running.
                                CoroutineScope(Dispatchers.Main).launch {
                                    editLimitedUserCoroutine(callback, context2, user)
                                }
                            }

                            // Returning here keeps the add path below from also running for an
                            // edited user.
                            return true
                        }

                        // The add path is reached only when not editing and both passcodes match.
                        val context = requireContext()
                        if (MapDialogs.dialog != null && MapDialogs.dialog!!.isShowing) {
                            MapDialogs.dialog?.dismiss()
                        }

                        if (!(context as Activity).isFinishing) {
                            MapDialogs.dialog = Dialog(context)
                            MapDialogs.dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                            MapDialogs.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            MapDialogs.dialog?.setCancelable(false)
                            MapDialogs.dialog?.setContentView(R.layout.common_dialog)
                            MapDialogs.dialog?.show()
                        }
                        val limitedUserDeviceList = ArrayList<LimitedUserDevice>()
                        for (device in deviceList!!) {
                            // Same rule as the edit path: only active devices go out, and a null
                            // active flag throws.
                            if (device.active!!) {
                                val limitedUserDevice =
                                    LimitedUserDevice()
                                limitedUserDevice.deviceId = device.deviceId
                                limitedUserDevice.setNickname(device.nickName)
                                limitedUserDeviceList.add(limitedUserDevice)
                            }
                        }

                        val dataBody = LimitedUserDeviceList(limitedUserDeviceList)

                        // Holds the same fields as the edit request except userId, which is not
                        // set for a new user.
                        val data = AddUserRequest()
                        data.deviceList = dataBody
                        data.emailAddress = binding.emailInput.text.toString()
                        data.firstName = binding.firstNameInput.text.toString()
                        data.lastName = binding.lastNameInput.text.toString()
                        data.mobilePhoneNumber = binding.mobileInput.text.toString()
                        // userName is the typed user ID, which the checks above require to have at
                        // least 5 characters.
                        data.userName = binding.userIdInput.text.toString()
                        // When adding, the passcode typed in this form is sent, not one from the
                        // arguments.
                        data.password = binding.passcodeInput.text.toString()

                        // This local name shadows the limitedUserData property inside this block,
                        // so the property itself is not changed.
                        val limitedUserData = AddUserBody(data)

                        val apiCall = AddUserCall(limitedUserData)

                        // The request is built before the connectivity check, but it is only sent
                        // when online.
                        val user = AddLimitedUserRequest(apiCall)

                        var isConnected = false
                        val callback = UserAddedCallback(this)
                        val context2 = requireContext()
                        val connectivityManager: ConnectivityManager =
                            context2.getSystemService(
                                Context.CONNECTIVITY_SERVICE
                            ) as ConnectivityManager
                        val networkCapabilities: NetworkCapabilities? =
                            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                        // Same connectivity rule as the edit path.
                        if (networkCapabilities != null) {
                            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                Log.i(
                                    "Internet",
                                    "NetworkCapabilities.TRANSPORT_CELLULAR"
                                )
                                isConnected = true
                            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                Log.i(
                                    "Internet",
                                    "NetworkCapabilities.TRANSPORT_WIFI"
                                )
                                isConnected = true
                            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                Log.i(
                                    "Internet",
                                    "NetworkCapabilities.TRANSPORT_ETHERNET"
                                )
                                isConnected = true
                            }
                        }
                        // Offline, UserAddedCallback's onNoInternet runs directly, and the built
                        // request is never sent.
                        if (!isConnected) {
                            callback.onNoInternet()
                        } else {
                            // As with editing, the call runs in a new main-dispatcher scope, and
                            // the method returns true at once.
                            CoroutineScope(Dispatchers.Main).launch {
                                callAddLimitedUserApi(callback, context2, user)
                            }
                        }
                        // Because this branch and the edit branch both return early, the trailing
                        // true after the when is reached only after a validation error.
                        return true
                    }

                    else -> {
                        // Reached only in add mode when the two passcodes differ. For example,
                        // 1234 and 1243 show this error.
                        binding.confirmPasscodeLayout.error =
                            getString(
                                R.string.password_not_match
                            ) // Show the error message
                    }
                }
                // A validation error still consumes the menu tap, so it is not passed on.
                true
            }

            else -> {
                // Items other than done go to the default Fragment handling, which returns false.
                super.onOptionsItemSelected(item)
            }
        }
    }

}
