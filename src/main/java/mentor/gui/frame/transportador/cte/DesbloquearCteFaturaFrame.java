/*
 * Modal dialog that unblocks invoicing of a Cte. The user types a reason, and confirming saves a
 * log entry that references the Cte with its block flag set to 0. showDialog opens the dialog,
 * waits until it closes and returns the Cte the dialog then holds: the one referenced by the saved
 * log on success, or the one passed in otherwise.
 */
package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LogBloqueioDesbFatCte;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class DesbloquearCteFaturaFrame extends JDialog implements ActionListener {

    private Cte cte;
    private static TLogger logger = TLogger.get(DesbloquearCteFaturaFrame.class);
    private ContatoConfirmButton btnConfirmar;
    private ContatoLabel contatoLabel1;
    private JScrollPane jScrollPane1;
    private ContatoTextArea txtMotivo;

    public DesbloquearCteFaturaFrame(final Cte cte) {
        initComponents();
        btnConfirmar.addActionListener(this);
        // Kept both for saveLog and as the value showDialog returns once the dialog closes.
        this.cte = cte;
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtMotivo = new ContatoTextArea();
        btnConfirmar = new ContatoConfirmButton();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Motivo");
        add(contatoLabel1, new GridBagConstraints());

        jScrollPane1.setMinimumSize(new Dimension(700, 96));
        jScrollPane1.setPreferredSize(new Dimension(700, 96));

        txtMotivo.setColumns(20);
        txtMotivo.setRows(5);
        jScrollPane1.setViewportView(txtMotivo);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(btnConfirmar, gridBagConstraints);
    }

    public static Cte showDialog(final Cte cte) {
        DesbloquearCteFaturaFrame d = new DesbloquearCteFaturaFrame(cte);
        d.setSize(400, 300);
        d.setLocationRelativeTo(null);
        // modal so the saved Cte is returned only after the user confirms
        d.setModal(true);
        d.setVisible(true);
        // If the window is closed without a successful save, this is the same Cte that was passed
        // in.
        return d.cte;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        saveLog();
    }

    private void saveLog() {
        // Read before the try so the catch block can put it back.
        final Short bloqueioAnterior = cte.getBloquearFatura();
        try {
            // A blank or whitespace-only reason does nothing: no message is shown and the dialog
            // stays open.
            if ((txtMotivo.getText() == null) || (txtMotivo.getText().trim().length() == 0)) {
                return;
            }
            LogBloqueioDesbFatCte l = new LogBloqueioDesbFatCte();
            l.setCte(cte);
            l.setDataLog(new Date());
            l.setMotivo(txtMotivo.getText());
            l.setUsuario(StaticObjects.getUsuario());
            // The unblock flag is set on the Cte before the log is saved, so it is persisted
            // through the log's reference. On a save error the in-memory Cte gets its previous flag
            // back.
            cte.setBloquearFatura((short) 0);
            l = (LogBloqueioDesbFatCte) Service.simpleSave(
                CoreDAOFactory.getInstance().getDAOLogBloqueioDesbFatCte(), l);
            // The caller receives the Cte as referenced by the log that the save returned.
            cte = l.getCte();
            DialogsHelper.showInfo("Salvo!");
            dispose();
        } catch (ExceptionService ex) {
            cte.setBloquearFatura(bloqueioAnterior);
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao gravar o Cte.\n" + ex.getMessage());
        }
    }

}
