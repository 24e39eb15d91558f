/*
 * Declares diamond transfers in two directions, each as a load call followed by an action call:
 * get (110, then 1101) and send (1119, then 1120). Both action calls take a realm id, an amount
 * and an ArrayList of Items, and all four calls return DiamondsTransferEntity.
 */
package org.pelrirel.android.v6.mvc.service.premium.diamonds.transfer;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.premium.diamonds.transfer.DiamondsTransferEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface DiamondsTransferAsyncService extends AsyncService {

    @ServiceMethod("110")
    DiamondsTransferEntity loadGet();

    @ServiceMethod("1101")
    DiamondsTransferEntity getDiamonds(@Param("realmId") int realmId, @Param("amount") int amount,
            @Param("items") ArrayList<Items> items);

    @ServiceMethod("1119")
    DiamondsTransferEntity loadSend();

    @ServiceMethod("1120")
    DiamondsTransferEntity sendDiamonds(@Param("realmId") int realmId, @Param("amount") int amount,
            @Param("items") ArrayList<Items> items);

    /**
     * Items is the serializable element type of the transfer lists. It is a plain bean with the
     * default no-argument constructor and setters, so each one is filled field by field before it
     * goes into the list.
     */
    class Items implements Serializable {

        /**
         * Java serialization checks this value, so changing it makes instances serialized under
         * the old value fail to deserialize.
         */
        private static final long serialVersionUID = -8312240054013691084L;

        private int itemCount;
        /**
         * This field is held as a String while itemCount is an int, so callers must convert
         * quantities themselves.
         */
        private String itemQuantity;
        private int type;

        public int getItemCount() {
            return itemCount;
        }

        public String getItemQuantity() {
            return itemQuantity;
        }

        public int getType() {
            return type;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        public void setItemQuantity(String itemQuantity) {
            this.itemQuantity = itemQuantity;
        }

        public void setType(int type) {
            this.type = type;
        }

    }
}
