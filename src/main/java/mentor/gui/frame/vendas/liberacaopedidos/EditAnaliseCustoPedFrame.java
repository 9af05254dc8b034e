/*
 * Shows a caller-supplied panel inside a modal dialog and returns the object it edits once the
 * user confirms. The static getEntity builds the dialog, sizes it to the main window and blocks on
 * setVisible until the dialog is disposed, and actionPerformed decides the outcome. Confirm copies
 * screen values into the panel's object, validates it, runs the panel's confirm action and stores
 * the object in result. Cancel, or closing the window, leaves result null.
 */
package mentor.gui.frame.vendas.liberacaopedidos;

import com.touchcomp.basementorlogger.TLogger;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;

public class EditAnaliseCustoPedFrame extends javax.swing.JDialog implements ActionListener {

    /**
     * Stays null unless a confirm succeeds, so a caller of getEntity reads null as cancelled or
     * closed.
     */
    private Object result;
    private BasePanel base;
    private static final TLogger logger = TLogger.get(EditAnaliseCustoPedFrame.class);
    private ContatoButton btnCancelar;
    private ContatoConfirmButton btnConfirmar;
    private ContatoPanel contatoPanel1;
    private ContatoScrollPane scrollScreen;

    public EditAnaliseCustoPedFrame(java.awt.Frame parent, boolean modal, BasePanel screen) {
        super(parent, modal);
        initComponents();
        scrollScreen.setViewportView(screen);
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
        // Kept so the confirm handler drives the same panel that is shown in the viewport.
        base = screen;
        ContatoManageComponents.manageComponentsState(screen, 3, true, 1);
    }

    private void initComponents() {
        scrollScreen = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnConfirmar = new ContatoConfirmButton();
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Fill 1 is BOTH and anchor 23 is FIRST_LINE_START, so with non-zero weights the scroll
        // area grows with the dialog from its top-left corner.
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(scrollScreen, gridBagConstraints);
        btnCancelar.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Cancelar goes in grid column 2 and Confirmar in column 1, so Confirmar sits to its left.
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnCancelar, gridBagConstraints);
        btnConfirmar.setText("Confirmar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnConfirmar, gridBagConstraints);
        getContentPane().add(contatoPanel1, new java.awt.GridBagConstraints());
        pack();
    }

    public static Object getEntity(BasePanel base) throws FrameDependenceException {
        // Delegates with a null second argument.
        return getEntity(base, null);
    }

    public static Object getEntity(BasePanel base, Object vo) throws FrameDependenceException {
        EditAnaliseCustoPedFrame cd = new EditAnaliseCustoPedFrame(MainFrame.getInstance(), true, base);
        cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        cd.setLocationRelativeTo(null);

        // Because the dialog is modal, this call returns only after dispose, by which time
        // actionPerformed has either set result or left it null.
        cd.setVisible(true);

        return cd.result;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            // Closes without touching result, so getEntity returns null.
            dispose();
        } else if (e.getSource().equals(btnConfirmar)) {
            // Screen values must reach the object before validation, or the check would run on
            // stale data.
            base.screenToCurrentObject();
            // If validation fails the dialog stays open and nothing is confirmed.
            if (base.isValidBeforeSave()) {
                try {
                    base.confirmAction();
                    result = base.getCurrentObject();
                    dispose();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showInfo("Erro ao salvar o objeto.\n" + ex.getMessage());
                }
            }
        }
    }

}
