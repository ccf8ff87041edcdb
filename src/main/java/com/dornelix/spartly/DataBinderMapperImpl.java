/*
 * Resolves inflated layout roots to their generated binding classes for the data binding runtime.
 * A layout resource id is first mapped to a small local index. The root view's tag is then checked
 * against the expected "layout/<name>_0" string, and the matching binding implementation is built
 * from the component and view. Reverse lookups turn a root tag back into a layout id and a BR
 * index into a variable name. The androidx base adapters mapper is reported as a dependency so its
 * bindings are known too.
 */
package com.dornelix.spartly;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ActivitySeriesDetailsBindingImpl;
import app.binding.MovieDetailBindingImpl;
import binding.MovieSomeFactsBindingImpl;
import binding.RecommendedBodyBindingImpl;
import app.binding.TextItemBindingImpl;
import binding.SeriesSomeFactsBindingImpl;
import app.binding.TrailersTabBindingImpl;
import app.binding.CastListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps each R.layout id to a local index 1–8 used by the switch in getDataBinder;
     * SparseIntArray.get yields 0 for any id not put here, so 0 means this mapper does not handle
     * the layout.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(8);

    static {
        layoutIds.put(R.layout.activity_movie_detail, 1);
        layoutIds.put(R.layout.activity_series_details, 2);
        layoutIds.put(R.layout.cast_body, 3);
        layoutIds.put(R.layout.movie_some_facts, 4);
        layoutIds.put(R.layout.recommended_body, 5);
        layoutIds.put(R.layout.series_some_facts, 6);
        layoutIds.put(R.layout.sub_title, 7);
        layoutIds.put(R.layout.trailer_body, 8);
    }

    /**
     * Returns a new one-element list holding the androidx base adapters mapper on every call, so
     * bindings declared there are known alongside the ones here.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.sub_title gives 7, the view must carry the tag "layout/sub_title_0",
        // and a TextItemBindingImpl is returned; an unknown layout gives 0 and falls through to
        // the null at the end.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is the only proof that the view was inflated from the expected layout, so a
            // missing tag throws instead of returning null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string; any other non-null tag throws, and the
            // message names the layout and the tag received.
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/activity_movie_detail_0".equals(tag)) {
                        return new MovieDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_movie_detail is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_series_details_0".equals(tag)) {
                        return new ActivitySeriesDetailsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_series_details is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/cast_body_0".equals(tag)) {
                        return new CastListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for cast_body is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/movie_some_facts_0".equals(tag)) {
                        return new MovieSomeFactsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for movie_some_facts is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/recommended_body_0".equals(tag)) {
                        return new RecommendedBodyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for recommended_body is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/series_some_facts_0".equals(tag)) {
                        return new SeriesSomeFactsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for series_some_facts is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/sub_title_0".equals(tag)) {
                        return new TextItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sub_title is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/trailer_body_0".equals(tag)) {
                        return new TrailersTabBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for trailer_body is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Multi-root form: null or empty input returns null before any lookup is made.
        if(views == null || views.length == 0) {
            return null;
        }
        // For a known layout only the first view's tag must be non-null; no case builds a binding
        // here, so every path that does not throw returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value an unknown tag gets, so callers can't tell the two
        // apart.
        if (tag == null) {
            return 0;
        }
        // Keys are the same root tag strings the switch above accepts, so a tag found here
        // resolves to a layout id that getDataBinder maps back to a binding.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, such as 3, which is not put into
        // InnerBrLookup.
        return InnerBrLookup.sKeys.get(localId);
    }

    // The BR ids the bindings use (notifyPropertyChanged / setVariable); 0 stands for all.
    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(8);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "cast");
            sKeys.put(2, "movie");
            sKeys.put(4, "newMovie");
            sKeys.put(5, "omdb");
            sKeys.put(6, "text");
            sKeys.put(7, "viewModel");
            sKeys.put(8, "viewState");
        }
    }

    /**
     * Reverse of the tag checks in getDataBinder; a layout added to layoutIds needs a matching tag
     * here and a new switch case for the three lookups to agree.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

        static {
            sKeys.put("layout/activity_movie_detail_0", R.layout.activity_movie_detail);
            sKeys.put("layout/activity_series_details_0", R.layout.activity_series_details);
            sKeys.put("layout/cast_body_0", R.layout.cast_body);
            sKeys.put("layout/movie_some_facts_0", R.layout.movie_some_facts);
            sKeys.put("layout/recommended_body_0", R.layout.recommended_body);
            sKeys.put("layout/series_some_facts_0", R.layout.series_some_facts);
            sKeys.put("layout/sub_title_0", R.layout.sub_title);
            sKeys.put("layout/trailer_body_0", R.layout.trailer_body);
        }
    }
}
