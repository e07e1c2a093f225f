/*
 * Builds the main screen: a navigation drawer whose entries are server-defined web pages followed
 * by channel categories, all fetched from Parse in onCreate. The web-view and share-info callbacks
 * both run before setCategoryList, which appends the categories, sets up the drawer and opens the
 * first content fragment. Drawer picks then swap in either a PlaceholderFragment, which lists a
 * category's channels, or a WebVIewFragment. Each PlaceholderFragment loads its channels in the
 * order chosen from the sort menu, shows a custom ad and a banner ad, and hands streams to an
 * external player app. The back key first steps back in the web view, then needs two presses to
 * leave.
 */
package com.example.livedemo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.livedemo.favdb.DatabaseHandler;
import com.example.livedemo.favdb.QueryConstants;
import com.example.livedemo.models.AuthDto;
import com.example.livedemo.models.CatChannelsDto;
import com.example.livedemo.models.CategoryDto;
import com.example.livedemo.models.CustomWebViewDto;
import com.example.livedemo.models.FetchDataFromServer;
import com.example.livedemo.models.GetAuthValues;
import com.example.livedemo.models.ShareDto;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.videolan.vlc.util.AdHelper;
import com.wssiptv.iptvnewwss.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the drawer callback so that a drawer position arrives as a direct index into
 * categoryDtos.
 */
public class MainActivity extends ActionBarActivity implements
		NavigationDrawerFragment.NavigationDrawerCallbacks {
	protected static final String TAG = MainActivity.class
			.getCanonicalName();
	/**
	 * Fragment managing the behaviors, interactions and presentation of the
	 * navigation drawer.
	 */
	private NavigationDrawerFragment mNavigationDrawerFragment;
	
	/**
	 * Number of web-view entries at the front of categoryDtos. It is set only when the web-view
	 * fetch succeeds, and as a static it keeps its value across activity instances.
	 */
	public static int webViewCount =0;
	/**
	 * handleAdmobBannerAds creates a banner only while this is true.
	 */
	public static boolean isAdmobAlive = true;
	// Categories load once both the web-view entries and the share info have come back.
	private boolean webViewsLoaded, shareInfoLoaded;
	

	/**
	 * Used to store the last screen title. For use in
	 * {@link #restoreActionBar()}.
	 */
	private CharSequence mTitle;
	private MenuItem mediaRouteMenuItem;
	
	/**
	 * Holds the web-view entries at indices 0 to webViewCount - 1, then the categories in server
	 * order. The drawer receives this same list, so its positions match these indices.
	 */
	private ArrayList<CategoryDto> categoryDtos = new ArrayList<CategoryDto>();
	/**
	 * One instance is shared by reference by every category built in setCategoryList.
	 */
	ShareDto shareDto = new ShareDto();
	PlaceholderFragment placeholderFragment;
	WebVIewFragment webVIewFragment;
	/**
	 * Counts back presses that have not yet led to exit. It is reset to 0 when the activity
	 * finishes through onBackPressed.
	 */
	private int backpresscounter = 0;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The drawer fragment comes from the layout, but it is set up only in setCategoryList,
		// once the list is complete.
		mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer);
		mTitle = getString(R.string.title_name);
		// Web-view entries are appended to categoryDtos here, and categories are appended later in
		// setCategoryList, which runs only after this callback, so lookups on webViewCount hold.
		FetchDataFromServer.getWebViewdemo(new FindCallback<ParseObject>() {
			
			@Override
			public void done(List<ParseObject> objects, ParseException error) {
				
				if(error == null){
					 for (ParseObject object : objects) {
						 CustomWebViewDto customWebDto = new CustomWebViewDto(); 
						 customWebDto.setWebName(object.getString("webviewName"));
						 customWebDto.setWebLink(object.getString("webviewLink"));
						 customWebDto.setAvail(object.getBoolean("isAvail"));
						 CategoryDto categoryDto = new CategoryDto();
						 categoryDto.setCustomWebViewDto(customWebDto);
						 categoryDtos.add(categoryDto);
					 }
						 // Taken after the loop, so with three rows webViewCount is 3 and index 2
						 // is the last web entry.
						 webViewCount =	categoryDtos.size();
				}
				// Set even when the fetch failed, so categories can still load with no web entries
				// in front.
				webViewsLoaded = true;
				if (shareInfoLoaded) {
					setCategoryList();
				}
			}
		});
		
		FetchDataFromServer.getShareInfo(new FindCallback<ParseObject>() {
			
			@Override
			public void done(List<ParseObject> objects, ParseException error) {
				if(error == null)
				{
					for(ParseObject object: objects)
					{
						shareDto.setWebName(object.getString("appName"));
						shareDto.setWebLink(object.getString("appLink"));
						shareDto.setAvail(object.getBoolean("shouldShow"));
					}
					
					// Categories are fetched only after share info and the web-view entries arrive,
					// so each category gets the shareDto filled above. With several rows, the last
					// one's values win.
					shareInfoLoaded = true;
					if (webViewsLoaded) {
						setCategoryList();
					}
				}
			}
		});
		
	
		// The interstitial ad and the popup-app dialogs start alongside the fetches and do not
		// wait for them.
		AdHelper.showInterstitialAd(this);
		showInstallApp();
		
		// Stores the user agent in static QueryConstants fields that other code reads. With
		// several rows the last row wins, and nothing waits for this fetch.
		FetchDataFromServer.getUserAgent(new FindCallback<ParseObject>() {
			
			@Override
			public void done(List<ParseObject> objects, ParseException error) {
				if(error == null)
				{
					for(ParseObject object: objects)
					{
						QueryConstants.userAgent = object.getString("userAgentName");
						QueryConstants.userAgentTemp = object.getString("userAgentName");
					}
					
				
				}
			}
		});
	}
	
	/**
	 * Appends every fetched category to categoryDtos, then picks the first screen. On a fetch
	 * error nothing is appended, and the drawer is not set up.
	 */
	private void setCategoryList() {
		FetchDataFromServer.getAllCategory(new FindCallback<ParseObject>() {

			@Override
			public void done(List<ParseObject> objects, ParseException error) {

				if (error == null) {

					for (ParseObject object : objects) {
						CategoryDto categoryDto = new CategoryDto();
						categoryDto.setCatId(object.getObjectId());
						categoryDto.setCatName(object
								.getString("categoryName"));
						categoryDto.setShareDto(shareDto);
						categoryDtos.add(categoryDto);
					}

					// Called only after the categories are appended, so the drawer gets the full
					// list in a single setUp call.
					mNavigationDrawerFragment.setUp(R.id.navigation_drawer,
							(DrawerLayout) findViewById(R.id.drawer_layout),
							categoryDtos);

					
					
					// With two web entries and five categories the list holds 7 items. The last
					// web entry, at index 1, opens as section 1. With no web entries the else
					// branch opens index 0, the first category.
					if (categoryDtos != null
							&& categoryDtos.size() > 0
							&& webViewCount != 0
							&& categoryDtos.get(webViewCount - 1)
									.getCustomWebViewDto() != null) {
						try {
							// On this path placeholderFragment stays null, so the sort menu items
							// do nothing until a category is picked.
							webVIewFragment = WebVIewFragment
									.newInstance(
											1,
											categoryDtos
													.get(webViewCount - 1));
							FragmentManager fragmentManager = getSupportFragmentManager();
							fragmentManager
									.beginTransaction()
									.replace(R.id.container,
											webVIewFragment)
									.commit();
						} catch (Exception e) {
						}

					} else
					{
						// Opens the first category, which follows the web entries at index
						// webViewCount. Any exception from the lookup or the commit is caught, and
						// no fragment is shown.
						try{
							FragmentManager fragmentManager = getSupportFragmentManager();
							placeholderFragment = PlaceholderFragment
									.newInstance(
											1,
											categoryDtos
													.get(webViewCount));
							fragmentManager
									.beginTransaction()
									.replace(R.id.container,
									placeholderFragment).commit();
						}catch(Exception e)
						{
							
						}

					}

				}
			}
		});
	}

	/**
	 * Web entries are built without setCatName, so a non-null name marks a category and anything
	 * else falls to the web-view check. The section number is position + 1. An empty list opens
	 * nothing.
	 */
	@Override
	public void onNavigationDrawerItemSelected(int position) {
		// update the main content by replacing fragments
		if(categoryDtos != null && categoryDtos.size() > 0 && categoryDtos.get(position).getCatName() != null )
		{
			placeholderFragment = PlaceholderFragment.newInstance(position + 1, categoryDtos.get(position));
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager
					.beginTransaction()
					.replace(R.id.container, placeholderFragment)
					.commit();
		}else if(categoryDtos != null && categoryDtos.size() > 0 && categoryDtos.get(position).getCustomWebViewDto() != null )
		{
			webVIewFragment = WebVIewFragment.newInstance(position + 1, categoryDtos.get(position));
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager
					.beginTransaction()
					.replace(R.id.container, webVIewFragment)
					.commit();
		}
		
	}

	/**
	 * Called from PlaceholderFragment.onAttach. Only sections 1 to 3 change mTitle; any other
	 * number keeps the previous title.
	 */
	public void onSectionAttached(int number) {
		switch (number) {
		case 1:
			mTitle = getString(R.string.title_section1);
			break;
		case 2:
			mTitle = getString(R.string.title_section2);
			break;
		case 3:
			mTitle = getString(R.string.title_section3);
			break;
		}
	}

	/**
	 * Shows whatever title onSectionAttached last stored, or the app title set in onCreate.
	 */
	public void restoreActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(mTitle);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every case below handles the item itself except default, which leaves the answer to the
		// superclass.
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.fav:
			final Intent intent = new Intent(this, FavScreen.class);
			startActivity(intent);
			break;
		case R.id.feeback:
			// Builds a send intent addressed to the feedback address from resources, with the app
			// name in the subject, and lets the user pick the mail app.
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("plain/text");
			emailIntent.putExtra(
					android.content.Intent.EXTRA_EMAIL,
					new String[] { getString(R.string.feedback_link) });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					getString(R.string.app_name) + " - Feedback");

			startActivity(Intent.createChooser(emailIntent,
					"Send Feedback/Suggetions using.."));
			break;
		// The three sort items reload the current category's channels in the chosen order. They do
		// nothing when no category fragment has been created.
		case R.id.sortByname:
			if(placeholderFragment != null)
			placeholderFragment.fetchDataForSubCategory(FetchDataFromServer.CATTYPE.NAME);
			break;
		case R.id.sortByUpdated:
			if(placeholderFragment != null)
			placeholderFragment.fetchDataForSubCategory(FetchDataFromServer.CATTYPE.UPDATED);
			break;
		case R.id.sortByCreated:
			if(placeholderFragment != null)
			placeholderFragment.fetchDataForSubCategory(FetchDataFromServer.CATTYPE.CREATED);
			break;

		default:
			handled= super.onOptionsItemSelected(item);
			break;
		}
		return handled;

	}

	/**
	 * Shows the channel list of one category. The category and the section number go through the
	 * arguments bundle.
	 */
	public static class PlaceholderFragment extends Fragment {
		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		private static final String ARG_SECTION_NUMBER = "section_number";
		private static final String ARG_CATEGORY_DTO = "category_dto";
		/**
		 * Read from the arguments in onCreateView; fetchDataForSubCategory uses its id.
		 */
		private CategoryDto categoryDto;
		ListView listViewChannels;
		ProgressBar progressBar;
		
		private AdView mAdView;
		private AdView adView;

		private int[] BG_ARRAY = { R.drawable.bg_education,
				R.drawable.bg_electronics, R.drawable.bg_entertainment,
				R.drawable.bg_jobs, R.drawable.bg_lifestyle,
				R.drawable.bg_phone, R.drawable.bg_realestate,
				R.drawable.bg_services };
		
		ArrayList<CatChannelsDto> catChannelsDtos = new ArrayList<CatChannelsDto>();
		
		/**
		 * startPakTV checks this: with a user name it runs GetAuthValues at once, otherwise it
		 * fetches auth values from the server first.
		 */
		protected AuthDto  authDto = new AuthDto();
		
		/**
		 * Package names of the free and the paid build of the external player that startMx checks
		 * for.
		 */
		String pknamefree = "com.mxtech.videoplayer.ad";
		String pknamepro = "com.mxtech.videoplayer.pro";
		
		/**
		 * Returns a new instance of this fragment for the given section number.
		 */

		
		public static PlaceholderFragment newInstance(int sectionNumber,
				CategoryDto dto) {
			// The category and section number go into the arguments bundle, so the platform can
			// restore them when it recreates the fragment. putSerializable needs CategoryDto to be
			// Serializable.
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putSerializable(ARG_CATEGORY_DTO, dto);
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		
		
		

		public PlaceholderFragment() {
		}
		
		

		/**
		 * The image view is passed to AdsDataCallback, which receives the fetched ad data.
		 */
		private void adCustomAds(final ImageView linearLayout) {
			FetchDataFromServer.getAdsdata(new AdsDataCallback(this, linearLayout));
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_main, container,
					false);
			// Read before fetchDataForSubCategory below, which needs the category id.
			categoryDto = (CategoryDto) getArguments().getSerializable(ARG_CATEGORY_DTO);
			listViewChannels = (ListView) rootView
					.findViewById(R.id.listViewChannles);

			ImageView layoutCustomAds = (ImageView) rootView
					.findViewById(R.id.layoutCustomAds);
					
			adCustomAds(layoutCustomAds);
			handleAdmobBannerAds(rootView);

			listViewChannels
					.setOnItemClickListener(new ChannelItemClickListener(this));
			// Found before the fetch on the next line, because fetchDataForSubCategory shows this
			// progress bar and would throw if it were null.
			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
			fetchDataForSubCategory(FetchDataFromServer.CATTYPE.NAME);
			return rootView;
		}

		
		/**
		 * pos is passed on to whichever listener finishes the auth step.
		 */
		final void startPakTV(final int pos)
		{
			
			if(authDto != null && authDto.getAuthUserName() != null)
			{
				
			GetAuthValues authValues = new GetAuthValues(getActivity(), new AuthResultListener(this, pos), authDto);
			authValues.execute(new String[0]);
			}else
			{
				FetchDataFromServer.getAuthValues(new AuthValuesCallback(this, pos));
			}
		}
		
/**
 * Uses the views set in onCreateView, so the sort menu only works once this fragment's view
 * exists. The list is hidden and the progress bar shown while SubCategoryCallback waits for the
 * result.
 */
private void fetchDataForSubCategory(FetchDataFromServer.CATTYPE cateType){
	progressBar.setVisibility(View.VISIBLE);
	listViewChannels.setVisibility(View.GONE);
			FetchDataFromServer
					.getSubCategory(
							categoryDto.getCatId(),
							new SubCategoryCallback(this),cateType);

		}




		/**
		 * Builds one ACTION_VIEW intent for each build of the external player, both carrying the
		 * stream URL and the same extras. It then starts whichever build is installed. With
		 * neither installed, it offers a dialog whose buttons go to DialogYesListener and
		 * DialogNoListener.
		 */
		final void startMx(String url) { 
			// check in mx

			Intent urlIntentfree = new Intent(Intent.ACTION_VIEW);
			urlIntentfree.setComponent(new ComponentName(

			"com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen"));

			urlIntentfree.setData(Uri.parse(url));
			urlIntentfree.putExtra("decode_mode", (byte) 2);
			urlIntentfree.putExtra("title", "viewer@mail.example");

			Intent urlIntentpro = new Intent(Intent.ACTION_VIEW);

			urlIntentfree.putExtra("secure_uri", true);
			urlIntentpro.setComponent(new ComponentName("com.mxtech.videoplayer.pro",

			"com.mxtech.videoplayer.ActivityScreen"));

			urlIntentpro.setData(Uri.parse(url));
			urlIntentpro.putExtra("decode_mode", (byte) 2);
			urlIntentpro.putExtra("title", "viewer@mail.example");

			urlIntentpro.putExtra("secure_uri", true);

			// The free build is checked first, so it is used when both builds are installed.
			if (isPackageExisted(pknamefree)) {

				startActivity(urlIntentfree);

			} else if (isPackageExisted(pknamepro)) {

				startActivity(urlIntentpro);

			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setMessage(
						"You Must Install MX player to view this Channel install it now")
						.setCancelable(true)
						.setPositiveButton("Yes", new DialogYesListener(this))
						.setNegativeButton("No", new DialogNoListener(this));
				AlertDialog dialog = builder.create();

				dialog.show();
			}
		
		}
		
		/**
		 * Scans every installed application for an exact package-name match and returns false when
		 * none matches. It needs an attached activity for getActivity().
		 */
		public boolean isPackageExisted(String targetPackage) { 
			boolean flag = false;

			PackageManager pm = getActivity().getPackageManager();

			List<ApplicationInfo> packages = pm.getInstalledApplications(0);

			for (ApplicationInfo packageInfo : packages) {

				if (packageInfo.packageName.equals(targetPackage)) {

					flag = true;
					break;

				}

			}

			return flag;
		}
		
		
		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			((MainActivity) activity).onSectionAttached(getArguments().getInt(
					ARG_SECTION_NUMBER));
		}

		private static String getMediaType() {
			return "video/mp4";
		}

		/**
		 * Creates a banner sized AdSize.BANNER, adds it to layoutAdmobAds and requests an ad.
		 * AdViewListener gets that layout to act on ad events.
		 */
		private void handleAdmobBannerAds(View v) {
			if (isAdmobAlive) {
				adView = new AdView(this.getActivity());
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(getString(R.string.admob_banner_id));

				// Add the AdView to the view hierarchy.
				LinearLayout layoutTop = (LinearLayout) v
						.findViewById(R.id.layoutAdmobAds);
				layoutTop.addView(adView);
				AdRequest adRequests = new AdRequest.Builder().build();
				adView.loadAd(adRequests);
				adView.setAdListener(new AdViewListener(this,layoutTop));
			}
		}

		@Override
		public void onDestroyView() {
			// Destroys the banner before the view is torn down; adView stays null when no banner
			// was created.
			if (adView != null) {
				adView.destroy();
			}
			super.onDestroyView();
		}

	

		/**
		 * Shows one row per channel with its name and an icon. A tap on the icon goes to
		 * ChannelIconClickListener with the row position.
		 */
		public class ChannelsAdapter extends BaseAdapter {

			private Context mContext;
			List<CatChannelsDto> mChannelsList;
			DatabaseHandler databaseHandler;

			// the constructor
			public ChannelsAdapter(Context con, final List<CatChannelsDto> list) {
				mContext = con;
				mChannelsList = list;

				databaseHandler = DatabaseHandler.getInstance(mContext);

			}

			@Override
			public int getCount() {
				return mChannelsList.size();
			}

			@Override
			public Object getItem(int position) {
				return mChannelsList.get(position);
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			/**
			 * Replaces the list reference instead of appending, and the view refreshes only after
			 * notifyDataSetChanged.
			 */
			public void addAll(ArrayList<CatChannelsDto> categorys) {
				mChannelsList = categorys;
			}

			// inner class ViewHolder
			private class ViewHolder {
				TextView name;
				ImageView icon;
				TextView space;
			}

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {

				String name;

				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				ViewHolder holder;

				// A new row is inflated only when there is no recycled view; a recycled row reuses
				// its ViewHolder from the tag.
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.channel_adapter,
							null);

					holder = new ViewHolder();

					holder.name = (TextView) convertView
							.findViewById(R.id.textViewAdapter);
					holder.icon = (ImageView) convertView
							.findViewById(R.id.imageViewFav);

					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				name = mChannelsList.get(position).getChannelName();
				holder.name.setText(name);
	
					// A fresh listener is set on every bind, so a recycled row points at its
					// current position.
					holder.icon.setOnClickListener(new ChannelIconClickListener(this, position));
				return convertView;
			}
		}


		
	}
	/**
	 * When the web view can go back, a press goes back one page. Otherwise the first press shows a
	 * toast and sets the counter to 1, and the second shows an interstitial, resets the counter
	 * and leaves. The counter has no timeout, so a second press much later still leaves.
	 */
	@Override
	public void onBackPressed() {
		if(webVIewFragment != null && webVIewFragment.mWebView != null )
		{
			boolean goback = webVIewFragment.mWebView.canGoBack();
			if(!goback)
			{
				if (backpresscounter >= 1) {
					AdHelper.showInterstitialAd(this);
					backpresscounter = 0;
					super.onBackPressed();
				} else {
					Toast.makeText(this, "Please back press again", Toast.LENGTH_LONG).show();
					backpresscounter++;
				}
			}else
			{
				webVIewFragment.mWebView.goBack();
			}
		}else
		{
			if (backpresscounter >= 1) {
				AdHelper.showInterstitialAd(this);
				backpresscounter = 0;
				super.onBackPressed();
			} else {
				Toast.makeText(this, "Please back press again", Toast.LENGTH_LONG).show();
				backpresscounter++;
			}
		}
	}
	
	
	/**
	 * One dialog is offered for each returned row whose isAppAvail is true, each with its own
	 * customWebViewDto.
	 */
	private void showInstallApp() {
		// Each returned row becomes its own CustomWebViewDto, and every row with isAppAvail true
		// opens a separate dialog, so several can stack. On a fetch error no dialog is shown.
		FetchDataFromServer.getPopupAds(new FindCallback<ParseObject>() {
			
			@Override
			public void done(List<ParseObject> objects, ParseException error) {
				if(error == null)
				{
					for(ParseObject object: objects)
					{
						final CustomWebViewDto customWebViewDto = new CustomWebViewDto();
						customWebViewDto.setWebName(object.getString("appName"));
						customWebViewDto.setWebLink(object.getString("appLink"));
						customWebViewDto.setAvail(object.getBoolean("isAppAvail"));
						if(customWebViewDto.isAvail())
						showCustomDialog(customWebViewDto);
					}
					
				
				}
			}
		});
	}
	
	
	/**
	 * Shows the app name in a dialog that cannot be cancelled, so one of the two buttons must be
	 * pressed. The button labelled "OK" closes the dialog and opens the app link; the one labelled
	 * "Cancel" only closes it. Nothing is shown when the link is null.
	 */
	private void showCustomDialog(final CustomWebViewDto customWebViewDto)
	{
		if(customWebViewDto.getWebLink() !=  null && customWebViewDto.isAvail())
		{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.ad_dialog, null);
        TextView textView = (TextView) view.findViewById(R.id.textView1);
        textView.setText(customWebViewDto.getWebName());
        alert.setView(view);
        alert.setCancelable(false);
        alert.setNegativeButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                     
                	    	final Intent intent = new Intent(Intent.ACTION_VIEW);
                	        intent.setData(Uri.parse(customWebViewDto.getWebLink()));
                	        startActivity(intent);
                	               	            
                    }
                });

        alert.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alert.show();
		}
	}
	
	
	
	/**
	 * Same scan as the fragment's version, using the activity's own package manager.
	 */
	public boolean isPackageExisted(String targetPackage) { 
		boolean flag = false;

		PackageManager pm = getPackageManager();

		List<ApplicationInfo> packages = pm.getInstalledApplications(0);

		for (ApplicationInfo packageInfo : packages) {

			if (packageInfo.packageName.equals(targetPackage)) {

				flag = true;
				break;

			}

		}

		return flag;
	}
	
	@Override
	protected void onResume() {
		Log.d(TAG, "onResume() was called");
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	public boolean dispatchKeyEvent(KeyEvent event) {
		return (super.dispatchKeyEvent(event));
	}
	
	/**
	 * Landscape turns on fullscreen and, on Ice Cream Sandwich and later, dims the system bars.
	 * Portrait restores the status bar and normal system-bar visibility. The platform calls this
	 * only for configuration changes the manifest declares as handled.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				getWindow().getDecorView()
						.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		} else {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				getWindow().getDecorView()
						.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		}
	} 

}
