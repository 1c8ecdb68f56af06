/*
 * Shows a form for creating a new contact or changing an existing one, and sends the result to the
 * server as a SOAP request. onCreate reads the "data" contact and the "isEdit" flag from the
 * arguments. onViewCreated then uses them to set the toolbar title, bind the form model and wire
 * the field listeners. When the done menu item is tapped, the form text is packed into an update
 * request (edit) or an add request (new) and sent in a coroutine on this fragment's main scope,
 * with a callback object that gets this fragment. buildResultBundle offers the same form values as
 * a Bundle keyed "data" and "isEdit".
 */
package app.history

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.contacts.NavigationClickListener
import app.databinding.ContactFormBinding
import app.map.MapDialogs
import app.model.ContactInfo
import app.retrofit.callAddContactApi
import app.retrofit.editContactCoroutine
import tracking.soap.ContactRequest
import tracking.soap.SoapBody
import tracking.soap.UpdateContact
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ContactAddEditFragment : Fragment(), CoroutineScope {

    /**
     * CoroutineScope is implemented by delegating to a MainScope, so the bare launch calls below
     * start on the main thread.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    lateinit var mainActivity: MainNavigationActivity
    lateinit var binding: ContactFormBinding
    private var isEdit = false
    /**
     * Starts as an empty ContactInfo, so an add form binds a blank model. onCreate replaces it
     * with the "data" argument, which is null when arguments exist without that key.
     */
    private var contactInfo: ContactInfo? = ContactInfo()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = ContactFormBinding.inflate(inflater, container, false)
        // The host is cast to MainNavigationActivity, so hosting this fragment in another activity
        // throws ClassCastException here. onViewCreated relies on mainActivity.toolbar.
        mainActivity = activity as MainNavigationActivity
        return binding.root
    }

    companion object {
        /**
         * Id placed in the add request, where no existing contact id applies.
         */
        const val DEFAULT_VALUE = 0
    }

    // Collects the current form contents for handing back to the previous screen
    fun buildResultBundle(): Bundle {
        val bundle = Bundle()
        val info = ContactInfo()
        // Edit mode reuses the id of the contact being edited and needs contactInfo to be
        // non-null, because the !! throws otherwise. A new contact gets 0.
        info.contactId = if (isEdit) contactInfo?.contactId!! else 0
        info.setLastName(binding.edtLastName.text.toString())
        info.setHomePhone(binding.edtHomePhone.text.toString())
        info.firstName = binding.edtFirstName.text.toString()
        info.email = binding.edtEmail.text.toString()
        info.mobilePhone = binding.edtMobile.text.toString()
        // The keys "data" and "isEdit" are the same ones onCreate reads from the arguments.
        bundle.putSerializable("data", info)
        bundle.putBoolean("isEdit", isEdit)
        return bundle
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the done item from right_menu is handled here. Returning true consumes it, and any
        // other item goes to the superclass.
        return if (item.itemId == R.id.done) {
            // The field text is read once and reused for either request, sent exactly as typed
            // with no trimming or checks.
            val lastNameText = binding.edtLastName.text.toString()
            val homePhoneText = binding.edtHomePhone.text.toString()
            val mobileText = binding.edtMobile.text.toString()
            val emailText = binding.edtEmail.text.toString()
            val firstNameText = binding.edtFirstName.text.toString()

            // An edit sends an update that carries the existing contact id. An add sends
            // DEFAULT_VALUE as the id. Both pass the fields in ContactInfo's order: first name,
            // last name, home phone, mobile, email.
            if (isEdit) {
                // The update models come from tracking.soap. tracking.soap.ContactInfo is written
                // in full because its name clashes with the imported app.model.ContactInfo. The
                // add models below come from app.soap.contact and are fully qualified for the same
                // reason with SoapBody and ContactInfo.
                val body =
                    SoapBody(UpdateContact(tracking.soap.ContactInfo(contactInfo?.contactId!!,
                        firstNameText,
                        lastNameText,
                        homePhoneText,
                        mobileText,
                        emailText)))
                val soapAction = ContactRequest(body)
                // The loading dialog is shown on the main thread before the coroutine starts. The
                // request runs inside launch, so this handler returns at once.
                MapDialogs.showLoading(requireContext())
                // ContactUpdatedCallback is given a reference to this fragment along with the
                // context and the built request.
                launch { editContactCoroutine(ContactUpdatedCallback(this@ContactAddEditFragment),
                    requireContext(),
                    soapAction) }
            } else {
                val body =
                    app.soap.contact.SoapBody(app.soap.contact.AddContactRequest(app.soap.contact.ContactInfo(DEFAULT_VALUE,
                        firstNameText,
                        lastNameText,
                        homePhoneText,
                        mobileText,
                        emailText)))
                var soapActionAdd = app.soap.contact.AddContactEnvelope(body)

                MapDialogs.showLoading(requireContext())
                // The add path mirrors the edit path, but with ContactAddedCallback and the add
                // envelope.
                launch { callAddContactApi(ContactAddedCallback(this@ContactAddEditFragment),
                    requireContext(),
                    soapActionAdd) }
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar belongs to the host activity, so this fragment sets its icon and click
        // handler again each time its view is created.
        mainActivity.toolbar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_icon)
        mainActivity.toolbar.setNavigationOnClickListener(
            ClearFieldOrBackClickListener(
                this@ContactAddEditFragment, 1
            )
        )
        // Edit mode titles the toolbar with first and last name joined by a space, for example
        // first "X" and last "Y" give "X Y". Add mode uses the add_contact string.
        if (isEdit) mainActivity.toolbar.title =
            "${contactInfo?.firstName} ${contactInfo?.lastName}"
        else mainActivity.toolbar.title = getString(R.string.add_contact)

        // Without this call, onCreateOptionsMenu is not invoked and the done item never appears.
        setHasOptionsMenu(true)

        // Hands contactInfo to the data-binding layout as its model: the edited contact in edit
        // mode, the blank default in add mode.
        binding.model = contactInfo

        // Each change to the last name text clears any error on its layout, so a message set
        // elsewhere vanishes as soon as the user edits the field.
        binding.edtLastName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                binding.edtLastNameLayout.error = null
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        // First name gets the same error-clearing behaviour as last name.
        binding.edtFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                binding.edtFirstNameLayout.error = null
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        // Each end icon gets a listener built with this fragment and an int code. What each code
        // selects is decided inside those listener classes.
        binding.edtLastNameLayout.setEndIconOnClickListener(
            ClearFieldsClickListener(
                this@ContactAddEditFragment, 0
            )
        )
        binding.edtHomePhoneLayout.setEndIconOnClickListener(
            ClearFieldOrBackClickListener(
                this@ContactAddEditFragment, 0
            )
        )
        binding.edtFirstNameLayout.setEndIconOnClickListener(
            NavigationClickListener(
                this@ContactAddEditFragment, 3
            )
        )
        binding.edtMoblieLayout.setEndIconOnClickListener(
            ClickDispatcher(
                this@ContactAddEditFragment, 1
            )
        )
        binding.edtEmailLayout.setEndIconOnClickListener(
            ClearFieldsClickListener(
                this@ContactAddEditFragment, 1
            )
        )
    }

    /**
     * onCreate runs before onCreateView and onViewCreated, so isEdit and contactInfo are set
     * before the title and binding use them. Without arguments the fragment stays in add mode with
     * a blank contact.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            contactInfo = it.getSerializable("data") as ContactInfo?
            isEdit = it.getBoolean("isEdit")
        }
    }

    /**
     * Supplies the done item that onOptionsItemSelected handles.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.right_menu, menu)
        return super.onCreateOptionsMenu(menu, inflater)
    }

}
