package androidx.databinding;

/**
 * Written by hand in place of the class Android's data-binding compiler generates for the app:
 * DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.seldavik.gtc.DataBinderMapperImpl());
  }
}
