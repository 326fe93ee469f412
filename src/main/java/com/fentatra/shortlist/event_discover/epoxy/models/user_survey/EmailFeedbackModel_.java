/*
 * Wraps the email feedback model so it can be configured by chained calls and checked by the list
 * controller. Every setter calls onMutation before writing. addTo records the model's state, and
 * both bind hooks compare the current state with it, so equals and hashCode must cover each value
 * a caller can set. The bound and unbound listeners are kept here and fired around the
 * superclass's bind and unbind. Typed click callbacks are wrapped, and the wrapper is given the
 * holder and view in handlePreBind so it can report this model on a click.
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

public class EmailFeedbackModel_ extends EmailFeedbackModel implements GeneratedModel<LinearLayout> {
  /**
   * Set by onBind and cleared by reset. Only whether it is set, not which instance it is, counts
   * in equals and hashCode.
   */
  private OnModelBoundListener<EmailFeedbackModel_, LinearLayout> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<EmailFeedbackModel_, LinearLayout> onModelUnboundListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The controller receives the model first. Then addWithDebugValidation records the state that
    // handlePreBind and handlePostBind later check against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LinearLayout object, final int position) {
    // Checked before any view work, so a setter called after addTo fails here instead of being
    // drawn.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    // Only a wrapped listener needs the holder and view. A plain View.OnClickListener from the
    // other overload is left untouched.
    if (super.getClickListener() instanceof WrappedEpoxyModelClickListener) {
      ((WrappedEpoxyModelClickListener)super.getClickListener()).bind(holder, object);
    }
  }

  @Override
  public void handlePostBind(final LinearLayout object,
      int position) {
    // The listener runs before the second check, so a listener that changes this model during bind
    // is caught as well.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be called when this model is bound to a view.
   */
  public EmailFeedbackModel_ onBind(OnModelBoundListener<EmailFeedbackModel_, LinearLayout> listener) {
    // onMutation runs before the write, so a change to a model the controller already holds is
    // flagged before any field moves.
    onMutation();

    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(final LinearLayout object) {
    // The superclass unbind runs first, and the listener then fires with the same view.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * Register a listener that will be called when this model is unbound from a view.
   */
  public EmailFeedbackModel_ onUnbind(OnModelUnboundListener<EmailFeedbackModel_, LinearLayout> listener) {
    onMutation();

    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @NotNull
  public EmailFeedbackModel_ clickListener(OnModelClickListener<EmailFeedbackModel_, LinearLayout> clickListener) {
    onMutation();

    // A null clears the listener instead of wrapping it, so getClickListener returns null and
    // equals sees no listener.
    if (clickListener == null) {
      super.setClickListener(null);
    } else {
      // The wrapper keeps this model, so the callback receives the typed model and not just the
      // clicked view.
      super.setClickListener(new WrappedEpoxyModelClickListener<>(this, clickListener));
    }
    return this;
  }

  public EmailFeedbackModel_ clickListener(@NotNull View.OnClickListener clickListener) {
    onMutation();
    // Stored unwrapped. The instanceof test in handlePreBind skips it, so it receives only the
    // view.
    super.setClickListener(clickListener);
    return this;
  }

  @NotNull
  public View.OnClickListener clickListener() {
    return super.getClickListener();
  }

  /**
   * This and each id, layout and visibility override below forward to the superclass and return
   * this as the subclass type, so a chain can still reach the methods declared here.
   */
  @Override
  public EmailFeedbackModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EmailFeedbackModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EmailFeedbackModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EmailFeedbackModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EmailFeedbackModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EmailFeedbackModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EmailFeedbackModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EmailFeedbackModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EmailFeedbackModel_ show() {
    super.show();
    return this;
  }

  @Override
  public EmailFeedbackModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EmailFeedbackModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public EmailFeedbackModel_ reset() {
    // This class's listeners are cleared before super.reset clears the rest, so none of this
    // class's state survives a reset.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    super.setClickListener(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EmailFeedbackModel_)) return false;
    if (!super.equals(o)) return false;
    EmailFeedbackModel_ that = (EmailFeedbackModel_) o;
    // Listeners count only by being set or not, so two models that differ only in listener
    // instance are still equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((getClickListener() == null) != (that.getClickListener() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A set listener adds 1 and an unset one adds 0. For example, with super.hashCode() h, a bound
    // listener, no unbound listener and a click listener, the result is ((31h+1)*31+0)*31+1 =
    // 29791h+962, with int overflow wrapping.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The click listener is printed through its own toString, and the superclass's text follows
    // the closing brace.
    return "EmailFeedbackModel_{"
        + "clickListener=" + getClickListener()
        + "}"
        + super.toString();
  }
}
