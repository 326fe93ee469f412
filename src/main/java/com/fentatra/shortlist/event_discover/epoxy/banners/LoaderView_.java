/*
 * Wraps the loader banner model as an Epoxy model bound to a LinearLayout, adding chainable
 * setters, optional bind and unbind callbacks, and value equality. Each setter calls onMutation
 * before changing state, so Epoxy can reject changes to a model it already holds. When the
 * controller adds the model, addTo records its hash if Epoxy's debug validation is on. Before and
 * after each bind, the hash is checked against that record. For that check to catch every change,
 * equals and hashCode must cover each mutable field: here, the progress string and whether each
 * listener is set.
 */
package com.fentatra.shortlist.event_discover.epoxy.banners;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import org.jetbrains.annotations.NotNull;

public class LoaderView_ extends LoaderView
    implements GeneratedModel<LinearLayout> {
  /**
   * Optional callbacks. equals and hashCode look only at whether each is set, not at which
   * listener it is, so swapping one listener for another does not make a diff treat the model as
   * changed.
   */
  private OnModelBoundListener<LoaderView_, LinearLayout> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<LoaderView_, LinearLayout> onModelUnboundListener_epoxyGeneratedModel;

  public LoaderView_() {
    super();
  }


  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so that the recorded hash reflects the model exactly as it was added.
    addWithDebugValidation(controller);
  }

  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LinearLayout object,
      final int position) {
    // Throws if hashCode now differs from the value recorded in addTo, meaning a setter ran after
    // the model was handed to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  @Override
  public void handlePostBind(final LinearLayout object, int position) {
    // The bound listener runs before the second hash check, so a listener that mutates this model
    // during binding is still caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public LoaderView_ onBind(
      OnModelBoundListener<LoaderView_, LinearLayout> listener) {
    // onMutation must come before the assignment so the guard fires before any state changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  @Override
  public void unbind(LinearLayout object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public LoaderView_ onUnbind(
      OnModelUnboundListener<LoaderView_, LinearLayout> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Stores the text through the superclass setter and returns this, so calls can be chained.
   */
  public LoaderView_ progressString(@NotNull String progressString) {
    onMutation();
    super.setProgressString(progressString);
    return this;
  }

  @NotNull
  public String progressString() {
    return super.getProgressString();
  }

  @Override
  public LoaderView_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LoaderView_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LoaderView_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LoaderView_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LoaderView_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LoaderView_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LoaderView_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LoaderView_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public LoaderView_ show() {
    super.show();
    return this;
  }

  @Override
  public LoaderView_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LoaderView_ hide() {
    super.hide();
    return this;
  }



  @SuppressWarnings("unchecked")
  @Override
  public LoaderView_ reset() {
    // Clears this class's own state first, then lets super.reset clear the id, layout and
    // visibility, returning the model to its freshly built form.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    super.setProgressString(null);
    super.reset();
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LoaderView_)) return false;
    if (!super.equals(o)) return false;
    LoaderView_ that = (LoaderView_) o;
    // Two models where one has a listener and the other has none are unequal, but two different
    // non-null listeners compare equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if (getProgressString() != null ? !getProgressString().equals(that.getProgressString()) : that.getProgressString() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each listener adds 1 when set and 0 when not. With super hash h, only the bound listener set
    // and no progress string, the steps give 31h+1, then 961h+31, then 29791h+961.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (getProgressString() != null ? getProgressString().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The model's own fields are printed first, followed by the superclass description.
    return "LoaderView_{" +
        "progressString=" + getProgressString() +
        "}" + super.toString();
  }

}
