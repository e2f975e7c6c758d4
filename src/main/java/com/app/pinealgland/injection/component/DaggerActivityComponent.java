/*
 * Implements ActivityComponent by building a graph of providers and members injectors once, in the
 * constructor; each inject call then only hands its target to the matching injector. The graph
 * grows from the module's Activity binding and from two bridges that fetch MessageRepository and
 * Bus from the parent component on each get. Factories combine these into presenter providers, and
 * screen injectors take the presenter providers. None of these providers is wrapped in a cache
 * here, so how often objects are created is left to the factories and the parent. Builder needs
 * both the module and the parent before build.
 */
package com.app.pinealgland.injection.component;

import android.app.Activity;

import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.activity.MainActivityBusInjector;
import com.app.pinealgland.data.MessageRepository;
import com.app.pinealgland.data.entity.MessageMyFollow;
import com.app.pinealgland.fragment.NewMessageFragment;
import com.app.pinealgland.fragment.NewMessageFragment_MembersInjector;
import com.app.pinealgland.injection.module.ActivityModule;
import com.app.pinealgland.injection.module.ActivityProvideFactory;
import com.app.pinealgland.ui.communicate.presenter.SystemMessageActivityAdapter;
import com.app.pinealgland.ui.communicate.presenter.SystemMessageAdapterFactory;
import com.app.pinealgland.ui.communicate.presenter.SystemMessagePresenter;
import com.app.pinealgland.ui.communicate.presenter.SystemMessagePresenterFactory;
import com.app.pinealgland.ui.communicate.view.SystemMessageActivity;
import com.app.pinealgland.ui.communicate.view.SystemMessageActivity_MembersInjector;
import com.app.pinealgland.ui.listener.presenter.NewListenerFragmentPresenter;
import com.app.pinealgland.ui.listener.presenter.NewListenerFragmentPresenter_Factory;
import com.app.pinealgland.ui.listener.presenter.NewListenerFragmentPresenter_MembersInjector;
import com.app.pinealgland.ui.listener.view.NewListenerFragment;
import com.app.pinealgland.ui.listener.view.NewListenerFragmentMembersInjector;
import com.app.pinealgland.ui.mine.presenter.ActivityDebitRecordsPresenter;
import com.app.pinealgland.ui.mine.presenter.ActivityDebitRecordsPresenterFactory;
import com.app.pinealgland.ui.mine.presenter.ConcernPresenter;
import com.app.pinealgland.ui.mine.presenter.ConcernPresenterFactory;
import com.app.pinealgland.ui.mine.presenter.ConcernPresenterMembersInjector;
import com.app.pinealgland.ui.mine.presenter.GiftPresenter;
import com.app.pinealgland.ui.mine.presenter.GiftPresenterFactory;
import com.app.pinealgland.ui.mine.presenter.GiftPresenterMembersInjector;
import com.app.pinealgland.ui.mine.presenter.MyFansPresenter;
import com.app.pinealgland.ui.mine.presenter.MyFansPresenterFactory;
import com.app.pinealgland.ui.mine.presenter.MyFansPresenterMembersInjector;
import com.app.pinealgland.ui.mine.presenter.MyFollowPresenter;
import com.app.pinealgland.ui.mine.presenter.MyFollowPresenterFactory;
import com.app.pinealgland.ui.mine.presenter.SetConsultantPresenter;
import com.app.pinealgland.ui.mine.presenter.SetConsultantPresenterFactory;
import com.app.pinealgland.ui.mine.presenter.VisitorListActivityPresenter;
import com.app.pinealgland.ui.mine.presenter.VisitorListPresenterFactory;
import com.app.pinealgland.ui.mine.view.ActivityDebitRecords;
import com.app.pinealgland.ui.mine.view.DebitRecordsMembersInjector;
import com.app.pinealgland.ui.mine.view.GiftActivity;
import com.app.pinealgland.ui.mine.view.GiftMembersInjector;
import com.app.pinealgland.ui.mine.view.MyConcernActivity;
import com.app.pinealgland.ui.mine.view.MyConcernMembersInjector;
import com.app.pinealgland.ui.mine.view.MyFansActivity;
import com.app.pinealgland.ui.mine.view.MyFansMembersInjector;
import com.app.pinealgland.ui.mine.view.SetConsultantActivity;
import com.app.pinealgland.ui.mine.view.SetConsultantMembersInjector;
import com.app.pinealgland.ui.mine.view.VisitorListActivity;
import com.app.pinealgland.ui.mine.view.VisitorListMembersInjector;
import com.app.pinealgland.ui.video.presenter.LiveListActivityPresenter;
import com.app.pinealgland.ui.video.presenter.LiveListActivityPresenter_Factory;
import com.app.pinealgland.ui.video.presenter.LiveListActivityPresenter_MembersInjector;
import com.app.pinealgland.ui.video.view.LiveListActivity;
import com.app.pinealgland.ui.video.view.LiveListActivityMembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<SetConsultantPresenter> setConsultantPresenterProvider;

  private MembersInjector<SetConsultantActivity> setConsultantActivityMembersInjector;

  private Provider<ActivityDebitRecordsPresenter> activityDebitRecordsPresenterProvider;

  private MembersInjector<ActivityDebitRecords> activityDebitRecordsMembersInjector;

  /**
   * Activity binding from ActivityModule; most presenter factories and several injectors below
   * take it as an input.
   */
  private Provider<Activity> activityProvider;

  /**
   * Typed to MessageMyFollow.ListBean; only the concern presenter's factory and members injector
   * consume it, and no screen gets it directly.
   */
  private Provider<MyFollowPresenter<MessageMyFollow.ListBean>> myFollowPresenterProvider;

  /**
   * Bridge to the parent's getDataManager, shared by every presenter factory and injector here
   * that needs the repository.
   */
  private Provider<MessageRepository> dataManagerProvider;

  private MembersInjector<ConcernPresenter> concernPresenterMembersInjector;

  private Provider<ConcernPresenter> concernPresenterProvider;

  private MembersInjector<MyConcernActivity> myConcernActivityMembersInjector;

  private MembersInjector<MyFansPresenter> myFansPresenterMembersInjector;

  private Provider<MyFansPresenter> myFansPresenterProvider;

  private MembersInjector<MyFansActivity> myFansActivityMembersInjector;

  private Provider<VisitorListActivityPresenter> visitorListActivityPresenterProvider;

  private MembersInjector<VisitorListActivity> visitorListActivityMembersInjector;

  private MembersInjector<NewListenerFragmentPresenter> newListenerFragmentPresenterMembersInjector;

  private Provider<NewListenerFragmentPresenter> newListenerFragmentPresenterProvider;

  /**
   * Bridge to the parent's getBus; it is passed to the listener fragment, the message fragment,
   * MainActivity and the system message presenter.
   */
  private Provider<Bus> busProvider;

  private MembersInjector<NewListenerFragment> newListenerFragmentMembersInjector;

  private MembersInjector<LiveListActivityPresenter> liveListPresenterMembersInjector;

  private Provider<LiveListActivityPresenter> liveListPresenterProvider;

  private MembersInjector<LiveListActivity> liveListActivityMembersInjector;

  private Provider<SystemMessageActivityAdapter> systemMessageAdapterProvider;

  private Provider<SystemMessagePresenter> systemMessagePresenterProvider;

  private MembersInjector<SystemMessageActivity> systemMessageActivityMembersInjector;

  private MembersInjector<NewMessageFragment> newMessageFragmentMembersInjector;

  private MembersInjector<GiftPresenter> giftPresenterMembersInjector;

  private Provider<GiftPresenter> giftPresenterProvider;

  private MembersInjector<GiftActivity> giftActivityMembersInjector;

  /**
   * Reached only through Builder.build, which has already rejected a missing module or parent; the
   * assert runs only when assertions are enabled.
   */
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order because each factory call receives the current field
   * values, so moving a line above the one that assigns its input would hand that factory null.
   * initialize itself calls get on none of the providers it builds.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.activityProvider = ActivityProvideFactory.create(builder.activityModule);
    // MembersInjectors.noOp() in the first factory slot leaves the built presenter's fields
    // untouched; the same slot takes a real members injector for presenters such as
    // ConcernPresenter.
    this.myFollowPresenterProvider =
        MyFollowPresenterFactory.create(MembersInjectors.noOp(), activityProvider);
    this.dataManagerProvider =
        new Factory<MessageRepository>() {
          // The parent reference is copied once, when this bridge is created, so later changes to
          // the builder field do not reach it.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public MessageRepository get() {
            // A null repository from the parent fails here with NullPointerException on each get,
            // not when the component is built.
            return Preconditions.checkNotNull(
                applicationComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Example chain: activityProvider feeds myFollowPresenterProvider; that and
    // dataManagerProvider feed this injector; the injector, repository, activity and
    // MyFollowPresenter providers feed concernPresenterProvider, which feeds
    // myConcernActivityMembersInjector. These assignments must keep that order.
    this.concernPresenterMembersInjector =
        ConcernPresenterMembersInjector.create(myFollowPresenterProvider, dataManagerProvider);
    // The factory receives the same repository and MyFollowPresenter providers as the members
    // injector above, plus the activity.
    this.concernPresenterProvider =
        ConcernPresenterFactory.create(
            concernPresenterMembersInjector,
            dataManagerProvider,
            activityProvider,
            myFollowPresenterProvider);
    this.myConcernActivityMembersInjector =
        MyConcernMembersInjector.create(concernPresenterProvider);
    // MyFansPresenter follows the same pattern, with only the repository in its members injector.
    this.myFansPresenterMembersInjector =
        MyFansPresenterMembersInjector.create(dataManagerProvider);
    this.myFansPresenterProvider =
        MyFansPresenterFactory.create(
            myFansPresenterMembersInjector, dataManagerProvider, activityProvider);
    this.myFansActivityMembersInjector = MyFansMembersInjector.create(myFansPresenterProvider);
    this.visitorListActivityPresenterProvider =
        VisitorListPresenterFactory.create(
            MembersInjectors.noOp(), dataManagerProvider, activityProvider);
    this.visitorListActivityMembersInjector =
        VisitorListMembersInjector.create(visitorListActivityPresenterProvider);
    // The listener presenter's members injector takes only the activity, while its factory takes
    // the repository and the activity.
    this.newListenerFragmentPresenterMembersInjector =
        NewListenerFragmentPresenter_MembersInjector.create(activityProvider);
    this.newListenerFragmentPresenterProvider =
        NewListenerFragmentPresenter_Factory.create(
            newListenerFragmentPresenterMembersInjector, dataManagerProvider, activityProvider);
    this.busProvider =
        new Factory<Bus>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Bus get() {
            // As with the repository bridge, a null Bus surfaces on get, during whichever
            // injection first asks for it.
            return Preconditions.checkNotNull(
                applicationComponent.getBus(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The listener fragment is the only target here whose injector takes three providers: its
    // presenter, the Bus and the activity.
    this.newListenerFragmentMembersInjector =
        NewListenerFragmentMembersInjector.create(
            newListenerFragmentPresenterProvider, busProvider, activityProvider);
    this.liveListPresenterMembersInjector =
        LiveListActivityPresenter_MembersInjector.create(dataManagerProvider);
    this.liveListPresenterProvider =
        LiveListActivityPresenter_Factory.create(
            liveListPresenterMembersInjector, dataManagerProvider, activityProvider);
    this.liveListActivityMembersInjector =
        LiveListActivityMembersInjector.create(liveListPresenterProvider);
    // The adapter provider must be assigned before the system message presenter provider, which
    // takes it as its fifth argument.
    this.systemMessageAdapterProvider =
        SystemMessageAdapterFactory.create(
            MembersInjectors.noOp(), activityProvider, dataManagerProvider);
    // This presenter takes the most providers of any here: repository, activity, Bus and adapter,
    // with no members injection.
    this.systemMessagePresenterProvider =
        SystemMessagePresenterFactory.create(
            MembersInjectors.noOp(),
            dataManagerProvider,
            activityProvider,
            busProvider,
            systemMessageAdapterProvider);
    this.systemMessageActivityMembersInjector =
        SystemMessageActivity_MembersInjector.create(systemMessagePresenterProvider);
    // The message fragment needs only the Bus, so no presenter is built for it here.
    this.newMessageFragmentMembersInjector =
        NewMessageFragment_MembersInjector.create(busProvider);
    this.giftPresenterMembersInjector = GiftPresenterMembersInjector.create(dataManagerProvider);
    this.giftPresenterProvider =
        GiftPresenterFactory.create(
            giftPresenterMembersInjector, dataManagerProvider, activityProvider);
    this.giftActivityMembersInjector = GiftMembersInjector.create(giftPresenterProvider);
    // MainActivity likewise receives only the Bus.
    this.mainActivityMembersInjector = MainActivityBusInjector.create(busProvider);
    // The consultant and debit-record presenters take the repository and the activity, with no
    // members injection.
    this.setConsultantPresenterProvider =
        SetConsultantPresenterFactory.create(
            MembersInjectors.noOp(), dataManagerProvider, activityProvider);
    this.setConsultantActivityMembersInjector =
        SetConsultantMembersInjector.create(setConsultantPresenterProvider);
    this.activityDebitRecordsPresenterProvider =
        ActivityDebitRecordsPresenterFactory.create(
            MembersInjectors.noOp(), dataManagerProvider, activityProvider);
    this.activityDebitRecordsMembersInjector =
        DebitRecordsMembersInjector.create(activityDebitRecordsPresenterProvider);
  }

  /**
   * Every inject overload forwards to the injector assigned in initialize; it fills fields on an
   * instance the caller has already created and does not construct one.
   */
  @Override
  public void inject(MyConcernActivity activity) {
    myConcernActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyFansActivity activity) {
    myFansActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(VisitorListActivity activity) {
    visitorListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NewListenerFragment fragment) {
    newListenerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LiveListActivity liveListActivity) {
    liveListActivityMembersInjector.injectMembers(liveListActivity);
  }

  @Override
  public void inject(SystemMessageActivity systemMessageActivity) {
    systemMessageActivityMembersInjector.injectMembers(systemMessageActivity);
  }

  @Override
  public void inject(NewMessageFragment fragment) {
    newMessageFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(GiftActivity activity) {
    giftActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(SetConsultantActivity setConsultantActivity) {
    setConsultantActivityMembersInjector.injectMembers(setConsultantActivity);
  }

  @Override
  public void inject(ActivityDebitRecords activityDebitRecords) {
    activityDebitRecordsMembersInjector.injectMembers(activityDebitRecords);
  }

  /**
   * Collects the two inputs the graph needs; each setter rejects null at once through
   * checkNotNull, and a second call replaces the first value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    /**
     * Read directly by the anonymous bridges in initialize, which copy it into their own final
     * fields.
     */
    ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Example: builder().activityModule(m).build() with no parent throws IllegalStateException
     * whose message is ApplicationComponent's canonical name followed by must be set, and no
     * component is created.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Returns the same builder, so the setters can be chained in either order before build.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
