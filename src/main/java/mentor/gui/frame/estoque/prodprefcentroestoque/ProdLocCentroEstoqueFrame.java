/*
 * Edits a ProdLocCentroEstoque record made of a stock centre, picked through a search panel, and a
 * table of items that each pair a GradeCor with a Localizacao. currentObjectToScreen copies a
 * loaded record into the widgets, and screenToCurrentObject builds a new record from them.
 * getItens links every table row back to that new record before returning the rows. Adding
 * products opens a finder, asks once for a location to give all new rows, and skips any GradeCor
 * already listed. Replicating applies one chosen location to the selected rows only.
 */
package mentor.gui.frame.estoque.prodprefcentroestoque;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.ProdLocCentroEstoque;
import com.touchcomp.basementor.model.vo.ProdLocCentroEstoqueItem;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.prodprefcentroestoque.model.ProdLocCentroEstoqueColumnModel;
import mentor.gui.frame.estoque.prodprefcentroestoque.model.ProdLocCentroEstoqueTableModel;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Exibe uma lista identificando a localização de um produto para cada centro
 * de estoque.
 */
public class ProdLocCentroEstoqueFrame extends BasePanel implements ActionListener {

    /**
     * Used only when loading the location list fails.
     */
    private final static TLogger logger = TLogger.get(ProdLocCentroEstoqueFrame.class);

    public ProdLocCentroEstoqueFrame() {
        initComponents();
        // Must run after initComponents: it uses the components created there and replaces the
        // placeholder table model with the real one.
        initFields();
    }

    /**
     * Places the widgets in a single GridBag column, with the identifier, stock-centre panel,
     * button bar and table in rows 1 to 4. Only the table's scroll pane has weight and fill, so it
     * takes any extra space.
     */
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        pnlCentroEstoque = new SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        btnAdicionar = new ContatoSearchButton();
        btnRemover = new ContatoDeleteButton();
        btnReplicarLocalizacao = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCentroEstoque, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The add and remove buttons get no listener here; initFields routes both to this panel's
        // actionPerformed, while the replicate button uses its own anonymous listener below.
        contatoPanel1.add(btnAdicionar, new GridBagConstraints());

        contatoPanel1.add(btnRemover, new GridBagConstraints());

        btnReplicarLocalizacao.setIcon(new ImageIcon(getClass().getResource("/images/update.png")));
        btnReplicarLocalizacao.setText("Replicar Localização");
        btnReplicarLocalizacao.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnReplicarLocalizacaoActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnReplicarLocalizacao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // Placeholder four-column model, replaced in initFields.
        tblProdutos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);
    }

    private void btnReplicarLocalizacaoActionPerformed(ActionEvent evt) {
        replicarLocalizacao();
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves every widget unchanged.
        ProdLocCentroEstoque vo = (ProdLocCentroEstoque) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            pnlCentroEstoque.currentObjectToScreen();
            tblProdutos.addRows(vo.getItens(), false);
        }
    }

    /**
     * Always builds a fresh record, so it carries only the identifier, stock centre and items, not
     * other fields of the previous currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        ProdLocCentroEstoque vo = new ProdLocCentroEstoque();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        // getItens also sets each item's back-reference to this new record.
        vo.setItens(getItens(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOProdLocCentroEstoque();
    }

    @Override
    public void getFirstFocus() {
        pnlCentroEstoque.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches by event source; any other source is ignored.
        if (e.getSource().equals(btnAdicionar)) {
            adicionarProdutos();
        } else if (e.getSource().equals(btnRemover)) {
            removerProdutos();
        }
    }

    private void initFields() {
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
        // An initial null list is passed to the model; rows arrive later through addRow and
        // addRows.
        tblProdutos.setModel(new ProdLocCentroEstoqueTableModel(null));
        tblProdutos.setColumnModel(new ProdLocCentroEstoqueColumnModel());
        tblProdutos.setGetOutTableLastCell(false);
        tblProdutos.setProcessFocusFirstCell(false);
        tblProdutos.setReadWrite();
        // The stock-centre search panel looks up CentroEstoque records through this DAO.
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
    }

    /**
     * Asks for a location once, before the loop, even if every chosen product is already listed.
     * For example, if A is in the table and the user picks A and B, only B is added. Duplicates
     * are detected by GradeCor.equals against every current row.
     */
    private void adicionarProdutos() {
        List<GradeCor> produtos = (List<GradeCor>) finderLista(CoreDAOFactory.getInstance().getDAOGradeCor());
        Localizacao localizacao = getLocalizacao();
        for (GradeCor p : produtos) {
            boolean achou = false;
            for (Object o : tblProdutos.getObjects()) {
                ProdLocCentroEstoqueItem item = (ProdLocCentroEstoqueItem) o;
                if (item.getGradeCor().equals(p)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                ProdLocCentroEstoqueItem item = new ProdLocCentroEstoqueItem();
                item.setGradeCor(p);
                // When getLocalizacao returns null, the new row is added with no location.
                if (localizacao != null) {
                    item.setLocalizacao(localizacao);
                }
                tblProdutos.addRow(item);
            }
        }
    }

    private void removerProdutos() {
        // Removes only the selected rows; the record is not changed until screenToCurrentObject
        // runs.
        tblProdutos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Points every row at the record being built, so each saved item refers to its parent. It then
     * returns the table's object list.
     */
    private List<ProdLocCentroEstoqueItem> getItens(ProdLocCentroEstoque vo) {
        for (Object o : tblProdutos.getObjects()) {
            ((ProdLocCentroEstoqueItem) o).setProdLocCentroEstoque(vo);
        }
        return tblProdutos.getObjects();
    }

    /**
     * Loads every Localizacao and offers them in a choice dialog. If the lookup throws
     * ExceptionService, it logs the error, shows a message and returns null.
     */
    private Localizacao getLocalizacao() {
        Localizacao localizacao = null;
        try {
            List<Localizacao> localizacoes = (List<Localizacao>) Service.simpleFindAll(DAOFactory.getInstance().getLocalizacaoDAO());
            localizacao = (Localizacao) DialogsHelper.showInputDialog(
                    "Deseja Replicar a mesma Localização para todos os produtos?",
                    "Selecione a Localização", localizacoes.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Localizações!");
        }
        return localizacao;
    }

    private void replicarLocalizacao() {
        // Works only on the selected rows.
        List<ProdLocCentroEstoqueItem> produtos = tblProdutos.getSelectedObjects();
        // With nothing selected it returns before any location lookup or dialog.
        if (produtos.isEmpty()) {
            DialogsHelper.showInfo("Selecione ao menos um item");
            return;
        }
        Localizacao localizacao = getLocalizacao();
        for (ProdLocCentroEstoqueItem item : produtos) {
            // A null choice leaves every selected item's location unchanged.
            if (localizacao != null) {
                item.setLocalizacao(localizacao);
            }
        }
        // The items are changed directly, not through the table model, so the table is repainted
        // to show the new locations.
        tblProdutos.repaint();
    }
    
    
    private ContatoSearchButton btnAdicionar;
    private ContatoDeleteButton btnRemover;
    private ContatoButton btnReplicarLocalizacao;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private SearchEntityFrame pnlCentroEstoque;
    /**
     * Every row object is a ProdLocCentroEstoqueItem and is cast as one throughout.
     */
    private ContatoTable tblProdutos;
    private IdentificadorTextField txtIdentificador;
}
