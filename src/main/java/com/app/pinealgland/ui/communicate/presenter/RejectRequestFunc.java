/*
 * Maps a click to the holder's action observable for the current message's info id, with false as
 * the accept flag, which produces the reject request.
 */
package com.app.pinealgland.ui.communicate.presenter;

import com.app.pinealgland.data.entity.MessageWrapper;

import rx.Observable;
import rx.functions.Func1;

class RejectRequestFunc
	implements Func1
{

	final SystemMessageActivityAdapter.Content3ViewHolder holder;

	RejectRequestFunc(SystemMessageActivityAdapter.Content3ViewHolder holder)
	{
		super();
		this.holder = holder;
	}

	@Override
	public Object call(Object obj)
	{
		return rejectRequest((Void) obj);
	}

	public Observable<MessageWrapper<Object>> rejectRequest(Void click)
	{
		// The id is taken from currentMessage when the click arrives.
		return holder.getActionObservable(holder.currentMessage.getExt().getInfo().getId(), false);
	}
}
