/*
 * Adds chaining setters, bind and unbind listeners, and change detection to EventHeaderModel,
 * whose callbacks and event it wraps. Each setter calls onMutation first, so Epoxy rejects changes
 * once the model is in a controller. addTo records the model's hash, and handlePreBind and
 * handlePostBind check that it has not moved since. equals and hashCode define what counts as a
 * change, both for those checks and for Epoxy's diffing, and reset clears everything so the
 * instance can be reused.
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

import domain_model.discover.Event;

import org.jetbrains.annotations.Nullable;

/**
 * Generated file. Do not modify! 
 */
public class EventHeaderModel_ extends EventHeaderModel
    implements GeneratedModel<EventHeaderModel.Holder> {
  /**
   * Optional hooks, where null means none. equals and hashCode see only whether each one is set.
   */
  private OnModelBoundListener<EventHeaderModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<EventHeaderModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The base class adds the model first, and the debug validation then records the hash that the
    // bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Holder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // This check runs after the bound listener, so a listener that changes this model makes the
    // bind fail as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public EventHeaderModel_ onBind(OnModelBoundListener<EventHeaderModel_, Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(Holder object) {
    // The base class unbinds first, so the unbound listener sees the holder after that work is
    // done.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public EventHeaderModel_ onUnbind(OnModelUnboundListener<EventHeaderModel_, Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Like every setter, this throws through onMutation once the model is in a controller, and it
   * returns this for chaining.
   */
  public EventHeaderModel_ callbacks(@Nullable EventViewImpl.EventCallbacks callbacks) {
    onMutation();
    super.setCallbacks(callbacks);
    return this;
  }

  @Nullable
  public EventViewImpl.EventCallbacks callbacks() {
    return super.getCallbacks();
  }

  public EventHeaderModel_ event(@Nullable Event event) {
    onMutation();
    super.setEvent(event);
    return this;
  }

  @Nullable
  public Event event() {
    return super.getEvent();
  }

  @Override
  public EventHeaderModel_ id(long id) {
    // The id overloads only narrow the return type, so chained calls keep EventHeaderModel_.
    super.id(id);
    return this;
  }

  @Override
  public EventHeaderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EventHeaderModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EventHeaderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EventHeaderModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EventHeaderModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EventHeaderModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public EventHeaderModel_ spanSizeOverride(@android.support.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public EventHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public EventHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EventHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public EventHeaderModel_ reset() {
    // Listeners and both fields go back to null before the base reset, leaving the model as it was
    // when created.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    super.setCallbacks(null);
    super.setEvent(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EventHeaderModel_)) return false;
    if (!super.equals(o)) return false;
    EventHeaderModel_ that = (EventHeaderModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Callbacks count by presence only. Two models whose non-null callbacks differ still compare
    // equal, so swapping them alone is not seen as a change.
    if ((getCallbacks() == null) != (that.getCallbacks() == null)) {
      return false;
    }
    // The event, by contrast, is compared with its own equals, so a changed event marks the model
    // as changed.
    if (getEvent() != null ? !getEvent().equals(that.getEvent()) : that.getEvent() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals term by term. With base hash h, a bound listener set and every other term
    // null, the result is 923521h + 29791 before int wrap.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getCallbacks() != null ? 1 : 0);
    result = 31 * result + (getEvent() != null ? getEvent().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out of the text, and the base class's own string follows the closing
    // brace.
    return "EventHeaderModel_{" +
        "callbacks=" + getCallbacks() +
        ", event=" + getEvent() +
        "}" + super.toString();
  }
}
