package com.valmetro.game;

import com.evnero.chgame.core.ad.CHADListener;
import com.valmetro.game.engine.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything the game asks of its platform: ads, sharing and feedback, the question data and the
 * installed version.
 */
public abstract class GameListener implements CHADListener, SocialListenter {

	public abstract int getQuestionCount();

	/**
	 * Questions matching both a category and a subject id.
	 */
	public abstract List<Question> getQuestionByFileter(int cateId, int subjectId);

	public abstract Question getQuestionById(int id);

	public abstract List<Integer> getSubjectIdList(int cateId);

	/**
	 * Takes an ArrayList, the type of CuoTiBen's stored id list.
	 */
	public abstract List<Question> getQuestionByIds(ArrayList<Integer> ids);

	public abstract String getVersionName();
}
