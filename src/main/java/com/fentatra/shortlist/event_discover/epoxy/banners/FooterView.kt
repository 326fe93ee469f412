/*
 * Footer row for an Epoxy list, showing a title, a notification line and a notification switch.
 * Epoxy builds the concrete model from the annotated attributes. FooterHolder looks up the three
 * views once per inflated view, and bind copies the attribute values onto them. Toggling the
 * switch is reported through clickListener.
 */
package com.fentatra.shortlist.event_discover.epoxy.banners

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fentatra.shortlist.R

@EpoxyModelClass
abstract class FooterView : EpoxyModelWithHolder<FooterView.FooterHolder>() {

    @EpoxyAttribute
    var notificationsEnabled: Boolean = false

    @EpoxyAttribute
    var titleText: String? = ""

    @EpoxyAttribute
    var notifyText: String? = ""

    /**
     * Left out of model equality. The no-op default stands until a caller or reset clears it with
     * null.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var clickListener: View.OnClickListener? = View.OnClickListener{}

    override fun getDefaultLayout() = R.layout.epoxy_notification_model

    override fun bind(holder: FooterHolder) {
        holder.titleText.text = titleText
        holder.notifyText.text = notifyText

        // A reused holder still has the previous bind's listener, which must not fire for this state.
        holder.notificationSwitch.setOnCheckedChangeListener(null)
        // The old listener is detached at this point, so setting the checked state here never
        // reports a toggle.
        holder.notificationSwitch.isChecked = notificationsEnabled
        // clickListener is read at toggle time and receives the switch as the view, not the new
        // checked value; a null listener makes a toggle report nothing.
        holder.notificationSwitch.setOnCheckedChangeListener { _, _ ->
            clickListener?.onClick(holder.notificationSwitch)
        }
    }

    inner class FooterHolder : EpoxyHolder() {
        lateinit var titleText: TextView
        lateinit var notifyText: TextView
        lateinit var notificationSwitch: Switch

        /**
         * Runs once for each newly inflated view; a `!!` throws if the layout lacks any of the
         * three ids.
         */
        override fun bindView(view: View) {
            titleText = view.findViewById<TextView>(R.id.title_text)!!
            notifyText = view.findViewById<TextView>(R.id.notify_text)!!
            notificationSwitch = view.findViewById<Switch>(R.id.notify_switch)!!
        }
    }
}
