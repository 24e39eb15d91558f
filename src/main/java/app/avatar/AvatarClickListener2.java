/*
 * Moves the selection in an AvatarAdapter: a click on an unselected cell stores its position as
 * selectedPosition and rebinds all items so the enlarged highlight moves, and a click on the
 * already selected cell changes nothing.
 */
package app.avatar;

import android.view.View;

public final class AvatarClickListener2 implements View.OnClickListener{

    public final AvatarSelectionTab.AvatarAdapter adapter;
    public final int position;

    public AvatarClickListener2(AvatarSelectionTab.AvatarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(adapter.selectedPosition == position){
            return;
        }
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
