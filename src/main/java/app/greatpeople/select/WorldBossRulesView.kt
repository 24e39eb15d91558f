/*
 * Rules screen for a world boss. initViews finds the intro and main description views and hides
 * the footer, and updateContent fills them from the model's description. The model must supply at
 * least two description entries. The second entry has every * replaced with a bullet and a space,
 * so *A *B becomes • A • B.
 */
package app.greatpeople.select

import android.view.View
import android.widget.TextView
import app.fragments.BaseFragment
import app.service.callbacks.WorldBossLoader
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity

class WorldBossRulesView : BaseFragment<WorldBossEntity, WorldBossLoader>() {

    var introDescription: TextView? = null
    var mainDescription: TextView? = null

    override fun getLayoutId(): Int = R.layout.world_boss_rules_view

    fun usesDefaultLoading(): Boolean = false

    override fun initViews(rootView: View?) {
        introDescription = rootView?.findViewById(R.id.intro_description)
        mainDescription = rootView?.findViewById(R.id.main_description)
        hideFooter()
    }

    override fun updateContent() {
        introDescription?.text = model.getDescription()[0]
        val mainText = model.getDescription()[1].toString().replace("*", "\u2022 ")
        mainDescription?.text = mainText
    }
}
