/*
 * Shows one notebook note read-only or lets the user write or edit it, and sends save, delete and
 * previous/next requests through NotebookAsyncService. When initViews finds a "note_id" parameter,
 * the note opens in view mode; otherwise the edit fields show, for a new note. updateContent fills
 * both modes from the NotebookEntity model and shows the view footer. Tapping the note text calls
 * switchToEdit, and the save button calls saveNote. noteId is zero for a new note, and saveNote
 * uses that to choose between create and edit. Results come back through the controller's listener
 * or through onHoldingResult.
 */
package notebook;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;

import app.dialog3.MapHoldingsController;

import java.io.Serializable;

import messages.NotebookSendCallback;
import messages.NotebookDeleteCallback;
import messages.NotebookMarkCallback;
import messages.NotebookEntityCallback;
import messages.NotebookFragment;
import messages.NotebookListCallback;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.notebook.NotebookAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;

public class NotebookEditFragment extends AbstractView<NotebookEntity, NotebookFragment> implements TextWatcher, MapHoldingsController.HoldingResultListener {
    public ViewGroup editFooter;
    public EditText titleEdit;
    public EditText contentEdit;
    public TextView charsLeft;
    public ViewGroup editView;
    public ViewGroup footerView;
    public ViewGroup viewFooter;
    public TextView viewText;
    public int noteId;
    public ImageButton previousButton;
    public ImageButton nextButton;
    /**
     * One listener is shared by the note text and every footer button, and it dispatches on the
     * clicked view's id.
     */
    public final EditClickListener clickListener = new EditClickListener(this);

    public final class EditClickListener extends AbstractView<NotebookEntity, NotebookFragment>.SafeClickListener {
        public final NotebookEditFragment outer;

        public EditClickListener(NotebookEditFragment outer) {
            super();
            this.outer = outer;
        }

        @Override
        public final void onClickAction(View v) {
            // The read-only note text is itself the trigger that turns view mode into edit mode.
            if (v.getId() == R.id.view_view) {
                NotebookEditFragment.switchToEdit(outer);
            } else if (v.getId() == R.id.save_note) {
                NotebookEditFragment.saveNote(outer);
            } else if (v.getId() == R.id.delete_note) {
                // Deletes only the current note, as a one-element id array, with the same delete
                // call that the list screen uses for many ids.
                NotebookFragment controller = (NotebookFragment) NotebookEditFragment.getControllerOfDelete(outer);
                Integer[] ids = {outer.noteId};
                AsyncServiceFactory.createAsyncService(NotebookAsyncService.class, new NotebookDeleteCallback(controller, controller.listener))
                        .delete(ids);
            } else if (v.getId() == R.id.previous_note) {
                // The neighbour id comes from the loaded model; updateContent hides this button
                // when that id is 0, so a click only happens when a previous note exists.
                int previousId = ((NotebookEntity) NotebookEditFragment.getModelForPrevious(outer)).getPreviousNoteId();
                BaseController controller = (NotebookFragment) NotebookEditFragment.getControllerOfPrevious(outer);
                AsyncServiceFactory.createAsyncService(NotebookAsyncService.class, new NotebookEntityCallback(controller.listener))
                        .open(previousId);
            } else if (v.getId() == R.id.next_note) {
                int nextId = ((NotebookEntity) NotebookEditFragment.getModelForNext(outer)).getNextNoteId();
                BaseController controller = (NotebookFragment) NotebookEditFragment.getControllerOfNext(outer);
                AsyncServiceFactory.createAsyncService(NotebookAsyncService.class, new NotebookEntityCallback(controller.listener))
                        .open(nextId);
            }
        }
    }

    public static Serializable getModelForPrevious(NotebookEditFragment fragment) {
        return fragment.model;
    }

    public static Controller getControllerOfPrevious(NotebookEditFragment fragment) {
        return fragment.controller;
    }

    public static Serializable getModelForNext(NotebookEditFragment fragment) {
        return fragment.model;
    }

    public static Controller getControllerOfNext(NotebookEditFragment fragment) {
        return fragment.controller;
    }

    public static Controller getControllerOfDelete(NotebookEditFragment fragment) {
        return fragment.controller;
    }

    /**
     * Swaps view mode for edit mode: shows the edit fields and the edit footer, hides the
     * read-only text and the view footer, and loads the title field. The content field was already
     * filled by updateContent.
     */
    public static void switchToEdit(NotebookEditFragment fragment) {
        fragment.editView.setVisibility(0);
        fragment.viewText.setVisibility(8);
        fragment.showHeader();
        fragment.titleEdit.setText(fragment.model.getTitle());
        fragment.editFooter.setVisibility(0);
        fragment.viewFooter.setVisibility(8);
        fragment.setTitle(fragment.getLabel(R.string.notebook_note_edit_title));
        fragment.hideContent();
    }

    /**
     * Validates the title, then picks the request. Example: with noteId 12 it sends edit(12,
     * title, text); with noteId 0 (no "note_id" parameter) it sends create(title, text). The
     * content may be empty.
     */
    public static void saveNote(NotebookEditFragment fragment) {
        String title = fragment.titleEdit.getText().toString();
        String text = fragment.contentEdit.getText().toString();
        // A note without a title is rejected with an error dialog and nothing is sent.
        if (title == null || title.equals("")) {
            fragment.showErrorDialogWithListener(fragment.getLabel(R.string.notebook_note_no_title_error), null);
        } else if (fragment.noteId != 0) {
            NotebookFragment controller = fragment.controller;
            AsyncServiceFactory.createAsyncService(NotebookAsyncService.class, new NotebookMarkCallback(controller, controller.listener))
                    .edit(fragment.noteId, title, text);
        } else {
            NotebookFragment controller = fragment.controller;
            AsyncServiceFactory.createAsyncService(NotebookAsyncService.class, new NotebookSendCallback(controller, controller.listener))
                    .create(title, text);
        }
    }

    /**
     * Does nothing until the model has non-null text, so a new note with no model keeps the edit
     * layout that initViews set up.
     */
    @Override
    public final void updateContent() {
        if (this.model != null && this.model.getText() != null) {
            String noteContent = this.model.getText();
            // Pre-fills the editor too, so a later switchToEdit shows the current content.
            this.contentEdit.setText(noteContent);
            // Whitespace-only content shows a placeholder label centred (gravity 17) instead of
            // blank text.
            if (noteContent.trim().equals("")) {
                String text = getLabel(R.string.notebook_empty_content);
                this.viewText.setText(text);
                this.viewText.setGravity(17);
            } else {
                this.viewText.setText(noteContent);
                // Top-right for right-to-left locales, top-left otherwise
                if (LocaleManager.rtl) {
                    this.viewText.setGravity(53);
                } else {
                    this.viewText.setGravity(51);
                }
            }
            setTitle(this.model.getTitle());
            this.editFooter.setVisibility(8);
            this.viewFooter.setVisibility(0);
            // An id of 0 means there is no neighbour in that direction, so the button is removed
            // from the layout.
            if (this.model.getPreviousNoteId() == 0) {
                this.previousButton.setVisibility(8);
            } else {
                this.previousButton.setVisibility(0);
            }
            if (this.model.getNextNoteId() == 0) {
                this.nextButton.setVisibility(8);
            } else {
                this.nextButton.setVisibility(0);
            }
        }
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    /**
     * Must run before updateContent: it looks up every view that updateContent and the click
     * handlers use, and picks view or edit mode from the parameters.
     */
    @Override
    public final void initViews(View v) {
        // Registers this view as the controller's update listener.
        this.controller.updateListener = this;
        this.editView = (ViewGroup) v.findViewById(R.id.edit_view);
        this.viewText = (TextView) v.findViewById(R.id.view_view);
        this.viewText.setOnClickListener(this.clickListener);
        this.titleEdit = (EditText) v.findViewById(R.id.et_title);
        // Titles are capped at 30 characters and content at 500. The 500 is repeated in the
        // counter text and must be kept in step with the filter.
        this.titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        this.contentEdit = (EditText) v.findViewById(R.id.et_content);
        this.contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        // Watches the content field so that onTextChanged can refresh the character counter on
        // every edit.
        this.contentEdit.addTextChangedListener(this);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService("layout_inflater");
        // The notebook footer is inflated straight into the base footer container, so its buttons
        // are looked up in footerView, not in v.
        this.footerView = (ViewGroup) inflater.inflate(R.layout.notebook_footer, this.baseViewFooter);
        // The presence of "note_id" is the only thing that selects view mode; it also sets noteId,
        // which later makes saveNote edit instead of create.
        if (this.params != null && this.params.containsKey("note_id")) {
            this.noteId = this.params.getInt("note_id");
            hideHeader();
            this.editView.setVisibility(8);
            this.viewText.setVisibility(0);
        } else {
            this.viewText.setVisibility(8);
            showHeader();
            this.editView.setVisibility(0);
        }
        this.editFooter = (ViewGroup) this.footerView.findViewById(R.id.edit_note_footer);
        this.viewFooter = (ViewGroup) this.footerView.findViewById(R.id.view_note_footer);
        this.charsLeft = (TextView) this.footerView.findViewById(R.id.chars_left);
        String text = getLabel(R.string.notebook_char_left);
        int contentLength = this.contentEdit.getText().toString().length();
        // The format label receives the current content length first and the 500 limit second.
        // Example: 42 characters typed gives the arguments (42, 500).
        this.charsLeft.setText(String.format(text, Integer.valueOf(contentLength), Integer.valueOf(500)));
        Button saveButton = (Button) this.footerView.findViewById(R.id.save_note);
        saveButton.setOnClickListener(this.clickListener);
        Button removeButton = (Button) this.footerView.findViewById(R.id.delete_note);
        removeButton.setOnClickListener(this.clickListener);
        this.previousButton = (ImageButton) this.footerView.findViewById(R.id.previous_note);
        this.previousButton.setOnClickListener(this.clickListener);
        this.nextButton = (ImageButton) this.footerView.findViewById(R.id.next_note);
        this.nextButton.setOnClickListener(this.clickListener);
        // Both modes start with the edit footer showing; updateContent flips to the view footer
        // once a note's text is loaded.
        this.editFooter.setVisibility(0);
        this.viewFooter.setVisibility(8);
        showFooter();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Selects the note header layout for the base view.
        this.baseHeaderLayout = R.layout.component_note_header;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Recomputes the counter from the whole field rather than from the changed range, with the
     * same arguments as initViews.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = getLabel(R.string.notebook_char_left);
        int contentLength = this.contentEdit.getText().toString().length();
        this.charsLeft.setText(String.format(text, Integer.valueOf(contentLength), Integer.valueOf(500)));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.note_view;
    }

    /**
     * Uses the "title" parameter, which is put there when a note is opened from the list, and
     * falls back to the new-note label.
     */
    @Override
    public final String getTitleText() {
        if (this.params != null && this.params.containsKey("title")) {
            return this.params.getString("title");
        }
        return getLabel(R.string.notebook_new_title);
    }

    @Override
    public final void onHoldingResult(Bundle extra, Object result) {
        onLanguageChanged();
        // Only a MessageEntity result is acted on: its messages are handled and the notebook list
        // is reloaded, so the list reflects the save or delete. Other results are ignored apart
        // from the language refresh.
        if (result != null && (result instanceof MessageEntity)) {
            handleEntityMessages((MessageEntity) result);
            BaseController controller = (NotebookFragment) this.controller;
            AsyncServiceFactory.createAsyncService(NotebookAsyncService.class, new NotebookListCallback(controller.listener)).load();
        }
    }
}
