package ai.beans.consumer.fragment.search

class AddressParts(rawAddress: String) {

    /**
     * With no comma, both lines hold the whole address.
     */
    var line1 = rawAddress.substringBefore(",").trim()
    var line2 = rawAddress.substringAfter(",").trim()
}
