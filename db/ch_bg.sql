-- Builds src/main/res/raw/ch_bg, the question database: sqlite3 src/main/res/raw/ch_bg < db/ch_bg.sql
-- Grades (cateId) 1-9 with subjects 1-10 and 5 questions each (ids 1-450), then encyclopedia
-- categories 11-18 with 5 questions each under subject 3 (ids 451-490). Placeholder text.
PRAGMA user_version = 1;
CREATE TABLE question(id integer primary key autoincrement, cateId varchar(5),subjectId varchar(5),questionName varchar(200),answerA varchar(100),answerB varchar(100),answerC varchar(100),answerD varchar(100),right varchar(2));
WITH RECURSIVE n(i) AS (SELECT 0 UNION ALL SELECT i + 1 FROM n WHERE i < 489),
q(i, cate, subject, num) AS (SELECT i, CASE WHEN i < 450 THEN i / 50 + 1 ELSE (i - 450) / 5 + 11 END,
    CASE WHEN i < 450 THEN i / 5 % 10 + 1 ELSE 3 END, i % 5 + 1 FROM n)
INSERT INTO question SELECT i + 1, cate, subject,
    CASE WHEN cate < 10 THEN substr('一二三四五六七八九', cate, 1) || '年级'
        || substr('语文数学英语物理化学生物历史地理政治常识', subject * 2 - 1, 2) ELSE '百科' || cate END
        || '第' || num || '题：哪一项是对的？',
    '答案A', '答案B', '答案C', '答案D', (i + 1) % 4 + 1 FROM q;
