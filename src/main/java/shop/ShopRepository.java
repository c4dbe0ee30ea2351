package shop;

/**
 * The shop's data.
 */
public interface ShopRepository {
}
