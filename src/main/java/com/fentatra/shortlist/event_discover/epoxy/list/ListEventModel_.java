/*
 * Shows one event as a row of an Epoxy list, adding chainable setters over ListEventModel's event
 * and click listener, plus hooks for bind and unbind. Every setter calls onMutation first so Epoxy
 * can flag a change made after the model joined a controller. Epoxy calls handlePreBind before
 * binding the holder and handlePostBind after it, and both compare the model's hash with the one
 * taken at addTo. Because equals and hashCode weigh the event by value but each listener only by
 * whether it is set, they decide when Epoxy sees a row as changed.
 */
package com.fentatra.shortlist.event_discover.epoxy.list;

import android.support.annotation.LayoutRes;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.fentatra.shortlist.R;

import domain_model.discover.Event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model that binds an Event to a list row, with an optional click listener.
 */
public class ListEventModel_ extends ListEventModel
    implements GeneratedModel<ListEventModel.EventHolder> {
  /**
   * Optional hooks run after each bind and after unbind; reset clears both, and equals counts each
   * only as set or not set.
   */
  private OnModelBoundListener<ListEventModel_, ListEventModel.EventHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ListEventModel_, ListEventModel.EventHolder> onModelUnboundListener_epoxyGeneratedModel;

  public ListEventModel_() {
    super();
  }


  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the controller so the later bind-time checks have a starting hash to compare with.
    addWithDebugValidation(controller);
  }

  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ListEventModel.EventHolder object,
      final int position) {
    // Fails when the hash differs from the one taken at addTo, that is when the event changed or a
    // listener was set or cleared between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    // Only a listener passed through the OnModelClickListener overload is wrapped, and it needs
    // the holder now so a click can report this model, the holder and the position; a plain
    // View.OnClickListener is left as it is.
    if (super.getClickListener() instanceof WrappedEpoxyModelClickListener) {
      ((WrappedEpoxyModelClickListener) super.getClickListener()).bind(holder, object);
    }
  }

  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  @Override
  public void handlePostBind(final ListEventModel.EventHolder object, int position) {
    // The hook runs before the second check, so a hook that changes the event or a listener makes
    // that check fail in this same bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public ListEventModel_ onBind(
      OnModelBoundListener<ListEventModel_, ListEventModel.EventHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  @Override
  public void unbind(ListEventModel.EventHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public ListEventModel_ onUnbind(
      OnModelUnboundListener<ListEventModel_, ListEventModel.EventHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public ListEventModel_ event(@Nullable Event event) {
    onMutation();
    super.setEvent(event);
    return this;
  }

  @Nullable
  public Event event() {
    return super.getEvent();
  }

  @NotNull
  public ListEventModel_ clickListener(OnModelClickListener<ListEventModel_, ListEventModel.EventHolder> clickListener) {
    onMutation();
    // Null clears the listener instead of wrapping null; any other listener is wrapped with this
    // model, so its callback receives the model and holder rather than only the view.
    if (clickListener == null) {
      super.setClickListener(null);
    } else {
      super.setClickListener(new WrappedEpoxyModelClickListener<>(this, clickListener));
    }
    return this;
  }

  public ListEventModel_ clickListener(@NotNull View.OnClickListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @NotNull
  public View.OnClickListener clickListener() {
    return super.getClickListener();
  }

  /**
   * This overload and those below only forward to EpoxyModel and return this, so a chain of calls
   * keeps the ListEventModel_ type.
   */
  @Override
  public ListEventModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ListEventModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ListEventModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ListEventModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ListEventModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ListEventModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ListEventModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ListEventModel_ spanSizeOverride(@android.support.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public ListEventModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ListEventModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ListEventModel_ hide() {
    super.hide();
    return this;
  }



  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.model_list_event;
  }

  @SuppressWarnings("unchecked")
  @Override
  public ListEventModel_ reset() {
    // Clears the event and all three listeners before the superclass resets its own fields.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    super.setEvent(null);
    super.setClickListener(null);
    super.reset();
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ListEventModel_)) return false;
    if (!super.equals(o)) return false;
    ListEventModel_ that = (ListEventModel_) o;
    // Listeners count only by presence: a model holding bound listener A equals one holding bound
    // listener B, so a diff does not see a change.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    // The event is compared by its own equals, and two null events count as equal.
    if (getEvent() != null ? !getEvent().equals(that.getEvent()) : that.getEvent() != null) return false;
    if ((getClickListener() == null) != (that.getClickListener() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals; with super hash h, a bound listener and a click listener set and no event,
    // the result is (((h*31+1)*31+0)*31+0)*31+1 in int arithmetic.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (getEvent() != null ? getEvent().hashCode() : 0);
    _result = 31 * _result + (getClickListener() == null ? 0 : 1);
    return _result;
  }

  @Override
  public String toString() {
    return "ListEventModel_{" +
        "event=" + getEvent() +
        ", clickListener=" + getClickListener() +
        "}" + super.toString();
  }

}
