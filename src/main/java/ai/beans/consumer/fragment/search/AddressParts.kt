package ai.beans.consumer.fragment.search

class AddressParts(rawAddress: String) {

    /**
     * With no comma, line1 holds the whole address and line2 is empty.
     */
    var line1 = rawAddress.substringBefore(",").trim()
    var line2 = rawAddress.substringAfter(",", "").trim()
}
