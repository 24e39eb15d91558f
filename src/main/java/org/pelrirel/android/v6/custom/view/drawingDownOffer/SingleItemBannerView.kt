/*
 * Inflates a fixed layout into this ConstraintLayout from every constructor and keeps references
 * to its item view and description text for callers to fill in.
 */
package org.pelrirel.android.v6.custom.view.drawingDownOffer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.pelrirel.android.seasons.R

class SingleItemBannerView:ConstraintLayout{

    constructor(context:Context):super(context){
        initViews(context)
    }

    constructor(context:Context, attributeSet: AttributeSet?):super(context, attributeSet){
        initViews(context)
    }

    constructor(context: Context,attributeSet: AttributeSet?, defStyle:Int):super(context,attributeSet,defStyle){
        initViews(context)
    }

    var itemView: SimpleImperialItemView? = null
    var description: TextView? = null

    /**
     * Inflating with this view as root attaches the layout's children here, so the lookups that
     * follow search only those children, and an id missing from the layout leaves its field null.
     */
    fun initViews(context: Context){
        View.inflate(context, R.layout.drawing_down_single_item_view,this)
        itemView = findViewById(R.id.item_view)
        description = findViewById(R.id.item_description)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
