/*
 * Lets a caller convert a whole list with one Converter and one flag shared by every element, as
 * CartConverter's factories supply. map always builds a new ArrayList of the same size as the
 * input, never returning the input itself.
 */
package storage;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts lists of entities, one element at a time.
 */
public final class EntityMapper {
    private EntityMapper() {
    }

    /** Turns one entity into another; what flag means is the converter's. */
    public interface Converter<T, R> {
        R convert(T from, boolean flag);
    }

    /** Each element converted with flag, in order; a null list gives an empty one, a null element null. */
    public static <T, R> List<R> map(List<? extends T> list, boolean flag, Converter<T, R> converter) {
        List<R> result = new ArrayList<>();
        if (list != null) {
            for (T element : list) {
                result.add(element == null ? null : converter.convert(element, flag));
            }
        }
        return result;
    }
}
