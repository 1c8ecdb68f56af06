/*
 * Hosts four bottom-navigation screens in one fragment container, checks location permission at
 * start and loads the tracked device list once permission is settled. loadData checks for a
 * cellular, Wi-Fi or Ethernet transport, then runs DeviceListCoroutine. On success it sorts the
 * groups by nickname and publishes them through pinsLiveData, and on a first load with no alerts
 * yet it also starts the user type and alert list requests. The companion LiveData fields are
 * static, so fragments can observe them across activity instances. showFragment clears the back
 * stack and swaps the tab screen, while replaceFragment stacks a screen over the current one; both
 * log a Firebase Analytics screen view.
 */
package com.sylerix.pocketfinder.activity

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import app.history.AccountFragment
import app.history.AlertFragment
import app.history.SearchListFragment
import app.history.MapsFragment
import app.model.Alert
import app.model.ArrayOfDeviceTrackingGroup
import app.model.DeviceTrackingGroup
import app.map.MapDialogs
import contacts.AlertListCallback
import contacts.UserTypeCallback
import app.databinding.MainBinding
import app.retrofit.alertListCoroutine
import app.retrofit.DeviceListCoroutine
import app.retrofit.ResultCallback
import app.retrofit.userType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import com.sylerix.pocketfinder.R
import java.util.Collections
import java.util.Comparator
import java.util.Locale

/**
 * Implements CoroutineScope by handing back the context of its own MainScope, so a bare launch
 * inside the activity runs on the main thread.
 */
class MainNavigationActivity : AppCompatActivity(), CoroutineScope {
	
	/**
	 * Each screen is created once per activity instance and reused, so showFragment's identity
	 * check against currentFragment compares these same objects.
	 */
	private val alertFragment: AlertFragment = AlertFragment()
	private val mapFragment: MapsFragment = MapsFragment()
	private val deviceListFragment: SearchListFragment = SearchListFragment()
	private val accountFragment: AccountFragment = AccountFragment()
	private val scope = MainScope()
	/**
	 * Set by both showFragment and replaceFragment; showFragment does nothing when asked for the
	 * fragment already stored here.
	 */
	var currentFragment: Fragment? = null
	/**
	 * Replaced by the server's list on success and sorted in place; stays empty if the first
	 * response carries no list.
	 */
	var pins = ArrayList<DeviceTrackingGroup>()
	lateinit var binding: MainBinding
	lateinit var toolbar: MaterialToolbar
	lateinit var fusedLocationClient: FusedLocationProviderClient
	/**
	 * True only during the 2000 ms window after a first call to exitOnDoubleBack.
	 */
	var backPressedOnce: Boolean = false
	/**
	 * Set just before the app settings screen opens, so onResume knows to reload data on return.
	 */
	private var openSettingsPending = false
	/**
	 * Stays true while alertsLiveData already holds at least one alert, so the extra requests in
	 * loadData are retried on the next successful load.
	 */
	var firstLoad: Boolean = true
	/**
	 * Horizontal position of the last ACTION_DOWN, compared with the ACTION_UP position to tell a
	 * tap from a drag.
	 */
	private var touchDownX = 0
	
	companion object {
		/**
		 * Starts at 0; like the fields below it, this lives in the companion object and outlives
		 * the activity.
		 */
		var selectedItemLiveData = MutableLiveData<Int>(0)
		
		@JvmStatic
		var pinsLiveData = MutableLiveData<List<DeviceTrackingGroup>>()
		
		@JvmStatic
		var alertsLiveData = MutableLiveData<List<Alert>>()
		
		@JvmStatic
		var loadingLiveData = MutableLiveData<Boolean>()
	}

	override val coroutineContext: CoroutineContext
		get() {
			return scope.coroutineContext
		}

	// Hides the keyboard when a tap ends outside of every text field
	override fun dispatchTouchEvent(event: MotionEvent): Boolean {
		if (event.action == MotionEvent.ACTION_DOWN) {
			touchDownX = event.rawX.toInt()
		}
		if (event.action == MotionEvent.ACTION_UP) {
			val view = currentFocus
			if (view is EditText) {
				val upX = event.rawX.toInt()
				val upY = event.rawY.toInt()
				// Only horizontal travel is checked: a press at x=100 released at x=108 moves 8
				// px, more than 5, so it counts as a drag and the keyboard stays.
				if (abs(touchDownX - upX) > 5) {
					return super.dispatchTouchEvent(event)
				}
				val outRect = Rect()
				view.getGlobalVisibleRect(outRect)
				// A release outside the focused field's on-screen bounds clears its focus.
				if (!outRect.contains(upX, upY)) {
					view.clearFocus()
					// Scans every touchable view so a tap that lands on another text field keeps
					// the keyboard open for it.
					var touchTargetIsEditText = false
					for (innerView in view.rootView.touchables) {
						if (innerView is EditText) {
							val innerViewRect = Rect()
							innerView.getGlobalVisibleRect(innerViewRect)
							if (innerViewRect.contains(upX, upY)) {
								touchTargetIsEditText = true
								break
							}
						}
					}
					if (!touchTargetIsEditText) {
						val  imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
						imm.hideSoftInputFromWindow(view.windowToken, 0)
					}
				}
			}
		}
		// The event is always passed on, so the keyboard handling never consumes a touch.
		return super.dispatchTouchEvent(event)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = MainBinding.inflate(layoutInflater)
		setContentView(binding.root)
		toolbar = binding.toolbar
		setSupportActionBar(toolbar)
		fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
		// Data loads at once only when both coarse and fine location are granted; otherwise the
		// request's result drives loading.
		var hasPermissions = false
		if(ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			if(ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				hasPermissions = true
			}
		}
		if(hasPermissions) {
			loadData()
		} else {
			// Request code 100 is the one onRequestPermissionsResult matches.
			ActivityCompat.requestPermissions(this, arrayOf<String>(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 100)
		}
		// Selecting the map item before the listener is attached fires no callback, so the map
		// screen is shown explicitly next.
		binding.bottomNavigation.selectedItemId = R.id.map
		showFragment(mapFragment)
		// Every tab hides the alerts badge; returning true keeps the tapped item selected.
		binding.bottomNavigation.setOnItemSelectedListener({ item ->
			when (item.itemId) {
				R.id.map -> {
					showFragment(mapFragment)
					hideAlertsBadge()
					true
				}

				R.id.list -> {
					showFragment(deviceListFragment)
					hideAlertsBadge()
					true
				}

				R.id.alerts -> {
					showFragment(alertFragment)
					hideAlertsBadge()
					true
				}

				R.id.account -> {
					showFragment(accountFragment)
					hideAlertsBadge()
					true
				}

				else -> false
			}
		})
	}

	override fun onRequestPermissionsResult(requestCode:Int, permissions:Array<String>, grantResults:IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		when(requestCode) {
			100 -> {
				// Success is judged by the first result only, which is coarse location in the
				// order the permissions were requested.
				if ((grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED))) {
					// The dialog lives in the shared MapDialogs.dialog field, so any one still
					// showing is dismissed before the reference is replaced.
					if ((MapDialogs.dialog != null) && MapDialogs.dialog!!.isShowing) {
						if (MapDialogs.dialog != null) {
							MapDialogs.dialog!!.dismiss()
						}
					}
					if (!this.isFinishing()) {
						// The new dialog is not cancelable and uses the common_dialog layout; it
						// is built only while the activity is not finishing.
						MapDialogs.dialog = Dialog(this)
						if (MapDialogs.dialog!!.window != null) {
							MapDialogs.dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
						}
						if (MapDialogs.dialog != null) {
							MapDialogs.dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
						}
						if (MapDialogs.dialog != null) {MapDialogs.dialog!!.setCancelable(false)}
						if (MapDialogs.dialog != null) {MapDialogs.dialog!!.setContentView(R.layout.common_dialog)}
						if (MapDialogs.dialog != null) {MapDialogs.dialog!!.show()}
					}
					// Data loads after a grant even when the activity is finishing.
					loadData()
				} else {
					// The rationale flag is true when the user denied but can still be asked,
					// leading to an ask-again dialog; otherwise the dialog offers the settings
					// screen.
					if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
						val title = getString(R.string.permission)
						val message = getString(R.string.location_permission_alert_message)
						val positiveButtonString = getString(R.string.ok)
						val negativeButtonString = getString(R.string.ask_again)
						// OK loads data without the permission; loadData itself needs only a
						// network.
						val positiveClick = {
							loadData()
						}
						// Asking again re-requests with code 100, so the answer comes back into
						// this same method.
						val negativeClick = {
							ActivityCompat.requestPermissions(this, arrayOf<String>(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 100)
						}
						if(!this.isFinishing()) {
							MaterialAlertDialogBuilder(this)
								.setTitle(title)
								.setCancelable(false)
								.setMessage(message)
								.setPositiveButton(positiveButtonString) {_, _ ->
									positiveClick()
								}
								.setNegativeButton(negativeButtonString) {_, _ ->
									negativeClick()
								}
								.show()
						}
					} else {
						val title = getString(R.string.permission)
						val message = getString(R.string.location_permission_alert_message)
						val positiveButtonString = getString(R.string.ok)
						val negativeButtonString = getString(R.string.open_setting)
						val positiveClick = {
							loadData()
						}
						// The flag is raised before leaving so onResume reloads once the user
						// returns from the settings screen.
						val negativeClick = {
							openSettingsPending = true
							val intent = Intent()
							intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
							val uri: Uri = Uri.fromParts("package", getPackageName(), null)
							intent.data = uri
							startActivity(intent)
						}
						if(!this.isFinishing()) {
							MaterialAlertDialogBuilder(this)
								.setTitle(title)
								.setCancelable(false)
								.setMessage(message)
								.setPositiveButton(positiveButtonString) {_, _ ->
									positiveClick()
								}
								.setNegativeButton(negativeButtonString) {_, _ ->
									negativeClick()
								}
								.show()
						}
					}
				}
			}
		}
	}
	
	/**
	 * Runs DeviceListCoroutine through the callback below when a network exists and calls
	 * onNoInternet directly when none does.
	 */
	fun loadData() {
		val callback:ResultCallback<ArrayOfDeviceTrackingGroup> = object : ResultCallback<ArrayOfDeviceTrackingGroup> {
			override fun onSuccess(data: ArrayOfDeviceTrackingGroup) {
				// A null list keeps the previous pins, which are published again unchanged.
				if(data.deviceTrackingGroups != null) {
					pins = data.deviceTrackingGroups!!
					Collections.sort(pins, NameComparator())
				}
				pinsLiveData.setValue(pins)
				// Even when alerts are already present, the early return comes after pinsLiveData
				// is set, so the pins are still published.
				if (firstLoad) {
					if (alertsLiveData.getValue() != null) {
						val alerts = alertsLiveData.getValue()
						if (alerts!!.size > 0) {
							return
						}
					}
					// Cleared before the requests start, so later loads skip them even if these
					// requests fail.
					firstLoad = false
					val userTypeCallback = UserTypeCallback()
					val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
					// A network counts only if it has a cellular, Wi-Fi or Ethernet transport; any
					// other transport alone is treated as none.
					val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
					var hasNetwork = false
					if (networkCapabilities != null) {
						if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
							hasNetwork = true
							Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
						} else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
							hasNetwork = true
							Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
						} else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
							hasNetwork = true
							Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
						}
					}
					// Without a network the user type request is skipped with no message.
					if (hasNetwork) {
						CoroutineScope(Dispatchers.Main).launch { userType(userTypeCallback, this@MainNavigationActivity) }
					}
					
					val alertListCallback = AlertListCallback(this@MainNavigationActivity)
					val connectivityManager2 = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
					// Connectivity is checked again separately before the alert list request.
					val networkCapabilities2 = connectivityManager2.getNetworkCapabilities(connectivityManager2.activeNetwork)
					var hasNetwork2 = false
					if (networkCapabilities2 != null) {
						if (networkCapabilities2.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
							hasNetwork2 = true
							Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
						} else if (networkCapabilities2.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
							hasNetwork2 = true
							Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
						} else if (networkCapabilities2.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
							hasNetwork2 = true
							Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
						}
					}
					if (hasNetwork2) {
						CoroutineScope(Dispatchers.Main).launch { alertListCoroutine(alertListCallback, this@MainNavigationActivity) }
					}
				}
			}
			
			// The same handler runs when loadData finds no network before the request starts.
			override fun onNoInternet() {
				MapDialogs.showNoInternetError(this@MainNavigationActivity)
			}
			
			override fun onError(message:String) {
				MapDialogs.showAlert(this@MainNavigationActivity, null, message, getString(R.string.ok), null, null, null)
			}
		}
		val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
		var hasNetwork = false
		if (networkCapabilities != null) {
			if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
				hasNetwork = true
				Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
			} else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
				hasNetwork = true
				Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
			} else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
				hasNetwork = true
				Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
			}
		}
		if(!hasNetwork) {
			callback.onNoInternet()
		} else {
			// The request runs in a new main-dispatcher scope, separate from the activity's own
			// scope.
			CoroutineScope(Dispatchers.Main).launch { with(DeviceListCoroutine(callback, this@MainNavigationActivity)) { invoke() } }
		}
	}
	
	/**
	 * Stacks newFragment over oldFragment in the same container without removing the old one.
	 */
	fun replaceFragment(newFragment:Fragment, oldFragment:Fragment) {
		currentFragment = newFragment
		val transaction = getSupportFragmentManager().beginTransaction()
		transaction.add(R.id.flFragment, newFragment)
		// Hidden and stopped until back returns to it, so its view, menu and back handling stay out
		// of the new screen's way.
		transaction.hide(oldFragment)
		transaction.setMaxLifecycle(oldFragment, Lifecycle.State.CREATED)
		// Back reverses this whole transaction: the old fragment is shown again, resumed and the
		// new one removed.
		transaction.addToBackStack(oldFragment.tag)
		transaction.commit()
		logScreenView(newFragment.javaClass.simpleName)
	}
	
	/**
	 * Used for tab switches: any stacked screens are dropped and the container holds only
	 * newFragment.
	 */
	fun showFragment(newFragment:Fragment) {
		if(currentFragment != newFragment) {
			currentFragment = newFragment
			val count = supportFragmentManager.backStackEntryCount
			// One pop is queued per entry; pops and the replace below run in the order they were
			// queued.
			for (i in 0 until count) {
				supportFragmentManager.popBackStack()
			}
			val transaction = getSupportFragmentManager().beginTransaction()
			transaction.replace(R.id.flFragment, newFragment)
			transaction.commit()
			logScreenView(newFragment.javaClass.simpleName)
		}
	}

	/**
	 * The screen name is always this activity; only the class name varies per fragment.
	 */
	private fun logScreenView(screenClass: String?) {
		val firebaseAnalytics:FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
		val bundle = Bundle()
		bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "MainNavigationActivity")
		bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
		firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
	}
	
	/**
	 * Compares nicknames lowercased with Locale.ROOT; a null group or nickname becomes the text
	 * "null", so "Zed", "alpha" and a missing name sort as "alpha", "null", "Zed".
	 */
	class NameComparator : Comparator<Any?> {
		override fun compare(a:Any?, b:Any?):Int {
			val na = ((a as DeviceTrackingGroup?)?.device?.nickName).toString().lowercase(Locale.ROOT)
			val nb = ((b as DeviceTrackingGroup?)?.device?.nickName).toString().lowercase(Locale.ROOT)
			return na.compareTo(nb)
		}
	}

	/**
	 * True when either the GPS or the network provider is enabled.
	 */
	fun isLocationEnabled(): Boolean {
		val locationManager = getSystemService(Context.LOCATION_SERVICE)  as LocationManager
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
	}

	/**
	 * The first call shows a toast and arms backPressedOnce; a second call within 2000 ms finishes
	 * the activity.
	 */
	fun exitOnDoubleBack() {
		if (backPressedOnce) {
			finish()
			return
		}
		backPressedOnce = true
		val message = getString(R.string.tap_again_to_exit_app)
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
		// A second call at 1.5 s finishes the activity; one at 2.5 s finds the flag reset and only
		// shows the toast again.
		Handler(Looper.getMainLooper()).postDelayed({ backPressedOnce = false }, 2000)
	}

	fun hideAlertsBadge() {
		// getOrCreateBadge creates the badge if it does not exist yet before hiding it.
		binding.bottomNavigation.getOrCreateBadge(R.id.alerts).setVisible(false)
	}

	override fun onResume() {
		super.onResume()
		// The flag is cleared first so only the first resume after the settings screen reloads
		// data.
		if (openSettingsPending) {
			openSettingsPending = false
			loadData()
		}
	}
}
