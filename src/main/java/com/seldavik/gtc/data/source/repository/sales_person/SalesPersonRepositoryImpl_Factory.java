/*
 * Supplies SalesPersonRepositoryImpl objects to Dagger. The factory keeps four Providers, and on
 * each get() it asks them, in a fixed order, for the API service, the salesman DAO, the region DAO
 * and the SharedPreferences editor, then passes the results to newInstance. create builds the
 * factory from providers. newInstance builds a repository straight from dependencies already in
 * hand, so both paths end in the same constructor call.
 */
package com.seldavik.gtc.data.source.repository.sales_person;

import android.content.SharedPreferences;

import com.seldavik.gtc.data.source.cache.region.RegionDao;
import com.seldavik.gtc.data.source.cache.sales_person.SalesManDao;
import com.seldavik.gtc.data.source.network.main.MainApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SalesPersonRepositoryImpl_Factory implements Factory<SalesPersonRepositoryImpl> {
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<SalesManDao> salesManDaoProvider;

  private final Provider<RegionDao> regionDaoProvider;

  private final Provider<SharedPreferences.Editor> sharedPrefEditorProvider;

  public SalesPersonRepositoryImpl_Factory(Provider<MainApiService> mainApiServiceProvider,
      Provider<SalesManDao> salesManDaoProvider, Provider<RegionDao> regionDaoProvider,
      Provider<SharedPreferences.Editor> sharedPrefEditorProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.salesManDaoProvider = salesManDaoProvider;
    this.regionDaoProvider = regionDaoProvider;
    this.sharedPrefEditorProvider = sharedPrefEditorProvider;
  }

  @Override
  public SalesPersonRepositoryImpl get() {
    // Providers are queried on every call, so whether two repositories share a DAO or editor
    // depends on how those providers are scoped, not on this factory.
    return newInstance(mainApiServiceProvider.get(), salesManDaoProvider.get(), regionDaoProvider.get(), sharedPrefEditorProvider.get());
  }

  public static SalesPersonRepositoryImpl_Factory create(
      Provider<MainApiService> mainApiServiceProvider, Provider<SalesManDao> salesManDaoProvider,
      Provider<RegionDao> regionDaoProvider, Provider<SharedPreferences.Editor> sharedPrefEditorProvider) {
    return new SalesPersonRepositoryImpl_Factory(mainApiServiceProvider, salesManDaoProvider, regionDaoProvider, sharedPrefEditorProvider);
  }

  public static SalesPersonRepositoryImpl newInstance(MainApiService mainApiService,
      SalesManDao salesManDao, RegionDao regionDao, SharedPreferences.Editor sharedPrefEditor) {
    return new SalesPersonRepositoryImpl(mainApiService, salesManDao, regionDao, sharedPrefEditor);
  }
}
