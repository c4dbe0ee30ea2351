package db;

import java.util.List;

import storage.EntityMapper;

/**
 * Converts lists of orders and their rows.
 */
public final class OrderEntityMapper {
    private OrderEntityMapper() {
    }

    public static <T, R> List<R> toEntities(List<? extends T> list, boolean flag, EntityMapper.Converter<T, R> converter) {
        return EntityMapper.map(list, flag, converter);
    }
}
