/*
 * Provides app-wide objects derived from the Application: the preferences file and one editor
 * shared by every caller, a Glide request manager, a default Gson, and the Application exposed as
 * a plain Context.
 */
package com.seldavik.gtc.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object AppModule {

    /** The app's preferences file; keys are "com.seldavik.gtc.<KEY>". */
    @Singleton
    @Provides
    fun provideSharedPreferences(application: Application): SharedPreferences =
        application.getSharedPreferences("com.seldavik.gtc", Context.MODE_PRIVATE)

    /** One shared editor: callers put values and apply(). */
    @Singleton
    @Provides
    fun provideSharedPrefsEditor(sharedPreferences: SharedPreferences): SharedPreferences.Editor =
        sharedPreferences.edit()

    /**
     * Glide is bound to the application rather than to an activity, so its requests are not tied
     * to any screen's lifecycle.
     */
    @Singleton
    @Provides
    fun provideGlideInstance(application: Application): RequestManager = Glide.with(application)

    /**
     * Default Gson with no custom adapters; NetworkModule passes this same instance to Retrofit's
     * converter.
     */
    @Singleton
    @Provides
    fun provideGson(): Gson = GsonBuilder().create()

    /**
     * Unscoped, but it always returns the same Application, so anything asking for a Context gets
     * the application context.
     */
    @Provides
    fun provideContext(application: Application): Context = application
}
