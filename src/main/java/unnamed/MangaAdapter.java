/*
 * Binds each Manga of a shared list to an inflated item_manga view and passes taps to the
 * MangaListView with the item's position and Manga. The list is kept by reference, not copied, so
 * whoever refills it must then call a notify method, as SearchPagerAdapter's page does.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtedor.comictoon.R;

import java.util.List;

/** One grid item per manga, showing its title; a tap goes to the list view. */
public class MangaAdapter extends RecyclerView.Adapter<MangaAdapter.Holder> {
    private final Context context;
    private final List<Manga> mangaList;
    private final MangaListView listView;

    public MangaAdapter(Context context, List<Manga> mangaList, MangaListView listView) {
        this.context = context;
        this.mangaList = mangaList;
        this.listView = listView;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // false leaves attaching to RecyclerView, while the parent still supplies the layout
        // params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_manga, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Manga manga = mangaList.get(position);
        ((TextView) holder.itemView).setText(manga.name);
        // position is captured at bind time. It stays right because the list is only ever replaced
        // whole and followed by notifyDataSetChanged, which rebinds every item.
        holder.itemView.setOnClickListener(v -> listView.onItemClick(position, manga, v));
    }

    @Override
    public int getItemCount() {
        return mangaList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
