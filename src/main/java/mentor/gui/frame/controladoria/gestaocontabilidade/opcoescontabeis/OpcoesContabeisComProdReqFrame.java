/*
 * Edits one OpcoesContabeisComProdReq record: an identifier, a debit and a credit chart account
 * for indirect cost transfer, and two enum choices for how requests and their items are posted.
 * afterShow fills the two combos with every constant of their enums. currentObjectToScreen then
 * pushes a record's values into the fields, and getScreenToCurrent builds a fresh record from
 * them. Enum choices travel as their stored codes, converted with getValue on the way out and with
 * each enum's get lookup on the way in.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.opcoescontabeis;

import com.touchcomp.basementor.constants.enums.opcoescontabeis.EnumConstOpContTpComReq;
import com.touchcomp.basementor.constants.enums.opcoescontabeis.EnumConstOpContabeisTipoContComunicado;
import com.touchcomp.basementor.model.vo.OpcoesContabeisComProdReq;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.controller.type.AfterShow;

/**
 * A plain JPanel with no record field of its own, so callers pass records in through
 * currentObjectToScreen and take them back from getScreenToCurrent.
 */
public class OpcoesContabeisComProdReqFrame extends JPanel implements AfterShow {

    private ContatoComboBox cmbTipoContabItem;
    private ContatoComboBox cmbTipoIntegracao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    /**
     * Account finders read back by getScreenToCurrent as PlanoConta: Cred feeds the credit setter
     * and Deb the debit setter.
     */
    private PlanoContaSearchFrame pnlPlanoTransfValorAnaCustoCred;
    private PlanoContaSearchFrame pnlPlanoTransfValorAnaCustoDeb;
    private IdentificadorTextField txtIdentificador;

    public OpcoesContabeisComProdReqFrame() {
        initComponents();

    }

    /**
     * Builds a GridBag layout in which the identifier, the integration-type label and combo, and
     * the debit and credit account panels stack in the first column. The item-type label and combo
     * sit in the second column beside the integration type. The credit panel's weights and the
     * item-type column's weightx take the spare space, so the other components stay pinned to the
     * top-left.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        cmbTipoIntegracao = new ContatoComboBox();
        pnlPlanoTransfValorAnaCustoDeb = new PlanoContaSearchFrame();
        pnlPlanoTransfValorAnaCustoCred = new PlanoContaSearchFrame();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        cmbTipoContabItem = new ContatoComboBox();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Tipo integracao Comunicado/Requisicao");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbTipoIntegracao, gridBagConstraints);

        pnlPlanoTransfValorAnaCustoDeb.setBorder(BorderFactory.createTitledBorder("Plano Conta Debito - Transfencia Custos Indiretos"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlPlanoTransfValorAnaCustoDeb, gridBagConstraints);

        pnlPlanoTransfValorAnaCustoCred.setBorder(BorderFactory.createTitledBorder("Plano Conta Credito - Transfencia Custos Indiretos"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlPlanoTransfValorAnaCustoCred, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        // No gridx or gridy is set, so GridBagLayout places this label relative to the components
        // added before it rather than at a fixed cell.
        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Tipo Contabilização Item Comunicado");
        contatoLabel3.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbTipoContabItem, gridBagConstraints);
    }

    /**
     * Builds a new record on each call, so fields this panel does not cover keep the new object's
     * defaults. If a combo has no selection, the integration type falls back to
     * CONTABILIZAR_SEPARADAMENTE and the item type to CONTABILIZAR_ITEM, so a stored code is never
     * read from a null enum.
     */
    public OpcoesContabeisComProdReq getScreenToCurrent() {
        OpcoesContabeisComProdReq vo = new OpcoesContabeisComProdReq();
        vo.setIdentificador(txtIdentificador.getIdentificador());

        // Swapping these two panels would swap the credit and debit sides of the transfer.
        vo.setPcCreditoTrans((PlanoConta) pnlPlanoTransfValorAnaCustoCred.getCurrentObject());
        vo.setPcDebitoTrans((PlanoConta) pnlPlanoTransfValorAnaCustoDeb.getCurrentObject());

        // These casts hold while the combos contain the enum constants that afterShow installs.
        EnumConstOpContTpComReq sel = (EnumConstOpContTpComReq) cmbTipoIntegracao.getSelectedItem();
        EnumConstOpContabeisTipoContComunicado tipoIntegItem = (EnumConstOpContabeisTipoContComunicado) cmbTipoContabItem.getSelectedItem();
        if (sel != null) {
            vo.setTipoIntegracaCom(sel.getValue());
        } else {
            vo.setTipoIntegracaCom(EnumConstOpContTpComReq.CONTABILIZAR_SEPARADAMENTE.getValue());
        }
        if (tipoIntegItem != null) {
            vo.setTipoContabComunicado(tipoIntegItem.getValue());
        } else {
            vo.setTipoContabComunicado(EnumConstOpContabeisTipoContComunicado.CONTABILIZAR_ITEM.getValue());
        }

        return vo;
    }

    /**
     * A null record is ignored, so the fields keep what they already show. The stored codes are
     * turned back into constants with each enum's get before selection, which relies on afterShow
     * having already filled the combos with those constants.
     */
    public void currentObjectToScreen(OpcoesContabeisComProdReq vo) {
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlPlanoTransfValorAnaCustoCred.setAndShowCurrentObject(vo.getPcCreditoTrans());
            pnlPlanoTransfValorAnaCustoDeb.setAndShowCurrentObject(vo.getPcDebitoTrans());
            EnumConstOpContTpComReq sel = EnumConstOpContTpComReq.get(vo.getTipoIntegracaCom());
            cmbTipoIntegracao.setSelectedItem(sel);
            EnumConstOpContabeisTipoContComunicado tipoContabItem = EnumConstOpContabeisTipoContComunicado.get(vo.getTipoContabComunicado());
            cmbTipoContabItem.setSelectedItem(tipoContabItem);
        }
    }

    /**
     * Replaces both combo models with all constants of their enums. A DefaultComboBoxModel built
     * from an array selects its first element, so running this after currentObjectToScreen resets
     * both selections to the first constant.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        cmbTipoIntegracao.setModel(new DefaultComboBoxModel<>(EnumConstOpContTpComReq.values()));
        cmbTipoContabItem.setModel(new DefaultComboBoxModel<>(EnumConstOpContabeisTipoContComunicado.values()));
    }
}
