/*
 * Builds a report panel where the user picks a date range, a first page number and optional
 * filters, then produces the fiscal entry book as a JasperReports print. The constructor lays out
 * the components, registers the panel as listener of its print panel, gives the two search panels
 * their DAOs and fills the five lookup combos from the database. When printing, isValidBeforePrint
 * checks the required inputs, and print packs every value into a CoreRequestContext. It then asks
 * the fiscal listings service for "gerarLivroFiscalEntrada" and exports the result, or tells the
 * user the report is empty. Each optional filter is sent as a short flag of 0 or 1, plus an id
 * only when something is selected.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Collection;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Swing panel acting as the PrintReportListener of its own PrintReportPanel. Its state is the set
 * of widgets read at print time; it keeps no copies of the selected values.
 */
public class LivroFiscalEntradaFrame extends ContatoPanel implements PrintReportListener {
   
    /**
     * Used to log failures from loading the lookup lists and from generating the report, beside
     * the dialogs the user sees.
     */
    private final TLogger logger = TLogger.get(LivroFiscalEntradaFrame.class);

    /**
     * The order matters: initComponents must run first because every later step uses the widgets
     * it creates. An afterShow failure is only logged, so the panel still opens. In that case the
     * combo whose load failed, and every combo loaded after it, keep the model they were created
     * with.
     */
    public LivroFiscalEntradaFrame() {
        initComponents();
        initProperties();
        initFields();
        try {
            afterShow();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
        }
        // The first page number defaults to 2. This value is sent as FOLHA when printing, and
        // isValidBeforePrint rejects an empty field.
        txtPrimeiraPagina.setInteger(2);        
    }
    
    /**
     * Without these DAOs the person and chart-of-accounts search panels have nothing to search.
     * Their current objects become the FILTRAR_PESSOA and FILTRAR_PLANO_CONTA filters in print.
     */
    private void initFields(){
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlPlanoConta.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        groupPagRec = new ContatoButtonGroup();
        groupData = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        jPanel1 = new JPanel();
        pnlPessoa = new SearchEntityFrame();
        pnlPlanoConta = new PlanoContaSearchFrame();
        contatoPanel1 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        lblDataEmissao = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataAgendamento = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel6 = new ContatoLabel();
        cmbModeloDocFiscal = new ContatoComboBox();
        contatoLabel8 = new ContatoLabel();
        cmbIncidenciaIcms = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        cmbIncidenciaIpi = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        cmbCfop = new ContatoComboBox();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtPrimeiraPagina = new ContatoIntegerTextField();
        contatoLabel5 = new ContatoLabel();
        cmbUF = new ContatoComboBox();
        contatoPanel4 = new ContatoPanel();
        chcImprimirNomePessoa = new ContatoCheckBox();
        chcImprimirResumoCFOP = new ContatoCheckBox();
        chcImprimirResumoUF = new ContatoCheckBox();
        chcImprimirStSomenteCusto = new ContatoCheckBox();

        // The print panel holds the buttons that call back into isValidBeforePrint and print. It
        // goes in row 2 of this panel, below the closing-text component in row 1, and takes the
        // spare vertical space (weighty 1.0).
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // The closing-text component fills its row horizontally. Its getResult() is passed to the
        // report as FECHO.
        completaFechoRelatorioFrame1.setMinimumSize(new Dimension(50, 42));
        completaFechoRelatorioFrame1.setPreferredSize(new Dimension(50, 42));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // The filter area has a fixed 400x520 size. It holds the search panels in rows 4 and 5,
        // the filter block in row 0 and the check boxes in row 6, each spanning 32 columns.
        jPanel1.setMinimumSize(new Dimension(400, 520));
        jPanel1.setPreferredSize(new Dimension(400, 520));
        jPanel1.setLayout(new GridBagLayout());

        pnlPessoa.setMinimumSize(new Dimension(680, 44));
        pnlPessoa.setPreferredSize(new Dimension(680, 44));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 32;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(pnlPessoa, gridBagConstraints);

        pnlPlanoConta.setBorder(BorderFactory.createTitledBorder(""));
        pnlPlanoConta.setMinimumSize(new Dimension(680, 47));
        pnlPlanoConta.setPreferredSize(new Dimension(680, 47));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 32;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(pnlPlanoConta, gridBagConstraints);

        // Titled box holding the two date fields. Both fields run the same range check when they
        // lose focus.
        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Filtro"));
        contatoPanel3.setMinimumSize(new Dimension(225, 70));
        contatoPanel3.setPreferredSize(new Dimension(225, 70));

        lblDataEmissao.setText("Data Inicial");
        lblDataEmissao.setMinimumSize(new Dimension(70, 14));
        lblDataEmissao.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDataEmissao, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a Data de Emissão");
        txtDataInicial.setMinimumSize(new Dimension(70, 20));
        txtDataInicial.setPreferredSize(new Dimension(70, 20));
        // The "ACCESS" client property is set to 1 on both date fields; the value is read by
        // components outside this panel.
        txtDataInicial.putClientProperty("ACCESS", 1);
        // On leaving the initial date, the range check runs, so a start date later than an
        // existing end date is caught right away.
        txtDataInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataInicial, gridBagConstraints);

        lblDataAgendamento.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 5);
        contatoPanel3.add(lblDataAgendamento, gridBagConstraints);

        txtDataFinal.setToolTipText("Informe a Data de Agendamento");
        txtDataFinal.setMinimumSize(new Dimension(70, 20));
        txtDataFinal.setPreferredSize(new Dimension(70, 20));
        txtDataFinal.putClientProperty("ACCESS", 1);
        // Same range check as for the initial date. In both cases the end date is the field that
        // gets cleared.
        txtDataFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 5);
        contatoPanel3.add(txtDataFinal, gridBagConstraints);

        // The date box sits at column 3 of contatoPanel1, spanning 11 columns and 2 rows, to the
        // right of the page/UF block placed at column 6 in row 3.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        contatoLabel6.setText("Modelo do Documento Fiscal");
        contatoLabel6.setMaximumSize(new Dimension(170, 14));
        contatoLabel6.setMinimumSize(new Dimension(170, 14));
        contatoLabel6.setPreferredSize(new Dimension(170, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        // The four lookup combos below share one width (350) and alternate label row and combo row
        // (rows 6 to 13). Each one is filled in afterShow.
        cmbModeloDocFiscal.setMinimumSize(new Dimension(350, 20));
        cmbModeloDocFiscal.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbModeloDocFiscal, gridBagConstraints);

        contatoLabel8.setText("Incidencia de Icms");
        contatoLabel8.setMinimumSize(new Dimension(110, 14));
        contatoLabel8.setPreferredSize(new Dimension(110, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        cmbIncidenciaIcms.setMinimumSize(new Dimension(350, 20));
        cmbIncidenciaIcms.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbIncidenciaIcms, gridBagConstraints);

        contatoLabel3.setText("Incidencia de Ipi");
        contatoLabel3.setMinimumSize(new Dimension(150, 14));
        contatoLabel3.setPreferredSize(new Dimension(150, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        cmbIncidenciaIpi.setMinimumSize(new Dimension(350, 20));
        cmbIncidenciaIpi.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbIncidenciaIpi, gridBagConstraints);

        contatoLabel4.setText("CFOP");
        contatoLabel4.setMinimumSize(new Dimension(110, 14));
        contatoLabel4.setPreferredSize(new Dimension(110, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        cmbCfop.setToolTipText("Cfop");
        cmbCfop.setMinimumSize(new Dimension(350, 20));
        cmbCfop.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbCfop, gridBagConstraints);

        contatoLabel1.setText("Nº da 1º Pagina");
        contatoLabel1.setMinimumSize(new Dimension(90, 14));
        contatoLabel1.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        // txtPrimeiraPagina gets no explicit size, unlike the other inputs, so its preferred size
        // decides its width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel2.add(txtPrimeiraPagina, gridBagConstraints);

        contatoLabel5.setText("Unidade de Federação");
        contatoLabel5.setMaximumSize(new Dimension(150, 14));
        contatoLabel5.setMinimumSize(new Dimension(150, 14));
        contatoLabel5.setPreferredSize(new Dimension(150, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 11, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        // Filled with Unidade Federativa records in afterShow. A selection adds FILTRAR_UF=1 and
        // ID_UF to the report request.
        cmbUF.setMinimumSize(new Dimension(110, 20));
        cmbUF.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel2.add(cmbUF, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 32;
        jPanel1.add(contatoPanel1, gridBagConstraints);

        // The four check boxes become IMPRIMIR_* attributes in print. They only change what the
        // report shows, not which records are filtered.
        chcImprimirNomePessoa.setText("Imprimir dados do Fornecedor/Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(chcImprimirNomePessoa, gridBagConstraints);

        chcImprimirResumoCFOP.setText("Imprimir Resumo por CFOP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(chcImprimirResumoCFOP, gridBagConstraints);

        chcImprimirResumoUF.setText("Imprimir Resumo por UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(chcImprimirResumoUF, gridBagConstraints);

        // The last check box has weighty 1.0, so extra height in contatoPanel4 collects below it
        // and the boxes stay at the top.
        chcImprimirStSomenteCusto.setText("Imprimir Vr ICMS ST somente Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(chcImprimirStSomenteCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 32;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        jPanel1.add(contatoPanel4, gridBagConstraints);

        // jPanel1 is added last with default grid position and fills its cell in both directions,
        // taking all the horizontal weight of this panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        add(jPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Both focus handlers delegate to the same no-argument check. Leaving either date field
     * compares the pair, whatever order the user types them in.
     */
    private void txtDataInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataInicialFocusLost
        txtDataFinalFocusLost();
    }//GEN-LAST:event_txtDataInicialFocusLost

    private void txtDataFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataFinalFocusLost
        txtDataFinalFocusLost();
    }//GEN-LAST:event_txtDataFinalFocusLost

    /**
     * Checks run in a fixed order and stop at the first failure: initial date, final date, order
     * of the dates, first page number. Each failure shows a message, moves focus to the field at
     * fault and returns false. The name argument is not used, so every report name gets the same
     * checks.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        Date dataInicial = txtDataInicial.getCurrentDate();
        Date dataFinal = txtDataFinal.getCurrentDate();
        if (dataInicial == null) {
            DialogsHelper.showError("Informe a data inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (dataFinal == null) {
            DialogsHelper.showError("Informe a data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // before() is strict, so equal dates pass. Example: initial 10th and final 5th gives
        // before true and an error. Initial and final both the 10th gives a valid one-day range.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // Only presence is checked. Zero or a negative number would pass on to the service as
        // FOLHA.
        if (txtPrimeiraPagina.getInteger() == null){
            DialogsHelper.showError("Número da primeira página é obrigatório.");
            txtPrimeiraPagina.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("DATA_INICIAL", txtDataInicial.getCurrentDate());
            requestContext.setAttribute("DATA_FINAL", txtDataFinal.getCurrentDate());
            requestContext.setAttribute("FOLHA", txtPrimeiraPagina.getInteger());
            // The company comes from the logged-in session. Without a logged company this line
            // would throw before any filter is read.
            requestContext.setAttribute("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador());
            // carregando os objetos para o contexto
            UnidadeFederativa uf = (UnidadeFederativa) cmbUF.getSelectedItem();
            // A null selection means no UF filter. FILTRAR_UF is then 0 and ID_UF is left out
            // entirely, so the report side has to check the flag before reading the id. The same
            // flag-then-id pattern repeats for every optional filter below.
            if (uf == null) {
                requestContext.setAttribute("FILTRAR_UF", (short) 0);
            } else {
                requestContext.setAttribute("FILTRAR_UF", (short) 1);
                requestContext.setAttribute("ID_UF", uf.getIdentificador());
            }
            // The flags are cast to short, so the attribute holds a Short, not an Integer.
            // Changing the cast would change the type the service receives.
            ModeloDocFiscal modelo = (ModeloDocFiscal) cmbModeloDocFiscal.getSelectedItem();
            if (modelo == null) {
                requestContext.setAttribute("FILTRAR_MODELO_DOC_FISCAL", (short) 0);
            } else {
                requestContext.setAttribute("FILTRAR_MODELO_DOC_FISCAL", (short) 1);
                requestContext.setAttribute("ID_MODELO_DOC_FISCAL", modelo.getIdentificador());
            }
            IncidenciaIcms incidencia = (IncidenciaIcms) cmbIncidenciaIcms.getSelectedItem();
            if (incidencia == null) {
                requestContext.setAttribute("FILTRAR_INCIDENCIA_ICMS", (short) 0);
            } else {
                requestContext.setAttribute("FILTRAR_INCIDENCIA_ICMS", (short) 1);
                requestContext.setAttribute("ID_INCIDENCIA_ICMS", incidencia.getIdentificador());
            }
            Cfop cfop = (Cfop) cmbCfop.getSelectedItem();
            if (cfop == null) {
                requestContext.setAttribute("FILTRAR_CFOP", (short) 0);
            } else {
                requestContext.setAttribute("FILTRAR_CFOP", (short) 1);
                requestContext.setAttribute("ID_CFOP", cfop.getIdentificador());
            }
            // Search panels return their current object rather than a combo selection. An empty
            // search field gives null and FILTRAR_PESSOA 0.
            Pessoa pessoa = (Pessoa) pnlPessoa.getCurrentObject();
            if (pessoa == null) {
                requestContext.setAttribute("FILTRAR_PESSOA", (short) 0);
            } else {
                requestContext.setAttribute("FILTRAR_PESSOA", (short) 1);
                requestContext.setAttribute("ID_PESSOA", pessoa.getIdentificador());
            }
            IncidenciaIpi incidenciaIpi = (IncidenciaIpi) cmbIncidenciaIpi.getSelectedItem();
            if (incidenciaIpi == null) {
                requestContext.setAttribute("FILTRAR_INCIDENCIA_IPI", (short) 0);
            } else {
                requestContext.setAttribute("FILTRAR_INCIDENCIA_IPI", (short) 1);
                requestContext.setAttribute("ID_INCIDENCIA_IPI", incidenciaIpi.getIdentificador());
            }
            // With no chart-of-accounts entry chosen, FILTRAR_PLANO_CONTA is 0 and ID_PLANO_CONTA
            // is absent.
            PlanoConta planoConta = (PlanoConta) pnlPlanoConta.getCurrentObject();
            if (planoConta == null) {
                requestContext.setAttribute("FILTRAR_PLANO_CONTA", (short) 0);
            } else {
                requestContext.setAttribute("FILTRAR_PLANO_CONTA", (short) 1);
                requestContext.setAttribute("ID_PLANO_CONTA", planoConta.getIdentificador());
            }
            // Each check box is sent through isSelectedFlag() under its own IMPRIMIR_* key.
            requestContext.setAttribute("IMPRIMIR_NOME_PESSOA", chcImprimirNomePessoa.isSelectedFlag());
            requestContext.setAttribute("IMPRIMIR_RESUMO_CFOP", chcImprimirResumoCFOP.isSelectedFlag());
            requestContext.setAttribute("IMPRIMIR_RESUMO_UF", chcImprimirResumoUF.isSelectedFlag());
            requestContext.setAttribute("IMPRIMIR_ICMS_ST_CUSTO", chcImprimirStSomenteCusto.isSelectedFlag());
            // The closing text and the currently selected menu node travel with the request. NODO
            // is read from MenuDispatcher at print time, not at construction.
            requestContext.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            requestContext.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            // Default report parameters are built with a null argument and sent as PARAMETROS
            // alongside the filters.
            requestContext.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));
            // The service returns Object, cast here to JasperPrint. A null return is treated as a
            // report with no pages rather than as an error.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagensFiscal().execute(requestContext, "gerarLivroFiscalEntrada");
            if (jasperPrint != null) {
                RelatorioService.export(op, jasperPrint);
            } else {
                ContatoDialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Static check on the menu node currently selected in MenuDispatcher. It returns true only
     * when a node is selected, its report list is non-null and that list's string form is not
     * blank (for example "  " gives false).
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null
                && MenuDispatcher.getSelectedNodo().getListReport() != null
                && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }

    /**
     * Runs only when both dates are filled and the initial date is strictly after the final one.
     * Example: initial 20th and final 10th shows the error, clears the final date and focuses it.
     * Equal dates are accepted, matching isValidBeforePrint.
     */
    private void txtDataFinalFocusLost() {
        if (txtDataFinal.getCurrentDate() != null
                && txtDataInicial.getCurrentDate() != null
                && txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
            // Clearing the final date, not the initial one, means a later print attempt stops at
            // the "Informe a data final." check until a new end date is typed.
            txtDataFinal.clear();
            txtDataFinal.requestFocus();
        }
    }

    /**
     * Loads five lookup lists in a fixed order: ICMS incidence, IPI incidence, CFOP, fiscal
     * document model, then federative unit. Each becomes a fresh DefaultComboBoxModel. A service
     * failure is rethrown as FrameDependenceException and stops the remaining loads, so later
     * combos stay unfilled.
     */
    public void afterShow() throws FrameDependenceException {

        // A single variable is reused for all five results. Each assignment replaces the previous
        // list before it is turned into a combo model.
        Collection modules = null;

        try {
            modules = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaIcmsDAO());
        } catch (ExceptionService e) {
            // The ICMS and IPI messages append the service error text directly after the fixed
            // message, with no separator.
            throw new FrameDependenceException("Primeiro cadastre as Incidências de Icms." + e.getMessage());
        }
        cmbIncidenciaIcms.setModel(new DefaultComboBoxModel<>(modules.toArray()));
        // clear() is called right after each model is set, so the combo starts in its cleared
        // state; print treats a null selection there as "no filter".
        cmbIncidenciaIcms.clear();

        try {
            modules = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaIpiDAO());
        } catch (ExceptionService e) {
            throw new FrameDependenceException("Primeiro cadastre as Incidências de Ipi." + e.getMessage());
        }
        cmbIncidenciaIpi.setModel(new DefaultComboBoxModel<>(modules.toArray()));
        cmbIncidenciaIpi.clear();

        try {
            // Unlike the other lookups, the CFOP lookup passes "codigo" as an extra argument to
            // simpleFindAll.
            modules = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOCfop(), "codigo");
        } catch (ExceptionService e) {
            throw new FrameDependenceException("Primeiro cadastre as CFOP." + e.getMessage());
        }
        cmbCfop.setModel(new DefaultComboBoxModel<>(modules.toArray()));
        cmbCfop.clear();

        try {
            modules = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOModeloDocFiscal());
        } catch (ExceptionService e) {
            // The model and UF messages do not include the service error text, unlike the first
            // three lookups.
            throw new FrameDependenceException("Primeiro cadastre os Modelos de Documentos Fiscais");
        }
        cmbModeloDocFiscal.setModel(new DefaultComboBoxModel<>(modules.toArray()));
        cmbModeloDocFiscal.clear();

        try {
            modules = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOUnidadeFederativa());
        } catch (ExceptionService e) {
            throw new FrameDependenceException("Primeiro cadastre as Unidades Federativas!");
        }
        cmbUF.setModel(new DefaultComboBoxModel<>(modules.toArray()));
        cmbUF.clear();

    }

    /**
     * Registering this panel as listener is what connects the print panel's buttons to
     * isValidBeforePrint and print. The "ACCESS" client property of the panel itself is set to
     * -10; its meaning lies with the code that reads it.
     */
    private void initProperties() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * The four flag check boxes feed the IMPRIMIR_NOME_PESSOA, IMPRIMIR_RESUMO_CFOP,
     * IMPRIMIR_RESUMO_UF and IMPRIMIR_ICMS_ST_CUSTO attributes.
     */
    private ContatoCheckBox chcImprimirNomePessoa;
    private ContatoCheckBox chcImprimirResumoCFOP;
    private ContatoCheckBox chcImprimirResumoUF;
    private ContatoCheckBox chcImprimirStSomenteCusto;
    /**
     * Each lookup combo gets its model in afterShow. A null selection means the matching filter
     * flag is sent as 0.
     */
    private ContatoComboBox cmbCfop;
    private ContatoComboBox cmbIncidenciaIcms;
    private ContatoComboBox cmbIncidenciaIpi;
    private ContatoComboBox cmbModeloDocFiscal;
    private ContatoComboBox cmbUF;
    /**
     * Supplies the FECHO attribute through getResult() when printing.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoButtonGroup groupData;
    private ContatoButtonGroup groupPagRec;
    private JPanel jPanel1;
    private ContatoLabel lblDataAgendamento;
    private ContatoLabel lblDataEmissao;
    /**
     * Both search panels depend on initFields for their DAOs. Their current objects feed the
     * person and chart-of-accounts filters.
     */
    private SearchEntityFrame pnlPessoa;
    private PlanoContaSearchFrame pnlPlanoConta;
    private PrintReportPanel printReportPanel1;
    /**
     * Both date fields are required by isValidBeforePrint. They are kept in order by the
     * focus-lost check, which clears this one when the range is inverted.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * Holds the first page number sent as FOLHA. It is set to 2 by the constructor and must be
     * non-empty to print.
     */
    private ContatoIntegerTextField txtPrimeiraPagina;

}
