// Stands in for the wheel widget library (kankan.wheel.widget), which no registry here serves:
// a small working replacement written from what ProvinceCityDialog calls.
package kankan.wheel.widget;

/**
 * Told whenever the current item of a wheel changes, by code or by the user.
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
