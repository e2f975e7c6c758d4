/*
 * Subscriber for a reject action on a list item: a result removes the item at the stored position,
 * and an error shows a short reject-failure toast and prints the stack trace.
 */
package com.app.pinealgland.ui.communicate.presenter;


import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.MessageWrapper;
import com.app.pinealgland.utils.ToastUtils;

import rx.Subscriber;

class RejectMessageSubscriber extends Subscriber
{

	final SystemMessageActivityAdapter.Content3ViewHolder holder;
	final int position;

	/**
	 * The position is captured here and is not updated if the list changes before the result
	 * arrives.
	 */
	RejectMessageSubscriber(SystemMessageActivityAdapter.Content3ViewHolder holder, int position)
	{
		super();
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onCompleted() {
    }

	@Override
	public void onError(Throwable throwable)
	{
		ToastUtils.showShortToast(holder.adapter.activity, holder.adapter.activity.getResources().getString(R.string.message_action_reject_error));
        throwable.printStackTrace();
	}

	@Override
	public void onNext(Object obj)
	{
		handleRejectResult((MessageWrapper) obj);
	}

	public void handleRejectResult(MessageWrapper<Object> result)
	{
		// Any emitted result counts as success; the wrapper is not checked.
		holder.adapter.removeItem(position);
	}
}
