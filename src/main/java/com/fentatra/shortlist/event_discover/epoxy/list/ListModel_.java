/*
 * Model for a nested list of child models. It records its state when added to a controller and
 * checks before and after each bind that the state has not changed. Equality follows the list of
 * child models, so a different list counts as a change.
 */
package com.fentatra.shortlist.event_discover.epoxy.list;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.fentatra.shortlist.event_discover.epoxy.EpoxyModelRecyclerView;

/**
 * Model that binds a list of child models to an EpoxyModelRecyclerView.
 */
public class ListModel_ extends ListModel
    implements GeneratedModel<EpoxyModelRecyclerView> {

  public ListModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This runs after the parent's add, so the state it records is the one both bind checks
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final EpoxyModelRecyclerView object,
      final int position) {
    // Throws if a setter altered the model between being added and being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final EpoxyModelRecyclerView object, int position) {
    // There is no bound listener here, so this only catches changes made during bind itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Only this id overload returns ListModel_. The other inherited overloads return the parent
   * type.
   */
  @Override
  public ListModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ListModel_)) return false;
    if (!super.equals(o)) return false;
    ListModel_ that = (ListModel_) o;
    // Child lists are compared with List.equals, element by element and in order. Two lists of
    // equal models count as unchanged, and a null list equals only another null list.
    return models != null ? models.equals(that.models) : that.models == null;
  }

  @Override
  public int hashCode() {
    // Kept in step with equals, so equal child lists give equal hashes and a null list adds 0.
    return 31 * super.hashCode() + (models != null ? models.hashCode() : 0);
  }
}
