/*
 * Sub-form for one CIAP movement of an asset: a movement code from a fixed list and the ICMS value
 * not appropriated. The parent item frame must supply the asset through setBem and itself through
 * setItemDepreciacaoCiapFrame. screenToCurrentObject stamps that asset on the record. Both confirm
 * and delete ask the parent for its totals through the before-action hooks, and the confirmAction
 * and deleteAction bodies are empty.
 */
package mentor.gui.frame.patrimonio.depreciacaociap;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.CiapBem;
import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Movimentos de CIAP do bem de um item de depreciacao (sub-recurso de ItemDepreciacaoCiapFrame):
 * o tipo de movimentacao do bloco G (SI, IM, IA, CI, MC, BA, AT, PE, OT) e o ICMS nao apropriado.
 * Cada movimento confirmado ou excluido recalcula os totais da depreciacao.
 */
public class CiapBemFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete {

    /**
     * The combo offers only these codes, in this order. The value saved is the code string itself.
     */
    private static final String[] TIPOS_MOVIMENTACAO = {"SI", "IM", "IA", "CI", "MC", "BA", "AT", "PE", "OT"};

    /**
     * Null until setItemDepreciacaoCiapFrame is called; while it is null no totals are recomputed.
     */
    private ItemDepreciacaoCiapFrame itemDepreciacaoCiapFrame;
    /**
     * The asset given by setBem. It is written onto every movement in screenToCurrentObject,
     * replacing any asset the record had.
     */
    private Bem bem;
    private ContatoToolbarItens toolbarItens;
    private IdentificadorTextField txtIdentificador;
    private ContatoComboBox cmbTpMovimentacao;
    private ContatoDoubleTextField txtVrIcmsNaoApropriado;

    public CiapBemFrame() {
        initComponents();
        toolbarItens.setBasePanel(this);
        // The identifier is for display only. A DefaultComboBoxModel built from an array starts
        // with its first code selected.
        txtIdentificador.setReadOnly();
        cmbTpMovimentacao.setModel(new DefaultComboBoxModel(TIPOS_MOVIMENTACAO));
    }

    private void initComponents() {
        toolbarItens = new ContatoToolbarItens(this);
        txtIdentificador = new IdentificadorTextField();
        cmbTpMovimentacao = new ContatoComboBox();
        txtVrIcmsNaoApropriado = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItens, c);
        addField("Identificador", txtIdentificador, 1);
        addField("Tipo Movimentação", cmbTpMovimentacao, 2);
        addField("Valor ICMS não Apropriado", txtVrIcmsNaoApropriado, 3);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 10;
        c.weightx = 1.0;
        c.weighty = 1.0;
        // An empty label on row 10 with both weights 1 takes the spare space, keeping the fields
        // packed at the top left.
        add(new ContatoLabel(), c);
    }

    /**
     * Puts the label on row 2y and the field on row 2y + 1, so y from 1 to 3 fills rows 2 to 7
     * below the toolbar on row 0. Every field is 120 by 18.
     */
    private void addField(String label, JComponent field, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y * 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(lbl, c);
        field.setMinimumSize(new Dimension(120, 18));
        field.setPreferredSize(new Dimension(120, 18));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y * 2 + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        add(field, c);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            CiapBem vo = (CiapBem) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            cmbTpMovimentacao.setSelectedItem(vo.getTpMovimentacaoDeprBem());
            txtVrIcmsNaoApropriado.setDouble(vo.getVrIcmsNaoApropriado());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded movement, or builds a new one when none is loaded.
        CiapBem vo = currentObject instanceof CiapBem ? (CiapBem) currentObject : new CiapBem();
        vo.setBem(bem);
        vo.setTpMovimentacaoDeprBem((String) cmbTpMovimentacao.getSelectedItem());
        vo.setVrIcmsNaoApropriado(txtVrIcmsNaoApropriado.getDouble());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        CiapBem vo = (CiapBem) currentObject;
        // A movement without a code is refused with a message, and the combo gets focus.
        if (vo.getTpMovimentacaoDeprBem() == null) {
            DialogsHelper.showError("Primeiro, informe o Tipo de Movimentação.");
            cmbTpMovimentacao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(CiapBem.class);
    }

    @Override
    public void getFirstFocus() {
        cmbTpMovimentacao.requestFocus();
    }

    /**
     * Confirm and delete do nothing extra here; the recomputation is in the before-action hooks
     * below.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void confirmBeforeAction() throws Exception {
        calcularTotalizadores();
    }

    @Override
    public void deleteBeforeAction() throws Exception {
        calcularTotalizadores();
    }

    /**
     * Delegates to the parent item frame, and does nothing when no parent was set.
     */
    private void calcularTotalizadores() {
        if (itemDepreciacaoCiapFrame != null) {
            itemDepreciacaoCiapFrame.calcularTotalizadores();
        }
    }

    public void setItemDepreciacaoCiapFrame(ItemDepreciacaoCiapFrame itemDepreciacaoCiapFrame) {
        this.itemDepreciacaoCiapFrame = itemDepreciacaoCiapFrame;
    }

    /**
     * Must be called before a movement is saved, because screenToCurrentObject copies this asset
     * onto it, null included.
     */
    public void setBem(Bem bem) {
        this.bem = bem;
    }
}
