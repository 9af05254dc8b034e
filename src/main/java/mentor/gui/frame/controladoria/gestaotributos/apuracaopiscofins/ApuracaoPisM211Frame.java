/*
 * Edits one M211 cooperative row that belongs to a PIS M210 record. The kind of cooperative is
 * stored as a short code equal to the combo index plus one. The contribution base is the base
 * before exclusions minus both exclusions, floored at zero. calcularBaseCalculo runs on leaving
 * any value field and again at the start of screenToCurrentObject, so the saved base always
 * matches the entered amounts. Saving requires a cooperative kind and a positive base before
 * exclusions.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoPisM211;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.DefaultComboBoxModel;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * One M211 row of the PIS M210 record (cooperative societies): the contribution base before the
 * exclusions, the general and the specific exclusions of the cooperative, and the base that
 * results from them.
 */
public class ApuracaoPisM211Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Kinds of cooperative of the M211 record, in the order of their codes (01 to 06).
     */
    private static final String[] TIPOS_COOPERATIVA = {"01 - Cooperativa de produ\u00e7\u00e3o agropecu\u00e1ria",
        "02 - Cooperativa de consumo", "03 - Cooperativa de cr\u00e9dito", "04 - Cooperativa de eletrifica\u00e7\u00e3o rural",
        "05 - Cooperativa de transporte rodovi\u00e1rio de cargas", "06 - Cooperativa de m\u00e9dicos"};
    /**
     * Reference to the parent M210 frame; it is stored through setApuracaoPisM210Frame and
     * returned by its getter.
     */
    private ApuracaoPisM210Frame apuracaoPisM210Frame;
    private ContatoToolbarItens contatoToolbarItens1;
    private IdentificadorTextField txtIdentificador;
    private ContatoComboBox cmbTipoCooperativa;
    private ContatoDoubleTextField txtValorBCAntesExclusoes;
    private ContatoDoubleTextField txtValorExclusaoGeral;
    private ContatoDoubleTextField txtValorExclusaoEspecifica;
    private ContatoDoubleTextField txtValorBCContribuicao;

    public ApuracaoPisM211Frame() {
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        // Only the resulting base is read-only; the other three amounts are typed in.
        txtValorBCContribuicao.setReadOnly();
    }

    private void initComponents() {
        contatoToolbarItens1 = new ContatoToolbarItens();
        txtIdentificador = new IdentificadorTextField();
        cmbTipoCooperativa = new ContatoComboBox();
        txtValorBCAntesExclusoes = new ContatoDoubleTextField();
        txtValorExclusaoGeral = new ContatoDoubleTextField();
        txtValorExclusaoEspecifica = new ContatoDoubleTextField();
        txtValorBCContribuicao = new ContatoDoubleTextField();
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);
        ApuracaoCofinsM605Frame.addCampo(this, "Identificador", txtIdentificador, 0, 1);
        // The combo holds fixed text, and its index, not the text, maps to the stored code.
        cmbTipoCooperativa.setModel(new DefaultComboBoxModel(TIPOS_COOPERATIVA));
        cmbTipoCooperativa.setMinimumSize(new Dimension(400, 25));
        cmbTipoCooperativa.setPreferredSize(new Dimension(400, 25));
        ApuracaoCofinsM605Frame.addCampo(this, "Tipo de Cooperativa", cmbTipoCooperativa, 0, 3);
        FocusAdapter recalcular = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                calcularBaseCalculo();
            }
        };
        ContatoDoubleTextField[] valores = {txtValorBCAntesExclusoes, txtValorExclusaoGeral, txtValorExclusaoEspecifica, txtValorBCContribuicao};
        String[] labels = {"Vr BC antes das Exclus\u00f5es", "Vr Exclus\u00e3o Geral", "Vr Exclus\u00e3o Espec\u00edfica", "Vr BC Contribui\u00e7\u00e3o"};
        for (int i = 0; i < valores.length; i++) {
            valores[i].setMinimumSize(new Dimension(120, 25));
            valores[i].setPreferredSize(new Dimension(120, 25));
            valores[i].addFocusListener(recalcular);
            // All four amounts share the row argument 5 and take columns 0 to 3 in the order of
            // the array.
            ApuracaoCofinsM605Frame.addCampo(this, labels[i], valores[i], i, 5);
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // An empty label with a weight of 1.0 on both axes takes up the extra width and height, so
        // the rows above do not spread out.
        add(new ContatoLabel(), gridBagConstraints);
    }

    /**
     * Base of the contribution = base before the exclusions - general exclusions - specific
     * exclusions, never below zero.
     */
    private void calcularBaseCalculo() {
        // Example: 1000.00 - 300.00 - 200.00 gives a base of 500.00, while 1000.00 - 800.00 -
        // 400.00 gives -200.00, which is stored as 0.00.
        double base = txtValorBCAntesExclusoes.getDouble() - txtValorExclusaoGeral.getDouble() - txtValorExclusaoEspecifica.getDouble();
        txtValorBCContribuicao.setDouble(Math.max(base, 0.0));
    }

    @Override
    public void currentObjectToScreen() {
        ApuracaoPisM211 vo = (ApuracaoPisM211) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // Code 1 selects index 0; a null code leaves the previous selection in place.
            if (vo.getIndicadorTipoCooperativa() != null) {
                cmbTipoCooperativa.setSelectedIndex(vo.getIndicadorTipoCooperativa() - 1);
            }
            txtValorBCAntesExclusoes.setDouble(vo.getValorBCAntesExclusoes());
            txtValorExclusaoGeral.setDouble(vo.getValorExclusaoGeral());
            txtValorExclusaoEspecifica.setDouble(vo.getValorExclusaoEspecifica());
            txtValorBCContribuicao.setDouble(vo.getValorBCContribuicao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The base is recomputed first, so the base copied below matches the amounts even if focus
        // never left a field.
        calcularBaseCalculo();
        ApuracaoPisM211 vo = new ApuracaoPisM211();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Index 2 is stored as code 3. With no selection (index -1) the code stays unset, and
        // isValidBeforeSave then rejects the object.
        if (cmbTipoCooperativa.getSelectedIndex() >= 0) {
            vo.setIndicadorTipoCooperativa((short) (cmbTipoCooperativa.getSelectedIndex() + 1));
        }
        vo.setValorBCAntesExclusoes(txtValorBCAntesExclusoes.getDouble());
        vo.setValorExclusaoGeral(txtValorExclusaoGeral.getDouble());
        vo.setValorExclusaoEspecifica(txtValorExclusaoEspecifica.getDouble());
        vo.setValorBCContribuicao(txtValorBCContribuicao.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(ApuracaoPisM211.class);
    }

    @Override
    public void getFirstFocus() {
        cmbTipoCooperativa.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        return isValidBeforeSave((ApuracaoPisM211) currentObject);
    }

    public boolean isValidBeforeSave(ApuracaoPisM211 vo) {
        if (vo.getIndicadorTipoCooperativa() == null) {
            DialogsHelper.showError("Informe o Tipo de Cooperativa! (Bloco Pis M211)");
            cmbTipoCooperativa.requestFocus();
            return false;
        }
        // Zero is rejected as well as null, so a row must carry a positive base before exclusions;
        // the exclusion amounts themselves are not checked.
        if (vo.getValorBCAntesExclusoes() == null || vo.getValorBCAntesExclusoes() <= 0) {
            DialogsHelper.showError("Informe o Valor da Base de C\u00e1lculo antes das Exclus\u00f5es! (Bloco Pis M211)");
            txtValorBCAntesExclusoes.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Both actions do nothing in this panel.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    public ApuracaoPisM210Frame getApuracaoPisM210Frame() {
        return apuracaoPisM210Frame;
    }

    public void setApuracaoPisM210Frame(ApuracaoPisM210Frame apuracaoPisM210Frame) {
        this.apuracaoPisM210Frame = apuracaoPisM210Frame;
    }
}
