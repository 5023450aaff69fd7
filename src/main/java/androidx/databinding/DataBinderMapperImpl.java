package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil loads: it merges the mapper of every package with
 * data-binding layouts. They are named, not referenced, so a package's mapper joins once it is
 * built; each one's collectDependencies brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.talberel.common.DataBinderMapperImpl());
    addMapper("com.talberel.lechengyi.DataBinderMapperImpl");
    addMapper("com.talberel.usermodule.DataBinderMapperImpl");
    addMapper("com.talberel.minemodule.DataBinderMapperImpl");
    addMapper("com.talberel.scanmodule.DataBinderMapperImpl");
    addMapper("com.talberel.servicemodule.DataBinderMapperImpl");
    addMapper("com.talberel.messagemodule.DataBinderMapperImpl");
  }
}
