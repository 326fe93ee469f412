package com.fentatra.shortlist.event_details.presenter

import analytics.Tracker
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.fentatra.shortlist.common.KotlinBridge
import com.fentatra.shortlist.event_details.view.EventView
import data.attraction.AttractionDiskDataSource
import data.pick.PickNetworkDataSource
import domain_model.meta_ranking.keyFacebook
import domain_model.meta_ranking.keyInstagram
import domain_model.meta_ranking.keySpotify
import domain_model.meta_ranking.keyTwitter
import domain_model.meta_ranking.keyWebDescription
import domain_model.meta_ranking.keyWebUrl
import domain_model.meta_ranking.keyWiki
import domain_model.top_picks.Offer
import domain_model.top_picks.Pick
import domain_model.top_picks.TopPickResponse
import event.EventViewModel
import event.EventViewModel.Action.*
import event.EventViewModel.Quality
import event.EventViewModel.Quality.BEST
import event.EventViewModel.Quality.CHEAPEST
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import redux.api.Store
import timber.log.Timber
import unnamed.bestPickAndOffer
import unnamed.cheapestPickAndOffer
import unnamed.hasPicks
import use_case.meta.GetKatana
import use_case.meta.GetWikipedia
import use_case.pick.GetPicks

class EventPresenter(
        val model : EventViewModel,
        val katana : GetKatana,
        val wikipedia : GetWikipedia,
        val picks : GetPicks,
        val firebase : AttractionDiskDataSource)
    : MvpBasePresenter<EventView>(), Store.Subscriber {

    override fun onStateChanged() {
        // The view is null once it has been detached, and then the state change is not rendered.
        view?.let { it.renderModel(model) }
    }

    lateinit var subscription: Store.Subscription

    override fun attachView(view: EventView?) {
        super.attachView(view)
        subscription = model.subscribe(this)
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        subscription.unsubscribe()
    }

    fun initializeFromViewModel(viewModel : com.fentatra.shortlist.event_discover.model.EventViewModel){

        // An entry is created for every attraction before any fetch starts, because the Katana and
        // Wikipedia callbacks only write into an existing entry and silently drop their results
        // otherwise.
        viewModel.event._embedded.attractions.forEach { attraction ->
            KotlinBridge.artistInfoMap.put(attraction.id, HashMap())
        }

        //set all data objects with results from discover minus attraction data, which hasnt been fetched
        this.model.dispatch(InitializingAction(
                        pick = viewModel.pick,
                        offer = viewModel.offer,
                        event = viewModel.event,
                        points = viewModel.points,
                        rank = viewModel.rank))

        queryForInventory(viewModel)

        viewModel.event._embedded.attractions.forEach {att ->
            att.id?.takeIf { it.isNotEmpty() }?.let { id ->
                fetchKatana(id)
                fetchAttractionInfo(id)
            }
        }
    }



    private fun fetchAttractionInfo(id: String) {
        firebase.get(id).subscribe({ attractionInfo ->
            model.dispatch(AttractionInfoAvailable(id, attractionInfo))
        },{
            Timber.e("There was an error fetching attractionInfo ${id}  [$it]")
        })
    }

    ////////////////
    //Picks
    ///////////////

    val pickMap = HashMap<Int, TopPickResponse>()


    fun queryForInventory(viewModel: com.fentatra.shortlist.event_discover.model.EventViewModel){

        val command = picks.network

        model.dispatch(FetchInventory())

        // Quantities 1 to 4 are queried concurrently, and results arrive in any order. Quantities
        // with no usable picks never reach the subscriber, so they stay absent from pickMap. An
        // error from any query ends the whole stream with InventoryFetchError once the other
        // queries have answered (the errors are delayed, so none is left undelivered), and
        // InventoryFetchSuccess is then never dispatched.
        Observable.fromIterable(listOf(1,2,3,4))
                .flatMap({ queryForVaryingQuantity(viewModel, command, it) }, true)
                .filter {(_,pick) -> hasPicks(pick)}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (quantity, pick) ->
                    pickMap.put(quantity, pick)
                    // The observeOn above means pickMap is written on the main thread, the same
                    // thread the completion handler reads it on.
                    this.model.dispatch(QuantityAvailable(quantity))
                },{ error ->
                    Timber.e("query for quantity - error -  [$error]")
                    this.model.dispatch(InventoryFetchError())
                },{
                    // This runs only after all four queries have completed without error and
                    // passes the whole map, e.g. keys {1, 2} when quantities 3 and 4 were filtered
                    // out.
                    this.model.dispatch(InventoryFetchSuccess(pickMap))
                })

    }

    fun queryForVaryingQuantity(viewModel: com.fentatra.shortlist.event_discover.model.EventViewModel, network: PickNetworkDataSource, quantity: Int) : Observable<Pair<Int,TopPickResponse>> {
        return network.getPickForEvent(
                eventData= viewModel.event,
                quantity=quantity)
                .subscribeOn(Schedulers.io())
                .filter { it.pair != null }.map { it.pair!! }
                .filter {
                    // This drops responses whose pair or pick data is missing, which is why the
                    // later `!!` cannot fail.
                    it?.second != null && hasPicks(it.second)
                }
                .filter {(_,pick) ->
                    pick._embedded.offer.any {
                        pick.picks.any{
                            e -> it.offerId in e.offers
                        }
                    }}
                .map {
                    Pair(quantity, it!!.second)
                }
    }

    /////////////////
    //Katana  / Wikipedia
    /////////////////
    fun fetchKatana(attractionId: String) {
        val request = GetKatana.Request(attractionId)
        katana.execute(request).map { it.katanaResponse }
                .filter {katanaResponse ->
                    true
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    response ->
                    Timber.v("Katana Response called with [$response]")


                    // A null or empty id becomes "", so all six keys are always written, with ""
                    // for any missing network.
                    val spotify = if (response.spotify?.id.isNullOrEmpty()) "" else response.spotify?.id ?: ""
                    val instagram = if(response.instagram?.id.isNullOrEmpty()) "" else response.instagram?.id ?: ""
                    val facebook = if(response.facebook?.id.isNullOrEmpty()) "" else response.facebook?.id ?: ""
                    val twitter = if(response.twitter?.id.isNullOrEmpty()) "" else response.twitter?.id ?: ""
                    val wiki = if (response.wiki?.id.isNullOrEmpty()) "" else response.wiki?.id ?: ""

                    val pairList : List<Pair<String, String>> = listOf(
                            keyTwitter to twitter,
                            keySpotify to spotify,
                            keyInstagram to instagram,
                            keyFacebook to facebook,
                            keyWebUrl to (response.homepage?:""),
                            keyWiki to wiki)

                    // A null entry means the attraction was never registered in
                    // initializeFromViewModel, so the response is not stored.
                    val map  = KotlinBridge.artistInfoMap[attractionId]

                    map?.let {
                        map.putAll(pairList)
                    }


                    model.dispatch(EventViewModel.Action.KatanaResponse())
                    // This is chained after Katana because the Wikipedia id comes from the Katana
                    // response. It is passed as "" when Katana had none.
                    fetchWikipedia(attractionId, wiki)
                },
                        {
                            Timber.e("Katana Error   ${model.state.attractionName()}  [$it]")
                        })
    }

    /**
     * fetches the wikipedia description for [wikiId]
     * and stores it in the artist info map of [attractionId]
     */
    private fun fetchWikipedia(attractionId : String, wikiId : String) {
        val request = GetWikipedia.Request(title = wikiId)
        wikipedia.execute(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { wikipedia ->
                            val map  = KotlinBridge.artistInfoMap[attractionId]

                            map?.let {
                                map.put(keyWebDescription, wikipedia.description)
                            }
                            model.dispatch(GraphResponse())
                        },
                        {
                            Timber.e("There was an error fetching wikipedia for $attractionId [$it]")
                        }

                )
    }

    /////////////////////////
    //Control Panel
    /////////////////////////

    fun onQuantityChange(selectedQuantity: Int) {
            // The choice is dispatched first so that onTypeChange reads the new quantity from
            // state.
            this.model.dispatch(QuantityChosen(selectedQuantity))
            onTypeChange()
    }

    fun onQualityChange(selectedQuality: Quality){
        this.model.dispatch(QualityChosen(selectedQuality))
        onTypeChange()
    }

    fun onTypeChange() {

        val currentQuantity = this.model.state.selectedQuantity
        val currentQuality = this.model.state.quality
        // This is null when the selected quantity was filtered out or its query has not finished
        // yet.
        val pickResponse : TopPickResponse? = this.pickMap[currentQuantity]

        val offersList : List<Offer> = pickResponse?._embedded?.offer ?: ArrayList<Offer>()
        val picksEmpty : Boolean = pickResponse?.picks?.let { it.isEmpty() } ?: true

        // This does not return. The quality branch below still runs and may dispatch
        // QuantityNotAvailable a second time.
        if (offersList.isEmpty() || picksEmpty ){
            this.model.dispatch(QuantityNotAvailable(currentQuantity))
        }
        when (currentQuality) {
            BEST ->
            {

                // pickResponse is null when no picks exist for this quantity, and then the else
                // branch reports the quantity as unavailable.
                var pickOfferPair = pickResponse?.let { bestPickAndOffer(it) }
                var bestPick : Pick? = pickOfferPair?.first
                var bestOffer : Offer? = pickOfferPair?.second

                if (bestPick != null && bestOffer != null ) {
                    this.model.dispatch(SeatTypeChange( bestOffer ,  bestPick  ))
                }else{
                    this.model.dispatch(QuantityNotAvailable(currentQuantity))
                }
            }
            CHEAPEST ->
            {
                val pickOfferPair = pickResponse?.let{ cheapestPickAndOffer(it) }
                val cheapestPick : Pick? = pickOfferPair?.first
                val cheapestOffer : Offer? = pickOfferPair?.second

                if (cheapestPick != null && cheapestOffer != null ) {
                    this.model.dispatch(SeatTypeChange( cheapestOffer ,  cheapestPick  ))
                }else{
                    this.model.dispatch(QuantityNotAvailable(currentQuantity))
                }
            }

        else -> Unit
        }
    }


    ///////////////////////////////
    // end state update
    ///////////////////////////////

    fun trackExternalLink(action: Tracker.Action) : Any {
        // For an action not listed, nothing is dispatched and "" is returned.
        return when (action){
            Tracker.Action.CHECKOUT -> this.model.dispatch(CheckoutSelected())
            Tracker.Action.LINK_ARTIST -> this.model.dispatch(ArtistSiteLaunched())
            Tracker.Action.LINK_SPOTIFY -> this.model.dispatch(ArtistSpotifyLaunched())
            Tracker.Action.LINK_TWITTER -> this.model.dispatch(ArtistTwitterLaunched())
            Tracker.Action.LINK_TM -> this.model.dispatch(MoreTicketsLaunched())
            else -> ""
        }
    }

    fun trackSuccess(name: String?, price : Double, quantity: Int) {
        // A null name is recorded as "Unknown name" so the checkout event always has a name.
        this.model.dispatch(CheckoutSuccess(name?:"Unknown name", price, quantity))
    }

    fun trackFailure(resultcode: Int) {
        this.model.dispatch(CheckoutFailure(resultcode))
    }


}
