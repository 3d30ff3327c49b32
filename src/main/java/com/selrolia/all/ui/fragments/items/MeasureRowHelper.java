/*
 * Keeps one organ type's compare row, the LinearLayout at
 * CompareFragment.organRowIds[type.ordinal()], matched to the selected columns. Child 0 is never
 * touched, and column c lives at child c + 1. updateColumns adds or trims TextView cells and sets
 * their margins. bindValues then writes labels and colors into those cells, so it expects
 * updateColumns to have run with the same count. Both methods skip a GONE row.
 */
package com.selrolia.all.ui.fragments.items;

import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrolia.all.db.organ.Cell;
import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.OrganType;
import com.selrolia.plus.R;

final class MeasureRowHelper {

    private CompareFragment fragment;
    private OrganType type;
    LinearLayout container;

    MeasureRowHelper(CompareFragment fragment, OrganType organType) {
        this.fragment = fragment;
        type = organType;
        container = (LinearLayout) fragment.rootView.findViewById(CompareFragment.organRowIds[type.ordinal()]);
    }

    /**
     * The params are set back on the view so the new margins are applied.
     */
    private void setColumnMargins(int col, int left, int right) {
        View view = container.getChildAt(col + 1);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.rightMargin = right;
        view.setLayoutParams(layoutParams);
    }

    final void updateColumns(int selectedCols) {
        if (container.getVisibility() == View.GONE) {
            return;
        }

        int show = selectedCols + 1;
        if (!type.hasSecondValue) {
            int count = container.getChildCount();
            // Margins are recomputed only when the cell count changes; for example, 3 columns need
            // 4 children.
            if (count != show) {
                if (count < show) {
                    while (count < show) {
                        // New cells are cellSize wide, full height and unweighted, with a gapSize
                        // right margin.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(fragment.cellSize, LinearLayout.LayoutParams.MATCH_PARENT, 0.0f);
                        layoutParams.setMargins(0, 0, fragment.gapSize, 0);
                        TextView textView = new TextView(new ContextThemeWrapper(fragment.mainActivity, R.style.MeasureValOne));
                        textView.setTextAppearance(fragment.mainActivity, R.style.MeasureValOne);
                        textView.setGravity(Gravity.CENTER);
                        container.addView(textView, layoutParams);
                        count++;
                    }
                } else {
                    // Cells are dropped from the end, so the leading child stays.
                    while (count > show) {
                        container.removeViewAt(--count);
                    }
                }
                int n;
                int end;
                if (selectedCols > 0) {
                    int i;
                    // For example, with cell 40 and gap 4 the single column gets left margin 44
                    // and right margin 4 + 88 = 92.
                    if (selectedCols == 1) {
                        i = fragment.cellSize + fragment.gapSize;
                        setColumnMargins(0, i, fragment.gapSize + (i << 1));
                    } else {
                        // The first column sits one cell plus gap in, middle columns get only the
                        // gap, and the last column takes the trailing padding.
                        n = fragment.cellSize + fragment.gapSize;
                        setColumnMargins(0, n, fragment.gapSize);
                        end = selectedCols - 1;
                        for (i = 1; i < end; i++) {
                            setColumnMargins(i, 0, fragment.gapSize);
                        }
                        // i is selectedCols - 1 here even when the loop is skipped; for example, 3
                        // columns with cell 40 and gap 4 give the last column a right margin of 4
                        // + 44 * 4 = 180.
                        setColumnMargins(i, 0, fragment.gapSize + ((fragment.cellSize + fragment.gapSize) * show));
                    }
                }
            }
        } else {
            // value columns followed by max columns
            int begin = show + selectedCols;
            // begin is 2 * selectedCols + 1: the leading child, then the value cells, then the max
            // cells.
            int childCount = container.getChildCount();
            if (childCount != begin) {
                if (childCount < begin) {
                    while (childCount < begin) {
                        // The height is MATCH_PARENT, the same as in the branch without max
                        // values.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(fragment.cellSize, LinearLayout.LayoutParams.MATCH_PARENT, 0.0f);
                        params.setMargins(0, 0, fragment.gapSize, 0);
                        TextView textView = new TextView(new ContextThemeWrapper(fragment.mainActivity, R.style.MeasureValOne));
                        textView.setTextAppearance(fragment.mainActivity, R.style.MeasureValOne);
                        textView.setGravity(Gravity.CENTER);
                        container.addView(textView, params);
                        childCount++;
                    }
                } else {
                    while (childCount > begin) {
                        container.removeViewAt(--childCount);
                    }
                }
                if (selectedCols > 0) {
                    setColumnMargins(0, fragment.cellSize + fragment.gapSize, fragment.gapSize);
                    int i;
                    for (i = 1; i < selectedCols; i++) {
                        setColumnMargins(i, 0, fragment.gapSize);
                    }
                    int end = selectedCols + selectedCols;
                    // i now equals selectedCols, the first max cell, which is pushed one cell plus
                    // gap to the right to split the two blocks. For example, 2 columns with cell
                    // 40 and gap 4 give margins 44/4, 0/4, 44/4 and 0/4.
                    int startIndex = i + 1;
                    setColumnMargins(i, fragment.cellSize + fragment.gapSize, fragment.gapSize);
                    for (int i2 = startIndex; i2 < end; i2++) {
                        setColumnMargins(i2, 0, fragment.gapSize);
                    }
                }
            }
        }
    }

    /**
     * Each of the first selectedCols columns must hold an entry; a max type also writes its max
     * cell at child c + 1 + selectedCols.
     */
    final void bindValues(int selectedCols) {
        if (container.getVisibility() == View.GONE) {
            return;
        }

        for (int c = 0; c < selectedCols; c++) {
            Entry entry = fragment.columns[c].entry;
            int i = c + 1;
            TextView textView = (TextView) container.getChildAt(i);
            Cell cell = entry.getCellValue(type);
            textView.setText(cell.getLabel());
            textView.setBackgroundResource(cell.getColorRes());
            if (type.hasSecondValue) {
                textView = (TextView) container.getChildAt(i + selectedCols);
                cell = entry.getCellMax(type);
                textView.setText(cell.getLabel());
                textView.setBackgroundResource(cell.getColorRes());
            }
        }
    }
}
