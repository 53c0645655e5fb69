package com.valmetro.game.engine;

import java.util.ArrayList;

/**
 * Wrong-answer book of one grade: the ids of the questions answered wrong and, at the same
 * positions, the option that was picked. Stored as JSON through libGDX Json.
 */
public class CuoTiBen {
	private int grade;
	/**
	 * errorIds and selectedList are parallel: index i of both describes one wrong answer, so
	 * change them together.
	 */
	private ArrayList<Integer> errorIds = new ArrayList<Integer>();
	private ArrayList<Integer> selectedList = new ArrayList<Integer>();

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public ArrayList<Integer> getErrorIds() {
		return errorIds;
	}

	public ArrayList<Integer> getSelectedList() {
		return selectedList;
	}
}
