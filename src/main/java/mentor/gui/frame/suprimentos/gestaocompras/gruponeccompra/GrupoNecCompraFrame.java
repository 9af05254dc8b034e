/*
 * Provides the Swing editing panel for a group of purchase needs (GrupoNecCompra): a header with
 * identifier, registration date and company, and four tabs for basic data, product lines, e-mails
 * and origin tracking. The user adds NecessidadeCompra rows to tblItensNecessidade in four ways: a
 * grade/colour finder, a product code typed into txtIdProduto, a product formula, or a phase
 * formula. Selecting a row fills the supplier table and the measurement-details table below it.
 * screenToCurrentObject builds a fresh group from the screen, copies the header data into every
 * need row and links the e-mails to the group. confirmAction then gives each need its own copies
 * of the group's e-mails before the base confirm runs. Edit and delete are refused once any need
 * has a generated quotation item, and a clone drops those links so the copy can be edited.
 */
package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ClassificacaoNecessidadeCompra;
import com.touchcomp.basementor.model.vo.EmailGrupoNecCompra;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GrupoNecCompra;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemNecCompraDetalhes;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorservice.helpers.impl.gruponecessidadecompra.HelperGrupoNecessidadeCompra;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.clone.ToolClone;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.gruponeccompra.ValidGrupoNecCompra;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model.EmailGrupoNecCompraColunmModel;
import mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model.EmailGrupoNecCompraTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model.GrupoNecCompraItemFornColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model.GrupoNecCompraItemFornTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model.GrupoNecCompraItensColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model.GrupoNecCompraItensTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model.NecessidadeCompraColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model.NecessidadeCompraTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.NecessidadeCompraFrame;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.ItemNecCompraPlanejamentoLinProdColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.ItemNecCompraPlanejamentoLinProdTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecCompraStatusOrdemCompraLiberacaoColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecCompraStatusOrdemCompraLiberacaoTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecCompraStatusRecepMercNotaTerceirosColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecCompraStatusRecepMercNotaTerceirosTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * The panel is its own ActionListener, EntityChangedListener, FocusListener and MouseListener, so
 * button clicks, search-panel changes, focus loss on the product field and clicks on the needs
 * table all reach the handler methods below.
 */
public class GrupoNecCompraFrame extends BasePanel implements ActionListener, EntityChangedListener, FocusListener, MouseListener {

    /**
     * Holds the loaded group's update timestamp between load and save, because no screen field
     * shows it. currentObjectToScreen stores it, screenToCurrentObject writes it onto the newly
     * built object, and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAdicionarClassificacao;
    private ContatoSearchButton btnAdicionarDetalhes;
    private ContatoSearchButton btnAdicionarEmail;
    private ContatoSearchButton btnPesquisarFormFases;
    private ContatoSearchButton btnPesquisarFormProdutos;
    private ContatoSearchButton btnPesquisarNecessidade;
    private ContatoDeleteButton btnRemoverDetalhes;
    private ContatoDeleteButton btnRemoverEmail;
    private ContatoDeleteButton btnRemoverNecessidade;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoSplitPane contatoSplitPane3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipoNecessidade;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblObservacao;
    private ContatoPanel pnlAdicionarEmail;
    private SearchEntityFrame pnlAtivo;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoPanel pnlDadosBasicos;
    private ContatoPanel pnlOrigem;
    private ContatoPanel pnlPesquisaProdutos;
    private ContatoPanel pnlPesquisaProdutos1;
    private ContatoPanel pnlProdutosAquisicaoPreferencial;
    private ContatoPanel pnlTipoNecessidade;
    private SearchEntityFrame pnlUsuarioComprador;
    private SearchEntityFrame pnlUsuarioLiberacao;
    private SearchEntityFrame pnlUsuarioSolicitante;
    private ContatoRadioButton rdbTipoNecessidadeNormal;
    private ContatoRadioButton rdbTipoNecessidadeUrgente;
    private ContatoTable tblDadosMedidas;
    private ContatoTable tblEmails;
    private ContatoTable tblItensNecessidade;
    private ContatoTable tblItensNecessidadeForn;
    private ContatoTable tblNecessidades;
    private ContatoTable tblOrdemCompra;
    private ContatoTable tblRecepcao;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoTextField txtIdProduto;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextComponent txtObservacao;

    /**
     * The order matters: the components must exist before initFields attaches listeners and DAOs
     * to them. initTable must run after initComponents so that its real table models replace the
     * placeholder DefaultTableModels installed during layout.
     */
    public GrupoNecCompraFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Eight buttons route through actionPerformed, which tells them apart by event source. The
     * classification button is not among them; initComponents wires it with its own anonymous
     * listener.
     */
    private void initFields() {
        btnAdicionarDetalhes.addActionListener(this);
        btnRemoverDetalhes.addActionListener(this);
        btnPesquisarNecessidade.addActionListener(this);
        btnRemoverNecessidade.addActionListener(this);
        btnAdicionarEmail.addActionListener(this);
        btnRemoverEmail.addActionListener(this);
        btnPesquisarFormProdutos.addActionListener(this);
        btnPesquisarFormFases.addActionListener(this);
        // Each search panel gets the DAO it queries when the user searches. The asset panel uses
        // the equipment DAO from CoreDAOFactory, the cost-centre and the three user panels use
        // DAOFactory.
        pnlAtivo.setBaseDAO(CoreDAOFactory.getInstance().getDAOEquipamento());
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        pnlUsuarioComprador.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlUsuarioSolicitante.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlUsuarioLiberacao.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlAtivo.getLblCustom().setText("Ativo");

        // Only the asset and requesting-user panels register this listener, so only they reach
        // objectFindChanged. The buyer and release-user panels never trigger any follow-up lookup.
        pnlAtivo.addEntityChangedListener(this);
        pnlUsuarioSolicitante.addEntityChangedListener(this);
        // Product search runs when this field loses focus, through focusLost, not when Enter is
        // pressed; txtIdProdutoActionPerformed is empty.
        txtIdProduto.addFocusListener(this);
        // Needed for the right-click popup that jumps to the selected need's own screen (see
        // mouseClicked).
        tblItensNecessidade.addMouseListener(this);
    }

    /**
     * Installs the real models and column models on every table and chains the selection
     * listeners. Those listeners make each table a detail view of the row selected in the table
     * before it.
     */
    private void initTable() {

        tblItensNecessidade.setProcessFocusFirstCell(false);
        tblItensNecessidade.setGetOutTableLastCell(false);
        // The measurement table starts with an empty list; its rows are replaced whenever a need
        // is selected in tblItensNecessidade.
        tblDadosMedidas.setModel(new ItemNecCompraPlanejamentoLinProdTableModel(new ArrayList<ItemNecCompraDetalhes>()));
        tblDadosMedidas.setColumnModel(new ItemNecCompraPlanejamentoLinProdColumnModel());
        tblDadosMedidas.setReadWrite();

        // The needs table model starts with a null list; rows arrive later through addRow/addRows.
        tblItensNecessidade.setModel(new GrupoNecCompraItensTableModel(null));
        tblItensNecessidade.setColumnModel(new GrupoNecCompraItensColumnModel());        
        // Keeps the two lower tables in step with the selected need. With a need selected, the
        // supplier table is cleared and then holds only that one need, and the measurement table
        // receives that need's ItemNecCompraDetalhes list. With nothing selected, both are
        // cleared.
        tblItensNecessidade.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                NecessidadeCompra vo = (NecessidadeCompra)tblItensNecessidade.getSelectedObject();
                if (vo != null) {
                    tblItensNecessidadeForn.clear();
                    tblItensNecessidadeForn.addRow(vo);
                    
                    tblDadosMedidas.addRows(vo.getItemNecCompraDetalhes(), false);
                } else {
                    tblItensNecessidadeForn.clear();
                    tblDadosMedidas.clear();
                        
                }
            }
        });
        tblItensNecessidade.setReadWrite();

        tblItensNecessidadeForn.setModel(new GrupoNecCompraItemFornTableModel(null) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);

            }
        });
        tblItensNecessidadeForn.setColumnModel(new GrupoNecCompraItemFornColumnModel());
        
        // Makes column index 4 of the supplier table a button column labelled "Pesquisar". The
        // click listener is the table model itself, so GrupoNecCompraItemFornTableModel must
        // implement ContatoButtonColumnListener, or this cast throws ClassCastException while the
        // panel is being built.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblItensNecessidadeForn, 4, "Pesquisar");
        bt.setButtonColumnListener(((ContatoButtonColumnListener) tblItensNecessidadeForn.getModel()));

        tblItensNecessidadeForn.setReadWrite();


        //emails
        tblEmails.setModel(new EmailGrupoNecCompraTableModel(new ArrayList()));
        // The e-mail table starts empty and is editable, so rows added by adicionarEmail can have
        // their address typed in place.
        tblEmails.setColumnModel(new EmailGrupoNecCompraColunmModel());
        tblEmails.setReadWrite();

        //necessidades
        tblNecessidades.setModel(new NecessidadeCompraTableModel(null));
        tblNecessidades.setColumnModel(new NecessidadeCompraColumnModel());
        tblNecessidades.setReadWrite();
        // Walks from need to quotation item, to quotation, to purchase orders. Nothing happens
        // unless the selected need has a generated quotation item, and getCotacaoCompra() on that
        // item is used without a null check.
        tblNecessidades.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                NecessidadeCompra vo = (NecessidadeCompra) tblNecessidades.getSelectedObject();
                if (vo != null && vo.getItemCotacaoCompraGerada() != null) {
                    tblOrdemCompra.addRows(vo.getItemCotacaoCompraGerada().getCotacaoCompra().getOrdensCompra(), false);
                }
            }
        });

        tblOrdemCompra.setModel(new NecCompraStatusOrdemCompraLiberacaoTableModel(new ArrayList()));
        tblOrdemCompra.setColumnModel(new NecCompraStatusOrdemCompraLiberacaoColumnModel());
        tblOrdemCompra.setReadWrite();
        // Third link of the traceability chain: selecting a purchase order shows its goods
        // receipts in tblRecepcao.
        tblOrdemCompra.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                OrdemCompra vo = (OrdemCompra) tblOrdemCompra.getSelectedObject();
                if (vo != null) {
                    tblRecepcao.addRows(vo.getRecepcaoMercadorias(), false);
                }
            }
        });

        tblRecepcao.setModel(new NecCompraStatusRecepMercNotaTerceirosTableModel(new ArrayList()));
        tblRecepcao.setColumnModel(new NecCompraStatusRecepMercNotaTerceirosColumnModel());
        tblRecepcao.setReadWrite();
    }

    /**
     * Left empty; reactions to search-panel changes happen in objectFindChanged instead.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Builds the layout with GridBagLayout. Header fields sit in row 1 and the tabbed pane in row
     * 2. Every table receives a 4x4 placeholder DefaultTableModel here, which initTable later
     * overwrites.
     */
    private void initComponents() {

        groupTipoNecessidade = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlDadosBasicos = new ContatoPanel();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlUsuarioSolicitante = new SearchEntityFrame();
        pnlUsuarioComprador = new SearchEntityFrame();
        pnlTipoNecessidade = new ContatoPanel();
        rdbTipoNecessidadeNormal = new ContatoRadioButton();
        rdbTipoNecessidadeUrgente = new ContatoRadioButton();
        lblObservacao = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        pnlAtivo = new SearchEntityFrame();
        pnlUsuarioLiberacao = new SearchEntityFrame();
        pnlProdutosAquisicaoPreferencial = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel2 = new ContatoPanel();
        pnlPesquisaProdutos = new ContatoPanel();
        btnPesquisarNecessidade = new ContatoSearchButton();
        btnRemoverNecessidade = new ContatoDeleteButton();
        btnPesquisarFormProdutos = new ContatoSearchButton();
        btnPesquisarFormFases = new ContatoSearchButton();
        txtIdProduto = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        btnAdicionarClassificacao = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblItensNecessidade = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoPanel3 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblDadosMedidas = new ContatoTable();
        pnlPesquisaProdutos1 = new ContatoPanel();
        btnAdicionarDetalhes = new ContatoSearchButton();
        btnRemoverDetalhes = new ContatoDeleteButton();
        contatoPanel4 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblItensNecessidadeForn = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        pnlAdicionarEmail = new ContatoPanel();
        btnAdicionarEmail = new ContatoSearchButton();
        btnRemoverEmail = new ContatoDeleteButton();
        jScrollPane4 = new JScrollPane();
        tblEmails = new ContatoTable();
        pnlOrigem = new ContatoPanel();
        jScrollPane7 = new JScrollPane();
        tblNecessidades = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        contatoSplitPane3 = new ContatoSplitPane();
        jScrollPane6 = new JScrollPane();
        tblOrdemCompra = new ContatoTable();
        jScrollPane8 = new JScrollPane();
        tblRecepcao = new ContatoTable();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setMaximumSize(new java.awt.Dimension(100, 18));
        txtIdentificador.setMinimumSize(new java.awt.Dimension(100, 18));
        txtIdentificador.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        pnlCentroCusto.setBorder(BorderFactory.createTitledBorder("Centro Custo"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(pnlCentroCusto, gridBagConstraints);

        pnlUsuarioSolicitante.setBorder(BorderFactory.createTitledBorder("Usuario Solicitante"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(pnlUsuarioSolicitante, gridBagConstraints);

        pnlUsuarioComprador.setBorder(BorderFactory.createTitledBorder("Usuario Comprador"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(pnlUsuarioComprador, gridBagConstraints);

        pnlTipoNecessidade.setBorder(BorderFactory.createTitledBorder("Tipo de Necessidade"));

        groupTipoNecessidade.add(rdbTipoNecessidadeNormal);
        rdbTipoNecessidadeNormal.setText("Normal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlTipoNecessidade.add(rdbTipoNecessidadeNormal, gridBagConstraints);

        groupTipoNecessidade.add(rdbTipoNecessidadeUrgente);
        rdbTipoNecessidadeUrgente.setText("Urgente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 6, 0, 5);
        pnlTipoNecessidade.add(rdbTipoNecessidadeUrgente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(pnlTipoNecessidade, gridBagConstraints);

        lblObservacao.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(lblObservacao, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(650, 100));
        jScrollPane3.setPreferredSize(new Dimension(650, 100));

        txtObservacao.setToolTipText("Informe a Observação do Pedido");
        txtObservacao.setColumns(20);
        txtObservacao.setMinimumSize(new Dimension(400, 100));
        txtObservacao.setPreferredSize(new Dimension(400, 100));
        txtObservacao.setRows(5);
        // The observation text uses a FixedLengthDocument sized 500 instead of the default
        // document.
        txtObservacao.setDocument(new FixedLengthDocument(500));
        txtObservacao.setReadWrite();
        jScrollPane3.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosBasicos.add(jScrollPane3, gridBagConstraints);

        // The asset panel is added after the others but gets gridy 0, so it appears first.
        // Vertical order on the basic-data tab follows gridy, not the order of add calls: asset 0,
        // cost centre 1, requester 2, buyer 3, release user 4, need type 5, observation label 6,
        // text 7.
        pnlAtivo.setBorder(BorderFactory.createTitledBorder("Ativo"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(pnlAtivo, gridBagConstraints);

        pnlUsuarioLiberacao.setBorder(BorderFactory.createTitledBorder("Usuário responsável pela liberação\u00a0"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pnlDadosBasicos.add(pnlUsuarioLiberacao, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Básicos", pnlDadosBasicos);

        // In JSplitPane's constants, 0 is VERTICAL_SPLIT, so the "left" component is the top half
        // and the "right" the bottom half. The needs search bar and table go on top; a second
        // vertical split holding measurements and supplier data goes below.
        contatoSplitPane1.setOrientation(0);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPesquisaProdutos.add(btnPesquisarNecessidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlPesquisaProdutos.add(btnRemoverNecessidade, gridBagConstraints);

        btnPesquisarFormProdutos.setText("Pesquisar Form. Produtos");
        btnPesquisarFormProdutos.setMinimumSize(new Dimension(180, 25));
        btnPesquisarFormProdutos.setPreferredSize(new Dimension(180, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlPesquisaProdutos.add(btnPesquisarFormProdutos, gridBagConstraints);

        btnPesquisarFormFases.setText("Pesquisar Form. Fases");
        btnPesquisarFormFases.setMinimumSize(new Dimension(180, 25));
        btnPesquisarFormFases.setPreferredSize(new Dimension(180, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlPesquisaProdutos.add(btnPesquisarFormFases, gridBagConstraints);

        txtIdProduto.setMinimumSize(new Dimension(150, 25));
        txtIdProduto.setPreferredSize(new Dimension(150, 25));
        // The Enter action delegates to an empty method; the product lookup is driven by
        // focusLost.
        txtIdProduto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtIdProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        pnlPesquisaProdutos.add(txtIdProduto, gridBagConstraints);

        contatoLabel1.setText("Id /Cod. Aux Produto:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlPesquisaProdutos.add(contatoLabel1, gridBagConstraints);

        // The icon is loaded from the classpath resource /images/update.png.
        btnAdicionarClassificacao.setIcon(new ImageIcon(getClass().getResource("/images/update.png")));
        btnAdicionarClassificacao.setText("Adicionar Classificação");
        // Wired separately from actionPerformed; clicking this button runs
        // replicarClassificacaoNecessidade.
        btnAdicionarClassificacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarClassificacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPesquisaProdutos.add(btnAdicionarClassificacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(pnlPesquisaProdutos, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 220));
        jScrollPane1.setPreferredSize(new Dimension(452, 220));

        tblItensNecessidade.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItensNecessidade);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);
        contatoPanel2.add(contatoPanel6, new GridBagConstraints());

        contatoSplitPane1.setLeftComponent(contatoPanel2);

        // The inner split puts the measurement table with its add/remove buttons on top and the
        // supplier table below, with the divider starting 150 pixels down.
        contatoSplitPane2.setDividerLocation(150);
        contatoSplitPane2.setOrientation(0);

        jScrollPane5.setMinimumSize(new Dimension(452, 220));
        jScrollPane5.setPreferredSize(new Dimension(452, 220));

        tblDadosMedidas.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblDadosMedidas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel3.add(jScrollPane5, gridBagConstraints);

        btnAdicionarDetalhes.setText("Adicionar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPesquisaProdutos1.add(btnAdicionarDetalhes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlPesquisaProdutos1.add(btnRemoverDetalhes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel3.add(pnlPesquisaProdutos1, gridBagConstraints);

        contatoSplitPane2.setLeftComponent(contatoPanel3);

        jScrollPane2.setMinimumSize(new Dimension(452, 220));
        jScrollPane2.setPreferredSize(new Dimension(452, 220));

        tblItensNecessidadeForn.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblItensNecessidadeForn);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        contatoSplitPane2.setRightComponent(contatoPanel4);

        contatoSplitPane1.setRightComponent(contatoSplitPane2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlProdutosAquisicaoPreferencial.add(contatoSplitPane1, gridBagConstraints);

        // Second tab; it holds the whole nested split arrangement of needs, measurements and
        // supplier data.
        contatoTabbedPane1.addTab("Produtos e Aquisição Preferencial", pnlProdutosAquisicaoPreferencial);

        btnAdicionarEmail.setText("Adicionar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarEmail.add(btnAdicionarEmail, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarEmail.add(btnRemoverEmail, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(pnlAdicionarEmail, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(452, 220));
        jScrollPane4.setPreferredSize(new Dimension(452, 220));

        tblEmails.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblEmails);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel1.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane1.addTab("E-mails", contatoPanel1);

        jScrollPane7.setMinimumSize(new Dimension(250, 402));

        tblNecessidades.setModel(new DefaultTableModel(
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
        jScrollPane7.setViewportView(tblNecessidades);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlOrigem.add(jScrollPane7, gridBagConstraints);

        // On the origin tab, the needs table spans five grid columns on top. A
        // horizontal-by-default split below it holds purchase orders on the left and receipts on
        // the right.
        jScrollPane6.setMinimumSize(new Dimension(452, 402));

        tblOrdemCompra.setModel(new DefaultTableModel(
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
        tblOrdemCompra.setMinimumSize(new Dimension(300, 120));
        jScrollPane6.setViewportView(tblOrdemCompra);

        contatoSplitPane3.setLeftComponent(jScrollPane6);

        jScrollPane8.setMinimumSize(new Dimension(452, 402));

        tblRecepcao.setModel(new DefaultTableModel(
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
        jScrollPane8.setViewportView(tblRecepcao);

        contatoSplitPane3.setRightComponent(jScrollPane8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(contatoSplitPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlOrigem.add(contatoPanel5, gridBagConstraints);

        contatoTabbedPane1.addTab("Origem/Rastreabilidade", pnlOrigem);

        // The tabbed pane spans the three header columns and has weights of 1.0, so it takes all
        // extra space when the panel is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);
    }   

    private void txtIdProdutoActionPerformed(ActionEvent evt) {
    }

    /**
     * Only forwards to replicarClassificacaoNecessidade.
     */
    private void btnAdicionarClassificacaoActionPerformed(ActionEvent evt) {
        replicarClassificacaoNecessidade();
    }

    /**
     * Dispatch compares the event source with each registered button. The remove-details branch
     * deletes the selected rows straight from the measurement table's model, without a helper
     * method.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarNecessidade)) {
            pesquisarNecessidade();
        } else if (e.getSource().equals(btnRemoverNecessidade)) {
            removerNecessidade();
        } else if (e.getSource().equals(btnAdicionarEmail)) {
            adicionarEmail();
        } else if (e.getSource().equals(btnRemoverEmail)) {
            removerEmail();
        } else if (e.getSource().equals(btnPesquisarFormProdutos)) {
            pesquisarFormProdutos();
        } else if (e.getSource().equals(btnPesquisarFormFases)) {
            pesquisarFormFases();
        } else if (e.getSource().equals(btnRemoverDetalhes)){
            tblDadosMedidas.deleteSelectedRowsFromStandardTableModel();
        } else if (e.getSource().equals(btnAdicionarDetalhes)){
            adicionarDetalhes();
        }
    }

    /**
     * Lets the user pick grade/colour records, filtered so that both the grade/colour and its
     * product are active. Each pick becomes one new need, added to the table but not yet saved.
     * Its situation is the registration situation from the purchasing options, and its nature of
     * operation is taken from the product's SPED item type. The chain from grade to product to
     * item type is dereferenced without null checks.
     */
    private void pesquisarNecessidade() {
        List gr = FinderFrame.find(CoreDAOFactory.getInstance().getDAOGradeCor(), Arrays.asList(
                new BaseFilter("produtoGrade.produto.ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value),
                new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));

        for (Object o : gr) {
            NecessidadeCompra nec = new NecessidadeCompra();
            nec.setSituacaoNecessidadeCompra(StaticObjects.getOpcoesCompraSuprimentos().getSituacaoNecessidadeCadastro());
            nec.setGradeCor((GradeCor) o);
            nec.setNaturezaOperacao(nec.getGradeCor().getProdutoGrade().getProduto().getTipoIemSped().getNaturezaOperacaoNecCompra());
            tblItensNecessidade.addRow(nec);
        }
    }

    /**
     * Removes the selected need rows from the table only; persistence follows on the next save.
     */
    private void removerNecessidade() {
        tblItensNecessidade.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Fills the screen from currentObject and does nothing when it is null. A need type of exactly
     * 0 selects Normal; null or any other value selects Urgente. Because screenToCurrentObject
     * writes back 0 for Normal and 1 otherwise, a group loaded with a null type is saved with 1.
     * The same needs list also feeds the traceability table tblNecessidades.
     */
    @Override
    public void currentObjectToScreen() {
        GrupoNecCompra vo = (GrupoNecCompra) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            pnlAtivo.setAndShowCurrentObject(vo.getAtivo());
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
            pnlUsuarioComprador.setAndShowCurrentObject(vo.getUsuarioComprador());
            pnlUsuarioSolicitante.setAndShowCurrentObject(vo.getUsuarioSolicitante());
            pnlUsuarioLiberacao.setAndShowCurrentObject(vo.getUsuarioLiberacao());
            tblItensNecessidade.addRows(vo.getNecessidadesCompra(), false);
            dataAtualizacao = vo.getDataAtualizacao();

            if (vo.getTipoNecessidade() != null && vo.getTipoNecessidade() == 0) {
                rdbTipoNecessidadeNormal.setSelected(true);
            } else {
                rdbTipoNecessidadeUrgente.setSelected(true);
            }
            tblItensNecessidade.addRows(vo.getNecessidadesCompra(), false);
            txtObservacao.setText(vo.getObservacao());

            tblEmails.addRows(vo.getEmailGrupoNecCompra(), false);

            tblNecessidades.addRows(vo.getNecessidadesCompra(), false);
        }
    }

    /**
     * Always builds a new GrupoNecCompra instead of changing currentObject. The identifier is
     * copied only when it is greater than zero, so an unsaved record stays without one. The need
     * type is set before getNecessidadeCompra runs, because that method copies it into every need.
     */
    @Override
    public void screenToCurrentObject() {
        GrupoNecCompra vo = new GrupoNecCompra();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setAtivo((Equipamento) pnlAtivo.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setUsuarioComprador((Usuario) pnlUsuarioComprador.getCurrentObject());
        vo.setUsuarioSolicitante((Usuario) pnlUsuarioSolicitante.getCurrentObject());
        vo.setUsuarioLiberacao((Usuario) pnlUsuarioLiberacao.getCurrentObject());

        if (rdbTipoNecessidadeNormal.isSelected()) {
            vo.setTipoNecessidade((short) 0);
        } else {
            vo.setTipoNecessidade((short) 1);
        }
        // The need rows returned here are the table's own objects, changed in place, so they now
        // point at this new group.
        vo.setNecessidadesCompra(getNecessidadeCompra(vo));
        vo.setObservacao(txtObservacao.getText());
        vo.setEmailGrupoNecCompra(tblEmails.getObjects());
        // Gives each e-mail row a back-reference to the group being built.
        vo.getEmailGrupoNecCompra().stream().forEach((item) -> {
            item.setGrupoNecCompra(vo);
        });

        // Passes the fully assembled group, with needs and e-mails already attached, to the group
        // helper's mesclarItens, along with the stock options from StaticObjects.
        getBean(HelperGrupoNecessidadeCompra.class).build(vo).mesclarItens(StaticObjects.getOpcoesEstoque(false));

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOGrupoNecCompra();
    }

    @Override
    public void getFirstFocus() {
        pnlCentroCusto.requestFocus();
    }

    /**
     * Clears the stored timestamp as well, so a record created after clearing does not inherit the
     * previous group's update time.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.dataAtualizacao = null;
    }

    /**
     * Copies header values onto every need row in the table: asset, cost centre, registration
     * date, the three users, need type and company. It also sets the group back-reference and
     * fixes tipoGeracao at 0. It relies on the group's fields being set beforehand, and returns
     * the same list the table holds.
     */
    private List<NecessidadeCompra> getNecessidadeCompra(GrupoNecCompra vo) {
        for (Object o : tblItensNecessidade.getObjects()) {
            NecessidadeCompra nec = (NecessidadeCompra) o;
            nec.setAtivo(vo.getAtivo());
            nec.setCentroCusto(vo.getCentroCusto());
            nec.setDataCadastro(vo.getDataCadastro());
            nec.setUsuarioComprador(vo.getUsuarioComprador());
            nec.setUsuarioSolicitante(vo.getUsuarioSolicitante());
            nec.setUsuarioLiberacao(vo.getUsuarioLiberacao());
            nec.setGrupoNecCompra(vo);
            nec.setTipoGeracao((short) 0);
            nec.setTipoNecessidade(vo.getTipoNecessidade());
            nec.setEmpresa(vo.getEmpresa());
        }
        return tblItensNecessidade.getObjects();
    }

    /**
     * Validation is delegated to the ValidGrupoNecCompra bean through the base class's
     * isValidBefore.
     */
    @Override
    public boolean isValidBeforeSave() {
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidGrupoNecCompra.class));
    }

    /**
     * The base edit runs first, and the quotation check runs after it. If a quotation exists, the
     * exception is thrown after super.editAction has returned.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        verificarGeracaoCotacaoCompra();
    }

    /**
     * Here the check runs before the base delete, so a group with generated quotations throws
     * before super.deleteAction is reached.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        verificarGeracaoCotacaoCompra();
        super.deleteAction();
    }

    /**
     * Returns silently when no group is loaded, and an empty needs list passes. The first need
     * with a generated quotation item stops the loop with an ExceptionService.
     */
    private void verificarGeracaoCotacaoCompra() throws ExceptionService {
        GrupoNecCompra gr = (GrupoNecCompra) currentObject;
        if (gr == null) {
            return;
        }

        for (NecessidadeCompra nc : gr.getNecessidadesCompra()) {
            if (nc.getItemCotacaoCompraGerada() != null) {
                throw new ExceptionService("Já foi gerado Cotações para as necessidades.");
            }
        }
    }

    /**
     * Puts an individual-report panel for the current group into the shared report frame and shows
     * it.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Relatório Individual", new RelatorioIndividualGrNecCompraFrame((GrupoNecCompra) currentObject));

        r.setVisible(true);
    }

    /**
     * Adds a blank e-mail row; the address is typed into the editable table.
     */
    private void adicionarEmail() {
        EmailGrupoNecCompra e = new EmailGrupoNecCompra();
        tblEmails.addRow(e);
    }

    private void removerEmail() {
        tblEmails.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Runs after screenToCurrentObject has built currentObject. Before the base confirm, each need
     * gets a fresh list of e-mails copied from the group. For example, a group with 2 e-mails and
     * 3 needs produces 6 new EmailGrupoNecCompra objects, 2 per need, besides the group's own 2.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        GrupoNecCompra vo = (GrupoNecCompra) currentObject;

        for (NecessidadeCompra n : vo.getNecessidadesCompra()) {
            n.setEmailGrupoNecCompra(setarEmailNecessidadeCompra(vo.getEmailGrupoNecCompra(), n));
        }
        currentObject = vo;
        super.confirmAction();

    }

    /**
     * Makes new objects for each need rather than sharing the group's instances. Only the address
     * is copied; each copy points at the need, and its group reference is left unset.
     */
    private List<EmailGrupoNecCompra> setarEmailNecessidadeCompra(List<EmailGrupoNecCompra> emailGrupoNecCompra, NecessidadeCompra n) {
        List<EmailGrupoNecCompra> emails = new ArrayList<>();
        for (EmailGrupoNecCompra e : emailGrupoNecCompra) {
            EmailGrupoNecCompra em = new EmailGrupoNecCompra();
            em.setNecessidadeCompra(n);
            em.setEmail(e.getEmail());
            emails.add(em);
        }
        return emails;
    }

    /**
     * The requesting-user panel reloads the e-mail list, and the asset panel copies the asset's
     * cost centre into the cost-centre panel.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlUsuarioSolicitante)) {
            buscarEmailsSolicitante();
        } else if (source.equals(pnlAtivo)) {
            buscarCentroCustoAtivo();
        }
    }

    /**
     * Asks the purchase-need service for the requesting user's most recent e-mails, passing the
     * user as the request attribute "usuarioSolicitante". Clearing the user empties the e-mail
     * table. On an ExceptionService, the error is logged and shown, and the table keeps its rows.
     */
    private void buscarEmailsSolicitante() {
        try {
            Usuario usuarioSolicitante = (Usuario) pnlUsuarioSolicitante.getCurrentObject();
            if (usuarioSolicitante != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("usuarioSolicitante", usuarioSolicitante);
                List<HashMap> emails = (List<HashMap>) CoreServiceFactory.getServiceNecessidadeCompra().execute(r, "pesquisarUltimosEmailSolicitanteGrupo");
                preencherEmails(emails);
            } else {
                tblEmails.clear();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os últimos emails! " + ex.getMessage());
        }
    }

    /**
     * Each result map must carry the address under the key "EMAIL". A map without it still yields
     * a row, with a null address.
     */
    private void preencherEmails(List<HashMap> emails) {
        List<EmailGrupoNecCompra> list = new ArrayList<>();
        for (HashMap h : emails) {
            String email = (String) h.get("EMAIL");
            EmailGrupoNecCompra e = new EmailGrupoNecCompra();
            e.setEmail(email);
            list.add(e);
        }
        tblEmails.addRows(list, false);

    }

    /**
     * Clearing the asset leaves the cost centre as it was; only a selected asset overwrites it.
     */
    private void buscarCentroCustoAtivo() {
        Equipamento ativo = (Equipamento) pnlAtivo.getCurrentObject();
        if (ativo != null) {
            pnlCentroCusto.setAndShowCurrentObject(ativo.getCentroCusto());
        }
    }

    /**
     * Clones the group without following necessidadesCompra.itemCotacaoCompraGerada. It then sets
     * that field to null on every cloned need and points each need at the clone, so the copy is
     * not blocked by verificarGeracaoCotacaoCompra and does not refer to the original group.
     * Reflection failures come out as ExceptionService.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {

        try {
            GrupoNecCompra vo = (GrupoNecCompra) toClone;
            List restrictionsToClone = new LinkedList();
            restrictionsToClone.add("necessidadesCompra.itemCotacaoCompraGerada");
            vo = (GrupoNecCompra) ToolClone.cloneEntity(vo, restrictionsToClone);

            for (NecessidadeCompra n : vo.getNecessidadesCompra()) {
                n.setItemCotacaoCompraGerada(null);
                n.setGrupoNecCompra(vo);
            }
            return vo;
        } catch (ExceptionReflection ex) {
            throw new ExceptionService(ex);
        }
    }

    /**
     * Lets the user pick several product formulas, then asks for one multiplier that applies to
     * all of them. Every formula item whose grade/colour has ativo equal to 1 becomes a need
     * carrying the multiplier as quantidadeAdicional, plus one scaled measurement row. The
     * multiplier dialog is shown even when no formula was picked.
     */
    private void pesquisarFormProdutos() {
        List<GradeFormulaProduto> gr = finderLista(DAOFactory.getInstance().getDAOGradeFormulaProduto());

        double qtd = DialogsHelper.showInputDouble("Informe a quantidade multiplicadora", 1.0, 6);

        for (GradeFormulaProduto g : gr) {
            for (ItemGradeFormulaProduto o : g.getItemGradeFormulaProduto()) {
                if (isEquals(o.getGradeCor().getAtivo(), (short) 1)) {
                    NecessidadeCompra nec = new NecessidadeCompra();
                    nec.setSituacaoNecessidadeCompra(StaticObjects.getOpcoesCompraSuprimentos().getSituacaoNecessidadeCadastro());
                    nec.setGradeCor(o.getGradeCor());
                    nec.setNaturezaOperacao(nec.getGradeCor().getProdutoGrade().getProduto().getTipoIemSped().getNaturezaOperacaoNecCompra());
                    nec.setQuantidadeAdicional(qtd);
                    nec.getItemNecCompraDetalhes().add(criarNecComprasMedida(o, nec, qtd));
                    tblItensNecessidade.addRow(nec);
                }
            }
        }
    }

    /**
     * Quantities are scaled by the multiplier and dimensions are copied as they are. For example,
     * quantity 2.5 and reference 10 with multiplier 4 give 10.0 and 40.0. Volume comes from the
     * formula item itself.
     */
    private ItemNecCompraDetalhes criarNecComprasMedida(ItemGradeFormulaProduto o, NecessidadeCompra nec, Double qtd) {
        ItemNecCompraDetalhes i = new ItemNecCompraDetalhes();
        i.setQuantidade(o.getQuantidade() * qtd);
        i.setQtdReferencia(o.getQtdReferencia() * qtd);
        i.setAltura(o.getAltura());
        i.setLargura(o.getLargura());
        i.setComprimento(o.getComprimento());
        i.setVolume(o.getVolume());
        i.setNecessidadeCompra(nec);
        return i;
    }

    /**
     * Picks a single phase formula and returns before asking for the multiplier when none is
     * chosen. The grade filter and need building match pesquisarFormProdutos.
     */
    private void pesquisarFormFases() {
        ItemFormulacaoFases gr = (ItemFormulacaoFases) finder(DAOFactory.getInstance().getItemFormulacaoFasesDAO());
        if (gr == null) {
            return;
        }
        double qtd = DialogsHelper.showInputDouble("Informe a quantidade multiplicadora", 1.0, 6);

        for (ItemFormFasesProdutivas o : gr.getItensFormFasesProdutivas()) {
            if (isEquals(o.getGradeCor().getAtivo(), (short) 1)) {
                NecessidadeCompra nec = new NecessidadeCompra();
                nec.setSituacaoNecessidadeCompra(StaticObjects.getOpcoesCompraSuprimentos().getSituacaoNecessidadeCadastro());
                nec.setGradeCor(o.getGradeCor());
                nec.setNaturezaOperacao(nec.getGradeCor().getProdutoGrade().getProduto().getTipoIemSped().getNaturezaOperacaoNecCompra());
                nec.setQuantidadeAdicional(qtd);
                nec.getItemNecCompraDetalhes().add(criarNecComprasMedida(o, nec, qtd));
                tblItensNecessidade.addRow(nec);
            }
        }
    }

    /**
     * Same scaling as the product-formula version, but volume is computed as length times height
     * times width. For example, 2 × 0.5 × 3 gives 3.0, regardless of any stored volume.
     */
    private ItemNecCompraDetalhes criarNecComprasMedida(ItemFormFasesProdutivas o, NecessidadeCompra nec, Double qtd) {
        ItemNecCompraDetalhes i = new ItemNecCompraDetalhes();
        i.setQuantidade(o.getQuantidade()* qtd);
        i.setQtdReferencia(o.getQuantidadeRef()* qtd);
        i.setAltura(o.getAltura());
        i.setLargura(o.getLargura());
        i.setComprimento(o.getComprimento());
        i.setVolume(o.getComprimento() * o.getAltura() * o.getLargura());
        i.setNecessidadeCompra(nec);
        return i;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Only the product field is registered, so the source check guards against other components.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdProduto)) {
            pesquisarProduto();
        }
    }

    /**
     * Blank input returns at once and leaves the field untouched. Otherwise the product is looked
     * up by the typed text. One need is added for each grade/colour with ativo equal to 1, across
     * all of the product's grades. Lookup errors (not found, inactive, service) are logged and
     * shown. After a lookup, successful or not, the field is cleared and focus returns to it.
     */
    private void pesquisarProduto() {
        String texto = txtIdProduto.getText().trim();
        if (texto == null || texto.isEmpty()) {
            return;
        }
        try {
            Produto p = ProdutoUtilities.findProduto(texto);
            if (p != null) {
                List<GradeCor> gradesCores = getGradesProduto(p);
                for (Object o : gradesCores) {
                    GradeCor gc = (GradeCor) o;
                    if (isEquals(gc.getAtivo(), (short) 1)) {
                        NecessidadeCompra nec = new NecessidadeCompra();
                        nec.setSituacaoNecessidadeCompra(StaticObjects.getOpcoesCompraSuprimentos().getSituacaoNecessidadeCadastro());
                        nec.setGradeCor(gc);
                        nec.setNaturezaOperacao(nec.getGradeCor().getProdutoGrade().getProduto().getTipoIemSped().getNaturezaOperacaoNecCompra());
                        tblItensNecessidade.addRow(nec);
                    }
                }
            }
        } catch (ProdutoNotFoundException | ExceptionService | ProdutoNotActiveException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        txtIdProduto.clear();
        txtIdProduto.requestFocus();
    }

    /**
     * Flattens the colour lists of every product grade into one list, keeping the order of the
     * grades.
     */
    private List<GradeCor> getGradesProduto(Produto p) {
        List<GradeCor> grades = new ArrayList<>();
        for (ProdutoGrade pg : p.getGradesProduto()) {
            grades.addAll(pg.getGradesCores());
        }
        return grades;
    }

    /**
     * Only a right-click (BUTTON3) on the needs table opens the popup, and only while a row is
     * selected.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getSource().equals(tblItensNecessidade) && e.getButton() == MouseEvent.BUTTON3 && tblItensNecessidade.getSelectedObject() != null) {
            buildPopUpShowNecessidadeCompra(e.getX(), e.getY());
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * The menu item reads the selected need when it is clicked, not when the popup is built, and
     * opens NecessidadeCompraFrame on that one object.
     */
    private void buildPopUpShowNecessidadeCompra(int x, int y) {
        JPopupMenu jPopupMenu = new JPopupMenu();
        JMenuItem jMenuItem = new JMenuItem("Ir para Necessidade de Compra");
        jMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                executeGotoResource(NecessidadeCompraFrame.class, (NecessidadeCompra) tblItensNecessidade.getSelectedObject());
            }
        });
        jPopupMenu.add(jMenuItem);
        jPopupMenu.show(tblItensNecessidade, x, y);
    }

    /**
     * Navigation runs through ThreadExecuteWithWait under the message "Iniciando recurso...". The
     * LinkClass carries a one-element list holding the object to show.
     */
    private void executeGotoResource(final Class aClass, final Object currentObject) {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                MenuDispatcher.gotToResource(new LinkClass(aClass).setCurrentList(Arrays.asList(currentObject)));
            }
        };
        ThreadExecuteWithWait.execute(execute, "Iniciando recurso...");
    }

    /**
     * Does nothing without a selected need. Otherwise it creates an empty detail linked to that
     * need and adds it to the measurement table for editing.
     */
    private void adicionarDetalhes() {
        NecessidadeCompra nec = (NecessidadeCompra) tblItensNecessidade.getSelectedObject();
        if (nec == null) {
            return;
        }

        ItemNecCompraDetalhes item = new ItemNecCompraDetalhes();
        item.setNecessidadeCompra(nec);

        tblDadosMedidas.addRow(item);
    }

    /**
     * A new record starts with the logged-in user as the requester.
     */
    @Override
    public void newAction() throws ExceptionService {
        pnlUsuarioSolicitante.setAndShowCurrentObject(StaticObjects.getUsuario());
    }
    
    /**
     * Loads the active classifications sorted by identificador and lets the user choose one. This
     * dialog appears before the selection is checked. If nothing is selected, it only shows a
     * message and stops. If the choice was cancelled or the lookup failed, the classification
     * stays null and the loop changes nothing. Otherwise every selected need gets the chosen
     * classification, and repaint refreshes the table to show it.
     */
    private void replicarClassificacaoNecessidade(){
        ClassificacaoNecessidadeCompra classificacao = null;
        try {
            List classificacoes = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOClassificacaoNecessidadeCompra(), "ativo", (short) 1, 0, "identificador", true);
            classificacao = (ClassificacaoNecessidadeCompra) DialogsHelper.showInputDialog("Deseja Replicar a mesma Localização para todos os produtos?", "Selecione a Localização", classificacoes.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Classificações de Necessidade de Compra! " + ex.getMessage());
        }      
        
        List<NecessidadeCompra> classificacoes = tblItensNecessidade.getSelectedObjects();        
        if (classificacoes.isEmpty()){
            DialogsHelper.showInfo("Selecione ao menos um item.");
            return;
        }
        
        for (NecessidadeCompra nc : classificacoes){
            if (classificacao != null)
                nc.setClassificacaoNecessidade(classificacao);        
        }
        tblItensNecessidade.repaint();
    }
}
