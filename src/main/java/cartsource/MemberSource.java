package cartsource;

/**
 * Where an order's member comes from.
 */
public class MemberSource {
}
