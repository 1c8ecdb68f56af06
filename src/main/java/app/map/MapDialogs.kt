/*
 * Shows the app's dialogs from one companion object: a non-cancellable loading dialog held in a
 * shared static field, a bottom sheet for choosing the map type, alerts, and pick-one or
 * plain-list choosers. showLoading and dismissDialog work as a pair on that field, so only the
 * most recent loading dialog is tracked. The map-type sheet reads the "maptype" int from the
 * "pocketFinder" preferences, and updateMapTypeButtons both restyles the three tiles and writes
 * the choice back. The methods that check isFinishing cast their context to Activity, so they need
 * an Activity rather than an application context.
 */
package app.map

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sylerix.pocketfinder.R
import app.databinding.MapOptionsBinding

/**
 * Keeps no state of its own; every member lives in the companion object.
 */
class MapDialogs {

    companion object DialogHelper {
        /** The helper itself, as callers reach it: MapDialogs.helper. */
        @JvmField
        val helper: DialogHelper = this

        /**
         * The loading dialog currently tracked. showLoading overwrites it and dismissDialog closes
         * it, but nothing sets it back to null.
         */
        @JvmField
        var dialog: Dialog? = null

        /**
         * Replaces the shared progress dialog with a new one that shows R.layout.common_dialog and
         * can't be cancelled; dismissDialog closes it. Nothing is shown on a finishing activity.
         */
        fun showLoading(context: Context) {
            // Closes any earlier dialog first: the field keeps only one reference, so an older
            // dialog left open could no longer be reached to dismiss it.
            dismissDialog()
            if ((context as Activity).isFinishing) return
            dialog = Dialog(context).apply {
                // A transparent window background means only the drawing in common_dialog is
                // visible.
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCancelable(false)
                setContentView(R.layout.common_dialog)
                show()
            }
        }

        /**
         * Opens a non-cancellable bottom sheet for choosing the normal, satellite or hybrid map
         * type. The saved type, hybrid by default, is highlighted on opening. Each tile tap saves
         * and highlights its type, then calls onCrossClick, and the sheet stays open. Only
         * btnClose closes it.
         */
        fun showMapOptions(
            context: Context,
            onCrossClick: () -> Unit
        ) {
            val bottomSheetDialog = BottomSheetDialog(context)
            val view =
                LayoutInflater.from(context).inflate(R.layout.dialog_map_option, null, false)
            val binding = MapOptionsBinding.bind(view)
            // Passing the saved value through updateMapTypeButtons also writes it back, but only
            // when it is one of the three types.
            val preferredName = context.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE)
            updateMapTypeButtons(
                context,
                binding,
                preferredName.getInt("maptype", GoogleMap.MAP_TYPE_HYBRID)
            )

            binding.btnClose.setOnClickListener {
                bottomSheetDialog.dismiss()
            }

            binding.llMap.setOnClickListener {
                updateMapTypeButtons(
                    context,
                    binding,
                    GoogleMap.MAP_TYPE_NORMAL
                )
                onCrossClick()
            }
            binding.llSatellite.setOnClickListener {
                updateMapTypeButtons(
                    context,
                    binding,
                    GoogleMap.MAP_TYPE_SATELLITE
                )
                onCrossClick()
            }
            binding.llHybrid.setOnClickListener {
                updateMapTypeButtons(
                    context,
                    binding,
                    GoogleMap.MAP_TYPE_HYBRID
                )
                onCrossClick()
            }

            // Back presses and outside taps don't close the sheet.
            bottomSheetDialog.setCancelable(false)
            bottomSheetDialog.setContentView(binding.root)
            bottomSheetDialog.show()

            // The sheet's container is the content view's parent only after setContentView, so
            // this must come after it. Forcing STATE_EXPANDED shows the whole layout at once
            // rather than stopping at the peek height.
            val parent = binding.root.parent as View
            val behavior = BottomSheetBehavior.from(parent)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        /**
         * Resets all three tiles to the unselected look (secondary background, primary tint,
         * outline label), then gives the chosen tile the primary background, surface tint and
         * primary label. The choice is saved with apply, which writes asynchronously. A mapType
         * other than the three constants leaves every tile unselected and saves nothing.
         */
        fun updateMapTypeButtons(
            context: Context,
            binding: MapOptionsBinding,
            mapType: Int
        ) {
            binding.imgNormal.background =
                ContextCompat.getDrawable(context, R.drawable.rounded_corner_secondary_color)
            binding.imgNormal.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                ), PorterDuff.Mode.SRC_IN
            )
            binding.txtMap.setTextColor(ContextCompat.getColor(context, R.color.colorOutline))

            binding.imgSatellite.background =
                ContextCompat.getDrawable(context, R.drawable.rounded_corner_secondary_color)
            binding.imgSatellite.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                ), PorterDuff.Mode.SRC_IN
            )
            binding.txtSatellite.setTextColor(ContextCompat.getColor(context, R.color.colorOutline))

            binding.imgHybrid.background =
                ContextCompat.getDrawable(context, R.drawable.rounded_corner_secondary_color)
            binding.imgHybrid.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                ), PorterDuff.Mode.SRC_IN
            )
            binding.txtHybrid.setTextColor(ContextCompat.getColor(context, R.color.colorOutline))

            when (mapType) {
                GoogleMap.MAP_TYPE_NORMAL -> {
                    context.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE).edit()
                        .putInt("maptype", GoogleMap.MAP_TYPE_NORMAL).apply()
                    binding.imgNormal.background =
                        ContextCompat.getDrawable(context, R.drawable.rounded_corner_primary)
                    binding.imgNormal.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.colorSurface
                        ), PorterDuff.Mode.SRC_IN
                    )
                    binding.txtMap.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                }

                GoogleMap.MAP_TYPE_SATELLITE -> {
                    context.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE).edit()
                        .putInt("maptype", GoogleMap.MAP_TYPE_SATELLITE).apply()
                    binding.imgSatellite.background =
                        ContextCompat.getDrawable(context, R.drawable.rounded_corner_primary)
                    binding.imgSatellite.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.colorSurface
                        ), PorterDuff.Mode.SRC_IN
                    )
                    binding.txtSatellite.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                }

                GoogleMap.MAP_TYPE_HYBRID -> {
                    context.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE).edit()
                        .putInt("maptype", GoogleMap.MAP_TYPE_HYBRID).apply()
                    binding.imgHybrid.background =
                        ContextCompat.getDrawable(context, R.drawable.rounded_corner_primary)
                    binding.imgHybrid.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.colorSurface
                        ), PorterDuff.Mode.SRC_IN
                    )
                    binding.txtHybrid.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                }
            }

            // Padding is applied last because replacing a background can reset a view's padding to
            // the new drawable's padding. The value is 20 dp in pixels, so at density 2.0 it is 40
            // px.
            val padding = (20 * context.resources.displayMetrics.density).toInt()

            binding.imgNormal.setPadding(padding, padding, padding, padding)
            binding.imgSatellite.setPadding(padding, padding, padding, padding)
            binding.imgHybrid.setPadding(padding, padding, padding, padding)

        }

        /**
         * Builds a non-cancellable Material alert unless the activity is finishing. A button whose
         * text is null is not shown. The optional actions run from the button listeners, and the
         * dialog closes itself after either button.
         */
        fun showAlert(
            context: Context,
            title: String? = null,
            message: String,
            negText: String? = null,
            posText: String? = null,
            negAction: (() -> Unit)? = null,
            posAction: (() -> Unit)? = null
        ) {
            if (!(context as Activity).isFinishing) {
                MaterialAlertDialogBuilder(context).apply {
                    setTitle(title)
                    setCancelable(false)
                    setMessage(message)
                    setNegativeButton(negText) { _, _ ->
                        negAction?.invoke()
                    }
                    setPositiveButton(posText) { _, _ ->
                        posAction?.invoke()
                    }
                    show()
                }
            }
        }

        /**
         * A message-only alert with no title, one negative OK button and no action.
         */
        fun showNoInternetError(context: Context) {
            this.showAlert(
                context,
                message = context.getString(R.string.cannot_access_internet),
                negText = context.getString(R.string.ok)
            )
        }

        /**
         * A single-choice list with the first option checked. Taps update selectedIndex and OK
         * passes it to callback, so OK with no tap gives 0. Cancel only dismisses, and the dialog
         * can't be closed any other way.
         */
        fun showContactOptions(
            context: Context,
            title: String = context.getString(R.string.select_contact),
            options: Array<String> = context.resources.getStringArray(R.array.contact_selection_option),
            callback: ((Int) -> Unit)? = null,
            onNeutralClick: (() -> Unit)? = null
        ) {
            // Index of the currently checked option, handed to the callback on OK
            var selectedIndex = 0
            if (!(context as Activity).isFinishing) {
                MaterialAlertDialogBuilder(context)
                    .setTitle(title)
                    .setCancelable(false)
                    .setSingleChoiceItems(options, 0) { _, which ->
                        selectedIndex = which
                    }
                    .setPositiveButton(R.string.ok) { _, _ ->
                        callback?.invoke(selectedIndex)
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }
        }

        /**
         * A plain list of the items; a tap hands the tapped item's text to callback.
         */
        fun setArrayChoiceClickListener(context: Context, array: Array<String>, callback: ((String?) -> Unit)?) {
            if (!(context as Activity).isFinishing) {
                MaterialAlertDialogBuilder(context).setItems(array, ArrayChoiceClickListener(callback, array, null)).show()
            }
        }

        /**
         * Does nothing when no dialog is tracked or it is already hidden. The reference stays in
         * the field until the next showLoading replaces it.
         */
        fun dismissDialog() {
            dialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }

    }
}
