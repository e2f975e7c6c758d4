package com.app.pinealgland.ui.communicate.presenter;

import android.content.res.Resources;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.MessageWrapper;
import com.app.pinealgland.utils.ToastUtils;

import rx.Subscriber;

/**
 * Handles the result of accepting a request: removes the item on success, shows a short error
 * toast on failure.
 */
class AcceptMessageSubscriber extends Subscriber
{

	final SystemMessageActivityAdapter.Content3ViewHolder holder;
	/**
	 * Position captured when the action was bound; if the list changes before the result arrives,
	 * a different row may be removed.
	 */
	final int position;

	AcceptMessageSubscriber(SystemMessageActivityAdapter.Content3ViewHolder content3viewholder, int i)
	{
		super();
		holder = content3viewholder;
		position = i;
	}

	@Override
	public void onCompleted()
	{
	}

	@Override
	public void onError(Throwable throwable)
	{
		Resources resources = holder.adapter.activity.getResources();
		String s = resources.getString(R.string.message_action_accept_error);
		ToastUtils.showShortToast(holder.adapter.activity, s);
		throwable.printStackTrace();
	}

	@Override
	public void onNext(Object obj)
	{
		handleAcceptResult((MessageWrapper) obj);
	}

	public void handleAcceptResult(MessageWrapper<Object> messagewrapper2)
	{
		holder.adapter.removeItem(position);
	}
}
