package com.example.deti.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter class for wheel view
 */
public interface WheelViewAdapter {
	
	// Gets items count
	int getItemsCount();
	
	// Gets a wheel view item by index
	View getItem(int index, View convertView, ViewGroup parent);
	
	// Gets item for empty space
	View getEmptyItem(View convertView, ViewGroup parent);
	
	// Register an observer that is called when changes happen to data
	// in the adapter.
	void registerDataSetObserver(DataSetObserver observer);
	
	// Unregister an observer that has previously been registered with this
	// adapter via registerDataSetObserver
	void unregisterDataSetObserver(DataSetObserver observer);
}
