/*
 * Builds the event-details list from an EventViewModel.State each time the controller receives new
 * data. The event header goes first, then one of a loading, inventory or no-picks row chosen from
 * the loading and top-pick flags, then one expanded row per attraction of the event. The view
 * callbacks passed in are handed to the models. Social-link clicks on attraction rows are turned
 * into EventViewModel actions and dispatched to the same view model.
 */
package com.fentatra.shortlist.event_details.epoxy;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.TypedEpoxyController;
import com.fentatra.shortlist.common.KotlinBridge;
import com.fentatra.shortlist.event_details.epoxy.models.AttractionExpandedModel_;
import com.fentatra.shortlist.event_details.epoxy.models.EventHeaderModel_;
import com.fentatra.shortlist.event_details.epoxy.models.EventInventoryLoadingModel;
import com.fentatra.shortlist.event_details.epoxy.models.EventInventoryModel_;
import com.fentatra.shortlist.event_details.epoxy.models.NoPicksModel;
import com.fentatra.shortlist.event_details.view.EventViewImpl;

import domain_model.discover.Attraction;
import domain_model.discover.Embedded;
import domain_model.discover.Event;

import event.EventViewModel;

import java.util.List;

public class EventEpoxyController extends TypedEpoxyController<EventViewModel.State> {
  private final EventViewModel model;
  private final EventViewImpl.EventCallbacks callbacks;

  public EventEpoxyController(final EventViewModel model, final EventViewImpl.EventCallbacks callbacks) {
    this.model = model;
    this.callbacks = callbacks;
  }

  @AutoModel EventHeaderModel_ header;
  @AutoModel
  EventInventoryModel_ inventory;
  @AutoModel
  EventInventoryLoadingModel loading;

  /**
   * One shared instance serves every attraction row, so each dispatched action says which network
   * was tapped but not which attraction.
   */
  private final TrackedSocialCallbacks socialCallback = new TrackedSocialCallbacks() {
    @Override public void onArtistSpotifyClicked() {
      model.dispatch(new EventViewModel.Action.ArtistSpotifyLaunched());
    }

    @Override public void onArtistTwitterClicked() {
      model.dispatch(new EventViewModel.Action.ArtistTwitterLaunched());
    }

    @Override public void onArtistFacebookClicked() {
      model.dispatch(new EventViewModel.Action.ArtistFacebookLaunched());
    }

    @Override public void onArtistInstagramClicked() {
      model.dispatch(new EventViewModel.Action.ArtistInstagramLaunched());
    }

    @Override public void onArtistWebsiteClicked() {
      model.dispatch(new EventViewModel.Action.ArtistSiteLaunched());
    }
  };

  /**
   * The order of add calls is the on-screen order: header, then the status row, then attractions.
   */
  @Override protected void buildModels(EventViewModel.State state) {
    header.event(state.getEvent()).callbacks(callbacks);
    add(header);
    // Loading only wins while no top pick exists, so once a pick is available the inventory row
    // shows even if loading is still true. With neither loading nor a pick, the no-picks row
    // appears.
    if (state.isLoading()&&!state.isTopPickAvailable()) {
      buildLoadingUi(state);
    } else if (state.isTopPickAvailable()) {
      //Show ui with top pick
      buildInventoryUi(state);
    } else if (!state.isLoading()&&!state.isTopPickAvailable()) {
      buildNoPicksUi(state);
    } else if(state.getDidErrorOccur()){
      buildErrorUi(state);
    }

    // A null event, a null embedded block or an empty attraction list adds no attraction rows.
    final Event event = state.getEvent();
    if (event != null) {
      final Embedded embedded = event.get_embedded();
      if (embedded != null && !embedded.getAttractions().isEmpty()) {
        final List<Attraction> attractions = embedded.getAttractions();
        // A lone attraction is flagged single and not headliner. With several, only index 0 is the
        // headliner, so three attractions give headliner, plain, plain.
        if (attractions.size() == 1) {
          add(buildExpandedAttractionModel(state, attractions.get(0), false, true));
        } else {
          for (int i = 0; i < attractions.size(); i++) {
            if (i == 0) {
              add(buildExpandedAttractionModel(state, attractions.get(i), true, false));
            } else {
              add(buildExpandedAttractionModel(state, attractions.get(i), false, false));
            }
          }
        }
      }
    }
  }

  private void buildErrorUi(EventViewModel.State state){
  };

  /**
   * Reads the event's URL directly, so this relies on state.getEvent() being non-null here. The
   * fixed id keeps the row stable across rebuilds.
   */
  private void buildNoPicksUi(EventViewModel.State state) {
    add(new NoPicksModel(callbacks, state.getEvent().getUrl(),state.externalUrlForDisplay()).id("no_picks"));
  }

  private void buildInventoryUi(EventViewModel.State state) {

    // Seat type is matched case-insensitively, so "GA Floor" and "General Admission" both suppress
    // the seat map, and "Garden Box" does not.
    boolean seatTypeIncludesGa = state.seatType().toLowerCase().matches("(?s).*\\bga\\b.*")|| state.seatType().toLowerCase().contains("general");
    // A pick whose row is null counts as having no seat map. A null pick does not set this flag,
    // but the snapshot check below still leaves the URL empty.
    boolean hasNoAvailableSeatMap = state.getPick()!=null&&state.getPick().getRow()==null;
    String seatMapUrl = "";

    // seatMapUrl stays empty unless the seat type is not GA, the pick has a row and the pick's
    // snapshot image URL is non-empty. For example, seat type "Section 101", row "5" and a
    // snapshot URL yield state.seatMapUrl(), while "GA Floor" yields an empty string whatever the
    // pick holds.
    if(!seatTypeIncludesGa&&!hasNoAvailableSeatMap) {
      if (state.getPick() != null && state.getPick().getSnapshotImageUrl() != null && !state.getPick().getSnapshotImageUrl().isEmpty()) {
        seatMapUrl = state.seatMapUrl();
      }
    }

      // The reused inventory model is reconfigured from the current state on every build before it
      // is added.
      inventory.quantity(state.getSelectedQuantity())
              .quality(state.getQuality())
              .seatType(state.seatType())
              .seatSelection(state.seatSelection())
              .price(state.price())
              .seatMapUrl(seatMapUrl)
              .callbacks(callbacks);

    add(inventory);
  }

  private void buildLoadingUi(EventViewModel.State state) {
    add(loading);
  }

  /**
   * The attraction id is both the Epoxy model id and the key for ratings, review counts and artist
   * info, so two attractions sharing an id produce two models with the same id. Each artist-info
   * field is looked up separately from the KotlinBridge singleton by id and key.
   */
  public AttractionExpandedModel_ buildExpandedAttractionModel(
          EventViewModel.State state,
          Attraction attraction,
          boolean isHeadliner,
          boolean isSingleAttraction
  ){
      String id = attraction.getId();

      KotlinBridge kotlinBridge = KotlinBridge.INSTANCE;

      return new AttractionExpandedModel_()
              .id(id)
              .attraction(attraction)
              .rating(state.bazaarRating(id))
              .ratingCount(state.bazaarReviewCount(id))
              .webUrl(kotlinBridge.getArtistInfoItem(id, kotlinBridge.getKeyWebUrl()))
              .description(kotlinBridge.getArtistInfoItem(id, kotlinBridge.getKeyWebDescription()))
              .spotifyId(kotlinBridge.getArtistInfoItem(id, kotlinBridge.getKeySpotify()))
              .twitterId(kotlinBridge.getArtistInfoItem(id, kotlinBridge.getKeyTwitter()))
              .instagramId(kotlinBridge.getArtistInfoItem(id, kotlinBridge.getKeyInstagram()))
              .facebookId(kotlinBridge.getArtistInfoItem(id, kotlinBridge.getKeyFacebook()))
              .callbacks(callbacks)
              .socialCallbacks(socialCallback)
              .singleAttraction(isSingleAttraction)
              .headliner(isHeadliner);
  }

  /**
   * The methods take no arguments, so an implementation cannot tell which attraction's link was
   * tapped.
   */
  public interface TrackedSocialCallbacks{
    void onArtistWebsiteClicked();
    void onArtistSpotifyClicked();
    void onArtistTwitterClicked();
    void onArtistFacebookClicked();
    void onArtistInstagramClicked();
  }

}
