/*
 * Builds a panel that reruns the accounting of RPS records over a chosen date range. A button
 * collects the two dates and a checkbox flag into a request context and passes it to the NFSE
 * service as the REPROCESSAR_CONTABILIDADE_RPS operation. The call runs inside a MentorRunnable
 * that the main frame starts, not directly in the button handler. The outcome is reported in a
 * dialog: success when the service returns normally, error (plus a log entry) when it throws
 * ExceptionService. The labels tell the user which RPS qualify and that existing entries are
 * deleted and recreated.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorps;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;
import mentor.service.impl.nfse.ServiceNFSE;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class IntegrandoRPSFrame extends JPanel {

    /**
     * Shared by every instance; the runnable below uses it to record the exception before showing
     * the error dialog.
     */
    private static TLogger logger = TLogger.get(IntegrandoRPSFrame.class);

    public IntegrandoRPSFrame() {
        initComponents();
        // Stores the value under the "ACCESS" client property, where any code that reads this
        // panel's client properties can find it.
        putClientProperty("ACCESS", -10);
    }

    private void initComponents() {

        pnlReprocessamento = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtDataFinalRep = new ContatoDateTextField();
        txtDataInicialRep = new ContatoDateTextField();
        btnReprocessarNotas = new ContatoButton();
        contatoLabel6 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        chkAtualizarPlanoContaRPS = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // Groups the two date fields under a titled border; the fixed 270x90 minimum and preferred
        // sizes keep the box from shrinking when the outer grid is resized.
        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Contabilização"));
        contatoPanel6.setMinimumSize(new Dimension(270, 90));
        contatoPanel6.setPreferredSize(new Dimension(270, 90));

        contatoLabel4.setText("Data Inicial");
        contatoPanel6.add(contatoLabel4, new GridBagConstraints());

        contatoLabel5.setText("Data Final");
        contatoPanel6.add(contatoLabel5, new GridBagConstraints());

        txtDataFinalRep.setToolTipText("Informe a data final do período");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 6, 0, 5);
        contatoPanel6.add(txtDataFinalRep, gridBagConstraints);

        txtDataInicialRep.setToolTipText("Informe a data inicial do período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        contatoPanel6.add(txtDataInicialRep, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // Spans three rows of the outer grid (rows 2 to 4), so the checkbox at row 6 and the
        // button at row 7 sit below the date box.
        pnlReprocessamento.add(contatoPanel6, gridBagConstraints);

        btnReprocessarNotas.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnReprocessarNotas.setText("Reprocessar");
        btnReprocessarNotas.setMaximumSize(new Dimension(200, 24));
        btnReprocessarNotas.setMinimumSize(new Dimension(200, 24));
        btnReprocessarNotas.setPreferredSize(new Dimension(200, 24));
        btnReprocessarNotas.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnReprocessarNotasActionPerformed(evt);
            }
        });
        // Row 7 is the last row used; its 0.1 weights take the spare space, so the controls above
        // stay packed at the top-left corner.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 7, 3, 0);
        pnlReprocessamento.add(btnReprocessarNotas, gridBagConstraints);

        contatoLabel6.setText("Só serão reprocessados RPS que tenham informado, no seu cadastro, numero de nota fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlReprocessamento.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlReprocessamento.add(contatoPanel4, gridBagConstraints);

        contatoLabel7.setText("Este recurso, irá reprocessar todos os lançamentos dos RPS's no período informado, excluindo-os, e criando-os novamente");
        pnlReprocessamento.add(contatoLabel7, new GridBagConstraints());

        chkAtualizarPlanoContaRPS.setText("Atualizar Plano de Contas de RPS conforme parametrizações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlReprocessamento.add(chkAtualizarPlanoContaRPS, gridBagConstraints);

        // The whole reprocessing panel takes the frame's spare space but stays anchored at the
        // top-left rather than centered.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlReprocessamento, gridBagConstraints);
    }

    /**
     * Only delegates to the RPS handler; the event itself is not used.
     */
    private void btnReprocessarNotasActionPerformed(ActionEvent evt) {
        btnReprocessarRPSActionPerformed();
    }

    /**
     * Wraps the service call in a MentorRunnable named after this class, with a task description
     * shown while it runs.
     */
    private void btnReprocessarRPSActionPerformed() {
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Reprocessando Lancamentos RPS") {

            @Override
            public void run() {
                reprocessarLancamentosRPS();
            }

            // The date fields and the checkbox are read when the runnable executes, not when the
            // button is clicked, so the values sent are those on screen at that moment.
            private void reprocessarLancamentosRPS() {
                try {
                    // Sends dataInicial, dataFinal and atualizarPlanoConta as context attributes;
                    // the service operation is chosen by the
                    // ServiceNFSE.REPROCESSAR_CONTABILIDADE_RPS constant.
                    ServiceFactory.getServiceNFSE().execute(
                            CoreRequestContext.newInstance()
                            .setAttribute("dataInicial", txtDataInicialRep.getCurrentDate())
                            .setAttribute("dataFinal", txtDataFinalRep.getCurrentDate())
                            .setAttribute("atualizarPlanoConta", chkAtualizarPlanoContaRPS.isSelected()), ServiceNFSE.REPROCESSAR_CONTABILIDADE_RPS);
                    // Reached only when execute returns without throwing.
                    DialogsHelper.showInfo("Reprocessamento realizado com sucesso.");
                } catch (ExceptionService ex) {
                    // Only ExceptionService is caught here; the user sees a generic message, and
                    // the details go to the log.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao realizar o reprocessamento.");
                }
            }
        };
        // Hands the runnable to the main frame, which starts it; nothing runs until this
        // registration.
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }
    private ContatoButton btnReprocessarNotas;
    private ContatoCheckBox chkAtualizarPlanoContaRPS;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel6;
    private ContatoPanel pnlReprocessamento;
    private ContatoDateTextField txtDataFinalRep;
    private ContatoDateTextField txtDataInicialRep;
}
