/*
 * A Serializable holder for one drawer entry. NavigationDrawerFragment labels an entry by catName
 * and falls back to customWebViewDto's web name only when catName is null, so a web entry must
 * leave catName null.
 */
package com.example.livedemo.models;

import java.io.Serializable;

/**
 * One drawer entry: a category (catId, catName, shareDto) or a web page (customWebViewDto).
 */
public class CategoryDto implements Serializable {

	private String catId;
	private String catName;
	private ShareDto shareDto;
	private CustomWebViewDto customWebViewDto;

	public String getCatId() {
		return catId;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	public String getCatName() {
		return catName;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public void setShareDto(ShareDto shareDto) {
		this.shareDto = shareDto;
	}

	public CustomWebViewDto getCustomWebViewDto() {
		return customWebViewDto;
	}

	public void setCustomWebViewDto(CustomWebViewDto customWebViewDto) {
		this.customWebViewDto = customWebViewDto;
	}
}
