/*
 * Holds the header row's title, caption and callback for an Epoxy controller and pushes them onto
 * a HeaderView when bound. Every setter calls onMutation and marks its bit in assignedAttributes.
 * addTo then refuses the model unless all three bits are set, and the pre- and post-bind checks
 * fail if the model changed after it was added. The two-argument bind compares with the model
 * shown before in the same place and sets only what differs. equals and hashCode, which drive that
 * diffing, compare the two strings by value but the callback and listeners only by presence.
 */
package com.fentatra.shortlist.event_discover.epoxy.banners;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.PluralsRes;
import android.support.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.fentatra.shortlist.R;
import com.fentatra.shortlist.event_discover.view.DiscoverViewImpl;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;

/**
 * Model for the screen's header row. Title, caption and callback must all be set before the model
 * is added to a controller.
 */
public class HeaderViewModel_ extends EpoxyModel<HeaderView>
    implements GeneratedModel<HeaderView> {
  /**
   * Optional, set through onBind and onUnbind; handlePostBind and unbind call each one only when
   * it is present.
   */
  private OnModelBoundListener<HeaderViewModel_, HeaderView> onModelBoundListener;
  private OnModelUnboundListener<HeaderViewModel_, HeaderView> onModelUnboundListener;
  /**
   * Bit 0 marks title as set, bit 1 caption and bit 2 callback. Only reset clears them.
   */
  private final BitSet assignedAttributes = new BitSet(3);
  /**
   * StringAttributeData can hold a plain CharSequence, a string resource with format args, or a
   * plurals resource with a quantity; it becomes text only when a Context is given at bind time.
   */
  private StringAttributeData titleAttribute = new StringAttributeData();
  private StringAttributeData captionAttribute = new StringAttributeData();
  /**
   * Set only through callback(...), which refuses null; reset puts it back to null.
   */
  @NotNull
  private DiscoverViewImpl.DiscoverCallbacks callback;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // By now the superclass add and the debug validation have run. Caption is checked before title
    // and callback, so a model with none of them set reports the caption first.
    if (!assignedAttributes.get(1)) {
      throw new IllegalStateException("A value is required for setCaption");
    }
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!assignedAttributes.get(2)) {
      throw new IllegalStateException("A value is required for setCallback");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HeaderView object,
      final int position) {
    // Fails when a setter ran between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(HeaderView object) {
    super.bind(object);
    // A full bind sets all three values, resolving any resource id or plural against the view's
    // own context.
    object.setCaption(captionAttribute.toString(object.getContext()));
    object.setTitle(titleAttribute.toString(object.getContext()));
    object.setCallback(callback);
  }

  @Override
  public void bind(HeaderView object, EpoxyModel previousModel) {
    // A previous model of another type tells nothing about what the view shows, so every value is
    // set.
    if (!(previousModel instanceof HeaderViewModel_)) {
      bind(object);
      return;
    }
    HeaderViewModel_ that = (HeaderViewModel_) previousModel;
    super.bind(object);
    // Only the parts that differ reach the view: with a new caption and the same title, setCaption
    // runs and setTitle does not.
    if (!captionAttribute.equals(that.captionAttribute)) {
      object.setCaption(captionAttribute.toString(object.getContext()));
    }
    if (!titleAttribute.equals(that.titleAttribute)) {
      object.setTitle(titleAttribute.toString(object.getContext()));
    }
    // The callback is compared by presence only, as in equals.
    if ((callback == null) != (that.callback == null)) {
      object.setCallback(callback);
    }
  }

  @Override
  public void handlePostBind(HeaderView object, int position) {
    // The listener runs before the validation, so a listener that changes the model is caught by
    // the check that follows.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public HeaderViewModel_ onBind(
      OnModelBoundListener<HeaderViewModel_, HeaderView> listener) {
    // onMutation runs before the field changes, so the library can object to changing a model that
    // is already added.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(HeaderView object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  public HeaderViewModel_ onUnbind(
      OnModelUnboundListener<HeaderViewModel_, HeaderView> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  public CharSequence getTitle(Context context) {
    return titleAttribute.toString(context);
  }

  /**
   * Only this overload takes an object and checks for null; the resource overloads take an int id.
   */
  public HeaderViewModel_ title(CharSequence title) {
    onMutation();
    assignedAttributes.set(0);
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.titleAttribute.setValue(title);
    return this;
  }

  public HeaderViewModel_ title(@StringRes int stringRes) {
    onMutation();
    assignedAttributes.set(0);
    this.titleAttribute.setValue(stringRes);
    return this;
  }

  public HeaderViewModel_ title(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes.set(0);
    this.titleAttribute.setValue(stringRes, formatArgs);
    return this;
  }

  /**
   * The plural form is chosen from quantity and formatted with formatArgs at bind time, so
   * quantity 1 and quantity 5 can give different text.
   */
  public HeaderViewModel_ titleQuantityRes(@PluralsRes int pluralsRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes.set(0);
    this.titleAttribute.setValue(pluralsRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getCaption(Context context) {
    return captionAttribute.toString(context);
  }

  /**
   * The caption setters mirror the title setters but mark bit 1.
   */
  public HeaderViewModel_ caption(CharSequence caption) {
    onMutation();
    assignedAttributes.set(1);
    if (caption == null) {
      throw new IllegalArgumentException("caption cannot be null");
    }
    this.captionAttribute.setValue(caption);
    return this;
  }

  public HeaderViewModel_ caption(@StringRes int stringRes) {
    onMutation();
    assignedAttributes.set(1);
    this.captionAttribute.setValue(stringRes);
    return this;
  }

  public HeaderViewModel_ caption(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes.set(1);
    this.captionAttribute.setValue(stringRes, formatArgs);
    return this;
  }

  public HeaderViewModel_ captionQuantityRes(@PluralsRes int pluralsRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes.set(1);
    this.captionAttribute.setValue(pluralsRes, quantity, formatArgs);
    return this;
  }

  /**
   * Null is refused before the bit is set.
   */
  public HeaderViewModel_ callback(@NotNull DiscoverViewImpl.DiscoverCallbacks callback) {
    if (callback == null) {
      throw new IllegalArgumentException("callback cannot be null");
    }
    assignedAttributes.set(2);
    onMutation();
    this.callback = callback;
    return this;
  }

  /**
   * Returns the field as it stands, which is null after reset.
   */
  @NotNull
  public DiscoverViewImpl.DiscoverCallbacks callback() {
    return callback;
  }

  /**
   * Each id, layout, span and visibility override calls the superclass and returns this as
   * HeaderViewModel_, so a chain of calls keeps this type.
   */
  @Override
  public HeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HeaderViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HeaderViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HeaderViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HeaderViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public HeaderViewModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public HeaderViewModel_ layout(@LayoutRes int res) {
    super.layout(res);
    return this;
  }

  @Override
  public HeaderViewModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public HeaderViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HeaderViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HeaderViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used unless layout(res) has set another layout.
    return R.layout.header_view;
  }

  @Override
  public HeaderViewModel_ reset() {
    // After reset all three bits are clear, so addTo throws again until title, caption and
    // callback are set anew.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    assignedAttributes.clear();
    titleAttribute = new StringAttributeData();
    captionAttribute = new StringAttributeData();

    callback = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HeaderViewModel_)) return false;
    if (!super.equals(o)) return false;
    HeaderViewModel_ that = (HeaderViewModel_) o;
    // Listeners count only by whether they are present, so swapping one listener object for
    // another is not a change.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if (titleAttribute != null ? !titleAttribute.equals(that.titleAttribute) : that.titleAttribute != null) {
      return false;
    }
    if (captionAttribute != null ? !captionAttribute.equals(that.captionAttribute) : that.captionAttribute != null) {
      return false;
    }
    if ((callback == null) != (that.callback == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Kept in step with equals: each listener and the callback add 1 or 0, so two models that
    // differ only in their callback object hash the same.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (titleAttribute != null ? titleAttribute.hashCode() : 0);
    result = 31 * result + (captionAttribute != null ? captionAttribute.hashCode() : 0);
    result = 31 * result + (callback != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the three values, then appends the superclass's text.
    return "HeaderViewModel_{"
        + "title_StringAttributeData=" + titleAttribute
        + ", caption_StringAttributeData=" + captionAttribute
        + ", callback_DiscoverCallbacks=" + callback
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span, so in a 2-span grid the header fills both columns at any position.
    return totalSpanCount;
  }
}
