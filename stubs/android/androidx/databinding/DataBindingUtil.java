// Stands in for androidx.databinding.DataBindingUtil (data binding runtime, not served by Maven Central).
package androidx.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Inflates a data-binding layout and hands it to the mapper that knows its binding class. The
 * mappers are the generated DataBinderMapperImpl of the app module (found by the application's
 * package name) and every mapper it lists in collectDependencies.
 */
public final class DataBindingUtil {

    private static final List<DataBinderMapper> MAPPERS = new ArrayList<>();
    private static final Set<Class<?>> MAPPER_CLASSES = new HashSet<>();
    private static final Set<String> LOADED_PACKAGES = new HashSet<>();

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, null);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean intoParent = parent != null && attachToParent;
        int childrenBefore = intoParent ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        List<DataBinderMapper> mappers = mappers(inflater.getContext());
        if (intoParent) {
            // inflate returned the parent: the layout's own views are the children just added.
            int added = parent.getChildCount() - childrenBefore;
            if (added == 1) {
                return (T) getDataBinder(mappers, bindingComponent, parent.getChildAt(childrenBefore), layoutId);
            }
            View[] views = new View[added];
            for (int i = 0; i < added; i++) {
                views[i] = parent.getChildAt(childrenBefore + i);
            }
            for (DataBinderMapper mapper : mappers) {
                ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
                if (binding != null) {
                    return (T) binding;
                }
            }
            return null;
        }
        return (T) getDataBinder(mappers, bindingComponent, view, layoutId);
    }

    /**
     * The binding whose root is view, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        synchronized (ViewDataBinding.ROOT_BINDINGS) {
            return (T) ViewDataBinding.ROOT_BINDINGS.get(view);
        }
    }

    private static ViewDataBinding getDataBinder(List<DataBinderMapper> mappers, DataBindingComponent component,
                                                 View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    private static synchronized List<DataBinderMapper> mappers(Context context) {
        String packageName = context.getApplicationContext() != null
                ? context.getApplicationContext().getPackageName() : context.getPackageName();
        if (LOADED_PACKAGES.add(packageName)) {
            try {
                Class<?> type = Class.forName(packageName + ".DataBinderMapperImpl");
                addMapper((DataBinderMapper) type.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | ClassCastException e) {
                // No generated mapper for this package: only mappers added earlier answer.
            }
        }
        return new ArrayList<>(MAPPERS);
    }

    private static void addMapper(DataBinderMapper mapper) {
        if (!MAPPER_CLASSES.add(mapper.getClass())) {
            return;
        }
        MAPPERS.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency);
        }
    }
}
