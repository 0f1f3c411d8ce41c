/*
 * Pages through every item of one album, starting at the item passed in the intent. onCreate
 * checks that the shared selection spec is initialized, then starts the album loader and sets the
 * check control for the starting item. Each load callback appends its cursor's rows to the pager
 * adapter, and only the first non-empty load moves the pager to the starting item. onDestroy
 * releases the loader.
 */
package com.fendato.days.widget.matisse.internal.ui;

import android.database.Cursor;
import android.os.Bundle;

import entity.Album;
import entity.MediaItem;
import entity.SelectionSpec;
import model.AlbumCollection;
import preview.BaseMatisseActivity;
import adapters.AlbumMediaAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册预览
 * Show photos in an album.
 */
public class AlbumPreviewActivity extends BaseMatisseActivity implements AlbumCollection.AlbumCollectionCallbacks {

    public final AlbumCollection albumLoader = new AlbumCollection();
    /**
     * Guards the one-time jump to the starting item, so later loads add items without moving the
     * pager.
     */
    public boolean initialLoadDone = false;

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        List<MediaItem> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            items.add(MediaItem.valueOf(cursor));
        }
        // An empty cursor changes nothing and does not use up the one-time jump.
        if (items.isEmpty()) {
            return;
        }
        AlbumMediaAdapter adapter = (AlbumMediaAdapter) this.viewPager.getAdapter();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
        if (!this.initialLoadDone) {
            this.initialLoadDone = true;
            // indexOf matches by equals, so the intent's item is found only if MediaItem equality
            // holds between it and the loaded copy.
            int selected = items.indexOf((MediaItem) this.getIntent().getParcelableExtra("extra_item"));
            this.viewPager.setCurrentItem(selected, false);
            this.currentPosition = selected;
        }
    }

    @Override
    public void onAlbumMediaReset() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SelectionSpec.getInstance().initialized) {
            // Result code 0 is RESULT_CANCELED.
            this.setResult(0);
            this.finish();
        } else {
            this.albumLoader.onCreate(this, this);
            Album album = (Album) this.getIntent().getParcelableExtra("extra_album");
            this.albumLoader.load(album);
            MediaItem mediaItem = (MediaItem) this.getIntent().getParcelableExtra("extra_item");
            if (spec.countable) {
                this.checkView.setCheckedNum(selectedCollection.checkedNumOf(mediaItem));
            } else {
                this.checkView.setChecked(selectedCollection.isSelected(mediaItem));
            }

            this.updateItemState(mediaItem);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.albumLoader.onDestroy();
    }
}
