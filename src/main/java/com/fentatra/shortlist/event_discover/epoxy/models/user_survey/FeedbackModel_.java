/*
 * Wraps the feedback prompt model so it can be configured by chained calls and checked by the list
 * controller. The feedback text and the yes and no labels are held by the superclass and written
 * through its setters, each after onMutation. addTo records a snapshot of the state. handlePreBind
 * and handlePostBind compare against it, which is why equals and hashCode cover the texts by
 * content and the listeners by presence. A typed click callback is wrapped with this model and
 * attached to the bound holder and view before each bind.
 */
package com.fentatra.shortlist.event_discover.epoxy.models.user_survey;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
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

import org.jetbrains.annotations.NotNull;

public class FeedbackModel_ extends FeedbackModel implements GeneratedModel<LinearLayout> {
  /**
   * Assigned by onBind and reset. equals and hashCode see only whether it is null.
   */
  private OnModelBoundListener<FeedbackModel_, LinearLayout> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<FeedbackModel_, LinearLayout> onModelUnboundListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model must be added before its state is recorded for the bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LinearLayout object, final int position) {
    // Validation comes before the click wrapper is bound, so a model changed after addTo is never
    // bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    // Only a typed callback wrapped by clickListener(OnModelClickListener) is given the holder and
    // view.
    if (super.getClickListener() instanceof WrappedEpoxyModelClickListener) {
      ((WrappedEpoxyModelClickListener)super.getClickListener()).bind(holder, object);
    }
  }

  @Override
  public void handlePostBind(final LinearLayout object,
      int position) {
    // Calling the listener before the final check means a mutation inside the listener is reported
    // with this position.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be called when this model is bound to a view.
   */
  public FeedbackModel_ onBind(OnModelBoundListener<FeedbackModel_, LinearLayout> listener) {
    // onMutation comes before the assignment, so a change to a model the controller already holds
    // is flagged first.
    onMutation();

    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(final LinearLayout object) {
    // The superclass unbind completes before the unbound listener sees the view.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * Register a listener that will be called when this model is unbound from a view.
   */
  public FeedbackModel_ onUnbind(OnModelUnboundListener<FeedbackModel_, LinearLayout> listener) {
    onMutation();

    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The text is written through super.setFeedbackText. A different string changes hashCode, so it
   * must be set before addTo.
   */
  public FeedbackModel_ feedbackText(@NotNull String feedbackText) {
    onMutation();
    super.setFeedbackText(feedbackText);
    return this;
  }

  @NotNull
  public String feedbackText() {
    return super.getFeedbackText();
  }

  /**
   * The yes label takes part in equals and hashCode by content.
   */
  public FeedbackModel_ yesButtonText(@NotNull String yesButtonText) {
    onMutation();
    super.setYesButtonText(yesButtonText);
    return this;
  }

  @NotNull
  public String yesButtonText() {
    return super.getYesButtonText();
  }

  /**
   * The no label takes part in equals and hashCode the same way as the yes label.
   */
  public FeedbackModel_ noButtonText(@NotNull String noButtonText) {
    onMutation();
    super.setNoButtonText(noButtonText);
    return this;
  }

  @NotNull
  public String noButtonText() {
    return super.getNoButtonText();
  }

  @NotNull
  public FeedbackModel_ clickListener(OnModelClickListener<FeedbackModel_, LinearLayout> clickListener) {
    onMutation();

    // A null listener is stored as null and not wrapped, so equals treats it as absent.
    if (clickListener == null) {
      super.setClickListener(null);
    } else {
      super.setClickListener(new WrappedEpoxyModelClickListener<>(this, clickListener));
    }
    return this;
  }

  /**
   * The view listener is kept as given, so on a click it receives only the view.
   */
  public FeedbackModel_ clickListener(@NotNull View.OnClickListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @NotNull
  public View.OnClickListener clickListener() {
    return super.getClickListener();
  }

  /**
   * Each id, layout and visibility override below forwards to the superclass and returns this as
   * FeedbackModel_ for chaining.
   */
  @Override
  public FeedbackModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FeedbackModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FeedbackModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FeedbackModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FeedbackModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FeedbackModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FeedbackModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FeedbackModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public FeedbackModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FeedbackModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FeedbackModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FeedbackModel_ reset() {
    // This class's listeners and texts are cleared first, then super.reset clears the superclass
    // state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    super.setFeedbackText(null);
    super.setYesButtonText(null);
    super.setNoButtonText(null);
    super.setClickListener(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FeedbackModel_)) return false;
    if (!super.equals(o)) return false;
    FeedbackModel_ that = (FeedbackModel_) o;
    // A different listener instance still compares equal, so only adding or removing a listener
    // makes two models differ.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    // Each text uses a null-safe comparison: equal strings match, and null equals only null.
    if (getFeedbackText() != null ? !getFeedbackText().equals(that.getFeedbackText()) : that.getFeedbackText() != null) return false;
    if (getYesButtonText() != null ? !getYesButtonText().equals(that.getYesButtonText()) : that.getYesButtonText() != null) return false;
    if (getNoButtonText() != null ? !getNoButtonText().equals(that.getNoButtonText()) : that.getNoButtonText() != null) return false;
    if ((getClickListener() == null) != (that.getClickListener() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The order is super hash, bound flag, unbound flag, the three text hashes and the click flag.
    // With all listeners and texts unset, the result is super.hashCode() times 31 to the sixth
    // power, with int overflow wrapping.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getFeedbackText() != null ? getFeedbackText().hashCode() : 0);
    result = 31 * result + (getYesButtonText() != null ? getYesButtonText().hashCode() : 0);
    result = 31 * result + (getNoButtonText() != null ? getNoButtonText().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The feedback text, both labels and the click listener are printed, then the superclass's
    // text is appended.
    return "FeedbackModel_{"
        + "feedbackText=" + getFeedbackText()
        + ", yesButtonText=" + getYesButtonText()
        + ", noButtonText=" + getNoButtonText()
        + ", clickListener=" + getClickListener()
        + "}"
        + super.toString();
  }
}
