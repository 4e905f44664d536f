/*
 * Turns a layout resource id plus its inflated root view into the matching binding object, and
 * gives the reverse lookups from a root-view tag to a layout id and from a numeric property id to
 * its name. getDataBinder builds a binding only when the view's tag is exactly "layout/<layout
 * name>_0". getLayoutId maps those same tag strings back to the ids, so the two methods must stay
 * in step. convertBrIdToString indexes InnerBrLookup.sKeys, whose order matches the constant
 * values in BR.
 */
package android.databinding;

import android.view.View;

import ubiquitous.patpad.R;
import ubiquitous.patpad.databinding.CategoryDetailActivityBinding;
import ubiquitous.patpad.databinding.CategoryItemBinding;
import ubiquitous.patpad.databinding.DialogAddCategoryBinding;
import ubiquitous.patpad.databinding.DialogAddNewEventBinding;
import ubiquitous.patpad.databinding.EventItemBinding;
import ubiquitous.patpad.databinding.FragmentCategoryBinding;
import ubiquitous.patpad.databinding.FragmentCategoryListBinding;
import ubiquitous.patpad.databinding.FragmentDisplayBinding;
import ubiquitous.patpad.databinding.FragmentEventBinding;
import ubiquitous.patpad.databinding.ScoreItemBinding;
import ubiquitous.patpad.databinding.ScoreTest1Binding;

class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Property names indexed by id: each position equals the matching BR constant, so sKeys[2] is
   * "category" and BR.category is 2. Inserting or reordering a key shifts every later lookup in
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
        "_all"
        ,"callback"
        ,"category"
        ,"categoryViewModel"
        ,"event"
        ,"eventViewModel"
        ,"isLoading"
        ,"optionsCallback"
        ,"participant"
        ,"score"
    };
  }

  public DataBinderMapperImpl() {
  }

  /**
   * Picks the binding class by layout id, then checks the root view's tag before building it. The
   * three switch statements test the same layoutId, and every case either returns or throws, so at
   * most one case runs. An id that none of them lists falls through to the final return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch (layoutId) {
      case  R.layout.category_detail_activity: {
        // A view without a tag fails with RuntimeException. A tag from another layout, such as
        // "layout/event_item_0" reaching this case, fails with IllegalArgumentException naming the
        // received tag. Every case below repeats this pattern.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // This "_0" tag string is also the key that getLayoutId maps back to
        // R.layout.category_detail_activity.
        if ("layout/category_detail_activity_0".equals(tag)) {
          return new CategoryDetailActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for category_detail_activity is invalid. Received: " + tag);
      }
      case  R.layout.category_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/category_item_0".equals(tag)) {
          return new CategoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for category_item is invalid. Received: " + tag);
      }
    }
    switch (layoutId) {
      case  R.layout.dialog_add_category: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_add_category_0".equals(tag)) {
          return new DialogAddCategoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_category is invalid. Received: " + tag);
      }
      case  R.layout.dialog_add_new_event: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_add_new_event_0".equals(tag)) {
          return new DialogAddNewEventBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_new_event is invalid. Received: " + tag);
      }
      case  R.layout.event_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/event_item_0".equals(tag)) {
          return new EventItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_item is invalid. Received: " + tag);
      }
      case  R.layout.fragment_category: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_category_0".equals(tag)) {
          return new FragmentCategoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
      }
      case  R.layout.fragment_category_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_category_list_0".equals(tag)) {
          return new FragmentCategoryListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category_list is invalid. Received: " + tag);
      }
      case  R.layout.fragment_display: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_display_0".equals(tag)) {
          return new FragmentDisplayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_display is invalid. Received: " + tag);
      }
      case  R.layout.fragment_event: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_event_0".equals(tag)) {
          return new FragmentEventBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event is invalid. Received: " + tag);
      }
    }
    switch (layoutId) {
      case  R.layout.score_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/score_item_0".equals(tag)) {
          return new ScoreItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for score_item is invalid. Received: " + tag);
      }
      case  R.layout.score_test1: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/score_test1_0".equals(tag)) {
          return new ScoreTest1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for score_test1 is invalid. Received: " + tag);
      }
    }
    // Reached only for a layout id that none of the cases lists, so callers get null here rather
    // than an exception.
    return null;
  }

  /**
   * Returns null for every layout id, so no binding is ever built here from an array of several
   * root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: a known "layout/<name>_0" tag gives that layout's
   * resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so a result of 0 means no matching
    // layout.
    if (tag == null) {
      return 0;
    }
    switch(tag) {
      case "layout/event_item_0": {
        return R.layout.event_item;
      }
      case "layout/fragment_category_0": {
        return R.layout.fragment_category;
      }
      case "layout/score_item_0": {
        return R.layout.score_item;
      }
      case "layout/category_item_0": {
        return R.layout.category_item;
      }
      case "layout/fragment_display_0": {
        return R.layout.fragment_display;
      }
      case "layout/score_test1_0": {
        return R.layout.score_test1;
      }
      case "layout/fragment_category_list_0": {
        return R.layout.fragment_category_list;
      }
      case "layout/category_detail_activity_0": {
        return R.layout.category_detail_activity;
      }
      case "layout/dialog_add_category_0": {
        return R.layout.dialog_add_category;
      }
      case "layout/dialog_add_new_event_0": {
        return R.layout.dialog_add_new_event;
      }
      case "layout/fragment_event_0": {
        return R.layout.fragment_event;
      }
    }
    return 0;
  }

  /**
   * Looks up a property name by its BR id. For example, 9 gives "score", while -1 or 10 fall
   * outside the ten keys and give null instead of throwing an array index exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }
}
