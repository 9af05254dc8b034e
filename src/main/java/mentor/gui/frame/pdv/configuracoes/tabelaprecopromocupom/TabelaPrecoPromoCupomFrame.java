/*
 * Swing form for editing a promotional price table for fiscal coupons. It holds header fields
 * (identifier, registration date, description, start and end dates), a selector for the base
 * fiscal-coupon price table and a grid of promotional items. currentObjectToScreen copies a loaded
 * record into the widgets, and screenToCurrentObject builds a new record from them.
 * isValidBeforeSave then checks that built record, so it relies on screenToCurrentObject having
 * filled currentObject first. Products can only be added after a base table is chosen; searching
 * locks that selector, and each product found becomes an item priced from its sale price. The
 * update timestamp is not on screen and is carried in a field between load and save.
 */
package mentor.gui.frame.pdv.configuracoes.tabelaprecopromocupom;

import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscal;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscalProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoPromoCupom;
import com.touchcomp.basementor.model.vo.TabelaPrecoPromoCupomItem;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pdv.configuracoes.tabelaprecopromocupom.model.TabelaPrecoPromoCPItemColumnModel;
import mentor.gui.frame.pdv.configuracoes.tabelaprecopromocupom.model.TabelaPrecoPromoCPItemTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;

/**
 * Panel that handles both its form lifecycle (inherited from BasePanel) and the clicks of its two
 * product buttons through actionPerformed.
 */
public class TabelaPrecoPromoCupomFrame extends BasePanel implements ActionListener {

    /**
     * Update timestamp of the loaded record; it has no widget, so it is kept here and written back
     * into each rebuilt record, and clearScreen resets it so a new record starts with null.
     */
    private Timestamp dataAtualizacao;

    public TabelaPrecoPromoCupomFrame() {
        super();
        initComponents();
        // Must run after initComponents because it configures the widgets created there; in the
        // other order those fields would still be null.
        initFields();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlTabelaPrecoCupom = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        btnPesquisarProduto = new ContatoSearchButton();
        btnRemoverProduto = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDataInicial = new ContatoDateTimeTextField();
        txtDataFinal = new ContatoDateTimeTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 35, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlTabelaPrecoCupom, gridBagConstraints);

        contatoPanel1.add(btnPesquisarProduto, new GridBagConstraints());

        contatoPanel1.add(btnRemoverProduto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 25;
        add(contatoPanel1, gridBagConstraints);

        // Placeholder model, replaced in initFields by the item table and column models.
        tblProdutos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 12;
        // Only the product grid gets fill BOTH and non-zero weights, so when the panel grows the
        // extra space goes to the grid while the header fields keep their preferred size.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel3.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataFinal, gridBagConstraints);
    }
    // </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // When no record is loaded, the null check leaves every widget unchanged.
        TabelaPrecoPromoCupom vo = (TabelaPrecoPromoCupom) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            // The search panel needs its own currentObjectToScreen call after setCurrentObject to
            // display the newly assigned table.
            pnlTabelaPrecoCupom.setCurrentObject(vo.getTabelaPrecoCupomFiscal());
            pnlTabelaPrecoCupom.currentObjectToScreen();
            // Loads the record's items into the grid; the same objects are later read back by
            // getItens when the record is rebuilt.
            tblProdutos.addRows(vo.getItensTabela(), false);
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh object instead of changing the loaded one, so only the values set below
        // reach the result; any other property of the previously loaded record is not copied.
        TabelaPrecoPromoCupom vo = new TabelaPrecoPromoCupom();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setTabelaPrecoCupomFiscal((TabelaPrecoCupomFiscal) pnlTabelaPrecoCupom.getCurrentObject());
        // getItens gives each grid item a reference to this new object, so items point to the
        // record being saved rather than to the one that was loaded.
        vo.setItensTabela(getItens(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Persistence DAO for this record comes from CoreDAOFactory, while the search panel and
        // product finder use DAOFactory.
        return CoreDAOFactory.getInstance().getDAOTabelaPrecoPromoCupom();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    private void initFields() {
        // The selector searches fiscal-coupon price tables through this DAO; without it the panel
        // would have nothing to look up.
        pnlTabelaPrecoCupom.setBaseDAO(DAOFactory.getInstance().getTabelaPrecoCupomFiscalDAO());
        btnPesquisarProduto.addActionListener(this);
        btnRemoverProduto.addActionListener(this);
        // Starts the selector in state 2; bloquearCampoTabela later moves it to state 0.
        pnlTabelaPrecoCupom.setCurrentState(2);
        tblProdutos.setModel(new TabelaPrecoPromoCPItemTableModel(null));
        tblProdutos.setColumnModel(new TabelaPrecoPromoCPItemColumnModel());
        // Leaves the item grid editable.
        tblProdutos.setReadWrite();
    }

    @Override
    public void clearScreen() {
        // The base class clears the widgets; the timestamp has no widget, so it is reset here.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons share this listener, so the event source decides the action; other sources
        // are ignored.
        if (e.getSource().equals(btnRemoverProduto)) {
            removerProduto();
        } else if (e.getSource().equals(btnPesquisarProduto)) {
            pesquisarProduto();
        }
    }

    /**
     * Sets the parent reference on each item in the grid's list in place, then returns that same
     * list, so the record and the grid share the item objects.
     */
    private List<TabelaPrecoPromoCupomItem> getItens(TabelaPrecoPromoCupom vo) {
        for (TabelaPrecoPromoCupomItem item : (List<TabelaPrecoPromoCupomItem>) tblProdutos.getObjects()) {
            item.setTabelaPrecoPromoCupom(vo);
        }
        return tblProdutos.getObjects();
    }

    /**
     * Removes the selected rows from the grid model, so they no longer appear in the list getItens
     * returns.
     */
    private void removerProduto() {
        tblProdutos.deleteSelectedRowsFromStandardTableModel();
    }

    private void pesquisarProduto() {
        TabelaPrecoCupomFiscal tabela = (TabelaPrecoCupomFiscal) pnlTabelaPrecoCupom.getCurrentObject();
        // Adding products needs a base table, because the product search is filtered by it;
        // without one the user is told and the selector gets focus.
        if (tabela == null) {
            DialogsHelper.showInfo("Informe a tabela preco cupom fiscal.");
            pnlTabelaPrecoCupom.requestFocus();
            return;
        }
        addProdutos(tabela);
    }

    /**
     * Locks the table selector, opens a finder limited to products of the given table, and adds
     * only products not already present. Example: with grid items for products A and B, a finder
     * result of A and C adds only C. Duplicates are detected with equals against each item's table
     * product, which is a nested scan over every grid row for each result.
     */
    private void addProdutos(TabelaPrecoCupomFiscal tabela) {
        // The lock is applied before the finder opens, so the selector stays locked even when the
        // search adds nothing.
        bloquearCampoTabela();
        List list = FinderFrame.find(DAOFactory.getInstance().getDAOTabelaPrecoCupomFiscalProduto(), Arrays.asList(new BaseFilter("tabPrecoCupomFiscal",
                EnumConstantsCriteria.EQUAL, tabela)));
        List toAdd = new ArrayList();
        for (Object o : list) {
            boolean achou = false;
            TabelaPrecoCupomFiscalProduto t = (TabelaPrecoCupomFiscalProduto) o;
            for (Object ob : tblProdutos.getObjects()) {
                TabelaPrecoPromoCupomItem t1 = (TabelaPrecoPromoCupomItem) ob;
                if (t.equals(t1.getTabelaProduto())) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                TabelaPrecoPromoCupomItem aux = new TabelaPrecoPromoCupomItem();
                aux.setTabelaProduto(t);
                // A new item's promotional price starts at the product's current sale price.
                aux.setValorVenda(t.getValorVenda());
                toAdd.add(aux);
            }
        }
        // New items are added in one call after the loop, so the grid is not changed while it is
        // being scanned for duplicates.
        tblProdutos.addRows(toAdd, true);
    }

    @Override
    public boolean isValidBeforeSave() {

        // Checks run in a fixed order: description, start date, end date, base table, at least one
        // item. The first failure shows a message, focuses the matching widget where there is one,
        // and returns false, so later checks do not run.
        TabelaPrecoPromoCupom vo = (TabelaPrecoPromoCupom) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showInfo("Campo data inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showInfo("Campo data final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTabelaPrecoCupomFiscal());
        if (!retValue) {
            DialogsHelper.showInfo("Campo tabela preço cupom fiscal é obrigatório.");
            pnlTabelaPrecoCupom.requestFocus();
            return false;
        }
        // A record with an empty item list is rejected; this check has no widget to focus.
        retValue = vo.getItensTabela().size() > 0;
        if (!retValue) {
            DialogsHelper.showInfo("Informe ao menos um produto para a tabela.");
            return false;
        }
        retValue = validarProdutos(vo);
        if (!retValue) {
            return false;
        }
        return retValue;
    }

    private boolean validarProdutos(TabelaPrecoPromoCupom vo) {
        return true;
    }
    private ContatoSearchButton btnPesquisarProduto;
    private ContatoDeleteButton btnRemoverProduto;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private SearchEntityFrame pnlTabelaPrecoCupom;
    private ContatoTable tblProdutos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataFinal;
    private ContatoDateTimeTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    /**
     * Sets the selector to state 0 and then calls manageStateComponents, which applies the state
     * to its components; without that call the new state would not be applied.
     */
    private void bloquearCampoTabela() {
        pnlTabelaPrecoCupom.setCurrentState(0);
        pnlTabelaPrecoCupom.manageStateComponents();
    }
}
