package handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;

import org.pelrirel.android.v6.activity.base.ActivityHandler;
import org.pelrirel.android.v6.activity.base.BaseActivity;

/**
 * Runs the fragment operations an activity could not run while paused: 1 commits a transaction,
 * 2 dismisses a dialog, 3 pops the back stack, then the message's callback is told. A message
 * that arrives while its activity is still paused waits in pendingMessages, which the activity
 * sends again once its fragments resume.
 */
public class QueueingHandler extends Handler {
	public final ArrayDeque<Message> pendingMessages = new ArrayDeque<>();

	public QueueingHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		ActivityHandler.ActivityMessage message = (ActivityHandler.ActivityMessage) msg.obj;
		BaseActivity activity = message.activityRef.get();
		if (activity == null) {
			return;
		}
		if (!activity.resumed) {
			pendingMessages.add(Message.obtain(msg));
			return;
		}
		switch (msg.what) {
		case 1:
			((ActivityHandler.CommitTransactionMessage) message).transaction.commit();
			break;
		case 2:
			((ActivityHandler.ShowDialogMessage) message).dialog.dismiss();
			break;
		case 3:
			ActivityHandler.PopBackStackMessage pop = (ActivityHandler.PopBackStackMessage) message;
			pop.manager.popBackStackImmediate(pop.name, pop.flags);
			break;
		default:
			return;
		}
		if (message.callback != null) {
			message.callback.onDone();
		}
	}
}
