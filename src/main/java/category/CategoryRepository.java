/*
 * Holds the category service given at construction and declares no calls of its own.
 */
package category;

import com.ixtefen.android.ocha.framework.service.category.CategoryService;

/**
 * The menu categories, from the server.
 */
public class CategoryRepository {
    private final CategoryService service;

    public CategoryRepository(CategoryService service) {
        this.service = service;
    }
}
