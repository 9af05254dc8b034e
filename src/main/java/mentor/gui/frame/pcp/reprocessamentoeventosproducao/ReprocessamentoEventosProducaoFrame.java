/*
 * Builds a two-tab Swing panel for reprocessing production events over a date range: one tab
 * handles production-line events and the other handles made-to-order events. Each tab's Processar
 * button asks for confirmation and then calls that tab's public process method. That method runs
 * the tab's validation, and only if validation passes does it build a MentorRunnable and hand it
 * to the main frame. The runnable fetches the matching service from the Spring context, calls it
 * with the tab's two dates plus either the logged company or the PCP options, and reports success
 * or the exception message through dialogs. The tabs share only the logger, and each reads its own
 * pair of date fields.
 */
package mentor.gui.frame.pcp.reprocessamentoeventosproducao;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.eventoosprodsobenc.ServiceEventoOsProdSobEncImpl;
import com.touchcomp.basementorservice.service.impl.eventoosproducaolinhaprod.ServiceEventoOsProducaoLinhaProdImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

public class ReprocessamentoEventosProducaoFrame extends javax.swing.JPanel {

    /**
     * Shared by both background tasks: when a service call throws, the exception class and the
     * exception are logged before the error dialog is shown.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * The button in the first tab; it drives the production-line reprocessing through
     * processarOsLinha.
     */
    private ContatoButton btnProcessar;
    /**
     * The button in the second tab; it drives the made-to-order reprocessing through
     * processarOSSobEncomenda.
     */
    private ContatoButton btnProcessar1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Date fields come in one pair per tab: the Encomenda pair feeds isValidBefore and
     * processarOSSobEncomenda, and the Linha pair feeds isValidBeforeLinha and processarOsLinha.
     */
    private ContatoDateTextField txtDataFinalEncomenda;
    private ContatoDateTextField txtDataFinalLinha;
    private ContatoDateTextField txtDataInicialEncomenda;
    private ContatoDateTextField txtDataInicialLinha;

    public ReprocessamentoEventosProducaoFrame() {
        // The components are built before the client property is set, so the panel is complete by
        // the time the constructor returns.
        initComponents();
        // Stores the value -10 under the client property key "ACCESS" on this panel; nothing in
        // this class reads it back.
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        btnProcessar = new ContatoButton();
        contatoLabel8 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicialLinha = new ContatoDateTextField();
        txtDataFinalLinha = new ContatoDateTextField();
        contatoPanel2 = new ContatoPanel();
        btnProcessar1 = new ContatoButton();
        contatoLabel7 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtDataFinalEncomenda = new ContatoDateTextField();
        txtDataInicialEncomenda = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();

        // The outer panel holds a single component, the tabbed pane, which is added at the end of
        // this method.
        setLayout(new java.awt.GridBagLayout());

        btnProcessar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png")));        btnProcessar.setText("Processar");
        btnProcessar.setMinimumSize(new java.awt.Dimension(101, 20));
        btnProcessar.setPreferredSize(new java.awt.Dimension(101, 20));
        btnProcessar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcessarActionPerformed(evt);
            }
        });
        // Each tab stacks its description label at row 0, its date sub-panel at row 1 and its
        // button below. Empty GridBagLayout rows take no height, so gridy 5 here and gridy 2 in
        // the second tab both put the button directly under the dates.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(btnProcessar, gridBagConstraints);

        contatoLabel8.setText("Reprocessa as OS/Eventos relativo ao custo de acordo com a data fechamento OS. Serão processados somente da empresa logada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        // Inside the date sub-panel, labels sit on row 2 and fields on row 3. The initial date is
        // in column 0 with a 5-pixel left inset, and the final date is in column 1 with a 3-pixel
        // left inset.
        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtDataInicialLinha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtDataFinalLinha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(contatoPanel5, gridBagConstraints);

        // The line-production tab is added first, so it is the tab shown when the panel opens.
        contatoTabbedPane1.addTab("Eventos Linha Produção", contatoPanel1);

        btnProcessar1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png")));        btnProcessar1.setText("Processar");
        btnProcessar1.setMinimumSize(new java.awt.Dimension(101, 20));
        btnProcessar1.setPreferredSize(new java.awt.Dimension(101, 20));
        btnProcessar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcessar1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        contatoPanel2.add(btnProcessar1, gridBagConstraints);

        contatoLabel7.setText("Reprocessa as OS/Eventos relativo ao custo de acordo com a data fechamento OS. Serão processados somente da empresa logada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        // The second tab adds its components in a different order than the first, but the gridx
        // and gridy values give the same arrangement: labels on row 2 and fields on row 3.
        contatoLabel4.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtDataFinalEncomenda, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDataInicialEncomenda, gridBagConstraints);

        contatoLabel3.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(contatoPanel4, gridBagConstraints);

        contatoTabbedPane1.addTab("Eventos Sob Encomenda", contatoPanel2);

        // The tabbed pane fills its cell in both directions. The ipadx of 247 and ipady of 225
        // enlarge its minimum size, and because it is the only component with a nonzero weight, it
        // takes all extra space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 247;
        gridBagConstraints.ipady = 225;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }
    // </editor-fold>

    private void btnProcessar1ActionPerformed(ActionEvent evt) {
        // Any answer other than OK_OPTION, including closing the dialog, returns before
        // validation, so no date check runs and no task is queued.
        int op = DialogsHelper.showQuestion("Este processamento deve demorar de acordo com o periodo e o número de movimentos. " +
                "O processo será executado em segundo plano. Você será avisado ao termino do processo. Continuar? ");
        if (op != JOptionPane.OK_OPTION) {
            return;
        }
        // Date validation happens inside processarOSSobEncomenda, so the user confirms first and
        // only then sees any date error.
        processarOSSobEncomenda();
    }

    private void btnProcessarActionPerformed(ActionEvent evt) {
        int op = DialogsHelper.showQuestion("Este processamento deve demorar de acordo com o periodo e o número de movimentos. " +
                "O processo será executado em segundo plano. Você será avisado ao termino do processo. Continuar? ");
        if (op != JOptionPane.OK_OPTION) {
            return;
        }

        // This handler belongs to the first tab and always uses the Linha date fields.
        processarOsLinha();
    }

    /**
     * Returns without queuing anything if isValidBefore fails; that method has already shown the
     * error. Otherwise it queues one task and returns without reporting the task's outcome.
     */
    public void processarOSSobEncomenda() {
        if (isValidBefore()) {
            // The task is labelled with this class's canonical name and a fixed description, and
            // it is the same label the line-production task uses.
            MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Reprocessando eventos") {
                @Override
                public void run() {
                    try {
                        // The service is looked up inside run, so the lookup happens on whatever
                        // thread executes the task rather than at click time.
                        ServiceEventoOsProdSobEncImpl service = Context.get(ServiceEventoOsProdSobEncImpl.class);
                        // Both dates are read from the fields when the task runs, not when it was
                        // queued. The logged company is also taken from StaticObjects at that same
                        // moment.
                        service.processarOSSobEncomenda(txtDataInicialEncomenda.getCurrentDate(), txtDataFinalEncomenda.getCurrentDate(),
                                StaticObjects.getLogedEmpresa());
                        // This message appears only if the service call returns without throwing.
                        DialogsHelper.showInfo("Processamento concluído.");
                    } catch (Exception e) {
                        // Any Exception is caught here and ends in a logged entry plus an error
                        // dialog with its message, so nothing propagates out of run.
                        logger.error(e.getClass(), e);
                        DialogsHelper.showError("Erro ao processar os eventos. " + e.getMessage());
                    }
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(m);
        }
    }

    /**
     * Checks the Encomenda dates in a fixed order and stops at the first failure; each failure
     * shows one error, moves focus to the relevant field and returns false. For example, with both
     * fields empty, only "Informe a Data Inicial." appears and focus goes to the initial date
     * field.
     */
    public boolean isValidBefore() {

        boolean retValue = TextValidation.validateRequired(txtDataInicialEncomenda.getCurrentDate());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicialEncomenda.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(txtDataFinalEncomenda.getCurrentDate());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinalEncomenda.requestFocus();
            return false;
        }

        // The two-argument overload receives both dates. When it returns false, the message shown
        // concerns the initial date being after the final date, and focus goes to the final date
        // field, not the initial one.
        retValue = TextValidation.validateRequired(txtDataInicialEncomenda.getCurrentDate(), txtDataFinalEncomenda.getCurrentDate());
        if (!retValue) {
            DialogsHelper.showError("Data inicial não pode ser maior que data final.");
            txtDataFinalEncomenda.requestFocus();
            return false;
        }

        // Execution reaches here only after the last check succeeded, so this always returns true.
        return retValue;
    }

    /**
     * Works the same way as processarOSSobEncomenda, but it validates with isValidBeforeLinha and
     * calls the production-line service.
     */
    public void processarOsLinha() {
        if (isValidBeforeLinha()) {
            MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Reprocessando eventos") {
                @Override
                public void run() {
                    try {
                        ServiceEventoOsProducaoLinhaProdImpl service =
                                Context.get(ServiceEventoOsProducaoLinhaProdImpl.class);
                        // Unlike the made-to-order task, this call passes the PCP options from
                        // StaticObjects instead of the logged company. The dates are again read
                        // when the task runs.
                        service.reprocessaEventos(txtDataInicialLinha.getCurrentDate(), txtDataFinalLinha.getCurrentDate(), StaticObjects.getOpcoesPCP());
                        // The success text differs from the made-to-order tab's message, so the
                        // user can tell which process finished.
                        DialogsHelper.showInfo("Reprocessamento realizado com sucesso.");
                    } catch (Exception e) {
                        logger.error(e.getClass(), e);
                        DialogsHelper.showError("Erro ao processar os eventos. " + e.getMessage());
                    }
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(m);
        }
    }

    /**
     * Mirrors isValidBefore for the Linha fields, with the same check order, the same messages and
     * the same focus rules.
     */
    public boolean isValidBeforeLinha() {

        boolean retValue = TextValidation.validateRequired(txtDataInicialLinha.getCurrentDate());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicialLinha.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(txtDataFinalLinha.getCurrentDate());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinalLinha.requestFocus();
            return false;
        }

        // As in the other tab, the pair check runs only after both dates are present, and a
        // failure moves focus to txtDataFinalLinha.
        retValue = TextValidation.validateRequired(txtDataInicialLinha.getCurrentDate(), txtDataFinalLinha.getCurrentDate());
        if (!retValue) {
            DialogsHelper.showError("Data inicial não pode ser maior que data final.");
            txtDataFinalLinha.requestFocus();
            return false;
        }

        return retValue;
    }

}
