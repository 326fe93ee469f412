/*
 * An Epoxy model for a header view that shows a title, a filter text and a click listener, and
 * always spans the full row. Each setter calls onMutation, stores its value and marks a bit in
 * assignedAttributes. addTo refuses the model unless all three bits are set. bind resolves both
 * texts with the view's Context and pushes them and the listener into the view. The two-argument
 * bind compares against the previous model and pushes only what changed. equals and hashCode
 * compare the two listeners only by whether each is null.
 */
package com.fentatra.shortlist.event_discover.epoxy.banners;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.PluralsRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.fentatra.shortlist.R;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;

public class EverythingHeaderViewModel_ extends EpoxyModel<EverythingHeaderView>
    implements GeneratedModel<EverythingHeaderView> {
  private OnModelBoundListener<EverythingHeaderViewModel_, EverythingHeaderView> onModelBoundListener;
  private OnModelUnboundListener<EverythingHeaderViewModel_, EverythingHeaderView> onModelUnboundListener;
  /**
   * Bit 0 is the title, bit 1 is the filter text and bit 2 is the listener. Any overload of the
   * matching setter sets the bit, reset clears all three, and addTo checks them.
   */
  private final BitSet assignedAttributes = new BitSet(3);
  /**
   * Holds either a literal CharSequence or a string or plurals resource with its format arguments.
   * The text is only resolved when a Context is supplied.
   */
  private StringAttributeData titleAttribute = new StringAttributeData();
  private StringAttributeData filterTextAttribute = new StringAttributeData();
  @NotNull
  private View.OnClickListener listener;

  @Override
  public void addTo(EpoxyController controller) {
    // The checks run after the model has been handed to the controller. Filter text is checked
    // first, so a model with nothing set reports setFilterText.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(1)) {
      throw new IllegalStateException("A value is required for setFilterText");
    }
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!assignedAttributes.get(2)) {
      throw new IllegalStateException("A value is required for setListener");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final EverythingHeaderView object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    // A listener set through listener_OnClickListener is a wrapper and needs the holder and view
    // so that a click can report this model. A plain OnClickListener is left untouched.
    if (listener instanceof WrappedEpoxyModelClickListener) {
      ((WrappedEpoxyModelClickListener) listener).bind(holder, object);
    }
  }

  @Override
  public void bind(EverythingHeaderView object) {
    super.bind(object);
    // Resource-based values are looked up here with the view's own Context, not when the setter
    // was called.
    object.setFilterText(filterTextAttribute.toString(object.getContext()));
    object.setTitle(titleAttribute.toString(object.getContext()));
    object.setListener(listener);
  }

  @Override
  public void bind(EverythingHeaderView object, EpoxyModel previousModel) {
    // A previous model of another type tells nothing about the view's state, so every attribute is
    // pushed.
    if (!(previousModel instanceof EverythingHeaderViewModel_)) {
      bind(object);
      return;
    }
    EverythingHeaderViewModel_ that = (EverythingHeaderViewModel_) previousModel;
    super.bind(object);
    // A text is pushed only when its StringAttributeData differs from the previous model's. A
    // rebind with the same texts therefore skips these setters.
    if (!filterTextAttribute.equals(that.filterTextAttribute)) {
      object.setFilterText(filterTextAttribute.toString(object.getContext()));
    }
    if (!titleAttribute.equals(that.titleAttribute)) {
      object.setTitle(titleAttribute.toString(object.getContext()));
    }
    // The listener is pushed only when one model has a listener and the other has none. Replacing
    // one non-null listener with another does not call setListener on this path.
    if ((listener == null) != (that.listener == null)) {
      object.setListener(listener);
    }
  }

  @Override
  public void handlePostBind(EverythingHeaderView object, int position) {
    // The callback runs before the check, so any change it makes to the model is covered by that
    // check.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public EverythingHeaderViewModel_ onBind(
      OnModelBoundListener<EverythingHeaderViewModel_, EverythingHeaderView> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(EverythingHeaderView object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  public EverythingHeaderViewModel_ onUnbind(
      OnModelUnboundListener<EverythingHeaderViewModel_, EverythingHeaderView> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  public CharSequence getTitle(Context context) {
    return titleAttribute.toString(context);
  }

  public EverythingHeaderViewModel_ title(CharSequence title) {
    onMutation();
    assignedAttributes.set(0);
    // The bit is set before the null check, so a null title throws but still leaves the title
    // marked as assigned.
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.titleAttribute.setValue(title);
    return this;
  }

  public EverythingHeaderViewModel_ title(@StringRes int stringRes) {
    onMutation();
    assignedAttributes.set(0);
    this.titleAttribute.setValue(stringRes);
    return this;
  }

  public EverythingHeaderViewModel_ title(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes.set(0);
    this.titleAttribute.setValue(stringRes, formatArgs);
    return this;
  }

  /**
   * The quantity picks the plural form from pluralsRes. For example, quantity 1 and quantity 5 can
   * pick different entries, and both are then formatted with formatArgs.
   */
  public EverythingHeaderViewModel_ titleQuantityRes(@PluralsRes int pluralsRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes.set(0);
    this.titleAttribute.setValue(pluralsRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getFilterText(Context context) {
    return filterTextAttribute.toString(context);
  }

  public EverythingHeaderViewModel_ filterText(CharSequence filterText) {
    onMutation();
    assignedAttributes.set(1);
    if (filterText == null) {
      throw new IllegalArgumentException("filterText cannot be null");
    }
    this.filterTextAttribute.setValue(filterText);
    return this;
  }

  public EverythingHeaderViewModel_ filterText(@StringRes int stringRes) {
    onMutation();
    assignedAttributes.set(1);
    this.filterTextAttribute.setValue(stringRes);
    return this;
  }

  public EverythingHeaderViewModel_ filterText(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes.set(1);
    this.filterTextAttribute.setValue(stringRes, formatArgs);
    return this;
  }

  public EverythingHeaderViewModel_ filterTextQuantityRes(@PluralsRes int pluralsRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes.set(1);
    this.filterTextAttribute.setValue(pluralsRes, quantity, formatArgs);
    return this;
  }

  @NotNull
  public EverythingHeaderViewModel_ listener_OnClickListener(
      OnModelClickListener<EverythingHeaderViewModel_, EverythingHeaderView> listener) {
    // A null argument clears the listener but still sets bit 2, so addTo accepts a model whose
    // listener is null.
    assignedAttributes.set(2);
    onMutation();
    if (listener == null) {
      this.listener = null;
    } else {
      // The wrapper keeps a reference to this model so that a click can pass the model to the
      // OnModelClickListener.
      this.listener = new WrappedEpoxyModelClickListener<EverythingHeaderViewModel_, EverythingHeaderView>(this, listener);
    }
    return this;
  }

  public EverythingHeaderViewModel_ listener(@NotNull View.OnClickListener listener) {
    // Null is rejected before the bit is set or onMutation runs, so a failed call leaves the model
    // unchanged.
    if (listener == null) {
      throw new IllegalArgumentException("listener cannot be null");
    }
    assignedAttributes.set(2);
    onMutation();
    this.listener = listener;
    return this;
  }

  @NotNull
  public View.OnClickListener listener() {
    return listener;
  }

  @Override
  public EverythingHeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EverythingHeaderViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EverythingHeaderViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EverythingHeaderViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EverythingHeaderViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public EverythingHeaderViewModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public EverythingHeaderViewModel_ layout(@LayoutRes int res) {
    super.layout(res);
    return this;
  }

  @Override
  public EverythingHeaderViewModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public EverythingHeaderViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public EverythingHeaderViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EverythingHeaderViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.everything_header_view;
  }

  @Override
  public EverythingHeaderViewModel_ reset() {
    onModelBoundListener = null;
    onModelUnboundListener = null;
    assignedAttributes.clear();
    // Fresh instances drop any stored literal, resource id and format arguments.
    titleAttribute = new StringAttributeData();
    filterTextAttribute = new StringAttributeData();

    listener = null;
    // The base class is reset last, after this class's own fields are cleared.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EverythingHeaderViewModel_)) return false;
    if (!super.equals(o)) return false;
    EverythingHeaderViewModel_ that = (EverythingHeaderViewModel_) o;
    // Listeners count as equal when both are present or both are absent. This matches the 1 or 0
    // that hashCode adds for each one, so two models that differ only in listener instance are
    // equal.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if (titleAttribute != null ? !titleAttribute.equals(that.titleAttribute) : that.titleAttribute != null) {
      return false;
    }
    if (filterTextAttribute != null ? !filterTextAttribute.equals(that.filterTextAttribute) : that.filterTextAttribute != null) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    // The title and filter text add their own hash codes, so a change to either text changes the
    // model's hash.
    result = 31 * result + (titleAttribute != null ? titleAttribute.hashCode() : 0);
    result = 31 * result + (filterTextAttribute != null ? filterTextAttribute.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EverythingHeaderViewModel_{"
        + "title_StringAttributeData=" + titleAttribute
        + ", filterText_StringAttributeData=" + filterTextAttribute
        + ", listener_OnClickListener=" + listener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The header always takes the whole row. For example, in a grid with totalSpanCount 3 it gets
    // all 3 spans, whatever its position or the item count.
    return totalSpanCount;
  }
}
