/*
 * Swing screen for editing a sales-and-production planning record (PlanejVendasProd). It copies
 * the record to and from its text fields, tables and radio groups, checks it, and runs the
 * server-side processing that fills the item table. Planning links are added to tblPlanejamentos
 * through the search button. Pressing Processar, or editing any cell of tblItens, sends the
 * screen's record to the planning-items service on a background MentorRunnable and loads the rows
 * it returns. Item rows are maps with the entity under "item" and, once processed, an engineering
 * tree under "voEngenharia". Processing always rebuilds currentObject from the screen first and
 * stops when validation fails.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod;

import com.touchcomp.basementor.model.impl.VOEngenhariaProdutos;
import com.touchcomp.basementor.model.vo.AnaliseCustoProd;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.PlanejVendasProd;
import com.touchcomp.basementor.model.vo.PlanejVendasProdItens;
import com.touchcomp.basementor.model.vo.PlanejVendasProdPlanLinProd;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod.model.PlanProdLinhaProdColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod.model.PlanProdLinhaProdTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod.model.PlanVendasProdItensColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod.model.PlanVendasProdItensDetColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod.model.PlanVendasProdItensDetTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod.model.PlanVendasProdItensTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * The frame itself is the ActionListener for its four buttons and the CaretListener for the item
 * observation area, so actionPerformed and caretUpdate must tell their sources apart by identity.
 */
public class PlanejVendasProdFrame extends BasePanel implements ActionListener, CaretListener {

    /**
     * No screen component holds this value, so it is kept here. It is taken from the record in
     * currentObjectToScreen and written back in screenToCurrentObject, so saving a rebuilt record
     * still carries it. clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private final TLogger logger = TLogger.get(PlanejVendasProdFrame.class);

    private ContatoConfirmButton btnAnalisarItem;
    private ContatoSearchButton btnPesquisar;
    private ContatoConfirmButton btnProcessar;
    private ContatoDeleteButton btnRemover;
    private ContatoCheckBox chcCarregarTabelaPrecosMatPrima;
    private ContatoComboBox cmbMoedaPadraoMatPrima;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Each of the three groups lets only one radio button be selected. The selected button is
     * turned into a short code when the screen is saved.
     */
    private ContatoButtonGroup groupCapacidadeProdutiva;
    private ContatoButtonGroup groupTipoAnaliseCusto;
    private ContatoButtonGroup groupTipoCusto;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblEficiencia;
    private SearchEntityFrame pnlAnaliseCusto;
    private ContatoPanel pnlCapacidadePRodutiva;
    private ContatoPanel pnlDatasProducaoApontada;
    private ContatoPanel pnlItens;
    private ContatoPanel pnlParametros;
    private ContatoPanel pnlPlanejamentos;
    private SearchEntityFrame pnlTabelaPrecos;
    private ContatoPanel pnlTipoAnaliseCusto;
    private ContatoRadioButton rdbAnaliseCusto;
    private ContatoRadioButton rdbCelulaProdutiva;
    private ContatoRadioButton rdbCustoEstoque;
    private ContatoRadioButton rdbCustoPCPLinha;
    private ContatoRadioButton rdbCustoTabPrecos;
    private ContatoRadioButton rdbProducaoApontada;
    private ContatoRadioButton rdbRoteiroProducao;
    private ContatoPanel tabTabelaPrecos;
    private ContatoTable tblDetalhes;
    /**
     * Rows of this table are maps, not entities. buildMap creates the rows when a record is
     * loaded, and the processing service supplies them afterwards.
     */
    private ContatoTable tblItens;
    private ContatoTable tblPlanejamentos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataConsulta;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    private ContatoDoubleTextField txtEficiencia;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacao;
    /**
     * Edits here are copied into the selected item's observation by caretUpdate.
     */
    private ContatoTextArea txtObservacaoItem;

    /**
     * initComponents must run first: initFields replaces the table models and attaches listeners
     * to components that only exist after it.
     */
    public PlanejVendasProdFrame() {
        initComponents();
        initFields();
    }

    /**
     * Wires listeners and replaces the placeholder table models from initComponents with the real
     * models and column models.
     */
    private void initFields() {
        btnPesquisar.addActionListener(this);
        btnProcessar.addActionListener(this);
        btnAnalisarItem.addActionListener(this);
        btnRemover.addActionListener(this);

        // btnAnalisarItem is registered with rdbCustoPCPLinha through
        // addComponentToControlVisibility, the same call used below for the PCP-only panels.
        rdbCustoPCPLinha.addComponentToControlVisibility(btnAnalisarItem);

        // An anonymous subclass is used so that every cell edit runs processarPlanejamentos(false)
        // right after the value is stored. That rebuilds the record, validates it and reprocesses
        // on a background task. If validation fails, the edit is kept, only the dialogs appear and
        // nothing is reprocessed.
        tblItens.setModel(new PlanVendasProdItensTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                processarPlanejamentos(false);
                tblItens.repaint();
            }
        });
        tblItens.setColumnModel(new PlanVendasProdItensColumnModel());
        tblItens.setReadWrite();
        // Keeps the detail table and the item observation area in step with the selected item row.
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                Map m = (Map) tblItens.getSelectedObject();
                if (m != null) {
                    // Only the "item" entry of the row map is shown. The detail table receives it
                    // as a one-element list.
                    PlanejVendasProdItens v = (PlanejVendasProdItens) m.get("item");
                    tblDetalhes.addRows(Arrays.asList(v), false);
                    // Calling setText fires caretUpdate. Because the selection already points at
                    // this row, that call writes the item's own observation back to it, which
                    // changes nothing.
                    txtObservacaoItem.setText(v.getObservacao());
                } else {
                    // With no row selected, the detail table and the observation area are both
                    // emptied. The caret event from clear() finds no selection and does nothing.
                    tblDetalhes.clear();
                    txtObservacaoItem.clear();
                }
            }
        });

        tblPlanejamentos.setModel(new PlanProdLinhaProdTableModel(null));
        tblPlanejamentos.setColumnModel(new PlanProdLinhaProdColumnModel());
        tblPlanejamentos.setReadWrite();

        tblDetalhes.setModel(new PlanVendasProdItensDetTableModel(null));
        tblDetalhes.setColumnModel(new PlanVendasProdItensDetColumnModel());
        tblDetalhes.setReadWrite();

        // Each search panel needs a DAO to look up its entity: the base price table and the
        // product cost analysis.
        pnlTabelaPrecos.setBaseDAO(CoreDAOFactory.getInstance().getDAOTabelaPrecoBase());
        pnlAnaliseCusto.setBaseDAO(CoreDAOFactory.getInstance().getDAOAnaliseCustoProd());

        // The panel with the initial and final dates is registered with the "production reported"
        // option, and the capacity and cost-analysis panels with the PCP line option.
        rdbProducaoApontada.addComponentToControlVisibility(pnlDatasProducaoApontada);

        rdbCustoPCPLinha.addComponentToControlVisibility(pnlCapacidadePRodutiva);
        rdbCustoPCPLinha.addComponentToControlVisibility(pnlTipoAnaliseCusto);

        // The efficiency label and field are registered with the production-route option. That
        // option's code 0 is also the case where isValidBeforeSave demands an efficiency above
        // zero.
        rdbRoteiroProducao.addComponentToControlVisibility(lblEficiencia);
        rdbRoteiroProducao.addComponentToControlVisibility(txtEficiencia);

        rdbProducaoApontada.addComponentToControlVisibility(pnlDatasProducaoApontada);

        // Makes caretUpdate run on every caret change in the item observation area, including
        // those caused by setText and clear.
        txtObservacaoItem.addCaretListener(this);
    }

    /**
     * Builds the component tree and GridBagLayout constraints only. Listeners and real table
     * models are attached later in initFields.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        groupCapacidadeProdutiva = new ContatoButtonGroup();
        groupTipoAnaliseCusto = new ContatoButtonGroup();
        groupTipoCusto = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlParametros = new ContatoPanel();
        pnlTipoAnaliseCusto = new ContatoPanel();
        rdbCelulaProdutiva = new ContatoRadioButton();
        rdbAnaliseCusto = new ContatoRadioButton();
        pnlAnaliseCusto = new SearchEntityFrame();
        pnlCapacidadePRodutiva = new ContatoPanel();
        rdbRoteiroProducao = new ContatoRadioButton();
        rdbProducaoApontada = new ContatoRadioButton();
        lblEficiencia = new ContatoLabel();
        txtEficiencia = new ContatoDoubleTextField(6);
        contatoLabel4 = new ContatoLabel();
        txtDataConsulta = new ContatoDateTextField();
        pnlDatasProducaoApontada = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        rdbCustoEstoque = new ContatoRadioButton();
        rdbCustoPCPLinha = new ContatoRadioButton();
        rdbCustoTabPrecos = new ContatoRadioButton();
        tabTabelaPrecos = new ContatoPanel();
        pnlTabelaPrecos = new SearchEntityFrame();
        contatoLabel5 = new ContatoLabel();
        cmbMoedaPadraoMatPrima = new ContatoComboBox();
        chcCarregarTabelaPrecosMatPrima = new ContatoCheckBox();
        pnlPlanejamentos = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnRemover = new ContatoDeleteButton();
        btnPesquisar = new ContatoSearchButton();
        jScrollPane1 = new JScrollPane();
        tblPlanejamentos = new ContatoTable();
        contatoSplitPane1 = new ContatoSplitPane();
        pnlItens = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        txtObservacaoItem = new ContatoTextArea();
        contatoPanel5 = new ContatoPanel();
        btnProcessar = new ContatoConfirmButton();
        btnAnalisarItem = new ContatoConfirmButton();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable();
        jScrollPane3 = new JScrollPane();
        tblDetalhes = new ContatoTable();
        jScrollPane4 = new JScrollPane();
        txtObservacao = new ContatoTextArea();

        // Header layout: the identifier, registration date and company share row 1, and the
        // description sits below them. The tabbed pane starts at row 4 and spans six columns.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 4, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 4, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel2.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 4, 0);
        add(txtDataCadastro, gridBagConstraints);

        pnlTipoAnaliseCusto.setBorder(BorderFactory.createTitledBorder("Tipo Analise Custo"));
        groupTipoAnaliseCusto.add(rdbCelulaProdutiva);
        rdbCelulaProdutiva.setText("Celula Produtiva");
        pnlTipoAnaliseCusto.add(rdbCelulaProdutiva, new GridBagConstraints());

        groupTipoAnaliseCusto.add(rdbAnaliseCusto);
        // Default cost-analysis type is "Analise Custo" (code 1). Unless the record loaded says
        // otherwise, isValidBeforeSave then requires an AnaliseCustoProd to be chosen.
        rdbAnaliseCusto.setSelected(true);
        rdbAnaliseCusto.setText("Analise Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoAnaliseCusto.add(rdbAnaliseCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        pnlTipoAnaliseCusto.add(pnlAnaliseCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // Rows of the parameters tab: the base/query date in rows 0–1, cost type in 2, production
        // capacity in 4, reported-production dates in 7 and cost-analysis type in 8.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        pnlParametros.add(pnlTipoAnaliseCusto, gridBagConstraints);

        pnlCapacidadePRodutiva.setBorder(BorderFactory.createTitledBorder("Capacidade Produtiva"));
        groupCapacidadeProdutiva.add(rdbRoteiroProducao);
        // Production route is preselected, so a new record gets capacity code 0 and needs an
        // efficiency above zero when PCP line costing is chosen.
        rdbRoteiroProducao.setSelected(true);
        rdbRoteiroProducao.setText("Roteiro de produ\u00e7\u00e3o");
        pnlCapacidadePRodutiva.add(rdbRoteiroProducao, new GridBagConstraints());

        groupCapacidadeProdutiva.add(rdbProducaoApontada);
        rdbProducaoApontada.setText("Produ\u00e7\u00e3o apontada");
        pnlCapacidadePRodutiva.add(rdbProducaoApontada, new GridBagConstraints());

        lblEficiencia.setText("% Efici\u00eancia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCapacidadePRodutiva.add(lblEficiencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCapacidadePRodutiva.add(txtEficiencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        pnlParametros.add(pnlCapacidadePRodutiva, gridBagConstraints);

        contatoLabel4.setText("Data Base/Consulta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlParametros.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        pnlParametros.add(txtDataConsulta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDatasProducaoApontada.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatasProducaoApontada.add(txtDataFinal, gridBagConstraints);

        contatoLabel6.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDatasProducaoApontada.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatasProducaoApontada.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlParametros.add(pnlDatasProducaoApontada, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Tipo de custo"));
        groupTipoCusto.add(rdbCustoEstoque);
        rdbCustoEstoque.setText("Estoque(Pre\u00e7o M\u00e9dio e \u00faltimo custo)");
        contatoPanel4.add(rdbCustoEstoque, new GridBagConstraints());

        groupTipoCusto.add(rdbCustoPCPLinha);
        rdbCustoPCPLinha.setText("PCP Linha");
        contatoPanel4.add(rdbCustoPCPLinha, new GridBagConstraints());

        groupTipoCusto.add(rdbCustoTabPrecos);
        // Price table costing (code 3) is preselected, so the production-capacity checks in
        // isValidBeforeSave are skipped unless the user picks PCP line.
        rdbCustoTabPrecos.setSelected(true);
        rdbCustoTabPrecos.setText("Tabela Pre\u00e7os");
        contatoPanel4.add(rdbCustoTabPrecos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        pnlParametros.add(contatoPanel4, gridBagConstraints);

        contatoTabbedPane1.addTab("Parametros", pnlParametros);

        pnlTabelaPrecos.setBorder(BorderFactory.createTitledBorder("Tabela Pre\u00e7os Venda"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        tabTabelaPrecos.add(pnlTabelaPrecos, gridBagConstraints);

        contatoLabel5.setText("Moeda Padr\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        tabTabelaPrecos.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        tabTabelaPrecos.add(cmbMoedaPadraoMatPrima, gridBagConstraints);

        chcCarregarTabelaPrecosMatPrima.setText("Carregar Tabela pre\u00e7os para mat\u00e9ria-prima");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        tabTabelaPrecos.add(chcCarregarTabelaPrecosMatPrima, gridBagConstraints);

        contatoTabbedPane1.addTab("Tabela Pre\u00e7os", tabTabelaPrecos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(btnPesquisar, gridBagConstraints);

        pnlPlanejamentos.add(contatoPanel3, new GridBagConstraints());

        // Placeholder model only. initFields replaces it with PlanProdLinhaProdTableModel before
        // the screen is used.
        tblPlanejamentos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblPlanejamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlPlanejamentos.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Planejamentos ", pnlPlanejamentos);

        // Vertical split: the top holds the item table, its buttons and the item observation; the
        // bottom holds the detail table. The divider starts 250 pixels down.
        contatoSplitPane1.setDividerLocation(250);
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);

        jScrollPane5.setMinimumSize(new Dimension(23, 40));

        // Word wrap keeps long item observations inside the 20-column, 5-row area instead of
        // scrolling sideways.
        txtObservacaoItem.setColumns(20);
        txtObservacaoItem.setLineWrap(true);
        txtObservacaoItem.setRows(5);
        txtObservacaoItem.setWrapStyleWord(true);
        jScrollPane5.setViewportView(txtObservacaoItem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlItens.add(jScrollPane5, gridBagConstraints);

        btnProcessar.setText("Processar");
        btnProcessar.setMinimumSize(new Dimension(120, 25));
        btnProcessar.setPreferredSize(new Dimension(120, 25));
        contatoPanel5.add(btnProcessar, new GridBagConstraints());

        // The only icon in the screen is loaded from the shared image provider when the component
        // is built.
        btnAnalisarItem.setIcon(new ImageIcon(ImageProviderFact.get().getImageUpdate()));
        btnAnalisarItem.setText("Analisar item");
        btnAnalisarItem.setMinimumSize(new Dimension(120, 25));
        btnAnalisarItem.setPreferredSize(new Dimension(120, 25));
        contatoPanel5.add(btnAnalisarItem, new GridBagConstraints());

        pnlItens.add(contatoPanel5, new GridBagConstraints());

        // Placeholder models for the item and detail tables, also replaced in initFields.
        tblItens.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlItens.add(jScrollPane2, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(pnlItens);

        tblDetalhes.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblDetalhes);

        contatoSplitPane1.setRightComponent(jScrollPane3);

        contatoTabbedPane1.addTab("Itens", contatoSplitPane1);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane4.setViewportView(txtObservacao);

        contatoTabbedPane1.addTab("Observa\u00e7\u00e3o", jScrollPane4);

        // The tabbed pane gets the remaining weight, so it takes the extra space when the panel is
        // resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Copies currentObject to the screen. Short codes are turned back into radio selections with
     * the same numbers that screenToCurrentObject writes. A code outside the known values, or a
     * null, leaves the current selection unchanged.
     */
    @Override
    public void currentObjectToScreen() {
        PlanejVendasProd vo = (PlanejVendasProd) currentObject;

        txtDataCadastro.setCurrentDate(vo.getDataCadastro());
        txtDescricao.setText(vo.getDescricao());
        txtEmpresa.setEmpresa(vo.getEmpresa());
        txtIdentificador.setLong(vo.getIdentificador());

        // Planning links are shown as they are. Items are wrapped in maps by buildMap, so after
        // loading the rows hold no "voEngenharia" entry until the items are reprocessed.
        tblPlanejamentos.addRows(vo.getPlanejamentos(), false);
        tblItens.addRows(buildMap(vo.getItens()), false);

        dataAtualizacao = vo.getDataAtualizacao();

        // Cost type codes: 1 is stock (average price and last cost), 2 is PCP line, 3 is price
        // table. For example, a stored 2 selects rdbCustoPCPLinha.
        if (vo.getTipoPesqCusto() != null) {
            if ((vo.getTipoPesqCusto().shortValue() == (short) 1)) {
                rdbCustoEstoque.setSelected(true);
            } else if ((vo.getTipoPesqCusto().shortValue() == (short) 2)) {
                rdbCustoPCPLinha.setSelected(true);
            } else if ((vo.getTipoPesqCusto().shortValue() == (short) 3)) {
                rdbCustoTabPrecos.setSelected(true);
            }
        }

        // Capacity codes: 0 is production route, 1 is reported production.
        if (vo.getTipoCapacidadeProdutiva() != null) {
            if ((vo.getTipoCapacidadeProdutiva().shortValue() == (short) 0)) {
                rdbRoteiroProducao.setSelected(true);
            } else if ((vo.getTipoCapacidadeProdutiva().shortValue() == (short) 1)) {
                rdbProducaoApontada.setSelected(true);
            }
        }

        txtDataInicial.setCurrentDate(vo.getDataProdInicial());
        txtDataFinal.setCurrentDate(vo.getDataProdFinal());

        // Cost-analysis type codes: 0 is production cell, 1 is cost analysis.
        if (vo.getTipoAnaliseCustoPCPLinha() != null) {
            if ((vo.getTipoAnaliseCustoPCPLinha().shortValue() == (short) 0)) {
                rdbCelulaProdutiva.setSelected(true);
            } else if ((vo.getTipoAnaliseCustoPCPLinha().shortValue() == (short) 1)) {
                rdbAnaliseCusto.setSelected(true);
            }
        }

        // Both search panels receive the linked entity directly from the record.
        pnlTabelaPrecos.setAndShowCurrentObject(vo.getTabelaPrecosBase());
        pnlAnaliseCusto.setAndShowCurrentObject(vo.getAnaliseCustoProd());

        chcCarregarTabelaPrecosMatPrima.setSelectedFlag(vo.getCarregarTabPrecosMatPrima());
        // Selecting the stored currency relies on the combo model that afterShow fills with every
        // Moeda.
        cmbMoedaPadraoMatPrima.setSelectedItem(vo.getMoedaMatPrima());

        txtDataConsulta.setCurrentDate(vo.getDataBase());
        txtEficiencia.setDouble(vo.getPercentualEficiencia());

        txtObservacao.setText(vo.getObservacao());
    }

    /**
     * Builds a new PlanejVendasProd from the screen each time, rather than updating the loaded
     * instance. The identifier and dataAtualizacao are taken from the screen and the field, and
     * that is how the rebuilt record refers to the stored one. processarPlanejamentos also calls
     * this before processing.
     */
    @Override
    public void screenToCurrentObject() {
        PlanejVendasProd vo = new PlanejVendasProd();
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        // Both helpers set each child's back-reference to this new instance. Without it, children
        // would still point to the record they were loaded with.
        vo.setPlanejamentos(getPlanejamentos(vo));
        vo.setItens(getItens(vo));
        vo.setDataAtualizacao(dataAtualizacao);

        if (rdbCustoEstoque.isSelected()) {
            vo.setTipoPesqCusto((short) 1);
        } else if (rdbCustoPCPLinha.isSelected()) {
            vo.setTipoPesqCusto((short) 2);
        } else if (rdbCustoTabPrecos.isSelected()) {
            vo.setTipoPesqCusto((short) 3);
        }

        if (rdbRoteiroProducao.isSelected()) {
            vo.setTipoCapacidadeProdutiva((short) 0);
        } else if (rdbProducaoApontada.isSelected()) {
            // The production dates are copied only for reported production. With the production
            // route selected, they stay unset even if the hidden fields hold values.
            vo.setTipoCapacidadeProdutiva((short) 1);
            vo.setDataProdInicial(txtDataInicial.getCurrentDate());
            vo.setDataProdFinal(txtDataFinal.getCurrentDate());
        }

        // 0 for production cell, 1 for cost analysis. This is the code isValidBeforeSave tests
        // before requiring an AnaliseCustoProd.
        if (rdbCelulaProdutiva.isSelected()) {
            vo.setTipoAnaliseCustoPCPLinha((short) 0);
        } else if (rdbAnaliseCusto.isSelected()) {
            vo.setTipoAnaliseCustoPCPLinha((short) 1);
        }

        vo.setTabelaPrecosBase((TabelaPrecoBase) pnlTabelaPrecos.getCurrentObject());
        // The planning links are set again, taken directly from the table's objects. Their
        // back-references were set earlier by getPlanejamentos.
        vo.setPlanejamentos(tblPlanejamentos.getObjects());

        vo.setCarregarTabPrecosMatPrima(chcCarregarTabelaPrecosMatPrima.isSelectedFlag());
        // The efficiency is always copied, whichever capacity option is chosen. Only the
        // production-route case checks it.
        vo.setMoedaMatPrima((Moeda) cmbMoedaPadraoMatPrima.getSelectedItem());
        vo.setDataBase(txtDataConsulta.getCurrentDate());
        vo.setPercentualEficiencia(txtEficiencia.getDouble());
        vo.setAnaliseCustoProd((AnaliseCustoProd) pnlAnaliseCusto.getCurrentObject());

        vo.setObservacao(txtObservacao.getText());

        currentObject = vo;
    }

    /**
     * Besides the base clearing, the kept update timestamp is dropped, so the next new record does
     * not carry the previous one's value.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Persistence for this screen goes through the PlanejVendasProd DAO from the core factory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOPlanejVendasProd();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Sets each planning link's owner to the record being built, then returns the table's object
     * list.
     */
    @SuppressWarnings("unchecked")
    private List<PlanejVendasProdPlanLinProd> getPlanejamentos(PlanejVendasProd vo) {
        for (Object object : tblPlanejamentos.getObjects()) {
            ((PlanejVendasProdPlanLinProd) object).setPlanejVendasProd(vo);
        }
        return tblPlanejamentos.getObjects();
    }

    /**
     * Unwraps the "item" entity from each row map and points it to the new record. It returns a
     * new list, so extra map entries such as "voEngenharia" are never part of the saved record. An
     * empty table gives an empty list.
     */
    @SuppressWarnings("unchecked")
    private List<PlanejVendasProdItens> getItens(PlanejVendasProd vo) {
        List aux = new LinkedList();
        for (Object object : tblItens.getObjects()) {
            Map m = (Map) object;
            PlanejVendasProdItens v = (PlanejVendasProdItens) m.get("item");
            v.setPlanejamentoVendasProd(vo);
            aux.add(v);
        }
        return aux;
    }

    /**
     * Compares event sources by equality with each button. Processar requests a full calculation
     * (true), while cell edits call processarPlanejamentos with false.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarPlanejamentos();
        } else if (e.getSource().equals(btnRemover)) {
            removerPlanejamentos();
        } else if (e.getSource().equals(btnProcessar)) {
            processarPlanejamentos(true);
        } else if (e.getSource().equals(btnAnalisarItem)) {
            analisarItem(true);
        }
    }

    /**
     * Reads currentObject, so screenToCurrentObject must have run before it. Checks stop at the
     * first failure, and validAndShowInfo shows that failure's message. The PCP line checks apply
     * only to cost code 2. The cost-analysis entity is required only when the analysis type is 1.
     * The price table and at least one planning link are always required.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean ret = false;
        PlanejVendasProd vo = (PlanejVendasProd) currentObject;

        ret = validAndShowInfo(vo.getDescricao(), "Campo descri\u00e7\u00e3o \u00e9 obrigat\u00f3rio");
        if (!ret) {
            return false;
        }

        ret = validAndShowInfo(vo.getDataBase(), "Campo data base \u00e9 obrigat\u00f3rio");
        if (!ret) {
            return false;
        }

        ret = validAndShowInfo(vo.getTipoPesqCusto(), "Campo tipo pesquisa custo \u00e9 obrigat\u00f3rio");
        if (!ret) {
            return false;
        }

        // The Short code is compared after unboxing. This is only reached after the presence check
        // above has passed.
        if (vo.getTipoPesqCusto() == (short) 2) {
            ret = validAndShowInfo(vo.getTipoCapacidadeProdutiva(), "Campo capacidade produtiva \u00e9 obrigat\u00f3rio");
            if (!ret) {
                return false;
            }

            // Reported production (1) needs both production dates, which screenToCurrentObject
            // only copies in this case.
            if (vo.getTipoCapacidadeProdutiva() == (short) 1) {
                ret = validAndShowInfo(vo.getDataProdInicial(), "Campo data inicial \u00e9 obrigat\u00f3rio");
                if (!ret) {
                    return false;
                }

                ret = validAndShowInfo(vo.getDataProdFinal(), "Campo data final \u00e9 obrigat\u00f3rio");
                if (!ret) {
                    return false;
                }
            }

            // Production route (0) needs an efficiency. A value that passes the presence check but
            // is 0 or below, such as 0.0, is then rejected by the greater-than-zero test with its
            // own message.
            if (vo.getTipoCapacidadeProdutiva() == (short) 0) {
                ret = validAndShowInfo(vo.getPercentualEficiencia(), "Campo percentual eficiencia \u00e9 obrigat\u00f3rio");
                if (!ret) {
                    return false;
                }

                ret = vo.getPercentualEficiencia() > 0;
                if (!ret) {
                    DialogsHelper.showInfo("Campo percentual eficiencia deve ser maior que 0%");
                    return false;
                }
            }

        }

        // Checked for every cost type, even though its panel is registered with the PCP line
        // option.
        ret = validAndShowInfo(vo.getTipoAnaliseCustoPCPLinha(), "Campo tipo analise custo \u00e9 obrigat\u00f3rio");
        if (!ret) {
            return false;
        }

        if (vo.getTipoAnaliseCustoPCPLinha() == (short) 1) {
            ret = validAndShowInfo(vo.getAnaliseCustoProd(), "Campo analise custo \u00e9 obrigat\u00f3rio");
            if (!ret) {
                return false;
            }
        }

        ret = validAndShowInfo(vo.getTabelaPrecosBase(), "Campo tabela pre\u00e7os base \u00e9 obrigat\u00f3rio");
        if (!ret) {
            return false;
        }

        ret = validAndShowInfo(vo.getPlanejamentos(), "Informe ao menos um planejamento");
        if (!ret) {
            return false;
        }

        return ret;
    }

    /**
     * Rebuilds and validates the record on the calling thread, then hands the service call to a
     * MentorRunnable registered with MainFrame. The flag is passed on to the service unchanged:
     * true from the Processar button, false from cell edits.
     */
    private void processarPlanejamentos(final boolean flagCalcularTudo) {
        // The record must be rebuilt first because validation and the service both read
        // currentObject, not the screen.
        this.screenToCurrentObject();
        if (!this.isValidBeforeSave()) {
            return;
        }

        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Processando Vendas Producao") {
            @Override
            public void run() {
                try {
                    CoreRequestContext cq = new CoreRequestContext();
                    // The service receives the screen's current record under "planejVendasProd"
                    // and the flag under "flagCalcularTudo".
                    cq.setAttribute("planejVendasProd", PlanejVendasProdFrame.this.currentObject);
                    cq.setAttribute("flagCalcularTudo", flagCalcularTudo);

                    // Only ExceptionService is caught. Any other exception from the call is left
                    // to the runnable's caller.
                    List found = (List) CoreServiceFactory
                            .getServicePlanejamentoVendasProdItens()
                            .execute(cq, "processarPlanGerarVendasProd");
                    // The returned rows are loaded into the item table. analisarItem and the
                    // listeners read them as maps with the keys "item" and "voEngenharia".
                    tblItens.addRows(found, false);
                    DialogsHelper.showInfo("Processo concluido com sucesso.");

                    // This notice is shown only when PCP line costing is selected, after the
                    // success message.
                    if (rdbCustoPCPLinha.isSelected()) {
                        DialogsHelper.showBigInfo("A analise do item é calculada apenas em memoria e não é salva."
                                + "Ao retornar porsteriormente e caso queira ver a analise do item, deverá processar novamente os itens.\n"
                                + "Os valores ainda poderão divergir, pois o estoque e apontamentos estão em constante alteração. "
                                + "Caso queira evitar estas alterações,deve se bloquear alteração de estoque no periodo informado. "
                                + "Infelizmente não será possível comparar uma analise feita anteriormente com a mesma analise apos o reprocessamento.");
                    }
                } catch (ExceptionService ex) {
                    // On failure, the item table keeps its previous rows and a generic error
                    // dialog follows the log entry.
                    PlanejVendasProdFrame.this.logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao processar os dados.");
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * After confirmation, the item table is emptied before the selected planning rows are deleted,
     * so no item rows remain that came from a removed planning link. The comparison uses
     * OK_OPTION, which in JOptionPane has the same value as YES_OPTION.
     */
    private void removerPlanejamentos() {
        int op = DialogsHelper.showQuestion("Deseja remover o planejamento? Se sim, os itens serão limpos.");
        if (op == JOptionPane.OK_OPTION) {
            tblItens.clear();
            tblPlanejamentos.deleteSelectedRowsFromStandardTableModel();
        }
    }

    @SuppressWarnings("unchecked")
    private void pesquisarPlanejamentos() {
        // finderLista is given the DAO for PlanejamentoProdLinhaProd and returns the entities to
        // add. Each one is wrapped in a new link row, unless the table already has one for it.
        List<PlanejamentoProdLinhaProd> lista = finderLista(DAOFactory.getInstance().getPlanejamentoProdLinhaProdDAO());
        for (final PlanejamentoProdLinhaProd planejamentoProdLinhaProd : lista) {
            // The list is fetched again on every pass, so rows added earlier in the loop are part
            // of the duplicate check as far as getObjects reflects them.
            List<PlanejVendasProdPlanLinProd> aux = tblPlanejamentos.getObjects();

            PlanejVendasProdPlanLinProd pl = new PlanejVendasProdPlanLinProd();
            pl.setPlanejProdLinhaProd(planejamentoProdLinhaProd);

            // Duplicates are found with equals on the linked planning. Selecting two plans where
            // one is already in the table adds only the other one.
            Optional<PlanejVendasProdPlanLinProd> found = aux.stream().filter(i -> i.getPlanejProdLinhaProd().equals(planejamentoProdLinhaProd)).findFirst();
            if (!found.isPresent()) {
                tblPlanejamentos.addRow(pl);
            }
        }
    }

    /**
     * Defaults for a new record: today as the base date, the billing options' currency, and 100 as
     * the efficiency. An efficiency of 100 already passes the greater-than-zero check for the
     * production route.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataConsulta.setCurrentDate(new Date());
        cmbMoedaPadraoMatPrima.setSelectedItem(StaticObjects.getOpcoesFaturamento().getMoeda());
        txtEficiencia.setDouble(100.0);
    }

    /**
     * Loads every Moeda into the currency combo after the base afterShow. If the lookup fails, it
     * is logged and rethrown as FrameDependenceException with the service message added.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();

            List data = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOMoeda());
            cmbMoedaPadraoMatPrima.setModel(new DefaultComboBoxModel(data.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao carregar as moedas.\n" + ex.getMessage());
        }
    }

    /**
     * Runs on every caret change in the item observation area, copying the full text into the
     * selected item. This is how observation edits reach the entity that getItens later saves.
     */
    @Override
    public void caretUpdate(CaretEvent e) {
        // table rows are maps holding the item under the "item" key
        Map m = (Map) tblItens.getSelectedObject();
        if (m != null) {
            PlanejVendasProdItens item = (PlanejVendasProdItens) m.get("item");
            // A row map without an "item" entry is skipped, not treated as an error.
            if (item != null) {
                item.setObservacao(txtObservacaoItem.getText());
            }
        }
    }

    /**
     * Opens the engineering tree of the selected row. The boolean parameter is not read.
     */
    private void analisarItem(boolean b) {
        Map m = (Map) tblItens.getSelectedObject();
        if (m == null) {
            DialogsHelper.showInfo("Selecione um item.");
            return;
        }
        // Only rows returned by the processing service can carry "voEngenharia". Rows built by
        // buildMap after loading a record do not, so a saved record must be processed again before
        // an item can be analysed.
        VOEngenhariaProdutos vo = (VOEngenhariaProdutos) m.get("voEngenharia");

        if (vo == null) {
            DialogsHelper.showInfo("Para analisar o item, deve-se primeiro reprocessar os itens.");
            return;
        }
        // The tree is shown from the row's in-memory VOEngenhariaProdutos, which the record does
        // not save.
        ArvoreEngenhariaProdutosFrame.showFrame(vo);
    }

    /**
     * Wraps each saved item in a map under the "item" key, the shape the item table's listeners
     * expect. For example, two items give two one-entry maps, and an empty list gives an empty
     * list.
     */
    @SuppressWarnings("unchecked")
    private List buildMap(List<PlanejVendasProdItens> itens) {
        List aux = new LinkedList();
        for (PlanejVendasProdItens item : itens) {
            Map m = new HashMap();
            m.put("item", item);
            aux.add(m);
        }
        return aux;
    }

}
