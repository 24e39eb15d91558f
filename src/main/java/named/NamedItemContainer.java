/*
 * Anything that supplies its contents as an array of named items.
 */
package named;

public interface NamedItemContainer {
    
    NamedItem[] getItems();
}
