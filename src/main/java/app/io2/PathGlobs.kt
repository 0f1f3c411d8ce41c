/*
 * Lists the directory entries matching a glob (all by default), closing the stream after
 * collecting them.
 */
package app.io2

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path

@Throws(IOException::class)
fun listGlob(dir: Path, glob: String = "*"): List<Path> =
    Files.newDirectoryStream(dir, glob).use { it.toList() }
