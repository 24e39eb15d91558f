/*
 * An item that has a status, as ItemStatus defines, and also a name.
 */
package named;

import app.model.ItemStatus;

public interface NamedItem extends ItemStatus {
    
    String getName();
}
