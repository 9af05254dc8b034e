/*
 * Edits one TipoItemSped record: an identifier, a code, a description and two natureza de operação
 * choices. One natureza filters products in almoxarifado orders, and the other drives automatic
 * purchase-need generation. afterShow fills both combos with the naturezas the service returns for
 * the logged-in company, so it must run before a record's naturezas can be shown.
 * currentObjectToScreen copies a loaded record into the fields, and screenToCurrentObject builds a
 * fresh record from them into currentObject. isValidBeforeSave then requires a code and a
 * description on that record.
 */
package mentor.gui.frame.fiscal.tipoitemsped;

import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.TipoItemSped;
import com.touchcomp.basementorservice.service.impl.naturezaoperacao.ServiceNaturezaOperacaoImpl;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

public class TipoItemSpedFrame extends BasePanel {

    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbNaturezaOperacaoNecCompra;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    /**
     * Code is limited to 2 columns and description to 40.
     */
    public TipoItemSpedFrame() {
        initComponents();
        txtCodigo.setColuns(2);
        txtDescricao.setColuns(40);
    }

    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        txtDescricao = new ContatoTextField();
        cmbNaturezaOperacao = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        cmbNaturezaOperacaoNecCompra = new ContatoComboBox();

        // Rows follow gridy: identifier label 0, identifier 1, code label and field 3 and 4,
        // description label and field 5 and 6, purchase-need natureza label and combo 7 and 8,
        // almoxarifado natureza label and combo 9 and 10; row 2 is empty and takes no height.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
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

        contatoLabel2.setText("C\u00f3digo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        // This combo is the only cell with weight, so it receives all spare space and the form
        // stays packed at the top left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbNaturezaOperacao, gridBagConstraints);

        contatoLabel4.setText("Natureza Opera\u00e7\u00e3o utilizada para filtro de produtos em Pedido Almoxarifado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Natureza Opera\u00e7\u00e3o utilizada para necessidades de compra(Gera\u00e7\u00e3o autom\u00e1tica)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbNaturezaOperacaoNecCompra, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null nothing changes. The combos hold only what afterShow loaded,
        // so each stored natureza should be among those items to appear selected.
        TipoItemSped vo = (TipoItemSped) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            cmbNaturezaOperacao.setSelectedItem(vo.getNaturezaOperacao());
            cmbNaturezaOperacaoNecCompra.setSelectedItem(vo.getNaturezaOperacaoNecCompra());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record replaces currentObject on every call; each natureza is the combo's current
        // selection, which is null when its list is empty.
        TipoItemSped vo = new TipoItemSped();
        vo.setCodigo(txtCodigo.getText());
        vo.setDescricao(txtDescricao.getText());
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        vo.setNaturezaOperacaoNecCompra((NaturezaOperacao) cmbNaturezaOperacaoNecCompra.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getTipoItemSpedDAO();
    }

    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The initial false is overwritten by the first check. Checks stop at the first missing
        // field, show an error and focus that field, so an empty code is reported before an empty
        // description.
        boolean retValue = false;
        TipoItemSped vo = (TipoItemSped) currentObject;
        retValue = TextValidation.validateRequired(vo.getCodigo());
        if (!retValue) {
            DialogsHelper.showError("Código é obrigatório.");
            txtCodigo.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;

    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Base setup runs first; the two natureza lists are then fetched separately for the
        // company given by StaticObjects.getLogedEmpresa.
        super.afterShow();
        ServiceNaturezaOperacaoImpl serviceNat = getBean(ServiceNaturezaOperacaoImpl.class);
        List<NaturezaOperacao> dados = serviceNat.getNaturezasPedAlmox(StaticObjects.getLogedEmpresa());
        // An empty list only shows an informational message; loading continues and the combo gets
        // an empty model, so no natureza can be chosen until some are defined.
        if (dados == null || dados.isEmpty()) {
            DialogsHelper.showInfo("Primeiro defina quais naturezas de operação são passíveis de serem utilizadas no pedido ao almoxarifado.");
        }
        // A DefaultComboBoxModel over a non-empty array preselects its first element, so right
        // after loading the first natureza listed is selected.
        cmbNaturezaOperacao.setModel(new DefaultComboBoxModel<>(dados.toArray()));
        // The same variable is reused for the purchase-need list, with the same empty-list
        // handling as above.
        dados = serviceNat.getNaturezasNecCompra(StaticObjects.getLogedEmpresa());
        if (dados == null || dados.isEmpty()) {
            DialogsHelper.showInfo("Primeiro defina quais naturezas de operação são passíveis de serem utilizadas no pedido ao Necessidade de compras.");
        }
        cmbNaturezaOperacaoNecCompra.setModel(new DefaultComboBoxModel<>(dados.toArray()));
    }

}
