/*
 * Declares the per-activity component: each inject overload fills the injected fields of one
 * activity or fragment. Its bindings come from ActivityModule plus the four getters of
 * ApplicationComponent, so an implementation can only be built with both a module and a parent
 * component.
 */
package com.app.pinealgland.injection.component;

import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.fragment.NewMessageFragment;
import com.app.pinealgland.injection.PerActivity;
import com.app.pinealgland.injection.module.ActivityModule;
import com.app.pinealgland.ui.communicate.view.SystemMessageActivity;
import com.app.pinealgland.ui.listener.view.NewListenerFragment;
import com.app.pinealgland.ui.mine.view.ActivityDebitRecords;
import com.app.pinealgland.ui.mine.view.GiftActivity;
import com.app.pinealgland.ui.mine.view.MyConcernActivity;
import com.app.pinealgland.ui.mine.view.MyFansActivity;
import com.app.pinealgland.ui.mine.view.SetConsultantActivity;
import com.app.pinealgland.ui.mine.view.VisitorListActivity;
import com.app.pinealgland.ui.video.view.LiveListActivity;

import dagger.Component;

/**
 * 页面级别的注入组件，依赖于 ApplicationComponent。
 */

//这个组件使用 PerActivity 范围
@PerActivity

/** 标识一个接口或类作为声明用于装配注入构造器，方法和成员的组件。
 *    1.modules 一个模块列表通过@Component为这个注入器提供能力
 *    2.dependencies  dependencies的列表，这样就把组件之间的依赖关系绑定在一起
 */
@Component(dependencies = ApplicationComponent.class,
        modules = ActivityModule.class)

public interface ActivityComponent {
    /**
     * 声明注入方法
     */

    void inject(MyConcernActivity activity);

    void inject(MyFansActivity activity);

    void inject(VisitorListActivity activity);

    /**
     * Fragments and activities share this component, so a fragment's dependencies must also be
     * reachable from ActivityModule or the parent's getters.
     */
    void inject(NewListenerFragment fragment);

    void inject(LiveListActivity liveListActivity);

    void inject(SystemMessageActivity systemMessageActivity);

    void inject(NewMessageFragment fragment);

    void inject(GiftActivity activity);

    /**
     * DaggerActivityComponent implements every overload here, so adding a target means adding an
     * overload and a matching injector field there.
     */
    void inject(MainActivity mainActivity);

    void inject(SetConsultantActivity setConsultantActivity);

    void inject(ActivityDebitRecords activityDebitRecords);

}
