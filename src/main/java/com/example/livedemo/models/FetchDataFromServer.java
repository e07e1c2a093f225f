/*
 * Starts asynchronous queries against Parse classes. Each method builds a ParseQuery for one
 * class, sometimes filtering or ordering it, and hands the caller's FindCallback to
 * findInBackground. The lists returned are new and still empty when returned, because matching
 * rows reach the program only through the callback.
 */
package com.example.livedemo.models;

import com.parse.FindCallback;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;

public class FetchDataFromServer {

	/**
	 * Chooses the sort order that getSubCategory applies to a category's channels.
	 */
	public static enum CATTYPE {
		NAME, UPDATED, CREATED
	}

	public static ArrayList<CategoryDto> getAllCategory(
			FindCallback<ParseObject> parseCallback) {
		ArrayList<CategoryDto> categoryDtos = new ArrayList<CategoryDto>();
		ParseQuery<ParseObject> query = ParseQuery.getQuery("Category");
		query.orderByAscending("categoryName");

		query.findInBackground(parseCallback);
		return categoryDtos;
	}

	/**
	 * Matches channels whose catObjectId equals objectId. NAME sorts by ChannelName from A to Z,
	 * while UPDATED and CREATED put the most recently changed or created rows first; a null
	 * catetype throws NullPointerException at the first comparison, before any query starts.
	 */
	public static ArrayList<CatChannelsDto> getSubCategory(String objectId,
			FindCallback<ParseObject> parseCallback, CATTYPE catetype) {
		ArrayList<CatChannelsDto> categoryDtos = new ArrayList<CatChannelsDto>();
		ParseQuery<ParseObject> query = ParseQuery
				.getQuery("CategoryChannelsNew");
		query.whereEqualTo("catObjectId", objectId);
		if (catetype.equals(CATTYPE.NAME)) {
			query.orderByAscending("ChannelName");

		} else if (catetype.equals(CATTYPE.UPDATED)) {
			query.orderByDescending("updatedAt");

		} else if (catetype.equals(CATTYPE.CREATED)) {
			query.orderByDescending("createdAt");

		}

		query.findInBackground(parseCallback);
		return categoryDtos;
	}

	/**
	 * Filters on the Parse objectId, which is unique per object, so the callback receives at most
	 * one channel.
	 */
	public static ArrayList<CatChannelsDto> getCategoryByObjectId(
			String catObjectId, FindCallback<ParseObject> parseCallback) {
		ArrayList<CatChannelsDto> categoryDtos = new ArrayList<CatChannelsDto>();
		ParseQuery<ParseObject> query = ParseQuery
				.getQuery("CategoryChannelsNew");
		query.whereEqualTo("objectId", catObjectId);
		query.findInBackground(parseCallback);
		return categoryDtos;
	}

	public static ArrayList<AdDto> getAdsdata(
			FindCallback<ParseObject> parseCallback) {
		ArrayList<AdDto> categoryDtos = new ArrayList<AdDto>();
		ParseQuery<ParseObject> query = ParseQuery.getQuery("LiveTvCustomAds");
		query.findInBackground(parseCallback);
		return categoryDtos;
	}

	/**
	 * Most recently updated entries come first.
	 */
	public static ArrayList<AdDto> getWebViewdemo(
			FindCallback<ParseObject> parseCallback) {
		ArrayList<AdDto> categoryDtos = new ArrayList<AdDto>();
		ParseQuery<ParseObject> query = ParseQuery.getQuery("WebViewCustom");
		query.orderByDescending("updatedAt");
		query.findInBackground(parseCallback);
		return categoryDtos;
	}

	public static ArrayList<AdDto> getPopupAds(
			FindCallback<ParseObject> parseCallback) {
		ArrayList<AdDto> categoryDtos = new ArrayList<AdDto>();
		ParseQuery<ParseObject> query = ParseQuery.getQuery("PopupAds");
		query.findInBackground(parseCallback);
		return categoryDtos;
	}

	public static ArrayList<AdDto> getShareInfo(
			FindCallback<ParseObject> parseCallback) {
		ArrayList<AdDto> categoryDtos = new ArrayList<AdDto>();
		ParseQuery<ParseObject> query = ParseQuery.getQuery("ShareApps");
		query.findInBackground(parseCallback);
		return categoryDtos;
	}

	public static ArrayList<AdDto> getLiveScore(
			FindCallback<ParseObject> parseCallback) {
		ArrayList<AdDto> categoryDtos = new ArrayList<AdDto>();
		ParseQuery<ParseObject> query = ParseQuery.getQuery("LiveScore");
		query.findInBackground(parseCallback);
		return categoryDtos;
	}

	public static ArrayList<AuthDto> getAuthValues(
			FindCallback<ParseObject> parseCallback) {
		ArrayList<AuthDto> categoryDtos = new ArrayList<AuthDto>();
		ParseQuery<ParseObject> query = ParseQuery.getQuery("AuthValues");
		query.findInBackground(parseCallback);
		return categoryDtos;
	}

	/**
	 * Returns nothing; the user agent rows are available only to the callback.
	 */
	public static void getUserAgent(FindCallback<ParseObject> parseCallback) {
		ParseQuery<ParseObject> query = ParseQuery.getQuery("userAgent");
		query.findInBackground(parseCallback);
	}
}
