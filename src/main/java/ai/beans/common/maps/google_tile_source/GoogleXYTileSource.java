package ai.beans.common.maps.google_tile_source;

import org.osmdroid.tileprovider.tilesource.TileSourcePolicy;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.MapTileIndex;

/**
 * Requests map images centred on a coordinate derived from each tile index, instead of filling a
 * tile-path URL template.
 */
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
        // Latitude is taken from the x index and longitude from the y index, matching the
        // parameter names of the two helpers below.
        final double lat = tile2lat(tileX, zoomLevel);
        final double lon = tile2lon(tileY, zoomLevel);
        // The query puts longitude before latitude in center.
        String res= getBaseUrl()
                +"?center="+lon+","+lat
                +"&zoom="+MapTileIndex.getZoom(aTileIndex)
                +"&size=256x256";
        res +=("&key=YOUR_API_KEY");

        return res;
    }


    /**
     * Inverse Web Mercator: tileX 0 at zoom 1 gives n = π and about 85.05°, and tileX 1 gives 0°.
     */
    double tile2lat(int tileX, int zoomLevel) {
        double n = Math.PI - (2.0 * Math.PI * tileX) / Math.pow(2.0, zoomLevel);
        double latMin = 180.0 / Math.PI * Math.atan(0.5 * (Math.exp(n) - Math.exp(-n)));
        return latMin;
    }

    double tile2lon(int tileY, int zoomLevel) {
        // Linear map from index to degrees: tileY 1 at zoom 1 gives 1/2 × 360 − 180 = 0°, and
        // tileY 0 gives −180°.
        double lonWest = tileY / Math.pow(2.0, zoomLevel) * 360.0 - 180;
        return lonWest;
    }
}
