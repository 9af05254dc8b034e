/*
 * Edits one product-naming entry: an optional client, searched among active clients only, plus a
 * table of items that each map a product to the description to use. "Pesquisar" opens a product
 * finder and adds a row for each chosen product not already in the table, with the product name as
 * the starting description, and "Remover" deletes the selected rows. The panel lives inside
 * OpcoesFaturamentoClienteFrame, which sets the back reference used by isValidBeforeSave to read
 * the "apply to all clients" flag, so that reference must be set before any validation.
 * screenToCurrentObject builds a new entry from the fields and links every item back to it.
 * isValidBeforeSave then checks the client against the flag, checks that there is at least one
 * item, and checks each item's product and description length.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ItemParamNomeclaturaProdutoXML;
import com.touchcomp.basementor.model.vo.ParamNomeclaturaProdutoXML;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml.model.ItemParamNomeclaturaProdutoXMLColumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml.model.ItemParamNomeclaturaProdutoXMLTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class ParamNomeclaturaProdutoXMLFrame extends BasePanel implements ActionListener, ContatoControllerSubResourceInterface {

    /**
     * Set by the outer panel's constructor; it is read only during validation.
     */
    private OpcoesFaturamentoClienteFrame opcoesFaturamentoClienteFrame;
    private ContatoButton btnPesquisarProduto;
    private ContatoButton btnRemoverProduto;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private SearchEntityFrame pnlCliente;
    private ContatoTable tblItens;
    private ContatoLongTextField txtIdentificador;

    public ParamNomeclaturaProdutoXMLFrame() {
        initComponents();
        initTable();
        initFields();
    }

    private void initTable() {
        // Replaces the placeholder model from initComponents, so initTable has to run after it.
        tblItens.setModel(new ItemParamNomeclaturaProdutoXMLTableModel(null));
        tblItens.setColumnModel(new ItemParamNomeclaturaProdutoXMLColumnModel());
        tblItens.setReadWrite();
    }

    private void initFields() {
        // The client search only offers clients whose ativo field equals the SIM value.
        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))}));
        btnPesquisarProduto.addActionListener(this);
        btnRemoverProduto.addActionListener(this);
        // Binds the toolbar to this panel so that its actions act on this panel's entries.
        contatoToolbarItens1.setBasePanel(this);
    }

    private void initComponents() {

        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblItens = new ContatoTable();
        pnlCliente = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        btnPesquisarProduto = new ContatoButton();
        btnRemoverProduto = new ContatoButton();
        contatoToolbarItens1 = new ContatoToolbarItens();

        setLayout(new java.awt.GridBagLayout());

        txtIdentificador.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 275));
        // Placeholder model; initTable replaces it with the item model and column model.
        tblItens.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCliente, gridBagConstraints);

        btnPesquisarProduto.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarProduto.setText("Pesquisar");
        btnPesquisarProduto.setMinimumSize(new Dimension(120, 20));
        btnPesquisarProduto.setPreferredSize(new Dimension(120, 20));
        contatoPanel1.add(btnPesquisarProduto, new GridBagConstraints());

        btnRemoverProduto.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverProduto.setText("Remover");
        btnRemoverProduto.setMinimumSize(new Dimension(120, 20));
        btnRemoverProduto.setPreferredSize(new Dimension(120, 20));
        contatoPanel1.add(btnRemoverProduto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(contatoPanel1, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        ParamNomeclaturaProdutoXML vo = (ParamNomeclaturaProdutoXML) currentObject;
        if (vo != null) {
            // The identifier is written only when it is positive; otherwise the field keeps
            // whatever it showed before.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            pnlCliente.setAndShowCurrentObject(vo.getCliente());
            tblItens.addRows(vo.getItens(), false);
            this.currentObject = vo;
        }
    }

    @Override
    public void screenToCurrentObject() {
        ParamNomeclaturaProdutoXML vo = new ParamNomeclaturaProdutoXML();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setCliente((Cliente) pnlCliente.getCurrentObject());
        // The table's own item objects are stored and then relinked below, so each item's parent
        // is the entry being saved and not one loaded earlier.
        vo.setItens(tblItens.getObjects());
        for (Object o : tblItens.getObjects()) {
            ItemParamNomeclaturaProdutoXML i = (ItemParamNomeclaturaProdutoXML) o;
            i.setParamNomeclaturaProdutoXML(vo);
        }
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOParamNomeclaturaProdutoXML();
    }

    @Override
    public void getFirstFocus() {
        pnlCliente.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        ParamNomeclaturaProdutoXML vo = (ParamNomeclaturaProdutoXML) currentObject;
        // The client rule depends on the outer flag: flag 0 needs a client and flag 1 forbids one.
        // The (short) literal is boxed to Short, so equals compares the values.
        if (vo.getCliente() == null && opcoesFaturamentoClienteFrame.getAplicarTodoCliente().equals((short) 0)) {
            DialogsHelper.showError("Informe o cliente!");
            pnlCliente.requestFocus();
            return false;
        }

        if (vo.getCliente() != null && opcoesFaturamentoClienteFrame.getAplicarTodoCliente().equals((short) 1)) {
            DialogsHelper.showError("Não deverá ser informado cliente caso a opção 'Aplicar a todos clientes ao emitir a nota fiscal' estiver selecionada!");
            pnlCliente.requestFocus();
            return false;
        }
        // An entry with no items is rejected before the loop over the items.
        if (!ToolMethods.isWithData(vo.getItens())) {
            DialogsHelper.showError("Informe ao menos um produto na parametrização!");
            return false;
        }
        for (ItemParamNomeclaturaProdutoXML i : vo.getItens()) {
            if (i.getProduto() == null) {
                DialogsHelper.showError("Informe o produto para todos os itens da tabela!");
                tblItens.requestFocus();
                return false;
            } else if (i.getDescricao() == null || i.getDescricao().isEmpty()) {
                DialogsHelper.showError("Informe a descrição para todos os itens da tabela!");
                tblItens.requestFocus();
                return false;
            } else {
                // The limit is 120 characters unless the concatenation flag is 1, and 500 in every
                // case. Example: a 200-character description with the flag null or 0 fails here;
                // with the flag at 1 it passes; a 600-character one fails the next check even with
                // the flag at 1.
                if (i.getDescricao().length() > 120
                        && (ToolMethods.isEquals(i.getConcatInfAddProduto(), (short) 0)
                        || ToolMethods.isNull(i.getConcatInfAddProduto()))) {
                    DialogsHelper.showError("Produtos que não Concatena Inf. Adicional ao Produto, a descrição podem ter no máximo 120 caracteres.!");
                    tblItens.requestFocus();
                    return false;
                }
                if (i.getDescricao().length() > 500) {
                    DialogsHelper.showError("Produtos que Concatena Inf. Adicional ao Produto, a descrição podem ter no máximo 500 caracteres.!");
                    tblItens.requestFocus();
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons share this listener, so the event source decides which action runs.
        if (e.getSource().equals(btnPesquisarProduto)) {
            adicionarProduto();
        } else if (e.getSource().equals(btnRemoverProduto)) {
            removerProduto();
        }
    }

    private void adicionarProduto() {
        // Returns the products picked in the finder dialog, which are then each checked against
        // the table.
        List<Produto> produtos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOProduto());
        List data = tblItens.getObjects();
        for (Produto produto : produtos) {
            // A product counts as a duplicate when it equals the product of a row read from the
            // table before the loop, so picking a product already listed adds nothing.
            Predicate<ItemParamNomeclaturaProdutoXML> mesmoProduto = (e) -> e.getProduto().equals(produto);
            if (!data.stream().anyMatch(mesmoProduto)) {
                ItemParamNomeclaturaProdutoXML novoItem = new ItemParamNomeclaturaProdutoXML();
                novoItem.setProduto(produto);
                // Starts from the product name; a name longer than 120 characters will fail
                // validation unless the item's concatenation flag is set to 1.
                novoItem.setDescricao(produto.getNome());
                tblItens.addRow(novoItem);
            }
        }
    }

    private void removerProduto() {
        tblItens.deleteSelectedRowsFromStandardTableModel(true);
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    public OpcoesFaturamentoClienteFrame getOpcoesFaturamentoClienteFrame() {
        return opcoesFaturamentoClienteFrame;
    }

    public void setOpcoesFaturamentoClienteFrame(OpcoesFaturamentoClienteFrame opcoesFaturamentoClienteFrame) {
        this.opcoesFaturamentoClienteFrame = opcoesFaturamentoClienteFrame;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

}
