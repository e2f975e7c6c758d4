/*
 * Dagger module that supplies application-wide objects from one Application instance. The same
 * object is bound both as Application and as the @ApplicationContext Context, while the Bus and
 * MessageApi bindings are @Singleton, so a scoped component builds each once and shares it. The
 * factories in this package call these methods.
 */
package com.app.pinealgland.injection.module;

import android.app.Application;
import android.content.Context;

import com.app.pinealgland.data.api.MessageApi;
import com.app.pinealgland.injection.ApplicationContext;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApplicationModule {
    protected final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    Application provideApplication() {
        return application;
    }

    @Provides
    @ApplicationContext
    Context provideApplicationContext() {
        return this.application;
    }

    /**
     * Otto's default Bus enforces main-thread use of post and register, which MainThreadBus works
     * around by posting through the main looper.
     */
    @Provides @Singleton Bus provideBus() {
        return new Bus();
    }

    @Provides
    @Singleton
    MessageApi provideDataStore() {
        return MessageApi.ServiceCreator.create();
    }

}
