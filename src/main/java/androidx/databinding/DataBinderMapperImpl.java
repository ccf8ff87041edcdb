/*
 * Registers the app's mapper once at construction, so the merged mapper answers DataBindingUtil's
 * layout lookups through it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates (the binding compiler normally writes it): it merges the
 * app's hand-written mapper, which in turn brings in the adapters library's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dornelix.spartly.DataBinderMapperImpl());
    }
}
