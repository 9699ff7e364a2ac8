/*
 * Runs the delete request once the user confirms in the delete popup. It sends the comment id,
 * plus the position and sub-position held by the CommentOptionListener, to the presenter's
 * deleteLeaveMessage.
 */
package com.normedex.diy.mvp.ui.homein;

import com.normedex.diy.mvp.presenter.MessageBoardPresenter;

import com.lxj.xpopup.interfaces.OnConfirmListener;

class DeleteConfirmListener implements OnConfirmListener {
    final CommentOptionListener optionListener;
    final int id;

    DeleteConfirmListener(CommentOptionListener optionListener, int id) {
        this.optionListener = optionListener;
        this.id = id;
    }

    @Override
    public void onConfirm() {
        try {
            ((MessageBoardPresenter) this.optionListener.activity.getBoardPresenter()).deleteLeaveMessage(this.id, this.optionListener.position, this.optionListener.subPosition);
        } catch (Exception e) {
            // An exception from the cast or the call is printed, and the confirm then does nothing
            // more.
            e.printStackTrace();
        }
    }
}
