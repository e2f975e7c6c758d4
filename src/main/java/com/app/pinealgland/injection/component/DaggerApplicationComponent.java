/*
 * Implements ApplicationComponent by building one provider graph from ApplicationModule in the
 * constructor and answering each getter and inject call from it. The shared Bus is wrapped in a
 * MainThreadBus, which the two services and the message repository receive. The repository also
 * combines the message API, the preference helper and a profile store built over a database open
 * helper. It is the object ActivityComponent reaches through getDataManager.
 */
package com.app.pinealgland.injection.component;

import android.app.Application;
import android.content.Context;

import com.app.pinealgland.data.MessageRepository;
import com.app.pinealgland.data.MessageRepositoryFactory;
import com.app.pinealgland.data.api.MessageApi;
import com.app.pinealgland.data.local.DatabaseHelperFactory;
import com.app.pinealgland.data.local.DbOpenHelper;
import com.app.pinealgland.data.local.DbOpenHelperFactory;
import com.app.pinealgland.data.local.PreferenceHelper;
import com.app.pinealgland.data.local.PreferenceHelperFactory;
import com.app.pinealgland.data.local.ProfileStore;
import com.app.pinealgland.data.service.AudioPlayService;
import com.app.pinealgland.data.service.AudioPlayServiceInjector;
import com.app.pinealgland.injection.module.ApplicationFactory;
import com.app.pinealgland.injection.module.ApplicationModule;
import com.app.pinealgland.injection.module.AppContextFactory;
import com.app.pinealgland.injection.module.BusFactory;
import com.app.pinealgland.injection.module.DataStoreFactory;
import com.app.pinealgland.injection.util.MainThreadBus;
import com.app.pinealgland.injection.util.MainThreadBusFactory;
import com.app.pinealgland.service.ReceiveMsgService;
import com.app.pinealgland.service.ReceiveMsgService_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The raw, cached Bus; getBus hands out this one, while the services and the repository get the
   * MainThreadBus wrapper.
   */
  private Provider<Bus> busProvider;

  /**
   * Not cached here, so its factory decides whether each get yields a new wrapper; the Bus it
   * wraps is supplied by busProvider.
   */
  private Provider<MainThreadBus> eventBusProvider;

  private MembersInjector<AudioPlayService> audioPlayServiceMembersInjector;

  private MembersInjector<ReceiveMsgService> receiveMsgServiceMembersInjector;

  private Provider<Context> contextProvider;

  private Provider<Application> applicationProvider;

  private Provider<MessageApi> apiServiceProvider;

  private Provider<PreferenceHelper> preferenceHelperProvider;

  private Provider<DbOpenHelper> dbOpenHelperProvider;

  private Provider<ProfileStore> databaseHelperProvider;

  private Provider<MessageRepository> dataManagerProvider;

  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory receives the current field values: busProvider comes before
   * eventBusProvider, that before the service injectors and the repository, and contextProvider
   * before the preference and open-helper factories.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The bus, the message API, the preference helper, the database helper and the data manager
    // are wrapped by ScopedProvider.create. The context, application, main-thread bus and open helper providers are
    // not.
    this.busProvider = ScopedProvider.create(BusFactory.create(builder.applicationModule));
    this.eventBusProvider = MainThreadBusFactory.create(busProvider);
    this.audioPlayServiceMembersInjector =
        AudioPlayServiceInjector.create(eventBusProvider);
    this.receiveMsgServiceMembersInjector =
        ReceiveMsgService_MembersInjector.create(eventBusProvider);
    this.contextProvider = AppContextFactory.create(builder.applicationModule);
    this.applicationProvider = ApplicationFactory.create(builder.applicationModule);
    this.apiServiceProvider = ScopedProvider.create(DataStoreFactory.create(builder.applicationModule));
    this.preferenceHelperProvider = ScopedProvider.create(PreferenceHelperFactory.create(contextProvider));
    this.dbOpenHelperProvider =
        DbOpenHelperFactory.create(MembersInjectors.noOp(), contextProvider);
    this.databaseHelperProvider =
        ScopedProvider.create(DatabaseHelperFactory.create(dbOpenHelperProvider));
    // Because this is cached, every getDataManager call, and so every ActivityComponent repository
    // bridge, gets the same MessageRepository for the life of this component.
    this.dataManagerProvider =
        ScopedProvider.create(
            MessageRepositoryFactory.create(
                apiServiceProvider,
                preferenceHelperProvider,
                databaseHelperProvider,
                eventBusProvider));
  }

  /**
   * The inject methods only fill fields on service instances created elsewhere.
   */
  @Override
  public void inject(AudioPlayService audioPlayService) {
    audioPlayServiceMembersInjector.injectMembers(audioPlayService);
  }

  @Override
  public void inject(ReceiveMsgService receiveMsgService) {
    receiveMsgServiceMembersInjector.injectMembers(receiveMsgService);
  }

  /**
   * Context and application are not cached here, so each call asks the module's factory again.
   */
  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public Application getApplication() {
    return applicationProvider.get();
  }

  /**
   * Returns the cached raw Bus, not the main-thread wrapper that the services receive.
   */
  @Override
  public Bus getBus() {
    return busProvider.get();
  }

  @Override
  public MessageRepository getDataManager() {
    return dataManagerProvider.get();
  }

  /**
   * Requires only the module; build throws IllegalStateException naming ApplicationModule if it
   * was never set, and the setter rejects null immediately.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
