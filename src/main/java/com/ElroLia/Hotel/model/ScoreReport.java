package com.ElroLia.Hotel.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Passed to BwScoreActivity as the "score" extra. Both lists start empty.
 */
public class ScoreReport implements Serializable
{
	public String title;
	public ArrayList scores = new ArrayList();
	public ArrayList comments = new ArrayList();
	/* The aspects' names, beside scores; totalScore is the hotel's satisfaction. */
	public ArrayList keywords = new ArrayList();
	public String totalScore;
}
