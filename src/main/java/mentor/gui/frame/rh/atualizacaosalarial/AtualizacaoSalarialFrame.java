/*
 * Edits a salary update record in a three-tab Swing form: header fields, bracket items that each
 * carry a "salary up to" limit with a percentage or value, and the employee salary rows the update
 * will create. Listing employees validates the header and items, then fetches candidate salary
 * rows from a service or from employees picked in a finder. It keeps active employees whose
 * monthly value fits an item limit and builds new ColaboradorSalario rows priced from the first
 * matching item. screenToCurrentObject rebuilds the record from the widgets, isValidBeforeSave
 * checks that rebuilt record, and confirmAction saves it through the update service and redraws
 * the result; currentObjectToScreen goes the other way. Editing and cloning are refused, while
 * deleting a record and generating a 2206 contract-change event per employee row both go through
 * services.
 */
package mentor.gui.frame.rh.atualizacaosalarial;

import com.touchcomp.basementor.model.vo.AtualizacaoSalarial;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.ItemAtualizacaoSalarial;
import com.touchcomp.basementor.model.vo.TipoAlteracaoSalarial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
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
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.atualizacaosalarial.model.ColaboradorASColumnModel;
import mentor.gui.frame.rh.atualizacaosalarial.model.ColaboradorASTableModel;
import mentor.gui.frame.rh.atualizacaosalarial.model.ItemAtualizacaoSalarialColumnModel;
import mentor.gui.frame.rh.atualizacaosalarial.model.ItemAtualizacaoSalarialTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

/**
 * Form panel for one salary update record, held in the inherited currentObject as an
 * AtualizacaoSalarial. The New, Edit, AfterShow and OptionMenuClass hooks supply newAction,
 * editAction, afterShow and the option menu. editAction and cloneObject always throw, so a record
 * on screen can be deleted or used for event generation but not changed here.
 */
public class AtualizacaoSalarialFrame extends BasePanel implements New, Edit, AfterShow, OptionMenuClass {

    /**
     * Sends the record under the "vo" key to the save operation, replaces currentObject with
     * whatever the service returns and redraws the form from it, so the screen reflects the
     * returned object rather than the one that was sent.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("vo", currentObject);
        currentObject = ServiceFactory.getAtualizacaoSalarialService().execute(r, "salvarAtualizacaoSalarial");
        currentObjectToScreen();
    }
    /**
     * Fallback item for pegarItemPorColaboradorSalario when no item's limit covers an employee;
     * possuiFaixas overwrites it with the last item it matched, and clearScreen resets it to a
     * blank item.
     */
    ItemAtualizacaoSalarial itemSelecionado = new ItemAtualizacaoSalarial();
    private ContatoButton btnExcluirColaborador;
    private ContatoButton btnExcluirItem;
    private ContatoButton btnInserirItem;
    private ContatoButton btnListarColaboradores;
    private ContatoButton btnPersonalizarPesquisa;
    /**
     * When checked, the employee list comes from a finder selection
     * (buscarColaboradoresPersonalidos) instead of the type checkboxes;
     * personalizarPesquisaColaboradores swaps the visible button to match.
     */
    private ContatoCheckBox chcPersonalizarPesquisa;
    private ContatoCheckBox chkAutonomo;
    private ContatoCheckBox chkAutonomoFrete;
    private ContatoCheckBox chkDomestico;
    private ContatoCheckBox chkEmpregado;
    private ContatoCheckBox chkEstagiario;
    private ContatoCheckBox chkMenorAprendiz;
    private ContatoCheckBox chkRural;
    private ContatoCheckBox chkSocio;
    private ContatoCheckBox chkTodos;
    /**
     * Filled in afterShow with every TipoAlteracaoSalarial found; its selection is copied onto the
     * record and onto each new salary row.
     */
    private MentorComboBox cmbAlteracaoSalarial;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    /**
     * Percentage versus fixed value choice; stored on the record as informarValorPercentual 0 or
     * 1, and decides which builder the listing methods use.
     */
    private ContatoButtonGroup groupTipoInformacao;
    /**
     * Salary-limit versus admission-date filter; stored as filtroAtualizacao 3 or 2, and through
     * liberarTabelaPorDataAdmissaoValor it picks the item table's column model with the same code.
     */
    private ContatoButtonGroup grupoFiltro;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricao1;
    private ContatoLabel lblDescricao2;
    private ContatoPanel pnlCadastro;
    private ContatoPanel pnlColaboradorFiltro;
    private ContatoPanel pnlColaboradores;
    private ContatoPanel pnlItens;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlOrdenacao1;
    private ContatoRadioButton rdbDataAdmissao;
    private ContatoRadioButton rdbInformarPercentual;
    private ContatoRadioButton rdbInformarValor;
    private ContatoRadioButton rdbValorSalario;
    private ContatoTabbedPane tagAtualizacaoSalarial;
    /**
     * Proposed salary rows built by the listing methods and saved as the record's
     * colaboradoresSalario.
     */
    private ContatoTable tblColaborador;
    /**
     * Bracket items whose limit, percentage or value and parcel drive both employee matching and
     * pricing; rows are numbered in table order on save.
     */
    private ContatoTable tblItensAtualizacao;
    private ContatoTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtObservacao;
    /**
     * Update period: its initial date becomes the record period and the lower bound for each new
     * salary period, and its final date is the reference date sent to the salary lookups.
     */
    private ContatoPeriodTextField txtPeriodo;
    /**
     * Its initial date is stored as periodoDataBase on the record and on every new salary row.
     */
    private ContatoPeriodTextField txtPeriodoDataBase;

    /**
     * Builds the widget tree: three tabs (header, update items, employees) laid out with
     * GridBagLayout, with each button, radio and checkbox wired to its handler. initTable replaces
     * the table models set here, so table columns are configured there.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        groupTipoInformacao = new ContatoButtonGroup();
        grupoFiltro = new ContatoButtonGroup();
        tagAtualizacaoSalarial = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblDescricao1 = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        cmbAlteracaoSalarial = new MentorComboBox();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        txtPeriodoDataBase = new ContatoPeriodTextField();
        lblDescricao2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        pnlItens = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblItensAtualizacao = new ContatoTable();
        btnInserirItem = new ContatoButton();
        btnExcluirItem = new ContatoButton();
        pnlOrdenacao = new ContatoPanel();
        rdbInformarPercentual = new ContatoRadioButton();
        rdbInformarValor = new ContatoRadioButton();
        pnlOrdenacao1 = new ContatoPanel();
        rdbValorSalario = new ContatoRadioButton();
        rdbDataAdmissao = new ContatoRadioButton();
        pnlColaboradores = new ContatoPanel();
        pnlColaboradorFiltro = new ContatoPanel();
        chkEmpregado = new ContatoCheckBox();
        chkAutonomo = new ContatoCheckBox();
        chkAutonomoFrete = new ContatoCheckBox();
        chkMenorAprendiz = new ContatoCheckBox();
        chkEstagiario = new ContatoCheckBox();
        chkDomestico = new ContatoCheckBox();
        chkRural = new ContatoCheckBox();
        chkSocio = new ContatoCheckBox();
        chkTodos = new ContatoCheckBox();
        jScrollPane3 = new JScrollPane();
        tblColaborador = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnListarColaboradores = new ContatoButton();
        btnExcluirColaborador = new ContatoButton();
        btnPersonalizarPesquisa = new ContatoButton();
        chcPersonalizarPesquisa = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblCodigo, gridBagConstraints);

        txtCodigo.setToolTipText("Cor");
        txtCodigo.setMinimumSize(new Dimension(70, 18));
        txtCodigo.setPreferredSize(new Dimension(70, 18));
        txtCodigo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtCodigo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição da Cor");
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 128, 0, 5);
        pnlCadastro.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlCadastro.add(txtEmpresa, gridBagConstraints);

        lblDescricao1.setText("Período Apuração de Salarios");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lblDescricao1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbAlteracaoSalarial, gridBagConstraints);

        contatoLabel1.setText("Tipo Alteração Salarial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Observação ( Ficha de Registro )");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(contatoLabel2, gridBagConstraints);

        txtObservacao.setMinimumSize(new Dimension(350, 18));
        txtObservacao.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtPeriodoDataBase, gridBagConstraints);

        lblDescricao2.setText("Periodo Data Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lblDescricao2, gridBagConstraints);

        // weighty 1.0 on this last row takes the spare vertical space, keeping the header fields
        // packed at the top of the tab.
        contatoLabel3.setText(".");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        pnlCadastro.add(contatoLabel3, gridBagConstraints);

        tagAtualizacaoSalarial.addTab("Cadastro", pnlCadastro);

        // initTable swaps this model for ItemAtualizacaoSalarialTableModel right after
        // construction.
        tblItensAtualizacao.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblItensAtualizacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlItens.add(jScrollPane1, gridBagConstraints);

        btnInserirItem.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnInserirItem.setText("Inserir Novo Item");
        btnInserirItem.setMaximumSize(new Dimension(140, 20));
        btnInserirItem.setMinimumSize(new Dimension(140, 20));
        btnInserirItem.setPreferredSize(new Dimension(140, 20));
        btnInserirItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnInserirItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 28, 3, 0);
        pnlItens.add(btnInserirItem, gridBagConstraints);

        btnExcluirItem.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnExcluirItem.setText("Excluir Item");
        btnExcluirItem.setMaximumSize(new Dimension(140, 20));
        btnExcluirItem.setMinimumSize(new Dimension(140, 20));
        btnExcluirItem.setPreferredSize(new Dimension(140, 20));
        btnExcluirItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcluirItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 3, 3, 0);
        pnlItens.add(btnExcluirItem, gridBagConstraints);

        // Holds the percentage/value radio pair; both belong to groupTipoInformacao, so at most
        // one is selected.
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Informação", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new Dimension(250, 40));
        pnlOrdenacao.setPreferredSize(new Dimension(250, 40));

        groupTipoInformacao.add(rdbInformarPercentual);
        rdbInformarPercentual.setText("Informar Percentual");
        pnlOrdenacao.add(rdbInformarPercentual, new GridBagConstraints());

        groupTipoInformacao.add(rdbInformarValor);
        rdbInformarValor.setText("Informar Valor");
        pnlOrdenacao.add(rdbInformarValor, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlItens.add(pnlOrdenacao, gridBagConstraints);

        // Both filter radios belong to grupoFiltro, and both listeners lead to the same
        // column-model refresh, which reads whichever radio is now selected.
        pnlOrdenacao1.setBorder(BorderFactory.createTitledBorder(null, "Filtro", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao1.setMinimumSize(new Dimension(250, 40));
        pnlOrdenacao1.setPreferredSize(new Dimension(250, 40));

        grupoFiltro.add(rdbValorSalario);
        rdbValorSalario.setText("Limite Salario");
        rdbValorSalario.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbValorSalarioActionPerformed(evt);
            }
        });
        pnlOrdenacao1.add(rdbValorSalario, new GridBagConstraints());

        grupoFiltro.add(rdbDataAdmissao);
        rdbDataAdmissao.setText("Data Admissão");
        rdbDataAdmissao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbDataAdmissaoActionPerformed(evt);
            }
        });
        pnlOrdenacao1.add(rdbDataAdmissao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlItens.add(pnlOrdenacao1, gridBagConstraints);

        tagAtualizacaoSalarial.addTab("Itens da Atualização", pnlItens);

        pnlColaboradorFiltro.setBorder(BorderFactory.createTitledBorder("Filtro de Colaboradores"));
        pnlColaboradorFiltro.setMinimumSize(new Dimension(660, 95));
        pnlColaboradorFiltro.setPreferredSize(new Dimension(660, 95));

        chkEmpregado.setText("Empregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlColaboradorFiltro.add(chkEmpregado, gridBagConstraints);

        chkAutonomo.setText("Autônomo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlColaboradorFiltro.add(chkAutonomo, gridBagConstraints);

        chkAutonomoFrete.setText("Autônomo-frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlColaboradorFiltro.add(chkAutonomoFrete, gridBagConstraints);

        chkMenorAprendiz.setText("Menor Aprendiz");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlColaboradorFiltro.add(chkMenorAprendiz, gridBagConstraints);

        chkEstagiario.setText("Estagiário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlColaboradorFiltro.add(chkEstagiario, gridBagConstraints);

        chkDomestico.setText("Doméstico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlColaboradorFiltro.add(chkDomestico, gridBagConstraints);

        chkRural.setText("Rural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlColaboradorFiltro.add(chkRural, gridBagConstraints);

        chkSocio.setText("Sócio/Diretor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlColaboradorFiltro.add(chkSocio, gridBagConstraints);

        chkTodos.setText("Todos");
        chkTodos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkTodosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlColaboradorFiltro.add(chkTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlColaboradores.add(pnlColaboradorFiltro, gridBagConstraints);

        // initTable replaces this with ColaboradorASTableModel.
        tblColaborador.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblColaborador);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlColaboradores.add(jScrollPane3, gridBagConstraints);

        contatoPanel1.setMinimumSize(new Dimension(720, 28));
        contatoPanel1.setPreferredSize(new Dimension(720, 28));

        btnListarColaboradores.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnListarColaboradores.setText("Listar Colaboradores");
        btnListarColaboradores.setMinimumSize(new Dimension(237, 20));
        btnListarColaboradores.setPreferredSize(new Dimension(237, 20));
        // This button and btnPersonalizarPesquisa share the same bar;
        // personalizarPesquisaColaboradores shows exactly one of them, depending on
        // chcPersonalizarPesquisa.
        btnListarColaboradores.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnListarColaboradoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 9, 0, 0);
        contatoPanel1.add(btnListarColaboradores, gridBagConstraints);

        btnExcluirColaborador.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnExcluirColaborador.setText("Excluir Colaborador");
        btnExcluirColaborador.setMinimumSize(new Dimension(237, 20));
        btnExcluirColaborador.setPreferredSize(new Dimension(237, 20));
        btnExcluirColaborador.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcluirColaboradorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(btnExcluirColaborador, gridBagConstraints);

        btnPersonalizarPesquisa.setIcon(new ImageIcon(ImageProviderFact.get().getImageList()));
        btnPersonalizarPesquisa.setText("Personalizar Pesquisa");
        btnPersonalizarPesquisa.setMinimumSize(new Dimension(237, 20));
        btnPersonalizarPesquisa.setPreferredSize(new Dimension(237, 20));
        btnPersonalizarPesquisa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPersonalizarPesquisaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(btnPersonalizarPesquisa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlColaboradores.add(contatoPanel1, gridBagConstraints);

        chcPersonalizarPesquisa.setText("Personalizar Pesquisa de Colaboradores");
        chcPersonalizarPesquisa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcPersonalizarPesquisaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 100, 5, 0);
        pnlColaboradores.add(chcPersonalizarPesquisa, gridBagConstraints);

        tagAtualizacaoSalarial.addTab("Colaboradores", pnlColaboradores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tagAtualizacaoSalarial, gridBagConstraints);
    }

    private void btnInserirItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnInserirItemActionPerformed
        inserirItem();
    }//GEN-LAST:event_btnInserirItemActionPerformed

    /**
     * Deleting items also empties the employee table, because every listed employee row was
     * matched and priced against the items, so a later listing has to rebuild it. Only an answer
     * of 0 from the question dialog proceeds, and nothing happens unless isAllowAction permits
     * changes.
     */
    private void btnExcluirItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExcluirItemActionPerformed
        if (isAllowAction()) {
            int resp = DialogsHelper.showQuestion("Ao remover um item, todos os Colaboradores e Funções serão removidos, deseja continuar?");
            if (resp == 0) {
                tblItensAtualizacao.deleteSelectedRowsFromStandardTableModel();
                tblColaborador.clear();
            }
        }
    }//GEN-LAST:event_btnExcluirItemActionPerformed

    private void btnListarColaboradoresActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnListarColaboradoresActionPerformed
        listarColaboradores();
    }//GEN-LAST:event_btnListarColaboradoresActionPerformed

    private void chkTodosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkTodosActionPerformed
        marcarDesmarcarTodosTipos();
    }//GEN-LAST:event_chkTodosActionPerformed

    /**
     * Removes only the selected employee rows, without confirmation and without touching the
     * items.
     */
    private void btnExcluirColaboradorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExcluirColaboradorActionPerformed
        if (isAllowAction()) {
            tblColaborador.deleteSelectedRowsFromStandardTableModel();
        }
    }//GEN-LAST:event_btnExcluirColaboradorActionPerformed

    private void chcPersonalizarPesquisaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcPersonalizarPesquisaActionPerformed
        personalizarPesquisaColaboradores();
    }//GEN-LAST:event_chcPersonalizarPesquisaActionPerformed

    private void btnPersonalizarPesquisaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPersonalizarPesquisaActionPerformed
        buscarColaboradoresPersonalidos();
    }//GEN-LAST:event_btnPersonalizarPesquisaActionPerformed

    /**
     * Both filter radios call the same method, which checks the current selection rather than the
     * event source.
     */
    private void rdbValorSalarioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbValorSalarioActionPerformed
        liberarTabelaPorDataAdmissaoValor();
    }//GEN-LAST:event_rdbValorSalarioActionPerformed

    private void rdbDataAdmissaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbDataAdmissaoActionPerformed
        liberarTabelaPorDataAdmissaoValor();
    }//GEN-LAST:event_rdbDataAdmissaoActionPerformed
    private TLogger logger = TLogger.get(getClass());
    /**
     * Not shown in any widget: currentObjectToScreen copies it from the loaded record and
     * screenToCurrentObject puts it back unchanged, so rebuilding the vo keeps it. clearScreen
     * sets it to null for new records.
     */
    private Timestamp dataAtualizacao;

    /**
     * Creates new form AtualizacaoSalarialFrame 
     */
    public AtualizacaoSalarialFrame() {
        // Order matters: the widgets must exist before initTable replaces their models.
        // personalizarPesquisaColaboradores then sets the initial button visibility from the still
        // unchecked customize box, which shows only the list button.
        initComponents();
        initTable();
        personalizarPesquisaColaboradores();
    }

    /**
     * Installs the working table models over empty lists. Column model code 3 is the salary-limit
     * layout, the same one newAction's default filter leads to. Both tables are editable and react
     * to keys.
     */
    private void initTable() {
        tblItensAtualizacao.setModel(new ItemAtualizacaoSalarialTableModel(new ArrayList()));
        tblItensAtualizacao.setColumnModel(new ItemAtualizacaoSalarialColumnModel((short) 3));
        tblItensAtualizacao.setAutoKeyEventListener(true);
        tblItensAtualizacao.setReadWrite();

        ColaboradorASTableModel tableModel = new ColaboradorASTableModel(new ArrayList());

        tblColaborador.setModel(tableModel);
        tblColaborador.setColumnModel(new ColaboradorASColumnModel());
        tblColaborador.setAutoKeyEventListener(true);
        tblColaborador.setReadWrite();

    }

    /**
     * Copies a loaded record into the widgets. The identifier field is not touched when the record
     * has none. The tables receive the stored item and salary rows, and the company name is read
     * from the record's company, which must be set.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            AtualizacaoSalarial vo = (AtualizacaoSalarial) currentObject;
            if (vo.getIdentificador() != null) {
                txtCodigo.setText(vo.getIdentificador().toString());
            }
            txtDescricao.setText(vo.getDescricao());
            // Shows the stored period date as text without its day part, through
            // converterDatePeriodo.
            txtPeriodo.setText(converterDatePeriodo(vo.getPeriodo()));
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            tblItensAtualizacao.addRows(vo.getItensAtualizacaoSalarial(), false);
            tblColaborador.addRows(vo.getColaboradoresSalario(), false);
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            cmbAlteracaoSalarial.setSelectedItem(vo.getTipoAlteracaoSalarial());
            txtObservacao.setText(vo.getObservacao());
            txtPeriodoDataBase.setPeriod(vo.getPeriodoDataBase());
            // Flag 1 selects value entry; any other value, including 0, selects percentage. Filter
            // 3 selects salary limit and anything else selects admission date, matching the codes
            // written by screenToCurrentObject.
            if (vo.getInformarValorPercentual().equals((short) 1)) {
                rdbInformarValor.setSelected(true);
            } else {
                rdbInformarPercentual.setSelected(true);
            }
            if (vo.getFiltroAtualizacao().equals((short) 3)) {
                rdbValorSalario.setSelected(true);
            } else {
                rdbDataAdmissao.setSelected(true);
            }
            // setSelected fires no ActionEvent on the radios, so the column model has to be
            // refreshed explicitly here.
            liberarTabelaPorDataAdmissaoValor();
        }

    }

    /**
     * Builds a fresh AtualizacaoSalarial from the widgets and makes it currentObject, so any field
     * not copied here is lost; dataAtualizacao survives only because it is kept in its own field.
     * When an identifier is present, the company comes from the loaded currentObject, which
     * therefore must be non-null. A new record takes the logged company.
     */
    public void screenToCurrentObject() {
        AtualizacaoSalarial vo = new AtualizacaoSalarial();
        if ((txtCodigo.getText() != null) && (txtCodigo.getText().trim().length() > 0)) {
            vo.setIdentificador(new Long(txtCodigo.getText()));
            vo.setEmpresa(((AtualizacaoSalarial) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        if (txtDescricao.getText() != null) {
            // The description is stored in upper case; a null text leaves it unset.
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        vo.setPeriodo(txtPeriodo.getInitialDate());
        vo.setPeriodoDataBase(txtPeriodoDataBase.getInitialDate());
        // setarItensAtualizacao numbers the item rows 1..n in current table order and links each
        // one to the record, so deleting a row renumbers those after it on the next save.
        vo.setItensAtualizacaoSalarial(tblItensAtualizacao.getObjects());
        setarItensAtualizacao(vo);
        vo.setColaboradoresSalario(tblColaborador.getObjects());

        // Each salary row is pointed at this new vo, replacing any link to a vo built earlier.
        for (ColaboradorSalario salario : vo.getColaboradoresSalario()) {
            salario.setAtualizacaoSalarial(vo);
        }
        vo.setTipoAlteracaoSalarial((TipoAlteracaoSalarial) cmbAlteracaoSalarial.getSelectedItem());
        vo.setObservacao(txtObservacao.getText());
        // Percentage is saved as 0 and anything else as 1, including when neither radio is
        // selected. Salary limit is saved as 3 and otherwise 2. currentObjectToScreen reads back
        // the same codes.
        if (rdbInformarPercentual.isSelected()) {
            vo.setInformarValorPercentual((short) 0);
        } else {
            vo.setInformarValorPercentual((short) 1);
        }
        if (rdbValorSalario.isSelected()) {
            vo.setFiltroAtualizacao((short) 3);
        } else {
            vo.setFiltroAtualizacao((short) 2);
        }
        currentObject = vo;
    }

    /**
     * Value-mode builder. For each matched salary row it creates a new ColaboradorSalario carrying
     * the header's change type, note, base period and adjusted period, with the old salary as the
     * previous value and the new one from calcularNovoSalarioPorValor. Rows whose new salary is
     * not strictly higher are dropped: with a previous salary of 2000, an item value of 2200 is
     * kept, while 2000 or 1900 is dropped. Unlike criarColaboradoresSalario, it leaves the
     * Colaborador's own salary untouched and shows no message when nothing remains.
     */
    private List criarColaboradoresSalarioPorValor(List salarios) throws ExceptionService {
        List listaAtual = new ArrayList();
        for (Object obj : salarios) {
            ColaboradorSalario cSal = (ColaboradorSalario) obj;
            ColaboradorSalario novoCSal = new ColaboradorSalario();
            novoCSal.setColaborador(cSal.getColaborador());
            novoCSal.setPeriodoDataBase(txtPeriodoDataBase.getInitialDate());
            novoCSal.setDataCadastro(DateUtil.getCurrentDate());
            novoCSal.setObservacao(txtObservacao.getText());
            novoCSal.setAlteracaoSalarial((TipoAlteracaoSalarial) cmbAlteracaoSalarial.getSelectedItem());
            novoCSal.setPeriodo(converterPeriodoDate(cSal.getPeriodo()));
            novoCSal.setValorSalarioAnterior(cSal.getValorSalario());
            novoCSal.setValorSalario(calcularNovoSalarioPorValor(cSal, novoCSal));
            novoCSal.setFuncao(cSal.getFuncao());
            if (novoCSal.getValorSalario() > novoCSal.getValorSalarioAnterior()) {
                listaAtual.add(novoCSal);
            }
        }
        // Locks the type filter panel and the customize checkbox after every build, whether or not
        // any row survived.
        pnlColaboradorFiltro.setEnabled(false);
        chcPersonalizarPesquisa.setEnabled(false);

        return listaAtual;
    }

    /**
     * Percentage-mode builder. It sets the same row fields as the value builder and takes the new
     * salary from calcularNovoSalario. It also writes that salary onto the shared Colaborador
     * object, which then holds the raised value before anything is saved. Only strict raises are
     * kept, so an item with 0 percent and a 0 parcel gives equal salaries and drops every employee
     * it covers.
     */
    private List criarColaboradoresSalario(List salarios) throws ExceptionService {
        List listaAtualizada = new ArrayList();

        for (Object o : salarios) {
            ColaboradorSalario cSal = (ColaboradorSalario) o;
            ColaboradorSalario novoCSal = new ColaboradorSalario();
            novoCSal.setColaborador(cSal.getColaborador());
            novoCSal.setDataCadastro(DateUtil.getCurrentDate());
            novoCSal.setObservacao(txtObservacao.getText());
            novoCSal.setAlteracaoSalarial((TipoAlteracaoSalarial) cmbAlteracaoSalarial.getSelectedItem());
            novoCSal.setPeriodo(converterPeriodoDate(cSal.getPeriodo()));
            novoCSal.setPeriodoDataBase(txtPeriodoDataBase.getInitialDate());
            novoCSal.setValorSalarioAnterior(cSal.getValorSalario());
            novoCSal.setValorSalario(calcularNovoSalario(cSal));
            novoCSal.getColaborador().setValorSalario(novoCSal.getValorSalario());
            novoCSal.setFuncao(cSal.getFuncao());
            if (novoCSal.getValorSalario() > novoCSal.getValorSalarioAnterior()) {
                listaAtualizada.add(novoCSal);
            }
        }
        // An empty result shows the hint and leaves the filters enabled; otherwise the filters are
        // locked, as in the value path.
        if (listaAtualizada.isEmpty()) {
            DialogsHelper.showInfo("Não existem Atualizações Salariais a serem feitas. Verifique os Percentuais de Aumento e o Filtro de Colaboradores.");
            return listaAtualizada;
        } else {
            pnlColaboradorFiltro.setEnabled(false);
            chcPersonalizarPesquisa.setEnabled(false);
        }

        return listaAtualizada;
    }

    /**
     * Numbers the items 1, 2, 3 and so on in list order with a short counter and links each item
     * back to vo before saving.
     */
    private void setarItensAtualizacao(AtualizacaoSalarial vo) {
        short cont = 1;
        for (ItemAtualizacaoSalarial item : vo.getItensAtualizacaoSalarial()) {
            item.setSequencia(cont);
            item.setAtualizacaoSalarial(vo);
            cont++;
        }
    }

    // O novo periodo deve ser posterior ao periodo do salario encontrado
    private Date converterPeriodoDate(Date periodoEncontrado) {
        // Returns the form's initial period date when it falls after the period of the found
        // salary. When it is equal or earlier, returns the day after the found period, so the new
        // row never shares or precedes it. Example: a found period on day D with a form period on
        // D gives D+1; a found period on D with a form period on D+10 gives D+10.
        Date periodo = txtPeriodo.getInitialDate();

        if (periodo.equals(periodoEncontrado)) {
            return DateUtil.nextDays(periodoEncontrado, 1);
        } else if (periodo.before(periodoEncontrado)) {
            return DateUtil.nextDays(periodoEncontrado, 1);
        } else {
            return periodo;
        }

    }

    private String converterDatePeriodo(Date data) {
        // Formats the date with DateUtil and drops the first three characters, the day and its
        // separator in day-first text, leaving the month-year part that the period field displays.
        String x = DateUtil.dateToStr(data);
        x = x.substring(3, x.length());
        return x;
    }

    /**
     * After the base clearing, resets to a new-record state: today's date, the logged company
     * name, empty tables, no carried dataAtualizacao and a blank fallback item.
     */
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        tblColaborador.clear();
        tblItensAtualizacao.clear();
        this.itemSelecionado = new ItemAtualizacaoSalarial();
    }

    public BaseDAO getDAO() {
        // DAO for AtualizacaoSalarial records used by the base panel.
        return DAOFactory.getInstance().getAtualizacaoSalarialDAO();
    }

    /**
     * Validates the vo built by screenToCurrentObject and selects the tab holding the problem
     * before each message. The header needs a description and a complete period. Item checks
     * follow the stored filter: salary-limit mode (3) requires a positive limit on every item, and
     * admission-date mode requires a date on every item. A record with no items passes these
     * checks.
     */
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        AtualizacaoSalarial vo = (AtualizacaoSalarial) currentObject;
        if (vo == null) {
            return false;
        }

        tagAtualizacaoSalarial.setSelectedComponent(pnlCadastro);
        // Descrição
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        //Periodo
        if (txtPeriodo.getText().contains(" ")) {
            DialogsHelper.showInfo("Período é Obrigatório ");
            txtPeriodo.requestFocus();
            return false;
        }
        tagAtualizacaoSalarial.setSelectedComponent(pnlItens);
        //Salario Até maior 0 (zero)
        if (!tblItensAtualizacao.getObjects().isEmpty()) {
            if (vo.getFiltroAtualizacao().equals((short) 3)) {
                for (ItemAtualizacaoSalarial i : vo.getItensAtualizacaoSalarial()) {
                    // Both null and values of 0 or less are rejected, so a limit of 0 stops the
                    // save.
                    if ((i.getSalarioMensalAte() == null) || ((i.getSalarioMensalAte() != null) && (i.getSalarioMensalAte() <= 0))) {
                        DialogsHelper.showInfo("O Salário Até nao pode ser igual a zero");
                        return false;
                    }
                }
            } else {
                for (ItemAtualizacaoSalarial i : vo.getItensAtualizacaoSalarial()) {
                    if (i.getDataParametro() == null) {
                        DialogsHelper.showInfo("Existem itens sem a informação de Data");
                        return false;
                    }
                }
            }
        }

        return retValue;
    }

    protected Long getChavePrimaria() {
        // Identifier of the record on screen; currentObject must be non-null here.
        return ((AtualizacaoSalarial) currentObject).getIdentificador();
    }

    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    private void inserirItem() {
        // Appends an empty item row to be filled in the table editors; ignored unless
        // isAllowAction allows changes.
        if (isAllowAction()) {
            ItemAtualizacaoSalarial d = new ItemAtualizacaoSalarial();
            tblItensAtualizacao.addRow(d);
        }
    }

    /**
     * Listing flow. It validates the header, items and type boxes, then fetches candidate salary
     * rows from the update service using criarRequest. possuiFaixas keeps the active employees
     * that fall within an item's limit, and the chosen builder prices new salary rows and appends
     * them to the employee table. Service errors are logged and shown before anything is added, so
     * the table stays as it was.
     */
    private void listarColaboradores() {
        try {
            if (!isValidBeforeListarColaboradores()) {
                return;
            }
            List colaboradoresSalario = new ArrayList();
            colaboradoresSalario = (List) ServiceFactory.getAtualizacaoSalarialService().execute(criarRequest(), "pegarColaboradores");
            // An empty answer also clears rows left from a previous listing before returning.
            if (colaboradoresSalario.isEmpty()) {
                DialogsHelper.showInfo("Não existe nenhum colaborador entre o período informado e os filtros selecionados.");
                tblColaborador.clear();
                return;
            } else {
                // possuiFaixas returns an empty list when items are incomplete; the builders then
                // add nothing.
                if (rdbInformarPercentual.isSelected()) {
                    List at = possuiFaixas(colaboradoresSalario);
                    tblColaborador.addRows(criarColaboradoresSalario(at), false);
                } else if (rdbInformarValor.isSelected()) {
                    List at = possuiFaixas(colaboradoresSalario);
                    tblColaborador.addRows(criarColaboradoresSalarioPorValor(at), false);
                } else {
                    DialogsHelper.showError("Opção de informação de Valor ou Percentual Invalida.");
                }
            }

        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Request for the "pegarColaboradores" lookup: one flag per type checkbox from isSelectedFlag,
     * the period's final date, the logged company, and a fixed identifier range of 0 to 9999999.
     */
    private CoreRequestContext criarRequest() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("todos", chkTodos.isSelectedFlag());
        request.setAttribute("periodo", txtPeriodo.getFinalDate());
        request.setAttribute("empregado", chkEmpregado.isSelectedFlag());
        request.setAttribute("autonomo", chkAutonomo.isSelectedFlag());
        request.setAttribute("autonomoFrete", chkAutonomoFrete.isSelectedFlag());
        request.setAttribute("domestico", chkDomestico.isSelectedFlag());
        request.setAttribute("estagiario", chkEstagiario.isSelectedFlag());
        request.setAttribute("menorAprendiz", chkMenorAprendiz.isSelectedFlag());
        request.setAttribute("rural", chkRural.isSelectedFlag());
        request.setAttribute("socio", chkSocio.isSelectedFlag());
        request.setAttribute("idInicial", 0L);
        request.setAttribute("idFinal", 9999999L);
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        return request;
    }

    /**
     *
     * @param colaboradoresSalario
     * @return Verifica se os parametros salario ate sao validos, caso contrario
     * retorna lista vazia
     */
    private List possuiFaixas(List colaboradoresSalario) throws ExceptionService {
        List itens = tblItensAtualizacao.getObjects();
        List ret = new ArrayList();
        for (Object i : itens) {
            ItemAtualizacaoSalarial item = (ItemAtualizacaoSalarial) i;

            if (item.getSalarioMensalAte() == null) {
                tagAtualizacaoSalarial.setSelectedComponent(pnlItens);
                DialogsHelper.showInfo("Salário(s) Até no(s) Item(ns) Atualização é(são) obrigatório(s)!");
                return new ArrayList();
            }
        }
        if ((itens != null & !itens.isEmpty())) {
            for (Object x : colaboradoresSalario) {
                ColaboradorSalario cs = (ColaboradorSalario) x;
                if (cs.getColaborador().getAtivo().equals((short) 1)) {
                    for (Object y : itens) {
                        ItemAtualizacaoSalarial item = (ItemAtualizacaoSalarial) y;
                        // getValorSalario queries the colaborador service, so this makes one
                        // lookup for each item tried for each employee.
                        if (getValorSalario(cs.getColaborador()) <= item.getSalarioMensalAte()) {
                            // Remembers the matched item as the fallback for
                            // pegarItemPorColaboradorSalario.
                            this.itemSelecionado = item;
                            ret.add(cs);
                            break;
                        }
                    }
                }
            }
        } else {
            // Reached with an empty item table, after the first loop found nothing to check.
            tagAtualizacaoSalarial.setSelectedComponent(pnlItens);
            DialogsHelper.showInfo("Cadastre ao menos um Item Atualização Salarial!");
            return new ArrayList();
        }
        return ret;
    }

    /**
     * Returns the item used to price one salary row: the first item in table order whose limit is
     * at least getValorSalario for that employee. This is the same rule possuiFaixas applies, so
     * pricing uses the item the row was matched by as long as the items and lookups are unchanged.
     * When no item matches, or the lookup throws (logged and shown), it returns itemSelecionado
     * instead.
     */
    public ItemAtualizacaoSalarial pegarItemPorColaboradorSalario(ColaboradorSalario cs) {
        List l = new ArrayList();
        l.add(cs);
        try {
            Iterator iterator = tblItensAtualizacao.getObjects().iterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                ItemAtualizacaoSalarial item = (ItemAtualizacaoSalarial) obj;
                if (item.getSalarioMensalAte() >= getValorSalario(cs.getColaborador())) {
                    return item;
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao calcular Salario");
        }
        return itemSelecionado;
    }

    private boolean isValidBeforeListarColaboradores() {
        if (isValidBeforeFuncao()) {
            tagAtualizacaoSalarial.setSelectedComponent(pnlColaboradores);
            // Colaboradores
            if ((chkAutonomo.isSelected() == false)
                    && (chkAutonomoFrete.isSelected() == false)
                    && (chkDomestico.isSelected() == false)
                    && (chkEmpregado.isSelected() == false)
                    && (chkEstagiario.isSelected() == false)
                    && (chkMenorAprendiz.isSelected() == false)
                    && (chkRural.isSelected() == false)
                    && (chkSocio.isSelected() == false)
                    && (chkTodos.isSelected() == false)) {
                DialogsHelper.showInfo("Marque ao menos um tipo de Colaborador para ser listado.");
                chkEmpregado.requestFocus();
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks listing prerequisites in tab order: a complete period and a base period on the header
     * tab, then at least one item row, a change type and a percentage/value choice. Returns at the
     * first failure with that tab selected.
     */
    private boolean isValidBeforeFuncao() {
        tagAtualizacaoSalarial.setSelectedComponent(pnlCadastro);
        // Periodo
        if (txtPeriodo.getText().contains(" ")) {
            DialogsHelper.showInfo("Informe o Período ");
            txtPeriodo.requestFocus();
            return false;
        }
        if (txtPeriodoDataBase.getPeriod() == null) {
            DialogsHelper.showInfo("Informe o Periodo Data Base");
            txtPeriodoDataBase.requestFocus();
            return false;
        }
        tagAtualizacaoSalarial.setSelectedComponent(pnlItens);
        if (tblItensAtualizacao.getRowCount() == 0) {
            DialogsHelper.showInfo("Insira ao menos um Item de Atualização Salarial! ");
            return false;
        }
        if (cmbAlteracaoSalarial.getSelectedItem() == null) {
            DialogsHelper.showInfo("Informe o Tipo de alteração Salarial! ");
            return false;
        }
        if ((this.rdbInformarPercentual.isSelected() == false)
                && (this.rdbInformarValor.isSelected() == false)) {
            DialogsHelper.showError("Marque uma opção de valor ou percentual.");
            return false;
        }

        return true;
    }

    private void marcarDesmarcarTodosTipos() {
        boolean opcao = false;
        if (chkTodos.isSelected()) {
            opcao = true;
        }
        chkAutonomo.setSelected(opcao);
        chkAutonomoFrete.setSelected(opcao);
        chkDomestico.setSelected(opcao);
        chkEmpregado.setSelected(opcao);
        chkEstagiario.setSelected(opcao);
        chkMenorAprendiz.setSelected(opcao);
        chkRural.setSelected(opcao);
        chkSocio.setSelected(opcao);
        chkTodos.setSelected(opcao);
    }

    /**
     * Defaults for a new record are percentage entry and the salary-limit filter. setSelected
     * fires no ActionEvent, so the item column model is applied explicitly.
     */
    public void newAction() throws ExceptionService {
        this.rdbInformarPercentual.setSelected(true);
        this.rdbValorSalario.setSelected(true);
        liberarTabelaPorDataAdmissaoValor();
    }

    public void editAction() throws ExceptionService {
        // Always refuses, so saved records cannot be edited through this form.
        throw new ExceptionService(" Não é possivel efetuar está operação.");
    }

    /**
     * Retorna o valor informado no item como novo salario; para o tipo de
     * salario 5 o valor e dividido pelos dias de jornada e horas trabalhadas.
     *
     * @param vo
     * @param novoSal
     * @return novo valor do salario
     */
    private Double calcularNovoSalarioPorValor(ColaboradorSalario vo, ColaboradorSalario novoSal) {
        vo.getValorSalario();
        Double salarioAtual = 0D;
        // In value mode the item's percentualAumento field carries the new salary itself, not a
        // percentage; the item comes from the same bracket match as the listing.
        ItemAtualizacaoSalarial item = pegarItemPorColaboradorSalario(vo);
        // Null amounts are set to 0 on the item object in the table, which keeps the 0 afterwards.
        if (item.getPercentualAumento() == null) {
            item.setPercentualAumento(0D);
        }
        if (item.getValorParcela() == null) {
            item.setValorParcela(0D);
        }
        // Tipo salario code "5" divides the item value by days and hours: 2200 with 22 days and 8
        // hours gives 2200 / 22 / 8 = 12.5, stored as 12.50, and the raw item value is kept as
        // percAumento. Other codes take the item value unchanged.
        if (vo.getColaborador().getTipoSalario().getCodigo().equals("5")) {
            salarioAtual = ContatoFormatUtil.arrredondarNumero((item.getPercentualAumento() / vo.getColaborador().getDiasJornada()) / vo.getColaborador().getHorasTrabDia(), 2);
            novoSal.setPercAumento(item.getPercentualAumento());
        } else {
            salarioAtual = item.getPercentualAumento();
        }

        return salarioAtual;
    }

    /**
     * Percentage-mode price: previous salary, plus that percentage of it, plus the item's fixed
     * parcel, rounded to 2 places. Example: 2000 at 5% with a parcel of 50 gives 2000 + 100 + 50 =
     * 2150.00. The base is the row's stored valorSalario, not the converted monthly value
     * getValorSalario uses for matching, so for day or hour rates the percentage applies to the
     * stored rate and the parcel is added as is.
     */
    public Double calcularNovoSalario(ColaboradorSalario vo) {
        Double salarioAnterior = vo.getValorSalario();
        Double salarioAtual = 0D;
        ItemAtualizacaoSalarial item = pegarItemPorColaboradorSalario(vo);
        // As in the value path, nulls on the shared item are replaced with 0.
        if (item.getPercentualAumento() == null) {
            item.setPercentualAumento(0D);
        }
        if (item.getValorParcela() == null) {
            item.setValorParcela(0D);
        }
        salarioAtual = ContatoFormatUtil.arrredondarNumero(salarioAnterior + ((salarioAnterior * item.getPercentualAumento()) / 100) + item.getValorParcela(), 2);
        return salarioAtual;
    }

    private CoreRequestContext criarRequestFuncao(Long idFuncao) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("periodo", DateUtil.strToDate("01/" + txtPeriodo.getText()));
        request.setAttribute("idInicial", idFuncao);

        return request;
    }

    /**
     * Converts an employee's stored rate to a monthly figure for bracket matching; the tipo
     * salario code must be numeric text. Codes 1 to 3 use the latest salary in the period as is, 4
     * multiplies it by diasJornada, and 5 multiplies it by diasJornada and horasTrabDia and
     * rounds: 12.5 × 22 × 8 = 2200.00. Codes 6, 7 and any others return 0, so those employees fit
     * the first item whose limit is 0 or more.
     */
    private Double getValorSalario(Colaborador colaborador) throws ExceptionService {
        String cod = colaborador.getTipoSalario().getCodigo();
        Integer codigo = new Integer(cod);
        Double valor = 0D;
        Date periodoInicial = txtPeriodo.getFinalDate();
        switch (codigo) {
            case 1://Mensalista
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                return valor;
            case 2://Variavel
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                return valor;
            case 3://Semanalista
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                return valor;
            case 4://Diarista
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                valor = valor * colaborador.getDiasJornada();
                return valor;
            case 5://Horista
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                valor = valor * colaborador.getDiasJornada() * colaborador.getHorasTrabDia();
                valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
                return valor;
            case 6://Quinzenalista
                return valor;
            case 7://Alternativo
                return valor;

        }

        return valor;
    }

    /**
     * Busca o vr salario do colaboradorSalario que tiver a maior data de
     * cadastro no periodo.
     */
    public static Double findVrSalarioMaiorColaboradorSalarioNoPeriodo(Colaborador c, Date periodoInicial) throws ExceptionService {
        // One call to the colaborador service, returning its Double as is; getValorSalario passes
        // the update period's final date as the period.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("colaborador", c);
        r.setAttribute("periodo", periodoInicial);
        Double valor = 0D;
        valor = (Double) ServiceFactory.getColaboradorService().execute(r, "findVrSalarioMaiorColaboradorSalarioNoPeriodo");

        return valor;
    }

    /**
     * Loads every TipoAlteracaoSalarial into the combo. An empty result keeps the existing model,
     * and a service error is logged and shown instead of thrown.
     */
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            c = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoAlteracaoSalarial());
            if (!c.isEmpty()) {
                cmbAlteracaoSalarial.setModel(new DefaultComboBoxModel(c.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Customize mode shows btnPersonalizarPesquisa and hides btnListarColaboradores; otherwise the
     * reverse. Runs from the constructor and from the checkbox.
     */
    private void personalizarPesquisaColaboradores() {
        if (chcPersonalizarPesquisa.isSelected()) {
            btnPersonalizarPesquisa.setVisible(true);
            btnListarColaboradores.setVisible(false);
        } else {
            btnPersonalizarPesquisa.setVisible(false);
            btnListarColaboradores.setVisible(true);
        }
    }

    /**
     * Custom listing: the user picks employees in a finder limited to active ones, and for each
     * one the latest salary row up to the period's final date is fetched. Percentage mode then
     * follows the normal listing through possuiFaixas and criarColaboradoresSalario. Value mode
     * uses possuiFaixasValores, which prices the rows directly, and only locks the filters
     * afterwards. The type boxes and isValidBeforeListarColaboradores are not consulted here.
     */
    private void buscarColaboradoresPersonalidos() {
        try {
            if (rdbInformarPercentual.isSelected()) {
                List<Colaborador> colaboradores = FinderFrame.find(DAOFactory.getInstance().getColaboradorDAO(), Arrays.asList(
                        new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1)));
                List<ColaboradorSalario> salarios = new ArrayList<>();
                for (Colaborador colaborador : colaboradores) {
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("colaborador", colaborador);
                    request.setAttribute("dataPagamento", txtPeriodo.getFinalDate());
                    ColaboradorSalario colaboradorSalario = (ColaboradorSalario) CoreServiceFactory.getServiceColaborador().execute(request, "findUltimoColaboradorSalario");
                    salarios.add(colaboradorSalario);
                }
                // An empty finder selection gives an empty salary list, and the table is cleared.
                if (salarios.isEmpty()) {
                    DialogsHelper.showInfo("Não existe nenhum colaborador entre o período informado e os filtros selecionados.");
                    tblColaborador.clear();
                    return;
                } else {
                    List at = possuiFaixas(salarios);
                    // Here addRows receives true, while the normal listing passes false.
                    tblColaborador.addRows(criarColaboradoresSalario(at), true);
                }
            } else {
                List<Colaborador> colaboradores = FinderFrame.find(DAOFactory.getInstance().getColaboradorDAO(), Arrays.asList(
                        new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1)));
                List<ColaboradorSalario> salarios = new ArrayList<>();
                for (Colaborador colaborador : colaboradores) {
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("colaborador", colaborador);
                    request.setAttribute("dataPagamento", txtPeriodo.getFinalDate());
                    ColaboradorSalario colaboradorSalario = (ColaboradorSalario) CoreServiceFactory.getServiceColaborador().execute(request, "findUltimoColaboradorSalario");
                    salarios.add(colaboradorSalario);
                }
                if (!salarios.isEmpty()) {

                    List at = possuiFaixasValores(salarios);

                    // Rows from possuiFaixasValores are already finished salary rows, so they go
                    // straight to the table before the filters are locked.
                    tblColaborador.addRows(at, false);
                    criarColaboradoresSalarioValor();
                } else {
                    DialogsHelper.showInfo("Não existe nenhum colaborador entre o período informado e os filtros selecionados.");
                    tblColaborador.clear();
                    return;

                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao personalizar colaboradores: " + ex.getMessage());
        }

    }

    @Override
    public void cloneObject() throws ExceptionService {
        // Cloning is always refused for this record type.
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    private void liberarTabelaPorDataAdmissaoValor() {
        // Item column model 2 serves the admission-date filter and 3 the salary limit, the same
        // codes as filtroAtualizacao. With neither radio selected, the current model stays.
        if (rdbDataAdmissao.isSelected()) {
            tblItensAtualizacao.setColumnModel(new ItemAtualizacaoSalarialColumnModel((short) 2));
        } else if (rdbValorSalario.isSelected()) {
            tblItensAtualizacao.setColumnModel(new ItemAtualizacaoSalarialColumnModel((short) 3));
        }
    }

    @Override
    public List getOptions() {
        // A single menu entry with id 1, handled by processOption.
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Evento 2206"));

        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Only id 1 triggers event generation; other ids are ignored.
        if (option.getIdOption() == 1) {
            gerarEventosEsocial();
        }
    }

    /**
     * Generates one 2206 contract-change event per salary row of the record on screen. It refuses
     * when the base state is 1 or 2 and when no record is loaded. Each row's Colaborador goes to
     * the service with the record period as the change date, together with the logged user and
     * company. An exception stops the loop and shows the error instead of the success message;
     * calls already made are not undone here.
     */
    private void gerarEventosEsocial() {
        try {
            if ((getCurrentState() == 2) || (getCurrentState() == 1)) {
                DialogsHelper.showError("Status do Recurso não permite está Operação");
                return;
            }
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            AtualizacaoSalarial vo = (AtualizacaoSalarial) currentObject;
            for (ColaboradorSalario colaboradorSalario : vo.getColaboradoresSalario()) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("vo", colaboradorSalario.getColaborador());
                r.setAttribute("dataAlteracao", vo.getPeriodo());
                r.setAttribute("usuario", StaticObjects.getUsuario());
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoAlteracaoContrato2206");
            }
            DialogsHelper.showInfo("Evento de Alteracao criado com sucesso!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Sends the current record to the delete operation; does nothing when no record is loaded.
        if (currentObject != null) {
            AtualizacaoSalarial vo = (AtualizacaoSalarial) this.currentObject;
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", this.currentObject);
            ServiceFactory.getAtualizacaoSalarialService().execute(r, "excluirAtualizacaoSalarial");
        }
    }

    /**
     *
     * @param salarios
     * @return Verifica se os parametros salario ate sao validos, caso contrario
     * retorna lista vazia
     */
    private List possuiFaixasValores(List<ColaboradorSalario> salarios) {
        List itens = tblItensAtualizacao.getObjects();
        List ret = new ArrayList();
        for (Object i : itens) {
            ItemAtualizacaoSalarial item = (ItemAtualizacaoSalarial) i;

            if (item.getSalarioMensalAte() == null) {
                tagAtualizacaoSalarial.setSelectedComponent(pnlItens);
                DialogsHelper.showInfo("Salário(s) Até no(s) Item(ns) Atualização é(são) obrigatório(s)!");
                return new ArrayList();
            }
        }
        // With no items this block is skipped and the empty-result message below is shown.
        if ((itens != null & !itens.isEmpty())) {
            for (Object x : salarios) {
                ColaboradorSalario cs = (ColaboradorSalario) x;
                if (cs.getColaborador().getAtivo().equals((short) 1)) {
                    for (Object y : itens) {
                        ItemAtualizacaoSalarial item = (ItemAtualizacaoSalarial) y;
                        if (cs.getValorSalario() <= item.getSalarioMensalAte()) {
                            // A null parcel on the matched item is treated as 0, as in the
                            // percentage path.
                            ret.add(criarColaboradorSalarioValor(cs, cs.getValorSalario() + (item.getValorParcela() == null ? 0D : item.getValorParcela())));
                            break;
                        }
                    }
                }
            }
        }
        // The same message appears whenever nothing matched, including when items exist but every
        // employee is above all limits.
        if (ret.isEmpty()) {
            tagAtualizacaoSalarial.setSelectedComponent(pnlItens);
            DialogsHelper.showInfo("Cadastre ao menos um Item Atualização Salarial!");
        }
        return ret;
    }

    private void criarColaboradoresSalarioValor() {
        // Only locks the type filter panel and the customize checkbox, as the other builders do
        // after building rows.
        pnlColaboradorFiltro.setEnabled(false);
        chcPersonalizarPesquisa.setEnabled(false);

    }

    /**
     * Builds one salary row with a given new value, like the other builders, but takes the
     * function from the Colaborador instead of the old salary row, and also writes the value onto
     * the Colaborador.
     */
    private ColaboradorSalario criarColaboradorSalarioValor(ColaboradorSalario cs, Double valor) {
        ColaboradorSalario novoCSal = new ColaboradorSalario();
        novoCSal.setColaborador(cs.getColaborador());
        novoCSal.setDataCadastro(DateUtil.getCurrentDate());
        novoCSal.setObservacao(txtObservacao.getText());
        novoCSal.setAlteracaoSalarial((TipoAlteracaoSalarial) cmbAlteracaoSalarial.getSelectedItem());
        novoCSal.setPeriodo(converterPeriodoDate(cs.getPeriodo()));
        novoCSal.setPeriodoDataBase(txtPeriodoDataBase.getInitialDate());
        novoCSal.setValorSalarioAnterior(cs.getValorSalario());
        novoCSal.setValorSalario(valor);
        novoCSal.getColaborador().setValorSalario(novoCSal.getValorSalario());
        novoCSal.setFuncao(cs.getColaborador().getFuncao());
        return novoCSal;
    }

}
