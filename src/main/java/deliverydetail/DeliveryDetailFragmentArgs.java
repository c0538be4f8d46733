/*
 * Holds the deliveryId navigation argument for a detail screen. fromBundle reads it once into a
 * private map, and getDeliveryId exposes it. Equality, hashing and the string form all rest on
 * that single value.
 */
package deliverydetail;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DeliveryDetailFragmentArgs implements NavArgs {
	private final HashMap values;

	private DeliveryDetailFragmentArgs() {
		values = new HashMap<>();
	}

	/**
	 * Sets the bundle's class loader before reading, then requires a non-null deliveryId string. A
	 * missing key and a null value both throw IllegalArgumentException, so any instance built here
	 * holds a non-null id.
	 */
	public static DeliveryDetailFragmentArgs fromBundle(Bundle bundle) {
		DeliveryDetailFragmentArgs __result = new DeliveryDetailFragmentArgs();
		bundle.setClassLoader(DeliveryDetailFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("deliveryId")) {
			String deliveryId;
			deliveryId = bundle.getString("deliveryId");
			if (deliveryId == null) {
				throw new IllegalArgumentException("Argument \"deliveryId\" is marked as non-null but was passed a null value.");
			}
			__result.values.put("deliveryId", deliveryId);
		} else {
			throw new IllegalArgumentException("Required argument \"deliveryId\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	public String getDeliveryId() {
		return (String) values.get("deliveryId");
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		DeliveryDetailFragmentArgs that = (DeliveryDetailFragmentArgs) object;
		// Key presence is checked before the value so that an absent key and a stored null are not
		// treated as equal.
		if (values.containsKey("deliveryId") != that.values.containsKey("deliveryId")) {
			return false;
		}
		if (getDeliveryId() != null ? !getDeliveryId().equals(that.getDeliveryId()) : that.getDeliveryId() != null) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + (getDeliveryId() != null ? getDeliveryId().hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "DeliveryDetailFragmentArgs{"
				+ "deliveryId=" + getDeliveryId()
				+ "}";
	}
}
