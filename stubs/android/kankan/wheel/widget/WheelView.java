// Stands in for the wheel widget library (kankan.wheel.widget), which no registry here serves:
// a small working replacement written from what ProvinceCityDialog calls. It is a list that shows
// the items, scrolls, and takes a tap as the choice; the current item is highlighted.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Extends ListView in this stub, so a tap picks the item; the library's WheelView is its own
 * scrolling view that takes the item left at its centre.
 */
public class WheelView extends ListView {
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private ArrayWheelAdapter<?> viewAdapter;
	private int currentItem = 0;
	private int visibleItems = 5;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The checked row is the current item; its view is activated, which the adapter's rows show.
		setChoiceMode(CHOICE_MODE_SINGLE);
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setCurrentItem(position);
			}
		});
	}

	/** Registers a listener called with (wheel, old index, new index) when the current item changes. */
	public void a(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/**
	 * Shows the adapter's items. The current item is kept when it still exists, else it drops to
	 * the last item (0 for an empty list) without telling the listeners.
	 */
	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		viewAdapter = adapter;
		setAdapter(adapter);
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(count - 1, 0);
		}
		if (count > 0) {
			setItemChecked(currentItem, true);
		}
		requestLayout();
	}

	/** The number of rows the wheel is tall when its height is not fixed by the layout. */
	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Makes index the current item; an index outside the items is ignored. */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		setItemChecked(index, true);
		if (index < getFirstVisiblePosition() || index > getLastVisiblePosition()) {
			setSelection(index);
		}
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, old, index);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && visibleItems > 0) {
			int height = ArrayWheelAdapter.rowHeight(getContext()) * visibleItems;
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
