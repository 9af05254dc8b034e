/*
 * Edits one M220 adjustment row as a sub-resource panel. currentObjectToScreen copies the row's
 * identifier, type and value into the fields, and screenToCurrentObject builds a new row from
 * them. isValidBeforeSave requires a type and a positive value. Before a row is confirmed or
 * deleted, the linked M210 panel is told to recalculate its values, so setApuracaoPisM210Frame
 * must be called before either action.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoPisM220;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * One M220 adjustment of the PIS M210 record: an increase (tipo 1) or a reduction (tipo 0) of the
 * contribution. The M210 panel sums them into its adjustment totals.
 */
public class ApuracaoPisM220Frame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete {

    /**
     * Owning M210 panel. It stays null until setApuracaoPisM210Frame is called, and both
     * before-action hooks dereference it.
     */
    private ApuracaoPisM210Frame apuracaoPisM210Frame;
    private ContatoToolbarItens contatoToolbarItens1;
    private IdentificadorTextField txtIdentificador;
    private ContatoButtonGroup groupTipoAjuste;
    private ContatoRadioButton rdbAcrescimo;
    private ContatoRadioButton rdbReducao;
    private ContatoDoubleTextField txtValorAjuste;

    public ApuracaoPisM220Frame() {
        initComponents();
        // The toolbar is created in initComponents, so it can only be bound to this panel after
        // that call.
        contatoToolbarItens1.setBasePanel(this);
    }

    private void initComponents() {
        contatoToolbarItens1 = new ContatoToolbarItens();
        txtIdentificador = new IdentificadorTextField();
        groupTipoAjuste = new ContatoButtonGroup();
        rdbAcrescimo = new ContatoRadioButton();
        rdbReducao = new ContatoRadioButton();
        txtValorAjuste = new ContatoDoubleTextField();
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);
        ApuracaoCofinsM605Frame.addCampo(this, "Identificador", txtIdentificador, 0, 1);

        ContatoPanel pnlTipo = new ContatoPanel(new FlowLayout());
        rdbAcrescimo.setText("Acr\u00e9scimo");
        rdbReducao.setText("Redu\u00e7\u00e3o");
        // Both buttons join one group, but neither is selected here, so a new row keeps tipoAjuste
        // null until the user picks one.
        groupTipoAjuste.add(rdbAcrescimo);
        groupTipoAjuste.add(rdbReducao);
        pnlTipo.add(rdbAcrescimo);
        pnlTipo.add(rdbReducao);
        ApuracaoCofinsM605Frame.addCampo(this, "Tipo de Ajuste", pnlTipo, 0, 3);
        txtValorAjuste.setMinimumSize(new Dimension(120, 25));
        txtValorAjuste.setPreferredSize(new Dimension(120, 25));
        ApuracaoCofinsM605Frame.addCampo(this, "Valor do Ajuste", txtValorAjuste, 0, 5);
        // An empty label with weight 1.0 in row 7 takes the spare space, which keeps the fields
        // packed at the top left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(new ContatoLabel(), gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        ApuracaoPisM220 vo = (ApuracaoPisM220) currentObject;
        // With no current object the fields are left as they are.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // Only tipo 1 shows as Acréscimo. Any other value, including null, selects Redução, so
            // a stored null type is displayed as a reduction.
            if (vo.getTipoAjuste() != null && vo.getTipoAjuste() == 1) {
                rdbAcrescimo.setSelected(true);
            } else {
                rdbReducao.setSelected(true);
            }
            txtValorAjuste.setDouble(vo.getValorAjuste());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built instead of updating the one shown, so only what this screen
        // holds is carried into it.
        ApuracaoPisM220 vo = new ApuracaoPisM220();
        // A blank or zero identifier is left unset, which marks the row as new.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Acréscimo maps to 1 and Redução to 0. With neither selected the type stays null, and
        // isValidBeforeSave rejects that.
        if (rdbAcrescimo.isSelected()) {
            vo.setTipoAjuste((short) 1);
        } else if (rdbReducao.isSelected()) {
            vo.setTipoAjuste((short) 0);
        }
        vo.setValorAjuste(txtValorAjuste.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(ApuracaoPisM220.class);
    }

    @Override
    public void getFirstFocus() {
        rdbAcrescimo.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        return isValidBeforeSave((ApuracaoPisM220) currentObject);
    }

    /**
     * The checks run in order and stop at the first failure, which shows an error and focuses the
     * offending field. Example: type 1 with value 0.0 fails the second check and returns false.
     */
    public boolean isValidBeforeSave(ApuracaoPisM220 vo) {
        if (vo.getTipoAjuste() == null) {
            DialogsHelper.showError("Informe o Tipo de Ajuste! (Bloco Pis M220)");
            rdbAcrescimo.requestFocus();
            return false;
        }
        if (vo.getValorAjuste() == null || vo.getValorAjuste() <= 0) {
            DialogsHelper.showError("Informe o Valor do Ajuste! (Bloco Pis M220)");
            txtValorAjuste.requestFocus();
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
        // The M210 totals are recalculated before the row is confirmed. The same call runs before
        // a delete.
        apuracaoPisM210Frame.recalcularValores();
    }

    @Override
    public void deleteBeforeAction() throws Exception {
        apuracaoPisM210Frame.recalcularValores();
    }

    public ApuracaoPisM210Frame getApuracaoPisM210Frame() {
        return apuracaoPisM210Frame;
    }

    public void setApuracaoPisM210Frame(ApuracaoPisM210Frame apuracaoPisM210Frame) {
        this.apuracaoPisM210Frame = apuracaoPisM210Frame;
    }
}
