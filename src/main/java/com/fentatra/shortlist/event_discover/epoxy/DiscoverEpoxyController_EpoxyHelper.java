/*
 * Manages the controller's @AutoModel fields. resetAutoModels first checks that each field still
 * holds the same object and fixed id it left there last time. It then replaces each field with a
 * new model carrying a fixed negative id from -1 to -9, and finally records those instances in its
 * own fields for the next check.
 */
package com.fentatra.shortlist.event_discover.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.fentatra.shortlist.event_discover.epoxy.banners.FooterView_;
import com.fentatra.shortlist.event_discover.epoxy.banners.HeaderViewModel_;
import com.fentatra.shortlist.event_discover.epoxy.banners.LoaderView_;
import com.fentatra.shortlist.event_discover.epoxy.list.ListModel_;
import com.fentatra.shortlist.event_discover.epoxy.models.ErrorModel_;
import com.fentatra.shortlist.event_discover.epoxy.models.user_survey.EmailFeedbackModel_;
import com.fentatra.shortlist.event_discover.epoxy.models.user_survey.EnjoymentModel_;
import com.fentatra.shortlist.event_discover.epoxy.models.user_survey.FeedbackModel_;
import com.fentatra.shortlist.event_discover.epoxy.models.user_survey.RatingModel_;

public class DiscoverEpoxyController_EpoxyHelper extends ControllerHelper<DiscoverEpoxyController> {
  private final DiscoverEpoxyController controller;

  /**
   * These are copies of the last models assigned to the controller. They are null before the first
   * reset, which passes validation because the controller's fields are also null then.
   */
  private EpoxyModel header;

  private EpoxyModel emailFeedbackModel;

  private EpoxyModel listModel;

  private EpoxyModel loaderView;

  private EpoxyModel errorModel;

  private EpoxyModel enjoymentModel;

  private EpoxyModel feedbackModel;

  private EpoxyModel ratingModel;

  private EpoxyModel footerView;

  public DiscoverEpoxyController_EpoxyHelper(DiscoverEpoxyController controller) {
    this.controller = controller;
  }

  /**
   * The order matters: validation must compare against the previous instances before they are
   * replaced, and saving must come after replacement, or the next check would compare against
   * stale objects.
   */
  @Override public void resetAutoModels() {
    validateModelsHaveNotChanged();

    controller.header = new HeaderViewModel_();
    // Each field's id is fixed, and validateModelsHaveNotChanged checks it against the same
    // number. The two lists must change together.
    controller.header.id(-1L);

    controller.emailFeedbackModel = new EmailFeedbackModel_();
    controller.emailFeedbackModel.id(-2L);

    controller.listModel = new ListModel_();
    controller.listModel.id(-3L);

    controller.loaderView = new LoaderView_();
    controller.loaderView.id(-4L);

    controller.errorModel = new ErrorModel_();
    controller.errorModel.id(-5L);

    controller.enjoymentModel = new EnjoymentModel_();
    controller.enjoymentModel.id(-6L);

    controller.feedbackModel = new FeedbackModel_();
    controller.feedbackModel.id(-7L);

    controller.ratingModel = new RatingModel_();
    controller.ratingModel.id(-8L);

    controller.footerView = new FooterView_();
    controller.footerView.id(-9L);

    saveModelsForNextValidation();
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(header, controller.header, "header", -1);
    validateSameModel(emailFeedbackModel, controller.emailFeedbackModel, "emailFeedbackModel", -2);
    validateSameModel(listModel, controller.listModel, "listModel", -3);
    validateSameModel(loaderView, controller.loaderView, "loaderView", -4);
    validateSameModel(errorModel, controller.errorModel, "errorModel", -5);
    validateSameModel(enjoymentModel, controller.enjoymentModel, "enjoymentModel", -6);
    validateSameModel(feedbackModel, controller.feedbackModel, "feedbackModel", -7);
    validateSameModel(ratingModel, controller.ratingModel, "ratingModel", -8);
    validateSameModel(footerView, controller.footerView, "footerView", -9);

    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel expectedObject, EpoxyModel actualObject, String fieldName, int id) {
    // Compares identity rather than equals, so assigning even an equal model to the field throws.
    // For example, writing controller.header = new HeaderViewModel_() inside buildModels makes the
    // next reset fail.
    if (expectedObject != actualObject) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
    // A null field skips this check. For example, calling header.id(5) gives id() 5, which is not
    // -1, so this throws.
    if (actualObject != null && actualObject.id() != id) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

  /**
   * Keeps the instances just assigned, so the next resetAutoModels can detect reassignment or id
   * changes made in between.
   */
  private void saveModelsForNextValidation() {
    header = controller.header;
    emailFeedbackModel = controller.emailFeedbackModel;
    listModel = controller.listModel;
    loaderView = controller.loaderView;
    errorModel = controller.errorModel;
    enjoymentModel = controller.enjoymentModel;
    feedbackModel = controller.feedbackModel;
    ratingModel = controller.ratingModel;
    footerView = controller.footerView;
  }
}
