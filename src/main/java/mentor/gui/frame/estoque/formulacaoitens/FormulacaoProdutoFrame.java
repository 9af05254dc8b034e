/*
 * Edits a product grade formulation and stores it through the formulation DAO. Header fields
 * (grade, description, active and main flags, reference quantity) sit above five editable tables
 * (raw-material items, losses, leftovers, technical sheets, SPED production types) and a read-only
 * log of status changes read from the database. Add buttons build child rows with zeroed defaults,
 * while delete buttons are handed to their tables. screenToCurrentObject rebuilds every child
 * collection from its table, and isValidBeforeSave then checks the header and each item's
 * quantity.
 */
package mentor.gui.frame.estoque.formulacaoitens;

import com.touchcomp.basementor.model.vo.AlteracaoFormulacaoProduto;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormProdFicTecnica;
import com.touchcomp.basementor.model.vo.GradeFormulaProdTpProdSped;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemPerdaFormProduto;
import com.touchcomp.basementor.model.vo.ItemSobraFormProduto;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PainelTabela;
import mentor.gui.components.swing.entityfinder.especificos.gradecor.GradeCorSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.GradeFormProdFicTecnicaColumnModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.GradeFormProdFicTecnicaTableModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.ItemGradeFormColumnModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.ItemGradeFormTableModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.ItemPerdaColumnModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.ItemPerdaTableModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.ItemSobraColumnModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.ItemSobraTableModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.LogAlteracoesGradeFormulaProdutoColumnModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.LogAlteracoesGradeFormulaProdutoTableModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.TipoProdSpedColumnModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.TipoProdSpedTableModel;
import mentor.gui.frame.estoque.formulacaoitens.relatorio.IndividualFormulacaoProdFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.gradecor.GradeCorUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Formula of a product grade: the raw materials (grades and quantities) consumed to make the
 * reference quantity of the product, each with its requisition nature.
 */
public class FormulacaoProdutoFrame extends BasePanel implements ActionListener {

    private static final TLogger logger = TLogger.get(FormulacaoProdutoFrame.class);

    private ContatoButton btnAdicionarItem;
    private ContatoButton btnRemoverItem;
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcFormulacaoPrincipal;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblQuantidadeReferencia;
    private GradeCorSearchFrame pnlGradeCor;
    private ProdutoSearchFrame pnlProdutoItem;
    private JScrollPane scrollItens;
    /**
     * Raw-material items of the formulation; quantities are edited in the table, and rows are
     * added one at a time by adicionarItem.
     */
    private ContatoTable tblItens;
    private ContatoTextField txtDescricao;
    /**
     * Read-only; shows the stored identifier, which screenToCurrentObject copies back.
     */
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtQuantidadeReferencia;
    private ContatoTabbedPane tabItens;
    private ContatoTable tblPerdas;
    private ContatoButton btnAdicionarPerda;
    private ContatoDeleteButton btnRemoverPerda;
    private ContatoTable tblSobras;
    private ContatoButton btnAdicionarSobra;
    private ContatoDeleteButton btnRemoverSobra;
    private ContatoTable tblFichasTecnicas;
    private ContatoButton btnAdicionarFichaTecnica;
    private ContatoDeleteButton btnRemoverFichaTecnica;
    private ContatoTable tblTiposProducaoSped;
    private ContatoButton btnAdicionarTipoProducaoSped;
    private ContatoDeleteButton btnRemoverTipoProducaoSped;
    /**
     * Read-only log filled from alteracoes; its rows are never written back.
     */
    private ContatoTable tblLogAlteracoes;

    /**
     * initComponents creates the widgets that initFields then fills with models and listeners.
     */
    public FormulacaoProdutoFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // Every table starts with a null list; rows arrive through currentObjectToScreen or the
        // add buttons.
        tblItens.setModel(new ItemGradeFormTableModel(null));
        short nao = 0;
        // The item column model gets an empty grade list and nine short arguments, each 0 through
        // nao.
        tblItens.setColumnModel(new ItemGradeFormColumnModel(new ArrayList<GradeCor>(), nao, nao, nao, nao, nao, nao, nao, nao, nao));
        tblItens.setReadWrite();
        txtIdentificador.setReadOnly();
        btnAdicionarItem.addActionListener(this);
        // The item buttons go through actionPerformed; the other tables use the lambdas below.
        btnRemoverItem.addActionListener(this);
        tblPerdas.setModel(new ItemPerdaTableModel(null));
        tblPerdas.setColumnModel(new ItemPerdaColumnModel());
        tblSobras.setModel(new ItemSobraTableModel(null));
        tblSobras.setColumnModel(new ItemSobraColumnModel());
        tblFichasTecnicas.setModel(new GradeFormProdFicTecnicaTableModel(null));
        tblFichasTecnicas.setColumnModel(new GradeFormProdFicTecnicaColumnModel());
        tblTiposProducaoSped.setModel(new TipoProdSpedTableModel(null));
        tblTiposProducaoSped.setColumnModel(new TipoProdSpedColumnModel());
        tblLogAlteracoes.setModel(new LogAlteracoesGradeFormulaProdutoTableModel(null));
        tblLogAlteracoes.setColumnModel(new LogAlteracoesGradeFormulaProdutoColumnModel());
        tblLogAlteracoes.setReadOnly();
        // Each delete button is handed to its table, so removing rows needs no listener here.
        tblPerdas.addRemoveButton(btnRemoverPerda);
        tblSobras.addRemoveButton(btnRemoverSobra);
        tblFichasTecnicas.addRemoveButton(btnRemoverFichaTecnica);
        tblTiposProducaoSped.addRemoveButton(btnRemoverTipoProducaoSped);
        // Each add button builds its rows through a method of its own.
        btnAdicionarPerda.addActionListener(e -> adicionarPerda());
        btnAdicionarSobra.addActionListener(e -> adicionarSobras());
        btnAdicionarFichaTecnica.addActionListener(e -> adicionarFichasTecnicas());
        btnAdicionarTipoProducaoSped.addActionListener(e -> adicionarTiposProducaoSped());
    }

    /**
     * A loss of the formulated product, whose estimate, production type and defect are typed in
     * its row; the grade of the formulated product must be informed first.
     */
    private void adicionarPerda() {
        // Copies the screen into the formulation first, so the check sees a grade just picked and
        // the loss links to the object on screen. This also rebuilds the formulation's child lists
        // from the tables.
        screenToCurrentObject();
        GradeFormulaProduto vo = (GradeFormulaProduto) currentObject;
        if (vo.getGradeCor() == null) {
            ContatoDialogsHelper.showError("Informe a grade do produto formulado.");
            pnlGradeCor.requestFocus();
            return;
        }
        // The loss starts with an estimate of 0.0; its other values are set in its row.
        ItemPerdaFormProduto perda = new ItemPerdaFormProduto();
        perda.setGradeFormulaProdutoPerda(vo);
        perda.setEstimativa(0.0);
        tblPerdas.addRow(perda);
    }

    /**
     * The main grade of each product picked is a leftover of the formulation.
     */
    private void adicionarSobras() {
        // Each object finderLista returns for the product DAO is handled alone. A product with no
        // main grade, or whose lookup fails, shows its error and the loop moves on to the next
        // one.
        for (Object o : finderLista(DAOFactory.getInstance().getDAOProduto())) {
            try {
                GradeCor grade = GradeCorUtilities.findGradeCorPrincipal((Produto) o);
                if (grade == null) {
                    DialogsHelper.showError("O produto " + ((Produto) o).getNome() + " não possui grade.");
                    continue;
                }
                // A leftover starts with a zero estimate and a zero dismantling cost percentage.
                ItemSobraFormProduto sobra = new ItemSobraFormProduto();
                sobra.setGradeCor(grade);
                sobra.setEstimativa(0.0);
                sobra.setPercentualCustoDesmanche(0.0);
                tblSobras.addRow(sobra);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a grade do produto: " + ex.getMessage());
            }
        }
    }

    /**
     * Each technical sheet model picked, filled on the service order until another place is
     * chosen in its row.
     */
    private void adicionarFichasTecnicas() {
        for (Object o : finderLista(DAOFactory.getInstance().getModeloFichaTecnicaDAO())) {
            GradeFormProdFicTecnica ficha = new GradeFormProdFicTecnica();
            ficha.setModeloFichaTecnica((ModeloFichaTecnica) o);
            ficha.setTipoModeloFicha((short) 0);
            tblFichasTecnicas.addRow(ficha);
        }
    }

    /**
     * Each production type picked becomes a row. Nothing checks for duplicates, so picking a type
     * already listed adds a second row.
     */
    private void adicionarTiposProducaoSped() {
        for (Object o : finderLista(DAOFactory.getInstance().getDAOTipoProducaoSped())) {
            GradeFormulaProdTpProdSped tipo = new GradeFormulaProdTpProdSped();
            tipo.setTipoProducaoSped((TipoProducaoSped) o);
            tblTiposProducaoSped.addRow(tipo);
        }
    }

    /**
     * The status changes of a stored formulation (none for a new one).
     */
    private List alteracoes(GradeFormulaProduto vo) {
        // A formulation without an identifier has not been stored, so no query is made.
        if (vo.getIdentificador() == null) {
            return new ArrayList();
        }
        try {
            // Fetches the AlteracaoFormulacaoProduto rows whose gradeFormulaProduto is this
            // formulation and copies them into a new list.
            return new ArrayList(Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(AlteracaoFormulacaoProduto.class),
                    "gradeFormulaProduto", vo, 0, "identificador", true));
        } catch (ExceptionService ex) {
            // A failed lookup is logged and yields an empty log, so the formulation is still
            // shown.
            logger.error(ex.getClass(), ex);
            return new ArrayList();
        }
    }

    @Override
    public void currentObjectToScreen() {
        GradeFormulaProduto vo = (GradeFormulaProduto) currentObject;
        // With no current object the screen is left unchanged.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlGradeCor.setAndShowCurrentObject(vo.getGradeCor());
            txtDescricao.setText(vo.getDescricao());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            chcFormulacaoPrincipal.setSelectedFlag(vo.getFormulacaoPrincipal());
            txtQuantidadeReferencia.setDouble(vo.getQuantidadeReferenciaProd());
            // The registration date and company go to the base panel's own fields rather than to
            // widgets here.
            setDataCadastroCurrentObject(vo.getDataCadastro());
            setEmpresaCurrentObject(vo.getEmpresa());
            tblItens.addRows(vo.getItemGradeFormulaProduto(), false);
            tblPerdas.addRows(vo.getItemPerda(), false);
            tblSobras.addRows(vo.getItemSobra(), false);
            tblFichasTecnicas.addRows(vo.getFichasTecnicas(), false);
            tblTiposProducaoSped.addRows(vo.getTiposProducaoSped(), false);
            // The log is queried again each time a formulation is shown.
            tblLogAlteracoes.addRows(alteracoes(vo), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reusing the current object keeps the same instance and the child rows already attached
        // to it; a new one is made only when none is current.
        GradeFormulaProduto vo = currentObject instanceof GradeFormulaProduto ? (GradeFormulaProduto) currentObject
                : new GradeFormulaProduto();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setGradeCor((GradeCor) pnlGradeCor.getCurrentObject());
        // The description is stored in upper case.
        vo.setDescricao(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setFormulacaoPrincipal(chcFormulacaoPrincipal.isSelectedFlag());
        vo.setQuantidadeReferenciaProd(txtQuantidadeReferencia.getDouble());
        // The registration date and company are filled only when missing, so saving again keeps
        // the first values.
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The items get a new list, with each row linked back to the formulation.
        List<ItemGradeFormulaProduto> itens = new ArrayList<ItemGradeFormulaProduto>();
        for (Object o : tblItens.getObjects()) {
            ItemGradeFormulaProduto item = (ItemGradeFormulaProduto) o;
            item.setGradeFormulaProduto(vo);
            itens.add(item);
        }
        vo.setItemGradeFormulaProduto(itens);
        // The other four collections are emptied and refilled in place, so a row deleted from its
        // table also leaves the formulation.
        vo.getItemPerda().clear();
        for (Object o : tblPerdas.getObjects()) {
            ((ItemPerdaFormProduto) o).setGradeFormulaProdutoPerda(vo);
            vo.getItemPerda().add((ItemPerdaFormProduto) o);
        }
        vo.getItemSobra().clear();
        // Leftovers are added as they are; no back-link is set on them here.
        vo.getItemSobra().addAll(tblSobras.getObjects());
        vo.getFichasTecnicas().clear();
        for (Object o : tblFichasTecnicas.getObjects()) {
            ((GradeFormProdFicTecnica) o).setGradeFormulaProduto(vo);
            vo.getFichasTecnicas().add((GradeFormProdFicTecnica) o);
        }
        vo.getTiposProducaoSped().clear();
        for (Object o : tblTiposProducaoSped.getObjects()) {
            ((GradeFormulaProdTpProdSped) o).setGradeFormulaProduto(vo);
            vo.getTiposProducaoSped().add((GradeFormulaProdTpProdSped) o);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Formulations are stored through the product grade formulation DAO.
        return DAOFactory.getInstance().getDAOGradeFormulaProduto();
    }

    @Override
    public void getFirstFocus() {
        pnlGradeCor.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new formulation starts active, with a reference quantity of 1.0.
        chcAtivo.setSelected(true);
        txtQuantidadeReferencia.setDouble(1.0);
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in order and stop at the first failure, moving focus to its field: grade,
        // description, reference quantity, at least one item, then each item's quantity.
        GradeFormulaProduto vo = (GradeFormulaProduto) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getGradeCor() == null) {
            ContatoDialogsHelper.showError("Informe a grade do produto formulado.");
            pnlGradeCor.requestFocus();
            return false;
        }
        // A description made only of spaces counts as empty.
        if (vo.getDescricao() == null || vo.getDescricao().trim().isEmpty()) {
            ContatoDialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // The reference quantity must be above zero, so 0.0 or a blank field fails.
        if (vo.getQuantidadeReferenciaProd() == null || vo.getQuantidadeReferenciaProd() <= 0) {
            ContatoDialogsHelper.showError("Informe a quantidade de referência do produto, maior que zero.");
            txtQuantidadeReferencia.requestFocus();
            return false;
        }
        if (vo.getItemGradeFormulaProduto().isEmpty()) {
            ContatoDialogsHelper.showError("Informe ao menos um item na formulação.");
            return false;
        }
        // Every item needs a positive quantity: items of 2.5 and 0.0 fail on the second, which is
        // the zero that adicionarItem leaves. Losses, leftovers, sheets and SPED types are not
        // checked.
        for (ItemGradeFormulaProduto item : vo.getItemGradeFormulaProduto()) {
            if (item.getQuantidade() == null || item.getQuantidade() <= 0) {
                ContatoDialogsHelper.showError("Informe a quantidade de todos os itens, maior que zero.");
                tblItens.requestFocus();
                return false;
            }
        }
        return true;
    }

    @Override
    public void print() throws ExceptionService {
        // The shared report frame gets the individual formulation report as its "Individual" panel
        // and is shown.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualFormulacaoProdFrame());
        relatorio.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The two item buttons are told apart by the event source; any other source is ignored.
        if (e.getSource().equals(btnAdicionarItem)) {
            adicionarItem();
        } else if (e.getSource().equals(btnRemoverItem)) {
            tblItens.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    /**
     * The main grade of the chosen raw material enters the formula with quantity zero, to be
     * informed in the table.
     */
    private void adicionarItem() {
        // The raw material comes from the item finder; nothing is added until a product is picked.
        Produto produto = (Produto) pnlProdutoItem.getCurrentObject();
        if (produto == null) {
            ContatoDialogsHelper.showError("Informe o produto do item.");
            pnlProdutoItem.requestFocus();
            return;
        }
        try {
            // Only the product's main grade is used, and a product with none is refused with a
            // message.
            GradeCor grade = GradeCorUtilities.findGradeCorPrincipal(produto);
            if (grade == null) {
                DialogsHelper.showError("O produto " + produto.getNome() + " não possui grade.");
                return;
            }
            // The item starts with zero quantity and reference quantity and both flags at 0;
            // isValidBeforeSave refuses it until its quantity is raised above zero.
            ItemGradeFormulaProduto item = new ItemGradeFormulaProduto();
            item.setGradeCor(grade);
            item.setQuantidade(0.0);
            item.setQtdReferencia(0.0);
            item.setNaoRequisitarAutomatico((short) 0);
            item.setNaoUtilizarPesagem((short) 0);
            tblItens.addRow(item);
            // The finder is cleared only after a row was added, so a refused product stays chosen.
            pnlProdutoItem.clearScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a grade do produto: " + ex.getMessage());
        }
    }

    /**
     * Builds the widgets and lays them on a four-column grid, row by row. First come the
     * identifier with the two flags, then the grade finder, then the description with the
     * reference quantity, then the raw-material finder with its buttons. The tabbed tables at the
     * bottom take all extra width and height.
     */
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        chcAtivo = new ContatoCheckBox();
        chcFormulacaoPrincipal = new ContatoCheckBox();
        pnlGradeCor = new GradeCorSearchFrame();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblQuantidadeReferencia = new ContatoLabel();
        txtQuantidadeReferencia = new ContatoDoubleTextField(6);
        pnlProdutoItem = new ProdutoSearchFrame();
        btnAdicionarItem = new ContatoButton();
        btnRemoverItem = new ContatoButton();
        scrollItens = new JScrollPane();
        tblItens = new ContatoTable();
        tabItens = new ContatoTabbedPane();
        tblPerdas = new ContatoTable();
        btnAdicionarPerda = new ContatoButton("Adicionar");
        btnRemoverPerda = new ContatoDeleteButton();
        tblSobras = new ContatoTable();
        btnAdicionarSobra = new ContatoButton("Adicionar");
        btnRemoverSobra = new ContatoDeleteButton();
        tblFichasTecnicas = new ContatoTable();
        btnAdicionarFichaTecnica = new ContatoButton("Adicionar");
        btnRemoverFichaTecnica = new ContatoDeleteButton();
        tblTiposProducaoSped = new ContatoTable();
        btnAdicionarTipoProducaoSped = new ContatoButton("Adicionar");
        btnRemoverTipoProducaoSped = new ContatoDeleteButton();
        tblLogAlteracoes = new ContatoTable();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        chcAtivo.setText("Ativo");
        add(chcAtivo, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));
        chcFormulacaoPrincipal.setText("Formulação Principal");
        add(chcFormulacaoPrincipal, constraints(2, 1, 1, new Insets(0, 5, 0, 0)));

        pnlGradeCor.setBorder(BorderFactory.createTitledBorder("Grade do Produto Formulado"));
        add(pnlGradeCor, constraints(0, 2, 4, new Insets(3, 5, 0, 0)));

        lblDescricao.setText("Descrição");
        add(lblDescricao, constraints(0, 3, 1, new Insets(3, 5, 0, 0)));
        txtDescricao.setMinimumSize(new Dimension(400, 18));
        txtDescricao.setPreferredSize(new Dimension(400, 18));
        add(txtDescricao, constraints(0, 4, 3, new Insets(0, 5, 0, 0)));
        lblQuantidadeReferencia.setText("Quantidade Referência");
        add(lblQuantidadeReferencia, constraints(3, 3, 1, new Insets(3, 5, 0, 0)));
        add(txtQuantidadeReferencia, constraints(3, 4, 1, new Insets(0, 5, 0, 0)));

        pnlProdutoItem.setBorder(BorderFactory.createTitledBorder("Matéria-prima"));
        add(pnlProdutoItem, constraints(0, 5, 4, new Insets(3, 5, 0, 0)));
        btnAdicionarItem.setText("Adicionar Item");
        add(btnAdicionarItem, constraints(0, 6, 1, new Insets(3, 5, 0, 0)));
        btnRemoverItem.setText("Remover Item");
        add(btnRemoverItem, constraints(1, 6, 1, new Insets(3, 5, 0, 0)));

        scrollItens.setMinimumSize(new Dimension(500, 200));
        scrollItens.setPreferredSize(new Dimension(500, 200));
        scrollItens.setViewportView(tblItens);
        tabItens.addTab("Itens", scrollItens);
        // Each child table except the items is wrapped with its add and delete buttons; the log
        // tab gets no buttons.
        tabItens.addTab("Perdas", PainelTabela.comBotoes(tblPerdas, false, btnAdicionarPerda, btnRemoverPerda));
        tabItens.addTab("Sobras", PainelTabela.comBotoes(tblSobras, false, btnAdicionarSobra, btnRemoverSobra));
        tabItens.addTab("Fichas Técnicas", PainelTabela.comBotoes(tblFichasTecnicas, false, btnAdicionarFichaTecnica, btnRemoverFichaTecnica));
        tabItens.addTab("Tipos Produção SPED", PainelTabela.comBotoes(tblTiposProducaoSped, false, btnAdicionarTipoProducaoSped, btnRemoverTipoProducaoSped));
        tabItens.addTab("Log de Alterações", PainelTabela.comBotoes(tblLogAlteracoes, false));
        // Only the tab area has weights, so it alone grows with the panel.
        GridBagConstraints c = constraints(0, 7, 4, new Insets(5, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(tabItens, c);
    }

    /**
     * Anchors each component top left in the given cell, span and insets; callers add fill and
     * weights where needed.
     */
    private static GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }
}
