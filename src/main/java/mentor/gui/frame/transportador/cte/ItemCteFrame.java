/*
 * Edits one ItemCte, which pairs a ComponenteFrete with a value and a manual-entry flag, inside
 * the BasePanel cycle. currentObjectToScreen fills the fields from the current object, and
 * screenToCurrentObject builds a fresh ItemCte back from them. Picking a component in the search
 * field, which offers only active ones, copies its manual-value and tax flags onto the two
 * checkboxes. The manual-value checkbox then decides whether the value field can be typed in. The
 * owning CteFrame must be set through setCteFrameItens before a new item is started, because
 * newAction asks it whether a component may be created.
 */
package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.util.Arrays;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Implements EntityChangedListener so the component search field can call back into
 * objectFindChanged, and ContatoBeforeEdit so the value field's lock state is refreshed before
 * editing starts.
 */
public class ItemCteFrame extends BasePanel implements ContatoControllerSubResourceInterface, EntityChangedListener, AfterShow, ContatoEdit, ContatoNew, ContatoBeforeEdit {

    /**
     * Owning CTe screen; it stays null until setCteFrameItens is called, and newAction
     * dereferences it.
     */
    private CteFrame cteFrameItens;
    private ContatoCheckBox chcInformarValorManualmente;
    /**
     * Read-only on screen: it only mirrors the chosen component's calcularImposto flag and is
     * cleared when no component is chosen.
     */
    private ContatoCheckBox chkCalcularImposto;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoToolbarItens contatoToolbarItens1;
    private SearchEntityFrame pnlComponenteFrete;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtValor;

    public ItemCteFrame() {
        initComponents();
        // The toolbar drives the new, edit and confirm actions, so it must know which panel it
        // acts on.
        contatoToolbarItens1.setBasePanel(this);
        // The search offers only components whose ativo property equals the SIM constant.
        pnlComponenteFrete.setBaseDAO(CoreDAOFactory.getInstance().getDAOComponenteFrete(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
        // With this panel registered, a pick in the search field reaches objectFindChanged, which
        // refreshes the flags.
        pnlComponenteFrete.addEntityChangedListener(this);
    }

    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtValor = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        chcInformarValorManualmente = new ContatoCheckBox();
        chkCalcularImposto = new ContatoCheckBox();
        pnlComponenteFrete = new SearchEntityFrame();

        // Rows are fixed by gridy, not by the order of the add calls: toolbar 0, identifier label
        // and field 1 and 2, component search 3, the two checkboxes 4 and 5, value label and field
        // 6 and 7.
        setLayout(new java.awt.GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The identifier is displayed but never typed; it only comes from the current object.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtValor.setMinimumSize(new java.awt.Dimension(150, 25));
        txtValor.setPreferredSize(new java.awt.Dimension(150, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // txtValor is the only component with weights, so it takes all spare space and keeps the
        // rest packed at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        add(txtValor, gridBagConstraints);

        contatoLabel2.setText("Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 6, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        chcInformarValorManualmente.setText("Informar valor manualmente");
        chcInformarValorManualmente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcInformarValorManualmenteActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(chcInformarValorManualmente, gridBagConstraints);

        chkCalcularImposto.setText("Incluir o valor do componente no cálculo de impostos");
        chkCalcularImposto.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(chkCalcularImposto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlComponenteFrete, gridBagConstraints);
    }

    private void chcInformarValorManualmenteActionPerformed(java.awt.event.ActionEvent evt) {
        // Toggling the checkbox locks or unlocks the value field at once.
        habilitarDesabilitarValor();
    }

    public CteFrame getCteFrameItens() {
        return cteFrameItens;
    }

    public void setCteFrameItens(CteFrame cteFrame) {
        this.cteFrameItens = cteFrame;
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the fields are left as they are.
        if (currentObject != null) {
            ItemCte vo = (ItemCte) currentObject;
            // Only a positive identifier is written to the field.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            pnlComponenteFrete.setAndShowCurrentObject(vo.getComponenteFrete());
            // Runs after the search field is set, so it reads the item's component; with none, it
            // clears both checkboxes and zeroes the value.
            componenteFreteToScreen();
            // The item's own value and manual flag are written after the component's defaults. For
            // example, a component with manual flag false and an item with flag true leave the
            // checkbox checked, and the stored value replaces the zero from clearComponenteFrete.
            txtValor.setDouble(vo.getValor());
            chcInformarValorManualmente.setSelectedFlag(vo.getInformarManualmente());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new ItemCte is built on each call, so only the identifier, component, value and manual
        // flag reach currentObject; nothing else from the previous object is copied.
        ItemCte vo = new ItemCte();
        // An empty, zero or negative identifier is left unset on the new object.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setComponenteFrete((ComponenteFrete) pnlComponenteFrete.getCurrentObject());
        vo.setValor(txtValor.getDouble());
        vo.setInformarManualmente(chcInformarValorManualmente.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getItemCteDAO();
    }

    @Override
    public void getFirstFocus() {
    }

    private void componenteFreteToScreen() {
        // The cast comes before the null check; a null current object simply casts to null.
        ComponenteFrete componenteFrete = (ComponenteFrete) pnlComponenteFrete.getCurrentObject();

        if (pnlComponenteFrete.getCurrentObject() != null) {
            // The component's flags become the item's defaults, and the value field's lock state
            // then follows the manual flag just copied.
            chcInformarValorManualmente.setSelectedFlag(componenteFrete.getInformarManualmente());
            chkCalcularImposto.setSelectedFlag(componenteFrete.getCalcularImposto());
            habilitarDesabilitarValor();
        } else {
            clearComponenteFrete();
        }
    }

    private void clearComponenteFrete() {
        // Does not call habilitarDesabilitarValor, so the value field keeps whatever lock state it
        // had.
        chcInformarValorManualmente.setSelected(false);
        chkCalcularImposto.setSelected(false);
        txtValor.setDouble(0d);
    }

    @Override
    public void confirmAction() throws ExceptionService {

    }

    @Override
    public boolean isValidBeforeSave() {
        return super.isValidBeforeSave();
    }

    @Override
    public void editAction() throws ExceptionService {

    }

    private void habilitarDesabilitarValor() {
        // Uses the Swing selection state: checked makes the value field writable and enabled,
        // unchecked makes it read-only and disabled.
        if (chcInformarValorManualmente.isSelected()) {
            txtValor.setReadWrite();
            txtValor.setEnabled(true);
        } else {
            txtValor.setReadOnly();
            txtValor.setEnabled(false);
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Only picks from the component search field refresh the flags.
        if (source.equals(pnlComponenteFrete)) {
            componenteFreteToScreen();
        }
    }

    public ContatoToolbarItens getContatoToolbarItens() {
        return contatoToolbarItens1;
    }

    @Override
    public void newAction() throws ExceptionService {
        // The owning CteFrame decides whether a new component may be created. When it refuses, no
        // new object is started and the message reaches the caller as an ExceptionService.
        if (cteFrameItens.criarComponente()) {
            super.newAction();
            // Re-syncs the value field with the checkbox after the base class has started the new
            // object.
            habilitarDesabilitarValor();
        } else {
            throw new ExceptionService("Para informar um novo Componente deverá marcar a opção de informar manual!");
        }
    }

    @Override
    public void beforeEdit() throws Exception {
        // Applies the checkbox's current state to the value field before editing begins.
        habilitarDesabilitarValor();
    }
}
