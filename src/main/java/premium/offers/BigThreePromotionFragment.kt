/*
 * Shows a promotion screen whose three banners, countdown and info text are all filled from the
 * BigThreePromotionEntity model in updateContent. initViews has to run first: it looks up the
 * views, sets the fragment as their click listener and creates the CountdownTimer that
 * updateContent feeds. Each banner click starts an async load whose callback opens another screen
 * through the controller's listener. The research banner loads directly only when
 * PelriRelV6App.currentType is 1 and otherwise offers a dialog instead.
 */
package premium.offers

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.barracks2.TrainingsCallback
import app.barracks2.VillageReloadScreen
import app.build.TownHallFragment
import app.build.UniversityFragment
import app.task.AppUtils
import ui.countdown.CountdownTimer
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.PelriRelV6App
import org.pelrirel.android.v6.custom.view.BannerWithTextView
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.BigThreePromotionEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.barracks.BarracksTrainingsAsyncService
import org.pelrirel.android.v6.mvc.service.build.TownHallAsyncService
import org.pelrirel.android.v6.mvc.view.AbstractView
import org.pelrirel.android.v6.util.UnitsType

class BigThreePromotionFragment : AbstractView<BigThreePromotionEntity, VillageReloadScreen>(),
  CountdownTimer.CountdownListener, View.OnClickListener {
  var researchBanner: BannerWithTextView? = null
  var constructionsBanner: BannerWithTextView? = null
  var trainingsBanner: BannerWithTextView? = null
  var timerText: TextView? = null
  var infoText: TextView? = null
  var presenter: CountdownTimer? = null
  override fun getTitleText(): String {
    return getString(R.string.big_three_title)
  }

  override fun getLayoutResId(): Int {
    return R.layout.big_three_diamond_promotion_view
  }

  /**
   * Returning false means this view does not take the back press itself.
   */
  override fun handlesBack(): Boolean {
    return false
  }

  override fun initViews(v: View?) {
    researchBanner = v?.findViewById(R.id.research_banner)
    researchBanner?.setOnClickListener(this)
    constructionsBanner = v?.findViewById(R.id.constructions_banner)
    constructionsBanner?.setOnClickListener(this)
    trainingsBanner = v?.findViewById(R.id.trainings_banner)
    trainingsBanner?.setOnClickListener(this)
    presenter = CountdownTimer(this)
    timerText = v?.findViewById(R.id.timer)
    infoText = v?.findViewById(R.id.info_tv)
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.research_banner -> {
        if (PelriRelV6App.currentType == 1) {
          AsyncServiceFactory.getBuildScreenService(
            AsyncServiceCallbackForView(
              controller.listener, UniversityFragment::class.java
            )
          ).load(1)
        } else {
          DialogFactory.createOneButtonWithIds(R.string.dialog_title_default, R.string.nav_to_capital_research_day_info, R.string.go_to_capital, 0,
            object : MessageDialog.ButtonListener {
              // The dialog button reloads the village with the current session counter and 1, and
              // reuses the controller's callbacks; both casts assume the controller is a
              // VillageReloadScreen.
              override fun onButtonClicked(dialog: MessageDialog?, bundle: Bundle?, which: Int) {
                (controller as VillageReloadScreen).updateVillage(
                  PelriRelV6App.sessionCounter, 1, true, (controller as VillageReloadScreen).callbacks
                )
              }
            }
          ).apply {
            // The dialog is shown only while the fragment still has a fragment manager; otherwise
            // nothing appears.
            this@BigThreePromotionFragment.fragmentManager?.let {
              show(it, "dialog")
            }
          }
        }
      }
      R.id.constructions_banner -> {
        val service = AsyncServiceFactory.createAsyncService(
          TownHallAsyncService::class.java, AsyncServiceCallbackForView(
            controller.listener, TownHallFragment::class.java
          )
        )
        service.load()
      }
      R.id.trainings_banner -> {
        // The same UnitsType.ALL value goes both into the callback's bundle under filter_value and
        // into the load call.
        val bundle = Bundle()
        val type = UnitsType.ALL
        bundle.putString("filter_value", type.value)
        AsyncServiceFactory.createAsyncService(
          BarracksTrainingsAsyncService::class.java, TrainingsCallback(bundle, controller.listener)
        ).load(type.value)
      }
    }
  }

  override fun updateContent() {
    if (model == null) {
      showEmpty()
      return
    }
    // Banners are read by position: index 0 fills constructions, 1 research and 2 trainings, so
    // the list needs at least three entries.
    model.banners?.let {
      it[0].let {
        constructionsBanner?.setBannerData(it.imageUrl, it.percent, it.title)
      }
      it[1].let {
        researchBanner?.setBannerData(it.imageUrl, it.percent, it.title)
      }
      it[2].let {
        trainingsBanner?.setBannerData(it.imageUrl, it.percent, it.title)
      }
    }
    // timeLeft is turned from seconds into milliseconds, and the label starts one second lower,
    // e.g. a timeLeft of 90 gives r = 90000 and an initial text for 89000 ms.
    val r = model.timeLeft * 1000L
    timerText?.text = AppUtils.formatDuration(r - 1000, true, true)
    // The timer is stopped and the task under the timer view's id is removed before a new task
    // with that same id is added; 0 is used as the id when timerText is null.
    presenter?.stop()
    presenter?.removeTask(timerText?.id ?: 0)
    presenter?.addTask(CountdownTimer.CountdownTask(r, timerText?.id ?: 0, timerText))
    infoText?.text = model.infoText
  }
}
