package dortatro;

import app.model.ItemStatus;

public interface NamedItem extends ItemStatus {
    
    /**
     * Title and name are separate values each item must supply.
     */
    String getTitle();    
    
    String getName();
}
