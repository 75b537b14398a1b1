/*
 * Holds a latitude/longitude pair that starts at 0.0,0.0 and renders it as "lat,lng" text or as
 * one coordinate string.
 */
package ai.beans.common.pojo

class GeoPoint{
    var lat:Double? = 0.0
    var lng:Double? = 0.0
    constructor(){

    }
    constructor(lat:Double,lng:Double){
        this.lat = lat
        this.lng = lng
    }

    override fun toString(): String {
        return "$lat,$lng"
    }

    fun latitudeAsString():String{
        return lat.toString()
    }

    fun longitudeAsString():String{
        return lng.toString()
    }
}
