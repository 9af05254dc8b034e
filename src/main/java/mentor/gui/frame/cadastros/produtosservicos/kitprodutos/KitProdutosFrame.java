/*
 * Provides a Swing form for creating and editing a product kit, meaning a description, a kit code,
 * a company and a table of items that each point to a product grade and colour. The base panel
 * calls currentObjectToScreen to copy a loaded KitProdutos into the fields and table. It calls
 * screenToCurrentObject to build a fresh KitProdutos from the screen and links every item back to
 * that kit. isValidBeforeSave then checks the rebuilt object. The search button appends items
 * chosen through finderLista on the GradeCor DAO, and the delete button removes the selected rows.
 * The constructor must call initComponents before initFields, because initFields configures the
 * table and buttons that initComponents creates.
 */
package mentor.gui.frame.cadastros.produtosservicos.kitprodutos;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemKitProd;
import com.touchcomp.basementor.model.vo.KitProdutos;

import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.produtosservicos.kitprodutos.model.ItemKitProdColumnModel;
import mentor.gui.frame.cadastros.produtosservicos.kitprodutos.model.ItemKitProdTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

public class KitProdutosFrame extends BasePanel implements ActionListener {

    /**
     * Holds the loaded kit's last-update timestamp. screenToCurrentObject always creates a new
     * KitProdutos, and this field is how that value survives the rebuild.
     */
    private Timestamp dataAtualizacao;
    private ContatoSearchButton btnPesquisarProdutos;
    private ContatoDeleteButton btnRemoverProdutos;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblProdutos;
    private ContatoTextField txtCodigoKit;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public KitProdutosFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds the GridBagLayout. The identifier, date and company share row 1, the description sits
     * at rows 2–3, and the kit code at rows 6–7. The button panel is at row 12, and the scrollable
     * item table at row 13 is the only component with weights, so it takes any extra space.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        contatoLabel1 = new ContatoLabel();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        btnRemoverProdutos = new ContatoDeleteButton();
        btnPesquisarProdutos = new ContatoSearchButton();
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        txtCodigoKit = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 31, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel2.setText("Código do Kit");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnRemoverProdutos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnPesquisarProdutos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 16;
        add(contatoPanel1, gridBagConstraints);

        // initFields later replaces this generic four-column model with ItemKitProdTableModel and
        // its matching column model.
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
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        txtCodigoKit.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtCodigoKit, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        KitProdutos k = (KitProdutos) this.currentObject;
        if (k != null) {
            txtDataCadastro.setCurrentDate(k.getDataCadastro());
            txtDescricao.setText(k.getDescricao());
            txtEmpresa.setEmpresa(k.getEmpresa());
            txtIdentificador.setLong(k.getIdentificador());
            dataAtualizacao = k.getDataAtualizacao();
            tblProdutos.addRows(k.getItensKitProdutos(), false);
            txtCodigoKit.setText(k.getCodigoKit());
        }
    }

    @Override
    public void screenToCurrentObject() {

        KitProdutos k = new KitProdutos();
        k.setDataAtualizacao(dataAtualizacao);
        k.setDataCadastro(txtDataCadastro.getCurrentDate());
        k.setDescricao(txtDescricao.getText());
        // The description is stored in upper case, for example "kit mesa" becomes "KIT MESA". The
        // null check protects the toUpperCase call.
        if (k.getDescricao() != null) {
            k.setDescricao(txtDescricao.getText().toUpperCase());
        }
        // The trimmed code is written back into the text field, so the screen shows the same value
        // that is stored.
        if (txtCodigoKit.getText() != null) {
            txtCodigoKit.setText(txtCodigoKit.getText().trim());
        }
        k.setCodigoKit(txtCodigoKit.getText());
        k.setEmpresa(txtEmpresa.getEmpresa());
        k.setIdentificador(txtIdentificador.getLong());
        // getProdutos needs k so that every item can point to this newly built kit before the
        // whole graph is saved.
        k.setItensKitProdutos(getProdutos(k));

        this.currentObject = k;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOKitProdutos();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Sets the back-reference on each row object, then returns the table's list. The returned
     * items therefore reference kit k and not any earlier instance.
     */
    private List<ItemKitProd> getProdutos(KitProdutos k) {
        for (Object vo: tblProdutos.getObjects()) {
            ((ItemKitProd) vo).setKitProdutos(k);
        }
        return tblProdutos.getObjects();
    }

    /**
     * Must run after initComponents. The table model is set before the column model, and both use
     * the same fifteen column indexes.
     */
    private void initFields() {
        tblProdutos.setReadWrite();
        tblProdutos.setModel(new ItemKitProdTableModel(null));
        tblProdutos.setColumnModel(new ItemKitProdColumnModel());

        btnPesquisarProdutos.addActionListener(this);
        btnRemoverProdutos.addActionListener(this);

        txtCodigoKit.setColuns(20);
        // Column 9 ("Converter") is shown as a button. The cast works only while the table model
        // is ItemKitProdTableModel, which implements ContatoButtonColumnListener, so a click
        // reaches its action method.
        ContatoButtonColumn cb = new ContatoButtonColumn(tblProdutos, 9, "Converter");
        cb.setButtonColumnListener((ContatoButtonColumnListener) tblProdutos.getModel());
    }

    @Override
    public boolean isValidBeforeSave() {
        KitProdutos k = (KitProdutos) this.currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(k.getDescricao());
        if (!retValue){
            DialogsHelper.showError("Campo descrição é obrigatório");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(k.getCodigoKit());
        if (!retValue){
            DialogsHelper.showError("Campo código do Kit é obrigatório");
            txtCodigoKit.requestFocus();
            return false;
        }

        // A kit with an empty item table is rejected, so at least one item is required.
        retValue = k.getItensKitProdutos().size() > 0;
        if (!retValue){
            DialogsHelper.showError("Informe ao menos um item para o Kit.");
            return false;
        }
        return retValue;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the search and delete buttons register this listener in initFields, so every other
        // source here is the delete button.
        if (e.getSource().equals(btnPesquisarProdutos)){
            adicionarProdutos();
        }
        else{
            removerProdutos();
        }
    }

    private void removerProdutos() {
        tblProdutos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Each GradeCor returned by the finder becomes a new ItemKitProd with only its grade and
     * colour set. Quantity, dimensions and weights are filled in later through table edits or the
     * Converter button. An empty result builds an empty list.
     */
    private void adicionarProdutos() {
        List produtos = finderLista(DAOFactory.getInstance().getDAOGradeCor());
        List<ItemKitProd> toAdd = new ArrayList<ItemKitProd>();
        for (Object vo : produtos) {
            ItemKitProd p = new ItemKitProd();
            p.setGradeCor((GradeCor) vo);
            toAdd.add(p);
        }
        tblProdutos.addRows(toAdd, true);
    }
}
