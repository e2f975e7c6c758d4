/*
 * Maps a click (a Void event) to the holder's action observable for its current message's info id,
 * with true as the accept flag.
 */
package com.app.pinealgland.ui.communicate.presenter;

import com.app.pinealgland.data.entity.MessageWrapper;

import rx.Observable;
import rx.functions.Func1;

class AcceptRequestFunc implements Func1
{

	final SystemMessageActivityAdapter.Content3ViewHolder holder;

	AcceptRequestFunc(SystemMessageActivityAdapter.Content3ViewHolder holder)
	{
		super();
		this.holder = holder;
	}

	public Observable<MessageWrapper<Object>> acceptRequest(Void click)
	{
		// currentMessage is read when the click arrives, not when this function was created.
		return holder.getActionObservable(holder.currentMessage.getExt().getInfo().getId(), true);
	}

	@Override
	public Object call(Object obj)
	{
		return acceptRequest((Void)obj);
	}
}
