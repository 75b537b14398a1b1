/*
 * Maps the JSON reply of a search request for Gson into nested objects. SearchResponse sits under
 * the search_response key and groups location items: lists for elevator, entrance and parking,
 * single apt and gmaps items, an extra list of typed entries, and map settings such as map_center,
 * polygon and zoom, plus several text fields and flags. Coordinates use the outer class's own
 * LatLng, not the Google Maps type, so map code must copy lat and lng across itself. No method
 * computes anything; each getter returns the field as parsed and each setter overwrites it.
 */
package ai.beans.consumer.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetSearchResponseParser {

    @SerializedName("search_response")
    public SearchResponse searchResponse;

    public SearchResponse getSearchResponse() {
        return searchResponse;
    }

    public void setSearchResponse(SearchResponse searchResponse) {
        this.searchResponse = searchResponse;
    }

    public class SearchResponse {
        /**
         * Every boxed or object field in this class stays null when its key is missing from the
         * reply, so none can be assumed present.
         */
        @SerializedName("id")
        public String id;

        /**
         * Each of the three lists holds the same SearchResponseItem type and is null, not empty,
         * when absent; its order follows the JSON array.
         */
        @SerializedName("elevator")
        public ArrayList<SearchResponseItem> elevator;

        @SerializedName("entrance")
        public ArrayList<SearchResponseItem> entrance;

        @SerializedName("parking")
        public ArrayList<SearchResponseItem> parking;

        /**
         * Unlike the lists, apt and gmaps each hold a single item object.
         */
        @SerializedName("apt")
        public SearchResponseItem apt;

        @SerializedName("gmaps")
        public SearchResponseItem gmaps;

        /**
         * Typed with the outer LatLng class defined at the end of this file.
         */
        @SerializedName("map_center")
        public LatLng mapCenter;

        @SerializedName("polygon")
        public Polygon polygon;

        /**
         * Boxed Boolean, so unboxing a missing value throws NullPointerException; the same holds
         * for replaceTextfields.
         */
        @SerializedName("include_gmaps")
        public Boolean includeGmaps;

        @SerializedName("notes")
        public String notes;

        @SerializedName("box_content")
        public String boxContent;

        @SerializedName("link")
        public String link;

        @SerializedName("link_text")
        public String linkText;

        /**
         * Stored separately from replacementAddress and replacementApt; nothing in this class
         * links the flag to those two strings.
         */
        @SerializedName("replace_textfields")
        public Boolean replaceTextfields;

        @SerializedName("replacement_address")
        public String replacementAddress;

        @SerializedName("replacement_apt")
        public String replacementApt;

        /**
         * Double, so an absent zoom is null rather than 0.0.
         */
        @SerializedName("zoom")
        public Double zoom;

        /**
         * Uses SearchResponseExtraItem, which adds a type string and drops the accuracy,
         * direct_entry and count keys of SearchResponseItem.
         */
        @SerializedName("extra")
        public ArrayList<SearchResponseExtraItem> extra;

        /**
         * The accessors below return the stored references directly, so changing a returned list
         * changes this response too.
         */
        public SearchResponseItem getApt() {
            return apt;
        }

        public String getBoxContent() {
            return boxContent;
        }

        public ArrayList<SearchResponseItem> getElevator() {
            return elevator;
        }

        public ArrayList<SearchResponseItem> getEntrance() {
            return entrance;
        }

        public ArrayList<SearchResponseExtraItem> getExtra() {
            return extra;
        }

        public SearchResponseItem getGmaps() {
            return gmaps;
        }

        public String getId() {
            return id;
        }

        public Boolean getIncludeGmaps() {
            return includeGmaps;
        }

        public String getLink() {
            return link;
        }

        public String getLinkText() {
            return linkText;
        }

        public LatLng getMapCenter() {
            return mapCenter;
        }

        public String getNotes() {
            return notes;
        }

        public ArrayList<SearchResponseItem> getParking() {
            return parking;
        }

        public Polygon getPolygon() {
            return polygon;
        }

        public Boolean getReplaceTextfields() {
            return replaceTextfields;
        }

        public String getReplacementAddress() {
            return replacementAddress;
        }

        public String getReplacementApt() {
            return replacementApt;
        }

        public Double getZoom() {
            return zoom;
        }

        public void setApt(SearchResponseItem apt) {
            this.apt = apt;
        }

        public void setBoxContent(String boxContent) {
            this.boxContent = boxContent;
        }

        public void setElevator(ArrayList<SearchResponseItem> elevator) {
            this.elevator = elevator;
        }

        public void setEntrance(ArrayList<SearchResponseItem> entrance) {
            this.entrance = entrance;
        }

        public void setExtra(ArrayList<SearchResponseExtraItem> extra) {
            this.extra = extra;
        }

        public void setGmaps(SearchResponseItem gmaps) {
            this.gmaps = gmaps;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIncludeGmaps(Boolean includeGmaps) {
            this.includeGmaps = includeGmaps;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setLinkText(String linkText) {
            this.linkText = linkText;
        }

        public void setMapCenter(LatLng mapCenter) {
            this.mapCenter = mapCenter;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setParking(ArrayList<SearchResponseItem> parking) {
            this.parking = parking;
        }

        public void setPolygon(Polygon polygon) {
            this.polygon = polygon;
        }

        public void setReplaceTextfields(Boolean replaceTextfields) {
            this.replaceTextfields = replaceTextfields;
        }

        public void setReplacementAddress(String replacementAddress) {
            this.replacementAddress = replacementAddress;
        }

        public void setReplacementApt(String replacementApt) {
            this.replacementApt = replacementApt;
        }

        public void setZoom(Double zoom) {
            this.zoom = zoom;
        }

        /**
         * One located item; every field is boxed or an object, so any key the reply omits reads as
         * null.
         */
        public class SearchResponseItem {

            @SerializedName("accuracy")
            public Integer accuracy;

            @SerializedName("direct_entry")
            public Boolean directEntry;

            @SerializedName("floor")
            public Integer floor;

            @SerializedName("gate_code")
            public String gateCode;

            /**
             * A null marker means no coordinates at all, while a marker present without lat or lng
             * reads 0.0 for the missing part, since LatLng uses primitives.
             */
            @SerializedName("marker")
            public LatLng marker;

            /**
             * Read as given; nothing here checks the counts for sign or range.
             */
            @SerializedName("num_apts")
            public Integer numApts;

            @SerializedName("num_buildings")
            public Integer numBuildings;

            @SerializedName("text")
            public String text;

            public Integer getAccuracy() {
                return accuracy;
            }

            public Boolean getDirectEntry() {
                return directEntry;
            }

            public Integer getFloor() {
                return floor;
            }

            public String getGateCode() {
                return gateCode;
            }

            public LatLng getMarker() {
                return marker;
            }

            public Integer getNumApts() {
                return numApts;
            }

            public Integer getNumBuildings() {
                return numBuildings;
            }

            public String getText() {
                return text;
            }

            public void setAccuracy(Integer accuracy) {
                this.accuracy = accuracy;
            }

            public void setDirectEntry(Boolean directEntry) {
                this.directEntry = directEntry;
            }

            public void setFloor(Integer floor) {
                this.floor = floor;
            }

            public void setGateCode(String gateCode) {
                this.gateCode = gateCode;
            }

            public void setMarker(LatLng marker) {
                this.marker = marker;
            }

            public void setNumApts(Integer numApts) {
                this.numApts = numApts;
            }

            public void setNumBuildings(Integer numBuildings) {
                this.numBuildings = numBuildings;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Shares floor, gate_code, marker and text with SearchResponseItem; the extra type value
         * is kept as a raw string and never checked against a fixed set here.
         */
        public class SearchResponseExtraItem {

            @SerializedName("floor")
            public Integer floor;

            @SerializedName("gate_code")
            public String gateCode;

            @SerializedName("marker")
            public LatLng marker;

            @SerializedName("text")
            public String text;

            @SerializedName("type")
            public String type;

            public Integer getFloor() {
                return floor;
            }

            public String getGateCode() {
                return gateCode;
            }

            public LatLng getMarker() {
                return marker;
            }

            public String getText() {
                return text;
            }

            public String getType() {
                return type;
            }

            public void setFloor(Integer floor) {
                this.floor = floor;
            }

            public void setGateCode(String gateCode) {
                this.gateCode = gateCode;
            }

            public void setMarker(LatLng marker) {
                this.marker = marker;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }

    /**
     * Declared on the outer parser rather than inside SearchResponse, so polygon and LatLng values
     * have the wrapper class as their enclosing type.
     */
    public class Polygon {

        /**
         * Package-private, unlike most fields here, so code outside this package reads the points
         * only through getPoint; the point order is the JSON order.
         */
        @SerializedName("point")
        ArrayList<LatLng> point;

        public ArrayList<LatLng> getPoint() {
            return point;
        }

        public void setPoint(ArrayList<LatLng> point) {
            this.point = point;
        }
    }

    public class LatLng {

        /**
         * Primitive double, so a missing lat or lng becomes 0.0 rather than null; a point of 0.0,
         * 0.0 may therefore mean the value was absent.
         */
        @SerializedName("lat")
        public double lat;

        @SerializedName("lng")
        public double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        /**
         * Setters simply overwrite the coordinate; no range check limits lat to plus or minus 90
         * or lng to plus or minus 180.
         */
        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
