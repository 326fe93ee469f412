/*
 * Extends FilterButtonModel with chained setters for the genre name, the enabled flag, the click
 * callback and the bind and unbind listeners, each calling onMutation before it writes so that
 * Epoxy can flag changes made after the model was added to a controller. Epoxy drives the rest:
 * addTo, then handlePreBind, bind, handlePostBind and later unbind, with the two state checks
 * around the bind comparing the model to how it was when added. equals and hashCode compare the
 * genre values but only whether each listener and the callback is set, so Epoxy's diffing ignores
 * new listener instances.
 */
package com.fentatra.shortlist.event_discover.epoxy.filter;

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
import com.fentatra.shortlist.R;

import org.jetbrains.annotations.NotNull;

/**
 * Generated file. Do not modify! 
 */
public class FilterButtonModel_ extends FilterButtonModel
    implements GeneratedModel<FilterButtonModel.FilterHolder> {
  /**
   * Optional listener run from handlePostBind after each bind; equals and hashCode only check
   * whether it is null.
   */
  private OnModelBoundListener<FilterButtonModel_, FilterButtonModel.FilterHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Optional listener run from unbind once the superclass has unbound the holder.
   */
  private OnModelUnboundListener<FilterButtonModel_, FilterButtonModel.FilterHolder> onModelUnboundListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the state checks in handlePreBind and handlePostBind have this
    // model's state at add time to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, FilterButtonModel.FilterHolder object,
      final int position) {
    // Catches setter calls made after addTo but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    // Only a callback set through the OnModelClickListener overload is wrapped; binding hands the
    // wrapper the holder and model it reports on a click. A plain View.OnClickListener skips this
    // step.
    if (callback instanceof WrappedEpoxyModelClickListener) {
      ((WrappedEpoxyModelClickListener) callback).bind(holder, object);
    }
  }

  @Override
  public void handlePostBind(FilterButtonModel.FilterHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that changes the model during bind is caught
    // here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public FilterButtonModel_ onBind(
      OnModelBoundListener<FilterButtonModel_, FilterButtonModel.FilterHolder> listener) {
    // Called before the write, so a change to a model that is already added is flagged before any
    // state changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FilterButtonModel.FilterHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public FilterButtonModel_ onUnbind(
      OnModelUnboundListener<FilterButtonModel_, FilterButtonModel.FilterHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public FilterButtonModel_ genreName(@NotNull String genreName) {
    onMutation();
    super.setGenreName(genreName);
    return this;
  }

  @NotNull
  public String genreName() {
    return super.getGenreName();
  }

  public FilterButtonModel_ genreEnabled(boolean genreEnabled) {
    onMutation();
    super.setGenreEnabled(genreEnabled);
    return this;
  }

  public boolean genreEnabled() {
    return super.getGenreEnabled();
  }

  @NotNull
  public FilterButtonModel_ callback(OnModelClickListener<FilterButtonModel_, FilterButtonModel.FilterHolder> callback) {
    onMutation();
    // Passing null clears the callback; any other listener is wrapped so that a click also reports
    // this model and its holder.
    if (callback == null) {
      this.callback = null;
    } else {
      this.callback = new WrappedEpoxyModelClickListener<FilterButtonModel_, FilterButtonModel.FilterHolder>(this, callback);
    }
    return this;
  }

  /**
   * The listener is stored unwrapped, so handlePreBind does not bind it to a holder.
   */
  public FilterButtonModel_ callback(@NotNull View.OnClickListener callback) {
    onMutation();
    this.callback = callback;
    return this;
  }

  @NotNull
  public View.OnClickListener callback() {
    return callback;
  }

  @Override
  public FilterButtonModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FilterButtonModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FilterButtonModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FilterButtonModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FilterButtonModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FilterButtonModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FilterButtonModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public FilterButtonModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public FilterButtonModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FilterButtonModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FilterButtonModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected FilterButtonModel.FilterHolder createNewHolder() {
    return new FilterButtonModel.FilterHolder();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.filter_button_view;
  }

  @Override
  public FilterButtonModel_ reset() {
    // Clears every field this class manages before super.reset, so a reused instance starts with
    // no listeners, no genre name, the flag false and no callback.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    super.setGenreName(null);
    super.setGenreEnabled(false);
    callback = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FilterButtonModel_)) return false;
    if (!super.equals(o)) return false;

    FilterButtonModel_ that = (FilterButtonModel_) o;

    // Listeners count only by presence: two models that each have a listener are equal even with
    // different listener objects.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe comparison: two null names match, and a null name never matches a non-null one.
    if (getGenreName() != null ? !getGenreName().equals(that.getGenreName()) : that.getGenreName() != null) return false;
    if (getGenreEnabled() != that.getGenreEnabled()) return false;
    // Callback is also compared by presence only, matching the hashCode term below.
    if ((callback == null) != (that.callback == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each term mirrors a check in equals, so equal models hash the same; for example, with base
    // hash h, no listeners, a null name, the flag false and a callback set, the result is 31^5·h +
    // 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getGenreName() != null ? getGenreName().hashCode() : 0);
    result = 31 * result + (getGenreEnabled() ? 1 : 0);
    result = 31 * result + (callback != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the genre fields and the callback, then appends the superclass string.
    return "FilterButtonModel_{"
        + "genreName=" + getGenreName()
        + ", genreEnabled=" + getGenreEnabled()
        + ", callback=" + callback
        + "}"
        + super.toString();
  }
}
