/*
 * Modal dialog that hosts a RenegociacaoTitulosFrame inside a scroll pane and adds Confirmar and
 * Cancelar buttons below it. showDialog builds the dialog, resets the embedded panel, starts a new
 * record and loads the given titulos into it. It then blocks on setVisible until the dialog is
 * disposed, and returns the panel's current object. Confirmar copies the screen into that object,
 * validates it and confirms it, and closes only on success. Cancelar just disposes the dialog.
 */
package mentor.gui.frame.marketing.relacionamentopessoa;

import com.touchcomp.basementor.model.vo.RenegociacaoTitulos;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.renegociacaotitulos.RenegociacaoTitulosFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;

public class GerarRenegociacaoFrame extends JDialog implements ActionListener {

    /**
     * Created when the field is initialised, so it already exists when initFields puts it into the
     * scroll pane and when showDialog drives it from outside this instance.
     */
    RenegociacaoTitulosFrame pnlRenegociacaoTitulosFrame = new RenegociacaoTitulosFrame();
    private ContatoConfirmButton btnConfirmar;
    private ContatoButton btncancelar;
    private ContatoPanel contatoPanel1;
    private ContatoScrollPane scrollData;

    public GerarRenegociacaoFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initFields();
    }

    private void initFields() {
        // This must run after initComponents, because scrollData and both buttons are only created
        // there and would still be null here.
        scrollData.setViewportView(pnlRenegociacaoTitulosFrame);
        btnConfirmar.addActionListener(this);
        btncancelar.addActionListener(this);
        ContatoManageComponents.manageComponentsState(pnlRenegociacaoTitulosFrame, 2, true, 1);
    }

    private void initComponents() {
        scrollData = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        btnConfirmar = new ContatoConfirmButton();
        btncancelar = new ContatoButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Non-zero weights give the scroll pane all the extra space when the dialog is resized to
        // the main window size; the button panel, added with default constraints, keeps its
        // preferred size.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(scrollData, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnConfirmar, gridBagConstraints);

        btncancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btncancelar.setText("Cancelar");
        contatoPanel1.add(btncancelar, new GridBagConstraints());

        getContentPane().add(contatoPanel1, new GridBagConstraints());

        pack();
    }

    /**
     * Called as a blocking step by code that needs a renegotiation built from a list of titulos.
     * The raw List is handed unchanged to buildTitulos.
     */
    public static RenegociacaoTitulos showDialog(List titulos) throws FrameDependenceException {
        try {
            GerarRenegociacaoFrame dialog = new GerarRenegociacaoFrame(MainFrame.getInstance(), true);
            // The order matters: the screen is cleared and prepared, newAction starts a fresh
            // record, and only then are the titulos filled in, so the new record does not
            // overwrite them.
            dialog.pnlRenegociacaoTitulosFrame.clearScreen();
            dialog.pnlRenegociacaoTitulosFrame.afterShow();
            dialog.pnlRenegociacaoTitulosFrame.newAction();
            dialog.preencherTitulos(titulos);
            dialog.setSize(MainFrame.getInstance().getSize());
            dialog.setLocationRelativeTo(null);
            // Because the dialog is modal, this call blocks until dispose runs from either button
            // or from the window close button.
            dialog.setVisible(true);
            // The value is read the same way whichever button closed the dialog, so the result
            // alone does not show whether the user confirmed or cancelled.
            return (RenegociacaoTitulos) dialog.pnlRenegociacaoTitulosFrame.getCurrentObject();
        } catch (mentorcore.exceptions.ExceptionService ex) {
            throw new FrameDependenceException("Erro ao inicar o recurso.", ex);
        }
    }

    private void preencherTitulos(List titulos) {
        pnlRenegociacaoTitulosFrame.buildTitulos(titulos);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons share this listener, so the event source decides which action runs.
        if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        } else if (e.getSource().equals(btncancelar)) {
            dispose();
        }
    }

    private void confirmar() {
        // The edited fields are copied into the current object first, so that the validation and
        // the confirmation that follow work on what the user typed.
        pnlRenegociacaoTitulosFrame.screenToCurrentObject();
        // If validation fails, nothing is saved and the dialog stays open for corrections.
        if (pnlRenegociacaoTitulosFrame.isValidBeforeSave()) {
            try {
                pnlRenegociacaoTitulosFrame.confirmAction();
                dispose();
            } catch (ExceptionService ex) {
                Logger.getLogger(GerarRenegociacaoFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao salvar a renegociação.\n" + ex.getMessage());
            }
        }

    }
}
