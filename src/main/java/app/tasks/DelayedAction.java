package app.tasks;

import app.alliance7.AllianceInviteView;

/**
 * A task posted with a delay, run on the object it was made for. Id 4 refreshes the alliance
 * invite search with the text typed so far.
 */
public final class DelayedAction implements Runnable {
   public DelayedAction(int taskId, Object target) {
      this.taskId = taskId;
      this.target = target;
   }

   @Override
   public void run() {
      switch (taskId) {
         case 4:
            ((AllianceInviteView) target).onRefresh();
            break;
      }
   }

   public final int taskId;
   public final Object target;
}
