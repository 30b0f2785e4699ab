// Stands in for the wheel widget library (kankan.wheel.widget), which no registry here serves:
// a small working replacement written from what ProvinceCityDialog calls.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Holds the items a WheelView shows, one centred line of text each; the current row (activated)
 * is shaded.
 */
public class ArrayWheelAdapter<T> extends BaseAdapter {
	private final Context context;
	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	/** The height of one row, in pixels. */
	public static int rowHeight(Context context) {
		return (int) (40 * context.getResources().getDisplayMetrics().density);
	}

	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	public CharSequence getItemText(int index) {
		if (index < 0 || index >= getItemsCount() || items[index] == null) {
			return null;
		}
		return items[index].toString();
	}

	@Override
	public int getCount() {
		return getItemsCount();
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text;
		if (convertView instanceof TextView) {
			text = (TextView) convertView;
		} else {
			text = new TextView(context);
			text.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight(context)));
			text.setGravity(Gravity.CENTER);
			// Rows use 16 sp text here; the library's text adapters default to 24.
			text.setTextSize(16);
			text.setTextColor(0xFF333333);
			StateListDrawable background = new StateListDrawable();
			background.addState(new int[] { android.R.attr.state_activated }, new ColorDrawable(0xFFBBDEFB));
			background.addState(new int[] {}, new ColorDrawable(0x00FFFFFF));
			text.setBackgroundDrawable(background);
		}
		text.setText(getItemText(position));
		return text;
	}
}
