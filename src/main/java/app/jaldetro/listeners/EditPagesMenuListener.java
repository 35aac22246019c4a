/*
 * Handles the page editor's bottom menu by editing the activity adapter's page list in place and
 * telling the adapter what changed. Rotate and copy act on the pages whose ids are in
 * selectedPages. Delete removes those pages through a TemplateSelectionFilter and then empties the
 * selection. Insert opens a page-size picker for a result. Returning false means the tapped item
 * is not shown as selected.
 */
package app.jaldetro.listeners;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.edit.EditPagesActivity;

import app.docs.PageSizeManager;
import app.filelist.PdfPage;
import app.filelist.PdfPageAdapter2;
import app.filelist.TemplateSelectionFilter;

import java.util.List;

// 底部菜单点击监听器
public final class EditPagesMenuListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final EditPagesActivity activity;

    public EditPagesMenuListener(EditPagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        EditPagesActivity activity = this.activity;

        switch (item.getItemId()) {
            case R.id.menu_rotate_left: {
                PdfPageAdapter2 adapter = activity.adapter;

                // 循环所有页面
                List<PdfPage> pdfPages = adapter.pages;
                for (int i = 0, size = pdfPages.size(); i < size; ++i) {
                    // 判断该页是否被选中
                    PdfPage pdfPage = pdfPages.get(i);
                    if (adapter.selectedPages.contains(pdfPage.getId())) {
                        // 进行旋转操作
                        float angle = pdfPage.angle;
                        // Steps the angle back 90 degrees and wraps below zero, so 0 becomes 270,
                        // 90 becomes 0 and 270 becomes 180.
                        pdfPage.angle = angle >= 90 ? angle - 90 : angle + 270;
                        adapter.notifyItemChanged(i);
                    }
                }
                break;
            }

            case R.id.menu_rotate_right: {
                PdfPageAdapter2 adapter = activity.adapter;

                // 循环所有页面
                List<PdfPage> pdfPages = adapter.pages;
                for (int i = 0, size = pdfPages.size(); i < size; ++i) {
                    // 判断该页是否被选中
                    PdfPage pdfPage = pdfPages.get(i);
                    if (adapter.selectedPages.contains(pdfPage.getId())) {
                        // 进行旋转操作
                        float angle = pdfPage.angle;
                        // Steps the angle forward 90 degrees and wraps at 360, so 0 becomes 90 and
                        // 270 becomes 0.
                        pdfPage.angle = angle >= 270 ? angle - 270 : angle + 90;
                        adapter.notifyItemChanged(i);
                    }
                }
                break;
            }

            case R.id.menu_copy: {
                // 循环选中的项复制
                PdfPageAdapter2 adapter = activity.adapter;
                // For each selected id the current list is rescanned, so a copy inserted earlier
                // shifts later indexes without breaking the lookup. Each copy lands directly after
                // its source page.
                for (Object pageId : adapter.selectedPages) {
                    // 按 id 搜索
                    int size = adapter.pages.size();
                    for (int i = 0; i < size; ++i) {
                        // 找到本项，复制一下
                        PdfPage page = (PdfPage) adapter.pages.get(i);
                        if (page.getId() == (Integer) pageId) {
                            PdfPage copy = new PdfPage(-1, page.thumbnailPage, page.width, page.height, page.angle);
                            adapter.pages.add(i + 1, copy);
                            break;
                        }
                    }
                }
                // A single full refresh covers all insertions, because each insert moved the
                // positions of every later item.
                adapter.notifyDataSetChanged();
                break;
            }

            case R.id.menu_delete: {
                PdfPageAdapter2 adapter = activity.adapter;

                // 删除选中的页
                kotlin.collections.CollectionsKt.removeAll((List<PdfPage>) adapter.pages, new TemplateSelectionFilter(adapter));

                // The removed pages' ids would otherwise linger in the selection, so it is emptied
                // before the refresh.
                adapter.selectedPages.clear();
                adapter.notifyDataSetChanged();
                break;
            }

            case R.id.menu_insert_page: {
                // The picker opens with the default page size preselected, and its answer comes
                // back to the activity's result callback under request code 1111.
                ARouter.getInstance()
                        .build("/lanbemex/selectPdfPageSize")
                        .withString("selected", PageSizeManager.getInstance().getDefaultSize().name)
                        .navigation(activity, 1111);
                break;
            }

        }

        return false;
    }
}
