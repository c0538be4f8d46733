/*
 * Static helpers for AdapterModel items: an id comparison used by the equals implementations, and
 * a builder that wraps each model of a list in a new item.
 */
package app.items;

import java.util.ArrayList;
import java.util.List;

public final class
AdapterUtils<I extends AdapterModel, M> {

    public static boolean
    isSameId(AdapterModel model1, AdapterModel model2)
    {
        // A null second item is never the same, but a null model1 or a null id on model1 throws
        // NullPointerException.
        if (model2 == null) return false;
        return (model1.getId().equals(model2.getId()));
    }

    public static <M, I extends AdapterModel<I, M>> List<I>
    fromModels(List<M> models, Class<I> itemClass) {
        List<I> list = new ArrayList<>();
        try {
            for (M model: models) {
                // Needs an accessible no-argument constructor. If reflection fails, the stack
                // trace is printed and the items built so far are returned, so the result can be
                // shorter than models.
                I item = itemClass.newInstance();
                item.setModel(model);
                list.add(item);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return list;
    }
}
