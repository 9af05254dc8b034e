/*
 * Register panel for one Cfop. initComponents builds the form, and currentObjectToScreen and
 * screenToCurrentObject copy values between the form and the Cfop held in currentObject.
 * isValidBeforeSave checks that object, and getDAO supplies the DAO for it. Codes are stored
 * trimmed and descriptions in upper case.
 */
package mentor.gui.frame.dadosbasicos.cfop;

import com.touchcomp.basementor.model.vo.Cfop;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Register of the CFOP codes (fiscal codes of operations and services): the four-digit code, its
 * description and the groups it belongs to (the CFOP options of Listagem Movimentos CFOP).
 */
public class CfopFrame extends BasePanel {

    private ContatoCheckBox chcDevolucaoCompra;
    private ContatoCheckBox chcDevolucaoVenda;
    private ContatoCheckBox chcIndustrializacao;
    private ContatoCheckBox chcReceitaVenda;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public CfopFrame() {
        initComponents();
    }

    /**
     * Uses two grid columns: identifier and code sit side by side in rows 0 and 1, the description
     * spans both columns in rows 2 and 3, and the four check boxes take one row each from 4 to 7.
     */
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        chcReceitaVenda = new ContatoCheckBox();
        chcDevolucaoVenda = new ContatoCheckBox();
        chcDevolucaoCompra = new ContatoCheckBox();
        chcIndustrializacao = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, new Insets(5, 5, 0, 0)));
        add(txtIdentificador, constraints(0, 1, new Insets(0, 5, 0, 0)));

        lblCodigo.setText("Código");
        add(lblCodigo, constraints(1, 0, new Insets(5, 5, 0, 0)));
        // The document is built with length 4, matching the four-digit code that isValidBeforeSave
        // requires.
        txtCodigo.setDocument(new FixedLengthDocument(4));
        txtCodigo.setMinimumSize(new Dimension(60, 18));
        txtCodigo.setPreferredSize(new Dimension(60, 18));
        add(txtCodigo, constraints(1, 1, new Insets(0, 5, 0, 0)));

        lblDescricao.setText("Descrição");
        GridBagConstraints c = constraints(0, 2, new Insets(3, 5, 0, 0));
        c.gridwidth = 2;
        add(lblDescricao, c);
        // The description document is built with length 250.
        txtDescricao.setDocument(new FixedLengthDocument(250));
        txtDescricao.setMinimumSize(new Dimension(500, 18));
        txtDescricao.setPreferredSize(new Dimension(500, 18));
        c = constraints(0, 3, new Insets(0, 5, 0, 0));
        c.gridwidth = 2;
        add(txtDescricao, c);

        chcReceitaVenda.setText("CFOP Receita/Venda/Outros registros que compõe (Sped Contribuições)");
        chcDevolucaoVenda.setText("CFOP devolução de vendas");
        chcDevolucaoCompra.setText("CFOP devolução de Compras");
        chcIndustrializacao.setText("CFOP industrialização");
        ContatoCheckBox[] grupos = {chcReceitaVenda, chcDevolucaoVenda, chcDevolucaoCompra, chcIndustrializacao};
        for (int i = 0; i < grupos.length; i++) {
            c = constraints(0, 4 + i, new Insets(3, 5, 0, 0));
            c.gridwidth = 2;
            c.weightx = 1.0;
            // Only the last check box gets vertical weight, so extra height collects below it and
            // the form stays at the top.
            c.weighty = i == grupos.length - 1 ? 1.0 : 0.0;
            add(grupos[i], c);
        }
    }

    /**
     * Shared constraints with cell position, top-left anchor and insets but no fill, so each
     * component keeps its own size.
     */
    private GridBagConstraints constraints(int x, int y, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        Cfop vo = (Cfop) currentObject;
        // A null current object leaves the form unchanged.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            // The receita/venda flag is stored as the text "1" or "0" and compared as a string,
            // while the other three flags go through the check box's flag helpers.
            chcReceitaVenda.setSelected("1".equals(vo.getCfopReceitaVenda()));
            chcDevolucaoVenda.setSelectedFlag(vo.getCfopDevolucaoVenda());
            chcDevolucaoCompra.setSelectedFlag(vo.getCfopDevolucaoCompra());
            chcIndustrializacao.setSelectedFlag(vo.getCfopIndustrializacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reusing the Cfop being edited keeps its other properties; a new Cfop is built only when
        // currentObject is not a Cfop.
        Cfop vo = currentObject instanceof Cfop ? (Cfop) currentObject : new Cfop();
        vo.setIdentificador(txtIdentificador.getLong());
        // Trimming stores "510 " as "510", which the four-digit check then rejects.
        vo.setCodigo(txtCodigo.getText() != null ? txtCodigo.getText().trim() : null);
        // Descriptions are stored in upper case, so "venda de mercadoria" becomes "VENDA DE
        // MERCADORIA".
        vo.setDescricao(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        vo.setCfopReceitaVenda(chcReceitaVenda.isSelected() ? "1" : "0");
        vo.setCfopDevolucaoVenda(chcDevolucaoVenda.isSelectedFlag());
        vo.setCfopDevolucaoCompra(chcDevolucaoCompra.isSelectedFlag());
        vo.setCfopIndustrializacao(chcIndustrializacao.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        Cfop vo = (Cfop) currentObject;
        // Without a current object, saving is refused with no message.
        if (vo == null) {
            return false;
        }
        // The pattern accepts exactly four digits: "5102" passes, while "510" or "51A2" fails and
        // focus returns to the code field.
        if (vo.getCodigo() == null || !vo.getCodigo().matches("\\d{4}")) {
            DialogsHelper.showError("Informe o Código do CFOP com 4 dígitos!");
            txtCodigo.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCfop();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the code field, not on the identifier.
        txtCodigo.requestFocus();
    }
}
