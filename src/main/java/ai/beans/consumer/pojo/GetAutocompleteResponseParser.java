/*
 * Maps the JSON reply of an address autocomplete request for Gson: the autocomplete_response
 * object holds an item array, and each AutocompleteResponseItem carries one suggested address with
 * its place_id, society, unit_count and two flags. Nothing here filters, sorts or checks the data;
 * entries appear in the array's order, and every field keeps whatever the JSON supplied.
 */
package ai.beans.consumer.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetAutocompleteResponseParser {

    @SerializedName("autocomplete_response")
    public AutocompleteResponse autocompleteResponse;

    public AutocompleteResponse getAutocompleteResponse() {
        return autocompleteResponse;
    }

    public void setAutocompleteResponse(AutocompleteResponse autocompleteResponse) {
        this.autocompleteResponse = autocompleteResponse;
    }

    public class AutocompleteResponse {

        /**
         * Null, not empty, when the reply has no item array, so iterate only after a null check.
         */
        @SerializedName("item")
        public ArrayList<AutocompleteResponseItem> item;

        public ArrayList<AutocompleteResponseItem> getItem() {
            return item;
        }

        public void setItem(ArrayList<AutocompleteResponseItem> item) {
            this.item = item;
        }

        public class AutocompleteResponseItem {

            @SerializedName("address")
            public String address;

            /**
             * Both flags are boxed Booleans that stay null when missing; an if on getFound() or
             * getInHistory() then throws NullPointerException on unboxing.
             */
            @SerializedName("found")
            public Boolean found;

            @SerializedName("in_history")
            public Boolean inHistory;

            /**
             * Read back unchanged; the value is never parsed or validated here.
             */
            @SerializedName("place_id")
            public String placeId;

            @SerializedName("society")
            public String society;

            /**
             * Also boxed, so a missing count is null rather than 0.
             */
            @SerializedName("unit_count")
            public Integer unitCount;

            public String getAddress() {
                return address;
            }

            public Boolean getFound() {
                return found;
            }

            public Boolean getInHistory() {
                return inHistory;
            }

            public String getPlaceId() {
                return placeId;
            }

            public String getSociety() {
                return society;
            }

            public Integer getUnitCount() {
                return unitCount;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setFound(Boolean found) {
                this.found = found;
            }

            public void setInHistory(Boolean inHistory) {
                this.inHistory = inHistory;
            }

            public void setPlaceId(String placeId) {
                this.placeId = placeId;
            }

            public void setSociety(String society) {
                this.society = society;
            }

            public void setUnitCount(Integer unitCount) {
                this.unitCount = unitCount;
            }
        }
    }
}
