package com.fendato.days.module.albums

import com.fendato.core.base.BaseViewModel
import app.state.PageState

class EditCardSharedVM : BaseViewModel() {

    /**
     * Null until a page is stored. Each state pairs with its own moreText cursor.
     */
    var simpleAlbums: PageState? = null
    var sharedAlbums: PageState? = null

    var simpleMoreText: String = ""
    var sharedMoreText: String = ""

}
