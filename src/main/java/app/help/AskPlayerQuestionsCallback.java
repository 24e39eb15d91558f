/*
 * Turns a finished help service result into navigation to AskQuestionFragment2, passing the result
 * as that screen's entity with no extra arguments. Nothing happens when the inherited callback
 * field is null.
 */
package app.help;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import help.AskQuestionFragment2;
import org.pelrirel.android.v6.mvc.entity.help.AskPlayerQuestionsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AskPlayerQuestionsCallback extends AbstractAsyncServiceCallback {

    public AskPlayerQuestionsCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // The entity is cast to AskPlayerQuestionsEntity, so a result of any other type throws
        // ClassCastException here, while a null entity passes the cast unchanged.
        if (callback != null) {
            NavigationRequest mNavigationRequest =
                    new NavigationRequest<>(AskQuestionFragment2.class,
                            (AskPlayerQuestionsEntity) entity, null);
            callback.onNavigate(mNavigationRequest);
        }
    }
}
