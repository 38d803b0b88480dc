package promotion;

/** How the server calculated a promotion with the cart. */
public enum CalculateType {
    Compatible,
    Incompatible
}
