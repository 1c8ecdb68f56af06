/*
 * Shows one contact read-only and links to its edit screen. onCreate takes the contact and its
 * position from the arguments and registers a back handler. On back, that handler publishes the
 * contact, the position and isEdit=true under the "add_edit_contact" result key, then pops the
 * back stack. The edit menu item opens ContactAddEditFragment in edit mode with the same contact.
 * A fragment result under "edit_contact" replaces the shown contact and rebinds the view.
 */
package app.history

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.contacts.NavigationClickListener
import app.databinding.ContactDetailsBinding
import app.model.ContactInfo
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity

class ContactDetailsFragment : Fragment() {

    private lateinit var mainActivity: MainNavigationActivity
    lateinit var binding: ContactDetailsBinding
    private var contactInfo: ContactInfo? = null
    /**
     * Bundle.getInt returns 0 when "position" is missing, which equals DEFAULT_POSITION. Only Int
     * values are ever assigned, so the !! in buildResultBundle does not fail.
     */
    private var position: Int? = DEFAULT_POSITION

    companion object {
        const val DEFAULT_POSITION = 0
    }

    @SuppressLint("CommitTransaction")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ContactDetailsBinding.inflate(inflater, container, false)
        mainActivity = activity as MainNavigationActivity

        // The listener is tied to this fragment's lifecycle, so a result set under "edit_contact"
        // is delivered once this fragment is started again.
        setFragmentResultListener("edit_contact") { requestKey, result: Bundle ->
            if (requestKey == "edit_contact") {
                // The cast is to a non-null type, so a result without "data" throws here.
                contactInfo = result.getSerializable("data") as ContactInfo
                binding.model = contactInfo
            }
        }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.edit) {
            var targetFragment = ContactAddEditFragment()
            val args = Bundle()
            // These are the keys ContactAddEditFragment.onCreate reads. contactInfo must already
            // be loaded, or the !! throws.
            args.putSerializable("data", contactInfo!!);
            args.putBoolean("isEdit", true);
            targetFragment.arguments = args

            mainActivity.replaceFragment(targetFragment, this@ContactDetailsFragment)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainActivity.toolbar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_icon)
        mainActivity.toolbar.setNavigationOnClickListener(
            NavigationClickListener(
                this@ContactDetailsFragment, 4
            )
        )

        // The title is built from contactInfo when the view is created, for example first "X" and
        // last "Y" give "X Y".
        mainActivity.toolbar.title = "${contactInfo?.firstName} ${contactInfo?.lastName}"

        setHasOptionsMenu(true)

        // Binds only when a contact is present and otherwise leaves the layout's model unset.
        contactInfo?.let { binding.model = contactInfo }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            contactInfo = it.getSerializable("data") as ContactInfo?
            position = it.getInt("position")
        }

        (activity as ComponentActivity?)?.onBackPressedDispatcher?.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@ContactDetailsFragment.setFragmentResult("add_edit_contact", buildResultBundle())

                    activity?.supportFragmentManager?.popBackStack()
                }
            })
    }

    /**
     * isEdit is fixed to true, and position is passed through as received from the arguments, 0
     * when none was given.
     */
    fun buildResultBundle(): Bundle = Bundle().apply {
        putSerializable("data", contactInfo)
        putInt("position", position!!)
        putBoolean("isEdit", true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Supplies the edit item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.edit_menu, menu)
        return super.onCreateOptionsMenu(menu, inflater)
    }

}
