package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.financeiro.chequeterceiros.ChequeTerceirosFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;

/**
 * Modal dialog in which a third-party cheque received in a settlement is typed, on the cheque
 * screen itself. The cheque is returned unsaved: it is saved with the settlement.
 */
public class NewChequeTerceirosFrame extends ContatoDialog {

    private final ChequeTerceirosFrame pnlCheque = new ChequeTerceirosFrame();
    private ChequeTerceiros result;

    private NewChequeTerceirosFrame() {
        super(MainFrame.getInstance(), true);
        setTitle("Cheque de Terceiros");
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(pnlCheque);
        ContatoButton btnConfirmar = new ContatoButton();
        ContatoButton btnCancelar = new ContatoButton();
        btnConfirmar.setText("Confirmar");
        btnCancelar.setText("Cancelar");
        btnConfirmar.setDontController();
        btnCancelar.setDontController();
        btnConfirmar.addActionListener(e -> confirmar());
        btnCancelar.addActionListener(e -> dispose());
        ContatoPanel pnlBotoes = new ContatoPanel(new FlowLayout());
        pnlBotoes.add(btnConfirmar);
        pnlBotoes.add(btnCancelar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
    }

    private void confirmar() {
        pnlCheque.screenToCurrentObject();
        if (pnlCheque.isValidBeforeSave()) {
            result = (ChequeTerceiros) pnlCheque.getCurrentObject();
            dispose();
        }
    }

    /**
     * Opens the cheque screen preset with the payer and representative of the settled titles; a
     * base cheque (the last one typed, or the one being edited) fills it. Returns null when the
     * user cancels.
     */
    public static ChequeTerceiros openDialog(Pessoa responsavel, Representante rep, ChequeTerceiros base) throws FrameDependenceException, ExceptionService {
        NewChequeTerceirosFrame dialog = new NewChequeTerceirosFrame();
        dialog.pnlCheque.afterShow();
        dialog.pnlCheque.clearScreen();
        boolean novo = base == null || base.getIdentificador() == null;
        if (novo) {
            dialog.pnlCheque.newAction();
        } else {
            dialog.pnlCheque.setCurrentObject(base);
        }
        dialog.pnlCheque.buildInfo(responsavel, rep, base);
        // 2 frees the fields of an insertion, 1 those of an edition.
        ContatoManageComponents.manageComponentsState(dialog.pnlCheque, novo ? 2 : 1, false, novo ? 2 : 1);
        dialog.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog.result;
    }
}
