package app.media

/**
 * Centralized construction of MediaStore selection/args for image retrieval.
 *
 * JPEG + PNG + BMP + WEBP
 */
object ImageQuery {

    /**
     * Build base selection and arguments for image queries.
     * - Filters to the given image MIME types and non-empty files.
     * - Optionally restricts to a specific bucketId.
     */
    fun buildQuery(mimeTypes: List<String>, bucketId: String?): Pair<String, Array<String>> {
        // No MIME types: only the file size filter, without arguments
        if (mimeTypes.isEmpty()) {
            // Empty args keep the argument count equal to the zero placeholders.
            return Pair("_size > 0", arrayOf<String>())
        }

        // One ? per MIME type, e.g. three types give "?, ?, ?", so the values bind as arguments
        // and are not inserted into the SQL text.
        val mimePlaceholders = mimeTypes
            .joinToString(", ", transform = { "?" })

        // base selection: MIME types + file size > 0
        var selection = "mime_type IN ($mimePlaceholders) AND _size > 0"
        var selectionArgs = mimeTypes.toTypedArray()

        // Optional: bucket filtering
        if (bucketId != null) {
            selection += " AND  bucket_id=?"
            // Bucket id goes last to match the order of the placeholders in selection.
            selectionArgs = (mimeTypes + bucketId).toTypedArray()
        }

        return Pair(selection, selectionArgs)
    }

    // png / jpeg / bmp / webp
    private fun queryFor(bucketId: String?): Pair<String, Array<String>> =
        buildQuery(
            listOf(
                "image/png",
                "image/jpeg",
                "image/x-ms-bmp",
                "image/webp"
            ),
            bucketId
        )

    /**
     * Each call rebuilds the query; selection and args come from the same list, so their counts
     * stay in step.
     */
    fun selectionFor(bucketId: String?): String = queryFor(bucketId).first
    fun argsFor(bucketId: String?): Array<String> = queryFor(bucketId).second
}
