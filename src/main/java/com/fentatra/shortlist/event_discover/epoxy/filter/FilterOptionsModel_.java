/*
 * Extends FilterOptionsModel, binding to an EpoxyModelRecyclerView, and adds chained setters for
 * the list of child models and for bind and unbind listeners, each calling onMutation first. Epoxy
 * calls addTo, then handlePreBind, then handlePostBind, and later unbind. Checks around the bind
 * compare the model to its state when added. equals and hashCode go through the child list element
 * by element but only check whether each listener is set, so a rebuilt list of equal child models
 * reads as unchanged.
 */
package com.fentatra.shortlist.event_discover.epoxy.filter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.fentatra.shortlist.event_discover.epoxy.EpoxyModelRecyclerView;

import java.util.List;

/**
 * Generated file. Do not modify! 
 */
public class FilterOptionsModel_ extends FilterOptionsModel
    implements GeneratedModel<EpoxyModelRecyclerView> {
  /**
   * Optional listener run from handlePostBind; equals and hashCode only check whether it is null.
   */
  private OnModelBoundListener<FilterOptionsModel_, EpoxyModelRecyclerView> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Optional listener run from unbind after the superclass unbind.
   */
  private OnModelUnboundListener<FilterOptionsModel_, EpoxyModelRecyclerView> onModelUnboundListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so both validation calls below have this model's state at add time to
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, EpoxyModelRecyclerView object,
      final int position) {
    // Only the state check happens here, since this model has no click callback to bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(EpoxyModelRecyclerView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that changes the model during bind is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public FilterOptionsModel_ onBind(
      OnModelBoundListener<FilterOptionsModel_, EpoxyModelRecyclerView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(EpoxyModelRecyclerView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public FilterOptionsModel_ onUnbind(
      OnModelUnboundListener<FilterOptionsModel_, EpoxyModelRecyclerView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The list is kept by reference, not copied, and its contents take part in equals and hashCode.
   */
  public FilterOptionsModel_ models(List<? extends EpoxyModel<?>> models) {
    onMutation();
    this.models = models;
    return this;
  }

  public List<? extends EpoxyModel<?>> models() {
    return models;
  }

  @Override
  public FilterOptionsModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public FilterOptionsModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FilterOptionsModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FilterOptionsModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FilterOptionsModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FilterOptionsModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FilterOptionsModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FilterOptionsModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public FilterOptionsModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FilterOptionsModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FilterOptionsModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FilterOptionsModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    // Clears the listeners and the child list before super.reset, so a reused instance has no
    // list.
    models = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FilterOptionsModel_)) return false;
    if (!super.equals(o)) return false;

    FilterOptionsModel_ that = (FilterOptionsModel_) o;

    // Listeners count only by presence, so new listener objects on each build do not make models
    // unequal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe check that delegates to List.equals, which compares child models in order with
    // their own equals; two null lists match.
    if (models != null ? !models.equals(that.models) : that.models != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: listener terms add 1 or 0, and the list adds its hashCode or 0 when null.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (models != null ? models.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the child list with the List's own toString, then appends the superclass string.
    return "FilterOptionsModel_{"
        + "models=" + models
        + "}"
        + super.toString();
  }
}
