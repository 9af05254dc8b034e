/*
 * Modal dialog that imports third-party entry fiscal tickets from an external web service, by a
 * single number or by a date range. numeroPeriodo picks the mode. When it equals the NAO value,
 * only the number label and field are shown; otherwise only the date range panel is shown.
 * Confirmar checks the input for the active mode, then calls importarTicketFiscalEntradaGridNet
 * with the logged company, the ticket options, the mode, the number and both dates. On success it
 * reports and closes. On failure it logs the error and shows it, and the dialog stays open.
 * Cancelar closes without importing.
 */
package mentor.gui.frame.dadosbasicos.ticketfiscal;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.ticketfiscalterceiros.ServiceTicketFiscalTerceirosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

public class BalancaGridNetFrame extends JDialog implements ActionListener {

    private static final TLogger logger = TLogger.get(BalancaGridNetFrame.class);

    /**
     * Looked up from the application context once, when the class is loaded, and shared by every
     * instance of the dialog.
     */
    private static final ServiceTicketFiscalTerceirosImpl serviceTicketFiscalTerceirosImpl = Context.get(ServiceTicketFiscalTerceirosImpl.class);

    /**
     * Read by confirmar to pick the validation. Only showDialog assigns it; the constructor uses
     * its argument just to set which fields are visible.
     */
    private Short numeroPeriodo;

    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoLabel lblNumero;
    private ContatoRangeDateField pnlPeriodo;
    private ContatoLongTextField txtNumero;

    public BalancaGridNetFrame(Short numeroPeriodo) {
        initComponents();
        initFields(numeroPeriodo);
    }

    private void initFields(Short numeroPeriodo) {
        // The dialog itself listens to both buttons, and actionPerformed tells them apart by the
        // event source.
        btnConfirmar.addActionListener(this);
        btnCancelar.addActionListener(this);

        // Any value other than NAO, SIM included, hides the number and shows the date range
        // instead.
        if (ToolMethods.isEquals(numeroPeriodo, EnumConstantsMentorSimNao.NAO.getValue())) {
            lblNumero.setVisible(true);
            txtNumero.setVisible(true);
            pnlPeriodo.setVisible(false);
        } else {
            lblNumero.setVisible(false);
            txtNumero.setVisible(false);
            pnlPeriodo.setVisible(true);
        }
    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        pnlPeriodo = new ContatoRangeDateField();
        lblNumero = new ContatoLabel();
        txtNumero = new ContatoLongTextField();
        btnConfirmar = new ContatoButton();
        btnCancelar = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        pnlPeriodo.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(pnlPeriodo, gridBagConstraints);

        lblNumero.setText("Número");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(lblNumero, gridBagConstraints);

        txtNumero.setMinimumSize(new Dimension(120, 25));
        txtNumero.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        getContentPane().add(txtNumero, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new Dimension(120, 25));
        btnConfirmar.setMinimumSize(new Dimension(120, 25));
        btnConfirmar.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        getContentPane().add(btnConfirmar, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new Dimension(120, 25));
        btnCancelar.setMinimumSize(new Dimension(120, 25));
        btnCancelar.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        getContentPane().add(btnCancelar, gridBagConstraints);
    }

    public static void showDialog(Short numeroPeriodo) {
        BalancaGridNetFrame d = new BalancaGridNetFrame(numeroPeriodo);
        d.setSize(600, 600);
        d.setLocationRelativeTo(null);
        d.setModal(true);
        // This must be set before setVisible, because a modal dialog blocks in that call, and
        // confirmar reads the field while the dialog is open.
        d.numeroPeriodo = numeroPeriodo;
        d.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        } else if (e.getSource().equals(btnCancelar)) {
            dispose();
        }
    }

    private void confirmar() {
        try {
            // In number mode the number must pass both validateRequired and
            // ToolMethods.isWithData; for example, an empty field shows this error and leaves the
            // dialog open for another try.
            if (ToolMethods.isEquals(numeroPeriodo, EnumConstantsMentorSimNao.NAO.getValue())
                    && (!TextValidation.validateRequired(txtNumero.getLong())
                    || !ToolMethods.isWithData(txtNumero.getLong()))) {
                DialogsHelper.showError("Informe o Número!");
                return;
            }
            // In period mode both dates are required. When numeroPeriodo matches neither SIM nor
            // NAO, neither check runs and the import goes ahead.
            if (ToolMethods.isEquals(numeroPeriodo, EnumConstantsMentorSimNao.SIM.getValue())
                    && (!TextValidation.validateRequired(pnlPeriodo.getDataInicial())
                    || !TextValidation.validateRequired(pnlPeriodo.getDataFinal()))) {
                DialogsHelper.showError("Informe a Data Inicial e Final!");
                return;
            }
            // The number and both dates are passed whatever the mode, so the input in the hidden
            // part is sent as it stands.
            serviceTicketFiscalTerceirosImpl.importarTicketFiscalEntradaGridNet(
                    StaticObjects.getLogedEmpresa(),
                    StaticObjects.getOpcoesTicketFiscal(),
                    numeroPeriodo,
                    txtNumero.getLong(),
                    pnlPeriodo.getDataInicial(),
                    pnlPeriodo.getDataFinal());
            DialogsHelper.showBigInfo("Importado os Ticket Fiscal de Entrada com Sucesso!");
            // The dialog closes only after the import and the success message; any exception skips
            // this line.
            dispose();
        } catch (RemoteException ex) {
            // This handler is listed before the general Exception handler, as Java requires for a
            // subclass. Communication failures get a fixed message, while other errors show their
            // own message text.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao comunicar com o webservice da Grid Net!");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
