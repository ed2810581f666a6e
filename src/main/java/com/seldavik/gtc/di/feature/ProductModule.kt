package com.seldavik.gtc.di.feature

import dagger.Module

/** Injectors, view models and repositories of this feature area (see the team contract). */
@Module
abstract class ProductModule
