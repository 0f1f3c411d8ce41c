/*
 * Holds the simple and shared album list states together with their paging cursors. The states are
 * null until set.
 */
package com.fendato.days.module.albums

import com.fendato.core.base.BaseViewModel
import app.state.PageState
import com.fendato.days.data.model.Album

class EditCardSharedVM : BaseViewModel() {

    var simpleAlbums: PageState<Album>? = null
    var sharedAlbums: PageState<Album>? = null

    var simpleMoreText: String = ""
    var sharedMoreText: String = ""

}
