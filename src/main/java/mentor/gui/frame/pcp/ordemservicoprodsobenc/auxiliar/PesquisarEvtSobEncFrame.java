/*
 * Modal search dialog that gathers an event date, an optional collaborator and a service order
 * code with an optional sub-order, then asks the production event service for matching detail
 * events. showDialog builds the dialog over the main frame and blocks in setVisible until the
 * dialog is disposed, then hands back the result field. The collaborator is resolved when the id
 * field loses focus and is kept in the colaborador field, which confirm sends along with the other
 * filters. Confirm disposes the dialog only when the search returns a non-empty list, so an empty
 * search leaves the user on the form to change the filters.
 */
package mentor.gui.frame.pcp.ordemservicoprodsobenc.auxiliar;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class PesquisarEvtSobEncFrame extends JDialog {

    /**
     * Collaborator resolved from the id field, or null when none is chosen; confirm passes it as
     * the colaborador attribute as it stands, so null goes to the service when no collaborator was
     * picked.
     */
    private Colaborador colaborador;
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Events from the last search that completed; it stays null until a search finishes, and it is
     * what showDialog returns once the dialog closes.
     */
    private List result;

    /**
     * initComponents must run first because it creates the date field that the next line fills.
     */
    public PesquisarEvtSobEncFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Prefills the event date with today, and confirm sends that date unless the user changes
        // it.
        txtData.setCurrentDate(new Date());
    }

    /**
     * Lays out a three-column grid. Rows 0 and 1 hold the date label and field, rows 2 and 3 hold
     * the collaborator id, name and search button, rows 4 and 5 hold the OS code and sub-OS, and
     * row 6 holds the confirm button across all three columns.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtData = new ContatoDateTextField();
        txtIdColaborador = new ContatoLongTextField();
        txtColaborador = new ContatoTextField();
        txtCodSubOS = new ContatoShortTextField();
        txtCodOS = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        btnPesqColaborador = new ContatoSearchButton();
        btnConfirmar = new ContatoConfirmButton();

        // Disposing on close ends the modal setVisible call in showDialog, so closing the window
        // returns whatever result holds at that moment.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        contatoLabel1.setText("Data Evento");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 6, 0, 0);
        getContentPane().add(contatoLabel1, gridBagConstraints1);

        contatoLabel2.setText("Identificador");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 6, 0, 0);
        getContentPane().add(contatoLabel2, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 6, 0, 0);
        getContentPane().add(txtData, gridBagConstraints1);

        // The lookup runs when focus leaves the field, not on each keystroke, so the name appears
        // once the user moves on from the id.
        txtIdColaborador.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtIdColaboradorFocusLost(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 6, 0, 0);
        getContentPane().add(txtIdColaborador, gridBagConstraints1);

        // The name is for display only; it is set from the looked-up collaborator and cleared with
        // it.
        txtColaborador.setEditable(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        getContentPane().add(txtColaborador, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        getContentPane().add(txtCodSubOS, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 6, 0, 0);
        getContentPane().add(txtCodOS, gridBagConstraints1);

        contatoLabel3.setText("Colaborador");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        getContentPane().add(contatoLabel3, gridBagConstraints1);

        contatoLabel4.setText("Cód Os.");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 6, 0, 0);
        getContentPane().add(contatoLabel4, gridBagConstraints1);

        contatoLabel5.setText("SubOS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        getContentPane().add(contatoLabel5, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        getContentPane().add(btnPesqColaborador, gridBagConstraints1);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(120, 20));
        btnConfirmar.setPreferredSize(new Dimension(120, 20));
        btnConfirmar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        // This is the only row with a vertical weight, so it takes the extra height and the fields
        // above stay packed at the top.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints1.weighty = 0.1;
        getContentPane().add(btnConfirmar, gridBagConstraints1);

        pack();
    }//GEN-END:initComponents

    private void txtIdColaboradorFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdColaboradorFocusLost
        // Only a positive id triggers a lookup; a blank or zero id clears the current collaborator
        // and name.
        if (txtIdColaborador.getLong() != null && txtIdColaborador.getLong() > 0) {
            findColaborador(txtIdColaborador.getLong());
        } else {
            clearColaborador();
        }
    }//GEN-LAST:event_txtIdColaboradorFocusLost

    private void btnConfirmarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        btnConfirmarActionPerformed();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Blocks until the dialog is disposed, either by confirm after a non-empty search or by
     * closing the window. When the window is closed, the return is null if no search completed, or
     * the empty list from the last search.
     */
    public static List showDialog() {
        PesquisarEvtSobEncFrame dialog = new PesquisarEvtSobEncFrame(MainFrame.getInstance(), true);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog.result;
    }

    /**
     * A failed service call keeps the previous colaborador and screen values. When the id matches
     * no collaborator, both fields are cleared along with the filter.
     */
    private void findColaborador(Long idColaborador) {
        try {
            colaborador = ColaboradorUtilities.findColaborador(idColaborador);
            colaboradorToScreen(colaborador);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ColaboradorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearColaborador();
        }
    }

    /**
     * Writes the collaborator's id back into the id field and its person's name into the name
     * field; a null collaborator clears both.
     */
    private void colaboradorToScreen(Colaborador colaborador) {
        if (colaborador != null) {
            txtIdColaborador.setLong(colaborador.getIdentificador());
            txtColaborador.setText(colaborador.getPessoa().getNome());
        } else {
            clearColaborador();
        }
    }

    /**
     * Resets the filter and both fields together so that the screen and the colaborador field
     * agree.
     */
    private void clearColaborador() {
        colaborador = null;
        txtIdColaborador.clear();
        txtColaborador.clear();
    }

    /**
     * Only the OS code is required; the sub-OS, date and collaborator may each be null and are
     * still set as request attributes. For example, OS 15 with a blank sub-OS sends codSubOS as
     * null together with the date and the collaborator.
     */
    private void btnConfirmarActionPerformed() {
        try {
            Long codOS = txtCodOS.getLong();
            Short codSubOS = txtCodSubOS.getShort();
            Date dataEvt = txtData.getCurrentDate();
            if (codOS == null) {
                DialogsHelper.showError("Informe o código da OS.");
                return;
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("codOS", codOS);
            r.setAttribute("codSubOS", codSubOS);
            r.setAttribute("dataEvt", dataEvt);
            r.setAttribute("colaborador", colaborador);
            // Replaces result with what the findEvtOSSobEncDet operation returns; the cast expects
            // the service to answer with a List.
            result = (List) ServiceFactory.getEventoOSProdSobEncService().execute(r, "findEvtOSSobEncDet");
            // An empty list keeps the dialog open for new filters, while a non-empty one closes it
            // and lets showDialog return the list.
            if (result.isEmpty()) {
                DialogsHelper.showInfo("Nenhum evento encontrado.");
            } else {
                this.dispose();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Eventos.");
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoConfirmButton btnConfirmar;
    private contato.swing.ContatoSearchButton btnPesqColaborador;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLongTextField txtCodOS;
    private contato.swing.ContatoShortTextField txtCodSubOS;
    private contato.swing.ContatoTextField txtColaborador;
    private contato.swing.ContatoDateTextField txtData;
    private contato.swing.ContatoLongTextField txtIdColaborador;
    // End of variables declaration//GEN-END:variables
}
