package homemodel;

/**
 * What a home item shows; getData is what a click on the item acts on.
 */
public interface HomeModel {
    Object getData();
}
