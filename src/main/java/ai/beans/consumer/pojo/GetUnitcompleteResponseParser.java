/*
 * Maps the JSON reply of a unit autocomplete request for Gson: unitcomplete_response wraps an item
 * array whose entries each hold one unit string.
 */
package ai.beans.consumer.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetUnitcompleteResponseParser {

    @SerializedName("unitcomplete_response")
    public UnitcompleteResponse unitcompleteResponse;

    public UnitcompleteResponse getUnitcompleteResponse() {
        return unitcompleteResponse;
    }

    public void setUnitcompleteResponse(UnitcompleteResponse unitcompleteResponse) {
        this.unitcompleteResponse = unitcompleteResponse;
    }

    public class UnitcompleteResponse {

        /**
         * Null when the reply has no item array; entries keep the JSON order.
         */
        @SerializedName("item")
        public ArrayList<UnitcompleteResponseItem> item;

        public ArrayList<UnitcompleteResponseItem> getItem() {
            return item;
        }

        public void setItem(ArrayList<UnitcompleteResponseItem> item) {
            this.item = item;
        }

        public class UnitcompleteResponseItem {

            /**
             * Kept as a String, so unit labels are not parsed as numbers; a missing key leaves it
             * null.
             */
            @SerializedName("unit")
            public String unit;

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }

}
