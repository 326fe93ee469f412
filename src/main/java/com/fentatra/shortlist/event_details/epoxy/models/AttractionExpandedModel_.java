/*
 * Adds a chainable API to AttractionExpandedModel whose property setters each call onMutation
 * before storing a value through the superclass. It also adds optional bound and unbound
 * listeners, plus equals and hashCode that Epoxy uses to diff rows. When a controller adds the
 * model, addTo registers it for debug validation. At bind time handlePreBind checks that nothing
 * changed since the add and attaches a wrapped click listener to the holder. handlePostBind runs
 * the bound listener and checks again that the bind made no change, and reset returns every field
 * to its default.
 */
package com.fentatra.shortlist.event_details.epoxy.models;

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
import com.fentatra.shortlist.event_details.epoxy.EventEpoxyController;
import com.fentatra.shortlist.event_details.view.EventViewImpl;

import domain_model.discover.Attraction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generated file. Do not modify! 
 */
public class AttractionExpandedModel_ extends AttractionExpandedModel
    implements GeneratedModel<AttractionExpandedModel.Holder> {
  /**
   * These optional hooks are set by onBind and onUnbind. equals and hashCode consider only whether
   * each one is set, not which listener it is.
   */
  private OnModelBoundListener<AttractionExpandedModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AttractionExpandedModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass add happens first. addWithDebugValidation then records the model's state,
    // which gives the later validateStateHasNotChangedSinceAdded checks a baseline when debug
    // validation is on.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Holder object, final int position) {
    // This fails if any property was altered between add and bind, since the diff would then have
    // run on stale values. A WrappedEpoxyModelClickListener needs the holder so that it can report
    // this model and the clicked position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    if (super.getClickListener() instanceof WrappedEpoxyModelClickListener) {
        ((WrappedEpoxyModelClickListener) super.getClickListener()).bind(holder, object);
    }
  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    // The bound listener runs after the superclass bind. The validation that follows catches a
    // listener or bind that mutated the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public AttractionExpandedModel_ onBind(
      OnModelBoundListener<AttractionExpandedModel_, Holder> listener) {
    // onMutation runs first so Epoxy can flag a change made after the model was added. Passing
    // null removes the listener.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(Holder object) {
    // The unbound listener runs only after the superclass has done its own unbinding of the
    // holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public AttractionExpandedModel_ onUnbind(
      OnModelUnboundListener<AttractionExpandedModel_, Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }


  /**
   * Every property setter follows the same pattern: call onMutation, store the value through the
   * superclass setter, then return this for chaining. The matching no-argument method reads the
   * value back.
   */
  public AttractionExpandedModel_ attraction(@Nullable Attraction attraction) {
    onMutation();
    super.setAttraction(attraction);
    return this;
  }

  @Nullable
  public Attraction attraction() {
    return super.getAttraction();
  }

  public AttractionExpandedModel_ rating(float rating) {
    onMutation();
    super.setRating(rating);
    return this;
  }

  public float rating() {
    return super.getRating();
  }

  public AttractionExpandedModel_ ratingCount(@NotNull String ratingCount) {
    onMutation();
    super.setRatingCount(ratingCount);
    return this;
  }

  @NotNull
  public String ratingCount() {
    return super.getRatingCount();
  }

  public AttractionExpandedModel_ webUrl(@NotNull String webUrl) {
    onMutation();
    super.setWebUrl(webUrl);
    return this;
  }

  @NotNull
  public String webUrl() {
    return super.getWebUrl();
  }

  public AttractionExpandedModel_ spotifyId(@NotNull String spotifyId) {
    onMutation();
    super.setSpotifyId(spotifyId);
    return this;
  }

  @NotNull
  public String spotifyId() {
    return super.getSpotifyId();
  }

  public AttractionExpandedModel_ instagramId(@NotNull String instagramId) {
    onMutation();
    super.setInstagramId(instagramId);
    return this;
  }

  @NotNull
  public String instagramId() {
    return super.getInstagramId();
  }

  public AttractionExpandedModel_ facebookId(@NotNull String facebookId) {
    onMutation();
    super.setFacebookId(facebookId);
    return this;
  }

  @NotNull
  public String facebookId() {
    return super.getFacebookId();
  }

  public AttractionExpandedModel_ twitterId(@NotNull String twitterId) {
    onMutation();
    super.setTwitterId(twitterId);
    return this;
  }

  @NotNull
  public String twitterId() {
    return super.getTwitterId();
  }

  public AttractionExpandedModel_ description(@NotNull String description) {
    onMutation();
    super.setDescription(description);
    return this;
  }

  @NotNull
  public String description() {
    return super.getDescription();
  }

  /**
   * equals checks only whether callbacks and socialCallbacks are null. Replacing one non-null
   * callback with another is therefore not seen as a change when Epoxy diffs the models.
   */
  public AttractionExpandedModel_ callbacks(@Nullable EventViewImpl.EventCallbacks callbacks) {
    onMutation();
    super.setCallbacks(callbacks);
    return this;
  }

  @Nullable
  public EventViewImpl.EventCallbacks callbacks() {
    return super.getCallbacks();
  }

  public AttractionExpandedModel_ socialCallbacks(@Nullable EventEpoxyController.TrackedSocialCallbacks socialCallbacks) {
    onMutation();
    super.setSocialCallbacks(socialCallbacks);
    return this;
  }

  @Nullable
  public EventEpoxyController.TrackedSocialCallbacks socialCallbacks() {
    return super.getSocialCallbacks();
  }

  /**
   * EventEpoxyController sets singleAttraction and headliner. A lone attraction gets true and
   * false, the first of several gets false and true, and every later one gets false and false.
   */
  public AttractionExpandedModel_ singleAttraction(boolean singleAttraction) {
    onMutation();
    super.setSingleAttraction(singleAttraction);
    return this;
  }

  public boolean singleAttraction() {
    return super.getSingleAttraction();
  }

  public AttractionExpandedModel_ headliner(boolean headliner) {
    onMutation();
    super.setHeadliner(headliner);
    return this;
  }

  public boolean headliner() {
    return super.getHeadliner();
  }

  /**
   * A typed listener is wrapped so it can receive this model and its holder, and handlePreBind
   * binds the wrapper to the holder. Null clears the listener instead of wrapping it.
   */
  @NotNull
  public AttractionExpandedModel_ clickListener(OnModelClickListener<AttractionExpandedModel_, Holder> clickListener) {
    onMutation();
    if (clickListener == null) {
      super.setClickListener(null);
    } else {
        super.setClickListener(new WrappedEpoxyModelClickListener<>(this, clickListener));
    }
    return this;
  }

  /**
   * A plain View.OnClickListener is stored as is, without the wrapper, so handlePreBind does
   * nothing for it.
   */
  public AttractionExpandedModel_ clickListener(@NotNull View.OnClickListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @NotNull
  public View.OnClickListener clickListener() {
    return super.getClickListener();
  }

  /**
   * The id, layout and spanSizeOverride overrides only delegate to the superclass. They narrow the
   * return type so that a chain keeps this class's setters available.
   */
  @Override
  public AttractionExpandedModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AttractionExpandedModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AttractionExpandedModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AttractionExpandedModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AttractionExpandedModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public AttractionExpandedModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AttractionExpandedModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public AttractionExpandedModel_ spanSizeOverride(@android.support.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  /**
   * show(false) and hide() keep the model in the controller's list but mark it hidden. Like the id
   * overrides, these only delegate and narrow the return type.
   */
  @Override
  public AttractionExpandedModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AttractionExpandedModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AttractionExpandedModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public AttractionExpandedModel_ reset() {
    // Clears both listeners, sets object fields to null, the rating to 0 and both flags to false.
    // The superclass then resets its own state.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    super.setAttraction(null);
    super.setRating((float) 0);
    super.setRatingCount(null);
    super.setWebUrl(null);
    super.setSpotifyId(null);
    super.setInstagramId(null);
    super.setFacebookId(null);
    super.setTwitterId(null);
    super.setDescription(null);
    super.setCallbacks(null);
    super.setSocialCallbacks(null);
    super.setSingleAttraction(false);
    super.setHeadliner(false);
    super.setClickListener(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Compares the superclass state first, then each property in turn. Object values use null-safe
    // equals, the rating uses Float.compare and booleans are compared directly. Listeners and
    // callbacks are compared only by whether they are null.
    if (o == this) return true;
    if (!(o instanceof AttractionExpandedModel_)) return false;
    if (!super.equals(o)) return false;
    AttractionExpandedModel_ that = (AttractionExpandedModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (getAttraction() != null ? !getAttraction().equals(that.getAttraction()) : that.getAttraction() != null) {
      return false;
    }
    // Unlike ==, Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f.
    if (Float.compare(that.getRating(), getRating()) != 0) {
      return false;
    }
    if (getRatingCount() != null ? !getRatingCount().equals(that.getRatingCount()) : that.getRatingCount() != null) {
      return false;
    }
    if (getWebUrl() != null ? !getWebUrl().equals(that.getWebUrl()) : that.getWebUrl() != null) {
      return false;
    }
    if (getSpotifyId() != null ? !getSpotifyId().equals(that.getSpotifyId()) : that.getSpotifyId() != null) {
      return false;
    }
    if (getInstagramId() != null ? !getInstagramId().equals(that.getInstagramId()) : that.getInstagramId() != null) {
      return false;
    }
    if (getFacebookId() != null ? !getFacebookId().equals(that.getFacebookId()) : that.getFacebookId() != null) {
      return false;
    }
    if (getTwitterId() != null ? !getTwitterId().equals(that.getTwitterId()) : that.getTwitterId() != null) {
      return false;
    }
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
      return false;
    }
    if ((getCallbacks() == null) != (that.getCallbacks() == null)) {
      return false;
    }
    if ((getSocialCallbacks() == null) != (that.getSocialCallbacks() == null)) {
      return false;
    }
    if (getSingleAttraction() != that.getSingleAttraction()) {
      return false;
    }
    if (getHeadliner() != that.getHeadliner()) {
      return false;
    }
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows equals field by field with the usual 31 multiplier, so equal models get equal
    // hashes. Listeners and callbacks add 1 when present and 0 when absent.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getAttraction() != null ? getAttraction().hashCode() : 0);
    // Both 0.0f and -0.0f contribute 0, because != treats them as equal. equals still tells them
    // apart, which is allowed, since only equal models must share a hash. Any other rating, such
    // as 4.5f, contributes its raw bits from floatToIntBits.
    result = 31 * result + (getRating() != +0.0f ? Float.floatToIntBits(getRating()) : 0);
    result = 31 * result + (getRatingCount() != null ? getRatingCount().hashCode() : 0);
    result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
    result = 31 * result + (getSpotifyId() != null ? getSpotifyId().hashCode() : 0);
    result = 31 * result + (getInstagramId() != null ? getInstagramId().hashCode() : 0);
    result = 31 * result + (getFacebookId() != null ? getFacebookId().hashCode() : 0);
    result = 31 * result + (getTwitterId() != null ? getTwitterId().hashCode() : 0);
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    result = 31 * result + (getCallbacks() != null ? 1 : 0);
    result = 31 * result + (getSocialCallbacks() != null ? 1 : 0);
    result = 31 * result + (getSingleAttraction() ? 1 : 0);
    result = 31 * result + (getHeadliner() ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists every property except the bound and unbound listeners, then appends the superclass
    // string.
    return "AttractionExpandedModel_{" +
        "attraction=" + getAttraction() +
        ", rating=" + getRating() +
        ", ratingCount=" + getRatingCount() +
        ", webUrl=" + getWebUrl() +
        ", spotifyId=" + getSpotifyId() +
        ", instagramId=" + getInstagramId() +
        ", facebookId=" + getFacebookId() +
        ", twitterId=" + getTwitterId() +
        ", description=" + getDescription() +
        ", callbacks=" + getCallbacks() +
        ", socialCallbacks=" + getSocialCallbacks() +
        ", singleAttraction=" + getSingleAttraction() +
        ", headliner=" + getHeadliner() +
        ", clickListener=" + getClickListener() +
        "}" + super.toString();
  }
}
