/*
 * Lifecycle every presenter follows: onAttach takes its view, onDetach ends that link.
 */
package com.syrolia.tukicar.utils;

public interface MVPContract {

    interface Presenter<V> {

        void onAttach(V view);

        void onDetach();
    }
}
