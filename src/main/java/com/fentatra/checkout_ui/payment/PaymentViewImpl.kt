package com.fentatra.checkout_ui.payment

import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.TextInputLayout
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.hannesdorfmann.mosby.mvp.MvpFragment
import com.jakewharton.rxbinding.widget.RxTextView
import com.fentatra.checkout_ui.R
import com.fentatra.checkout_ui.di.NativeCheckout
import com.fentatra.checkout_ui.domain_classes.Card
import com.fentatra.checkout_ui.model.CheckoutViewModel
import com.fentatra.checkout_ui.view.LockableSheetCallback

import java.util.regex.Pattern

import javax.inject.Inject

import rx.Subscription
import rx.lang.kotlin.subscribeBy

/**
 * Class concerned with PaymentView
 */
class PaymentViewImpl : MvpFragment<PaymentView, PaymentPresenter>(), PaymentView {

    @Inject
    lateinit var paymentPresenter: PaymentPresenter

    lateinit var paymentSheet: BottomSheetBehavior<View>

    lateinit var dateField: EditText

    var dateFieldSubscription: Subscription? = null

    var state: CheckoutViewModel.State? = null

    companion object {
        // 3-digit cvv with optional 4th digit for amex
        val CVV_REGEX = "^[0-9]{3,4}$"

        // Letters, spaces, periods, apostrophes and hyphens
        val NAME_REGEX = "^[\\p{L} .'-]+$"

        // Most US zip codes and extended zip codes
        val ZIP_REGEX = "^[0-9]{5}(?:-[0-9]{4})?$"

        // Intval for scan code result
        val SCAN_REQUEST_CODE = 5

        // Visa card pattern
        val patternVisa = "^4[0-9]{12}(?:[0-9]{3})?$"

        // Mastercard card pattern
        val patternMasterCard = "^5[1-5][0-9]{14}$"

        // Amex card pattern
        val patternAmex = "^3[47][0-9]{13}$"

        // Dinersclub card pattern
        val patternDinersClub = "^3(?:0[0-5]|[68][0-9])[0-9]{11}$"

        // Discover card pattern
        val patternDiscover = "^6(?:011|5[0-9]{2})[0-9]{12}$"

        // JCB card pattern
        val patternJcb = "^(?:2131|1800|35[0-9]{3})[0-9]{11}$"

        /**
         * Patterns.EMAIL_ADDRESS comes from Java as a platform type, and "!!" makes the companion
         * field non-null.
         */
        val emailPattern = Patterns.EMAIL_ADDRESS!!

        val cvvPattern = Pattern.compile(CVV_REGEX)

        val namePattern = Pattern.compile(NAME_REGEX)

        val zipPattern = Pattern.compile(ZIP_REGEX)

        // Used to validate credit card entry
        val cardRegexList by lazy {
            // Each pattern needs its brand prefix and the brand's number length, the same patterns
            // as CheckoutViewModel.CardType. Spaces or dashes fail every pattern.
            listOf(patternVisa, patternMasterCard, patternAmex, patternDinersClub, patternDiscover, patternJcb)
        }
    }

    override fun createPresenter() = paymentPresenter

    override fun renderModel(model: CheckoutViewModel) {
        val modelState: CheckoutViewModel.State = model.state

        // The view updates and the state assignment run on the main thread, which is where the
        // click handlers read state.
        activity!!.runOnUiThread {
            state = modelState

            // Update the timer text
            view!!.findViewById<TextView>(R.id.tv_timer_payment)!!.text = modelState.currentTimerValue

            // If we're done loading the payment method, we continue on
            if (!modelState.isPaymentMethodLoading && view!!.findViewById<LinearLayout>(R.id.ll_loading)!!.visibility == View.VISIBLE) {
                view!!.findViewById<LinearLayout>(R.id.ll_loading)!!.visibility = View.GONE
                validateAndProceed()
            }
        }
    }

    /**
     * Used to allow user to go to Delivery or Summary
     * based on what was selected
     */
    override fun listenToNavigation() {
        view!!.findViewById<Button>(R.id.btnBackPayment)!!.setOnClickListener {
            presenter.goToDelivery()
        }

        view!!.findViewById<Button>(R.id.btnNextPayment)!!.setOnClickListener {
            if (validatePayment()) {
                val card = buildCard()
                val email = view!!.findViewById<TextInputLayout>(R.id.tip_email)!!.editText?.text.toString()
                // The payment method is handed to the presenter before navigating, and
                // validateAndProceed then decides between going to Summary and showing the loading
                // panel.
                presenter.setPaymentMethod(card, email)
                validateAndProceed()
            }
        }
    }

    /**
     * Used to either go to Summary or show loading state if
     * view model is not up to date
     */
    private fun validateAndProceed() {
        // This only runs for valid input. If the payment method is still loading, the loading
        // panel is shown, and renderModel calls back here once loading finishes.
        if (validatePayment() && !state?.isPaymentMethodLoading!!) {
            presenter.goToSummary()
        } else if (validatePayment() && state?.isPaymentMethodLoading!!) {
            view!!.findViewById<LinearLayout>(R.id.ll_loading)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Function used to check all fields to see if they are valid for checkout
     *
     * @return true if all fields are valid
     */
    private fun validatePayment(): Boolean {
        // Every field's error is set or cleared before any result is checked, so the user sees all
        // bad fields at once, not just the first.
        view!!.findViewById<TextInputLayout>(R.id.tip_email)!!.error = if (validateEmail()) null else "Not a valid email address."
        view!!.findViewById<TextInputLayout>(R.id.tip_first_name)!!.error = if (validateFirstName()) null else "Please enter a first name."
        view!!.findViewById<TextInputLayout>(R.id.tip_last_name)!!.error = if (validateLastName()) null else "Please enter a last name."
        view!!.findViewById<TextInputLayout>(R.id.tip_card_number)!!.error = if (validateCardNumber()) null else "Please enter a valid credit card."
        view!!.findViewById<TextInputLayout>(R.id.tip_cvv)!!.error = if (validateCVV()) null else "Invalid CVV"
        view!!.findViewById<TextInputLayout>(R.id.tip_expiry_date)!!.error = if (validateDate()) null else "Please use MM/YY format."
        view!!.findViewById<TextInputLayout>(R.id.tip_zip)!!.error = if (validateZip()) null else "Please enter a zip code."

        val validateFields: List<Boolean> = listOf(validateEmail(), validateFirstName(), validateLastName(), validateCardNumber(), validateCVV(), validateDate(), validateZip())

        validateFields.forEach {
            if (!it) {
                return false
            }
        }

        return true
    }

    /**
     * Used to validate email entry
     *
     * @return true if valid
     */
    private fun validateEmail(): Boolean {
        val email = view!!.findViewById<TextInputLayout>(R.id.tip_email)!!.editText?.text.toString()

        return emailPattern.matcher(email).matches()
    }

    /**
     * Validate first name using exclusively alphabetical characters;
     * special characters like "!,@,#,$,%" need not be included.
     *
     * @return true if valid
     */
    private fun validateFirstName(): Boolean {
        val firstName = view!!.findViewById<TextInputLayout>(R.id.tip_first_name)!!.editText?.text.toString()

        return namePattern.matcher(firstName).matches()
    }

    /**
     * Validate last name using exclusively alphabetical characters;
     * special characters like "!,@,#,$,%" need not be included.
     *
     * @return true if valid
     */
    private fun validateLastName(): Boolean {
        val lastName = view!!.findViewById<TextInputLayout>(R.id.tip_last_name)!!.editText?.text.toString()

        return namePattern.matcher(lastName).matches()
    }

    /**
     * Validate the credit card providing that the credit card number
     * meets the Regular Expression patterns for Visa, Mastercard, Amex,
     * Diners Club, Discover, and JCB
     *
     * @return true if valid
     */
    private fun validateCardNumber(): Boolean {
        val number = view!!.findViewById<TextInputLayout>(R.id.tip_card_number)!!.editText?.text.toString()

        cardRegexList.forEach {
            // The patterns are stored as strings and compiled on every check. The first match
            // wins, and the order does not change the result.
            if (Pattern.compile(it).matcher(number).matches()) {
                return true
            }
        }

        return false
    }

    /**
     * CVV can be 3 or 4 numbers. This RegEx will validate either.
     *
     * @return true if valid
     */
    private fun validateCVV(): Boolean {
        val cvv = view!!.findViewById<TextInputLayout>(R.id.tip_cvv)!!.editText?.text.toString()

        return cvvPattern.matcher(cvv).matches()
    }

    /**
     * Validate expiration date such that it is a month from 1 to 12, "/" and a two-digit year.
     *
     * @return true if valid
     */
    private fun validateDate(): Boolean {
        var initialExpiryString = view!!.findViewById<TextInputLayout>(R.id.tip_expiry_date)!!.editText?.text.toString()

        // This rewrites the field as a side effect. "1225" becomes "12/25" and passes; "122"
        // becomes "12/2" and fails. "12" is left as it is and fails. Since validatePayment calls
        // this twice, the second call already sees the slash and inserts nothing.
        if (!initialExpiryString.contains("/") && initialExpiryString.length >= 3) {
            initialExpiryString = StringBuilder(initialExpiryString)
                    .insert(2, "/").toString()
            view!!.findViewById<TextInputLayout>(R.id.tip_expiry_date)!!.editText?.setText(
                    initialExpiryString
            )
        }

        return initialExpiryString.matches(Regex("^(0?[1-9]|1[0-2])/[0-9]{2}$"))
    }

    /**
     * Ensure zip code is 5 digits, optionally followed by a hyphen and 4 more digits,
     * with no leading or following spaces
     *
     * @return true if valid
     */
    private fun validateZip(): Boolean {
        val zip = view!!.findViewById<TextInputLayout>(R.id.tip_zip)!!.editText?.text.toString()

        return zipPattern.matcher(zip).matches()
    }

    /**
     * Used to build a card object
     *
     * @return card object built from all credit card fields
     */
    private fun buildCard(): Card {
        // First and last name are kept apart by a line break, which NAME_REGEX allows in neither,
        // so names with spaces ("Mary Ann", "Van Dyke") reach NativeCheckout.setPayment whole.
        val name = StringBuilder()
                .append(view!!.findViewById<TextInputLayout>(R.id.tip_first_name)!!.editText!!.text)
                .append("\n")
                .append(view!!.findViewById<TextInputLayout>(R.id.tip_last_name)!!.editText!!.text)
                .toString()
        val number = view!!.findViewById<TextInputLayout>(R.id.tip_card_number)!!.editText!!.text.toString()
        val cvv = view!!.findViewById<TextInputLayout>(R.id.tip_cvv)!!.editText!!.text.toString()
        // validateDate has checked the MM/YY form, so both parts are digits. For example, "12/20"
        // gives month 12 and year "20" + "20" = 2020.
        val expiryMonth = view!!.findViewById<TextInputLayout>(R.id.tip_expiry_date)!!.editText!!.text
                .split("/")
                .first()
                .toInt()
        val expiryYear = StringBuilder()
                .append("20")
                .append(view!!.findViewById<TextInputLayout>(R.id.tip_expiry_date)!!.editText!!.text
                        .split("/")[1])
                .toString()
                .toInt()
        val zip = view!!.findViewById<TextInputLayout>(R.id.tip_zip)!!.editText!!.text.toString()

        return Card(name, number, cvv, zip, expiryMonth, expiryYear)
    }

    /**
     * Injects this class
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must happen before Mosby calls createPresenter, which reads the lateinit
        // paymentPresenter and throws if it was never injected.
        NativeCheckout.getInstance().component.inject(this)
    }

    /**
     * Inflates view when created
     *
     * @param inflater inflater
     * @param container view container
     * @param savedInstanceState saved state bundle
     * @return a view of Payment
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.payment, container, false)
    }

    /**
     * Fill components of view after it has been created
     *
     * @param view View
     * @param savedInstanceState saved state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        paymentSheet = BottomSheetBehavior.from(this.view!!.findViewById<ConstraintLayout>(R.id.bottom_sheet_payment))
        paymentSheet.setBottomSheetCallback(LockableSheetCallback(paymentSheet))
        // The sheet opens fully expanded, and LockableSheetCallback receives the same behavior it
        // is attached to.
        paymentSheet.state = BottomSheetBehavior.STATE_EXPANDED

        listenToNavigation()

        this.view!!.findViewById<EditText>(R.id.et_email)!!.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // SHOW_IMPLICIT asks for the keyboard when the email field gains focus.
                val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(this.view!!.findViewById<EditText>(R.id.et_email), InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // This has to be assigned before listenForExpiryDateChanges, which reads dateField when it
        // subscribes.
        dateField = view.findViewById<EditText>(R.id.et_expiry_date)!!

        listenForExpiryDateChanges()

        listenForTestEntry()
    }

    /**
     * Subscribe again on a start after a stop that kept the view
     */
    override fun onStart() {
        super.onStart()
        if (dateFieldSubscription?.isUnsubscribed == true) listenForExpiryDateChanges()
    }

    /**
     * Unsubscribe on stop
     */
    override fun onStop() {
        super.onStop()

        // Dropping the subscription stops the text watcher from touching dateField after the
        // fragment stops.
        dateFieldSubscription?.unsubscribe()
    }

    /**
     * Listen for expiry date changes, add a "/" after the first two numbers
     */
    private fun listenForExpiryDateChanges() {
        // before() == 0 skips deletions, so backspacing "12/" down to "12" does not put the slash
        // back. Typing "1" then "2" reaches length 2 and turns the text into "12/". That insert
        // fires another change event, but the length is then 3, so the filter stops it.
        dateFieldSubscription = RxTextView.textChangeEvents(dateField)
                .filter { it.before() == 0 }
                .filter { dateField.text.length == 2 }
                .subscribeBy(onNext = { dateField.text.insert(2, "/") })
    }

    /**
     * Easter egg for testing
     */
    private fun listenForTestEntry() {
        var count = 0

        view!!.findViewById<TextView>(R.id.tv_timer_payment)!!.setOnClickListener {
            // count lives as long as this listener. Only the eighth tap fills in the test data,
            // and later taps do nothing.
            count++

            if (count == 8) {
                putInTestCardData()
            }
        }
    }

    /**
     * Easter egg for testing
     */
    private fun putInTestCardData() {
        view!!.findViewById<TextInputLayout>(R.id.tip_email)!!.editText?.setText("tester@mail.example")
        view!!.findViewById<TextInputLayout>(R.id.tip_first_name)!!.editText?.setText("Jane")
        view!!.findViewById<TextInputLayout>(R.id.tip_last_name)!!.editText?.setText("Doe")
        view!!.findViewById<TextInputLayout>(R.id.tip_card_number)!!.editText?.setText("6011993200001006")
        view!!.findViewById<TextInputLayout>(R.id.tip_cvv)!!.editText?.setText("123")
        view!!.findViewById<TextInputLayout>(R.id.tip_expiry_date)!!.editText?.setText("12/20")
        view!!.findViewById<TextInputLayout>(R.id.tip_zip)!!.editText?.setText("90210")
    }
}
