/*
 * ViewModel that is also a LifecycleObserver, so the base screens register it for lifecycle events
 * when it is bound.
 */
package com.mm.common.mvvm;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel implements LifecycleObserver {

}
