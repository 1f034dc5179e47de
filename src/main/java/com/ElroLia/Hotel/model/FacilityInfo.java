package com.ElroLia.Hotel.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * RecommendDao stores this object whole. Both lists start empty rather than null.
 */
public class FacilityInfo implements Serializable
{
	public String id;
	public String type;
	public String name;
	public String icon;
	public String desc;
	public ArrayList facilities = new ArrayList();
	public ArrayList services = new ArrayList();
	/* A hotel's recommendation (recomd): the scores, and tag2Scores as two parallel lists. */
	public String score;
	public String reason;
	public String astScore;
	public String purpScore;
	public String tag2Score;
	public ArrayList tag2ScoreValues = new ArrayList();
	public ArrayList tag2ScoreNames = new ArrayList();
}
