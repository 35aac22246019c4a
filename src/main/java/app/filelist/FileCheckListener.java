/*
 * Handles a tap on a file row's checkbox in the chooser by adding the row's MyFile to, or removing
 * it from, the selection held by ChooseMyFileActivity (the selectedFiles map plus the ordered
 * selectedIds list). The adapter creates one of these per bind, carrying the adapter, the row's
 * MyFile and its holder. After a change it calls the activity's refresh and repaints the affected
 * rows so their 1-based selection numbers stay correct.
 */
package app.filelist;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ChooseMyFileActivity;

import app.data.model.MyFile;
import toast.ToastUtil;

public final class FileCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final MyFileAdapter adapter;
    public final MyFile bean;

    public final MyFileAdapter.MyFileViewHolder holder;

    @Override
    public final void onCheckedChanged(CompoundButton compData, boolean checked) {
        MyFileAdapter myFileAdapter = this.adapter;
        MyFile myFile = this.bean;
        MyFileAdapter.MyFileViewHolder myFileViewHolder = this.holder;
        // Only user presses count here: setChecked calls from binding, or from the refusal below,
        // fire this listener too and are ignored. The branch follows isSelected, not the checked
        // argument.
        if (compData.isPressed()) {
            if (!myFileAdapter.activity.isSelected(myFile.id)) {
                ChooseMyFileActivity chooseMyFileActivity = myFileAdapter.activity;
                // Refuses a new pick at the cap. With selectLimit 5 and 5 ids already selected,
                // the box is unchecked again and a short toast is shown.
                if (chooseMyFileActivity.selectedIds.size() >= myFileAdapter.selectLimit) {
                    myFileViewHolder.checkBox.setChecked(false);
                    Context context = chooseMyFileActivity;
                    ToastUtil.makeText(context, context.getString(R.string.pf), Toast.LENGTH_SHORT).show();
                } else {
                    ChooseMyFileActivity chooseMyFileActivity2 = myFileAdapter.activity;
                    if (!chooseMyFileActivity2.selectedFiles.containsKey(myFile.id)) {
                        chooseMyFileActivity2.selectedFiles.put(myFile.id, myFile);
                        chooseMyFileActivity2.selectedIds.add(Integer.valueOf(myFile.id));
                    }
                    chooseMyFileActivity2.refresh();
                    myFileAdapter.notifyItemChanged(myFileViewHolder.getAdapterPosition());
                }
            } else {
                // Read before removal, because every selected row at or above this index moves
                // down by one. Example: with A, B, C at 0, 1, 2, removing B makes C index 1, so
                // the loop repaints C to show 2 instead of 3.
                int indexOfSelected = myFileAdapter.activity.indexOfSelected(myFile.id);
                ChooseMyFileActivity chooseMyFileActivity3 = myFileAdapter.activity;
                if (chooseMyFileActivity3.selectedFiles.containsKey(myFile.id)) {
                    chooseMyFileActivity3.selectedFiles.remove(myFile.id);
                    chooseMyFileActivity3.selectedIds.remove(Integer.valueOf(myFile.id));
                }
                chooseMyFileActivity3.refresh();
                myFileAdapter.notifyItemChanged(myFileViewHolder.getAdapterPosition());
                int size = myFileAdapter.files.size();
                for (int i = 0; i < size; i++) {
                    MyFile myFile2 = (MyFile) myFileAdapter.files.get(i);
                    if (myFileAdapter.activity.isSelected(myFile2.id) && myFileAdapter.activity.indexOfSelected(myFile2.id) >= indexOfSelected) {
                        myFileAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }


    public FileCheckListener(MyFileAdapter myFileAdapter, MyFile myFile, MyFileAdapter.MyFileViewHolder viewHolder) {
        this.adapter = myFileAdapter;
        this.bean = myFile;
        this.holder = viewHolder;
    }
}
