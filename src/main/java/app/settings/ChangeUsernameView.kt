/*
 * Runs a settings screen where the user types a new username, has it checked, and submits the
 * change after confirming it. initViews binds the widgets, caps input length and sets up a
 * main-thread handler that debounces availability checks while the user types. A check either
 * rejects the name locally by length or sends a lookup through a callback handed the controller,
 * and onHoldingResult shows or hides the validation message from a LoginRegistrationUserEntity
 * result. The change button runs its checks in a fixed order before a confirmation dialog, whose
 * result code 111 sends the change request. updateContent renders either the countdown and
 * description or a status message, and onDestroyView cancels the timer and any pending check.
 */
package app.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.callback.settings.ChangeUsernameBundleCallback
import app.callback.settings.ChangeUsernameCallback
import app.callback.settings.ControllerForwardCallback
import app.callback.settings.HoldingsDialog
import app.model.festival.SubscribeConfirmDialog
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.DrawableSizeTextView
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.DialogScreen
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity
import org.pelrirel.android.v6.mvc.entity.settings.ChangeUsernameEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService
import org.pelrirel.android.v6.mvc.service.settings.ChangeUsernameService
import org.pelrirel.android.v6.mvc.view.AbstractView
import org.pelrirel.android.v6.util.NumberUtils
import ui.countdown.CountdownTimer
import app.dialog3.MapHoldingsController

/**
 * The model is a ChangeUsernameEntity; this view also acts as click listener, text watcher,
 * holding-result listener and countdown listener for itself.
 */
class ChangeUsernameView : AbstractView<ChangeUsernameEntity, HoldingsDialog>(),
    View.OnClickListener,
    TextWatcher, MapHoldingsController.HoldingResultListener, CountdownTimer.CountdownListener {

    /**
     * The view references stay null until initViews runs, which is why every access goes through a
     * safe call.
     */
    var changeAvailableLayout: ConstraintLayout? = null
    var currentLayout: LinearLayout? = null
    var changePrice: TextView? = null
    var info: TextView? = null
    var noteInfo: TextView? = null
    var usernameEditText: EditText? = null
    var nameFreeIcon: ImageView? = null
    var usernameValidate: TextView? = null
    /**
     * Created on the first updateContent and reused afterwards; it is cancelled on each later
     * refresh and in onDestroyView.
     */
    var countdownTimer: CountdownTimer? = null
    override fun getLayoutResId(): Int {
        return R.layout.view_change_username
    }

    /**
     * Both are set in initViews; afterTextChanged schedules nothing while either is still null.
     */
    var handler: Handler? = null
    var validateRunnable: Runnable? = null

    override fun getTitleText(): String {
        return getString(R.string.settings_change_username)
    }

    override fun handlesBack(): Boolean {
        return false
    }

    public override fun initViews(view: View?) {
        changeAvailableLayout = view?.findViewById(R.id.change_available_layout)
        currentLayout = view?.findViewById(R.id.current_layout)
        noteInfo = view?.findViewById(R.id.note_info)
        info = view?.findViewById(R.id.info)
        changePrice = view?.findViewById(R.id.change_price)
        val changeButton = view?.findViewById<IOButton>(R.id.change_button)
        changeButton?.setOnClickListener(this)
        usernameValidate = view?.findViewById(R.id.username_validate)
        usernameEditText = view?.findViewById(R.id.username_edit_text)
        usernameEditText?.addTextChangedListener(this)
        nameFreeIcon = view?.findViewById(R.id.name_free_icon)

        //Limits
        val filterArray = arrayOfNulls<InputFilter>(1)
        // Caps input at 16 characters, one more than the 15 that checkUsernameAvailability
        // accepts, so a 16-character name still gets the length message.
        filterArray[0] = InputFilter.LengthFilter(16)
        usernameEditText?.filters = filterArray

        // Bound to the main looper so the delayed check runs on the UI thread and may touch views.
        handler = Handler(Looper.getMainLooper())
        // A single runnable instance is kept so that removeCallbacks can cancel exactly the
        // pending check.
        validateRunnable = Runnable { checkUsernameAvailability(this) }

        controller.setUpdateListener(this)
    }

    /**
     * The checks run in order and the first one that fails shows its dialog and stops; with a
     * price of 500 and 300 diamonds available, the shortage dialog appears even if the name field
     * is empty.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.change_button) {
            val availableDiamonds = model.availableDiamonds
            val price = model.diamondsPrice

            if (price > availableDiamonds) {
                showNotEnoughDiamondsDialog(price, availableDiamonds)
            } else if (usernameEditText?.text.toString().isEmpty()) {
                DialogFactory.createWithMessage(
                    DialogScreen.DialogType.NOTICE,
                    getString(R.string.empty_username_msg),
                    null
                )
                    .apply { addDismissListener { usernameEditText?.requestFocus() } }
                    .show(getDialogFragmentManager(), "notice_dialog")
            } else if (usernameValidate != null && usernameValidate!!.getVisibility() == View.VISIBLE) {
                // A visible validation message means the last check rejected the name, so its text
                // is reused as the dialog message.
                val message = usernameValidate?.text.toString()
                DialogFactory.createWithMessage(DialogScreen.DialogType.NOTICE, message, null)
                    .apply { addDismissListener { usernameEditText?.requestFocus() } }.show(
                        getDialogFragmentManager(), "notice_dialog"
                    )
            } else {
                val confirmMessage = String.format(
                    getString(R.string.change_name_confirmation_msg),
                    model.currentUsername,
                    usernameEditText?.text.toString()
                )
                val newUsername = usernameEditText?.text.toString()
                // The new name is stored under "new_username", the key handleChangeResult reads
                // from the dialog's result bundle.
                val args = SubscribeConfirmDialog.createSubscribeArgs(0, confirmMessage)
                args.putString("new_username", newUsername)
                // The dialog result is forwarded to the companion function, which acts only on
                // code 111.
                DialogFactory.createDialog(SubscribeConfirmDialog::class.java, args) { _, resultBundle, resultCode ->
                    handleChangeResult(this, resultBundle, resultCode)
                }
                    .apply { addDismissListener { usernameEditText?.clearFocus() } }.show(
                        getDialogFragmentManager(), "confirmationDialog"
                    )
            }
        }
    }

    override fun updateContent() {
        // With rights the change form and countdown are shown; otherwise only the status text in
        // info is shown.
        if (model.hasRights) {
            val message = String.format(
                getString(R.string.change_name_description),
                model.currentUsername
            )
            val messageSpannable = SpannableString(message)
            val currentUsernameTag =
                model.currentUsername ?: ""
            val color = ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.TextColorWhite
                )
            )
            // Colours just the username inside the formatted text; for "Your name is Alex" the
            // span runs from index 13 to 17.
            messageSpannable.setSpan(
                color,
                message.indexOf(currentUsernameTag),
                message.indexOf(currentUsernameTag) + (if (model.currentUsername != null) model.currentUsername!!.length else 0),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val currentInfo = currentLayout?.findViewById<TextView>(R.id.current_name_info)
            currentInfo?.text = messageSpannable

            val timeLeftMsg = changeAvailableLayout?.findViewById<TextView>(R.id.time_left_msg)
            timeLeftMsg?.text = getString(R.string.change_name_availability)

            // An existing timer is cancelled before the new task is added, so a refresh does not
            // leave an earlier countdown running.
            if (countdownTimer != null) {
                countdownTimer!!.cancel()
            } else {
                countdownTimer = CountdownTimer(this, true)
            }
            val timeLeftView =
                changeAvailableLayout?.findViewById<DrawableSizeTextView>(R.id.time_for_change)
            val timeLeft = model.timeLeftToChangeUsername
            // The time left comes in seconds
            countdownTimer?.addTask(
                CountdownTimer.CountdownTask(
                    timeLeft * 1000L,
                    timeLeftView?.id ?: 0, timeLeftView
                )
            )

            noteInfo?.text = getString(R.string.change_name_notice)

            changeAvailableLayout?.visibility = View.VISIBLE
            info?.visibility = View.GONE
        } else {
            val changeNameStatus = model.changeNameStatus
            // Statuses -1, 1 and 2 show the name change as unavailable, 0 as a sent request
            if (changeNameStatus != null && (changeNameStatus == -1
                        || changeNameStatus == 2
                        || changeNameStatus == 1)
            ) {
                info?.text = getString(R.string.change_name_unavailable)
            } else if (changeNameStatus != null && changeNameStatus == 0) {
                info?.text = getString(R.string.change_name_request_sent)
            }

            changeAvailableLayout?.visibility = View.GONE
            info?.visibility = View.VISIBLE
        }

        // The grouped price is shown in both branches.
        if (changePrice != null) {
            val price = model.diamondsPrice
            changePrice!!.text = NumberUtils.groupingFormat.format(price)
        }
    }

    override fun onDestroyView() {
        if (countdownTimer != null) {
            countdownTimer!!.cancel()
        }
        // Removing the pending check before super keeps the delayed runnable from touching
        // destroyed views.
        validateRunnable?.let { handler?.removeCallbacks(it) }

        super.onDestroyView()
    }

    /**
     * The error code itself is not inspected; any error reloads the change-username data with the
     * current params.
     */
    override fun onErrorCode(errorCode: Int) {
        AsyncServiceFactory.createAsyncService(
            ChangeUsernameService::class.java,
            ChangeUsernameBundleCallback(params, controller.listener)
        )
            .loadChangeUsername()
    }

    override fun onHoldingResult(params: Bundle?, result: Any?) {
        // Only LoginRegistrationUserEntity results are handled; anything else, including null, is
        // ignored.
        if (result != null && result is LoginRegistrationUserEntity) {
            val registrationUserEntity = result
            if (registrationUserEntity.isUsed) {
                var errorMsg: String = getString(R.string.login_user_validate_taken)
                // When the first message has type 3, its text replaces the default taken-name
                // message.
                if (registrationUserEntity.hasMessages() && registrationUserEntity.messages[0].type == 3) {
                    // Use the server's own message
                    errorMsg = registrationUserEntity.messages[0].text
                }
                usernameValidate?.text = errorMsg
                usernameValidate?.setVisibility(View.VISIBLE)
                nameFreeIcon?.setAlpha(0.5f)
            } else {
                // INVISIBLE keeps the message's space in the layout so the form does not shift;
                // full alpha marks the name as free.
                usernameValidate?.setVisibility(View.INVISIBLE)
                nameFreeIcon?.setAlpha(1.0f)
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    /**
     * Each edit removes the pending check and posts a new one, so typing one letter per second
     * never triggers it; the check runs 1.5 s after the last keystroke.
     */
    override fun afterTextChanged(s: Editable) {
        // Check the name once typing pauses
        if (handler != null && validateRunnable != null) {
            handler!!.removeCallbacks(validateRunnable!!)
            handler!!.postDelayed(
                validateRunnable!!,
                1500L
            )
        }
    }

    companion object {
        /**
         * Codes other than 111 do nothing; with code 111 the result bundle must be non-null, and a
         * missing key yields an empty name.
         */
        fun handleChangeResult(view: ChangeUsernameView, result: Bundle?, resultCode: Int) {
            if (resultCode == 111) {
                val newUsername = result!!.getString("new_username", "")
                AsyncServiceFactory.createAsyncService(
                    ChangeUsernameService::class.java,
                    ChangeUsernameCallback(view.controller.listener)
                ).changeUsername(newUsername)
            }
        }

        /**
         * Empty input hides the message and dims the icon; 1 to 3 or 16 characters show the length
         * message; 4 to 15 characters go to the server lookup, so "abc" is rejected locally.
         */
        fun checkUsernameAvailability(view: ChangeUsernameView) {
            val username = view.usernameEditText?.text.toString()
            if (username.isEmpty()) {
                view.usernameValidate?.visibility = View.INVISIBLE
                view.nameFreeIcon?.alpha = 0.5f
            } else if (username.length < 4
                || username.length > 15
            ) {
                view.usernameValidate?.text = view.getString(R.string.login_username_validate)
                view.usernameValidate?.visibility = View.VISIBLE
                view.nameFreeIcon?.alpha = 0.5f
            } else {
                // The lookup result does not change the views here; the icon and message are
                // updated only by onHoldingResult.
                AsyncServiceFactory.createAsyncService(
                    RegisterUserAsyncService::class.java, ControllerForwardCallback(
                        view.controller,
                        view.controller.listener
                    )
                ).loadUser(username)
            }
        }
    }
}
