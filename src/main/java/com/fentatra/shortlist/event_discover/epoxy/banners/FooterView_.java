/*
 * An Epoxy model built on FooterView, with a FooterHolder as its holder. It adds chainable setters
 * that call onMutation and then store through FooterView's own setters. It also adds optional
 * bound and unbound callbacks, and a reset that restores default values. addTo checks no required
 * attributes. equals and hashCode cover the title text, the notify text, whether a click listener
 * exists, and the notifications flag.
 */
package com.fentatra.shortlist.event_discover.epoxy.banners;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import org.jetbrains.annotations.NotNull;

public class FooterView_ extends FooterView implements GeneratedModel<FooterView.FooterHolder> {
  private OnModelBoundListener<FooterView_, FooterView.FooterHolder> onModelBoundListener;
  private OnModelUnboundListener<FooterView_, FooterView.FooterHolder> onModelUnboundListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is registered with the controller before the validation that watches for later
    // changes.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FooterView.FooterHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    // A wrapped click listener needs the holder and the bound object to report this model on
    // click. A plain View.OnClickListener is left as it is.
    if (super.getClickListener() instanceof WrappedEpoxyModelClickListener) {
      ((WrappedEpoxyModelClickListener) super.getClickListener()).bind(holder, object);
    }
  }

  @Override
  public void handlePostBind(FooterView.FooterHolder object, int position) {
    // The bound callback runs before the check, so any change it makes to the model is covered by
    // that check.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public FooterView_ onBind(
      OnModelBoundListener<FooterView_, FooterView.FooterHolder> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(FooterView.FooterHolder object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  public FooterView_ onUnbind(
      OnModelUnboundListener<FooterView_, FooterView.FooterHolder> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  public FooterView_ titleText(@NotNull String titleText) {
    // onMutation runs before the value changes, so a change to a model already added to a
    // controller is caught first.
    onMutation();
    super.setTitleText(titleText);
    return this;
  }

  @NotNull
  public String titleText() {
    return super.getTitleText();
  }

  public FooterView_ notifyText(@NotNull String notifyText) {
    onMutation();
    super.setNotifyText(notifyText);
    return this;
  }

  @NotNull
  public String notifyText() {
    return super.getNotifyText();
  }

  @NotNull
  public FooterView_ clickListener(
      OnModelClickListener<FooterView_, FooterView.FooterHolder> clickListener) {
    onMutation();
    // A null argument clears the stored listener. Any other value is wrapped so that a click can
    // pass this model and its holder.
    if (clickListener == null) {
      super.setClickListener(null);
    } else {
      super.setClickListener(new WrappedEpoxyModelClickListener<FooterView_, FooterView.FooterHolder>(this, clickListener));
    }
    return this;
  }

  public FooterView_ clickListener(@NotNull View.OnClickListener clickListener) {
    onMutation();
    // Unlike the wrapping overload, this one stores the listener directly and does not check for
    // null.
    super.setClickListener(clickListener);
    return this;
  }

  @NotNull
  public View.OnClickListener clickListener() {
    return super.getClickListener();
  }

  public FooterView_ notificationsEnabled(boolean notificationsEnabled) {
    onMutation();
    super.setNotificationsEnabled(notificationsEnabled);
    return this;
  }

  public boolean notificationsEnabled() {
    return super.getNotificationsEnabled();
  }

  @Override
  public FooterView_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FooterView_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FooterView_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FooterView_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FooterView_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public FooterView_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public FooterView_ layout(@LayoutRes int res) {
    super.layout(res);
    return this;
  }

  @Override
  public FooterView_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public FooterView_ show() {
    super.show();
    return this;
  }

  @Override
  public FooterView_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FooterView_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected FooterView.FooterHolder createNewHolder() {
    // Supplies the FooterHolder that this model's bind and unbind receive.
    return new FooterView.FooterHolder();
  }

  @Override
  public FooterView_ reset() {
    onModelBoundListener = null;
    onModelUnboundListener = null;
    // Reset defaults: both texts and the listener become null and the notifications flag becomes
    // false. The base class is then reset.
    super.setTitleText(null);
    super.setNotifyText(null);
    super.setClickListener(null);
    super.setNotificationsEnabled(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FooterView_)) return false;
    if (!super.equals(o)) return false;
    FooterView_ that = (FooterView_) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    // The texts are compared by String.equals, with two nulls counting as equal. The click
    // listener is compared only by presence, which matches its 1 or 0 in hashCode.
    if (getTitleText() != null ? !getTitleText().equals(that.getTitleText()) : that.getTitleText() != null) {
      return false;
    }
    if (getNotifyText() != null ? !getNotifyText().equals(that.getNotifyText()) : that.getNotifyText() != null) {
      return false;
    }
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    if (getNotificationsEnabled() != that.getNotificationsEnabled()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (getTitleText() != null ? getTitleText().hashCode() : 0);
    result = 31 * result + (getNotifyText() != null ? getNotifyText().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    // The flag adds 1 or 0, so toggling notificationsEnabled alone changes the hash.
    result = 31 * result + (getNotificationsEnabled() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FooterView_{"
        + "titleText=" + getTitleText()
        + ", notifyText=" + getNotifyText()
        + ", clickListener=" + getClickListener()
        + ", notificationsEnabled=" + getNotificationsEnabled()
        + "}"
        + super.toString();
  }
}
