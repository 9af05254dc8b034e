/*
 * Edits one ApuracaoCofinsM610 contribution row, with an identifier and a total contribution
 * value. The fields are laid out with ApuracaoCofinsM605Frame.addCampo and copied to and from the
 * row as in the M605 panel. Unlike the M605 debit, zero is an accepted value. The confirm and
 * delete hooks both call recalcularValores on the owning M600 panel. That owner is injected
 * through setApuracaoCofinsM600Frame, which must happen before either hook runs.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoCofinsM610;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * One M610 row of the COFINS M600 record: the contribution of the period. The M600 panel sums
 * these rows into its period contribution, so it recalculates on every confirm and delete.
 */
public class ApuracaoCofinsM610Frame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete {

    /**
     * Owning M600 panel, set from outside; both hooks dereference it without a null check.
     */
    private ApuracaoCofinsM600Frame apuracaoCofinsM600Frame;
    private ContatoToolbarItens contatoToolbarItens1;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtValorTotalContribuicao;

    public ApuracaoCofinsM610Frame() {
        initComponents();
        // Links the toolbar to this panel; it must follow initComponents, which creates the
        // toolbar.
        contatoToolbarItens1.setBasePanel(this);
    }

    private void initComponents() {
        contatoToolbarItens1 = new ContatoToolbarItens();
        txtIdentificador = new IdentificadorTextField();
        txtValorTotalContribuicao = new ContatoDoubleTextField();
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);
        // Same two-rows-per-field layout as the M605 panel: identifier at rows 1–2, total at rows
        // 3–4 and the filler at row 5.
        ApuracaoCofinsM605Frame.addCampo(this, "Identificador", txtIdentificador, 0, 1);
        txtValorTotalContribuicao.setMinimumSize(new Dimension(120, 25));
        txtValorTotalContribuicao.setPreferredSize(new Dimension(120, 25));
        ApuracaoCofinsM605Frame.addCampo(this, "Vr Total Contribui\u00e7\u00e3o", txtValorTotalContribuicao, 0, 3);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(new ContatoLabel(), gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        ApuracaoCofinsM610 vo = (ApuracaoCofinsM610) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtValorTotalContribuicao.setDouble(vo.getValorTotalContribuicao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        ApuracaoCofinsM610 vo = new ApuracaoCofinsM610();
        // A blank or zero identifier is left unset on the rebuilt object.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Only the identifier and the total are set, because the object is created fresh on each
        // call.
        vo.setValorTotalContribuicao(txtValorTotalContribuicao.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(ApuracaoCofinsM610.class);
    }

    @Override
    public void getFirstFocus() {
        txtValorTotalContribuicao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        return isValidBeforeSave((ApuracaoCofinsM610) currentObject);
    }

    public boolean isValidBeforeSave(ApuracaoCofinsM610 vo) {
        // The check is < 0 rather than <= 0, so a zero contribution is accepted: 0.0 passes and
        // -0.01 fails. A null value, meaning an empty field, is rejected.
        if (vo.getValorTotalContribuicao() == null || vo.getValorTotalContribuicao() < 0) {
            DialogsHelper.showError("Informe o Valor Total da Contribui\u00e7\u00e3o! (Bloco Cofins M610)");
            txtValorTotalContribuicao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void confirmBeforeAction() throws Exception {
        // Runs from the before-confirm hook so the M600 totals are brought up to date as part of
        // confirming this row.
        apuracaoCofinsM600Frame.recalcularValores();
    }

    @Override
    public void deleteBeforeAction() throws Exception {
        // The delete hook triggers the same recalculation, so the M600 totals follow removals as
        // well as edits.
        apuracaoCofinsM600Frame.recalcularValores();
    }

    public ApuracaoCofinsM600Frame getApuracaoCofinsM600Frame() {
        return apuracaoCofinsM600Frame;
    }

    public void setApuracaoCofinsM600Frame(ApuracaoCofinsM600Frame apuracaoCofinsM600Frame) {
        this.apuracaoCofinsM600Frame = apuracaoCofinsM600Frame;
    }
}
