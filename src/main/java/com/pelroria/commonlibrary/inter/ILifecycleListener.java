/*
 * Lists the Activity and Fragment lifecycle steps as callbacks, so one implementer can receive the
 * events of either host.
 */
package com.pelroria.commonlibrary.inter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Activity与Fragment的声明周期
 *
 */
public interface ILifecycleListener {

	void onAttach(Activity activity);

	View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState);

	void onActivityCreated(Bundle savedInstanceState);

	/**
	 * From here on, most callbacks return a boolean; what true or false means is left to the
	 * caller that invokes them.
	 */
	boolean onStart();

	boolean onRestart();


	void onCreate(Bundle savedInstanceState);

	boolean onBackPressed();

	boolean onResume();

	boolean onPause();

	boolean onStop();

	boolean onDestroyView();

	boolean onDestroy();

	boolean onDetach();
}
