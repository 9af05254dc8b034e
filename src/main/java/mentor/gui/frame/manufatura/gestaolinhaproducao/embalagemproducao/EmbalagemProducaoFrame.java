/*
 * Edits one production package. The packaging and cost centre come from search panels, the opening
 * and closing dates from date fields, and the items from a table filled by picking a product.
 * Adding a product puts one zero-quantity row per grade of that product into the table, where the
 * user types quantities and lots. screenToCurrentObject reuses the current package when there is
 * one, fills in the logged company and user only where they are missing, and keeps only items with
 * a positive quantity. isValidBeforeSave then checks the dates, the packaging, that at least one
 * item is left and that each item has a lot.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemProducao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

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
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model.ItemProducaoColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model.ItemProducaoTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.gradecor.GradeCorUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Package of production: the packaging used, the cost centre, when it was opened and closed, and
 * the grades, lots and quantities of the products put in it.
 */
public class EmbalagemProducaoFrame extends BasePanel implements ActionListener {

    /**
     * Records the failures caught in adicionarProduto.
     */
    private static final TLogger logger = TLogger.get(EmbalagemProducaoFrame.class);

    private ContatoButton btnAdicionarProduto;
    private ContatoButton btnRemoverItens;
    private ContatoLabel lblDataAbertura;
    private ContatoLabel lblDataFechamento;
    private ContatoLabel lblIdentificador;
    private CentroCustoSearchFrame pnlCentroCusto;
    private SearchEntityFrame pnlEmbalagem;
    private ProdutoSearchFrame pnlProduto;
    private JScrollPane scrollItens;
    private ContatoTable tblItens;
    private ContatoDateTextField txtDataAbertura;
    private ContatoDateTextField txtDataFechamento;
    private IdentificadorTextField txtIdentificador;

    public EmbalagemProducaoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Runs after initComponents. The packaging search panel gets its DAO here, and the items table
     * becomes editable, with quantity editing turned on in its model.
     */
    private void initFields() {
        pnlEmbalagem.setBaseDAO(DAOFactory.getInstance().getEmbalagemDAO());
        ItemProducaoTableModel model = new ItemProducaoTableModel(null);
        model.setEditQuantidade(true);
        tblItens.setModel(model);
        tblItens.setColumnModel(new ItemProducaoColumnModel());
        tblItens.setReadWrite();
        // The identifier is shown but cannot be typed; currentObjectToScreen sets it from the
        // package.
        txtIdentificador.setReadOnly();
        btnAdicionarProduto.addActionListener(this);
        btnRemoverItens.addActionListener(this);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is.
        EmbalagemProducao vo = (EmbalagemProducao) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataAbertura.setCurrentDate(vo.getDataAbertura());
            txtDataFechamento.setCurrentDate(vo.getDataFechamento());
            pnlEmbalagem.setAndShowCurrentObject(vo.getEmbalagem());
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
            setEmpresaCurrentObject(vo.getEmpresa());
            tblItens.addRows(vo.getItemEmbalagemProducao(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // An existing package is updated in place, so fields this screen doesn't show are kept;
        // otherwise a new package is started.
        EmbalagemProducao vo = currentObject instanceof EmbalagemProducao ? (EmbalagemProducao) currentObject : new EmbalagemProducao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAbertura(txtDataAbertura.getCurrentDate());
        vo.setDataFechamento(txtDataFechamento.getCurrentDate());
        vo.setEmbalagem((Embalagem) pnlEmbalagem.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        // Company and user are set only when absent, so an existing package keeps the ones it
        // already has.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        if (vo.getUsuario() == null) {
            vo.setUsuario(StaticObjects.getUsuario());
        }
        List<ItemEmbalagemProducao> itens = new ArrayList<ItemEmbalagemProducao>();
        for (Object o : tblItens.getObjects()) {
            ItemEmbalagemProducao item = (ItemEmbalagemProducao) o;
            // Rows with a null or zero quantity are dropped. For example, if a product with three
            // grades is added and only one grade gets 5.0, one item is saved. Each kept item is
            // pointed back at this package.
            if (item.getQuantidade() != null && item.getQuantidade() > 0) {
                item.setEmbalagemProducao(vo);
                itens.add(item);
            }
        }
        vo.setItemEmbalagemProducao(itens);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(EmbalagemProducao.class);
    }

    @Override
    public void getFirstFocus() {
        pnlEmbalagem.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        txtDataAbertura.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order and stop at the first failure, focusing the field at fault.
        EmbalagemProducao vo = (EmbalagemProducao) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getDataAbertura() == null) {
            ContatoDialogsHelper.showError("Informe a data de abertura.");
            txtDataAbertura.requestFocus();
            return false;
        }
        // A closing date equal to the opening date passes, since before() is false; a missing
        // closing date is allowed.
        if (vo.getDataFechamento() != null && vo.getDataFechamento().before(vo.getDataAbertura())) {
            ContatoDialogsHelper.showError("A data de fechamento não pode ser anterior à data de abertura.");
            txtDataFechamento.requestFocus();
            return false;
        }
        if (vo.getEmbalagem() == null) {
            ContatoDialogsHelper.showError("Informe a embalagem.");
            pnlEmbalagem.requestFocus();
            return false;
        }
        // The list was already filtered by screenToCurrentObject, so a table holding only
        // zero-quantity rows fails here.
        if (vo.getItemEmbalagemProducao().isEmpty()) {
            ContatoDialogsHelper.showError("Informe a quantidade de ao menos um item.");
            return false;
        }
        for (ItemEmbalagemProducao item : vo.getItemEmbalagemProducao()) {
            if (item.getLoteFabricacao() == null) {
                // The message names the colour of the grade, read through gradeCor and cor.
                ContatoDialogsHelper.showError("Informe o lote de fabricação da grade " + item.getGradeCor().getCor().getNome() + ".");
                tblItens.requestFocus();
                return false;
            }
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons share this listener and are told apart by the event source.
        if (e.getSource().equals(btnAdicionarProduto)) {
            adicionarProduto();
        } else if (e.getSource().equals(btnRemoverItens)) {
            tblItens.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    /** One row per grade of the product, dated today with quantity zero. */
    private void adicionarProduto() {
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        if (produto == null) {
            ContatoDialogsHelper.showError("Informe o produto.");
            pnlProduto.requestFocus();
            return;
        }
        // If findGradeCor throws ExceptionService, the error is logged and shown and the product
        // panel is not cleared, so the user can try again.
        try {
            for (Object o : GradeCorUtilities.findGradeCor(produto)) {
                ItemEmbalagemProducao item = new ItemEmbalagemProducao();
                item.setGradeCor((GradeCor) o);
                // Each new row is dated now and starts at quantity 0.0, which
                // screenToCurrentObject drops unless the user raises it.
                item.setDataLancamento(new Date());
                item.setQuantidade(0.0);
                tblItens.addRow(item);
            }
            // Cleared only after all the grades have been added, ready for the next product.
            pnlProduto.clearScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as grades do produto: " + ex.getMessage());
        }
    }

    /**
     * Lays out three columns: identifier, opening date and closing date, each under its label. The
     * search panels and buttons sit below them, and the items table at grid row 6 fills the
     * remaining space.
     */
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDataAbertura = new ContatoLabel();
        txtDataAbertura = new ContatoDateTextField();
        lblDataFechamento = new ContatoLabel();
        txtDataFechamento = new ContatoDateTextField();
        pnlEmbalagem = new SearchEntityFrame();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlProduto = new ProdutoSearchFrame();
        btnAdicionarProduto = new ContatoButton();
        btnRemoverItens = new ContatoButton();
        scrollItens = new JScrollPane();
        tblItens = new ContatoTable();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataAbertura.setText("Data Abertura");
        add(lblDataAbertura, constraints(1, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataAbertura, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataFechamento.setText("Data Fechamento");
        add(lblDataFechamento, constraints(2, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataFechamento, constraints(2, 1, 1, new Insets(0, 5, 0, 0)));

        pnlEmbalagem.setBorder(BorderFactory.createTitledBorder("Embalagem"));
        add(pnlEmbalagem, constraints(0, 2, 3, new Insets(3, 5, 0, 0)));
        pnlCentroCusto.setBorder(BorderFactory.createTitledBorder("Centro de Custo"));
        add(pnlCentroCusto, constraints(0, 3, 3, new Insets(3, 5, 0, 0)));
        pnlProduto.setBorder(BorderFactory.createTitledBorder("Produto"));
        add(pnlProduto, constraints(0, 4, 3, new Insets(3, 5, 0, 0)));
        btnAdicionarProduto.setText("Adicionar Produto");
        add(btnAdicionarProduto, constraints(0, 5, 1, new Insets(3, 5, 0, 0)));
        btnRemoverItens.setText("Remover Itens");
        add(btnRemoverItens, constraints(1, 5, 1, new Insets(3, 5, 0, 0)));

        // Minimum and preferred sizes keep the items table at least 500 by 200 pixels.
        scrollItens.setMinimumSize(new Dimension(500, 200));
        scrollItens.setPreferredSize(new Dimension(500, 200));
        scrollItens.setViewportView(tblItens);
        GridBagConstraints c = constraints(0, 6, 3, new Insets(5, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(scrollItens, c);
    }

    /**
     * Grid cell at (x, y) spanning width columns, anchored top-left with the given insets. No
     * weight or fill is set, so callers that need to grow, such as the items scroll, set these
     * themselves.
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
