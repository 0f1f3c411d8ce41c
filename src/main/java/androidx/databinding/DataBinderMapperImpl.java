package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates: it merges the app module's mapper, which
 * in turn brings in the base adapters' and the core module's mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fendato.days.DataBinderMapperImpl());
  }
}
