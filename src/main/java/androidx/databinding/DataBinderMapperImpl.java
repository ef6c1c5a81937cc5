package androidx.databinding;

/**
 * The app's root data-binding mapper (what the build tools would generate): the calvoro mapper and
 * the mappers it depends on. DataBindingUtil loads it by name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    /**
     * DataBindingUtil loads this class by name, so this public no-argument constructor must stay.
     */
    public DataBinderMapperImpl() {
        addMapper(new com.draretra.calvoro.DataBinderMapperImpl());
    }
}
