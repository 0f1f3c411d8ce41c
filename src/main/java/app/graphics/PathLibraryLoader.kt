/*
 * Loads the native androidx.graphics.path library once, when the private companion object is
 * initialized.
 */
package app.graphics

abstract class PathLibraryLoader {
    private companion object {
        init { System.loadLibrary("androidx.graphics.path") }
    }
}
