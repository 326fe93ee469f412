/*
 * Shows the error row of an Epoxy list, whose only setter besides the bind and unbind hooks is the
 * click listener. Each setter calls onMutation first so Epoxy can flag a change made after the
 * model joined a controller, and handlePreBind and handlePostBind check around each bind that the
 * hash taken at addTo still holds. Besides super.equals, equals and hashCode look only at which of
 * the three listeners are set, so replacing one listener with another is not seen as a change.
 */
package com.fentatra.shortlist.event_discover.epoxy.models;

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

import org.jetbrains.annotations.NotNull;

/**
 * Model of the error row, whose button reports clicks to the listener.
 */
public class ErrorModel_ extends ErrorModel
    implements GeneratedModel<ErrorModel.ErrorHolder> {
  /**
   * Hooks run after each bind and after unbind; reset drops both.
   */
  private OnModelBoundListener<ErrorModel_, ErrorModel.ErrorHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ErrorModel_, ErrorModel.ErrorHolder> onModelUnboundListener_epoxyGeneratedModel;

  public ErrorModel_() {
    super();
  }


  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Keeps the controller so the bind-time checks have a hash to compare with.
    addWithDebugValidation(controller);
  }

  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ErrorModel.ErrorHolder object,
      final int position) {
    // Fails when a listener was set or cleared between addTo and this bind, since only that
    // changes this class's part of the hash.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    // A listener wrapped by the OnModelClickListener overload gets the holder here so its click
    // can report this model, the holder and the position; a plain View.OnClickListener needs
    // nothing.
    if (super.getClickListener() instanceof WrappedEpoxyModelClickListener) {
      ((WrappedEpoxyModelClickListener) super.getClickListener()).bind(holder, object);
    }
  }

  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  @Override
  public void handlePostBind(final ErrorModel.ErrorHolder object, int position) {
    // Running the hook before the check means a hook that changes the model is caught in this same
    // bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public ErrorModel_ onBind(
      OnModelBoundListener<ErrorModel_, ErrorModel.ErrorHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  @Override
  public void unbind(ErrorModel.ErrorHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public ErrorModel_ onUnbind(
      OnModelUnboundListener<ErrorModel_, ErrorModel.ErrorHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @NotNull
  public ErrorModel_ clickListener(OnModelClickListener<ErrorModel_, ErrorModel.ErrorHolder> clickListener) {
    onMutation();
    // Passing null clears the listener rather than wrapping null.
    if (clickListener == null) {
      super.setClickListener(null);
    } else {
      super.setClickListener(new WrappedEpoxyModelClickListener<>(this, clickListener));
    }
    return this;
  }

  public ErrorModel_ clickListener(@NotNull View.OnClickListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @NotNull
  public View.OnClickListener clickListener() {
    return super.getClickListener();
  }

  /**
   * The overrides below only forward to EpoxyModel and return this, so a chain of calls keeps the
   * ErrorModel_ type.
   */
  @Override
  public ErrorModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ErrorModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ErrorModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ErrorModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ErrorModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ErrorModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ErrorModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ErrorModel_ spanSizeOverride(@android.support.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public ErrorModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ErrorModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ErrorModel_ hide() {
    super.hide();
    return this;
  }



  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The layout used unless layout() chose another.
    return R.layout.epoxy_error_model;
  }

  @SuppressWarnings("unchecked")
  @Override
  public ErrorModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    // The click listener is cleared before super.reset(), so no old callback survives a reset.
    super.setClickListener(null);
    super.reset();
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ErrorModel_)) return false;
    if (!super.equals(o)) return false;
    ErrorModel_ that = (ErrorModel_) o;
    // Only the presence of each listener counts; a model holding listener A equals one holding
    // listener B.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((getClickListener() == null) != (that.getClickListener() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // With super hash h and only the click listener set, the result is ((h*31+0)*31+0)*31+1, that
    // is h*29791+1, wrapping on int overflow.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (getClickListener() == null ? 0 : 1);
    return _result;
  }

  @Override
  public String toString() {
    // Prints the click listener, then the superclass's own text.
    return "ErrorModel_{" +
        "clickListener=" + getClickListener() +
        "}" + super.toString();
  }

}
