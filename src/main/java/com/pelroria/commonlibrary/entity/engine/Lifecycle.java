/*
 * Constants named after Android activity and fragment callbacks, including onBackPressed and
 * onFinish.
 */
package com.pelroria.commonlibrary.entity.engine;

public enum Lifecycle {

    onCreate, onStart, onRestart, onResume, onPause, onStop, onDestroy, onBackPressed, onFinish,

    onAttach, onActivityCreated, onDestroyView, onDetach;
}
