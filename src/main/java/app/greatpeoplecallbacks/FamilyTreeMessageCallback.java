/*
 * Reacts to a message result from a service call. A blocking message is passed to the loader's
 * update listener. Otherwise the family tree is loaded again, and FamilyTreeBundleCallback
 * navigates to FamilyTreeFragment with arguments holding the closeEmperorView flag.
 */
package app.greatpeoplecallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.familytree.FamilyTreeAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class FamilyTreeMessageCallback extends AbstractAsyncServiceCallback {
   public final FamilyTreeLoader familyTreeLoader;

   public FamilyTreeMessageCallback(FamilyTreeLoader familyTreeLoader, Controller.ControllerCallbacks controllerCallbacks) {
      super(controllerCallbacks);
      this.familyTreeLoader = familyTreeLoader;
   }

   @Override
   public final <E extends Serializable> void onServiceResult(E serializable) {
      // Results that are not a MessageEntity, including null, are ignored. Everything is ignored
      // when no controller callbacks were supplied.
      if (this.callback == null || !(serializable instanceof MessageEntity)) {
         return;
      }
      MessageEntity messageEntity = (MessageEntity) serializable;
      // A blocking message is shown instead of reloading the family tree
      if (AbstractView.hasBlockingMessage(messageEntity)) {
         // A null first argument is passed, and the message itself is the result.
         this.familyTreeLoader.updateListener.handleResult(null, (Serializable) messageEntity);
         return;
      }
      // This Bundle, built from the closeEmperorView key and true, becomes the arguments of the
      // fragment opened after the reload.
      Bundle bundle = android.support.v4.media.SharedHelpers.booleanBundle("closeEmperorView", true);
      // Navigation goes through the loader's listener rather than this callback's own callbacks.
      AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class, new FamilyTreeBundleCallback(bundle, this.familyTreeLoader.listener)).loadFamilyTree();
   }
}
