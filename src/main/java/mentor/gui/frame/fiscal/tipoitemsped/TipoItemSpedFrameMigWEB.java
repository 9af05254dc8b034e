/*
 * Swing form for editing a TipoItemSped record with a code, a description and two NaturezaOperacao
 * choices. BasePanel drives the cycle: currentObjectToScreen copies the shared currentObject into
 * the widgets, screenToCurrentObject builds a new record from them, isValidBeforeSave checks that
 * record, and getDAO supplies the persistence object. The two combo boxes have no items until
 * afterShow loads them from ServiceNaturezaOperacaoImpl for the logged-in company. A stored
 * NaturezaOperacao can only be shown as selected if it is among the loaded items.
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

public class TipoItemSpedFrameMigWEB extends BasePanel {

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
     * Construtor da classe. Inicializa todos os componentes do formulário.
     */
    public TipoItemSpedFrameMigWEB() {

        initComponents();
        // Runs after initComponents because the text fields are still null before it creates them.
        txtCodigo.setColuns(2);
        txtDescricao.setColuns(40);
    }

    /**
     * Places every widget in a single GridBagLayout column. Most constraints set an explicit
     * gridy, so add order differs from visual order: identifier field row 1, code label and field
     * rows 3–4, description label and field rows 5–6, purchase-need nature label and combo rows
     * 7–8, warehouse-order nature label and combo rows 9–10. Row 2 is left empty.
     */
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

        contatoLabel2.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Descrição");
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

        // The bottom combo is the only component given non-zero weights, so it absorbs any extra
        // space; with FIRST_LINE_START anchors the rest stay packed at the top-left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbNaturezaOperacao, gridBagConstraints);

        contatoLabel4.setText("Natureza Operação utilizada para filtro de produtos em Pedido Almoxarifado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Natureza Operação utilizada para necessidades de compra(Geração automática)");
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

    /**
     * @see BasePanel#currentObjectToScreen()
     */
    @Override
    public void currentObjectToScreen() {

        // When there is no current object the widgets keep whatever they showed before; nothing is
        // cleared.
        TipoItemSped vo = (TipoItemSped) currentObject;

        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            cmbNaturezaOperacao.setSelectedItem(vo.getNaturezaOperacao());
            cmbNaturezaOperacaoNecCompra.setSelectedItem(vo.getNaturezaOperacaoNecCompra());
        }
    }

    /**
     * @see BasePanel#screenToCurrentObject()
     */
    @Override
    public void screenToCurrentObject() {

        // Always starts from a new instance, so any TipoItemSped property this form does not show
        // is not carried over from the previous currentObject. The identifier comes from the
        // screen, which is how an edited record keeps its id.
        TipoItemSped vo = new TipoItemSped();

        vo.setCodigo(txtCodigo.getText());
        vo.setDescricao(txtDescricao.getText());
        vo.setIdentificador(txtIdentificador.getIdentificador());
        // An empty combo model returns null here, so the record is stored with no
        // NaturezaOperacao.
        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        vo.setNaturezaOperacaoNecCompra((NaturezaOperacao) cmbNaturezaOperacaoNecCompra.getSelectedItem());
        currentObject = vo;
    }

    /**
     * @see BasePanel#getDAO()
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getTipoItemSpedDAO();
    }

    /**
     * @see BasePanel#getFirstFocus()
     */
    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    /**
     * Valida os campos de texto obrigatorios
     */
    @Override
    public boolean isValidBeforeSave() {

        boolean retValue = false;
        // Validates currentObject, not the widgets, so screenToCurrentObject has to run first for
        // on-screen edits to be checked.
        TipoItemSped vo = (TipoItemSped) currentObject;

        // Stops at the first failure and moves focus to the offending field; with both code and
        // description blank only the code error is shown. The two NaturezaOperacao fields are not
        // required.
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
        // super.afterShow runs before the combo models are replaced.
        super.afterShow();

        // The service is looked up each time the form is shown, and both lists are filtered by the
        // company returned by StaticObjects.getLogedEmpresa().
        ServiceNaturezaOperacaoImpl serviceNat = getBean(ServiceNaturezaOperacaoImpl.class);
        List<NaturezaOperacao> dados = serviceNat.getNaturezasPedAlmox(StaticObjects.getLogedEmpresa());
        if (dados == null || dados.isEmpty()) {
            // Only an informational message; the form still opens, and the combo model below is
            // replaced even when the list is empty, discarding earlier items.
            DialogsHelper.showInfo("Primeiro defina quais naturezas de operação são passíveis de serem utilizadas no pedido ao almoxarifado.");
        }
        // A null list is treated like an empty one, so the combo box is reset with nothing to
        // pick.
        cmbNaturezaOperacao.setModel(new DefaultComboBoxModel<>(dados == null ? new Object[0] : dados.toArray()));

        // Same pattern as above, reusing the dados variable for the list used by the purchase-need
        // combo.
        dados = serviceNat.getNaturezasNecCompra(StaticObjects.getLogedEmpresa());
        if (dados == null || dados.isEmpty()) {
            DialogsHelper.showInfo("Primeiro defina quais naturezas de operação são passíveis de serem utilizadas no pedido ao Necessidade de compras.");
        }
        cmbNaturezaOperacaoNecCompra.setModel(new DefaultComboBoxModel<>(dados == null ? new Object[0] : dados.toArray()));
    }
}
