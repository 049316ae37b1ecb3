/*
 * Event holding the collected book whose task is to be deleted, in a public field set at
 * construction.
 */
package com.rennevan.module.book.common.event;

import com.rennevan.module.book.db.entity.CollBookBean;

public class DeleteTaskEvent {

    public CollBookBean collBook;

    public DeleteTaskEvent(CollBookBean collBook){
        this.collBook = collBook;
    }
}
