/*
 * Edits a CadastroProcessoFgts record: description, process number, a start and end period, an
 * instalment count, an informed debit, the instalment value derived from them, and a debit
 * computed from per-period items. The BasePanel hooks currentObjectToScreen and
 * screenToCurrentObject copy data between the record held in currentObject and the fields, and
 * isValidBeforeSave checks the rebuilt record. The "Apuração Valores" button runs a service query
 * on a wait thread; the query returns one item per period, each with its collaborator rows. The
 * code totals those rows into each period item and into the computed debit, then fills the period
 * table. Selecting a period row loads its collaborator rows into a second table. A second tab asks
 * the same service for one collaborator's computed and used amounts and shows their difference;
 * those values are never written into the record.
 */
package mentor.gui.frame.rh.parcelamentofgts;

import com.touchcomp.basementor.model.vo.CadastroProcessoFgts;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemApVlrFgtsColaborador;
import com.touchcomp.basementor.model.vo.ItemApuracaoVlrFgtsPeriodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.parcelamentofgts.model.ValoresFgtsColaboradorColumnModel;
import mentor.gui.frame.rh.parcelamentofgts.model.ValoresFgtsColaboradorTableModel;
import mentor.gui.frame.rh.parcelamentofgts.model.ValoresFgtsPeriodoColumnModel;
import mentor.gui.frame.rh.parcelamentofgts.model.ValoresFgtsPeriodoTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Form panel whose persistence hooks work on the inherited currentObject, cast to
 * CadastroProcessoFgts, and whose instalment recalculation depends on the inherited
 * getCurrentState.
 */
public class ControleProcessoFgtsFrame extends BasePanel {

    /**
     * Used only by the catch in apuracaoValores; buscarSaldo logs through java.util.logging
     * instead.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * No field on screen shows the update timestamp, so it is kept here between
     * currentObjectToScreen and screenToCurrentObject; without it, each rebuilt record would lose
     * the value it was loaded with.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton btnApuracaoValores;
    private ContatoButton btnSaldo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private ContatoTable tblValoresColaborador;
    private ContatoTable tblValoresPeriodo;
    private ContatoDoubleTextField txtDebitoCalculado;
    private ContatoDoubleTextField txtDebitoCol;
    private ContatoDoubleTextField txtDebitoInformado;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtNrParcelas;
    private ContatoTextField txtNumeroProcesso;
    private ContatoPeriodTextField txtPeriodoFinal;
    private ContatoPeriodTextField txtPeriodoInicial;
    private ContatoDoubleTextField txtSaldoCol;
    private ContatoDoubleTextField txtUtilizadoCol;
    private ContatoDoubleTextField txtValorParcela;

    /**
     * initTable must run after initComponents, because it swaps models on the two tables created
     * there. The three balance fields are made read-only because only buscarSaldo writes them.
     */
    public ControleProcessoFgtsFrame() {
        initComponents();
        initTable();
        txtDebitoCol.setReadOnly();
        txtUtilizadoCol.setReadOnly();
        txtSaldoCol.setReadOnly();
        // The collaborator search and the balance button on the second tab get setDontController,
        // which the record fields on the first tab do not.
        pnlColaborador.setDontController();
        btnSaldo.setDontController();
    }

    /**
     * Builds both tabs with GridBagLayout. Grid rows 7, 8 and 13 of the first tab are never used,
     * and GridBagLayout gives an empty row no height, so the row numbers leave no visible gaps.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        GridBagConstraints gridBagConstraints;

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtPeriodoInicial = new ContatoPeriodTextField();
        txtPeriodoFinal = new ContatoPeriodTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtNrParcelas = new ContatoLongTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtDebitoInformado = new ContatoDoubleTextField();
        txtValorParcela = new ContatoDoubleTextField();
        txtDebitoCalculado = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtNumeroProcesso = new ContatoTextField();
        btnApuracaoValores = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblValoresPeriodo = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblValoresColaborador = new ContatoTable();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        contatoLabel11 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        txtDebitoCol = new ContatoDoubleTextField();
        txtUtilizadoCol = new ContatoDoubleTextField();
        txtSaldoCol = new ContatoDoubleTextField();
        btnSaldo = new ContatoButton();

        // The panel's own layout holds a single component, the tabbed pane added at the end of
        // this method.
        setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(350, 25));
        txtDescricao.setName(""); // NOI18N
        txtDescricao.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPeriodoFinal, gridBagConstraints);

        contatoLabel2.setText("Periodo Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Periodo Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Debito Informado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNrParcelas, gridBagConstraints);

        contatoLabel5.setText("Nr. Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Vlr Parcela");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        txtDebitoInformado.setMinimumSize(new Dimension(90, 25));
        txtDebitoInformado.setPreferredSize(new Dimension(90, 25));
        // Leaving the informed-debit field recomputes the instalment value. The instalment-count
        // field has no listener, so changing only the count updates the value when this field next
        // loses focus or when the record is rebuilt for saving.
        txtDebitoInformado.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDebitoInformadoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDebitoInformado, gridBagConstraints);

        // Read-only because its value is derived; only setarParcela and currentObjectToScreen
        // write it.
        txtValorParcela.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorParcela, gridBagConstraints);

        txtDebitoCalculado.setMinimumSize(new Dimension(90, 25));
        txtDebitoCalculado.setPreferredSize(new Dimension(90, 25));
        txtDebitoCalculado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        contatoPanel1.add(txtDebitoCalculado, gridBagConstraints);

        contatoLabel7.setText("Debito Calculado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Numero Processo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        txtNumeroProcesso.setMinimumSize(new Dimension(350, 25));
        txtNumeroProcesso.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNumeroProcesso, gridBagConstraints);

        btnApuracaoValores.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnApuracaoValores.setText("Apuração Valores");
        btnApuracaoValores.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnApuracaoValoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 10, 0);
        contatoPanel1.add(btnApuracaoValores, gridBagConstraints);

        // Placeholder model; initTable replaces it with the period table model and column model
        // right after construction.
        tblValoresPeriodo.setModel(new DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblValoresPeriodo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        // Also a placeholder; initTable installs the collaborator table model in its place.
        tblValoresColaborador.setModel(new DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblValoresColaborador);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Only this scroll pane has weightx and weighty set on the first tab, so it takes the
        // extra space when the tab grows.
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoLabel9.setText("Valores por Periodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Valores por Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel10, gridBagConstraints);

        // The first tab holds everything that screenToCurrentObject saves; the second tab, added
        // below, is a lookup that nothing saves.
        contatoTabbedPane1.addTab("Cadastro", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // No gridx or gridy is set, so both stay RELATIVE; as the first component added to this
        // panel it lands in the first cell and spans three columns.
        contatoPanel2.add(pnlColaborador, gridBagConstraints);

        contatoLabel11.setText("Total Debito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel11, gridBagConstraints);

        contatoLabel12.setText("Total Utilizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("Saldo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDebitoCol, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtUtilizadoCol, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtSaldoCol, gridBagConstraints);

        btnSaldo.setText("Saldo");
        btnSaldo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSaldoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel2.add(btnSaldo, gridBagConstraints);

        contatoTabbedPane1.addTab("Saldo Colaborador", contatoPanel2);

        // fill BOTH with both weights at 1 lets the tabbed pane fill the frame. As the frame's
        // only component, its gridy of 15 has no visible effect.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Starts the value computation; the work runs through buscarValores, not on this call.
     */
    private void btnApuracaoValoresActionPerformed(ActionEvent evt) {
        buscarValores();
    }

    /**
     * Recomputes the instalment value from the informed debit and the instalment count.
     */
    private void txtDebitoInformadoFocusLost(FocusEvent evt) {
        setarParcela();
    }

    /**
     * Queries and shows the balance of the collaborator chosen on the second tab.
     */
    private void btnSaldoActionPerformed(ActionEvent evt) {
        buscarSaldo();
    }


    /**
     * Does nothing when currentObject is null. The identifier is copied only when it is positive,
     * so a null or zero id leaves the header's identifier as it was. The collaborator table is not
     * filled here; it only changes when a period row is selected.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            CadastroProcessoFgts vo = (CadastroProcessoFgts) currentObject;
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            txtNumeroProcesso.setText(vo.getNumeroProcesso());
            txtPeriodoInicial.setPeriod(vo.getPeriodoInicio());
            txtPeriodoFinal.setPeriod(vo.getPeriodoFinal());
            txtNrParcelas.setLong(vo.getQtdadeParcela());
            txtDebitoInformado.setDouble(vo.getVlrDebitoInformado());
            txtValorParcela.setDouble(vo.getVlrParcela());
            txtDebitoCalculado.setDouble(vo.getVlrDebitoApurado());
            // Loads the saved period items, each with its collaborator rows, into the left table,
            // so a row can be selected straight after loading.
            tblValoresPeriodo.addRows(vo.getItensPeriodo(), false);
        }

    }

    /**
     * Builds a new record from the fields each time instead of updating the loaded one, then makes
     * it currentObject; isValidBeforeSave reads that object, so this must run first.
     */
    @Override
    public void screenToCurrentObject() {
        CadastroProcessoFgts vo = new CadastroProcessoFgts();
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setNumeroProcesso(txtNumeroProcesso.getText());
        // The record's range runs from the start date of the initial period to the end date of the
        // final period, the same pair of dates apuracaoValores sends to the service.
        vo.setPeriodoInicio(txtPeriodoInicial.getInitialDate());
        vo.setPeriodoFinal(txtPeriodoFinal.getFinalDate());
        vo.setQtdadeParcela(txtNrParcelas.getLong());
        // The instalment value comes from the read-only field, which setarParcela fills. It is
        // recalculated here so it matches the current number of instalments.
        setarParcela();
        vo.setVlrParcela(txtValorParcela.getDouble());
        vo.setVlrDebitoInformado(txtDebitoInformado.getDouble());
        vo.setVlrDebitoApurado(txtDebitoCalculado.getDouble());
        // The table's row objects become the record's period items, including rows that came back
        // from apuracaoValores.
        vo.setItensPeriodo((List<ItemApuracaoVlrFgtsPeriodo>) tblValoresPeriodo.getObjects());
        // Each period item is pointed back at the record just built, so every item refers to the
        // record being saved and not to a previously loaded instance.
        for (ItemApuracaoVlrFgtsPeriodo itemApuracaoVlrFgtsPeriodo : vo.getItensPeriodo()) {
            itemApuracaoVlrFgtsPeriodo.setCadastroFgts(vo);
        }

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCadastroProcessoFgts();
    }

    /**
     * Focus starts on the description, the first field validated before saving.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Checks description, process number, start period and end period in that order. It stops at
     * the first empty one, shows its message and moves focus to that field. The instalment count
     * and the two debits are not checked here.
     */
    @Override
    public boolean isValidBeforeSave() {
        CadastroProcessoFgts vo = (CadastroProcessoFgts) this.currentObject;
        boolean retValue = true;
        // VALIDAÇÃO DO REGISTRO

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            DialogsHelper.showError("Informe uma descrição de Identificação");
            txtDescricao.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getNumeroProcesso());
        if (retValue == false) {
            DialogsHelper.showError("Informe um Numero de Processo");
            txtNumeroProcesso.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getPeriodoInicio());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Periodo Inicial");
            txtPeriodoInicial.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getPeriodoFinal());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Periodo Final");
            txtPeriodoFinal.requestFocus();
            return retValue;
        }

        return true;
    }

    /**
     * Sets up a master-detail pair: the left table holds period items and the right table holds
     * the collaborator rows of the selected period.
     */
    private void initTable() {
        tblValoresPeriodo.setModel(new ValoresFgtsPeriodoTableModel(new ArrayList()));
        tblValoresPeriodo.setColumnModel(new ValoresFgtsPeriodoColumnModel());
        tblValoresPeriodo.setAutoKeyEventListener(true);
        tblValoresPeriodo.setReadWrite();
        // Whenever the selection changes and a row is selected, that item's collaborator list goes
        // into the right table. When the selection is cleared, getSelectedObject is null and the
        // right table keeps its last rows.
        tblValoresPeriodo.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                if (tblValoresPeriodo.getSelectedObject() != null) {
                    ItemApuracaoVlrFgtsPeriodo itemPeriodo = (ItemApuracaoVlrFgtsPeriodo) tblValoresPeriodo.getSelectedObject();
                    tblValoresColaborador.addRows(itemPeriodo.getItensColaboradores(), false);
                }
            }
        });

        tblValoresColaborador.setModel(new ValoresFgtsColaboradorTableModel(new ArrayList()));
        tblValoresColaborador.setColumnModel(new ValoresFgtsColaboradorColumnModel());
        tblValoresColaborador.setAutoKeyEventListener(true);
        tblValoresColaborador.setReadWrite();

    }

    /**
     * Wraps apuracaoValores in an ExecuteWithWait and hands it to ThreadExecuteWithWait with the
     * message shown while it runs.
     */
    private void buscarValores() {

        ExecuteWithWait execucao = new ExecuteWithWait() {

            @Override
            public void execute() {
                apuracaoValores();
            }

        };

        ThreadExecuteWithWait.execute(execucao, "Efetuando Apuração de Valores FGTS...!");
    }

    /**
     * Checks the two period fields on screen, not the record, before it queries the service. An
     * empty result shows an info message and returns, leaving the computed debit and the period
     * table as they were.
     */
    private void apuracaoValores() {
        try {
            if (txtPeriodoInicial.getPeriod() == null) {
                DialogsHelper.showError("Informe o Periodo Inicial");
                return;
            }

            if (txtPeriodoFinal.getPeriod() == null) {
                DialogsHelper.showError("Informe o Periodo Final");
                return;
            }

            // The attribute names periodoInicial, periodoFinal and empresa, and the operation name
            // findValoresFgtsPeriodo, are the keys the service call receives; the company is the
            // logged-in one, not the company in the header.
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("periodoInicial", txtPeriodoInicial.getInitialDate());
            requestContext.setAttribute("periodoFinal", txtPeriodoFinal.getFinalDate());
            requestContext.setAttribute("empresa", StaticObjects.getLogedEmpresa());

            List retorno = (List) CoreServiceFactory.getServiceControleProcessoFgts().execute(requestContext, "findValoresFgtsPeriodo");
            if (retorno.isEmpty()) {
                DialogsHelper.showInfo("Não foram apurados valores FGTS");
                return;
            }

            // Total FGTS over every collaborator row of every returned period; it is written to
            // the computed-debit field once all periods are processed.
            Double debitoApurado = 0.0;

            for (Iterator it = retorno.iterator(); it.hasNext();) {
                Object object = it.next();
                ItemApuracaoVlrFgtsPeriodo itemPeriodo = (ItemApuracaoVlrFgtsPeriodo) object;

                // Per-period totals of base and FGTS, reset for each period item and then stored
                // on that item.
                Double totalBase = 0.0;
                Double totalFgts = 0.0;

                // Each addend is rounded to 2 decimals, and each running total is rounded to 2
                // again after every addition, so binary double error cannot build up over many
                // rows. Example: FGTS values 80.456 and 19.999 round to 80.46 and 20.00, so
                // totalFgts becomes 100.46, and debitoApurado also grows by 100.46.
                for (ItemApVlrFgtsColaborador itemColaborador : itemPeriodo.getItensColaboradores()) {
                    totalBase += ContatoFormatUtil.arrredondarNumero(itemColaborador.getBaseFgts(), 2);
                    totalBase = ContatoFormatUtil.arrredondarNumero(totalBase, 2);
                    totalFgts += ContatoFormatUtil.arrredondarNumero(itemColaborador.getVlrFgts(), 2);
                    totalFgts = ContatoFormatUtil.arrredondarNumero(totalFgts, 2);
                    debitoApurado += ContatoFormatUtil.arrredondarNumero(itemColaborador.getVlrFgts(), 2);
                    debitoApurado = ContatoFormatUtil.arrredondarNumero(debitoApurado, 2);
                }
     
                itemPeriodo.setValorTotalBase(totalBase);
                itemPeriodo.setValorTotalFgts(totalFgts);
            }

            // Written only after every period has been totalled. If another period adds 50.10, the
            // field shows 150.56.
            txtDebitoCalculado.setDouble(debitoApurado);
            // The items now carry the totals set in the loop, so the table shows them without
            // another query.
            tblValoresPeriodo.addRows(retorno, false);

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Runs only when getCurrentState returns 1 or 2. It also needs an informed debit above 0 and a
     * non-null instalment count above 0; if any condition fails, the instalment field keeps its
     * previous value.
     */
    private void setarParcela() {
        if ((this.getCurrentState() == 1) || (this.getCurrentState() == 2)) {
            if (txtDebitoInformado.getDouble() > 0 && txtNrParcelas.getLong() != null && txtNrParcelas.getLong() > 0) {
                // The quotient is not rounded here. Example: 1200.00 over 12 gives 100.0, and
                // 1000.00 over 3 gives 333.333... as a double.
                Double valorParcela = txtDebitoInformado.getDouble() / txtNrParcelas.getLong().doubleValue();
                txtValorParcela.setDouble(valorParcela);
            }
        }
    }

    /**
     * A collaborator must be chosen first; without one, an info message is shown and focus moves
     * to the search field, with no service call.
     */
    private void buscarSaldo() {
        try {
            if (pnlColaborador.getCurrentObject() == null) {
                DialogsHelper.showInfo("Informe o Colaborador");
                pnlColaborador.requestFocus();
                return;
            }
            
            Colaborador colaborador = (Colaborador) pnlColaborador.getCurrentObject();
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("colaborador", colaborador);

            // Calls the service operation verificarSaldoFgts, which returns a map read by the keys
            // VALORES_APURADOS and VALORES_UTILIZADOS.
            HashMap saldoMap = (HashMap) CoreServiceFactory.getServiceControleProcessoFgts().execute(requestContext, "verificarSaldoFgts");

            Double valorApurado = ((Double) saldoMap.get("VALORES_APURADOS"));
            Double valorUtilizado = ((Double) saldoMap.get("VALORES_UTILIZADOS"));
            // Balance equals computed minus used, with no rounding. Example: 1500.00 computed and
            // 400.00 used gives 1100.00.
            Double diferenca = valorApurado - valorUtilizado;
            txtDebitoCol.setDouble(valorApurado);
            txtUtilizadoCol.setDouble(valorUtilizado);
            txtSaldoCol.setDouble(diferenca);
        } catch (ExceptionService ex) {
            Logger.getLogger(ControleProcessoFgtsFrame.class.getName()).log(Level.SEVERE, null, ex);
            txtDebitoCol.setText("");
            txtUtilizadoCol.setText("");
            txtSaldoCol.setText("");
            DialogsHelper.showError(ex.getMessage());
        }
    }

}
