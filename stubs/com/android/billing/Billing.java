// Stand-in for Google Play in-app billing (the store's purchase flow): no store is reachable
// here, so every purchase answers unpaid. Only tests set paid to true.
package com.android.billing;

public class Billing {

    /** Set only by tests. */
    public static boolean paid = false;

    /** Buys the item with this product id; true when it was paid for. */
    public static boolean purchase(String productId) {
        return paid;
    }
}
