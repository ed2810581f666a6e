/*
 * Supplies TermsRepositoryImpl objects to Dagger by holding providers for the API service and the
 * terms DAO, resolving both on each get() and passing them, service first, to newInstance. create
 * and newInstance serve callers that hold providers or already-resolved values.
 */
package com.seldavik.gtc.data.source.repository.terms;

import com.seldavik.gtc.data.source.cache.terms.TermsAndConditionsDao;
import com.seldavik.gtc.data.source.network.main.MainApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsRepositoryImpl_Factory implements Factory<TermsRepositoryImpl> {
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider;

  public TermsRepositoryImpl_Factory(Provider<MainApiService> mainApiServiceProvider,
      Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.termsAndConditionsDaoProvider = termsAndConditionsDaoProvider;
  }

  @Override
  public TermsRepositoryImpl get() {
    // Each call resolves both providers again, so whether instances are shared follows the
    // providers' scopes.
    return newInstance(mainApiServiceProvider.get(), termsAndConditionsDaoProvider.get());
  }

  public static TermsRepositoryImpl_Factory create(
      Provider<MainApiService> mainApiServiceProvider,
      Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider) {
    return new TermsRepositoryImpl_Factory(mainApiServiceProvider, termsAndConditionsDaoProvider);
  }

  public static TermsRepositoryImpl newInstance(MainApiService mainApiService,
      TermsAndConditionsDao termsAndConditionsDao) {
    return new TermsRepositoryImpl(mainApiService, termsAndConditionsDao);
  }
}
