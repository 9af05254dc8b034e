/*
 * Opens a modal window that pages through a copy of the manifest list with one
 * ManifestoCteEletronicoFrame panel, showing each entry through mostrar. Salvar runs the panel's
 * edit check, copies the screen into the shown manifest, validates it, saves it and puts the saved
 * result back at the same position. openDialog blocks on setVisible until the dialog is closed,
 * then returns the copy, so saved replacements reach the caller only through that return value.
 */
package mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte;

import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.ManifestoCteEletronicoFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

/**
 * Modal editor of the manifests of a billing lot, one at a time from the chosen one; each change
 * is saved with Salvar and the edited list is handed back on close.
 */
public class EditManifestoCTeFrameDialog extends JDialog {

    private static final TLogger logger = TLogger.get(EditManifestoCTeFrameDialog.class);

    private final ManifestoCteEletronicoFrame pnlManifesto;
    private final List manifestos;
    /**
     * Position of the manifest shown. mostrar changes it only to a valid position, so Anterior on
     * the first entry and Próximo on the last do nothing.
     */
    private int index;

    private EditManifestoCTeFrameDialog(Frame parent, List manifestos, int index) throws FrameDependenceException {
        super(parent, true);
        // The list is copied, so the set calls in salvar leave the caller's list unchanged; the
        // manifests themselves are shared.
        this.manifestos = new ArrayList(manifestos);
        // Clamps the start position into the list: with three manifests, 5 becomes 2 and -1
        // becomes 0. openDialog rejects an empty list, so size minus one is never negative here.
        this.index = Math.max(0, Math.min(index, this.manifestos.size() - 1));
        pnlManifesto = new ManifestoCteEletronicoFrame();
        // afterShow fills the period and version choices and throws FrameDependenceException when
        // options, periods or versions are missing, which ends construction before the dialog is
        // shown.
        pnlManifesto.afterShow();
        ContatoPanel botoes = new ContatoPanel(new FlowLayout());
        botoes.add(botao("Anterior", () -> mostrar(this.index - 1)));
        botoes.add(botao("Próximo", () -> mostrar(this.index + 1)));
        botoes.add(botao("Salvar", this::salvar));
        botoes.add(botao("Fechar", this::dispose));
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(botoes, BorderLayout.NORTH);
        getContentPane().add(pnlManifesto, BorderLayout.CENTER);
        mostrar(this.index);
    }

    private ContatoButton botao(String texto, Runnable acao) {
        ContatoButton b = new ContatoButton();
        b.setText(texto);
        b.addActionListener(e -> acao.run());
        return b;
    }

    private void mostrar(int i) {
        if (i < 0 || i >= manifestos.size()) {
            return;
        }
        index = i;
        pnlManifesto.setCurrentObject(manifestos.get(i));
        pnlManifesto.currentObjectToScreen();
    }

    private void salvar() {
        if (manifestos.isEmpty()) {
            return;
        }
        try {
            // editAction throws for an authorised manifest, so that entry ends in the error
            // message below and is not saved.
            pnlManifesto.editAction();
            pnlManifesto.screenToCurrentObject();
            if (pnlManifesto.isValidBeforeSave()) {
                ManifestoCteEletronico m = Service.simpleSave(pnlManifesto.getDAO(), pnlManifesto.getCurrentObject());
                // The saved object replaces the old entry and is shown again, so the screen
                // matches what was stored.
                manifestos.set(index, m);
                mostrar(index);
                DialogsHelper.showInfo("Manifesto salvo.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public static List openDialog(List manifestos, int index) throws FrameDependenceException {
        if (manifestos == null || manifestos.isEmpty()) {
            throw new FrameDependenceException("Nenhum Manifesto no lote para editar.");
        }
        EditManifestoCTeFrameDialog d = new EditManifestoCTeFrameDialog(MainFrame.getInstance(), manifestos, index);
        d.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        d.setLocationRelativeTo(null);
        d.setVisible(true);
        return d.manifestos;
    }
}
