/*
 * Provides the edit panel for one proforma invoice record: identifier, company, creation date,
 * description, product and quantity. currentObjectToScreen copies a loaded record into the fields.
 * screenToCurrentObject builds a new record from the fields and makes it currentObject.
 * isValidBeforeSave then checks that record, so it relies on screenToCurrentObject having run
 * first. The update timestamp has no field on screen; it is kept in dataAtualizacao, which carries
 * it from load to save, and clearScreen resets it.
 */
package mentor.gui.frame.suprimentos.gestaocompras.proformeinvoice;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProformeInvoice;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class ProformeInvoiceFrame extends BasePanel {

    /**
     * Holds the loaded record's update timestamp so the record rebuilt from the screen keeps it.
     * It is null after clearScreen.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblQuantidade;
    private ProdutoSearchFrame pnlProduto;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtQuantidade;

    public ProformeInvoiceFrame() {
        initComponents();
        // This must run after initComponents, because it configures txtDescricao, which
        // initComponents creates.
        initFields();
    }

    private void initFields() {
        txtDescricao.putClientProperty("ACCESS", 1);
        // Replacing the document caps the description at 500 characters.
        txtDescricao.setDocument(new FixedLengthDocument(500));

    }

    /**
     * Lays the panel out on a GridBagLayout. Row 0 has the identifier label; row 1 has identifier,
     * creation date and company; rows 2 and 3 have the description label and field; row 4 has the
     * product search; rows 5 and 6 have the quantity label and field.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtDescricao = new ContatoTextField();
        txtQuantidade = new ContatoDoubleTextField(6);
        lblQuantidade = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        pnlProduto = new ProdutoSearchFrame();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // The creation date shares grid cell (0,1) with the identifier, which spans two columns.
        // The left inset of 155 places it beside the identifier instead of on top of it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 155, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        add(txtEmpresa, gridBagConstraints);

        // Setting both the minimum and preferred size keeps the description field 500 pixels wide
        // even when the panel is narrow.
        txtDescricao.setMinimumSize(new Dimension(500, 25));
        txtDescricao.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        // Quantity is the only component with weights of 1.0, so it takes all extra space. This
        // keeps the other components packed at the top left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtQuantidade, gridBagConstraints);

        lblQuantidade.setText("Quantidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblQuantidade, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlProduto, gridBagConstraints);

    }

    /**
     * A null currentObject leaves every field as it was.
     */
    @Override
    public void currentObjectToScreen() {
        ProformeInvoice vo = (ProformeInvoice) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            txtQuantidade.setDouble(vo.getQuantidade());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Each call builds a new object instead of editing the loaded one. All fields, including
        // the hidden timestamp, must therefore be copied here.
        ProformeInvoice vo = new ProformeInvoice();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        vo.setQuantidade(txtQuantidade.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOProformeInvoice();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * The checks run in order, and the first one that fails shows its error, focuses the matching
     * field and stops. For example, with both description and product empty, only the description
     * error is shown.
     */
    @Override
    public boolean isValidBeforeSave() {
        ProformeInvoice vo = (ProformeInvoice) currentObject;

        boolean valido = true;

        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getProduto())) {
            DialogsHelper.showError("Produto é obrigatório!");
            pnlProduto.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getQuantidade())) {
            DialogsHelper.showError("Quantidade é obrigatório!");
            txtQuantidade.requestFocus();
            return false;
        }

        // Reached only when all three required checks pass.
        return valido;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The base class clears the visible fields; this field has no component, so it is reset
        // here to keep a stale timestamp out of the next new record.
        this.dataAtualizacao = null;
    }
}
