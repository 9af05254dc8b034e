/*
 * Builds a stock-resupply purchase-needs panel: the user picks optional filters (manufacturer,
 * species, sub-species, product group, stock-analysis classification and product type), and the
 * create button asks the NecessidadeCompra service to run "generateNecessidadeRessuprimento". The
 * results are sorted and shown in a table whose renderer colors each row by stock urgency. The
 * save button keeps only rows with a quantity above zero, saves them in a wait thread and then
 * clears the table. The filter values, the result table and the urgency coloring all go through
 * the instance fields built in initComponents. The constructor wires those fields up in a fixed
 * order of init steps.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra;

import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraRessEstColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraRessEstTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Serves as the ActionListener for the create and save buttons only; the remove button is wired
 * through the table's own addRemoveButton, so removal never reaches actionPerformed.
 */
public class PontoRessGrAnalEstoqueNecCompraFrame extends JPanel implements ActionListener {

    private final static TLogger logger = TLogger.get(PontoRessGrAnalEstoqueNecCompraFrame.class);

    private ContatoButton btnCriarNecessidadesCompra;
    private ContatoButton btnRemoverNecessidadesCompra;
    private ContatoButton btnSalvarNecessidadesCompra;
    private ContatoCheckBox chkFiltrarPorClassificacao;
    private ContatoCheckBox chkFiltrarPorEspecie;
    private ContatoCheckBox chkFiltrarPorFabricante;
    private ContatoCheckBox chkFiltrarPorGrupoProdutos;
    private ContatoCheckBox chkFiltrarPorSubEspecie;
    private SearchEntityFrame entityFiltroClassificacao;
    private SearchEntityFrame entityFiltroEspecie;
    private SearchEntityFrame entityFiltroFabricante;
    private SearchEntityFrame entityFiltroGrupoProdutos;
    private SearchEntityFrame entityFiltroSubEspecie;
    private ContatoButtonGroup groupTipoProduto;
    private ContatoPanel pnlControlsFiltrosRessuprimentoEstoque;
    private ContatoPanel pnlControlsFiltrosRessuprimentoEstoque1;
    private ContatoPanel pnlControlsRessuprimentoEstoque;
    private ContatoPanel pnlFiltrosRessuprimentoEstoque;
    private ContatoPanel pnlRessuprimentoEstoque;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbSaida;
    private ContatoRadioButton rdbTodos;
    private JScrollPane scrollNecessidadesCompraRessuprimento;
    private MentorTable tblNecessidadesCompraRessuprimento;

    /**
     * initComponents must run first because every later step dereferences the fields it creates;
     * initTables runs last, so its model and column model replace the generic model set during
     * layout.
     */
    public PontoRessGrAnalEstoqueNecCompraFrame() {
        initComponents();
        initFields();
        initListeners();
        initDaos();
        initTables();
    }

    private void initComponents() {

        groupTipoProduto = new ContatoButtonGroup();
        pnlRessuprimentoEstoque = new ContatoPanel();
        pnlControlsRessuprimentoEstoque = new ContatoPanel();
        btnCriarNecessidadesCompra = new ContatoButton();
        btnSalvarNecessidadesCompra = new ContatoButton();
        btnRemoverNecessidadesCompra = new ContatoButton();
        scrollNecessidadesCompraRessuprimento = new JScrollPane();
        // Overrides prepareRenderer so that each cell, after the normal renderer has configured
        // it, passes through colorirCelulasPorUrgencia; the row given here is a view index, which
        // that method converts before looking up the object.
        tblNecessidadesCompraRessuprimento = new MentorTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component component = super.prepareRenderer(renderer, row, column);
                return colorirCelulasPorUrgencia(renderer, row, column, component, this);
            }

        }
        ;
        pnlFiltrosRessuprimentoEstoque = new ContatoPanel();
        pnlControlsFiltrosRessuprimentoEstoque = new ContatoPanel();
        chkFiltrarPorFabricante = new ContatoCheckBox();
        chkFiltrarPorEspecie = new ContatoCheckBox();
        chkFiltrarPorSubEspecie = new ContatoCheckBox();
        chkFiltrarPorGrupoProdutos = new ContatoCheckBox();
        chkFiltrarPorClassificacao = new ContatoCheckBox();
        entityFiltroFabricante = new SearchEntityFrame();
        entityFiltroEspecie = new SearchEntityFrame();
        entityFiltroSubEspecie = new SearchEntityFrame();
        pnlControlsFiltrosRessuprimentoEstoque1 = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbSaida = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        entityFiltroGrupoProdutos = new SearchEntityFrame();
        entityFiltroClassificacao = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        pnlControlsRessuprimentoEstoque.setBorder(BorderFactory.createTitledBorder(""));

        // All three buttons are fixed at 200x20; with the gridx values used, create sits in column
        // 0, remove in column 1 and save in column 2, so the on-screen order is create, remove,
        // save, not the order they are added in.
        btnCriarNecessidadesCompra.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnCriarNecessidadesCompra.setText("Criar Necessidades");
        btnCriarNecessidadesCompra.setMaximumSize(new Dimension(200, 20));
        btnCriarNecessidadesCompra.setMinimumSize(new Dimension(200, 20));
        btnCriarNecessidadesCompra.setPreferredSize(new Dimension(200, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 3, 3, 0);
        pnlControlsRessuprimentoEstoque.add(btnCriarNecessidadesCompra, gridBagConstraints);

        btnSalvarNecessidadesCompra.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSalvarNecessidadesCompra.setText("Salvar Necessidades");
        btnSalvarNecessidadesCompra.setMaximumSize(new Dimension(200, 20));
        btnSalvarNecessidadesCompra.setMinimumSize(new Dimension(200, 20));
        btnSalvarNecessidadesCompra.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 3);
        pnlControlsRessuprimentoEstoque.add(btnSalvarNecessidadesCompra, gridBagConstraints);

        btnRemoverNecessidadesCompra.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverNecessidadesCompra.setText("Remover Necessidades");
        btnRemoverNecessidadesCompra.setMaximumSize(new Dimension(200, 20));
        btnRemoverNecessidadesCompra.setMinimumSize(new Dimension(200, 20));
        btnRemoverNecessidadesCompra.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnlControlsRessuprimentoEstoque.add(btnRemoverNecessidadesCompra, gridBagConstraints);

        // The button strip goes in row 1 of the main panel, and the table's scroll pane goes in
        // row 2 with weights of 1.0 so it takes the spare space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        pnlRessuprimentoEstoque.add(pnlControlsRessuprimentoEstoque, gridBagConstraints);

        // The constructor calls initTables after this method, which sets a new model and column
        // model on this same table, so these four-column headers are not what the user sees.
        tblNecessidadesCompraRessuprimento.setModel(new DefaultTableModel(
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
        scrollNecessidadesCompraRessuprimento.setViewportView(tblNecessidadesCompraRessuprimento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRessuprimentoEstoque.add(scrollNecessidadesCompraRessuprimento, gridBagConstraints);

        pnlFiltrosRessuprimentoEstoque.setBorder(BorderFactory.createTitledBorder(""));

        pnlControlsFiltrosRessuprimentoEstoque.setBorder(BorderFactory.createTitledBorder(""));
        pnlControlsFiltrosRessuprimentoEstoque.setMaximumSize(new Dimension(700, 28));
        pnlControlsFiltrosRessuprimentoEstoque.setMinimumSize(new Dimension(645, 28));
        pnlControlsFiltrosRessuprimentoEstoque.setPreferredSize(new Dimension(710, 28));

        // The five filter checkboxes use default relative grid positions, so they line up in one
        // row in the order they are added.
        chkFiltrarPorFabricante.setText("Filtrar por Fabricante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 2, 0);
        pnlControlsFiltrosRessuprimentoEstoque.add(chkFiltrarPorFabricante, gridBagConstraints);

        chkFiltrarPorEspecie.setText("Filtrar por Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 2, 0);
        pnlControlsFiltrosRessuprimentoEstoque.add(chkFiltrarPorEspecie, gridBagConstraints);

        chkFiltrarPorSubEspecie.setText("Filtrar por Sub-Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 2, 0);
        pnlControlsFiltrosRessuprimentoEstoque.add(chkFiltrarPorSubEspecie, gridBagConstraints);

        chkFiltrarPorGrupoProdutos.setText("Filtrar por Grupo de Produtos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 5, 2, 0);
        pnlControlsFiltrosRessuprimentoEstoque.add(chkFiltrarPorGrupoProdutos, gridBagConstraints);

        chkFiltrarPorClassificacao.setText("Filtrar por Classificação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 2, 0);
        pnlControlsFiltrosRessuprimentoEstoque.add(chkFiltrarPorClassificacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrosRessuprimentoEstoque.add(pnlControlsFiltrosRessuprimentoEstoque, gridBagConstraints);

        // The finders are stacked in column 0, rows 3 to 7; each one is read by
        // createNecessidadesCompraRessuprimento only when its matching checkbox is selected.
        entityFiltroFabricante.setBorder(BorderFactory.createTitledBorder("Fabricante"));
        entityFiltroFabricante.setPreferredSize(new Dimension(700, 65));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.weighty = 2.0;
        pnlFiltrosRessuprimentoEstoque.add(entityFiltroFabricante, gridBagConstraints);

        entityFiltroEspecie.setBorder(BorderFactory.createTitledBorder("Especie"));
        entityFiltroEspecie.setPreferredSize(new Dimension(700, 65));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 3.0;
        gridBagConstraints.weighty = 3.0;
        pnlFiltrosRessuprimentoEstoque.add(entityFiltroEspecie, gridBagConstraints);

        entityFiltroSubEspecie.setBorder(BorderFactory.createTitledBorder("Sub-Especie"));
        entityFiltroSubEspecie.setPreferredSize(new Dimension(700, 65));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlFiltrosRessuprimentoEstoque.add(entityFiltroSubEspecie, gridBagConstraints);

        pnlControlsFiltrosRessuprimentoEstoque1.setBorder(BorderFactory.createTitledBorder("Tipo de Produto"));
        pnlControlsFiltrosRessuprimentoEstoque1.setMaximumSize(new Dimension(645, 45));
        pnlControlsFiltrosRessuprimentoEstoque1.setMinimumSize(new Dimension(645, 45));
        pnlControlsFiltrosRessuprimentoEstoque1.setPreferredSize(new Dimension(710, 45));

        groupTipoProduto.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlControlsFiltrosRessuprimentoEstoque1.add(rdbEntrada, gridBagConstraints);

        groupTipoProduto.add(rdbSaida);
        rdbSaida.setText("Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlControlsFiltrosRessuprimentoEstoque1.add(rdbSaida, gridBagConstraints);

        groupTipoProduto.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlControlsFiltrosRessuprimentoEstoque1.add(rdbTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrosRessuprimentoEstoque.add(pnlControlsFiltrosRessuprimentoEstoque1, gridBagConstraints);

        entityFiltroGrupoProdutos.setBorder(BorderFactory.createTitledBorder("Grupo de Produtos"));
        entityFiltroGrupoProdutos.setPreferredSize(new Dimension(700, 65));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 4.0;
        gridBagConstraints.weighty = 4.0;
        pnlFiltrosRessuprimentoEstoque.add(entityFiltroGrupoProdutos, gridBagConstraints);

        entityFiltroClassificacao.setBorder(BorderFactory.createTitledBorder("Classificação Análise Estoque"));
        entityFiltroClassificacao.setPreferredSize(new Dimension(700, 65));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 4.0;
        gridBagConstraints.weighty = 4.0;
        pnlFiltrosRessuprimentoEstoque.add(entityFiltroClassificacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRessuprimentoEstoque.add(pnlFiltrosRessuprimentoEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlRessuprimentoEstoque, gridBagConstraints);
    }

    private void initFields() {
        // Each filter checkbox is registered with its own finder, so the link between checkbox and
        // finder stays one to one across all five filters.
        pnlRessuprimentoEstoque.setDontController();
        chkFiltrarPorFabricante.addComponentToControlVisibility(entityFiltroFabricante, Boolean.TRUE);
        chkFiltrarPorEspecie.addComponentToControlVisibility(entityFiltroEspecie, Boolean.TRUE);
        chkFiltrarPorSubEspecie.addComponentToControlVisibility(entityFiltroSubEspecie, Boolean.TRUE);
        chkFiltrarPorGrupoProdutos.addComponentToControlVisibility(entityFiltroGrupoProdutos, Boolean.TRUE);
        chkFiltrarPorClassificacao.addComponentToControlVisibility(entityFiltroClassificacao, Boolean.TRUE);
    }

    private void initListeners() {
        // Only create and save are routed to actionPerformed; handing the remove button to the
        // table lets the table handle removal of the selected rows itself.
        btnCriarNecessidadesCompra.addActionListener(this);
        btnSalvarNecessidadesCompra.addActionListener(this);
        tblNecessidadesCompraRessuprimento.addRemoveButton(btnRemoverNecessidadesCompra);
    }

    private void initDaos() {
        // Each finder searches through its own DAO taken from the shared DAOFactory; the
        // classification finder uses the stock-analysis classification DAO.
        entityFiltroFabricante.setBaseDAO(DAOFactory.getInstance().getDAOFabricante());
        entityFiltroEspecie.setBaseDAO(DAOFactory.getInstance().getDAOEspecie());
        entityFiltroSubEspecie.setBaseDAO(DAOFactory.getInstance().getDAOSubEspecie());
        entityFiltroGrupoProdutos.setBaseDAO(DAOFactory.getInstance().getDAOGrupoProdutos());
        entityFiltroClassificacao.setBaseDAO(DAOFactory.getInstance().getDAOClassificacaoAnaliseEstoque());
    }

    private void initTables() {
        // The table starts with an empty list; multiple-interval selection means several separate
        // rows can be selected at once, which is why isLineSelected scans the whole set of
        // selected rows.
        tblNecessidadesCompraRessuprimento.setModel(new NecessidadeCompraRessEstTableModel(new ArrayList()));
        tblNecessidadesCompraRessuprimento.setColumnModel(new NecessidadeCompraRessEstColumnModel());
        tblNecessidadesCompraRessuprimento.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    private void executeCreateNecessidadesCompraRessuprimento() {
        // Validation and generation both run inside the runnable that MainFrame registers and
        // starts, so the warnings and the result dialogs come from that task, not straight from
        // the button click.
        MentorRunnable execute = new MentorRunnable(getClass().getCanonicalName(), "Gerando necessidades de compra...") {
            @Override
            public void run() {
                if (isValidBeforeCreateNecessidadesCompraRessuprinento())
                    createNecessidadesCompraRessuprimento();
            }
        }
        ;
        MainFrame.getInstance().registerStartMentorRunnable(execute);
    }

    /**
     * The checks run in order and stop at the first failure, which shows a warning and returns
     * false. The options check must come before the cost-center check because that check
     * dereferences the options object. The first check assumes getUsuario() itself is not null.
     */
    private Boolean isValidBeforeCreateNecessidadesCompraRessuprinento() {
        // Validando se existe um usuário logado.
        if (StaticObjects.getUsuario().getIdentificador() == null) {
            DialogsHelper.showWarning("Primeiro, faça login com um Usuario no Sistema Mentor!");
            return false;
        }
        // Validando se as opções de suprimentos foram cadastradas.
        if (StaticObjects.getOpcoesCompraSuprimentos() == null) {
            DialogsHelper.showWarning("Primeiro, cadastre as Opções de Compra no recurso 804!");
            return false;
        }
        // Validando se o centro de custo das necessidades de compra foi
        // cadastrado;
        if (StaticObjects.getOpcoesCompraSuprimentos().getCentroCustoNecessidadeCompra() == null) {
            DialogsHelper.showWarning("Primeiro, cadastre o Centro de Custo para as Necessidades de Compra no recurso 804!");
            return false;
        }
        return true;
    }

    private void createNecessidadesCompraRessuprimento() {
        // dataRessuprimento is stamped with the time the task runs, not the time the button was
        // clicked; the user, cost center, company and options all come from StaticObjects at that
        // same moment.
        final CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataRessuprimento", new Date());
        request.setAttribute("usuarioSolicitante", StaticObjects.getUsuario());
        request.setAttribute("centroCustoCompra", StaticObjects.getOpcoesCompraSuprimentos().getCentroCustoNecessidadeCompra());
        // Fabricante, especie, subEspecie and grupoProdutos are sent only when their checkbox is
        // selected; otherwise null is sent. The classification below is gated the same way.
        request.setAttribute("fabricante", chkFiltrarPorFabricante.isSelected() ? entityFiltroFabricante.getCurrentObject() : null);
        request.setAttribute("especie", chkFiltrarPorEspecie.isSelected() ? entityFiltroEspecie.getCurrentObject() : null);
        request.setAttribute("subEspecie", chkFiltrarPorSubEspecie.isSelected() ? entityFiltroSubEspecie.getCurrentObject() : null);
        request.setAttribute("grupoProdutos", chkFiltrarPorGrupoProdutos.isSelected() ? entityFiltroGrupoProdutos.getCurrentObject() : null);
        if (chkFiltrarPorClassificacao.isSelected())
            request.setAttribute("classificacao", entityFiltroClassificacao.getCurrentObject());
        else
            request.setAttribute("classificacao", null);
        // Company and purchase options are sent whatever filters are chosen, so every generation
        // is scoped to the logged-in company.
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        request.setAttribute("opcoesCompraSuprimentos", StaticObjects.getOpcoesCompraSuprimentos());
        if (rdbEntrada.isSelected())
            request.setAttribute("tipoProduto", 0);
        else if (rdbSaida.isSelected())
            request.setAttribute("tipoProduto", 1);
        else
            request.setAttribute("tipoProduto", null);
        try {
            // The service returns an Object that is cast unchecked to a list of NecessidadeCompra.
            // It is then sorted in place by sortNecessidades before its rows go into the table,
            // and the success message is shown only after the rows are added.
            List<NecessidadeCompra> necessidadesCompraRessuprimento = (List<NecessidadeCompra>) CoreServiceFactory.getServiceNecessidadeCompra().execute(request,
                    "generateNecessidadeRessuprimento");
            tblNecessidadesCompraRessuprimento.addRows(sortNecessidades(necessidadesCompraRessuprimento), false);
            DialogsHelper.showInfo("Necessidades carregados com sucesso.");
        } catch (final ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao criar as necessidades de compra para ressuprimento de estoque!");
        }
    }

    private void saveNecessidadesCompraRessuprimento() {
        // The rows come from the table's current objects, so any removals made through the remove
        // button are already reflected; a null or empty table returns quietly with no message.
        java.util.List<NecessidadeCompra> necessidadesRessuprimento = tblNecessidadesCompraRessuprimento.getObjects();
        if ((necessidadesRessuprimento == null) || (necessidadesRessuprimento.isEmpty()))
            return;
        executeSaveNecessidadesCompraRessuprimento(necessidadesRessuprimento);
    }

    @SuppressWarnings("rawtypes")
    private void executeSaveNecessidadesCompraRessuprimento(final List<NecessidadeCompra> necessidadesRessuprimento) {
        // The save runs through ThreadExecuteWithWait with a waiting message; the info dialog
        // about the quantity rule is shown before the filtering and saving begin.
        ExecuteWithWait execute = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    DialogsHelper.showInfo("Somente serï¿½o salvas as necessidades com quantidade a comprar maior que 0.");
                    // Keeps only rows whose quantidadeNecessidade is above 0. For example, rows
                    // with 5, 0 and -2 leave a single row (5) to save.
                    List toSave = necessidadesRessuprimento.stream().filter(i -> i.getQuantidadeNecessidade() > 0).collect(Collectors.toList());
                    Service.saveOrUpdateCollection(toSave);
                    // The table is cleared only after saveOrUpdateCollection returns without
                    // throwing. This drops the saved rows and also the filtered-out rows with a
                    // quantity of 0 or less. On ExceptionService the table keeps all its rows, so
                    // the user can save again.
                    tblNecessidadesCompraRessuprimento.clearTable();
                    DialogsHelper.showInfo("Necessidades de Compra salvas com sucesso!");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao salvar Necessidades de Compra: " + ex.getMessage());
                }
            }
        }
        ;
        ThreadExecuteWithWait.execute(execute, "Salvando Necessidades de Compra...");
    }

    /**
     * Sorts the list it is given in place and returns that same list, so the caller's list is
     * changed as well.
     */
    private List<NecessidadeCompra> sortNecessidades(List<NecessidadeCompra> necessidades) {
        Collections.sort(necessidades, new Comparator<NecessidadeCompra>() {

            @Override
            public int compare(NecessidadeCompra o1, NecessidadeCompra o2) {
                // Orders by tipoNecessidade descending (compareTo negated), then by product name
                // ascending. For example, tipos 1 and 0 put the tipo-1 row first, and two rows of
                // the same tipo named "Bolt" and "Axle" put "Axle" first. Each row needs a
                // non-null tipoNecessidade and a non-null gradeCor, produtoGrade, produto and nome
                // chain, because compare dereferences all of them.
                if (!o1.getTipoNecessidade().equals(o2.getTipoNecessidade())) {
                    return o1.getTipoNecessidade().compareTo(o2.getTipoNecessidade()) * (-1);
                } else {
                    return o1.getGradeCor().getProdutoGrade().getProduto().getNome().compareTo(o2.getGradeCor().getProdutoGrade().getProduto().getNome());
                }
            }
        });
        return necessidades;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the classification filter is checked before generating: a selected classification
        // checkbox with an empty finder shows a warning and moves focus to it. A selected checkbox
        // for any other filter with an empty finder just sends null for that filter.
        if (e.getSource().equals(btnCriarNecessidadesCompra)) {
            if (chkFiltrarPorClassificacao.isSelected() && (entityFiltroClassificacao.getValue() == null)) {
                DialogsHelper.showWarning("Primeiro selecione uma Classificaï¿½ï¿½o!");
                entityFiltroClassificacao.requestFocus();
            } else {
                executeCreateNecessidadesCompraRessuprimento();
            }
        } else if (e.getSource().equals(btnSalvarNecessidadesCompra)) {
            saveNecessidadesCompraRessuprimento();
        }
    }

    /**
     * Returns the same component it receives, after possibly changing its colors; the table's
     * object list is looked up by model index.
     */
    private Component colorirCelulasPorUrgencia(TableCellRenderer renderer, int row, int column, Component component, MentorTable table) {

        // Converts the view row to a model row so the color follows the right object even when the
        // table view is sorted or filtered differently from the model.
        int index = table.convertRowIndexToModel(row);
        NecessidadeCompra necessidadeCompra = (NecessidadeCompra) table.getObject(index);

        // Selected rows are left with the colors the renderer already set, so the selection
        // highlight stays visible; rows with no object are also left unchanged.
        if (necessidadeCompra != null && !isLineSelected(row)) {
            // A negative generated quantity takes priority and turns the row orange whatever the
            // stock levels are. Otherwise stock below the minimum is red, stock below the resupply
            // level is yellow, and anything else is white. For example, with minimum 5 and
            // resupply 10, stock 4 is red, stock 7 is yellow and stock 12 is white.
            if (necessidadeCompra.getQuantidadeNecessidadeGerada() < 0) {
                component.setBackground(Color.ORANGE);
                component.setForeground(Color.BLACK);
            } else {
                if (necessidadeCompra.getEstoque() < necessidadeCompra.getEstoqueMinimo()) {
                    component.setBackground(Color.RED);
                    component.setForeground(Color.BLACK);
                } else if (necessidadeCompra.getEstoque() < necessidadeCompra.getEstoqueRessuprimento()) {
                    component.setBackground(Color.YELLOW);
                    component.setForeground(Color.BLACK);
                } else {
                    // The white branch is needed because Swing renderers reuse one component for
                    // many cells; without an explicit reset, a red or yellow background from an
                    // earlier row would carry over onto this one.
                    component.setBackground(Color.WHITE);
                    component.setForeground(Color.BLACK);
                }
            }
        }

        return component;
    }

    /**
     * Compares the view row index against getSelectedRows, which also returns view indices, so no
     * model conversion is needed here, unlike in colorirCelulasPorUrgencia.
     */
    private boolean isLineSelected(int row) {
        for (int i = 0; i < tblNecessidadesCompraRessuprimento.getSelectedRows().length; i++) {
            if (tblNecessidadesCompraRessuprimento.getSelectedRows()[i] == row) {
                return true;
            }
        }

        return false;
    }

    private int getPrazoEntregaMedio(NecessidadeCompra necessidadeCompra) {
        return 3;
    }
}
