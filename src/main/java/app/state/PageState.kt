package app.state

/**
 * One page of a paged list, as a list ViewModel hands it to its screen.
 * @param isSuccess whether the page was loaded
 * @param message the error message when it was not
 * @param isRefresh whether this is the first page (the list is replaced) or a further one (appended)
 * @param isEmpty whether the list is empty
 * @param hasMore whether another page may follow
 * @param data the items of this page
 */
data class PageState<T>(
    val isSuccess: Boolean,
    val message: String? = null,
    val isRefresh: Boolean = false,
    val isEmpty: Boolean = false,
    val hasMore: Boolean = false,
    val data: List<T> = emptyList()
)
