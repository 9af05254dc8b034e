/*
 * Swing editing panel for one collaborator's entry (FechamentoVAColaborador) in a benefit closing
 * (FechamentoBeneficioVA). currentObjectToScreen copies the entry, its closing's payroll period
 * and apuração dates, and both the original and the recalculated value sets into fields.
 * screenToCurrentObject builds a new entry from the fields, recomputing the total and the discount
 * first. Focus and checkbox listeners recompute totals as values change, and unchecking manual
 * values asks ServiceFechamentoBeneficioVA to reprocess the collaborator, then loads the
 * recalculated figures as the new originals. The parent closing must be set before a new entry is
 * started, and the parent frame, when set, is told to reload after each confirm.
 */
package mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficio;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FechamentoBeneficioVA;
import com.touchcomp.basementor.model.vo.FechamentoVAColaborador;
import com.touchcomp.basementor.model.vo.FornecedoraTicketAlimentacao;
import com.touchcomp.basementor.model.vo.LocalTrabalhoColaboradorCidade;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceFechamentoBeneficioVA;
import com.touchcomp.touchvomodel.VOProcessResult;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class FechamentoVAColaboradorFrame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener, FocusListener, EntityChangedListener {

    /**
     * The closing this entry belongs to. It is set by the caller or taken from the displayed
     * entry, checked by newAction, copied into every entry that screenToCurrentObject builds, and
     * passed to the reprocessing service in recalcularValores.
     */
    private FechamentoBeneficioVA fechamentoBeneficio;
    private final TLogger logger = TLogger.get(BasePanel.class);
    /**
     * Parent frame that is told to reload after a successful confirmAction. It may stay null, and
     * then no notification is sent.
     */
    private FechamentoBeneficioVAFrame fechamentoBeneficioVAFrame;
    /**
     * The screen shows the entry's cost center and local only as text in read-only fields, so the
     * entity references are kept here. screenToCurrentObject writes these same objects back, and
     * clearScreen resets both to null so a new entry does not inherit them.
     */
    private CentroCusto centroCusto;
    /**
     * Kept for the same reason as centroCusto: set in currentObjectToScreen, written back in
     * screenToCurrentObject and cleared in clearScreen.
     */
    private LocalTrabalhoColaboradorCidade local;

    public FechamentoBeneficioVA getFechamentoBeneficio() {
        return fechamentoBeneficio;
    }

    /**
     * Must be given a non-null closing before newAction runs, or newAction throws.
     * currentObjectToScreen also overwrites it with the loaded entry's own closing.
     */
    public void setFechamentoBeneficio(FechamentoBeneficioVA fechamentoBeneficio) {
        this.fechamentoBeneficio = fechamentoBeneficio;
    }

    /**
     * @return the toolbarItensBasicButtons1
     */
    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    /**
     * @param toolbarItensBasicButtons1 the toolbarItensBasicButtons1 to set
     */
    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
        this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }

    /**
     * Creates new form FechamentoVAColaboradorFrame
     */
    public FechamentoVAColaboradorFrame() {
        // Must run first because every component used below, including the toolbar and the
        // collaborator search panel, is created inside initComponents.
        initComponents();
        // Ties the toolbar to this panel. Its getState value is what liberarAlterarValores and
        // recalcularValores later test to decide whether editing is allowed.
        toolbarItensBasicButtons1.setBasePanel(this);
        // The collaborator search panel uses the collaborator DAO for its lookups, and it is bound
        // before initEvents registers this panel as its change listener.
        pnlColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador());
        // Listeners are attached only after the components exist. From here on, focus loss and
        // checkbox clicks trigger recomputation.
        initEvents();
        // Sets the initial enabled state of the manual-value inputs from the unchecked manual box
        // and the toolbar's current state.
        liberarAlterarValores();
        // The recalculated panel is display only: its fields are filled from the entity and read
        // back unchanged on save.
        pnlValoresRecalculados.setReadOnly();
        rdbTicketRefeicao.setReadWriteDontUpdate();
        rdbValeAlimentacao.setReadWriteDontUpdate();
        cmbFornecedorTicket.setReadWriteDontUpdate();
        pnlColaborador.setReadWriteDontUpdate();
        // These fields only display data from the chosen collaborator, the closing or the entity's
        // kept local and cost center, so they are never typed into.
        txtTurnoTrabalho.setReadOnly();
        txtPeriodoFolha.setReadOnly();
        txtDataInicioApuracao.setReadOnly();
        txtDataFinalApuracao.setReadOnly();
        txtLocal.setReadOnly();
        txtCentroCusto.setReadOnly();
    }

    /**
     * Creates every component and places it with GridBagConstraints. The main grid rows run from 0
     * (toolbar) to 11 (observation text), but the code adds the sections out of row order, so
     * check gridy rather than code order when moving a section.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        grupoTipo = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        chcDetecDifRecalc = new ContatoCheckBox();
        chcSomarCesta = new ContatoCheckBox();
        chcDescontarFolha = new ContatoCheckBox();
        chcInformarValores = new ContatoCheckBox();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        pnlColaborador = new SearchEntityFrame();
        pnlOrdenacao = new ContatoPanel();
        rdbTicketRefeicao = new ContatoRadioButton();
        rdbValeAlimentacao = new ContatoRadioButton();
        pnlValores = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtQuantidadeVales = new ContatoDoubleTextField();
        txtValorVale = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        txtValorDiferenca = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtValorSomarArquivo = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        txtValorTotal = new ContatoDoubleTextField();
        txtValorDescontar = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        txtPercDesconto = new ContatoDoubleTextField();
        txtValorCesta = new ContatoDoubleTextField();
        contatoLabel15 = new ContatoLabel();
        txtDiasCompetencia = new ContatoDoubleTextField();
        txtValorDescontoVA = new ContatoDoubleTextField();
        contatoLabel16 = new ContatoLabel();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel14 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoPanel2 = new ContatoPanel();
        contatoLabel10 = new ContatoLabel();
        txtDataFinalApuracao = new ContatoDateTextField();
        txtDataInicioApuracao = new ContatoDateTextField();
        contatoLabel9 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtPeriodoFolha = new ContatoPeriodTextField();
        contatoLabel11 = new ContatoLabel();
        cmbFornecedorTicket = new ContatoComboBox();
        contatoLabel27 = new ContatoLabel();
        contatoLabel28 = new ContatoLabel();
        contatoLabel29 = new ContatoLabel();
        txtDescontoPonto = new ContatoDoubleTextField();
        txtDescontoAfastamento = new ContatoDoubleTextField();
        txtDescontoFerias = new ContatoDoubleTextField();
        contatoLabel30 = new ContatoLabel();
        txtDiasAviso = new ContatoDoubleTextField();
        pnlValoresRecalculados = new ContatoPanel();
        contatoLabel17 = new ContatoLabel();
        txtQuantidadeValesRecalc = new ContatoDoubleTextField();
        txtValorValeRecalc = new ContatoDoubleTextField();
        contatoLabel18 = new ContatoLabel();
        txtValorDiferencaRecalc = new ContatoDoubleTextField();
        contatoLabel19 = new ContatoLabel();
        contatoLabel20 = new ContatoLabel();
        txtValorSomarArquivoRecalc = new ContatoDoubleTextField();
        contatoLabel21 = new ContatoLabel();
        txtValorTotalRecalc = new ContatoDoubleTextField();
        txtValorDescontarRecalc = new ContatoDoubleTextField();
        contatoLabel22 = new ContatoLabel();
        contatoLabel23 = new ContatoLabel();
        contatoLabel24 = new ContatoLabel();
        txtPercDescontoRecalc = new ContatoDoubleTextField();
        txtValorCestaRecalc = new ContatoDoubleTextField();
        contatoLabel25 = new ContatoLabel();
        txtDiasCompetenciaRecalc = new ContatoDoubleTextField();
        txtValorDescontoVARecalc = new ContatoDoubleTextField();
        contatoLabel26 = new ContatoLabel();
        txtTurnoTrabalho = new ContatoTextField();
        contatoPanel3 = new ContatoPanel();
        contatoLabel34 = new ContatoLabel();
        contatoLabel35 = new ContatoLabel();
        contatoLabel36 = new ContatoLabel();
        txtLocal = new ContatoTextField();
        txtCentroCusto = new ContatoTextField();

        // Main panel rows are: 0 toolbar; 1–2 identifier with the work-shift text beside it; 3
        // collaborator search; 4 local and cost center; 5 supplier, period, dates and day counts;
        // 6 ticket type; 7 option checkboxes; 8 values; 9 recalculated values; 10–11 observation.
        setLayout(new GridBagLayout());

        // The four option checkboxes share row 5 of contatoPanel1, from gridx 0: manual values,
        // payroll discount, add cesta to file, and recalculation inconsistencies at gridx 4, with
        // column 3 left empty.
        chcDetecDifRecalc.setText("Inconsistências ao recalcular");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcDetecDifRecalc, gridBagConstraints);

        chcSomarCesta.setText("Somar Cesta no arquivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcSomarCesta, gridBagConstraints);

        chcDescontarFolha.setText("Descontar na Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(chcDescontarFolha, gridBagConstraints);

        chcInformarValores.setText("Informar Valores Manuais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(chcInformarValores, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The identifier is read-only. It is filled only from a loaded entry whose identifier is
        // positive, and screenToCurrentObject carries it back only under the same condition.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlColaborador, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Tipo", 2, 2));
        pnlOrdenacao.setMinimumSize(new Dimension(250, 50));
        pnlOrdenacao.setPreferredSize(new Dimension(250, 50));

        // Both radio buttons join grupoTipo so that they act as one choice. currentObjectToScreen
        // and screenToCurrentObject map refeição to type 0 and alimentação to type 1.
        grupoTipo.add(rdbTicketRefeicao);
        rdbTicketRefeicao.setText("Ticket Refeição");
        pnlOrdenacao.add(rdbTicketRefeicao, new GridBagConstraints());

        grupoTipo.add(rdbValeAlimentacao);
        rdbValeAlimentacao.setText("Vale Alimentação");
        pnlOrdenacao.add(rdbValeAlimentacao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        // Value columns from gridx 0 to 9 follow the label texts: Dias Competencia, Quantidade
        // Vales, Valor Vale, Vr Desconto, Perc. Desconto, Valor Cesta, Valor Diferença, Valor
        // Somar Arquivo, Valor Total, Valor Descontado. Labels are in row 0 and fields in row 1.
        pnlValores.setBorder(BorderFactory.createTitledBorder("Valores"));
        pnlValores.setMinimumSize(new Dimension(900, 80));
        pnlValores.setPreferredSize(new Dimension(900, 80));

        contatoLabel2.setText("Quantidade Vales");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValores.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(txtQuantidadeVales, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(txtValorVale, gridBagConstraints);

        contatoLabel3.setText("Valor Vale");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValores.add(contatoLabel3, gridBagConstraints);

        // The difference cannot be typed here, yet calcularValores still adds whatever the entity
        // or reprocessing placed in it to the total.
        txtValorDiferenca.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(txtValorDiferenca, gridBagConstraints);

        contatoLabel4.setText("Valor Diferença");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValores.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Valor Somar Arquivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValores.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(txtValorSomarArquivo, gridBagConstraints);

        contatoLabel6.setText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValores.add(contatoLabel6, gridBagConstraints);

        // The total is produced by calcularValores and loaded by currentObjectToScreen, so it is
        // read-only.
        txtValorTotal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(txtValorTotal, gridBagConstraints);

        // The discount is written by recalcularDesconto or zeroed by calcularDesconto rather than
        // typed.
        txtValorDescontar.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Weights on this last column absorb the spare panel space, so columns 0–8 keep their
        // preferred widths and stay packed to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(txtValorDescontar, gridBagConstraints);

        contatoLabel7.setText("Valor Descontado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValores.add(contatoLabel7, gridBagConstraints);

        contatoLabel12.setText("Perc. Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValores.add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("Valor Cesta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValores.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(txtPercDesconto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(txtValorCesta, gridBagConstraints);

        contatoLabel15.setText("Dias Competencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValores.add(contatoLabel15, gridBagConstraints);

        // Days of the competência only come from the entity, either as loaded or as produced by
        // reprocessing.
        txtDiasCompetencia.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(txtDiasCompetencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(txtValorDescontoVA, gridBagConstraints);

        contatoLabel16.setText("Vr Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValores.add(contatoLabel16, gridBagConstraints);

        // The values panel spans six columns and fills horizontally under the option checkboxes.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlValores, gridBagConstraints);

        // The toolbar spans 15 columns so that it sits above every other row.
        toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel14.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel14, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(270, 96));
        jScrollPane1.setPreferredSize(new Dimension(270, 96));

        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        txtObservacao.putClientProperty("ACCESS", 1);
        // The observation area gets a FixedLengthDocument built with 1000, wraps its lines and
        // scrolls inside jScrollPane1.
        txtObservacao.setDocument(new FixedLengthDocument(1000));
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        // In contatoPanel2, labels sit in row 5 and fields in row 6. The supplier combo spans
        // columns 0–2, followed by period, start date and end date (the end date spans 5–6), then
        // days of férias, afastamento, ponto and aviso in columns 7–10.
        contatoPanel2.setMinimumSize(new Dimension(900, 50));
        contatoPanel2.setPreferredSize(new Dimension(900, 50));

        contatoLabel10.setText("Final Apuração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataFinalApuracao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataInicioApuracao, gridBagConstraints);

        contatoLabel9.setText("Inicio Apuração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel9, gridBagConstraints);

        contatoLabel8.setText("Periodo Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPeriodoFolha, gridBagConstraints);

        contatoLabel11.setText("Fornecedor Ticket");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbFornecedorTicket, gridBagConstraints);

        contatoLabel27.setText("Dias Ferias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel27, gridBagConstraints);

        contatoLabel28.setText("Desc Ponto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel28, gridBagConstraints);

        contatoLabel29.setText("Dias Afastam.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel29, gridBagConstraints);

        // These day counts are read-only and only come from the entity.
        // aplicarValoresRecalculadosNosValoresOriginais sets them to their own current values, so
        // reprocessing does not replace them from a recalculated counterpart.
        txtDescontoPonto.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDescontoPonto, gridBagConstraints);

        txtDescontoAfastamento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDescontoAfastamento, gridBagConstraints);

        txtDescontoFerias.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDescontoFerias, gridBagConstraints);

        contatoLabel30.setText("Dias Aviso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel30, gridBagConstraints);

        txtDiasAviso.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDiasAviso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        // Mirror of the values panel with the same column order. It holds the figures the closing
        // service computed on reprocessing, for comparison with the originals above.
        pnlValoresRecalculados.setBorder(BorderFactory.createTitledBorder("Valores Recalculados"));
        pnlValoresRecalculados.setMinimumSize(new Dimension(900, 80));
        pnlValoresRecalculados.setPreferredSize(new Dimension(900, 80));

        contatoLabel17.setText("Quantidade Vales");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValoresRecalculados.add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValoresRecalculados.add(txtQuantidadeValesRecalc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValoresRecalculados.add(txtValorValeRecalc, gridBagConstraints);

        contatoLabel18.setText("Valor Vale");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValoresRecalculados.add(contatoLabel18, gridBagConstraints);

        txtValorDiferenca.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValoresRecalculados.add(txtValorDiferencaRecalc, gridBagConstraints);

        contatoLabel19.setText("Valor Diferença");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValoresRecalculados.add(contatoLabel19, gridBagConstraints);

        contatoLabel20.setText("Valor Somar Arquivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValoresRecalculados.add(contatoLabel20, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValoresRecalculados.add(txtValorSomarArquivoRecalc, gridBagConstraints);

        contatoLabel21.setText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValoresRecalculados.add(contatoLabel21, gridBagConstraints);

        txtValorTotal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValoresRecalculados.add(txtValorTotalRecalc, gridBagConstraints);

        txtValorDescontar.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValoresRecalculados.add(txtValorDescontarRecalc, gridBagConstraints);

        contatoLabel22.setText("Valor Descontado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValoresRecalculados.add(contatoLabel22, gridBagConstraints);

        contatoLabel23.setText("Perc. Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValoresRecalculados.add(contatoLabel23, gridBagConstraints);

        contatoLabel24.setText("Valor Cesta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValoresRecalculados.add(contatoLabel24, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValoresRecalculados.add(txtPercDescontoRecalc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValoresRecalculados.add(txtValorCestaRecalc, gridBagConstraints);

        contatoLabel25.setText("Dias Competencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValoresRecalculados.add(contatoLabel25, gridBagConstraints);

        txtDiasCompetencia.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValoresRecalculados.add(txtDiasCompetenciaRecalc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValoresRecalculados.add(txtValorDescontoVARecalc, gridBagConstraints);

        contatoLabel26.setText("Vr Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValoresRecalculados.add(contatoLabel26, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlValoresRecalculados, gridBagConstraints);

        // The work-shift text sits beside the identifier in row 2 and is filled by
        // preencherHorarioColaborador whenever the collaborator search reports a change.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtTurnoTrabalho, gridBagConstraints);

        // contatoPanel3 holds the read-only local and cost center texts side by side, with the
        // cost center column taking the spare width.
        contatoPanel3.setMinimumSize(new Dimension(1300, 50));
        contatoPanel3.setName(""); // NOI18N
        contatoPanel3.setPreferredSize(new Dimension(1300, 50));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoLabel34, gridBagConstraints);

        contatoLabel35.setText("Local");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel35, gridBagConstraints);

        contatoLabel36.setText("Centro de Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel36, gridBagConstraints);

        txtLocal.setMinimumSize(new Dimension(330, 25));
        txtLocal.setPreferredSize(new Dimension(330, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtLocal, gridBagConstraints);

        txtCentroCusto.setMinimumSize(new Dimension(330, 25));
        txtCentroCusto.setPreferredSize(new Dimension(330, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // With no current object nothing is written, and every field keeps what it held.
        if (currentObject != null) {
            FechamentoVAColaborador vo = (FechamentoVAColaborador) currentObject;
            // The identifier field is written only for a positive value. A missing or zero
            // identifier leaves the field untouched rather than clearing it.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            // The search panel receives the collaborator and is asked to redraw. Its change
            // listener may then refresh the shift text.
            pnlColaborador.setCurrentObject(vo.getColaborador());
            pnlColaborador.currentObjectToScreen();
            // The entry's own closing replaces the panel's closing. The period and apuração dates
            // below are read from that closing, so a displayed entry must carry one.
            setFechamentoBeneficio(vo.getFechamentoVA());
            txtPeriodoFolha.setPeriod(getFechamentoBeneficio().getPeriodoDistribuicao());
            txtDataInicioApuracao.setCurrentDate(getFechamentoBeneficio().getPeriodoInicialApuracao());
            txtDataFinalApuracao.setCurrentDate(getFechamentoBeneficio().getPeriodoFinalApuracao());
            // Original figures go to the values panel. Each one is later read back by
            // screenToCurrentObject.
            txtQuantidadeVales.setDouble(vo.getQuantidadeValesPeriodo());
            txtValorVale.setDouble(vo.getValorVale());
            txtValorDiferenca.setDouble(vo.getValorDiferenca());
            txtValorSomarArquivo.setDouble(vo.getValorSomarArquivo());
            txtValorTotal.setDouble(vo.getValorTotal());
            txtValorDescontar.setDouble(vo.getValorDescontoFolha());
            txtPercDesconto.setDouble(vo.getPercDescontoVA());
            txtValorCesta.setDouble(vo.getValorCesta());
            txtDiasCompetencia.setDouble(vo.getDiasCompetencia());
            txtValorDescontoVA.setDouble(vo.getValorDescontoVA());
            // Recalculated figures go to the read-only mirror panel.
            txtQuantidadeValesRecalc.setDouble(vo.getQuantidadeValesPeriodoRecalc());
            txtValorValeRecalc.setDouble(vo.getValorValeRecalc());
            txtValorDiferencaRecalc.setDouble(vo.getValorDiferencaRecalc());
            txtValorSomarArquivoRecalc.setDouble(vo.getValorSomarArquivoRecalc());
            txtValorTotalRecalc.setDouble(vo.getValorTotalRecalc());
            txtValorDescontarRecalc.setDouble(vo.getValorDescontoFolhaRecalc());
            txtPercDescontoRecalc.setDouble(vo.getPercDescontoVARecalc());
            txtValorCestaRecalc.setDouble(vo.getValorCestaRecalc());
            txtDiasCompetenciaRecalc.setDouble(vo.getDiasCompetenciaRecalc());
            txtValorDescontoVARecalc.setDouble(vo.getValorDescontoVARecalc());
            // The supplier is selected by the entity object itself, within the model that
            // afterShow loaded.
            cmbFornecedorTicket.setSelectedItem(vo.getFornecedorTicket());
            chcDescontarFolha.setSelectedFlag(vo.getDescontarFolha());
            chcDetecDifRecalc.setSelectedFlag(vo.getDetecDifRecalc());
            txtDescontoPonto.setDouble(vo.getDiasDescontoPonto());
            txtDescontoFerias.setDouble(vo.getDiasDescontoFerias());
            txtDescontoAfastamento.setDouble(vo.getDiasDescontoAfastamento());
            txtDiasAviso.setDouble(vo.getDiasAviso());
            // Type 0 selects refeição and type 1 selects alimentação. Any other value leaves the
            // radio group as it was.
            if (vo.getTipoTicket().equals((short) 0)) {
                rdbTicketRefeicao.setSelected(true);
            } else if (vo.getTipoTicket().equals((short) 1)) {
                rdbValeAlimentacao.setSelected(true);
            }
            txtObservacao.setText(vo.getObservacao());
            chcInformarValores.setSelectedFlag(vo.getInformarValoresManuais());
            setFechamentoBeneficio(vo.getFechamentoVA());
            chcSomarCesta.setSelectedFlag(vo.getSomarCesta());
            // The local and cost center may be absent; an empty text is shown then.
            txtLocal.setText(vo.getLocal() != null ? vo.getLocal().toString() : "");
            txtCentroCusto.setText(vo.getCentroCusto() != null ? vo.getCentroCusto().toString() : "");
            // Kept so that screenToCurrentObject can write exactly these objects back.
            local = vo.getLocal();
            centroCusto = vo.getCentroCusto();
            // Runs last so that the enabled state follows the manual-values flag just loaded from
            // the entity. recalcularValores depends on this when it redisplays a reprocessed
            // entry.
            liberarAlterarValores();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new entity is built on every call instead of updating currentObject, so any value not
        // copied below is lost on save.
        FechamentoVAColaborador vo = new FechamentoVAColaborador();
        // The identifier is carried over only when positive, so an entry that has never been saved
        // stays without one.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setColaborador((Colaborador) pnlColaborador.getCurrentObject());

        // When neither radio button is selected, the ticket type is left unset, and
        // isValidBeforeSave checks it with validateRequired.
        if (rdbTicketRefeicao.isSelected()) {
            vo.setTipoTicket((short) 0);
        } else if (rdbValeAlimentacao.isSelected()) {
            vo.setTipoTicket((short) 1);
        }

        vo.setFornecedorTicket((FornecedoraTicketAlimentacao) cmbFornecedorTicket.getSelectedItem());
        vo.setFechamentoVA(getFechamentoBeneficio());
        vo.setInformarValoresManuais(chcInformarValores.isSelectedFlag());
        // With manual values on, detecDifRecalc is forced to 0 whatever its checkbox shows;
        // otherwise the checkbox decides.
        if (vo.getInformarValoresManuais().equals((short) 1)) {
            vo.setDetecDifRecalc((short) 0);
        } else {
            vo.setDetecDifRecalc(chcDetecDifRecalc.isSelectedFlag());
        }
        vo.setObservacao(txtObservacao.getText());
        vo.setDescontarFolha(chcDescontarFolha.isSelectedFlag());
        // The total and discount are refreshed from the current inputs before they are copied. For
        // example, quantity 10, value 20, difference 5 and 15 to add give a total of 220, and with
        // a 10 % discount the discount becomes 22.
        calcularValores();
        vo.setValorVale(txtValorVale.getDouble());
        vo.setValorDiferenca(txtValorDiferenca.getDouble());
        vo.setPercDescontoVA(txtPercDesconto.getDouble());
        vo.setValorCesta(txtValorCesta.getDouble());
        vo.setValorTotal(txtValorTotal.getDouble());
        vo.setValorDescontoFolha(txtValorDescontar.getDouble());
        vo.setDiasCompetencia(txtDiasCompetencia.getDouble());
        vo.setValorDescontoVA(txtValorDescontoVA.getDouble());
        vo.setQuantidadeValesPeriodo(txtQuantidadeVales.getDouble());
        vo.setValorSomarArquivo(txtValorSomarArquivo.getDouble());
        vo.setDiasDescontoAfastamento(txtDescontoAfastamento.getDouble());
        vo.setDiasDescontoFerias(txtDescontoFerias.getDouble());
        vo.setDiasDescontoPonto(txtDescontoPonto.getDouble());
        vo.setDiasAviso(txtDiasAviso.getDouble());

        // Recalculated figures are copied from the read-only panel as displayed, with no
        // recomputation.
        vo.setValorValeRecalc(txtValorValeRecalc.getDouble());
        vo.setValorDiferencaRecalc(txtValorDiferencaRecalc.getDouble());
        vo.setPercDescontoVARecalc(txtPercDescontoRecalc.getDouble());
        vo.setValorCestaRecalc(txtValorCestaRecalc.getDouble());
        vo.setValorTotalRecalc(txtValorTotalRecalc.getDouble());
        vo.setValorDescontoFolhaRecalc(txtValorDescontarRecalc.getDouble());
        vo.setDiasCompetenciaRecalc(txtDiasCompetenciaRecalc.getDouble());
        vo.setValorDescontoVARecalc(txtValorDescontoVARecalc.getDouble());
        vo.setQuantidadeValesPeriodoRecalc(txtQuantidadeValesRecalc.getDouble());
        vo.setValorSomarArquivoRecalc(txtValorSomarArquivoRecalc.getDouble());
        // The local and cost center come from the kept objects, because the screen has no editable
        // field for them.
        vo.setCentroCusto(centroCusto);
        vo.setLocal(local);
        vo.setFechamentoVA(getFechamentoBeneficio());
        vo.setSomarCesta(chcSomarCesta.isSelectedFlag());

        // The newly built entity becomes the current object that the base class validates and
        // saves.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Persistence for this panel goes through the FechamentoVAColaborador DAO from the shared
        // factory.
        return CoreDAOFactory.getInstance().getDAOFechamentoVAColaborador();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the voucher quantity, the first of the manual-value inputs.
        txtQuantidadeVales.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validation reads currentObject rather than the screen fields.
        FechamentoVAColaborador vo = (FechamentoVAColaborador) currentObject;
        boolean retValue = true;
        // The checks stop at the first failure: an error dialog is shown, focus moves to the
        // related control and false is returned.
        retValue = TextValidation.validateRequired(vo.getColaborador());
        if (retValue != true) {
            DialogsHelper.showError("Informe o Colaborador");
            pnlColaborador.requestFocus();
            return retValue;
        }
        // The ticket type is only set when a radio button was chosen, so this catches an entry
        // with no type. Focus goes to the refeição button.
        retValue = TextValidation.validateRequired(vo.getTipoTicket());
        if (retValue != true) {
            DialogsHelper.showError("Informe o Tipo do Beneficio");
            rdbTicketRefeicao.requestFocus();
            return retValue;
        }
        return retValue;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        Collection c = null;
        try {
            // Loads every ticket supplier for the combo. A null or empty result raises
            // FrameDependenceException, which is not caught here and so reaches the caller of
            // afterShow.
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOFornecedoraTicketAlimentacao());
            if ((c == null) || (c.isEmpty())) {
                throw new FrameDependenceException("Primeiro Cadastre os Fornecedores Ticket");
            } else {
                cmbFornecedorTicket.setModel(new DefaultComboBoxModel(c.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The six manual-value inputs are enabled only when the manual box is checked and the toolbar
     * state is 1 or 2. Otherwise those inputs and the discount result field are disabled. The
     * enabling branch does not touch txtValorDescontar.
     */
    private void liberarAlterarValores() {
        if ((chcInformarValores.isSelected()) && (((toolbarItensBasicButtons1.getState() == 1) || (toolbarItensBasicButtons1.getState() == 2)))) {
            txtQuantidadeVales.setEnabled(true);
            txtValorVale.setEnabled(true);
            txtPercDesconto.setEnabled(true);
            txtValorDescontoVA.setEnabled(true);
            txtValorCesta.setEnabled(true);
            txtValorSomarArquivo.setEnabled(true);
        } else {
            txtQuantidadeVales.setEnabled(false);
            txtValorVale.setEnabled(false);
            txtPercDesconto.setEnabled(false);
            txtValorDescontoVA.setEnabled(false);
            txtValorCesta.setEnabled(false);
            txtValorSomarArquivo.setEnabled(false);
            txtValorDescontar.setEnabled(false);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Toggling the manual box first updates which inputs are editable, then calls
        // recalcularValores. That call only reprocesses when the box is now unchecked.
        if (chcInformarValores.equals(e.getSource())) {
            liberarAlterarValores();
            recalcularValores();
        } else if (chcDescontarFolha.equals(e.getSource())) {
            calcularDesconto();
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Delete is passed to the base class only when a loaded list is non-empty and there is a
        // current entry. Otherwise the call does nothing, with no message.
        if ((getList() != null) && (!getList().isEmpty()) && (currentObject != null)) {
            super.deleteAction();
        }
    }

    @Override
    public void cloneObject() throws Exception {
        // Cloning is not offered on this screen: the method always throws, with the message shown
        // here.
        throw new Exception("Operação Permitida.");
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The parent frame is notified only after the base confirm returns without throwing. It
        // receives the confirmed entity so it can reload its closing.
        super.confirmAction();
        if ((currentObject != null) && (fechamentoBeneficioVAFrame != null)) {
            fechamentoBeneficioVAFrame.recarregarFechamento((FechamentoVAColaborador) currentObject);
        }
    }

    public FechamentoBeneficioVAFrame getFechamentoBeneficioVAFrame() {
        return fechamentoBeneficioVAFrame;
    }

    public void setFechamentoBeneficioVAFrame(FechamentoBeneficioVAFrame fechamentoBeneficioVAFrame) {
        this.fechamentoBeneficioVAFrame = fechamentoBeneficioVAFrame;
    }

    private void calcularValores() {

        // Total = quantity × voucher value + difference + value to add to the file, rounded to 2
        // decimals. For example, 22 × 18.50 + 0 + 10 = 417.00. The discount is then refreshed from
        // this new total.
        Double valorTotal = txtQuantidadeVales.getDouble() * txtValorVale.getDouble() + txtValorDiferenca.getDouble() + txtValorSomarArquivo.getDouble();
        txtValorTotal.setDouble(ContatoFormatUtil.arrredondarNumero(valorTotal, 2));
        recalcularDesconto();
    }

    /**
     * Nothing happens on focus gain; recomputation is triggered only by focus loss.
     */
    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {
        // Leaving any registered value input recomputes the total and discount, so the read-only
        // results follow each edit without waiting for save.
        if (e.getSource().equals(txtQuantidadeVales)) {
            calcularValores();
        } else if (e.getSource().equals(txtValorVale)) {
            calcularValores();
        } else if (e.getSource().equals(txtPercDesconto)) {
            calcularValores();
        } else if (e.getSource().equals(txtValorDiferenca)) {
            calcularValores();
        } else if (e.getSource().equals(txtValorSomarArquivo)) {
            calcularValores();
            recalcularDesconto();
        } else if (e.getSource().equals(txtValorCesta)) {
            calcularValores();
        }
    }

    /**
     * Both checkbox clicks go to actionPerformed, and six value inputs go to focusLost.
     * txtValorDescontoVA has no focus listener, so its edits take effect at the next recomputation
     * from another field, a checkbox or screenToCurrentObject.
     */
    private void initEvents() {
        chcInformarValores.addActionListener(this);
        chcDescontarFolha.addActionListener(this);
        txtQuantidadeVales.addFocusListener(this);
        txtValorVale.addFocusListener(this);
        txtPercDesconto.addFocusListener(this);
        txtValorCesta.addFocusListener(this);
        txtValorDiferenca.addFocusListener(this);
        txtValorSomarArquivo.addFocusListener(this);
        // Collaborator selection events reach objectChanged and objectFindChanged.
        pnlColaborador.addEntityChangedListener(this);
    }

    private void calcularDesconto() {
        // Checked means a full recomputation of the total and discount. Unchecked sets the
        // discount to 0.0 whatever the percentage or per-voucher discount holds.
        if (chcDescontarFolha.isSelected())
            calcularValores();
        else
            txtValorDescontar.setDouble(0.0);
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // Both search callbacks end in the same shift refresh. Events from any other source are
        // ignored.
        if (source.equals(pnlColaborador))
            preencherHorarioColaborador();
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlColaborador))
            preencherHorarioColaborador();
    }

    private void preencherHorarioColaborador() {
        // With no collaborator selected, the shift text keeps its previous content.
        if (pnlColaborador.getCurrentObject() != null) {
            Colaborador colaborador = (Colaborador) pnlColaborador.getCurrentObject();
            // Shows the collaborator's work-shift description, reached through its work schedule
            // and its shift, in upper case.
            txtTurnoTrabalho.setText(colaborador
                    .getHorarioTrabalho()
                    .getTurnoDeTrabalho()
                    .getDescricao()
                    .toUpperCase());
        }
    }

    private void recalcularDesconto() {
        // The percentage takes precedence: discount = total × percentage / 100, so 220 at 10 %
        // gives 22.0. Otherwise a positive per-voucher discount × quantity is used, so 1.50 × 22
        // gives 33.0. If neither is above zero, the field is left unchanged, and unlike the total
        // this result is not rounded.
        if (txtPercDesconto.getDouble() > 0.0) {
            Double totalDesconto = txtValorTotal.getDouble() * (txtPercDesconto.getDouble() / 100.0);
            txtValorDescontar.setDouble(totalDesconto);
        } else if (txtValorDescontoVA.getDouble() > 0.0) {
            Double totalDesconto = txtValorDescontoVA.getDouble() * txtQuantidadeVales.getDouble();
            txtValorDescontar.setDouble(totalDesconto);
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // The base class starts the new entry first, and the closing is checked afterwards. A
        // missing closing therefore raises ExceptionService after the base step has run.
        super.newAction();
        if (getFechamentoBeneficio() == null) {
            throw new ExceptionService("Selecione um fechamento de beneficio.");
        }
        // Reapplies the manual-input enabled state for the new toolbar state.
        liberarAlterarValores();
    }

    private void recalcularValores() {
        // Reprocessing runs only for a loaded entry, with manual values off and the toolbar in
        // state 1 or 2, the same states that allow manual editing.
        if ((currentObject != null) && (!chcInformarValores.isSelected()) && (((toolbarItensBasicButtons1.getState() == 1) || (toolbarItensBasicButtons1.getState() == 2)))) {
            FechamentoVAColaborador vo = (FechamentoVAColaborador) currentObject;
            ServiceFechamentoBeneficioVA service = getBean(ServiceFechamentoBeneficioVA.class);
            // The service reprocesses this collaborator and ticket type within the panel's
            // closing. It returns the closing with its entries.
            VOProcessResult<FechamentoBeneficioVA> ret = service.reprocessarPagamentoBeneficioVA(fechamentoBeneficio, vo.getColaborador(), vo.getTipoTicket());
            // On errors the result text is shown in a large info dialog, and the screen and
            // current object stay unchanged.
            if (ret.hasErrors()) {
                DialogsHelper.showBigInfo(ret.toString());
                return;
            }
            for (FechamentoVAColaborador f : ret.getResult().getFechamentos()) {
                // Only the entry with the same identifier as the displayed one is used. If none
                // matches, nothing changes.
                if (f.getIdentificador().equals(vo.getIdentificador())) {
                    // The recalculated figures become the originals, the manual flag follows the
                    // checkbox, and the entry replaces currentObject and is redisplayed, which
                    // also reapplies the enabled state.
                    aplicarValoresRecalculadosNosValoresOriginais(f);
                    f.setInformarValoresManuais(chcInformarValores.isSelectedFlag());
                    currentObject = f;
                    currentObjectToScreen();
                    break;
                }
            }
        }
    }

    /**
     * Copies each recalculated value into its original counterpart on the given entry. The values
     * panel then shows the reprocessed figures, and a later save stores them as the originals.
     */
    public void aplicarValoresRecalculadosNosValoresOriginais(FechamentoVAColaborador f) {
        f.setQuantidadeValesPeriodo(f.getQuantidadeValesPeriodoRecalc());
        f.setValorVale(f.getValorValeRecalc());
        f.setValorDiferenca(f.getValorDiferencaRecalc());
        f.setValorSomarArquivo(f.getValorSomarArquivoRecalc());
        f.setValorTotal(f.getValorTotalRecalc());
        f.setValorDescontoFolha(f.getValorDescontoFolhaRecalc());
        f.setPercDescontoVA(f.getPercDescontoVARecalc());
        f.setValorCesta(f.getValorCestaRecalc());
        f.setDiasCompetencia(f.getDiasCompetenciaRecalc());
        f.setValorDescontoVA(f.getValorDescontoVARecalc());
        f.setDiasDescontoAfastamento(f.getDiasDescontoAfastamento());
        f.setDiasDescontoFerias(f.getDiasDescontoFerias());
        f.setDiasDescontoPonto(f.getDiasDescontoPonto());
    }

    @Override
    public void editAction() throws ExceptionService {
        // Only defers to the base class; no extra editing setup is done here.
        super.editAction();
    }

    @Override
    public void clearScreen() {
        // The kept local and cost center are cleared as well, because they live outside the screen
        // fields that the base clear resets.
        super.clearScreen();
        centroCusto = null;
        local = null;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoCheckBox chcDescontarFolha;
    private ContatoCheckBox chcDetecDifRecalc;
    /**
     * Manual-values switch: it gates editing in liberarAlterarValores, stops reprocessing in
     * recalcularValores, and forces detecDifRecalc to 0 in screenToCurrentObject.
     */
    private ContatoCheckBox chcInformarValores;
    private ContatoCheckBox chcSomarCesta;
    private ContatoComboBox cmbFornecedorTicket;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel34;
    private ContatoLabel contatoLabel35;
    private ContatoLabel contatoLabel36;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoButtonGroup grupoTipo;
    private JScrollPane jScrollPane1;
    /**
     * Collaborator search. Its selection drives the shift text, and its entity is saved on the
     * entry and used for reprocessing.
     */
    private SearchEntityFrame pnlColaborador;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlValores;
    private ContatoPanel pnlValoresRecalculados;
    private ContatoRadioButton rdbTicketRefeicao;
    private ContatoRadioButton rdbValeAlimentacao;
    /**
     * Toolbar whose getState values 1 and 2 are the only states in which manual editing and
     * reprocessing are allowed.
     */
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoTextField txtCentroCusto;
    private ContatoDateTextField txtDataFinalApuracao;
    private ContatoDateTextField txtDataInicioApuracao;
    private ContatoDoubleTextField txtDescontoAfastamento;
    private ContatoDoubleTextField txtDescontoFerias;
    private ContatoDoubleTextField txtDescontoPonto;
    private ContatoDoubleTextField txtDiasAviso;
    private ContatoDoubleTextField txtDiasCompetencia;
    private ContatoDoubleTextField txtDiasCompetenciaRecalc;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtLocal;
    private ContatoTextArea txtObservacao;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDescontoRecalc;
    private ContatoPeriodTextField txtPeriodoFolha;
    private ContatoDoubleTextField txtQuantidadeVales;
    private ContatoDoubleTextField txtQuantidadeValesRecalc;
    private ContatoTextField txtTurnoTrabalho;
    private ContatoDoubleTextField txtValorCesta;
    private ContatoDoubleTextField txtValorCestaRecalc;
    /**
     * Discount result. recalcularDesconto sets it, calcularDesconto can zero it, and it is saved
     * as valorDescontoFolha.
     */
    private ContatoDoubleTextField txtValorDescontar;
    private ContatoDoubleTextField txtValorDescontarRecalc;
    private ContatoDoubleTextField txtValorDescontoVA;
    private ContatoDoubleTextField txtValorDescontoVARecalc;
    private ContatoDoubleTextField txtValorDiferenca;
    private ContatoDoubleTextField txtValorDiferencaRecalc;
    private ContatoDoubleTextField txtValorSomarArquivo;
    private ContatoDoubleTextField txtValorSomarArquivoRecalc;
    /**
     * Total result. It is written only by calcularValores and currentObjectToScreen, and saved as
     * valorTotal.
     */
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorTotalRecalc;
    private ContatoDoubleTextField txtValorVale;
    private ContatoDoubleTextField txtValorValeRecalc;
    // End of variables declaration//GEN-END:variables
}
