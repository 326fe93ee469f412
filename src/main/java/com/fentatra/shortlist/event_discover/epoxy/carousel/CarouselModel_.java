/*
 * Wraps the carousel model for Epoxy, binding its list of child models into an
 * EpoxyModelRecyclerView. The models setter calls onMutation and stores the list reference in the
 * superclass field. Before and after each bind, the model's hash is checked against the one
 * recorded in addTo. equals and hashCode include that list, so a change to the list or to any
 * model inside it alters the hash. The bind and unbind callbacks are optional and count only by
 * presence.
 */
package com.fentatra.shortlist.event_discover.epoxy.carousel;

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

public class CarouselModel_ extends CarouselModel
    implements GeneratedModel<EpoxyModelRecyclerView> {
  /**
   * Optional callbacks. Only their presence takes part in equality and hashing.
   */
  private OnModelBoundListener<CarouselModel_, EpoxyModelRecyclerView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CarouselModel_, EpoxyModelRecyclerView> onModelUnboundListener_epoxyGeneratedModel;

  public CarouselModel_() {
    super();
  }


  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // When debug validation is on, this records the hash that the two bind-time checks compare
    // against.
    addWithDebugValidation(controller);
  }

  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final EpoxyModelRecyclerView object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  @Override
  public void handlePostBind(final EpoxyModelRecyclerView object, int position) {
    // The bound callback fires after the view is bound and before the final check, so any mutation
    // it makes is reported as a change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public CarouselModel_ onBind(
      OnModelBoundListener<CarouselModel_, EpoxyModelRecyclerView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  @Override
  public void unbind(EpoxyModelRecyclerView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public CarouselModel_ onUnbind(
      OnModelUnboundListener<CarouselModel_, EpoxyModelRecyclerView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Keeps the caller's list itself rather than a copy, so changing that list later also changes
   * this model's hash.
   */
  public CarouselModel_ models(List<? extends EpoxyModel<?>> models) {
    onMutation();
    super.models = models;
    return this;
  }

  public List<? extends EpoxyModel<?>> models() {
    return super.models;
  }

  @Override
  public CarouselModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CarouselModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CarouselModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CarouselModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CarouselModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CarouselModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CarouselModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CarouselModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public CarouselModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CarouselModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CarouselModel_ hide() {
    super.hide();
    return this;
  }




  @SuppressWarnings("unchecked")
  @Override
  public CarouselModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    // Drops the child list along with both callbacks before super.reset clears the base state.
    super.models = null;
    super.reset();
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CarouselModel_)) return false;
    if (!super.equals(o)) return false;
    CarouselModel_ that = (CarouselModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    // List equality compares each child model in order with its own equals, so two carousels match
    // only if they hold equal children in the same order.
    if (super.models != null ? !super.models.equals(that.models) : that.models != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // A null list contributes 0. Otherwise the list's own hash is used, which is built from each
    // child model's hashCode.
    _result = 31 * _result + (super.models != null ? super.models.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Prints the superclass field directly, which the models getter also returns.
    return "CarouselModel_{" +
        "models=" + models +
        "}" + super.toString();
  }

}
