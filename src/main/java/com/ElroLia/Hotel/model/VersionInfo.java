/*
 * Serializable release entry: version, title, notes and download url. CheckNewVersionActivity
 * shows the version of the first entry in its list as the new version.
 */
package com.ElroLia.Hotel.model;

import java.io.Serializable;

public class VersionInfo implements Serializable
{
	public String version;
	public String title;
	public String notes;
	public String url; 
	public String getVersion() {
		return version;
	} 
	 
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getNotes() {
		return notes;
	}
	public String getTitle() {
		return title;
	} 
}
