/*
 * Opens a dialog listing the files linked to a record, built from that record and the selected
 * menu node. The BodyPanel overload checks, in order, for a BasePanel, a current object and a
 * selected node. It shows an info message and stops at the first check that fails, otherwise it
 * delegates to the object overload, which uses the main frame as owner.
 */
package mentor.gui.controller.action;

import contato.swing.ContatoDialog;

import java.awt.Frame;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.arquivamentodoc.PanelArquivamentoDocFrame;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.MainFrame;

public class FileManagerAction {

    public void openFileManagerAction(BodyPanel bp) {
        if (!(bp.getContent() instanceof BasePanel)) {
            DialogsHelper.showInfo("Não é possível adicionar aquivos ao recurso selecionado.");
            return;
        }
        BasePanel base = (BasePanel) bp.getContent();

        if (base.getCurrentObject() == null) {
            DialogsHelper.showInfo("Selecione um registro para anexar os arquivos.");
            return;
        }

        if (MenuDispatcher.getSelectedNodo() == null) {
            DialogsHelper.showInfo("Selecione um recurso para anexar os arquivos.");
            return;
        }
        openFileManagerAction(base.getCurrentObject());
    }

    public void openFileManagerAction(Object currentObject) {
        openFileManagerAction(MainFrame.getInstance(), currentObject);
    }

    /**
     * The null check repeats here so that callers entering this overload directly get the same
     * message.
     */
    public void openFileManagerAction(Frame owner, Object currentObject) {
        if (currentObject == null) {
            DialogsHelper.showInfo("Selecione um registro para anexar os arquivos.");
            return;
        }
        PanelArquivamentoDocFrame panelArquivos = new PanelArquivamentoDocFrame();
        // The selected node is read again here and may be null when this overload is called
        // without the BodyPanel checks.
        panelArquivos.buildPanel(currentObject, MenuDispatcher.getSelectedNodo());
        ContatoDialog cd = new ContatoDialog(owner);
        cd.setTitle("Arquivos vinculados ao registro " + currentObject.toString());
        cd.setContentPane(panelArquivos);
        // The dialog takes the main frame's on-screen size, and passing null to
        // setLocationRelativeTo centres it on the screen.
        cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }
}
