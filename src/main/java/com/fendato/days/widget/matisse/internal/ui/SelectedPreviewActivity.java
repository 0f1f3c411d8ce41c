/*
 * Pages through the items passed in the intent's bundle, which are shown as already selected. If
 * the shared selection spec is not initialized, the activity cancels and finishes. Otherwise it
 * fills the adapter, marks the check control and starts at the first item.
 */
package com.fendato.days.widget.matisse.internal.ui;

import android.os.Bundle;

import entity.MediaItem;
import entity.SelectionSpec;
import preview.BaseMatisseActivity;

import java.util.List;

/**
 * 选项预览
 * Preview the selected items.
 */
public class SelectedPreviewActivity extends BaseMatisseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SelectionSpec.getInstance().initialized) {
            this.setResult(0);
            this.finish();
        } else {
            Bundle bundle = this.getIntent().getBundleExtra("extra_default_bundle");
            List<MediaItem> selected = bundle.getParcelableArrayList("state_selection");
            this.adapter.addAll(selected);
            this.adapter.notifyDataSetChanged();
            if (spec.countable) {
                this.checkView.setCheckedNum(1);
            } else {
                this.checkView.setChecked(true);
            }

            this.currentPosition = 0;
            // Assumes the bundle's list holds at least one item.
            this.updateItemState(selected.get(0));
        }
    }
}
