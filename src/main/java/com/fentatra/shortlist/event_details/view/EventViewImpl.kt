/*
 * Shows one event's details and sends the user to ticket checkout or to web pages. onCreate
 * injects dependencies and builds two bottom-sheet dialogs, one for ticket quantity and one for
 * quality. It then wires an Epoxy controller to the presenter's model, reads the event view model
 * from the launching intent, loads the artist image and hands the view model to the presenter.
 * Each new model state arrives through renderModel, which syncs the sheet buttons, caches
 * quantity, section and row, and pushes a state copy to the controller. Button taps go through
 * onClick to the presenter, and checkout results come back through onActivityResult to the
 * presenter's tracking methods.
 */
package com.fentatra.shortlist.event_details.view

import analytics.Tracker

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView

import com.hannesdorfmann.mosby.mvp.MvpActivity
import com.squareup.picasso.Picasso
import com.fentatra.checkout_ui.di.NativeCheckout
import com.fentatra.checkout_ui.model.CheckoutParams
import com.fentatra.shortlist.R
import com.fentatra.shortlist.common.dpToPx
import com.fentatra.shortlist.common.getScreenWidth
import com.fentatra.shortlist.common.inject.Injector
import com.fentatra.shortlist.event_details.epoxy.EventEpoxyController
import com.fentatra.shortlist.event_details.presenter.EventPresenter
import com.fentatra.shortlist.event_discover.model.EventViewModel

import domain_model.discover.Event

import event.EventViewModel as EventDetailsModel

import javax.inject.Inject

import timber.log.Timber

import unnamed.getClosestImage
import unnamed.getLegacyId

class EventViewImpl : MvpActivity<EventView, EventPresenter>(),EventView, View.OnClickListener {

    /**
     * Mosby asks for the presenter during super.onCreate, so eventPresenter must already be
     * injected; that is why onCreate calls Injector.inject before super.onCreate.
     */
    override fun createPresenter(): EventPresenter {
        return eventPresenter
    }

    @Inject lateinit var eventPresenter:EventPresenter

    /**
     * Set in setupRecyclerView; renderModel reaches it with a safe call, so states rendered before
     * setup are simply not forwarded.
     */
    private var controller: EventEpoxyController? = null
    lateinit var recyclerView: RecyclerView
    /**
     * Filled from the intent extra in onCreate; stays null if the extra is absent, and the cast in
     * onCreate then throws.
     */
    private var viewModel: EventViewModel? = null


    /**
     * Handed to EventEpoxyController so list rows can open the sheets, open web links or start
     * checkout without holding the activity.
     */
    val callbacks = object: EventCallbacks {
        override fun onTestCheckout() {
            putInTestCheckoutData()
        }

        override fun onSeatMapInteracted() {

        }

        override fun onMoreTicketsClicked(url: String) {
            handleMoreButtonClick(url)
        }

        override fun onQuantityInteracted() {
            showSheet(Sheet.QUANTITY)
        }

        override fun onQualityInteracted() {
            showSheet(Sheet.QUALITY)
        }

        override fun onWebLinkableItemInteracted(url: String) {
            goToWebUrl(url)
        }
    }


    /**
     * A null view gives a null id, which matches no branch, so the tap is ignored.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.btn_buy_tickets) {
            checkout()
        } else if (id == R.id.btn_quantity_1 || id == R.id.btn_quantity_2 || id == R.id.btn_quantity_3 ||
                id == R.id.btn_quantity_4) {
            // The cast relies on setupSheets attaching these ids only to Button views.
            toggleQuantityButtonPress(v as Button)
        } else if (id == R.id.btn_cheapest || id == R.id.btn_best) {
            toggleQualityButtonPress(v as Button)
        } else if (id == R.id.btn_third_party_buy) {
            linkToThirdParty()
        }

    }

    /**
     * Uses the event from the presenter's state, not from viewModel; the !! throws if the state
     * has no event.
     */
    private fun linkToThirdParty() {
        val event = presenter.model.state.event
        goToWebUrl(event!!.url)
    }


    /**
     * Builds CheckoutParams from the intent's view model and the presenter's state, records a
     * checkout action, then starts native checkout. eventId becomes empty when the view model has
     * no event. Example subtext: area "Floor", section "A", row "5" gives "Floor" + "A," + "5" =
     * "FloorA,5".
     */
    private fun checkout(){
        val eventId = viewModel?.event?.getLegacyId() ?: ""

            val eventHeader = viewModel?.event?.name ?: ""
            val eventSubtext = listOfNotNull(presenter.model.state.time(), presenter.model.state.venueName()).joinToString(", ")
            val quantity = quantityChosen

            // The plural form is chosen from quantityChosen, which holds the quantity from the
            // last rendered state.
            val ticketHeader = resources.getQuantityString(R.plurals.tickets, quantity, quantity)
            var ticketSubText = viewModel?.pick?.area?.name ?: ""

            if (section.isNotEmpty()) ticketSubText+= "$section,"
            if (row.isNotEmpty()) ticketSubText += row

            // The selected quantity is sent as the checkout's maximum count; 1 is used only when
            // the state is null.
            val maxCount = presenter.model.state?.selectedQuantity ?: 1
            // Falls back to a fixed ticket type id when the state has no offer.
            val ticketTypeId = presenter.model.state?.offer?.ticketTypeId ?: "000000000001"
            val preSelectedSection: String = presenter.model.state?.section ?: ""
            val preSelectedRow:String = presenter.model.state?.row ?: ""

            val currency = this.getCurrency()
            val locale = this.getLocale()
            val params = CheckoutParams(eventId,null, maxCount, ticketTypeId, eventHeader, eventSubtext, ticketHeader, ticketSubText, preSelectedSection, preSelectedRow, isTapsBasedCheckout = false, automationMode = false, currency = currency, locale = locale)
            // Tracking happens before the launch; the outcome returns later in onActivityResult
            // under NativeCheckout.REQUEST_CHECKOUT.
            presenter.trackExternalLink(Tracker.Action.CHECKOUT)
            NativeCheckout.getInstance().start(this, params)
    }

    /**
     * Takes the offer's currency and replaces any value that is not exactly three characters with
     * "usd". For example "eu" becomes "usd", while "EUR" is kept unchanged.
     */
    private fun getCurrency(): String {
        var curr = presenter.model.state.offer?.currency ?: "usd"
        Timber.e("currency from offer = $curr")

        if (curr.isEmpty()){
            curr = "usd"
        }

        if (curr.length != 3){
            curr = "usd"
        }


        return curr
    }

    /**
     * Returns the event's locale, or "us" when the state has no event or no locale.
     */
    private fun getLocale(): String {
        val locale = presenter.model.state.event?.locale
        locale?.let {
            return locale
        }

        return "us"
    }

    /**
     * Copies of the last rendered state, written only in renderModel and read by both checkout
     * paths; before the first render they hold 2 and empty strings.
     */
    private var quantityChosen = 2
    private var section = ""
    private var row = ""

    /**
     * Restyles the sheet buttons first, then reports the button's quantity (1 to 4) to the
     * presenter.
     */
    private fun toggleQuantityButtonPress(v:Button){
        resetButtonListState(buttonQuantityList, v)

        when(v.id){
            R.id.btn_quantity_1 -> {
                presenter.onQuantityChange(1)
            }
            R.id.btn_quantity_2 -> {
                presenter.onQuantityChange(2)
            }
            R.id.btn_quantity_3 -> {
                presenter.onQuantityChange(3)
            }
            R.id.btn_quantity_4 -> {
                presenter.onQuantityChange(4)
            }
            else -> IllegalStateException("id's received from button press should be limited to the quantity buttons")
        }
    }


    /**
     * Ids other than best and cheapest fall through without notifying the presenter.
     */
    private fun toggleQualityButtonPress(v: Button) {
        resetButtonListState(buttonQualityList, v)
        when (v.id) {
            R.id.btn_best -> {
                presenter.onQualityChange(EventDetailsModel.Quality.BEST)
            }
            R.id.btn_cheapest -> {
                presenter.onQualityChange(EventDetailsModel.Quality.CHEAPEST)

            }
        }
    }


    /**
     * If any button in the list is enabled, every enabled button is reset to white and the pressed
     * one gets the contrast background if it is enabled. Example: with btn1 and btn3 enabled,
     * pressing btn3 leaves btn1 white and btn3 highlighted. If none are enabled, only the pressed
     * button is highlighted and the others keep their backgrounds.
     */
    private fun resetButtonListState(list: List<Button>, v: Button) {
        if (list.any { it.isEnabled }){
            list.filter { it.isEnabled }.forEach {
                it.background = ContextCompat.getDrawable(this,R.drawable.shape_rectangle_white)
            }
            list.filter { it.isEnabled && it.id == v.id }.forEach {
                it.background = ContextCompat.getDrawable(this,R.drawable.shortlist_contrast_button)
            }
        }else{
            list.filter { it.id == v.id }.forEach {
                it.background = ContextCompat.getDrawable(this, R.drawable.shortlist_contrast_button)
            }
        }
    }


    private fun showSheet(sheet : Sheet) {
        when (sheet) {
            Sheet.QUANTITY -> {
                quantityDialog.show()
            }
            Sheet.QUALITY -> {
                qualityDialog.show()
            }
        }
    }


    /**
     * Created in setupSheets; any use before that throws for an uninitialized lateinit.
     */
    lateinit var qualityDialog: BottomSheetDialog
    lateinit var quantityDialog: BottomSheetDialog

    override fun renderModel(model: EventDetailsModel) {

        // Wrapped in runOnUiThread so the view updates run on the main thread, whichever thread
        // delivers the model.
        runOnUiThread {
            // When no quantity is chosen yet (0 or less) and all four queries have answered, one is
            // picked automatically in the order 2, 1, 3, 4. callOnClick routes through onClick to
            // presenter.onQuantityChange. If none are available, nothing is selected.
            if (model.state.selectedQuantity <= 0 && !model.state.isLoading) {

                if ( model.state.twoTicketsAvailable) { //then auto select 2
                    buttonQuantityList.filter { it.id == R.id.btn_quantity_2 }.first().callOnClick()
                } else if (model.state.oneTicketAvailable) { //then auto select 1
                    buttonQuantityList.filter { it.id == R.id.btn_quantity_1 }.first().callOnClick()
                } else if (model.state.threeTicketsAvailable){ //then auto select 3
                    buttonQuantityList.filter { it.id == R.id.btn_quantity_3 }.first().callOnClick()
                } else if (model.state.fourTicketsAvailable){  //auto select only 4
                    buttonQuantityList.filter { it.id == R.id.btn_quantity_4 }.first().callOnClick()
                }
            }

            // Buttons for unavailable quantities are disabled, which also changes how
            // resetButtonListState treats them.
            btn1.isEnabled = model.state.oneTicketAvailable
            btn2.isEnabled = model.state.twoTicketsAvailable
            btn3.isEnabled = model.state.threeTicketsAvailable
            btn4.isEnabled = model.state.fourTicketsAvailable

            // Selection compares each button's label with quantityString, so a label "3" is
            // selected only when quantityString is exactly "3".
            btn1.isSelected = btn1.text.toString() == model.state.quantityString
            btn2.isSelected = btn2.text.toString() == model.state.quantityString
            btn3.isSelected = btn3.text.toString() == model.state.quantityString
            btn4.isSelected = btn4.text.toString() == model.state.quantityString


            // The buy button is shown only while the state has a top pick.
            if (model.state.isTopPickAvailable()) {
                findViewById<Button>(R.id.btn_buy_tickets)!!.visibility = View.VISIBLE
            } else {
                findViewById<Button>(R.id.btn_buy_tickets)!!.visibility = View.GONE
            }

            // Quality backgrounds are derived from the state on every render, so they match the
            // presenter even when the change did not come from a button press.
            if (model.state.quality ==  EventDetailsModel.Quality.BEST) {
                btn_best?.background = getDrawable(R.drawable.shortlist_contrast_button)
            } else {
                btn_best?.background = getDrawable(R.drawable.shape_rectangle_white)
            }

            if (model.state.quality == EventDetailsModel.Quality.CHEAPEST) {
                btn_cheapest?.background = getDrawable(R.drawable.shortlist_contrast_button)
            } else {
                btn_cheapest?.background = getDrawable(R.drawable.shape_rectangle_white)
            }
            // Cached for checkout and putInTestCheckoutData, which read these fields rather than
            // the model.
            quantityChosen = model.state.selectedQuantity
            section = model.state.section
            row = model.state.row

            // Passes a copy so the controller gets a separate state object from the one it was
            // last given.
            controller?.setData(model.state.copy())
        }

    }

    lateinit var btn1: Button
    lateinit var btn2: Button
    lateinit var btn3: Button
    lateinit var btn4: Button
    lateinit var btn_cheapest: Button
    lateinit var btn_best: Button

    lateinit var buttonQuantityList: List<Button>
    lateinit var buttonQualityList: List<Button>

    /**
     * Loads the artist image resized to screen width by 400dp, only ever scaled down and
     * center-cropped, then lets the presenter build its state from the view model.
     */
    override fun initializeWithViewModel(model: EventViewModel) {
        val picasso = Picasso.with(this)

        val builder = picasso.load(imageCheck(model.event, findViewById(R.id.iv_artist)!!)?.url)

        builder
                .resize(getScreenWidth(), dpToPx(400f,baseContext))
                .onlyScaleDown()
                .centerCrop()
                .into(findViewById<ImageView>(R.id.iv_artist)!!)

        presenter.initializeFromViewModel(model)
    }

    /**
     * Uses the view's own size only when both sides exceed 200 px, otherwise asks for the image
     * closest to 1000x600. From onCreate the view has not been laid out yet, so its size is 0 and
     * the fallback applies.
     */
    private fun imageCheck(event: Event, imageView: ImageView) = if (imageView.width > 200 && imageView.height > 200) event.getClosestImage(imageView.height, imageView.width) else event.getClosestImage(height = 600, width = 1000)

    /**
     * The sheets are built before the view model is handed to the presenter because renderModel
     * touches the sheet buttons and dialogs, which are lateinit. setupRecyclerView needs
     * presenter.model, so it runs after super.onCreate has created the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_epoxy_event)
        setupSheets()
        setupRecyclerView()

        // extras!! throws when the intent carries no extras; newInstanceIntent is the shown way to
        // supply them.
        if (intent.extras!!.get(ARG_VIEW_MODEL) != null){
            viewModel = intent.extras!!.get(ARG_VIEW_MODEL) as EventViewModel
        }

        initializeWithViewModel(viewModel as EventViewModel)
        setClickListeners()
    }


    /**
     * The controller observes presenter.model and is seeded with its current state; later states
     * come from renderModel. Span count 1 matches the single-column LinearLayoutManager.
     */
    private fun setupRecyclerView() {
        controller = EventEpoxyController(presenter.model, callbacks)
        controller?.let {
            recyclerView = findViewById(R.id.recycler_view)!!
            val layoutManager = LinearLayoutManager(this)
            it.spanCount = 1
            recyclerView.layoutManager = layoutManager
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = it.getAdapter()
            it.setData(presenter.model.state)
        }
    }

    /**
     * Only the two buttons in the main layout are wired here; the sheet buttons are wired in
     * setupSheets.
     */
    private fun setClickListeners() {
        findViewById<Button>(R.id.btn_buy_tickets)?.setOnClickListener { onClick(it) }
        findViewById<Button>(R.id.btn_third_party_buy)?.setOnClickListener { onClick(it) }

    }


    /**
     * Inflates both sheet layouts, keeps references to their buttons and routes every button tap
     * through onClick.
     */
    private fun setupSheets() {
        //create the quantity and quality selection sheets
        quantityDialog = BottomSheetDialog(this)
        val quantityView = layoutInflater.inflate(R.layout.sheet_quantity_selection, null)
        quantityDialog.setContentView(quantityView)

        qualityDialog = BottomSheetDialog(this)
        val qualityView = layoutInflater.inflate(R.layout.sheet_quality_selection, null)
        qualityDialog.setContentView(qualityView)

        btn1 = quantityDialog.findViewById<Button>(R.id.btn_quantity_1)!!
        btn2 = quantityDialog.findViewById<Button>(R.id.btn_quantity_2)!!
        btn3 = quantityDialog.findViewById<Button>(R.id.btn_quantity_3)!!
        btn4 = quantityDialog.findViewById<Button>(R.id.btn_quantity_4)!!

        btn1.setOnClickListener { onClick(it) }
        btn2.setOnClickListener { onClick(it) }
        btn3.setOnClickListener { onClick(it) }
        btn4.setOnClickListener { onClick(it) }

        buttonQuantityList = listOf(btn1, btn2, btn3, btn4)

        //run through the quality selection sheet buttons
        btn_cheapest = qualityDialog.findViewById<Button>(R.id.btn_cheapest)!!
        btn_best = qualityDialog.findViewById<Button>(R.id.btn_best)!!

        btn_cheapest.setOnClickListener { onClick(it) }
        btn_best.setOnClickListener { onClick(it) }

        buttonQualityList = listOf(btn_cheapest, btn_best)

        // Opens the quantity sheet collapsed each time it is shown; the quality sheet keeps the
        // default behaviour.
        quantityDialog.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_COLLAPSED
        }

    }

    /**
     * startActivity throws ActivityNotFoundException when no installed app can handle the view
     * intent.
     */
    private fun goToWebUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    private fun handleMoreButtonClick(url: String) {
        val campaignEnabledUrl = url+ CAMPAIGN_TRACKING_URL
        Timber.v("campaign enabled web url =   $campaignEnabledUrl")
        goToWebUrl(campaignEnabledUrl)
    }


    /**
     * Runs the same checkout path with a fixed event id and empty preselected section and row.
     * Ticket type, currency and locale come from the intent's view model rather than the
     * presenter, and currency skips the length check in getCurrency.
     */
    private fun putInTestCheckoutData() {
        val eventId = "2000527EE48A9334"
        Timber.d("TEST checkout called")
        val eventHeader = viewModel?.event?.name ?: ""
        val eventSubtext = listOfNotNull(presenter.model.state.time(), presenter.model.state.venueName()).joinToString(", ")
        val quantity = quantityChosen

        val ticketHeader = resources.getQuantityString(R.plurals.tickets, quantity, quantity)
        var ticketSubText = viewModel?.pick?.area?.name ?: ""

        if (section.isNotEmpty()) ticketSubText+= "$section,"
        if (row.isNotEmpty()) ticketSubText += row

            val maxCount = quantity
            val ticketTypeId = viewModel?.offer?.ticketTypeId ?: "000000000001"
            val preSelectedSection: String = ""
            val preSelectedRow:String = ""
            val currency = viewModel?.offer?.currency ?: "usd"
            val locale = viewModel?.event?.locale ?: ""
            val params = CheckoutParams(eventId,null, maxCount, ticketTypeId, eventHeader, eventSubtext, ticketHeader, ticketSubText, preSelectedSection, preSelectedRow, isTapsBasedCheckout = false, automationMode = false, currency = currency, locale = locale)
            NativeCheckout.getInstance().start(this, params)
    }


    /**
     * A user cancel is tracked as a failure. Result codes not listed, and other request codes, are
     * ignored after the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == NativeCheckout.REQUEST_CHECKOUT) {
            when (resultCode) {
                NativeCheckout.RESULT_RESERVE_FAILURE -> trackFailure(resultCode)
                NativeCheckout.RESULT_PURCHASE_FAILURE -> trackFailure(resultCode)
                NativeCheckout.RESULT_USER_CANCEL -> trackFailure(resultCode)
                NativeCheckout.RESULT_PURCHASE_SUCCESS -> trackSuccess(data)
            }
        }
    }

    private fun trackFailure(resultCode: Int) {
        presenter.trackFailure(resultCode)
    }

    private fun trackSuccess(data: Intent?) {
        data?.let {
            val name = data.getStringExtra(NativeCheckout.EXTRA_ATTRACTION_NAME)
            val price = data.getStringExtra(NativeCheckout.EXTRA_PURCHASE_PRICE)!!.toDouble()
            val quantity = data.getIntExtra(NativeCheckout.EXTRA_TICKET_QUANTITY, -1)
            presenter.trackSuccess(name, price, quantity)
        }
    }


    companion object {
        val EVENT_DETAIL_URL  = "https://m.tickets.example/event/"
        val CAMPAIGN_TRACKING_URL = "?utm_source=shortlistandroid&utm_medium=shortlistandroid&utm_campaign=shortlistandroid"
        /**
         * One key shared by newInstanceIntent, which writes the extra, and onCreate, which reads
         * it.
         */
        private val ARG_VIEW_MODEL = "param2"

        fun newInstanceIntent(context: Context, viewModel: EventViewModel): Intent {
            val intent = Intent(context, EventViewImpl::class.java)
            intent.putExtra(ARG_VIEW_MODEL, viewModel)
            return intent
        }
    }


    /**
     * Picks which bottom-sheet dialog showSheet opens.
     */
    enum class Sheet {
        QUANTITY,
        QUALITY
    }

    /**
     * Actions the Epoxy list can trigger; implemented by the callbacks field.
     */
    interface EventCallbacks {

        fun onWebLinkableItemInteracted(url: String)
        fun onTestCheckout()
        fun onMoreTicketsClicked(url: String)

        fun onQuantityInteracted()

        fun onQualityInteracted()

        fun onSeatMapInteracted()
    }
}
