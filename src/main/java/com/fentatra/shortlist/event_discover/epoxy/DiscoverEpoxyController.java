/*
 * Turns each DiscoverViewModel.State into the ordered list of Epoxy models for the discover screen
 * and routes every click back to DiscoverCallbacks. buildModels always adds the header first, then
 * exactly one of three branches: a loader, an error model, or the content. The content branch adds
 * an optional carousel, optional genre filters, the filtered event rows with a footer, and finally
 * one survey prompt chosen by evaluateSurveyState. The @AutoModel fields are replaced with fresh
 * instances by DiscoverEpoxyController_EpoxyHelper before each build, so buildModels sets every
 * property it needs on each pass.
 */
package com.fentatra.shortlist.event_discover.epoxy;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.TypedEpoxyController;
import com.fentatra.shortlist.event_discover.epoxy.banners.FooterView;
import com.fentatra.shortlist.event_discover.epoxy.banners.FooterView_;
import com.fentatra.shortlist.event_discover.epoxy.banners.HeaderViewModel_;
import com.fentatra.shortlist.event_discover.epoxy.banners.LoaderView_;
import com.fentatra.shortlist.event_discover.epoxy.carousel.CarouselData;
import com.fentatra.shortlist.event_discover.epoxy.carousel.CarouselEventModel_;
import com.fentatra.shortlist.event_discover.epoxy.carousel.CarouselModelGroup;
import com.fentatra.shortlist.event_discover.epoxy.filter.EverythingFilterModelGroup;
import com.fentatra.shortlist.event_discover.epoxy.list.ListEventModel_;
import com.fentatra.shortlist.event_discover.epoxy.list.ListModel_;
import com.fentatra.shortlist.event_discover.epoxy.models.ErrorModel;
import com.fentatra.shortlist.event_discover.epoxy.models.ErrorModel_;
import com.fentatra.shortlist.event_discover.epoxy.models.user_survey.EmailFeedbackModel_;
import com.fentatra.shortlist.event_discover.epoxy.models.user_survey.EnjoymentModel_;
import com.fentatra.shortlist.event_discover.epoxy.models.user_survey.FeedbackModel_;
import com.fentatra.shortlist.event_discover.epoxy.models.user_survey.RatingModel_;
import com.fentatra.shortlist.event_discover.view.DiscoverViewImpl;

import domain_model.discover.Event;

import java.util.ArrayList;
import java.util.List;

import search.DiscoverViewModel;

import timber.log.Timber;

public class DiscoverEpoxyController extends TypedEpoxyController<DiscoverViewModel.State> {

    /**
     * Every click listener built here reports through this object, and it is kept for the
     * controller's whole lifetime.
     */
    private DiscoverViewImpl.DiscoverCallbacks callbacks;

    @AutoModel HeaderViewModel_ header;

    @AutoModel FooterView_ footerView;
    @AutoModel EmailFeedbackModel_ emailFeedbackModel;

    @AutoModel ListModel_ listModel;
    @AutoModel LoaderView_ loaderView;
    @AutoModel ErrorModel_ errorModel;

    //survey
    @AutoModel EnjoymentModel_ enjoymentModel;
    @AutoModel FeedbackModel_ feedbackModel;
    @AutoModel RatingModel_ ratingModel;


    public DiscoverEpoxyController(DiscoverViewImpl.DiscoverCallbacks callbacks) {
        this.callbacks = callbacks;

        // Turns on Epoxy's debug logging for every build of this controller.
        setDebugLoggingEnabled(true);
    }


    /**
     * The order of the add calls is the on-screen order. Because the loader and error branches
     * return before the survey step, the survey prompts appear only with loaded content.
     */
    @Override
    protected void buildModels(DiscoverViewModel.State state) {

        // getCity() must not be null in any state, since the name feeds both the header caption
        // and the carousel title.
        String cityName = state.getCity().getName();

        //HEADER VIEW
        header.title("Shows this week in").caption(cityName).callback(callbacks);
        add(header);


        // Loading is checked before error, so if a state sets both flags, only the loader is
        // shown.
        if (state.isLoading()) {
            add(loaderView
                    .progressString(state.getProgressString())
            );
        } else if(state.isInErrorState()) {
            //ERROR
            add(errorModel
                            .clickListener(new OnModelClickListener<ErrorModel_, ErrorModel.ErrorHolder>() {
                                @Override
                                public void onClick(ErrorModel_ errorModel, ErrorModel.ErrorHolder errorHolder, View view, int i) {
                                    // The controller does not retry anything itself; the models
                                    // change only when a new state is set.
                                    callbacks.onTryAgainClicked();
                                }
                            })
            );
        } else {
            //CAROUSEL
            ArrayList<CarouselEventModel_> carouselList = getCarouselModels(state.getCarouselEventList());


            // The carousel needs at least four events: with exactly 3 it is left out, although
            // carouselList has already been built. With 4 events in a city named X, the group is
            // titled "Most Popular in X".
            if (state.getCarouselEventList().size()>3) {
                add(new CarouselModelGroup(new CarouselData(
                        "Most Popular in " + state.getCity().getName(),
                        0,
                        carouselList)));
            }


            //FILTER OPTIONS
            if (state.getGenreMap().size() > 0) {
                // The filter group reads the whole state itself and reports selections through
                // callbacks.
                add(new EverythingFilterModelGroup(state, callbacks));
            }


            //VERTICAL LIST
            if (state.getGenreFilteredEventList().size() > 0) {
                ArrayList<ListEventModel_> verticalEventModels;
                // The rows come from the genre-filtered list, not the carousel list, so the
                // current filter decides which events appear here.
                verticalEventModels = getListModels(state.getGenreFilteredEventList());

                // Rows are added after the carousel and filters, in the order of the filtered
                // list.
                for (ListEventModel_ model : verticalEventModels) {
                    add(model);
                }

                // The same footerView instance is used in both branches; only the title differs.
                // The switch position comes from getNotificationsEnabled, and toggling it only
                // informs the callbacks.
                add(footerView
                        .titleText("That's all!")
                        .notifyText("Notify me when there are new shows to check out:")
                        .notificationsEnabled(state.getNotificationsEnabled())
                        .clickListener(new OnModelClickListener<FooterView_, FooterView.FooterHolder>() {
                            @Override
                            public void onClick(FooterView_ footerView_, FooterView.FooterHolder footerHolder, View view, int i) {
                                callbacks.onNotificationSwitchToggled();
                            }
                        })
                );
            } else {
                // An empty filtered list, for example when a genre has no events, still gets a
                // footer so the notification toggle stays reachable.
                add(footerView
                        .titleText("Nothing this week")
                        .notifyText("Notify me when there are new shows to check out:")
                        .notificationsEnabled(state.getNotificationsEnabled())
                        .clickListener(new OnModelClickListener<FooterView_, FooterView.FooterHolder>() {
                            @Override
                            public void onClick(FooterView_ footerView_, FooterView.FooterHolder footerHolder, View view, int i) {
                                callbacks.onNotificationSwitchToggled();
                            }
                        })
                );
            }


            //survey controller
            evaluateSurveyState(state);
        }
    }


    /**
     * Adds at most one survey model per build, chosen by the first condition that matches. Without
     * an enjoyment answer, the enjoyment prompt is shown. After "Not Really" with no feedback
     * answer, the feedback prompt is shown. After "Yes" with no rating answer, the rating prompt
     * is shown. Every other state, for example "Not Really" followed by a feedback answer, falls
     * through to the email feedback model.
     */
    private void evaluateSurveyState(DiscoverViewModel.State state) {
        if (state.getHasInteractedWithEnjoyment() == false) {
            //enjoyment
            add(enjoymentModel
                    .enjoymentText("Are you enjoying the Shortlist app?")
                    .yesButtonText("Yes")
                    .noButtonText("Not Really")
                    .clickListener(new OnModelClickListener<EnjoymentModel_, LinearLayout>() {
                        @Override
                        public void onClick(EnjoymentModel_ enjoymentModel_, LinearLayout linearLayout, View view, int i) {
                            // The cast assumes the listener fires only for the Button views in the
                            // enjoyment layout.
                            Button clickedView = (Button) view;

                            // The branch compares the clicked button's label with the
                            // yesButtonText set above. If one string changes without the other,
                            // every click is reported as false.
                            if (clickedView.getText().equals("Yes")) {
                                Timber.e("enjoyment - yes clicked");
                                callbacks.onEnjoymentInteracted(true);
                            } else {
                                Timber.e("enjoyment - no clicked");
                                callbacks.onEnjoymentInteracted(false);
                            }
                        }
                    })
            );
        } else if (state.getHasInteractedWithEnjoyment() == true &&
                state.getEnjoymentValue() == false &&
                state.getHasInteractedWithFeedback() == false) {
            //feedback
            add(feedbackModel
                    .feedbackText("Would you mind giving us some feedback?")
                    .yesButtonText("Ok, Sure!")
                    .noButtonText("No, Thanks!")
                    .clickListener(new OnModelClickListener<FeedbackModel_, LinearLayout>() {
                        @Override
                        public void onClick(FeedbackModel_ model, LinearLayout linearLayout, View view, int i) {
                            Button clickedView = (Button) view;

                            // This must match yesButtonText "Ok, Sure!" above, or every click
                            // counts as a refusal.
                            if (clickedView.getText().equals("Ok, Sure!")) {
                                //user wants to give feedback
                                Timber.e("feedback - yes clicked");
                                callbacks.onFeedbackInteracted(true);
                            } else {
                                //user does not want to give feedback
                                Timber.e("feedback - no clicked");
                                callbacks.onFeedbackInteracted(false);
                            }
                        }
                    })
            );
        } else if (state.getHasInteractedWithEnjoyment() == true &&
                state.getEnjoymentValue() == true &&
                state.getHasInteractedWithRating() == false) {
            //show play store rating model
            add(ratingModel
                    .ratingText("Awesome! How about rating us on the play store?")
                    .yesButtonText("Ok, Sure!")
                    .noButtonText("No, Thanks!")
                    .clickListener(new OnModelClickListener<RatingModel_, LinearLayout>() {
                        @Override
                        public void onClick(RatingModel_ ratingModel_, LinearLayout linearLayout, View view, int i) {
                            Button clickedView = (Button) view;

                            // The rating prompt uses the same "Ok, Sure!" label, so this
                            // comparison has to change together with ratingModel's yesButtonText.
                            if (clickedView.getText().equals("Ok, Sure!")) {
                                Timber.e("rating - yes clicked");
                                callbacks.onRatingInteracted(true);
                            } else {
                                Timber.e("rating - no clicked");
                                callbacks.onRatingInteracted(false);
                            }
                        }
                    })
            );
        } else {
            // This is the final state once the relevant prompt has been answered. The email entry
            // stays on every later build because no branch removes it.
            add(emailFeedbackModel
                            .clickListener(new OnModelClickListener<EmailFeedbackModel_, LinearLayout>() {
                                @Override
                                public void onClick(EmailFeedbackModel_ model, LinearLayout parentView, View clickedView, int position) {
                                    callbacks.onEmailFeedbackClicked();
                                }
                            })
            );
        }
    }


    @NonNull
    private ArrayList<CarouselEventModel_> getCarouselModels(List<Event> events) {
        ArrayList<CarouselEventModel_> models = new ArrayList<>();


        for (Event event : events) {
            CarouselEventModel_ carouselEventModel = new CarouselEventModel_()
                    .id(event.getId())
                    .event(event)
                    .clickListener(new OnModelClickListener() {
                        @Override
                        public void onClick(EpoxyModel _model, Object _viewHolder, View clickedView, int position) {
                            // Only logs the clicked view's height and width at error level and has
                            // no effect on behaviour.
                            Timber.e("view size = %s,  %s", (clickedView.getHeight()), (clickedView.getWidth()));
                            // Passes the click position, not an event id, so the receiver has to
                            // map it back to the carousel event list.
                            callbacks.onCarouselEventClicked(position);
                        }
                    });
            models.add(carouselEventModel);
        }

        return models;
    }


    @NonNull
    private ArrayList<ListEventModel_> getListModels(List<Event> events) {
        ArrayList<ListEventModel_> models = new ArrayList<>();

        for (Event event : events) {
            ListEventModel_ listEventModel = new ListEventModel_()
                    .id(event.getId())
                    .event(event)
                    .clickListener(new OnModelClickListener() {
                        @Override
                        public void onClick(EpoxyModel _model, Object _viewHolder, View clickedView, int position) {
                            Timber.e("view size = %s,  %s", (clickedView.getHeight()), (clickedView.getWidth()));
                            // This listener is attached only to ListEventModel_ instances, so the
                            // cast holds. Reading the id from the clicked model makes the result
                            // independent of the row's position.
                            ListEventModel_ clickedModel = (ListEventModel_) _model;
                            callbacks.onListEventClicked(clickedModel.getEvent().getId());
                        }
                    });
            models.add(listEventModel);
        }

        return models;
    }
}
