package alliance.boss.tabs

import org.pelrirel.android.v6.mvc.entity.alliance.boss.AttackItem
import org.pelrirel.android.v6.mvc.entity.alliance.boss.RankingItem

/**
 * Column orders of the alliance boss attacks list: position, name (A to Z and Z to A) and attack
 * points.
 */
object Comparators {
    val positionAscending: Comparator<RankingItem> = compareBy { it.rank }
    val positionDescending: Comparator<RankingItem> = compareByDescending { it.rank }
    val nameA: Comparator<RankingItem> = compareBy { it.userName }
    val nameD: Comparator<RankingItem> = compareByDescending { it.userName }
    val pointAscending: Comparator<RankingItem> = compareBy { (it as AttackItem).points }
    val pointDescending: Comparator<RankingItem> = compareByDescending { (it as AttackItem).points }
}
