package com.app.pinealgland.ui.communicate.presenter;

import com.app.pinealgland.data.entity.MessageWrapper;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns a click into the accept request for the message that the holder currently shows.
 */
class AcceptRequestFunc implements Func1
{

	final SystemMessageActivityAdapter.Content3ViewHolder holder;

	AcceptRequestFunc(SystemMessageActivityAdapter.Content3ViewHolder content3viewholder)
	{
		super();
		holder = content3viewholder;
	}

	public Observable<MessageWrapper<Object>> acceptRequest(Void void1)
	{
		// The id is read when the click happens, so it follows whatever message the holder shows
		// at that time.
		String s = holder.currentMessage.getExt().getInfo().getId();
		return holder.getActionObservable(s, true);
	}

	@Override
	public Object call(Object obj)
	{
		return acceptRequest((Void)obj);
	}
}
