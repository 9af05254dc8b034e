/*
 * A Swing panel that turns a set of optional filters into stock-replenishment purchase needs,
 * shows them in a table for review, and saves the remaining rows. Pressing Create hands a
 * MentorRunnable to MainFrame; that task checks the logged user and purchase options, builds a
 * CoreRequestContext from the filter controls, calls the "generateNecessidadeRessuprimentoProduto"
 * service operation, and sorts the returned NecessidadeCompra list into the table. Pressing Save
 * takes every object in the table and persists it under a wait dialog, emptying the table only on
 * success. The table's renderer colours each unselected row by comparing stock with minimum stock.
 * The constructor's init steps must run in their order, because each later step uses components
 * created by initComponents.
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

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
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
 * The panel itself listens for the Create and Save buttons; every other interaction is wired
 * directly on the components.
 */
public class PontoRessProdutoNecCompraFrame extends JPanel implements ActionListener {

    /**
     * Shared by the create and save paths to record an ExceptionService before an error dialog is
     * shown.
     */
    private static final TLogger logger = TLogger.get(PontoRessProdutoNecCompraFrame.class);
    private ContatoButton btnCriarNecessidadesCompra;
    private ContatoButton btnRemoverNecessidadesCompra;
    private ContatoButton btnSalvarNecessidadesCompra;
    private ContatoCheckBox chkFiltrarPorEspecie;
    private ContatoCheckBox chkFiltrarPorFabricante;
    private ContatoCheckBox chkFiltrarPorGrupoProdutos;
    private ContatoCheckBox chkFiltrarPorSubEspecie;
    private ContatoCheckBox chkFiltrarProdutoSemMovimentacao;
    private SearchEntityFrame entityFiltroEspecie;
    private SearchEntityFrame entityFiltroFabricante;
    private SearchEntityFrame entityFiltroGrupoProdutos;
    private SearchEntityFrame entityFiltroSubEspecie;
    private ContatoButtonGroup groupTipoProduto;
    private ContatoPanel pnlControlsFiltrosRessuprimentoEstoque;
    private ContatoPanel pnlControlsFiltrosRessuprimentoEstoque1;
    private ContatoPanel pnlControlsFiltrosRessuprimentoEstoque2;
    private ContatoPanel pnlControlsRessuprimentoEstoque;
    private ContatoPanel pnlFiltrosRessuprimentoEstoque;
    private ContatoPanel pnlRessuprimentoEstoque;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbSaida;
    private ContatoRadioButton rdbTodos;
    private JScrollPane scrollNecessidadesCompraRessuprimento;
    /**
     * Holds the generated needs. Its rows are the exact list that Save persists, so removing a row
     * here keeps it out of the save.
     */
    private MentorTable tblNecessidadesCompraRessuprimento;

    /**
     * initComponents must come first, since every later step dereferences the fields it creates.
     * initTables comes last and replaces the placeholder model set during layout.
     */
    public PontoRessProdutoNecCompraFrame() {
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
        // An anonymous subclass, so that every cell goes through colorirCelulasPorUrgencia after
        // the default rendering. The cast of this passes the table itself, giving the colouring
        // method the table's own view-to-model mapping and objects.
        tblNecessidadesCompraRessuprimento = new MentorTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component component = super.prepareRenderer(renderer, row, column);
                return colorirCelulasPorUrgencia(renderer, row, column, component, (MentorTable) this);
            }
        };
        pnlFiltrosRessuprimentoEstoque = new ContatoPanel();
        pnlControlsFiltrosRessuprimentoEstoque = new ContatoPanel();
        chkFiltrarPorFabricante = new ContatoCheckBox();
        chkFiltrarPorEspecie = new ContatoCheckBox();
        chkFiltrarPorSubEspecie = new ContatoCheckBox();
        chkFiltrarPorGrupoProdutos = new ContatoCheckBox();
        entityFiltroFabricante = new SearchEntityFrame();
        entityFiltroEspecie = new SearchEntityFrame();
        entityFiltroSubEspecie = new SearchEntityFrame();
        pnlControlsFiltrosRessuprimentoEstoque1 = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbSaida = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        pnlControlsFiltrosRessuprimentoEstoque2 = new ContatoPanel();
        chkFiltrarProdutoSemMovimentacao = new ContatoCheckBox();
        entityFiltroGrupoProdutos = new SearchEntityFrame();
        GridBagConstraints gridBagConstraints;

        setLayout(new GridBagLayout());
        pnlControlsRessuprimentoEstoque.setBorder(BorderFactory.createTitledBorder(""));
        btnCriarNecessidadesCompra.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnCriarNecessidadesCompra.setText("Criar Necessidades");
        btnCriarNecessidadesCompra.setMaximumSize(new java.awt.Dimension(200, 20));
        btnCriarNecessidadesCompra.setMinimumSize(new java.awt.Dimension(200, 20));
        btnCriarNecessidadesCompra.setPreferredSize(new java.awt.Dimension(200, 20));

        // Buttons are positioned by gridx, not by the order they are added. Criar takes the first
        // free column, Remover is at column 1 and Salvar at column 2, so the visual order is
        // Criar, Remover, Salvar even though Salvar is added before Remover.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 3, 3, 0);
        pnlControlsRessuprimentoEstoque.add(btnCriarNecessidadesCompra, gridBagConstraints);

        btnSalvarNecessidadesCompra.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png")));
        btnSalvarNecessidadesCompra.setText("Salvar Necessidades");
        btnSalvarNecessidadesCompra.setMaximumSize(new java.awt.Dimension(200, 20));
        btnSalvarNecessidadesCompra.setMinimumSize(new java.awt.Dimension(200, 20));
        btnSalvarNecessidadesCompra.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 3);
        pnlControlsRessuprimentoEstoque.add(btnSalvarNecessidadesCompra, gridBagConstraints);

        btnRemoverNecessidadesCompra.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverNecessidadesCompra.setText("Remover Necessidades");
        btnRemoverNecessidadesCompra.setMaximumSize(new java.awt.Dimension(200, 20));
        btnRemoverNecessidadesCompra.setMinimumSize(new java.awt.Dimension(200, 20));
        btnRemoverNecessidadesCompra.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnlControlsRessuprimentoEstoque.add(btnRemoverNecessidadesCompra, gridBagConstraints);

        // The button strip only fills horizontally. The table below it gets weight 1.0 on both
        // axes, so it takes all the extra space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        pnlRessuprimentoEstoque.add(pnlControlsRessuprimentoEstoque, gridBagConstraints);

        // A 4x4 placeholder model that only exists until initTables swaps in the NecessidadeCompra
        // table and column models.
        tblNecessidadesCompraRessuprimento.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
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
        // Fixing the minimum, maximum and preferred sizes to the same 645x28 keeps this checkbox
        // strip from stretching or collapsing when the layout resizes.
        pnlControlsFiltrosRessuprimentoEstoque.setMaximumSize(new java.awt.Dimension(645, 28));
        pnlControlsFiltrosRessuprimentoEstoque.setMinimumSize(new java.awt.Dimension(645, 28));
        pnlControlsFiltrosRessuprimentoEstoque.setPreferredSize(new java.awt.Dimension(645, 28));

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
        // Only the last checkbox gets weight, so the extra width goes to its right and the four
        // checkboxes stay packed to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 5, 2, 0);
        pnlControlsFiltrosRessuprimentoEstoque.add(chkFiltrarPorGrupoProdutos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrosRessuprimentoEstoque.add(pnlControlsFiltrosRessuprimentoEstoque, gridBagConstraints);

        // The search fields sit in rows 2, 3, 5 and 6 of the filter panel, and the no-movement
        // strip sits in row 8. Grupo de Produtos is added later in the code but still lands in row
        // 6, above that strip.
        entityFiltroFabricante.setBorder(BorderFactory.createTitledBorder("Fabricante"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.weighty = 2.0;
        pnlFiltrosRessuprimentoEstoque.add(entityFiltroFabricante, gridBagConstraints);

        entityFiltroEspecie.setBorder(BorderFactory.createTitledBorder("Especie"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 3.0;
        gridBagConstraints.weighty = 3.0;
        pnlFiltrosRessuprimentoEstoque.add(entityFiltroEspecie, gridBagConstraints);

        entityFiltroSubEspecie.setBorder(BorderFactory.createTitledBorder("Sub-Especie"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 4.0;
        gridBagConstraints.weighty = 4.0;
        pnlFiltrosRessuprimentoEstoque.add(entityFiltroSubEspecie, gridBagConstraints);

        pnlControlsFiltrosRessuprimentoEstoque1.setBorder(BorderFactory.createTitledBorder("Tipo de Produto"));
        pnlControlsFiltrosRessuprimentoEstoque1.setMaximumSize(new java.awt.Dimension(645, 45));
        pnlControlsFiltrosRessuprimentoEstoque1.setMinimumSize(new java.awt.Dimension(645, 45));
        pnlControlsFiltrosRessuprimentoEstoque1.setPreferredSize(new java.awt.Dimension(645, 45));

        // Each radio button must be in groupTipoProduto so that selecting one clears the others.
        // createNecessidadesCompraRessuprimento relies on this, because it tests them in an
        // if/else chain.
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

        pnlControlsFiltrosRessuprimentoEstoque2.setBorder(BorderFactory.createTitledBorder(""));
        pnlControlsFiltrosRessuprimentoEstoque2.setMaximumSize(new java.awt.Dimension(645, 28));
        pnlControlsFiltrosRessuprimentoEstoque2.setMinimumSize(new java.awt.Dimension(645, 28));
        pnlControlsFiltrosRessuprimentoEstoque2.setPreferredSize(new java.awt.Dimension(645, 28));

        chkFiltrarProdutoSemMovimentacao.setText("Filtrar produtos que nunca tiveram movimentações de estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 5, 2, 0);
        pnlControlsFiltrosRessuprimentoEstoque2.add(chkFiltrarProdutoSemMovimentacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrosRessuprimentoEstoque.add(pnlControlsFiltrosRessuprimentoEstoque2, gridBagConstraints);

        entityFiltroGrupoProdutos.setBorder(BorderFactory.createTitledBorder("Grupo de Produtos"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 4.0;
        gridBagConstraints.weighty = 4.0;
        pnlFiltrosRessuprimentoEstoque.add(entityFiltroGrupoProdutos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRessuprimentoEstoque.add(pnlFiltrosRessuprimentoEstoque, gridBagConstraints);

        // The outer panel is added with fill BOTH and nonzero weights, so it grows with the
        // component that hosts this panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlRessuprimentoEstoque, gridBagConstraints);
    }

    private void initFields() {
        pnlRessuprimentoEstoque.setDontController();

        // Ties each filter checkbox to its search field with the flag true. The same checkbox
        // later decides whether that field's current object goes into the request.
        chkFiltrarPorFabricante.addComponentToControlVisibility(entityFiltroFabricante, true);
        chkFiltrarPorEspecie.addComponentToControlVisibility(entityFiltroEspecie, true);
        chkFiltrarPorSubEspecie.addComponentToControlVisibility(entityFiltroSubEspecie, true);
        chkFiltrarPorGrupoProdutos.addComponentToControlVisibility(entityFiltroGrupoProdutos, true);
    }

    private void initListeners() {
        // Create and Save are routed through actionPerformed. Remove is given to the table through
        // addRemoveButton instead, which is why actionPerformed has no branch for it.
        btnCriarNecessidadesCompra.addActionListener(this);
        btnSalvarNecessidadesCompra.addActionListener(this);
        tblNecessidadesCompraRessuprimento.addRemoveButton(btnRemoverNecessidadesCompra);
    }

    private void initDaos() {
        // Each search field needs its DAO before the user can look anything up. The objects they
        // return are what go into the request as fabricante, especie, subEspecie and
        // grupoProdutos.
        entityFiltroFabricante.setBaseDAO(DAOFactory.getInstance().getDAOFabricante());
        entityFiltroEspecie.setBaseDAO(DAOFactory.getInstance().getDAOEspecie());
        entityFiltroSubEspecie.setBaseDAO(DAOFactory.getInstance().getDAOSubEspecie());
        entityFiltroGrupoProdutos.setBaseDAO(DAOFactory.getInstance().getDAOGrupoProdutos());
    }

    private void initTables() {
        // Starts with an empty list so that getObjects and addRows work on the NecessidadeCompra
        // model from the first action.
        tblNecessidadesCompraRessuprimento.setModel(new NecessidadeCompraRessEstTableModel(new ArrayList()));
        tblNecessidadesCompraRessuprimento.setColumnModel(new NecessidadeCompraRessEstColumnModel());
        // Several non-contiguous rows can be selected at once, which is why isLineSelected scans
        // every selected index rather than one.
        tblNecessidadesCompraRessuprimento.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    /**
     * Validation and generation both run inside the runnable's run method, so the warnings and the
     * service call happen in the task MainFrame starts, under the "Gerando necessidades de
     * compra..." message, not inside the button handler.
     */
    private void executeCreateNecessidadesCompraRessuprimento() {
        MentorRunnable execute = new MentorRunnable(getClass().getCanonicalName(), "Gerando necessidades de compra...") {
            @Override
            public void run() {
                if (isValidBeforeCreateNecessidadesCompraRessuprinento()) {
                    createNecessidadesCompraRessuprimento();
                }
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(execute);
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own warning. The null
     * check on the purchase options must come before the cost-centre check, because that check
     * calls a method on the options object.
     */
    private Boolean isValidBeforeCreateNecessidadesCompraRessuprinento() {
        if (StaticObjects.getUsuario().getIdentificador() == null) {
            DialogsHelper.showWarning("Primeiro, faça login com um Usuario no Sistema Mentor!");
            return false;
        }

        if (StaticObjects.getOpcoesCompraSuprimentos() == null) {
            DialogsHelper.showWarning("Primeiro, cadastre as Opções de Compra no recurso 804!");
            return false;
        }

        if (StaticObjects.getOpcoesCompraSuprimentos().getCentroCustoNecessidadeCompra() == null) {
            DialogsHelper.showWarning("Primeiro, cadastre o Centro de Custo para as Necessidades de Compra no recurso 804!");
            return false;
        }

        return true;
    }

    /**
     * Fills the request with the attribute names the service operation reads. The date is the
     * moment of generation, and the user, cost centre, company and purchase options all come from
     * StaticObjects.
     */
    private void createNecessidadesCompraRessuprimento() {
        CoreRequestContext request = new CoreRequestContext();

        request.setAttribute("dataRessuprimento", new Date());
        request.setAttribute("usuarioSolicitante", StaticObjects.getUsuario());
        request.setAttribute("centroCustoCompra", StaticObjects.getOpcoesCompraSuprimentos().getCentroCustoNecessidadeCompra());

        // Each filter sends the object its search field holds only when its checkbox is selected;
        // otherwise null is sent.
        request.setAttribute("fabricante", chkFiltrarPorFabricante.isSelected() ? entityFiltroFabricante.getCurrentObject() : null);
        request.setAttribute("especie", chkFiltrarPorEspecie.isSelected() ? entityFiltroEspecie.getCurrentObject() : null);
        request.setAttribute("subEspecie", chkFiltrarPorSubEspecie.isSelected() ? entityFiltroSubEspecie.getCurrentObject() : null);
        request.setAttribute("grupoProdutos", chkFiltrarPorGrupoProdutos.isSelected() ? entityFiltroGrupoProdutos.getCurrentObject() : null);
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());

        request.setAttribute("produtosSemMovimentacao", chkFiltrarProdutoSemMovimentacao.isSelectedFlag());
        request.setAttribute("opcoesCompraSuprimentos", StaticObjects.getOpcoesCompraSuprimentos());

        if (rdbEntrada.isSelected()) {
            request.setAttribute("tipoProduto", 0);
        } else if (rdbSaida.isSelected()) {
            request.setAttribute("tipoProduto", 1);
        } else {
            request.setAttribute("tipoProduto", null);
        }

        try {
            // The service returns an untyped result, which is cast to a NecessidadeCompra list. A
            // result of another type would only fail later, when its elements are used.
            List<NecessidadeCompra> necessidadesCompraRessuprimento = (List<NecessidadeCompra>)
                    CoreServiceFactory.getServiceNecessidadeCompra()
                    .execute(request, "generateNecessidadeRessuprimentoProduto");

            // Rows are added only when the list has entries, and the table is not cleared on this
            // path. On the next line, sortNecessidades orders the list in place before it reaches
            // the table.
            if (necessidadesCompraRessuprimento != null && !necessidadesCompraRessuprimento.isEmpty()) {
                tblNecessidadesCompraRessuprimento.addRows(sortNecessidades(necessidadesCompraRessuprimento), false);
                DialogsHelper.showInfo("Necessidades carregados com sucesso.");
            } else {
                // A null or empty result shows the notice and also clears the table. A run that
                // finds nothing therefore drops any rows still waiting to be saved.
                DialogsHelper.showInfo("Não houve Necessidades a ser geradas.");
                tblNecessidadesCompraRessuprimento.clearTable();
                tblNecessidadesCompraRessuprimento.repaint();
            }
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught here. Any other exception, including one thrown
            // while sorting, leaves run without this error dialog.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao criar as necessidades de compra para ressuprimento de estoque!");
        }
    }

    /**
     * Reads straight from the table, so rows removed there are not saved. A null or empty table
     * does nothing and shows no message.
     */
    private void saveNecessidadesCompraRessuprimento() {
        List<NecessidadeCompra> necessidadesRessuprimento = tblNecessidadesCompraRessuprimento.getObjects();

        if (necessidadesRessuprimento != null && !necessidadesRessuprimento.isEmpty()) {
            executeSaveNecessidadesCompraRessuprimento(necessidadesRessuprimento);
        }
    }

    /**
     * The list is final so the anonymous ExecuteWithWait can capture it. The save runs through
     * ThreadExecuteWithWait with a waiting message.
     */
    private void executeSaveNecessidadesCompraRessuprimento(final List<NecessidadeCompra> necessidadesRessuprimento) {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    // The table is cleared only after saveOrUpdateCollection returns. On an
                    // ExceptionService the rows stay in place, so the user can save again without
                    // regenerating.
                    Service.saveOrUpdateCollection(necessidadesRessuprimento);
                    tblNecessidadesCompraRessuprimento.clearTable();
                    DialogsHelper.showInfo("Necessidades de Compra salvas com sucesso!");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao salvar Necessidades de Compra: " + ex.getMessage());
                }
            }
        };

        ThreadExecuteWithWait.execute(execute, "Salvando Necessidades de Compra...");
    }

    /**
     * Sorts the given list in place and returns the same instance. Needs with a different
     * tipoNecessidade come first in descending natural order; ties are ordered by product name,
     * ascending.
     */
    private List<NecessidadeCompra> sortNecessidades(List<NecessidadeCompra> necessidades) {
        Collections.sort(necessidades, new Comparator<NecessidadeCompra>() {
            @Override
            public int compare(NecessidadeCompra o1, NecessidadeCompra o2) {
                // Reversing compareTo puts the larger type first. For example, types 1 and 2 put
                // the type-2 need ahead; with equal types, "Arruela" comes before "Parafuso".
                if (!o1.getTipoNecessidade().equals(o2.getTipoNecessidade())) {
                    return o1.getTipoNecessidade().compareTo(o2.getTipoNecessidade()) * -1;
                }

                // The name is reached through gradeCor, produtoGrade and produto. A null at any
                // link, or a null tipoNecessidade above, throws a NullPointerException during the
                // sort.
                return o1.getGradeCor().getProdutoGrade().getProduto().getNome().compareTo(o2.getGradeCor().getProdutoGrade().getProduto().getNome());
            }
        });

        return necessidades;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the two buttons registered in initListeners reach here. Any other source falls
        // through both branches and is ignored.
        if (e.getSource().equals(btnCriarNecessidadesCompra)) {
            executeCreateNecessidadesCompraRessuprimento();
        } else if (e.getSource().equals(btnSalvarNecessidadesCompra)) {
            saveNecessidadesCompraRessuprimento();
        }
    }

    /**
     * Returns the renderer's component after colouring it. When the row holds a need and is not
     * selected, the background is yellow if estoque is strictly below estoqueMinimo and white
     * otherwise. Selected rows keep the renderer's selection colours.
     */
    private Component colorirCelulasPorUrgencia(TableCellRenderer renderer, int row, int column, Component component, MentorTable table) {
        // The renderer receives a view row, but getObject needs the model index. Converting first
        // keeps the colour on the right need when the view order differs from the model order.
        int index = table.convertRowIndexToModel(row);
        NecessidadeCompra necessidadeCompra = (NecessidadeCompra) table.getObject(index);

        if ((necessidadeCompra != null) && (!isLineSelected(row))) {
            // The test is strict. With estoque 3 and minimum 5 the row turns yellow, but with 5
            // and 5 it stays white. The else branch resets the colours, because a renderer
            // component is reused for later cells and would otherwise carry yellow over.
            if (necessidadeCompra.getEstoque() < necessidadeCompra.getEstoqueMinimo()) {
                component.setBackground(Color.YELLOW);
                component.setForeground(Color.BLACK);
            } else {
                component.setBackground(Color.WHITE);
                component.setForeground(Color.BLACK);
            }
        }

        return component;
    }

    /**
     * Compares view indices with the view row that the renderer received, not the converted model
     * index, so both sides use the same coordinates.
     */
    private boolean isLineSelected(int row) {
        // The selection array is fetched again on every pass and scanned linearly. The cost grows
        // with the number of selected rows for each painted cell.
        for (int i = 0; i < tblNecessidadesCompraRessuprimento.getSelectedRows().length; i++) {
            if (tblNecessidadesCompraRessuprimento.getSelectedRows()[i] == row) {
                return true;
            }
        }
        return false;
    }
}
