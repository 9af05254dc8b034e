/*
 * Provides the Swing editing panel for a LocalTrabalhoColaborador record: a description, a tab of
 * benefit settings, and a table of linked cities. currentObjectToScreen copies a loaded record
 * into the widgets. screenToCurrentObject builds a fresh record from them and stores it in
 * currentObject, which isValidBeforeSave then checks. Two checkboxes drive helpers that either
 * insert or remove the benefit tab, or swap which VA discount field is visible and zero the hidden
 * one. The city buttons all route through actionPerformed. afterShow fills the ticket supplier
 * combo box from the database.
 */
package mentor.gui.frame.rh.tomadorservico;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.FornecedoraTicketAlimentacao;
import com.touchcomp.basementor.model.vo.LocalTrabalhoColaborador;
import com.touchcomp.basementor.model.vo.LocalTrabalhoColaboradorCidade;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.tomadorservico.model.LocalTrabalhoColaboradorCidadeColumnModel;
import mentor.gui.frame.rh.tomadorservico.model.LocalTrabalhoColaboradorCidadeTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Both the BasePanel persistence hooks and the listener for the three city buttons live in this
 * one class, so the button handling reaches the same widgets the save path reads.
 */
public class LocalTrabalhoColaboradorFrame extends BasePanel implements ActionListener {

    /**
     * Used only by afterShow, to log a failure to load the supplier list before the error dialog
     * is shown.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the loaded record's update timestamp, which no widget displays. screenToCurrentObject
     * builds a new object and copies this value into it, so the timestamp survives the round trip
     * through the screen.
     */
    private Timestamp dataAtualizacao;

    /**
     * The order matters. initComponents creates every widget that the next calls touch. initTable
     * swaps the designer's placeholder model for the typed one. The last call sets the starting
     * visibility: the discount checkbox starts unticked, so the percent field shows and the value
     * field is hidden and set to 0.0.
     */
    public LocalTrabalhoColaboradorFrame() {
        initComponents();
        initEvents();
        initTable();
        habilitarCampoValorPercDesconto();
    }

    /**
     * Replaces the four-row placeholder DefaultTableModel installed in initComponents with the
     * typed model, built with null. Rows added later are LocalTrabalhoColaboradorCidade objects,
     * which getObjects hands back to screenToCurrentObject.
     */
    private void initTable() {
        tblCidade.setModel(new LocalTrabalhoColaboradorCidadeTableModel(null));
        tblCidade.setColumnModel(new LocalTrabalhoColaboradorCidadeColumnModel());
        // The table is made read-write so its cells can be edited, and the two focus flags are
        // switched off.
        tblCidade.setReadWrite();
        tblCidade.setGetOutTableLastCell(false);
        tblCidade.setProcessFocusFirstCell(false);
    }

    /**
     * All three city buttons share this panel as their listener, so actionPerformed has to tell
     * them apart by event source.
     */
    private void initEvents() {
        btnAdicionarCidade.addActionListener(this);
        btnExcluirCidade.addActionListener(this);
        btnEditarCidade.addActionListener(this);
    }

    /**
     * Builds the widget tree with GridBagLayout. The outer panel stacks the header (row 0),
     * description label and field (rows 1–2), the benefits checkbox (row 3) and the tab pane (row
     * 4). Only the tab pane gets fill BOTH and weight 1.0, so it takes all the extra space when
     * the window grows.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Each ContatoButtonGroup makes its two radio buttons mutually exclusive. Neither group
        // gets a selected button here, so the selection comes from currentObjectToScreen or from
        // the user.
        grupoTipo = new ContatoButtonGroup();
        searchEntityFrame1 = new SearchEntityFrame();
        contatoButtonGroup1 = new ContatoButtonGroup();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        tabbedPane = new ContatoTabbedPane();
        pnlBeneficio = new ContatoPanel();
        txtValorVale = new ContatoDoubleTextField();
        txtValorCesta = new ContatoDoubleTextField();
        chcRecebeCesta = new ContatoCheckBox();
        pnlOrdenacao = new ContatoPanel();
        rdbTicketRefeicao = new ContatoRadioButton();
        rdbValeAlimentacao = new ContatoRadioButton();
        contatoLabel5 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        cmbFornecedorTicket = new ContatoComboBox();
        chcNaoEfetuaPagCestaFaltas = new ContatoCheckBox();
        chcEfetuaPagamentoCestaFerias = new ContatoCheckBox();
        lblPercDesconto = new ContatoLabel();
        lblValorDescDiario = new ContatoLabel();
        txtPercDescontoVA = new ContatoDoubleTextField();
        txtValorDescontoVA = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        txtDiasApuracaoVA = new ContatoDoubleTextField();
        chcCalcularDescontoValor = new ContatoCheckBox();
        contatoLabel9 = new ContatoLabel();
        txtValorDescontoFixo = new ContatoDoubleTextField();
        txtValorTotalFixo = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        txtLimiteFaltas = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        pnlOrdenacao1 = new ContatoPanel();
        rdbGrupo1 = new ContatoRadioButton();
        rdbGrupo2 = new ContatoRadioButton();
        contatoLabel12 = new ContatoLabel();
        txtLimiteAtestadoHoras = new ContatoDoubleTextField();
        chcAbonarAtestadoHoras = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        btnAdicionarCidade = new ContatoButton();
        btnExcluirCidade = new ContatoButton();
        btnEditarCidade = new ContatoButton();
        jScrollPane10 = new JScrollPane();
        tblCidade = new ContatoTable();
        chcInformarValoresBeneficios = new ContatoCheckBox();
        txtDescricao = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        // Benefit tab grid: row 1 holds the discount-mode checkbox, row 2 the labels, and row 3
        // the matching fields. Columns 0–7 are vale value, VA percent, VA value, VA days, total
        // fixed, fixed discount, cesta value and attestation hour limit, with each label placed at
        // the same gridx as its field.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBeneficio.add(txtValorVale, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBeneficio.add(txtValorCesta, gridBagConstraints);

        chcRecebeCesta.setText("Recebe Cesta Basica (Fisica)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlBeneficio.add(chcRecebeCesta, gridBagConstraints);

        // Both "Tipo" boxes are fixed at 250x50 for minimum and preferred size, so their radio
        // buttons do not resize with the form.
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Tipo", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new Dimension(250, 50));
        pnlOrdenacao.setPreferredSize(new Dimension(250, 50));

        // screenToCurrentObject maps this button to tipoTicket 0 and anything else to 1. If
        // neither button is selected, the record is therefore saved as type 1.
        grupoTipo.add(rdbTicketRefeicao);
        rdbTicketRefeicao.setText("Ticket Refei\u00e7\u00e3o");
        pnlOrdenacao.add(rdbTicketRefeicao, new GridBagConstraints());

        grupoTipo.add(rdbValeAlimentacao);
        rdbValeAlimentacao.setText("Vale Alimenta\u00e7\u00e3o");
        pnlOrdenacao.add(rdbValeAlimentacao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBeneficio.add(pnlOrdenacao, gridBagConstraints);

        contatoLabel5.setText("Valor Vale");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBeneficio.add(contatoLabel5, gridBagConstraints);

        contatoLabel8.setText("Limite Atestado Horas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBeneficio.add(contatoLabel8, gridBagConstraints);

        contatoLabel1.setText("Fornecedor Ticket");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBeneficio.add(contatoLabel1, gridBagConstraints);

        cmbFornecedorTicket.setMinimumSize(new Dimension(350, 25));
        cmbFornecedorTicket.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBeneficio.add(cmbFornecedorTicket, gridBagConstraints);

        chcNaoEfetuaPagCestaFaltas.setText("N\u00e3o efetua Pagamento de Cesta com faltas injustificadas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlBeneficio.add(chcNaoEfetuaPagCestaFaltas, gridBagConstraints);

        chcEfetuaPagamentoCestaFerias.setText("Efetua Pagamento de Cesta para Colaboradores de Ferias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlBeneficio.add(chcEfetuaPagamentoCestaFerias, gridBagConstraints);

        lblPercDesconto.setText("Perc.Desconto VA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBeneficio.add(lblPercDesconto, gridBagConstraints);

        lblValorDescDiario.setText("Valor Desconto VA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBeneficio.add(lblValorDescDiario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBeneficio.add(txtPercDescontoVA, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBeneficio.add(txtValorDescontoVA, gridBagConstraints);

        contatoLabel6.setText("Dias Apura\u00e7\u00e3o VA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBeneficio.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBeneficio.add(txtDiasApuracaoVA, gridBagConstraints);

        chcCalcularDescontoValor.setText("Calcular desconto na Folha por valor");
        // Ticking or unticking the checkbox re-runs habilitarCampoValorPercDesconto, which shows
        // one VA discount field and zeroes the other.
        chcCalcularDescontoValor.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                chcCalcularDescontoValorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // gridwidth 9 lets the checkbox span every column of the field grid below it, so its long
        // text does not widen column 0.
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlBeneficio.add(chcCalcularDescontoValor, gridBagConstraints);

        contatoLabel9.setText("Desconto Fixo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBeneficio.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBeneficio.add(txtValorDescontoFixo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBeneficio.add(txtValorTotalFixo, gridBagConstraints);

        contatoLabel10.setText("Valor Total Fixo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBeneficio.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBeneficio.add(txtLimiteFaltas, gridBagConstraints);

        contatoLabel11.setText("Limites de Faltas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBeneficio.add(contatoLabel11, gridBagConstraints);

        pnlOrdenacao1.setBorder(BorderFactory.createTitledBorder(null, "Tipo", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao1.setMinimumSize(new Dimension(250, 50));
        pnlOrdenacao1.setPreferredSize(new Dimension(250, 50));

        // Second exclusive pair. rdbGrupo1 maps to grupoBeneficio 1, and any other state,
        // including neither button selected, maps to 2.
        contatoButtonGroup1.add(rdbGrupo1);
        rdbGrupo1.setText("Grupo 1");
        pnlOrdenacao1.add(rdbGrupo1, new GridBagConstraints());

        contatoButtonGroup1.add(rdbGrupo2);
        rdbGrupo2.setText("Grupo 2");
        pnlOrdenacao1.add(rdbGrupo2, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on the last row pushes all leftover vertical space below it, keeping the
        // benefit rows packed at the top of the tab.
        gridBagConstraints.weighty = 1.0;
        pnlBeneficio.add(pnlOrdenacao1, gridBagConstraints);

        contatoLabel12.setText("Valor Cesta Basica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBeneficio.add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx 1.0 on the rightmost field absorbs extra width, so columns 0–6 keep their
        // preferred widths.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBeneficio.add(txtLimiteAtestadoHoras, gridBagConstraints);

        chcAbonarAtestadoHoras.setText("N\u00e3o Descontar Beneficio de Atestado Horas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlBeneficio.add(chcAbonarAtestadoHoras, gridBagConstraints);

        // The benefit tab is added once here. verificarInformacaoBeneficio later removes it or
        // re-inserts it at index 0, depending on the benefits checkbox.
        tabbedPane.addTab("Dados Beneficio", pnlBeneficio);

        btnAdicionarCidade.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAdicionarCidade.setText("Adicionar");
        btnAdicionarCidade.setMinimumSize(new Dimension(110, 20));
        btnAdicionarCidade.setPreferredSize(new Dimension(110, 20));
        // Adicionar and Editar leave gridx and gridy at RELATIVE, while Excluir is fixed at (2,0).
        // Adicionar lands first, and Editar follows right after Excluir, giving the order
        // Adicionar, Excluir, Editar.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(btnAdicionarCidade, gridBagConstraints);

        btnExcluirCidade.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnExcluirCidade.setText("Excluir");
        btnExcluirCidade.setMinimumSize(new Dimension(110, 20));
        btnExcluirCidade.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(btnExcluirCidade, gridBagConstraints);

        btnEditarCidade.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnEditarCidade.setText("Editar");
        btnEditarCidade.setMinimumSize(new Dimension(110, 20));
        btnEditarCidade.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(btnEditarCidade, gridBagConstraints);

        // The button bar sits at column 1, row 0 of the Cities tab, above the scrolled table.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(contatoPanel6, gridBagConstraints);

        jScrollPane10.setMinimumSize(new Dimension(702, 402));
        jScrollPane10.setPreferredSize(new Dimension(702, 402));

        // Designer placeholder only: initTable, called right after initComponents, replaces this
        // model before any data is shown.
        tblCidade.setModel(new DefaultTableModel(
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
        jScrollPane10.setViewportView(tblCidade);

        // The table's scroll pane spans 20 rows with fill BOTH and weights of 1.0, so it takes all
        // remaining space in the Cities tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane10, gridBagConstraints);

        tabbedPane.addTab("Cidades", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabbedPane, gridBagConstraints);

        chcInformarValoresBeneficios.setText("Informar Valores Beneficios");
        // This listener keeps the benefit tab's presence in step with the checkbox while the user
        // edits.
        chcInformarValoresBeneficios.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                chcInformarValoresBeneficiosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(chcInformarValoresBeneficios, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(350, 25));
        txtDescricao.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel2.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);
    }

    /**
     * Fired only by user clicks. Programmatic changes in currentObjectToScreen call the helper
     * directly instead.
     */
    private void chcInformarValoresBeneficiosActionPerformed(ActionEvent evt) {
        verificarInformacaoBeneficio();
    }

    private void chcCalcularDescontoValorActionPerformed(ActionEvent evt) {
        habilitarCampoValorPercDesconto();
    }

    /**
     * Does nothing when no record is loaded. The helper calls come after every flag is set, so tab
     * presence and discount-field visibility match the loaded values. Because the helper zeroes
     * the hidden field, a record with the value-mode flag set and percDescontoVA 5 shows 0 in the
     * hidden percent field, and saving writes back 0.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            LocalTrabalhoColaborador vo = (LocalTrabalhoColaborador) currentObject;
            // The identifier is pushed to the header only when it is positive, so a null or 0 id
            // leaves the header's own value in place.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtValorVale.setDouble(vo.getValorVale());
            txtValorCesta.setDouble(vo.getValorCestaBasica());
            chcRecebeCesta.setSelectedFlag(vo.getRecebeCestaFixa());
            // tipoTicket 0 selects Ticket Refeição, and any other value selects Vale Alimentação.
            // This is the inverse of the mapping in screenToCurrentObject.
            if (vo.getTipoTicket().equals((short) 0)) {
                rdbTicketRefeicao.setSelected(true);
            } else {
                rdbValeAlimentacao.setSelected(true);
            }

            chcInformarValoresBeneficios.setSelectedFlag(vo.getPersonalizarValoresBeneficios());
            cmbFornecedorTicket.setSelectedItem(vo.getFornecedorTicket());
            txtDescricao.setText(vo.getDescricao());
            chcEfetuaPagamentoCestaFerias.setSelectedFlag(vo.getEfetuaPagamentoCestaFerias());
            chcNaoEfetuaPagCestaFaltas.setSelectedFlag(vo.getNaoEfetuaPagamentoCestaFaltas());
            txtPercDescontoVA.setDouble(vo.getPercDescontoVA());
            txtValorDescontoVA.setDouble(vo.getValorDescontoVA());
            txtDiasApuracaoVA.setDouble(vo.getDiasApuracaoVale());
            chcCalcularDescontoValor.setSelectedFlag(vo.getTipoDescontoVA());
            txtValorTotalFixo.setDouble(vo.getValorTotalFixo());
            txtValorDescontoFixo.setDouble(vo.getValorDescontoFixo());
            txtLimiteFaltas.setDouble(vo.getLimiteFaltas());
            // grupoBeneficio 1 selects Grupo 1, and any other value falls to Grupo 2.
            if (vo.getGrupoBeneficio().equals((short) 1)) {
                rdbGrupo1.setSelected(true);
            } else {
                rdbGrupo2.setSelected(true);
            }
            verificarInformacaoBeneficio();
            habilitarCampoValorPercDesconto();
            // The record's city links go into the table as rows. screenToCurrentObject later reads
            // those same rows back as the record's cities.
            tblCidade.addRows(vo.getCidades(), false);

            chcAbonarAtestadoHoras.setSelectedFlag(vo.getAbonarAtestadoHora());
            txtLimiteAtestadoHoras.setDouble(vo.getLimiteAtestadoHora());
        }
    }

    /**
     * Builds a brand-new record on every call instead of updating currentObject. Only the values
     * set here, plus the dataAtualizacao field kept from loading, end up in what gets saved.
     */
    @Override
    public void screenToCurrentObject() {
        LocalTrabalhoColaborador vo = new LocalTrabalhoColaborador();
        // Same rule as on load: an id is copied only when it is positive, so a new record keeps a
        // null identifier.
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setRecebeCestaFixa(chcRecebeCesta.isSelectedFlag());
        vo.setValorVale(txtValorVale.getDouble());
        vo.setValorCestaBasica(txtValorCesta.getDouble());
        // Both VA discount values are always copied, but habilitarCampoValorPercDesconto keeps the
        // hidden one at 0.0, so only the active mode carries a non-zero value.
        vo.setValorDescontoVA(txtValorDescontoVA.getDouble());
        vo.setPercDescontoVA(txtPercDescontoVA.getDouble());
        vo.setDiasApuracaoVale(txtDiasApuracaoVA.getDouble());
        vo.setTipoDescontoVA(chcCalcularDescontoValor.isSelectedFlag());
        if (rdbTicketRefeicao.isSelected()) {
            vo.setTipoTicket((short) 0);
        } else {
            vo.setTipoTicket((short) 1);
        }
        vo.setPersonalizarValoresBeneficios(chcInformarValoresBeneficios.isSelectedFlag());
        vo.setFornecedorTicket((FornecedoraTicketAlimentacao) cmbFornecedorTicket.getSelectedItem());
        vo.setDescricao(txtDescricao.getText());
        vo.setEfetuaPagamentoCestaFerias(chcEfetuaPagamentoCestaFerias.isSelectedFlag());
        vo.setNaoEfetuaPagamentoCestaFaltas(chcNaoEfetuaPagCestaFaltas.isSelectedFlag());
        vo.setValorTotalFixo(txtValorTotalFixo.getDouble());
        vo.setValorDescontoFixo(txtValorDescontoFixo.getDouble());
        vo.setLimiteFaltas(txtLimiteFaltas.getDouble());
        vo.setAbonarAtestadoHora(chcAbonarAtestadoHoras.isSelectedFlag());
        vo.setLimiteAtestadoHora(txtLimiteAtestadoHoras.getDouble());

        if (rdbGrupo1.isSelected()) {
            vo.setGrupoBeneficio((short) 1);
        } else {
            vo.setGrupoBeneficio((short) 2);
        }
        vo.setCidades(tblCidade.getObjects());
        // Each city row is pointed at the new record. Rows made by adicionarCidade start without a
        // parent, and loaded rows still reference the object this call replaces.
        vo.getCidades().forEach(item -> item.setLocalTrabalhoColaborador(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLocalTrabalhoColaborador();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Reads currentObject, so it relies on screenToCurrentObject having run first. Checks go in
     * order — description, then at least one city, then the supplier — and the first failure shows
     * an error, moves focus to the offending widget and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        LocalTrabalhoColaborador vo = (LocalTrabalhoColaborador) currentObject;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe uma Descrição");
            txtDescricao.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getCidades());
        if (!retValue) {
            DialogsHelper.showError("Informe ao menos uma Cidade");
            tblCidade.requestFocus();
            return retValue;
        }
        // The supplier is checked only when personalizarValoresBeneficios is 1, i.e. the benefits
        // checkbox was ticked. Otherwise the supplier may be empty.
        if (vo.getPersonalizarValoresBeneficios().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getFornecedorTicket());
            if (!retValue) {
                // A missing supplier is only a warning. Only Yes (0) lets the save continue; No or
                // closing the question blocks it with false.
                int resp = DialogsHelper.showQuestion("Não foi informado o Fornecedor do Ticket. Deseja continuar?");
                if (resp != 0) {
                    return retValue;
                }
                retValue = true;
            }
        }
        return retValue;
    }

    /**
     * JTabbedPane.insertTab first removes a component that is already present, so calling this
     * repeatedly while ticked keeps a single benefit tab at index 0. When unticked, the panel is
     * taken out of the tab pane.
     */
    private void verificarInformacaoBeneficio() {
        if (chcInformarValoresBeneficios.isSelected()) {
            tabbedPane.insertTab("Dados Beneficios", null, pnlBeneficio, "Dados Beneficios", 0);
            // panel is editable only in states 1 and 2
            if ((getCurrentState() == 1) || (getCurrentState() == 2)) {
                pnlBeneficio.setEnabled(true);
            } else {
                pnlBeneficio.setEnabled(false);
            }
        } else {
            tabbedPane.remove(pnlBeneficio);
        }
    }

    /**
     * On a new record, tab presence and discount-field visibility are recomputed from the current
     * checkbox states.
     */
    @Override
    public void newAction() throws ExceptionService {
        verificarInformacaoBeneficio();
        habilitarCampoValorPercDesconto();
    }

    /**
     * Loads every ticket supplier into the combo box. An empty or null result leaves the existing
     * model in place. A service failure is logged and shown but not rethrown, so the panel still
     * opens with an empty or stale list.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            java.util.Collection c = null;
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOFornecedoraTicketAlimentacao());
            if ((c != null) && (!c.isEmpty())) {
                cmbFornecedorTicket.setModel(new DefaultComboBoxModel(c.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Exactly one VA discount input is visible at a time. Ticked means value mode: the value field
     * shows and the percent field is hidden and set to 0.0. Unticked is the reverse. Zeroing the
     * hidden field stops a stale number from being saved alongside the active one.
     */
    private void habilitarCampoValorPercDesconto() {
        if (chcCalcularDescontoValor.isSelected()) {
            txtValorDescontoVA.setVisible(true);
            lblValorDescDiario.setVisible(true);
            txtPercDescontoVA.setVisible(false);
            lblPercDesconto.setVisible(false);
            txtPercDescontoVA.setDouble(0.0);
        } else {
            txtPercDescontoVA.setVisible(true);
            lblPercDesconto.setVisible(true);
            txtValorDescontoVA.setVisible(false);
            lblValorDescDiario.setVisible(false);
            txtValorDescontoVA.setDouble(0.0);
        }
    }

    /**
     * Dispatches by event source to the city handlers. Events from any other source are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarCidade)) {
            adicionarCidade();
        } else if (e.getSource().equals(btnExcluirCidade)) {
            removerCidade();
        } else if (e.getSource().equals(btnEditarCidade)) {
            editarCidade();
        }
    }

    /**
     * finderLista lets the user pick several cities at once. Each pick is compared with the
     * existing rows through equals on the city and added only if absent. For example, with A
     * already in the table, picking A and B adds just B. New rows carry no parent until
     * screenToCurrentObject sets one.
     */
    private void adicionarCidade() {
        List<Cidade> cidades = finderLista(CoreDAOFactory.getInstance().getDAOCidade());
        // A cancelled or empty search returns null or an empty list, and the table is left
        // unchanged.
        if ((cidades != null) && (!cidades.isEmpty())) {
            List<LocalTrabalhoColaboradorCidade> data = tblCidade.getObjects();
            for (Cidade cidade : cidades) {
                Predicate<LocalTrabalhoColaboradorCidade> p2 = (e) -> e.getCidade().equals(cidade);
                if (!data.stream().anyMatch(p2)) {
                    LocalTrabalhoColaboradorCidade t = new LocalTrabalhoColaboradorCidade();
                    t.setCidade(cidade);
                    tblCidade.addRow(t);
                }
            }
        }
    }

    /**
     * Replaces the city on the selected row, in place. If no row is selected, it shows an error
     * and stops before opening the finder.
     */
    private void editarCidade() {
        if (tblCidade.getSelectedObject() == null) {
            DialogsHelper.showError("Primeiro, selecione uma cidade da tabela que será alterada!");
            return;
        }
        // findOne returns a single city, or null if the search is dismissed, in which case nothing
        // changes.
        Cidade cidade = (Cidade) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCidade());
        if (cidade != null) {
            List<LocalTrabalhoColaboradorCidade> data = tblCidade.getObjects();
            Predicate<LocalTrabalhoColaboradorCidade> p2 = (e) -> e.getCidade().equals(cidade);
            // If the chosen city already appears on any row, including the selected one, the edit
            // is silently skipped, so no two rows share a city.
            if (!data.stream().anyMatch(p2)) {
                LocalTrabalhoColaboradorCidade t = (LocalTrabalhoColaboradorCidade) tblCidade.getSelectedObject();
                t.setCidade(cidade);
                // The row object is changed directly rather than through the model, so repaint is
                // needed to make the table show the new city.
                tblCidade.repaint();
            }
        }
    }

    /**
     * Deletes whichever rows are selected in the table. The record's city list changes only when
     * screenToCurrentObject next reads the table.
     */
    private void removerCidade() {
        tblCidade.deleteSelectedRowsFromStandardTableModel(true);
    }

    private ContatoButton btnAdicionarCidade;
    private ContatoButton btnEditarCidade;
    private ContatoButton btnExcluirCidade;
    private ContatoCheckBox chcAbonarAtestadoHoras;
    private ContatoCheckBox chcCalcularDescontoValor;
    private ContatoCheckBox chcEfetuaPagamentoCestaFerias;
    /**
     * Its flag is saved as personalizarValoresBeneficios. It also decides whether the benefit tab
     * exists and whether isValidBeforeSave asks about the supplier.
     */
    private ContatoCheckBox chcInformarValoresBeneficios;
    private ContatoCheckBox chcNaoEfetuaPagCestaFaltas;
    private ContatoCheckBox chcRecebeCesta;
    private ContatoComboBox cmbFornecedorTicket;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel6;
    private ContatoButtonGroup grupoTipo;
    private JScrollPane jScrollPane10;
    private ContatoLabel lblPercDesconto;
    private ContatoLabel lblValorDescDiario;
    /**
     * Moved in and out of tabbedPane by verificarInformacaoBeneficio. Its fields keep their values
     * while it is detached, so they are still read on save.
     */
    private ContatoPanel pnlBeneficio;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlOrdenacao1;
    private ContatoRadioButton rdbGrupo1;
    private ContatoRadioButton rdbGrupo2;
    private ContatoRadioButton rdbTicketRefeicao;
    private ContatoRadioButton rdbValeAlimentacao;
    private SearchEntityFrame searchEntityFrame1;
    private ContatoTabbedPane tabbedPane;
    /**
     * Source and sink of the record's city links. Its rows are LocalTrabalhoColaboradorCidade
     * objects, which are compared by city when rows are added or edited.
     */
    private ContatoTable tblCidade;
    private ContatoTextField txtDescricao;
    private ContatoDoubleTextField txtDiasApuracaoVA;
    private ContatoDoubleTextField txtLimiteAtestadoHoras;
    private ContatoDoubleTextField txtLimiteFaltas;
    private ContatoDoubleTextField txtPercDescontoVA;
    private ContatoDoubleTextField txtValorCesta;
    private ContatoDoubleTextField txtValorDescontoFixo;
    private ContatoDoubleTextField txtValorDescontoVA;
    private ContatoDoubleTextField txtValorTotalFixo;
    private ContatoDoubleTextField txtValorVale;
}
