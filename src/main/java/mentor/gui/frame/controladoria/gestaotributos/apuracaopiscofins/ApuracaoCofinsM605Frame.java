/*
 * Edits one ApuracaoCofinsM605 debit row in a sub-resource panel that has a toolbar, an identifier
 * field and a debit value field. currentObjectToScreen copies the row into the fields.
 * screenToCurrentObject builds a fresh row from the fields and stores it as currentObject.
 * isValidBeforeSave then checks that row. The static addCampo helper places each label with its
 * field below it, and the other panels of this package reuse it for their own layouts.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoCofinsM605;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * One M605 row of the COFINS M600 record: the debit to pay. The M600 panel compares the sum of
 * these debits with its total to pay.
 */
public class ApuracaoCofinsM605Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    private ContatoToolbarItens contatoToolbarItens1;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtValorDebito;

    public ApuracaoCofinsM605Frame() {
        initComponents();
        // Must follow initComponents, which creates the toolbar; called earlier it would hit a
        // null field.
        contatoToolbarItens1.setBasePanel(this);
    }

    private void initComponents() {
        contatoToolbarItens1 = new ContatoToolbarItens();
        txtIdentificador = new IdentificadorTextField();
        txtValorDebito = new ContatoDoubleTextField();
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // A gridwidth of 10 lets the toolbar span all columns the fields below may use.
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);
        // Each addCampo call takes two rows, so the identifier sits at rows 1–2, the debit at rows
        // 3–4 and the filler at row 5.
        addCampo(this, "Identificador", txtIdentificador, 0, 1);
        // GridBagLayout falls back to the minimum size when space is short, so setting both keeps
        // the field at 120×25 instead of collapsing.
        txtValorDebito.setMinimumSize(new Dimension(120, 25));
        txtValorDebito.setPreferredSize(new Dimension(120, 25));
        addCampo(this, "Valor do D\u00e9bito", txtValorDebito, 0, 3);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // This empty label with weight 1.0 on both axes absorbs all spare space, pinning the
        // fields to the top-left corner.
        add(new ContatoLabel(), gridBagConstraints);
    }

    /**
     * Puts the label at row y and the field below it, in column x of the given container.
     */
    static void addCampo(java.awt.Container c, String label, java.awt.Component campo, int x, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The label gets a 5-pixel top and left gap, while the field below gets only the left gap
        // so it sits flush under its label. For example, a call with x 0 and y 3 fills cells (0,3)
        // and (0,4), which is why callers step y by 2.
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        c.add(lbl, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y + 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        c.add(campo, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        ApuracaoCofinsM605 vo = (ApuracaoCofinsM605) currentObject;
        // With no current object the fields keep whatever they showed before.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtValorDebito.setDouble(vo.getValorDebito());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call rather than updating currentObject, so only the
        // identifier and the debit value are set on it.
        ApuracaoCofinsM605 vo = new ApuracaoCofinsM605();
        // A blank or zero identifier leaves the new object's identifier unset.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setValorDebito(txtValorDebito.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(ApuracaoCofinsM605.class);
    }

    @Override
    public void getFirstFocus() {
        txtValorDebito.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The overload takes the row as a parameter, so a caller can check any row, not only the
        // one on screen.
        return isValidBeforeSave((ApuracaoCofinsM605) currentObject);
    }

    public boolean isValidBeforeSave(ApuracaoCofinsM605 vo) {
        // Zero counts as missing: 0.0 fails and 0.01 passes. The dialog names the block so the
        // user can tell which tab the error came from.
        if (vo.getValorDebito() == null || vo.getValorDebito() <= 0) {
            DialogsHelper.showError("Informe o Valor do D\u00e9bito! (Bloco Cofins M605)");
            txtValorDebito.requestFocus();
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
}
