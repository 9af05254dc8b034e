/*
 * Edits one product group by copying its fields, characteristic groups, products and technical
 * sheets between the form and the GrupoProdutos held in currentObject. currentObjectToScreen fills
 * the fields and tables from that object. screenToCurrentObject builds a new GrupoProdutos from
 * the screen, and isValidBeforeSave then checks that object for a description. The two
 * characteristic tables work as master and detail: selecting a group on the left lists its
 * characteristics on the right, and the add and remove buttons change both the selected group's
 * list and the visible rows. The products tab is read-only and filled by a query on the group.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupoprodutos;

import com.touchcomp.basementor.model.vo.CaracteristicaProduto;
import com.touchcomp.basementor.model.vo.FichaTecGrupoProdutos;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.GrupoProdutosGrupo;
import com.touchcomp.basementor.model.vo.GrupoProdutosGrupoCarac;
import com.touchcomp.basementor.model.vo.TipoCaracteristicaProduto;

import contato.swing.ContatoButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.model.CaractProdColumnModel;
import mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.model.CaractProdTableModel;
import mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.model.GrupoCaractProdColumnModel;
import mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.model.GrupoCaractProdTableModel;
import mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.model.ProdutoGrupProdColumnModel;
import mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.model.ProdutoGrupProdTableModel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import javax.swing.JScrollPane;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * A group of products (GrupoProdutos): description and the dimensions of the group, whose volume
 * follows largura x altura x comprimento as any of them is left (GrupoProdutosFrameClosure29). The
 * characteristics of the group are kept with it: its characteristic groups, each of a
 * characteristic type, and the characteristics of each; the products of the group are listed. Its
 * technical sheets (EspecificacoesGrupoProdutosFrame) are kept with it in their tab.
 */
public class GrupoProdutosFrame extends BasePanel {

    /**
     * No field on the form shows or edits this value; it is carried from the loaded group into the
     * one rebuilt by screenToCurrentObject, and clearScreen resets it to null.
     */
    private GrupoProdutosGrupoCarac caracteristicaGrupoProd;
    ContatoDoubleTextField txtAltura;
    ContatoDoubleTextField txtComprimento;
    ContatoDoubleTextField txtLargura;
    ContatoDoubleTextField txtVolume;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoTable tblGruposCaracteristicas;
    private ContatoButton btnAdicionarGrupoCaracteristica;
    private ContatoDeleteButton btnRemoverGrupoCaracteristica;
    private ContatoTable tblCaracteristicas;
    private ContatoButton btnAdicionarCaracteristica;
    private ContatoButton btnRemoverCaracteristica;
    private ContatoTable tblProdutos;
    private EspecificacoesGrupoProdutosFrame pnlEspecificacoes;

    public GrupoProdutosFrame() {
        initComponents();
        // One listener instance is shared by the three dimension fields, so leaving any of them
        // runs the same volume handling; txtVolume is then made read-only so the user cannot type
        // a volume.
        GrupoProdutosFrameClosure29 calculaVolume = new GrupoProdutosFrameClosure29(this);
        txtLargura.addFocusListener(calculaVolume);
        txtAltura.addFocusListener(calculaVolume);
        txtComprimento.addFocusListener(calculaVolume);
        txtVolume.setReadOnly();
        // Each model starts from a null list and is filled later by currentObjectToScreen or the
        // add buttons. Each table is paired with its matching column model so the column indexes
        // of the two agree.
        tblGruposCaracteristicas.setModel(new GrupoCaractProdTableModel(null));
        tblGruposCaracteristicas.setColumnModel(new GrupoCaractProdColumnModel());
        tblCaracteristicas.setModel(new CaractProdTableModel(null));
        tblCaracteristicas.setColumnModel(new CaractProdColumnModel());
        tblProdutos.setModel(new ProdutoGrupProdTableModel(null));
        tblProdutos.setColumnModel(new ProdutoGrupProdColumnModel());
        tblProdutos.setReadOnly();
        // The remove-group button is wired through the groups table itself; no listener for it is
        // added in this class.
        tblGruposCaracteristicas.addRemoveButton(btnRemoverGrupoCaracteristica);
        // Every selection change, including a change to no selection, refreshes the right-hand
        // table through mostrarCaracteristicas.
        tblGruposCaracteristicas.getSelectionModel().addListSelectionListener(e -> mostrarCaracteristicas());
        btnAdicionarGrupoCaracteristica.addActionListener(e -> adicionarGruposCaracteristicas());
        btnAdicionarCaracteristica.addActionListener(e -> adicionarCaracteristicas());
        btnRemoverCaracteristica.addActionListener(e -> removerCaracteristicas());
    }

    /**
     * One characteristic group for each characteristic type picked.
     */
    private void adicionarGruposCaracteristicas() {
        // Each type returned by finderLista becomes a new group row with only its type set.
        // Nothing checks for a type already in the table, so picking the same type twice gives two
        // groups.
        for (Object o : finderLista(CoreDAOFactory.getInstance().getDAOTipoCaracteristicaProduto())) {
            GrupoProdutosGrupo grupo = new GrupoProdutosGrupo();
            grupo.setTipoCaracteristicaProduto((TipoCaracteristicaProduto) o);
            tblGruposCaracteristicas.addRow(grupo);
        }
    }

    /**
     * The characteristics of the group selected on the left.
     */
    private void mostrarCaracteristicas() {
        GrupoProdutosGrupo grupo = (GrupoProdutosGrupo) tblGruposCaracteristicas.getSelectedObject();
        // With no group selected, an empty list is passed instead of null.
        tblCaracteristicas.addRows(grupo != null ? grupo.getGrupoProdutosCarac() : new ArrayList(), false);
    }

    /**
     * The characteristics picked join the group selected on the left.
     */
    private void adicionarCaracteristicas() {
        GrupoProdutosGrupo grupo = (GrupoProdutosGrupo) tblGruposCaracteristicas.getSelectedObject();
        // Without a selected group there is no list to add to, so the user is told and nothing
        // changes.
        if (grupo == null) {
            DialogsHelper.showError("Selecione um grupo de características.");
            return;
        }
        for (Object o : finderLista(CoreDAOFactory.getInstance().getDAO(CaracteristicaProduto.class))) {
            GrupoProdutosGrupoCarac carac = new GrupoProdutosGrupoCarac();
            carac.setCaracteristicaProdutos((CaracteristicaProduto) o);
            // Added both to the group's own list and to the visible table. The list is what gets
            // saved, since screenToCurrentObject takes the groups with their lists, and the table
            // shows the new row without a reselect.
            grupo.getGrupoProdutosCarac().add(carac);
            tblCaracteristicas.addRow(carac);
        }
    }

    /**
     * Removes the selected characteristics from the selected group's list first and then deletes
     * the rows. The selection must be read before the rows go, and with no group selected nothing
     * happens.
     */
    private void removerCaracteristicas() {
        GrupoProdutosGrupo grupo = (GrupoProdutosGrupo) tblGruposCaracteristicas.getSelectedObject();
        if (grupo != null) {
            grupo.getGrupoProdutosCarac().removeAll(tblCaracteristicas.getSelectedObjects());
            tblCaracteristicas.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Lays the form out on a grid: identifier and description on rows 0 to 3, the four dimension
     * labels and fields side by side on rows 4 and 5, and a tab pane on row 6. The tab pane is the
     * only cell given weight, so it takes all the extra space.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDescricao = new ContatoTextField();
        txtLargura = new ContatoDoubleTextField(4);
        txtAltura = new ContatoDoubleTextField(4);
        txtComprimento = new ContatoDoubleTextField(4);
        txtVolume = new ContatoDoubleTextField(4);
        tblGruposCaracteristicas = new ContatoTable();
        btnAdicionarGrupoCaracteristica = new ContatoButton();
        btnRemoverGrupoCaracteristica = new ContatoDeleteButton();
        tblCaracteristicas = new ContatoTable();
        btnAdicionarCaracteristica = new ContatoButton();
        btnRemoverCaracteristica = new ContatoButton();
        tblProdutos = new ContatoTable();
        pnlEspecificacoes = new EspecificacoesGrupoProdutosFrame();
        pnlEspecificacoes.setGrupoProdutosFrame(this);

        setLayout(new GridBagLayout());
        add(label("Identificador"), c(0, 0, 1));
        add(txtIdentificador, c(0, 1, 1));
        add(label("Descrição"), c(0, 2, 4));
        txtDescricao.setColumns(50);
        add(txtDescricao, c(0, 3, 4));
        add(label("Largura"), c(0, 4, 1));
        add(label("Altura"), c(1, 4, 1));
        add(label("Comprimento"), c(2, 4, 1));
        add(label("Volume"), c(3, 4, 1));
        add(txtLargura, c(0, 5, 1));
        add(txtAltura, c(1, 5, 1));
        add(txtComprimento, c(2, 5, 1));
        add(txtVolume, c(3, 5, 1));

        ContatoPanel caracteristicas = new ContatoPanel(new GridBagLayout());
        btnAdicionarGrupoCaracteristica.setText("Adicionar Grupo");
        btnRemoverGrupoCaracteristica.setText("Remover Grupo");
        btnAdicionarCaracteristica.setText("Adicionar Característica");
        btnRemoverCaracteristica.setText("Remover Característica");
        // The groups table spans grid columns 0 and 1 and the characteristics table spans columns
        // 2 and 3, so each pair of buttons in the row below sits under its own table.
        caracteristicas.add(tabela(tblGruposCaracteristicas, 200), c(0, 0, 2));
        caracteristicas.add(tabela(tblCaracteristicas, 350), c(2, 0, 2));
        caracteristicas.add(btnAdicionarGrupoCaracteristica, c(0, 1, 1));
        caracteristicas.add(btnRemoverGrupoCaracteristica, c(1, 1, 1));
        caracteristicas.add(btnAdicionarCaracteristica, c(2, 1, 1));
        caracteristicas.add(btnRemoverCaracteristica, c(3, 1, 1));
        ContatoTabbedPane abas = new ContatoTabbedPane();
        abas.addTab("Características", caracteristicas);
        abas.addTab("Produtos", tabela(tblProdutos, 560));
        abas.addTab("Especificações", pnlEspecificacoes);
        GridBagConstraints last = c(0, 6, 4);
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(abas, last);
    }

    /**
     * Wraps a table in a scroll pane whose minimum and preferred size are the given width by 150
     * pixels, so GridBagLayout keeps at least that room for it.
     */
    private static JScrollPane tabela(ContatoTable tabela, int largura) {
        JScrollPane scroll = new JScrollPane(tabela);
        scroll.setMinimumSize(new Dimension(largura, 150));
        scroll.setPreferredSize(new Dimension(largura, 150));
        return scroll;
    }

    private ContatoLabel label(String text) {
        ContatoLabel l = new ContatoLabel();
        l.setText(text);
        return l;
    }

    /**
     * Builds the constraints for one cell at column x and row y, spanning width columns, anchored
     * top-left with a 3-pixel top and 5-pixel left gap. The weights stay 0 unless the caller sets
     * them, as the tab pane does.
     */
    private GridBagConstraints c(int x, int y, int width) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        GrupoProdutos vo = (GrupoProdutos) currentObject;
        // A null current object leaves every field and table as it was.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtLargura.setDouble(vo.getLargura());
            txtAltura.setDouble(vo.getAltura());
            txtComprimento.setDouble(vo.getComprimento());
            txtVolume.setDouble(vo.getVolume());
            caracteristicaGrupoProd = vo.getCaracteristicaGrupoProd();
            tblGruposCaracteristicas.addRows(vo.getGrupoCaracteristicasGrupo(), false);
            // The products are not read from the group but looked up by produtos on each load.
            tblProdutos.addRows(produtos(vo), false);
            // The technical sheets go to their own panel, which screenToCurrentObject later reads
            // back through getList.
            pnlEspecificacoes.setList(vo.getFichasTecnicas());
            pnlEspecificacoes.first();
        }
    }

    /**
     * The products of a stored group (none for a new one).
     */
    private List produtos(GrupoProdutos vo) {
        // No query runs for a group without an identifier.
        if (vo.getIdentificador() == null) {
            return new ArrayList();
        }
        try {
            // Looks up products whose grupoProdutos property is this group and copies the result
            // into a new ArrayList for the table.
            return new ArrayList(Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOProduto(), "grupoProdutos", vo, 0, "identificador", true));
        } catch (ExceptionService ex) {
            // A failed query is logged and shown as an empty products tab rather than stopping the
            // screen from loading.
            logger.error(ex.getMessage(), ex);
            return new ArrayList();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call, so anything on the loaded group that is not
        // copied here is not carried over, apart from caracteristicaGrupoProd, which comes from
        // the field.
        GrupoProdutos vo = new GrupoProdutos();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setLargura(txtLargura.getDouble());
        vo.setAltura(txtAltura.getDouble());
        vo.setComprimento(txtComprimento.getDouble());
        vo.setVolume(txtVolume.getDouble());
        vo.setCaracteristicaGrupoProd(caracteristicaGrupoProd);
        // The outer lists are new copies, but the groups and sheets inside them are the same
        // instances the table and the panel hold.
        vo.setGrupoCaracteristicasGrupo(new ArrayList<GrupoProdutosGrupo>(tblGruposCaracteristicas.getObjects()));
        vo.setFichasTecnicas(new ArrayList<FichaTecGrupoProdutos>(pnlEspecificacoes.getList()));
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // This is reset after the base clear so a new group does not inherit the value of the one
        // shown before.
        caracteristicaGrupoProd = null;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // The technical-sheet panel gets its own afterShow call, after the frame's own.
        pnlEspecificacoes.afterShow();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOGrupoProdutos();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // This checks the object built by screenToCurrentObject, not the text field, so that
        // method must have run first.
        GrupoProdutos vo = (GrupoProdutos) currentObject;
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            // Focus is moved to the description so the user can fill it in right after the error.
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }
}
