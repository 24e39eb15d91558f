package app.village2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import java.util.Locale

import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.image.URLImageView
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity

class VillagePopupDialog : MessageDialog() {

    override fun onContentCreated(content: View?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val rest = arguments
        // The shared popup field decides which parts are shown, but their text comes from the
        // arguments Bundle, so both must be set.
        if (popup != null && popup!!.headerImageUrl != null) {
            val headerImageView = view?.findViewById<URLImageView>(R.id.header_image)
            headerImageView?.loadImage(-1, -1, rest?.getString("headerImageUrl"))
            headerImageView?.visibility = View.VISIBLE
            if (popup?.headerActionUrl != null) {
                headerImageView?.setOnClickListener(PopupLinkClickListener())
            }
        }
        val textView = view?.findViewById<TextView>(R.id.text)
        // An absent "text" argument leaves the text view empty.
        textView?.text = rest?.getString("text");
        textView?.visibility = View.VISIBLE
        if (popup?.footerText != null) {
            val footerView = view?.findViewById<TextView>(R.id.footer_text)
            footerView?.text = rest?.getString("footerText")
            footerView?.visibility = View.VISIBLE
        }
        val button = view?.findViewById<URLImageView>(R.id.url_button)
        val textButton = view?.findViewById<Button>(R.id.button)
        // The match ignores letter case; any other or missing type leaves both buttons as the
        // layout defines them.
        when (rest?.getString("buttonType")?.toUpperCase(Locale.ROOT)) {
            "IMAGE" -> {
                button?.loadImage(-1, -1, rest?.getString("buttonImageUrl"))
                button?.setOnClickListener(PopupButtonClickListener())
                button?.visibility = View.VISIBLE
                textButton?.visibility = View.GONE
            }
            "TEXT" -> {
                textButton?.text = rest?.getString("buttonTitle")
                textButton?.setOnClickListener(PopupActionClickListener())
                button?.visibility = View.GONE
                textButton?.visibility = View.VISIBLE
            }
        }

        return view
    }

    interface VillagePopupCallback {}

    /**
     * Static fields shared by every dialog instance; they must be set before the dialog is shown
     * and outlive it.
     */
    companion object {
        @JvmField
        var listener: VillagePopupCallback? = null
        @JvmField
        var popup: VillageEntity.Popup? = null

    }

}
