/*
 * Declares the singleton-scoped application component built from ApplicationModule; its getters
 * are the only bindings a dependent component such as ActivityComponent can reach, and its inject
 * methods fill fields of the two services.
 */
package com.app.pinealgland.injection.component;

import android.app.Application;
import android.content.Context;

import com.app.pinealgland.data.MessageRepository;
import com.app.pinealgland.data.service.AudioPlayService;
import com.app.pinealgland.injection.ApplicationContext;
import com.app.pinealgland.injection.module.ApplicationModule;
import com.app.pinealgland.service.ReceiveMsgService;
import com.squareup.otto.Bus;

import dagger.Component;

import javax.inject.Singleton;

//此接口使用 application 级别的范围
@Singleton
//component注解的注入接口
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    /**
     * The qualifier picks the application-context binding rather than any unqualified Context.
     */
    @ApplicationContext Context getContext();
    Application getApplication();
    Bus getBus();
    MessageRepository getDataManager();

    void inject(AudioPlayService audioPlayService);
    void inject(ReceiveMsgService receiveMsgService);
}
