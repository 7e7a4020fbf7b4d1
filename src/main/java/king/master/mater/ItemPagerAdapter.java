/*
 * Supplies a ViewPager with one inflated TextView per item, each showing that item's text. The
 * page view itself is the key object the pager tracks, so instantiateItem returns it and
 * destroyItem removes it.
 */
package king.master.mater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import king.master.englishemotional.R;

/**
 * One page per item, showing its text.
 */
public class ItemPagerAdapter extends PagerAdapter {
    final Context context;
    final List<Item> items;

    public ItemPagerAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Passing false makes inflate return the TextView itself. With true it would return the
        // container, and the cast would fail.
        TextView page = (TextView) LayoutInflater.from(context).inflate(R.layout.page_item, container, false);
        // The position indexes items directly, so it must stay below getCount, which reads the
        // same list.
        page.setText(items.get(position).getText());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
