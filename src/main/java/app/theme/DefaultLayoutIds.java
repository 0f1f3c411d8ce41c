package app.theme;

import com.fendato.days.R;

/**
 * Default layouts of the load and list fragments: empty, error and progress views of the page
 * and of the list container, and the load-more / no-more footers.
 */
public final class DefaultLayoutIds {

  public static int CONTAINER_ERROR = R.layout.layout_container_error;

  public static int CONTAINER_PROGRESS = R.layout.layout_container_progress;

  public static int containerEmpty = R.layout.layout_container_empty;

  public static int containerEmptyLayout = R.layout.layout_container_empty;

  public static int containerError = R.layout.layout_container_error;

  public static int containerErrorLayout = R.layout.layout_container_error;

  public static int containerProgress = R.layout.layout_container_progress;

  public static int containerProgressLayout = R.layout.layout_container_progress;

  public static int emptyLayout = R.layout.layout_empty;

  public static int error = R.layout.layout_error;

  public static int errorLayout = R.layout.layout_error;

  public static int loadMore = R.layout.layout_load_more;

  public static int loadMoreLayout = R.layout.layout_load_more;

  public static int noMore = R.layout.layout_no_more;

  public static int noMoreLayout = R.layout.layout_no_more;

  public static int progressLayout = R.layout.layout_progress;

  private DefaultLayoutIds() {}
}
