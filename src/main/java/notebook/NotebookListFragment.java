/*
 * Lists notebook notes page by page and supports multi-select deletion through a footer that
 * switches between a main bar and an options bar. updateContent replaces items with the model's
 * first page. onHoldingResult appends later pages and handles message results, and loadItems gives
 * the items to the paged base adapter. bindItem shows check boxes only while the options bar is
 * visible. onCheckedChanged and setAllChecked keep each item's checked flag in step with them, and
 * deleteSelected reads those flags. Opening a note puts the "title" and "note_id" parameters that
 * NotebookEditFragment reads.
 */
package notebook;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import app.dialog3.MapHoldingsController;

import messages.MessagesHomeCallback;
import messages.NotebookActionCallback;
import messages.NotebookController;
import messages.NotebookEntityBundleCallback;
import messages.NotebookLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookListEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.MessagesHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.notebook.NotebookAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.PagedBaseListFragment;

public class NotebookListFragment extends PagedBaseListFragment<NotebookListEntity, NotebookController, NotebookListEntity.ItemsItem> implements CompoundButton.OnCheckedChangeListener, MapHoldingsController.HoldingResultListener {
    /**
     * Backing list for the adapter. Positions in it are the positions stored in each check box
     * tag, so it must not be reordered while check boxes are bound.
     */
    public ArrayList items;
    public ImageView optionsButton;
    public ViewGroup mainView = null;
    public ViewGroup optionsView = null;
    public final ListClickListener clickListener = new ListClickListener(this);
    /**
     * Holds the isLast value of the most recently received page and is returned from isLoading2.
     */
    public boolean hasMore = false;

    public final class ListClickListener extends AbstractView<NotebookListEntity, NotebookController>.SafeClickListener {
        public final NotebookListFragment outer;

        public ListClickListener(NotebookListFragment outer) {
            super();
            this.outer = outer;
        }

        @Override
        public final void onClickAction(View v) {
            // Entering options mode shows the selection bar; bindItem reads this visibility to
            // show check boxes and hide arrows when rows are rebound.
            if (v.getId() == R.id.options) {
                outer.mainView.setVisibility(8);
                outer.optionsView.setVisibility(0);
                outer.hideContent();
            } else if (v.getId() == R.id.write_note || v.getId() == R.id.write_note_button) {
                // Opens the editor for a new note
                BaseController controller = (NotebookController) AbstractView.getController(outer);
                NavigationRequest request = new NavigationRequest<>(NotebookEditFragment.class, null, null);
                controller.listener.onNavigate(request);
            } else if (v.getId() == R.id.select_all) {
                outer.setAllChecked(true);
            } else if (v.getId() == R.id.delete) {
                NotebookListFragment.deleteSelected(outer);
            } else if (v.getId() == R.id.cancel) {
                outer.mainView.setVisibility(0);
                outer.optionsView.setVisibility(8);
                outer.setAllChecked(false);
                outer.hideContent();
            }
        }
    }

    /**
     * Collects the ids of checked items and removes those items from the local list right away,
     * before the server replies. Example: items with ids 4, 7 and 9 where 7 and 9 are checked give
     * the delete ids [7, 9] and leave only item 4. Options mode is closed either way.
     */
    public static void deleteSelected(NotebookListFragment fragment) {
        ArrayList ids = new ArrayList();
        Iterator it = fragment.items.iterator();
        while (it.hasNext()) {
            boolean shouldRemove = false;
            NotebookListEntity.ItemsItem item = (NotebookListEntity.ItemsItem) it.next();
            if (item.isChecked()) {
                ids.add(Integer.valueOf(item.getId()));
                shouldRemove = true;
            }
            if (shouldRemove) {
                // Removal goes through the iterator so the list can shrink while it is being
                // walked.
                it.remove();
            }
        }
        fragment.mainView.setVisibility(0);
        fragment.optionsView.setVisibility(8);
        fragment.setAllChecked(false);
        fragment.hideContent();
        // If nothing was checked, an error dialog is shown and no request is sent.
        if (ids.isEmpty()) {
            fragment.showErrorDialogWithListener(fragment.getLabel(R.string.notebook_delete_error), null);
        } else {
            NotebookController controller = fragment.controller;
            Integer[] selectedIds = (Integer[]) ids.toArray(new Integer[ids.size()]);
            AsyncServiceFactory.createAsyncService(NotebookAsyncService.class, new NotebookActionCallback(controller, controller.listener))
                    .delete(selectedIds);
        }
    }

    @Override
    public final int getItemLayoutId(int position) {
        return R.layout.list_item_messages_private;
    }

    /**
     * Binds one row: the unread dot is always hidden, and the check box and arrow swap according
     * to options-bar visibility.
     */
    @Override
    public final void bindItem(View v, int position, NotebookListEntity.ItemsItem item) {
        NotebookListEntity.ItemsItem itemEntity = item;
        ((ImageView) v.findViewById(R.id.msg_unread_msg_dot)).setVisibility(8);
        CheckBox checkBox = (CheckBox) v.findViewById(R.id.msg_options_check_box);
        // The listener and the position tag are set before setChecked, so the callback that
        // setChecked may fire writes the item's own state back to the right position.
        checkBox.setOnCheckedChangeListener(this);
        checkBox.setTag(Integer.valueOf(position));
        checkBox.setChecked(itemEntity.isChecked());
        if (this.optionsView.getVisibility() == 0) {
            checkBox.setVisibility(0);
        } else {
            checkBox.setVisibility(8);
        }
        ((TextView) v.findViewById(R.id.msg_player_name)).setText(itemEntity.getTitle());
        ((TextView) v.findViewById(R.id.msg_time)).setText(itemEntity.getTime());
        ImageView arrow = (ImageView) v.findViewById(R.id.list_item_arrow);
        if (this.optionsView.getVisibility() == 0) {
            arrow.setVisibility(8);
        } else {
            arrow.setVisibility(0);
        }
    }

    /**
     * Wires every control in the list footer and starts with the options bar hidden, so rows first
     * bind without check boxes.
     */
    @Override
    public final void onBeforeListSetup(View view) {
        this.mainView = (ViewGroup) baseViewFooter.findViewById(R.id.main_view);
        this.optionsView = (ViewGroup) baseViewFooter.findViewById(R.id.options_view);
        this.optionsView.setVisibility(8);
        this.optionsButton = (ImageView) baseViewFooter.findViewById(R.id.options);
        this.optionsButton.setOnClickListener(this.clickListener);
        ((EditText) baseViewFooter.findViewById(R.id.write_note)).setOnClickListener(this.clickListener);
        ((Button) baseViewFooter.findViewById(R.id.write_note_button)).setOnClickListener(this.clickListener);
        ((Button) baseViewFooter.findViewById(R.id.select_all)).setOnClickListener(this.clickListener);
        ((Button) baseViewFooter.findViewById(R.id.delete)).setOnClickListener(this.clickListener);
        ((Button) baseViewFooter.findViewById(R.id.cancel)).setOnClickListener(this.clickListener);
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.notebook_title);
    }

    @Override
    public final int getInitialPage() {
        return 1;
    }

    @Override
    public final int getPageSize() {
        return 10;
    }

    /**
     * Returns the hasMore flag, that is, the isLast value of the latest page.
     */
    @Override
    public final boolean isLoading2() {
        return this.hasMore;
    }

    /**
     * Requests the given page; the resulting page comes back to onHoldingResult and is appended to
     * items.
     */
    @Override
    public final void loadPage2(int nextPage) {
        NotebookController controller = this.controller;
        AsyncServiceFactory.createAsyncService(NotebookAsyncService.class, new NotebookLoadCallback(controller, controller.listener))
                .loadPage(nextPage);
    }

    public static Controller getController(NotebookListFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final NotebookListEntity.ItemsItem[] loadItems() {
        return (NotebookListEntity.ItemsItem[]) this.items.toArray(new NotebookListEntity.ItemsItem[this.items.size()]);
    }

    /**
     * Saves the row's title and id in params under the keys that NotebookEditFragment reads. The
     * bundle goes to the callback together with the open request for that id.
     */
    @Override
    public final void onItemClicked(View v, int position, NotebookListEntity.ItemsItem item) {
        NotebookListEntity.ItemsItem itemEntity = item;
        int messageId = itemEntity.getId();
        if (this.params == null) {
            this.params = new Bundle();
        }
        this.params.putString("title", itemEntity.getTitle());
        this.params.putInt("note_id", messageId);
        BaseController controller = (NotebookController) this.controller;
        Bundle params = this.params;
        AsyncServiceFactory.createAsyncService(NotebookAsyncService.class, new NotebookEntityBundleCallback(params, controller.listener))
                .open(messageId);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    /**
     * Paging is switched on before the base initViews runs. items is created here, so
     * updateContent and onHoldingResult need initViews to have run first.
     */
    @Override
    public final void initViews(View view) {
        this.pagingEnabled = true;
        super.initViews(view);
        // Registers this view as the controller's update listener.
        this.controller.updateListener = this;
        this.items = new ArrayList();
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag holds the row position set in bindItem. Positions past the end of the current
        // list are ignored.
        int position = ((Integer) buttonView.getTag()).intValue();
        if (position < this.items.size()) {
            ((NotebookListEntity.ItemsItem) this.items.get(position)).setChecked(isChecked);
        }
    }

    /**
     * Replaces the list rather than appending, so this is the first-page or full-reload path. The
     * options button is hidden when the model has no items.
     */
    @Override
    public final void updateContent() {
        this.items.clear();
        NotebookListEntity.ItemsItem[] allItems = this.model.getItems();
        if (allItems != null) {
            this.items.addAll(Arrays.asList(allItems));
            this.optionsButton.setVisibility(0);
        } else {
            this.optionsButton.setVisibility(8);
        }
        this.hasMore = this.model.isLast();
        super.updateContent();
    }

    @Override
    public final int getFooterLayoutId() {
        return R.layout.notebook_list_footer;
    }

    @Override
    public final void onHoldingResult(Bundle extra, Object result) {
        onLanguageChanged();
        // Both result types end in refreshItems. A NotebookListEntity adds its items after the
        // ones already loaded, and a null item array leaves the list as it is but hides the
        // options button.
        if (result != null) {
            if (result instanceof MessageEntity) {
                handleEntityMessages((MessageEntity) result);
            } else if (result instanceof NotebookListEntity) {
                NotebookListEntity list = (NotebookListEntity) result;
                this.hasMore = list.isLast();
                NotebookListEntity.ItemsItem[] newItems = list.getItems();
                if (newItems != null) {
                    this.items.addAll(Arrays.asList(newItems));
                    this.optionsButton.setVisibility(0);
                } else {
                    this.optionsButton.setVisibility(8);
                }
            }
            refreshItems();
        }
    }

    /**
     * Sets every item's flag, then notifies the adapter so that the bound check boxes are redrawn
     * with the new state.
     */
    public final void setAllChecked(boolean state) {
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            NotebookListEntity.ItemsItem item = (NotebookListEntity.ItemsItem) it.next();
            item.setChecked(state);
        }
        this.adapter.notifyDataSetChanged();
        hideContent();
    }

    /**
     * A refresh reloads the messages home data through MessagesHomeCallback, not the notebook
     * list.
     */
    @Override
    public final void refresh() {
        BaseController controller = (NotebookController) this.controller;
        AsyncServiceFactory.createAsyncService(MessagesHomeAsyncService.class, new MessagesHomeCallback(controller.listener)).load();
    }

    @Override
    public final String getEmptyText() {
        return getLabel(R.string.notebook_empty);
    }
}
