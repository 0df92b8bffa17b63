// Stand-in for HorizontalGridPage (not served): lays the data out page by page, each page filled
// row by row with rows × columns cells, and has the app's PageCallBack create, bind and answer
// clicks for each cell. Cells past the end of the data on the last page stay empty.
package com.bigkoo.horizontalgridpage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PageGridAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final PageCallBack callBack;
    private PageBuilder builder = new PageBuilder.Builder().build();
    private List<T> data = new ArrayList<>();
    private RecyclerView recyclerView;

    public PageGridAdapter(PageCallBack callBack) {
        this.callBack = callBack;
    }

    public void init(PageBuilder builder) {
        this.builder = builder;
        notifyDataSetChanged();
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    int getPageCount() {
        return (data.size() + builder.pageSize() - 1) / builder.pageSize();
    }

    @Override
    public int getItemCount() {
        return getPageCount() * builder.pageSize();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return callBack.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {
        sizeCell(holder.itemView, adapterPosition);
        final int index = dataIndex(adapterPosition);
        if (index >= data.size()) {
            holder.itemView.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        callBack.onBindViewHolder(holder, index);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onItemClickListener(v, index);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callBack.onItemLongClickListener(v, index);
                return true;
            }
        });
    }

    /** The horizontal grid fills column by column; pages show their items row by row. */
    private int dataIndex(int adapterPosition) {
        int page = adapterPosition / builder.pageSize();
        int inPage = adapterPosition % builder.pageSize();
        int column = inPage / builder.rows;
        int row = inPage % builder.rows;
        return page * builder.pageSize() + row * builder.columns + column;
    }

    private void sizeCell(View cell, int adapterPosition) {
        if (recyclerView == null || recyclerView.getWidth() == 0) {
            return;
        }
        int column = (adapterPosition % builder.pageSize()) / builder.rows;
        RecyclerView.LayoutParams lp = cell.getLayoutParams() instanceof RecyclerView.LayoutParams
                ? (RecyclerView.LayoutParams) cell.getLayoutParams()
                : new RecyclerView.LayoutParams(0, 0);
        lp.width = (recyclerView.getWidth() - 2 * builder.pageMargin) / builder.columns;
        lp.height = recyclerView.getHeight() / builder.rows;
        lp.leftMargin = column == 0 ? builder.pageMargin : 0;
        lp.rightMargin = column == builder.columns - 1 ? builder.pageMargin : 0;
        cell.setLayoutParams(lp);
    }
}
