/*
 * Stand-in for Fabric's Kit (io.fabric.sdk.android:fabric): a part that Fabric starts.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
