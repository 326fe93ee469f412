/*
 * Builds the Epoxy model for a survey rating row, with chained setters for the rating text, the
 * yes and no button labels and a click listener. Each setter calls onMutation before changing
 * state, so Epoxy can catch changes made after the model is added to a controller. When the row is
 * shown, handlePreBind checks the state and attaches any wrapped click listener, the view is
 * bound, and then handlePostBind runs the bound callback and checks again. equals and hashCode
 * compare the texts by value but the listeners only by whether they are set, and these are the
 * values the add-time checks compare.
 */
package com.fentatra.shortlist.event_discover.epoxy.models.user_survey;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import org.jetbrains.annotations.Nullable;

/**
 * Generated file. Do not modify!
 */
public class RatingModel_ extends RatingModel
    implements GeneratedModel<LinearLayout> {
  /**
   * Optional callback run in handlePostBind after each bind. Null means no callback. Only whether
   * it is set counts in equals and hashCode.
   */
  private OnModelBoundListener<RatingModel_, LinearLayout> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Optional callback run in unbind after the superclass has unbound the view. It is null unless
   * onUnbind set it.
   */
  private OnModelUnboundListener<RatingModel_, LinearLayout> onModelUnboundListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state when it is added, so the two validateStateHasNotChangedSinceAdded
    // calls in the bind methods have a baseline to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, LinearLayout object, final int position) {
    // Reports any change made between add and bind before the view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    // Only a listener set through the typed clickListener overload is wrapped. It needs the holder
    // and view so that a click can report this model and its position. A plain
    // View.OnClickListener is used as is.
    if (getClickListener() instanceof WrappedEpoxyModelClickListener) {
      ((WrappedEpoxyModelClickListener) getClickListener()).bind(holder, object);
    }
  }

  @Override
  public void handlePostBind(LinearLayout object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The callback runs before the second check, so a callback that changes the model is
      // reported as a change during bind.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public RatingModel_ onBind(OnModelBoundListener<RatingModel_, LinearLayout> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(LinearLayout object) {
    // The superclass unbinds first, so the unbound callback sees the view after that step has run.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public RatingModel_ onUnbind(
      OnModelUnboundListener<RatingModel_, LinearLayout> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public RatingModel_ ratingText(@Nullable java.lang.String ratingText) {
    onMutation();
    super.setRatingText(ratingText);
    return this;
  }

  @Nullable
  public java.lang.String ratingText() {
    return super.getRatingText();
  }

  public RatingModel_ yesButtonText(@Nullable java.lang.String yesButtonText) {
    onMutation();
    super.setYesButtonText(yesButtonText);
    return this;
  }

  @Nullable
  public java.lang.String yesButtonText() {
    return super.getYesButtonText();
  }

  public RatingModel_ noButtonText(@Nullable java.lang.String noButtonText) {
    onMutation();
    super.setNoButtonText(noButtonText);
    return this;
  }

  @Nullable
  public java.lang.String noButtonText() {
    return super.getNoButtonText();
  }

  /**
   * Wraps the typed listener so that a click passes this model and the bound view to it. Null
   * clears the listener. This overload and the View.OnClickListener one write the same field, so
   * the later call wins. The getter then returns the wrapper, not the listener that was passed in.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public RatingModel_ clickListener(OnModelClickListener<RatingModel_, LinearLayout> clickListener) {
    onMutation();
    if (clickListener == null) {
      super.setClickListener(null);
    } else {
      super.setClickListener(new WrappedEpoxyModelClickListener<>(this, clickListener));
    }
    return this;
  }

  public RatingModel_ clickListener(@Nullable View.OnClickListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Nullable
  public View.OnClickListener clickListener() {
    return super.getClickListener();
  }

  @Override
  public RatingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RatingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RatingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RatingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RatingModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public RatingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public RatingModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RatingModel_ spanSizeOverride(@android.support.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public RatingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RatingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RatingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public RatingModel_ reset() {
    // Clears both callbacks and every field to null before the superclass resets its own state.
    // The model can then be reused as if it were new.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    super.setRatingText(null);
    super.setYesButtonText(null);
    super.setNoButtonText(null);
    super.setClickListener(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RatingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RatingModel_ that = (RatingModel_) o;
    // Listeners are compared only by null-ness. Two models with different non-null listeners are
    // equal, so swapping one listener for another does not count as a change.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Texts are compared by value, and two nulls are equal. A model with "Yes" and one with null
    // differ.
    if (getRatingText() != null ? !getRatingText().equals(that.getRatingText()) : that.getRatingText() != null) {
      return false;
    }
    if (getYesButtonText() != null ? !getYesButtonText().equals(that.getYesButtonText()) : that.getYesButtonText() != null) {
      return false;
    }
    if (getNoButtonText() != null ? !getNoButtonText().equals(that.getNoButtonText()) : that.getNoButtonText() != null) {
      return false;
    }
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals. Each listener adds 1 if set and 0 if not, and each text adds its own hash.
    // Example: if the running result is r and a bound callback is set, the result becomes 31*r+1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getRatingText() != null ? getRatingText().hashCode() : 0);
    result = 31 * result + (getYesButtonText() != null ? getYesButtonText().hashCode() : 0);
    result = 31 * result + (getNoButtonText() != null ? getNoButtonText().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The bind and unbind callbacks are left out. Only the four fields are printed, followed by
    // the superclass text.
    return "RatingModel_{"
        + "ratingText=" + getRatingText()
        + ", yesButtonText=" + getYesButtonText()
        + ", noButtonText=" + getNoButtonText()
        + ", clickListener=" + getClickListener()
        + "}"
        + super.toString();
  }
}
