/*
 * Subject picker for one grade: ten tiles, ImageView_s1 to ImageView_s10, are bound to a shuffled
 * list of that grade's subject ids. Tapping a tile reveals the subject's background and spinning
 * title image, disables that tile, and after a delay opens the chosen subject in the given
 * QuestionUI. Further subject taps are blocked until getFocus is called. Each revealed subject is
 * recorded, so isEnd can report when all ten have been shown. Dismissing releases the description
 * label's font once.
 */
package com.valmetro.game.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evnero.chgame.core.listener.CHClickListener;
import com.evnero.chgame.core.mvc.CHGame;
import com.evnero.chgame.core.ui.CHUI;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.TTFLabel;
import com.valmetro.game.XueBaGame;
import com.valmetro.game.activity.DailyTaskEngine;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SubjectUI extends CHUI {
    private TTFLabel labelDesc;
    private boolean disposed = false;

    int gradeId;
    XueBaGame xueBaGame;
    List<Integer> subjectList;

    public SubjectUI(final Stage stage, final QuestionUI questionUI, final int cateId) {
        super(stage, XueBaGame.getTtfs(), "ui/XueBa_subject.json");
        disposed = false;

        XueBaGame.printTextureStatus(5);

        labelDesc = (TTFLabel) findActor("Label_desc");
        //居中绘制
        labelDesc.setText(" 点击图片选择科目 ");
        // Centres the label horizontally: half the game width minus half the text width.
        labelDesc.setX(CHGame.getInstance().gameWidth / 2 - labelDesc.getTextBounds().width / 2);//注意必须在设置文字后才能得到宽度/高度

        //游戏上下文
        gradeId = cateId;
        xueBaGame = (XueBaGame)XueBaGame.getInstance();
        subjectList = xueBaGame.getGameListener().getSubjectIdList(cateId);//某一个年级下的所有科目

        //shuffle
        Collections.shuffle(subjectList);

        //注册点击事件
        CHClickListener chClickListener = new CHClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                String actorName = event.getListenerActor().getName();
                if (actorName.equals("ImageView_back")) {
                    new QuestionExitUI(SubjectUI.this).show();
                } else if (actorName.contains("ImageView_s") && otherCanTouch) {
                    final Integer index = Integer.valueOf(actorName.substring("ImageView_s".length()));
                    // Tile N reads list entry N-1, so the grade must supply at least ten subject
                    // ids.
                    final int subjectId = subjectList.get(index - 1);
                    showSubjectLabel(questionUI, event.getListenerActor().getX(), event.getListenerActor().getY(), subjectId);
                    otherCanTouch = false;//layer失去响应，展示完以后再响应
                    // Disabling the tile stops the same subject from being revealed twice.
                    event.getListenerActor().setTouchable(Touchable.disabled);
                }
            }
        };

        findActor("ImageView_back").addListener(chClickListener);
        for(int i = 1; i<= 10; i++) {
            findActor("ImageView_s" + i).addListener(chClickListener);
        }

        XueBaGame.printTextureStatus(6);
    }

    private void showSubjectLabel(final QuestionUI questionUI, float x, float y, final int subjectId) {
        //展示背景
        int bgIndex= subjectId % 10 + 1;
        Image imageBg = CHGame.getInstance().getImage(String.format("ui/s%d.png", bgIndex));
        imageBg.setPosition(x , y);
        // Runs when the 0.8 s delay ends, after the 0.6 s title spin has finished, and hands grade
        // and subject to the question panel.
        Action endAction = Actions.run(new Runnable() {
            @Override
            public void run() {
                questionUI.show(gradeId, subjectId);
                DailyTaskEngine.getInstance().handleTask(DailyTaskEngine.TASK_ATTEND_LEVEL);//完成---某个科目的问题
            }
        });
        //如果无法立即获得点击, 需要延时!!!!!
        imageBg.addAction(Actions.delay(0.8f, endAction));
        getGroup().addActor(imageBg);

        //展示文字
        Image imageWenZi = CHGame.getInstance().getImage(String.format("ui/projectsmall%d.png", subjectId));
        imageWenZi.setOrigin(imageWenZi.getWidth() / 4f, imageWenZi.getHeight() / 2f);//以文字重心为center
        // Places the title's centre 80 right and 67 up from the tapped tile's position.
        imageWenZi.setPosition(x + 80 - imageWenZi.getWidth() / 2f, y + 67 - imageWenZi.getHeight() / 2f);//进行偏移, 保证水平居中
        //文字出生的时候转一下
        imageWenZi.addAction(Actions.rotateTo(360, 0.6f));
        getGroup().addActor(imageWenZi);

        // Values are only ever true, so isEnd in effect waits for ten distinct ids to be revealed.
        subjectShowMap.put(subjectId, true);
    }

    /**
     * Cleared on each subject tap and set again only through getFocus.
     */
    boolean otherCanTouch = true;
    public void getFocus()
    {
        otherCanTouch = true;
    }

    HashMap<Integer, Boolean> subjectShowMap = new HashMap<Integer, Boolean>();
    /**
     * True only when ten distinct subject ids are recorded and every one is marked shown.
     */
    public boolean isEnd()
    {
        int size = subjectShowMap.size();
        if(size != 10)
        {
            return false;
        }

        for(boolean show : subjectShowMap.values())
        {
            if(!show)
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public void initUIBeforeShow() {

    }

    @Override
    public void refreshUIAfterShow() {

    }

    @Override
    public void dismiss() {
        //释放labelDesc的字体, 只释放一次
        BitmapFont bitmapFont = labelDesc.getStyle().font;
        // The disposed flag keeps repeated dismiss calls from freeing the font twice.
        if(bitmapFont != null && !disposed)
        {
            bitmapFont.dispose();
            disposed = true;
        }
        super.dismiss();

    }

    @Override
    public void resetAfterDismiss() {

    }
}
