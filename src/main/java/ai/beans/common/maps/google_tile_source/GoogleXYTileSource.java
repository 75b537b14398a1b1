/*
 * Builds tile request URLs for an osmdroid map. Each packed tile index is unpacked into zoom,
 * column and row, and column and row become longitude and latitude. The URL asks the base URL for
 * a 256x256 image at that point. The constructors only forward to XYTileSource, so name, zoom
 * range, tile size and base URLs behave as in the parent.
 */
package ai.beans.common.maps.google_tile_source;

import org.osmdroid.tileprovider.tilesource.TileSourcePolicy;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.MapTileIndex;

public class GoogleXYTileSource extends XYTileSource {
    public GoogleXYTileSource(String aName, int aZoomMinLevel, int aZoomMaxLevel, int aTileSizePixels, String aImageFilenameEnding, String[] aBaseUrl) {
        super(aName, aZoomMinLevel, aZoomMaxLevel, aTileSizePixels, aImageFilenameEnding, aBaseUrl);
    }

    public GoogleXYTileSource(String aName, int aZoomMinLevel, int aZoomMaxLevel, int aTileSizePixels, String aImageFilenameEnding, String[] aBaseUrl, String aCopyright) {
        super(aName, aZoomMinLevel, aZoomMaxLevel, aTileSizePixels, aImageFilenameEnding, aBaseUrl, aCopyright);
    }

    public GoogleXYTileSource(String aName, int aZoomMinLevel, int aZoomMaxLevel, int aTileSizePixels, String aImageFilenameEnding, String[] aBaseUrl, String aCopyright, TileSourcePolicy tileSourcePolicy) {
        super(aName, aZoomMinLevel, aZoomMaxLevel, aTileSizePixels, aImageFilenameEnding, aBaseUrl, aCopyright, tileSourcePolicy);
    }

    @Override
    public String getTileURLString(long aTileIndex) {
        final int zoomLevel = MapTileIndex.getZoom(aTileIndex);
        final int tileX = MapTileIndex.getX(aTileIndex);
        final int tileY = MapTileIndex.getY(aTileIndex);
        // Latitude comes from the row (y) index and longitude from the column (x) index.
        final double lat = tile2lat(tileY, zoomLevel);
        final double lon = tile2lon(tileX, zoomLevel);
        // The center pair is written longitude first, then latitude. The zoom is decoded from the
        // index again and equals zoomLevel.
        String res= getBaseUrl()
                +"?center="+lon+","+lat
                +"&zoom="+MapTileIndex.getZoom(aTileIndex)
                +"&size=256x256";
        // The key parameter is appended last, after size.
        res +=("&key=YOUR_API_KEY");

        return res;
    }


    /**
     * Inverse Web Mercator: tileY 0 at zoom 1 gives n = π and about 85.05°, and tileY 1 gives 0°.
     */
    double tile2lat(int tileY, int zoomLevel) {
        double n = Math.PI - (2.0 * Math.PI * tileY) / Math.pow(2.0, zoomLevel);
        // 0.5 × (eⁿ − e⁻ⁿ) is sinh(n), so this is atan(sinh(n)) converted from radians to degrees.
        return 180.0 / Math.PI * Math.atan(0.5 * (Math.exp(n) - Math.exp(-n)));
    }

    double tile2lon(int tileX, int zoomLevel) {
        // Linear map from index to degrees: tileX 1 at zoom 1 gives 1/2 × 360 − 180 = 0°, and
        // tileX 0 gives −180°.
        return tileX / Math.pow(2.0, zoomLevel) * 360.0 - 180;
    }
}
