/*
 * Wraps EventInventoryModel with chaining setters for quantity, quality, seat type, seat
 * selection, price, seat map URL and callbacks, plus bind and unbind listeners. Every setter
 * passes through onMutation, which makes Epoxy throw once the model is in a controller. addTo
 * records the model's hash, and the pre-bind and post-bind checks fail if that hash has moved.
 * equals and hashCode decide both that check and whether Epoxy's diff sees a change, and reset
 * returns every field to its empty value so the instance can be reused.
 */
package com.fentatra.shortlist.event_details.epoxy.models;

import android.support.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.fentatra.shortlist.event_details.view.EventViewImpl;

import event.EventViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generated file. Do not modify! 
 */
public class EventInventoryModel_ extends EventInventoryModel
    implements GeneratedModel<EventInventoryModel.Holder> {
  /**
   * Null means no hook. Only the presence of each hook enters equals and hashCode.
   */
  private OnModelBoundListener<EventInventoryModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<EventInventoryModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Order matters here: the base class adds the model first, and only then is its hash recorded
    // for the later bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Holder object, final int position) {
    // Compares the current hash with the one recorded in addTo, before any view work is done.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // This check runs after the listener, so a listener that alters the model makes the bind fail
    // as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public EventInventoryModel_ onBind(OnModelBoundListener<EventInventoryModel_, Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(Holder object) {
    // The base unbind work is done before the unbound listener hears of it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public EventInventoryModel_ onUnbind(OnModelUnboundListener<EventInventoryModel_, Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public EventInventoryModel_ quantity(int quantity) {
    // Each setter calls onMutation before storing, so a rejected change leaves the field as it
    // was.
    onMutation();
    super.setQuantity(quantity);
    return this;
  }

  /**
   * Getters skip onMutation and can be read at any time.
   */
  public int quantity() {
    return super.getQuantity();
  }

  public EventInventoryModel_ quality(@NotNull EventViewModel.Quality quality) {
    onMutation();
    super.setQuality(quality);
    return this;
  }

  @NotNull
  public EventViewModel.Quality quality() {
    return super.getQuality();
  }

  public EventInventoryModel_ seatType(@NotNull String seatType) {
    onMutation();
    super.setSeatType(seatType);
    return this;
  }

  @NotNull
  public String seatType() {
    return super.getSeatType();
  }

  public EventInventoryModel_ seatSelection(@NotNull String seatSelection) {
    onMutation();
    super.setSeatSelection(seatSelection);
    return this;
  }

  @NotNull
  public String seatSelection() {
    return super.getSeatSelection();
  }

  public EventInventoryModel_ price(@NotNull String price) {
    onMutation();
    super.setPrice(price);
    return this;
  }

  @NotNull
  public String price() {
    return super.getPrice();
  }

  public EventInventoryModel_ seatMapUrl(@NotNull String seatMapUrl) {
    onMutation();
    super.setSeatMapUrl(seatMapUrl);
    return this;
  }

  @NotNull
  public String seatMapUrl() {
    return super.getSeatMapUrl();
  }

  /**
   * Unlike the other fields, callbacks may be null, and it is compared only by presence.
   */
  public EventInventoryModel_ callbacks(@Nullable EventViewImpl.EventCallbacks callbacks) {
    onMutation();
    super.setCallbacks(callbacks);
    return this;
  }

  @Nullable
  public EventViewImpl.EventCallbacks callbacks() {
    return super.getCallbacks();
  }

  @Override
  public EventInventoryModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EventInventoryModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EventInventoryModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EventInventoryModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EventInventoryModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EventInventoryModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EventInventoryModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public EventInventoryModel_ spanSizeOverride(@android.support.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public EventInventoryModel_ show() {
    super.show();
    return this;
  }

  @Override
  public EventInventoryModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EventInventoryModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public EventInventoryModel_ reset() {
    // Listeners and every field return to their empty values, 0 for quantity and null for the
    // rest, before the base reset runs.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    super.setQuantity(0);
    super.setQuality(null);
    super.setSeatType(null);
    super.setSeatSelection(null);
    super.setPrice(null);
    super.setSeatMapUrl(null);
    super.setCallbacks(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EventInventoryModel_)) return false;
    // The base class's fields must match first, and only then are this class's fields compared.
    if (!super.equals(o)) return false;
    EventInventoryModel_ that = (EventInventoryModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Quantity compares as a plain int, so 2 against 3 is enough on its own to make the models
    // differ.
    if (getQuantity() != that.getQuantity()) {
      return false;
    }
    // Quality and the text fields use equals with a null guard: two nulls match, but null against
    // a value does not.
    if (getQuality() != null ? !getQuality().equals(that.getQuality()) : that.getQuality() != null) {
      return false;
    }
    if (getSeatType() != null ? !getSeatType().equals(that.getSeatType()) : that.getSeatType() != null) {
      return false;
    }
    if (getSeatSelection() != null ? !getSeatSelection().equals(that.getSeatSelection()) : that.getSeatSelection() != null) {
      return false;
    }
    if (getPrice() != null ? !getPrice().equals(that.getPrice()) : that.getPrice() != null) {
      return false;
    }
    if (getSeatMapUrl() != null ? !getSeatMapUrl().equals(that.getSeatMapUrl()) : that.getSeatMapUrl() != null) {
      return false;
    }
    // Callbacks count by presence only, so replacing one non-null callbacks object with another is
    // not seen as a change.
    if ((getCallbacks() == null) != (that.getCallbacks() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // Quantity enters the hash as its own value, and that term is then multiplied by 31 six more
    // times. Models that differ only in quantity, 2 against 3, therefore differ by 31^6 =
    // 887503681, which still fits in an int.
    result = 31 * result + getQuantity();
    result = 31 * result + (getQuality() != null ? getQuality().hashCode() : 0);
    result = 31 * result + (getSeatType() != null ? getSeatType().hashCode() : 0);
    result = 31 * result + (getSeatSelection() != null ? getSeatSelection().hashCode() : 0);
    result = 31 * result + (getPrice() != null ? getPrice().hashCode() : 0);
    result = 31 * result + (getSeatMapUrl() != null ? getSeatMapUrl().hashCode() : 0);
    // Adds 1 or 0 to match equals, which looks only at whether callbacks is present.
    result = 31 * result + (getCallbacks() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are not printed, and the base class's string follows the closing brace.
    return "EventInventoryModel_{" +
        "quantity=" + getQuantity() +
        ", quality=" + getQuality() +
        ", seatType=" + getSeatType() +
        ", seatSelection=" + getSeatSelection() +
        ", price=" + getPrice() +
        ", seatMapUrl=" + getSeatMapUrl() +
        ", callbacks=" + getCallbacks() +
        "}" + super.toString();
  }
}
