/*
 * Checks how AppUpgradeHelper decides that the app is being upgraded. install fakes the installed
 * versionName through the package manager shadow and runs the helper, and @Before wipes the stored
 * version so each test starts as a fresh install.
 */
package ai.beans.common.appupgrade

import ai.beans.common.application.BeansApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUpgradeHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun install(versionName: String): AppUpgradeInfo {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = versionName
        return AppUpgradeHelper.handleAppUpgrade(app)
    }

    @Before
    fun noVersionStored() {
        AppUpgradeHelper.editor!!.clear().commit()
    }

    @Test
    fun firstInstallCountsAsUpgradeWithNoPreviousVersion() {
        val info = install("9.3")
        assertTrue(info.isAppBeingUpgraded)
        assertNull(info.previousVersion)
        assertFalse(install("9.3").isAppBeingUpgraded)
    }

    @Test
    fun versionPartsCompareAsNumbersMajorFirst() {
        install("9.3")
        val info = install("10.0")
        assertTrue(info.isAppBeingUpgraded)
        assertEquals("9.3", info.previousVersion)
        assertFalse(install("9.5").isAppBeingUpgraded)
    }
}
