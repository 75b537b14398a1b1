/*
 * Asks the fragment's data renderer, if one exists, to redraw.
 */
package ai.beans.consumer.fragment.maps

internal class RenderBeansDataTask(private val fragment: BeansSearchMapFragment) {

	suspend fun run() {
		fragment.beansDataRenderer?.redraw()
	}

}
