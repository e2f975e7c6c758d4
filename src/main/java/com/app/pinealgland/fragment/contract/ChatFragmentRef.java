package com.app.pinealgland.fragment.contract;

/**
 * 业务逻辑(BaseLogic)所持有的那一端：presenter或逻辑类实现它，逻辑类再取回并转成自己需要的类型。
 */
public interface ChatFragmentRef {
}
