/*
 * Delegates to ShowStatusFrame's static dialogs: one status dialog and a version dialog, non-modal
 * unless a modal flag is passed.
 */
package mentor.gui.controller;

import mentor.gui.frame.framework.aboutmentor.ShowStatusFrame;

public class AboutMentor {

    public void showStatusMentor() {

        ShowStatusFrame.showDialog();

    }

    public void showStatusMentorVersao() {

        ShowStatusFrame.showDialogShowVersao(false);

    }

    public void showStatusMentorVersao(boolean modal) {

        ShowStatusFrame.showDialogShowVersao(modal);

    }

}
