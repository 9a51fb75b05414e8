/*
 * Gives presenters the host activity and an AutoDispose converter that ends Rx streams with the
 * view's scope.
 */
package com.vincent.fileselector.module.contract;

import androidx.fragment.app.FragmentActivity;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView
{
    FragmentActivity getActivity();
    <T> AutoDisposeConverter<T> autoDispose();
}
