package com.example.livedemo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.livedemo.models.CategoryDto;

import java.util.ArrayList;

/**
 * The drawer's list of web entries and categories. Picking one closes the drawer and hands its
 * position to the activity; once the drawer has closed, the activity's action bar shows the title
 * of the opened section.
 */
public class NavigationDrawerFragment extends Fragment {

	/**
	 * Implemented by the host activity.
	 */
	public interface NavigationDrawerCallbacks {
		void onNavigationDrawerItemSelected(int position);
	}

	private NavigationDrawerCallbacks mCallbacks;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerListView;
	private View mFragmentContainerView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mCallbacks = (NavigationDrawerCallbacks) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mDrawerListView = new ListView(getActivity());
		mDrawerListView.setBackgroundColor(0xFFFFFFFF);
		mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mDrawerLayout.closeDrawer(mFragmentContainerView);
				mCallbacks.onNavigationDrawerItemSelected(position);
			}
		});
		return mDrawerListView;
	}

	/**
	 * Lists each entry by its category name, or by its web entry's name.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout, ArrayList<CategoryDto> categoryDtos) {
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;
		ArrayList<String> names = new ArrayList<String>();
		for (CategoryDto categoryDto : categoryDtos) {
			names.add(categoryDto.getCatName() != null ? categoryDto.getCatName()
					: categoryDto.getCustomWebViewDto().getWebName());
		}
		mDrawerListView.setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, names));
		mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
			@Override
			public void onDrawerClosed(View drawerView) {
				((MainActivity) getActivity()).restoreActionBar();
			}
		});
	}
}
