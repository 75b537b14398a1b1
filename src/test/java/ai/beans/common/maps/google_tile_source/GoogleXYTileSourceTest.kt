/*
 * Checks that GoogleXYTileSource puts a tile's north-west corner in the URL as center: the west
 * edge of its column as longitude and the north edge of its row as latitude.
 */
package ai.beans.common.maps.google_tile_source

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.MapTileIndex
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoogleXYTileSourceTest {

    @Test
    fun aTilesColumnGivesItsLongitudeAndItsRowItsLatitude() {
        val source = GoogleXYTileSource("static", 0, 20, 256, ".png", arrayOf("https://maps.example/static"))
        // Zoom 1, column 1 (east half), row 0 (north half): longitude 0°, latitude about 85.05°.
        val url = source.getTileURLString(MapTileIndex.getTileIndex(1, 1, 0))
        assertTrue(url, url.startsWith("https://maps.example/static?center=0.0,85.05"))
    }
}
