/*
 * Swing panel for editing one FGTS installment control record: the user gives a period and an
 * installment value, and the installment value is spread over employees' FGTS amounts. The "Apurar
 * Valores" button runs buscarValores on a wait thread. That method loads the company's FGTS
 * process, asks the parcelamento service for payroll movements in the process period, groups them
 * per employee, sorts employees by admission date, runs the previous-balance check, distributes
 * the value and fills the employee table. Selecting an employee row shows that employee's period
 * items in the second table. The cadastroProcessoFgts field is shared state: newAction or
 * buscarValores sets it, and it supplies the period range, installment value and installment
 * count.
 */
package mentor.gui.frame.rh.parcelamentofgts;

import com.touchcomp.basementor.model.vo.CadastroProcessoFgts;
import com.touchcomp.basementor.model.vo.ControleParcelamentoFgts;
import com.touchcomp.basementor.model.vo.ItemParcelamentoFgts;
import com.touchcomp.basementor.model.vo.ItemParcelamentoFgtsPeriodo;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.parcelamentofgts.model.ItemParcPeriodoFgtsColumnModel;
import mentor.gui.frame.rh.parcelamentofgts.model.ItemParcPeriodoFgtsTableModel;
import mentor.gui.frame.rh.parcelamentofgts.model.ItemParcelamentoFgtsColumnModel;
import mentor.gui.frame.rh.parcelamentofgts.model.ItemParcelamentoFgtsTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class ControleParcelamentoFgtsFrame extends BasePanel {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Only holds the loaded record's update timestamp so screenToCurrentObject can write it back,
     * since no field on screen shows it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Filled by buscarCadastroProcesso and reused by later apurações while it stays non-null;
     * buscarValores loads it only when it is still null.
     */
    private CadastroProcessoFgts cadastroProcessoFgts;
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoTable tblColaboradores;
    private ContatoTable tblValoresPeriodo;
    private ContatoDoubleTextField txtDiferenca;
    private ContatoTextField txtIndiceParcela;
    private ContatoDoubleTextField txtParcelaProcesso;
    private ContatoPeriodTextField txtPeriodoInicial;
    private ContatoDoubleTextField txtValorParcela;

    /**
     * initComponents must run first because initTable replaces the placeholder table models
     * created there.
     */
    public ControleParcelamentoFgtsFrame() {
        initComponents();
        initTable();
    }

    private void initComponents() {
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        txtPeriodoInicial = new ContatoPeriodTextField();
        contatoLabel3 = new ContatoLabel();
        txtParcelaProcesso = new ContatoDoubleTextField();
        contatoButton1 = new ContatoButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblColaboradores = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblValoresPeriodo = new ContatoTable();
        contatoLabel8 = new ContatoLabel();
        txtValorParcela = new ContatoDoubleTextField();
        contatoLabel9 = new ContatoLabel();
        txtDiferenca = new ContatoDoubleTextField();
        txtIndiceParcela = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();

        contatoLabel4.setText("contatoLabel4");

        contatoLabel5.setText("contatoLabel5");

        // Rows of the grid: 0 header, 1 labels, 2 input fields, 4 button, 5 tabbed pane with both
        // tables.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Periodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodoInicial, gridBagConstraints);

        contatoLabel3.setText("Parcela Informada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // Read-only; newAction fills it from the process's installment value, and validarDados
        // rejects it when zero.
        txtParcelaProcesso.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtParcelaProcesso, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        contatoButton1.setText("Apurar Valores");
        // The button only starts the apuração; all the work happens in apuracaoValoresFGTS and
        // buscarValores.
        contatoButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(contatoButton1, gridBagConstraints);

        // Placeholder model; initTable swaps in the employee table model and column model.
        tblColaboradores.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblColaboradores);

        // Inside the tab, the employee list spans columns 0 to 17 and the period table sits in
        // column 18; both have weight 1, so they share the extra space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        tblValoresPeriodo.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane2.setViewportView(tblValoresPeriodo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Valores Apuradados", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel8.setText("Parcela Processo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        // Leaving the installment value field recomputes the correction shown in txtDiferenca.
        txtValorParcela.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtValorParcelaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorParcela, gridBagConstraints);

        contatoLabel9.setText("Correção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel9, gridBagConstraints);

        // Read-only; written only by calcularDiferenca or when a saved record is shown.
        txtDiferenca.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDiferenca, gridBagConstraints);

        // Fixed size because it shows short text such as "5/60" built in newAction.
        txtIndiceParcela.setMinimumSize(new Dimension(75, 25));
        txtIndiceParcela.setPreferredSize(new Dimension(75, 25));
        txtIndiceParcela.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIndiceParcela, gridBagConstraints);

        contatoLabel2.setText("Numero Parcela");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        apuracaoValoresFGTS();
    }

    private void txtValorParcelaFocusLost(FocusEvent evt) {
        calcularDiferenca();
    }

    /**
     * Both tables are made editable with custom models; row sorting is turned off on the employee
     * table, so rows stay in the admission-date order that buscarValores sets.
     */
    private void initTable() {
        tblValoresPeriodo.setModel(new ItemParcPeriodoFgtsTableModel(new ArrayList()));
        tblValoresPeriodo.setColumnModel(new ItemParcPeriodoFgtsColumnModel());
        tblValoresPeriodo.setAutoKeyEventListener(true);
        tblValoresPeriodo.setReadWrite();

        tblColaboradores.setModel(new ItemParcelamentoFgtsTableModel(new ArrayList()));
        tblColaboradores.setColumnModel(new ItemParcelamentoFgtsColumnModel());
        tblColaboradores.setAutoKeyEventListener(true);
        tblColaboradores.setReadWrite();
        tblColaboradores.setAutoCreateRowSorter(false);
        tblColaboradores.setDontController();
        // When an employee row is selected, its period items are loaded into the period table;
        // when the selection becomes empty, the period table keeps its previous rows.
        tblColaboradores.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                if (tblColaboradores.getSelectedObject() != null) {
                    ItemParcelamentoFgts ee = (ItemParcelamentoFgts) tblColaboradores.getSelectedObject();
                    tblValoresPeriodo.addRows(ee.getItens(), false);
                }
            }
        });
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no record is current; the identifier goes to the header only when
        // positive, so an unsaved record leaves it blank.
        if (currentObject != null) {
            ControleParcelamentoFgts vo = (ControleParcelamentoFgts) currentObject;
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtPeriodoInicial.setPeriod(vo.getPeriodoInicial());
            txtValorParcela.setDouble(vo.getValorParcela());
            txtParcelaProcesso.setDouble(vo.getValorParcelaInformada());
            txtDiferenca.setDouble(vo.getDiferenca());
            txtIndiceParcela.setText(vo.getParcelas());
            // The loaded record's employee items become the rows of the employee table; the period
            // table fills only once a row is selected.
            tblColaboradores.addRows(vo.getItens(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh object from the screen each time and replaces currentObject, so any value
        // of the old object that has no field on screen is lost, except dataAtualizacao.
        ControleParcelamentoFgts vo = new ControleParcelamentoFgts();
        if ((this.pnlCabecalho.getIdentificador() != null) && (this.pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(this.pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(this.pnlCabecalho.getEmpresa());
        vo.setDataCadastro(this.pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setPeriodoInicial(this.txtPeriodoInicial.getInitialDate());
        vo.setValorParcelaInformada(this.txtParcelaProcesso.getDouble());
        vo.setValorParcela(this.txtValorParcela.getDouble());
        vo.setDiferenca(this.txtDiferenca.getDouble());
        // Installment index is stored as the displayed text, for example "5/60".
        vo.setParcelas(this.txtIndiceParcela.getText());
        vo.setItens(tblColaboradores.getObjects());
        // Each employee item is pointed back at this new object, since the items come from the
        // table and may still refer to an earlier instance.
        for (ItemParcelamentoFgts iten : vo.getItens()) {
            iten.setControleParcelamento(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOControleParcelamentoFgts();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodoInicial.requestFocus();
    }

    /**
     * Checks run in this order, and the first failure shows a message, moves focus to that field
     * and returns false; a value of exactly zero counts as not informed, while a negative value
     * passes.
     */
    private boolean validarDados() {
        if (txtPeriodoInicial.getPeriod() == null) {
            DialogsHelper.showError("Informe o Periodo Inicial");
            txtPeriodoInicial.requestFocus();
            return false;
        }
        if (txtValorParcela.getDouble() == 0) {
            DialogsHelper.showError("Informe o Valor da Parcela");
            txtValorParcela.requestFocus();
            return false;
        }
        if (txtParcelaProcesso.getDouble() == 0) {
            DialogsHelper.showError("Valor Parcela Processo não foi informada");
            txtParcelaProcesso.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Runs the apuração through ThreadExecuteWithWait with a wait message instead of doing it
     * directly in the button handler.
     */
    private void apuracaoValoresFGTS() {
        ExecuteWithWait e = new ExecuteWithWait() {

            public void execute() {
                buscarValores();
            }
        };
        ThreadExecuteWithWait.execute(e, "Efetuando Apuração de Valores FGTS...!");
    }

    private void buscarValores() {
        try {
            // Validation runs here, inside the wait thread, so its error dialogs come from that
            // thread too.
            if (validarDados()) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                // cadastroProcessoFgts is set by newAction or loaded here when editing; the period
                // comes from the registered process, not from the period typed on screen.
                if (this.cadastroProcessoFgts == null) {
                    // Throws ExceptionService when the company has no FGTS process, which the
                    // catch below turns into an error dialog.
                    buscarCadastroProcesso(r);
                }
                // The service query uses the process period range, not the period typed in
                // txtPeriodoInicial.
                r.setAttribute("periodoInicial", this.cadastroProcessoFgts.getPeriodoInicio());
                r.setAttribute("periodoFinal", this.cadastroProcessoFgts.getPeriodoFinal());
                r.setAttribute("filtrarDemitidos", (short) 0);
                // The result is treated as a list of MovimentoFolha, one per employee and payroll
                // period.
                List retorno = (List) CoreServiceFactory.getServiceParcelamentoFgts().execute(r, "apurarValoresFgts");
                List<ItemParcelamentoFgts> parcelamentos = processarInformacoes(retorno);
                parcelamentos = ordernarColaboradores(parcelamentos);
                // Must run before setarValores, because setarValores starts each employee's total
                // from getValorFgts and whatever the service leaves there after this call is
                // included in the total.
                buscarSaldoAnterior(parcelamentos);
                setarValores(parcelamentos);
                tblColaboradores.addRows(parcelamentos, false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Groups movements by employee, matched with equals on the colaborador, and keeps the order in
     * which each employee first appears. Each movement becomes one period item whose FGTS value is
     * 13th-salary + vacation + salary FGTS, whose base is the sum of the three bases and whose
     * date is the period's end date. Example: movements A(Jan), B(Jan), A(Feb) give two entries: A
     * with two items and B with one. An empty input gives an empty list.
     */
    private List<ItemParcelamentoFgts> processarInformacoes(List<MovimentoFolha> retorno) {
        List<ItemParcelamentoFgts> parcelamentos = new ArrayList<ItemParcelamentoFgts>();
        for (MovimentoFolha m : retorno) {
            boolean achou = false;
            for (ItemParcelamentoFgts parcelamento : parcelamentos) {
                if (parcelamento.getColaborador().equals(m.getColaborador())) {
                    ItemParcelamentoFgtsPeriodo item = new ItemParcelamentoFgtsPeriodo(parcelamento, m.getVrFgts13Sal() + m.getVrFgtsFerias() + m.getVrFgtsSalario(), m.getBcFgtsSalario() + m.getBcFgtsFerias() + m.getBcFgts13Sal(), m.getAberturaPeriodo().getDataFinal());
                    parcelamento.getItens().add(item);
                    achou = true;
                }
            }
            if (!achou) {
                ItemParcelamentoFgts parcelamento = new ItemParcelamentoFgts(m.getColaborador());
                ItemParcelamentoFgtsPeriodo item = new ItemParcelamentoFgtsPeriodo(parcelamento, m.getVrFgts13Sal() + m.getVrFgtsFerias() + m.getVrFgtsSalario(), m.getBcFgtsSalario() + m.getBcFgtsFerias() + m.getBcFgts13Sal(), m.getAberturaPeriodo().getDataFinal());
                parcelamento.getItens().add(item);
                parcelamentos.add(parcelamento);
            }
        }
        return parcelamentos;
    }

    /**
     * Sorts the list in place by the employee's admission date, oldest first, and returns the same
     * list, or null for a null list. Every colaborador must have a non-null admission date, or
     * compareTo throws.
     */
    private List ordernarColaboradores(List<ItemParcelamentoFgts> parcelamentos) {
        if (parcelamentos != null) {
            Collections.sort(parcelamentos, new Comparator() {

                public int compare(Object o1, Object o2) {
                    ItemParcelamentoFgts item1 = (ItemParcelamentoFgts) o1;
                    ItemParcelamentoFgts item2 = (ItemParcelamentoFgts) o2;
                    Date vlr1 = item1.getColaborador().getDataAdmissao();
                    Date vlr2 = item2.getColaborador().getDataAdmissao();
                    return vlr1.compareTo(vlr2);
                }
            });
            return parcelamentos;
        }
        return null;
    }

    /**
     * Walks employees in list order and hands out the installment value until it runs out. Example
     * with value 1000 and totals A 600, B 700, C 200: A gets 600 (400 left), B gets 400 with saldo
     * 300 (0 left), and C gets 0 with saldo 200. The first two are marked utilizar 1, while C's
     * utilizar is left unchanged.
     */
    private void setarValores(List<ItemParcelamentoFgts> parcelamentos) {
        Double valorParcela = this.txtValorParcela.getDouble();
        Double valorSobra = 0.0;
        Double valorResto = valorParcela;
        for (ItemParcelamentoFgts parcelamento : parcelamentos) {
            // The total starts from the employee's existing valorFgts and adds every period item,
            // rounding to 2 decimals after each addition.
            Double vlrFgts = parcelamento.getValorFgts();
            for (ItemParcelamentoFgtsPeriodo iten : parcelamento.getItens()) {
                vlrFgts += iten.getValorFgts();
                vlrFgts = ContatoFormatUtil.arrredondarNumero(vlrFgts, 2);
            }
            // When the remainder is already zero, the employee's whole total goes to saldo and
            // valorFgts is reset to zero.
            if (valorResto > 0) {
                if (valorResto >= vlrFgts) {
                    parcelamento.setValorFgts(vlrFgts);
                    valorResto -= vlrFgts;
                    parcelamento.setUtilizar((short) 1);
                } else {
                    if (valorResto < vlrFgts) {
                        parcelamento.setValorFgts(valorResto);
                        parcelamento.setSaldo(vlrFgts - valorResto);
                        valorResto = 0.0;
                        parcelamento.setUtilizar((short) 1);
                    }
                }
            } else {
                parcelamento.setSaldo(vlrFgts);
                parcelamento.setValorFgts(0.0);
            }
        }
    }

    /**
     * The service result is ignored, so any effect of verificarSaldoAnterior must come through the
     * item objects in the list that is passed in.
     */
    private void buscarSaldoAnterior(List<ItemParcelamentoFgts> parcelamentos) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("parcelamentos", parcelamentos);
        CoreServiceFactory.getServiceParcelamentoFgts().execute(r, "verificarSaldoAnterior");
    }

    @Override
    public void newAction() throws ExceptionService {
        // Loads the process and the last installment number before super.newAction; when no
        // process exists, the exception stops the new record from starting.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        buscarCadastroProcesso(r);
        Long ret = (Long) CoreServiceFactory.getServiceParcelamentoFgts().execute(r, "buscarUltimoParcelamento");
        // The next installment number is the last one plus one, shown against the process total.
        // Example: last 4 with 60 installments gives "5/60".
        ret = ret + 1l;
        txtParcelaProcesso.setDouble(cadastroProcessoFgts.getVlrParcela());
        String h = ret + "/" + cadastroProcessoFgts.getQtdadeParcela();
        txtIndiceParcela.setText(h);
        super.newAction();
    }

    /**
     * Loads the company's FGTS process (the company is in r); without one it stops with an error.
     */
    private void buscarCadastroProcesso(CoreRequestContext r) throws ExceptionService {
        // The field is assigned before the null check, so a failed lookup leaves it null and the
        // next buscarValores looks the process up again.
        this.cadastroProcessoFgts = ((CadastroProcessoFgts) CoreServiceFactory.getServiceParcelamentoFgts().execute(r, "buscarCadastroProcesso"));
        if (cadastroProcessoFgts == null) {
            throw new ExceptionService("Primeiro, informe o Processo do FGTS");
        }
    }

    private void calcularDiferenca() {
        // Only runs when getCurrentState() is 1 or 2 and the installment value is positive;
        // otherwise the shown correction stays as it was.
        if (((getCurrentState() == 1) || (getCurrentState() == 2)) && (this.txtValorParcela.getDouble() > 0)) {
            // Correction is the entered value minus the process value. Example: 1050 − 1000 = 50;
            // an entered value below the process value gives a negative number.
            Double diferenca = this.txtValorParcela.getDouble() - this.txtParcelaProcesso.getDouble();
            this.txtDiferenca.setDouble(diferenca);
        }
    }

}
