/*
 * Keeps the controller's header, inventory and loading models under Epoxy's management. Each
 * resetAutoModels call first checks that the controller's fields still hold the instances saved at
 * the previous call, with their ids unchanged, and runs Epoxy's hash check on the controller. It
 * then gives the controller three fresh models with the fixed ids -1, -2 and -3 and saves them in
 * the private fields for the next check.
 */
package com.fentatra.shortlist.event_details.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.fentatra.shortlist.event_details.epoxy.models.EventHeaderModel_;
import com.fentatra.shortlist.event_details.epoxy.models.EventInventoryLoadingModel;
import com.fentatra.shortlist.event_details.epoxy.models.EventInventoryModel_;

/**
 * Generated file. Do not modify! 
 */
public class EventEpoxyController_EpoxyHelper extends ControllerHelper<EventEpoxyController> {
  private final EventEpoxyController controller;

  private EpoxyModel header;

  private EpoxyModel inventory;

  private EpoxyModel loading;

  public EventEpoxyController_EpoxyHelper(EventEpoxyController controller) {
    this.controller = controller;
  }

  @Override public void resetAutoModels() {
    // This runs before the fields are replaced, so a reassignment made since the last reset is
    // caught before it is overwritten.
    validateModelsHaveNotChanged();

    controller.header = new EventHeaderModel_();
    controller.header.id(-1L);

    controller.inventory = new EventInventoryModel_();
    controller.inventory.id(-2L);

    controller.loading = new EventInventoryLoadingModel();
    controller.loading.id(-3L);

    saveModelsForNextValidation();
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(header, controller.header, "header", -1);
    validateSameModel(inventory, controller.inventory, "inventory", -2);
    validateSameModel(loading, controller.loading, "loading", -3);

    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel expectedObject, EpoxyModel actualObject, String fieldName, int id) {
    // References are compared, not equals, so assigning even an equal new model to the field
    // throws.
    if (expectedObject != actualObject) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
    // A null field skips the id check. Otherwise the id must still be the fixed one set at reset:
    // -1, -2 or -3.
    if (actualObject != null && actualObject.id() != id) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

  private void saveModelsForNextValidation() {
    header = controller.header;
    inventory = controller.inventory;
    loading = controller.loading;
  }
}
