package app.friendinvite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alliance6.AllianceController
import app.fragments.BaseFragment
import app.mvc.controller.Controller
import app.service.results.ControllerProvider
import app.task.AppUtils
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity
import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService
import org.pelrirel.android.v6.mvc.view.AbstractView
import ranking2.RankingPlayerDialog
import java.io.Serializable

/**
 * Friend invite screen, opened by the home menu's "invite friends" entry through
 * app.alliance2.FriendInviteCallback with the loaded FriendInviteEntity (service 350): the invite
 * link with copy and share buttons, and the ranking of invited players; a player's name opens the
 * ranking player dialog (RankingAsyncService.openPlayer). The controller is the home menu's
 * AllianceController. No layout of its own exists in res; it reuses view_era_pass (a bare
 * RecyclerView).
 */
class FriendInviteFragment : BaseFragment<FriendInviteEntity, AllianceController>(),
    FriendInviteAdapter.FriendInviteListener {

    var recycler: RecyclerView? = null

    override fun getLayoutResId(): Int = R.layout.view_era_pass

    override fun handlesBack(): Boolean = false

    override fun getTitleText(): String = getString(R.string.title_invite_friend)

    override fun initViews(view: View?) {
        recycler = view?.findViewById(R.id.era_pass_recycler)
        recycler?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun updateContent() {
        recycler?.adapter = FriendInviteAdapter(model, this)
    }

    override fun onCopyClicked() {
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("", model.inviteLink))
    }

    override fun onShareClicked() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, model.inviteLink)
        startActivity(Intent.createChooser(intent, getString(R.string.share)))
    }

    override fun onPlayerClicked(userId: Int) {
        AsyncServiceFactory.createAsyncService(RankingAsyncService::class.java, object : AbstractAsyncServiceCallback(controller.listener) {
            override fun <E : Serializable> onServiceResult(result: E) {
                val entity = result as RankingPlayersDialogEntity
                handleEntityMessages(entity)
                if (AbstractView.hasBlockingMessage(entity)) return
                val playerController: ControllerProvider = AppUtils.newHelperFor(RankingPlayerDialog::class.java)
                playerController.listener = activity as Controller.ControllerCallbacks?
                // The dialog's actions (view profile, write message) are about the player its "userId" names.
                val args = Bundle()
                args.putInt("userId", userId)
                val dialog = DialogFactory.instantiateWithData(RankingPlayerDialog::class.java, entity, playerController, args, null)
                fragmentManager?.let { dialog.show(it, "playerDialog") }
            }
        }).openPlayer(userId)
    }
}
