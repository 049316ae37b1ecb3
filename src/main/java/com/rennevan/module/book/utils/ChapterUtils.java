/*
 * Static helpers that find a chapter's index by a linear scan where the first match wins: two
 * match by url and fall back to 0, one matches a numeric id and falls back to a default.
 */
package com.rennevan.module.book.utils;

import com.rennevan.module.book.widget.page.TxtChapter;
import com.rennevan.ui.find.detail.bean.ChapterBean;

import java.util.List;

public class ChapterUtils {

    public static int getChapterPos(String url,List<ChapterBean.ListBean> chapterBeans){
        // pos stays 0 unless a match is found, so a missing url and a match at index 0 both give
        // 0; a null url throws NullPointerException on a non-empty list.
        int pos = 0;
        for (int i=0;i<chapterBeans.size();i++){
            if(url.equals(chapterBeans.get(i).getUrl())){
                pos = i;
                break;
            }
        }
        return pos==-1?0:pos;
    }

    public static int getChapterPoss(String url,List<ChapterBean.ListBean> chapterBeans){
        int pos = 0;
        for(int i = 0;i<chapterBeans.size();i++){
            if (url.equals(chapterBeans.get(i).getUrl())){
                pos = i;
                break;
            }
        }
        return pos==-1?0:pos;
    }

    // Returns the index of the chapter with the given id, or def when none matches
    public static int getChapterPos2(int chapterId, int def, List<TxtChapter> chapters){
        int result = def;
        for(int i =0;i<chapters.size();i++){
            TxtChapter chapter = chapters.get(i);
            // The id is compared as text, so chapterId 12 matches "12" but not "012".
            if(String.valueOf(chapterId).equals(chapter.getChapterId())){
                result = i;
                break;
            }
        }
        return result==-1?def:result;
    }
}
