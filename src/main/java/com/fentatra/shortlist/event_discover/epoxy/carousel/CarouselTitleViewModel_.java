/*
 * Holds a carousel title row's text for an Epoxy controller and sets it on a CarouselTitleView
 * when bound. Each title setter calls onMutation and marks bit 0. addTo then requires that bit,
 * and the pre- and post-bind validation fail when the model changed after it was added. equals and
 * hashCode, which drive the controller's diffing, count the title's value and only whether each
 * listener is present.
 */
package com.fentatra.shortlist.event_discover.epoxy.carousel;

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

import java.util.BitSet;

/**
 * Model for a carousel's title row. The title must be set before the model is added to a
 * controller.
 */
public class CarouselTitleViewModel_ extends EpoxyModel<CarouselTitleView>
    implements GeneratedModel<CarouselTitleView> {
  /**
   * Optional, set through onBind and onUnbind; handlePostBind and unbind call each one only when
   * it is present.
   */
  private OnModelBoundListener<CarouselTitleViewModel_, CarouselTitleView> onModelBoundListener;
  private OnModelUnboundListener<CarouselTitleViewModel_, CarouselTitleView> onModelUnboundListener;
  /**
   * Bit 0 marks title as set. Only reset clears it.
   */
  private final BitSet assignedAttributes = new BitSet(1);
  /**
   * StringAttributeData can hold a plain CharSequence, a string resource with format args, or a
   * plurals resource with a quantity; it is resolved to text against a Context only when asked.
   */
  private StringAttributeData titleAttribute = new StringAttributeData();

  /**
   * Fails fast when the title was never set. The check runs after the controller add and the debug
   * validation.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CarouselTitleView object,
      final int position) {
    // Fails when a setter ran between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(CarouselTitleView object) {
    super.bind(object);
    // A full bind always sets the title, resolving any resource id or plural against the view's
    // context.
    object.setTitle(titleAttribute.toString(object.getContext()));
  }

  /**
   * If the previous model is a title, the title is pushed to the view only when it differs. Any
   * other previous model falls back to a full bind.
   */
  @Override
  public void bind(CarouselTitleView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof CarouselTitleViewModel_)) {
      bind(object);
      return;
    }
    CarouselTitleViewModel_ that = (CarouselTitleViewModel_) previousModel;
    super.bind(object);
    if (!titleAttribute.equals(that.titleAttribute)) {
      object.setTitle(titleAttribute.toString(object.getContext()));
    }
  }

  @Override
  public void handlePostBind(CarouselTitleView object, int position) {
    // The listener runs before the validation, so a listener that changes the model is caught by
    // the check that follows.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public CarouselTitleViewModel_ onBind(
      OnModelBoundListener<CarouselTitleViewModel_, CarouselTitleView> listener) {
    // onMutation runs before the field changes, so the library can object to changing a model that
    // is already added.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(CarouselTitleView object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  public CarouselTitleViewModel_ onUnbind(
      OnModelUnboundListener<CarouselTitleViewModel_, CarouselTitleView> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  /**
   * A Context is needed because the title may be a resource; a title given as a string id becomes
   * that resource's text only here or at bind.
   */
  public CharSequence getTitle(Context context) {
    return titleAttribute.toString(context);
  }

  /**
   * Only this overload takes an object and checks for null; the resource overloads take an int id.
   */
  public CarouselTitleViewModel_ title(CharSequence title) {
    onMutation();
    assignedAttributes.set(0);
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.titleAttribute.setValue(title);
    return this;
  }

  public CarouselTitleViewModel_ title(@StringRes int stringRes) {
    onMutation();
    assignedAttributes.set(0);
    this.titleAttribute.setValue(stringRes);
    return this;
  }

  public CarouselTitleViewModel_ title(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes.set(0);
    this.titleAttribute.setValue(stringRes, formatArgs);
    return this;
  }

  /**
   * The plural form is chosen from quantity and formatted with formatArgs when resolved, so
   * quantity 1 and quantity 3 can give different wording.
   */
  public CarouselTitleViewModel_ titleQuantityRes(@PluralsRes int pluralsRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes.set(0);
    this.titleAttribute.setValue(pluralsRes, quantity, formatArgs);
    return this;
  }

  /**
   * Each id, layout, span and visibility override calls the superclass and returns this as
   * CarouselTitleViewModel_, so a chain of calls keeps this type.
   */
  @Override
  public CarouselTitleViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CarouselTitleViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CarouselTitleViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CarouselTitleViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CarouselTitleViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public CarouselTitleViewModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public CarouselTitleViewModel_ layout(@LayoutRes int res) {
    super.layout(res);
    return this;
  }

  @Override
  public CarouselTitleViewModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public CarouselTitleViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CarouselTitleViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CarouselTitleViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used unless layout(res) has set another layout.
    return R.layout.carousel_title_view;
  }

  @Override
  public CarouselTitleViewModel_ reset() {
    // After reset the title's bit is clear and its value is a fresh empty StringAttributeData, so
    // addTo throws again until a title is set anew.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    assignedAttributes.clear();
    titleAttribute = new StringAttributeData();
    super.reset();
    return this;
  }

  /**
   * The title is compared by value and listeners only by whether they are present.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CarouselTitleViewModel_)) return false;
    if (!super.equals(o)) return false;
    CarouselTitleViewModel_ that = (CarouselTitleViewModel_) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if (titleAttribute != null ? !titleAttribute.equals(that.titleAttribute) : that.titleAttribute != null) {
      return false;
    }
    return true;
  }

  /**
   * Kept in step with equals, so each listener adds 1 or 0.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (titleAttribute != null ? titleAttribute.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the title's data, then appends the superclass's text.
    return "CarouselTitleViewModel_{"
        + "title_StringAttributeData=" + titleAttribute
        + "}"
        + super.toString();
  }

  /**
   * Always takes every span: in a 3-span grid the title fills all 3, whatever its position.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }
}
