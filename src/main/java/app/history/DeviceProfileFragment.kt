/*
 * Shows one tracked device's profile and lets the user rename it and replace its icon. A toolbar
 * menu switches between a view mode and an edit mode, and the done item saves the name, uploads
 * the icon or just returns to view mode. A new picture comes from the gallery or the camera, then
 * goes through a forced square crop whose result is handed to ResultDispatcher. The rename and the
 * upload run in coroutines on the main dispatcher, and their callbacks dismiss the loading dialog.
 * isEditMode, iconChanged and menuResId are the state these steps read and reset, and they must be
 * changed together before the menu is rebuilt.
 */
package app.history

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.cropper.ResultDispatcher
import app.databinding.DeviceSettingsBindingBase
import app.map.MapDialogs as AppDialog
import app.model.DeviceTrackingGroup
import app.retrofit.ResultCallback
import app.retrofit.UploadIconCoroutine
import app.retrofit.callUpdateDeviceNickName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import java.io.File
import java.util.Date

/**
 * Must be hosted by MainNavigationActivity, because onCreateView casts the activity and the
 * toolbar and loadData calls go through it.
 */
class DeviceProfileFragment : Fragment(), View.OnClickListener {
    lateinit var binding: DeviceSettingsBindingBase
    lateinit var mainActivity: MainNavigationActivity
    /**
     * Menu resource inflated in onCreateOptionsMenu: edit_menu in view mode and right_menu in edit
     * mode. It is changed before each invalidateOptionsMenu call so the rebuilt menu matches the
     * mode.
     */
    private var menuResId: Int = R.menu.edit_menu
    @JvmField
    var deviceTracking: DeviceTrackingGroup? = null
    @JvmField
    var iconChanged = false
    var isEditMode = false
    /**
     * Temporary file the camera writes into. It is created before each camera launch, and the
     * camera result turns it back into a Uri, so it must be set before cameraLauncher returns.
     */
    private lateinit var captureFile: File
    /**
     * Sent as the multipart "file" part by uploadIcon, so it must be initialized before any upload
     * runs with iconChanged set.
     */
    lateinit var croppedFile: File
    private var fileName: String = ""


    /**
     * Launchers are created as property initializers because registration must happen before the
     * fragment is started. A refused permission leaves the picture unchanged.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) getGalleryImage()
        }

    // The cropped picture is copied to a file, shown as the icon and uploaded on save.
    private val cropLauncher = registerForActivityResult(CropImageContract()) { ResultDispatcher(this, 7).onActivityResult(it) }

    /**
     * An ACTION_GET_CONTENT result passes its content Uri straight to cropping. A cancel or a
     * result without a Uri changes nothing.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { data ->
            if (data?.resultCode == Activity.RESULT_OK) startCrop(data.data?.data ?: return@registerForActivityResult)
        }

    /**
     * The camera writes into captureFile through EXTRA_OUTPUT and returns no Uri. The Uri is
     * therefore rebuilt from captureFile with the same FileProvider authority used at launch.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                startCrop(
                    FileProvider.getUriForFile(
                        requireContext(),
                        "com.sylerix.pocketfinder",
                        captureFile
                    )
                )
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeviceSettingsBindingBase.inflate(inflater, container, false)
        mainActivity = activity as MainNavigationActivity
        return binding.root
    }

    /**
     * Square crop: a fixed 1:1 ratio, guidelines shown only on touch and zoom capped at 4. The
     * menu icon is tinted from the theme color, and the cropped result arrives in cropLauncher.
     */
    private fun startCrop(imageUri: Uri) {
        cropLauncher.launch(CropImageContractOptions(imageUri, CropImageOptions().apply {
            aspectRatioX = 1
            aspectRatioY = 1
            fixAspectRatio = true
            autoZoomEnabled = true
            showCropOverlay = true
            showProgressBar = false
            maxZoom = 4
            fixAspectRatio = true
            guidelines = CropImageView.Guidelines.ON_TOUCH
            activityMenuIconColor = ContextCompat.getColor(requireContext(), R.color.colorOnSecondaryContainer)
            cropMenuCropButtonIcon = R.drawable.ic_right_icon
        }))
    }

    /**
     * Asks for any image type. If no app can handle ACTION_GET_CONTENT, nothing is launched and
     * the user gets no message.
     */
    private fun getGalleryImage() {
        val pickPhoto = Intent().apply {
            type = "image/*"
            action = Intent.ACTION_GET_CONTENT
        }
        if (pickPhoto.resolveActivity(mainActivity.packageManager) != null)
            galleryLauncher.launch(pickPhoto)
    }

    fun checkPermissionAndNavigate() {
        // The permission is requested only when currently denied, and only below Android 13, where
        // the picker needs no permission. The grant callback then opens the gallery, and a refusal
        // does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            getGalleryImage()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(menuResId, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Enters edit mode: it hides the distance and zone texts, shows the name field and
            // photo button, rebinds the device, hides the keyboard and swaps to right_menu.
            R.id.edit -> {
                binding.distanceText.visibility = View.GONE
                binding.zoneText.visibility = View.GONE
                binding.dateLayout.visibility = View.VISIBLE
                binding.fabAction.visibility = View.VISIBLE
                binding.setDeviceModel(deviceTracking)
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
                isEditMode = true
                iconChanged = false
                menuResId = R.menu.right_menu
                requireActivity().invalidateOptionsMenu()
                true
            }

            // The save steps run in this order. An empty name shows an error and stays in edit
            // mode. A changed name is sent first, and ProfileSaveCallback gets the new name.
            // Otherwise a changed icon is uploaded. If nothing changed, view mode is shown. For
            // example, an unchanged name with iconChanged true leads to uploadIcon. A null
            // nickname compares as the text "null".
            R.id.done -> {
                val enteredText = binding.dateInput.text.toString()
                if (enteredText.isEmpty()) {
                    binding.dateLayout.error = getString(R.string.enter_device_name)
                } else if (deviceTracking?.device?.nickName.toString() != enteredText) {
                    AppDialog.showLoading(requireContext())
                    val context = requireContext()
                    // The context is taken before launching, so the coroutine does not call
                    // requireContext itself. The rename runs in a fresh scope on the main
                    // dispatcher, not the fragment's lifecycle scope.
                    CoroutineScope(Dispatchers.Main).launch { callUpdateDeviceNickName(context, enteredText, ProfileSaveCallback(this@DeviceProfileFragment, enteredText)) }
                } else if (iconChanged)
                    uploadIcon()
                else
                    showViewMode()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Undoes edit mode and rebuilds the menu as edit_menu. It is reached from the done item, from
     * the success alert after an upload and from back navigation.
     */
    private fun showViewMode() {
        isEditMode = false
        menuResId = R.menu.edit_menu
        binding.distanceText.visibility = View.VISIBLE
        binding.zoneText.visibility = View.VISIBLE
        binding.dateLayout.visibility = View.GONE
        binding.fabAction.visibility = View.GONE
        binding.setDeviceModel(deviceTracking)
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
        requireActivity().invalidateOptionsMenu()
        iconChanged = false
    }

    /**
     * Posts croppedFile to UploadIconCoroutine as a JPEG form part named "file". The callback
     * dismisses the loading dialog on every outcome. On success, the activity reloads its data,
     * and the alert's OK rebinds the device and returns to view mode. Errors and a missing
     * connection leave edit mode open so the save can be retried.
     */
    fun uploadIcon() {
        AppDialog.showLoading(requireContext())
        if (iconChanged) {
            val context = requireContext()
            val callback = object : ResultCallback<Boolean> {
                override fun onSuccess(result: Boolean) {
                    AppDialog.dismissDialog()
                    mainActivity.loadData()
                    AppDialog.showAlert(
                        requireContext(),
                        message = getString(R.string.device_profile_updated_successfully),
                        negText = getString(R.string.ok),
                        negAction = {
                            this@DeviceProfileFragment.binding.setDeviceModel(deviceTracking)
                            showViewMode()
                        }
                    )
                }

                override fun onNoInternet() {
                    AppDialog.dismissDialog()
                    AppDialog.showNoInternetError(requireContext())
                }

                override fun onError(message: String) {
                    AppDialog.dismissDialog()
                    AppDialog.showAlert(requireContext(), message = message, negText = getString(R.string.ok))
                }
            }
            val part = MultipartBody.Part.createFormData("file", croppedFile.name, croppedFile.asRequestBody("image/jpeg".toMediaType()))
            CoroutineScope(Dispatchers.Main).launch { with(UploadIconCoroutine(callback, context, part)) { invoke() } }
        }
    }

    /**
     * Used by both the toolbar arrow and system back. In edit mode, it returns to view mode
     * without saving. Otherwise it pops the activity's fragment back stack.
     */
    fun onBackNavigation() {
        if (isEditMode) {
            isEditMode = false
            menuResId = R.menu.edit_menu
            showViewMode()
            requireActivity().invalidateOptionsMenu()
        } else {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar belongs to the activity, so its title, back icon and click handler are set
        // again each time this view is created.
        mainActivity.toolbar.apply {
            title = getString(R.string.profile)
            navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_icon)
            setNavigationOnClickListener {
                onBackNavigation()
            }
        }
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
        binding.setDeviceModel(deviceTracking)
        binding.fabAction.setOnClickListener(this)
        // The end icon of the name field opens the same photo-source chooser as the floating
        // button.
        binding.dateLayout.setEndIconOnClickListener {
            AppDialog.showContactOptions(
                requireContext(), getString(R.string.edit_photo), resources.getStringArray(R.array.photo_selection_option),
                { index ->
                    // 0: gallery, 1: camera
                    if (index == 0) checkPermissionAndNavigate()
                    else if (index == 1) {
                        // Camera branch: the temporary .jpg gets the current time in milliseconds
                        // in its prefix and is placed in the app's external pictures directory. It
                        // is then passed to the camera as a content Uri. If no camera app resolves
                        // the intent, a toast is shown and the file is left unused.
                        fileName = "pocketFinder_" + Date().time
                        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        captureFile = File.createTempFile(
                            fileName,
                            ".jpg",
                            requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        )
                        val photoUri = FileProvider.getUriForFile(
                            requireContext(),
                            "com.sylerix.pocketfinder",
                            captureFile
                        )
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                        if (takePictureIntent.resolveActivity(mainActivity.packageManager) != null)
                            cameraLauncher.launch(takePictureIntent)
                        else
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.not_able_to_find_camera_in_this_device),
                                Toast.LENGTH_SHORT
                            ).show()
                    }
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // The cast expects a DeviceTrackingGroup stored under the key "data" whenever
            // arguments are present.
            deviceTracking = bundle.getSerializable("data") as DeviceTrackingGroup
        }
        // The callback is registered with this fragment as its lifecycle owner. It therefore
        // handles back only while the fragment is started and is removed when the fragment is
        // destroyed.
        activity?.onBackPressedDispatcher
            ?.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackNavigation()
                }
            }
        )
    }

    /**
     * Registered on fabAction in onViewCreated, but it reacts only when the clicked view's id is
     * btnFab. The chooser it opens and its camera steps are the same as those of the name field's
     * end icon.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.btnFab) {
            AppDialog.showContactOptions(requireContext(), getString(R.string.edit_photo), resources.getStringArray(R.array.photo_selection_option),
                { index ->
                    // 0: gallery, 1: camera
                    if (index == 0) checkPermissionAndNavigate()
                    else if (index == 1) {
                        fileName = "pocketFinder_" + Date().time
                        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        captureFile =
                            File.createTempFile(
                                fileName,
                                ".jpg",
                                requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                            )
                        val photoUri = FileProvider.getUriForFile(
                            requireContext(),
                            "com.sylerix.pocketfinder",
                            captureFile
                        )
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                        if (takePictureIntent.resolveActivity(mainActivity.packageManager) != null)
                            cameraLauncher.launch(takePictureIntent)
                        else
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.not_able_to_find_camera_in_this_device),
                                Toast.LENGTH_SHORT
                            ).show()
                    }
                }
            )
        }
    }
}
