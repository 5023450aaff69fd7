package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil loads: it merges the mapper of every package with
 * data-binding layouts. They are named by package (MergedDataBinderMapper loads
 * "<package>.DataBinderMapperImpl"), not referenced, so a package's mapper joins once it is
 * built; each one's collectDependencies brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.talberel.common.DataBinderMapperImpl());
    addMapper("com.talberel.lechengyi");
    addMapper("com.talberel.usermodule");
    addMapper("com.talberel.minemodule");
    addMapper("com.talberel.scanmodule");
    addMapper("com.talberel.servicemodule");
    addMapper("com.talberel.messagemodule");
  }
}
