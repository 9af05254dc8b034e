/*
 * Edits a TipoEvento through two text fields and a read-only check box, moving it between the
 * screen and the base panel's currentObject. currentObjectToScreen fills the fields from a loaded
 * record. screenToCurrentObject builds a fresh object from the fields, and isValidBeforeSave then
 * checks it before the DAO from getDAO stores it. The fixed-type flag can only come from the
 * loaded record, because the user cannot change the check box.
 */
package mentor.gui.frame.pcp.tipoeventoosprod;

import com.touchcomp.basementor.model.vo.TipoEvento;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Register screen for the types of the production order events (TipoEvento): identifier and
 * description. The fixed types the system uses are shown as such and are not edited here.
 */
public class TipoEventoFrame extends BasePanel {

    /**
     * Mirrors the record's tiposFixos value. It is read-only, so on save it returns whatever the
     * loaded record put there.
     */
    private ContatoCheckBox chcTipoFixo;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public TipoEventoFrame() {
        initComponents();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDescricao = new ContatoTextField();
        chcTipoFixo = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        ContatoLabel lblIdentificador = new ContatoLabel();
        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, new Insets(5, 7, 0, 0)));
        add(txtIdentificador, constraints(0, 1, new Insets(0, 7, 4, 0)));

        chcTipoFixo.setText("Tipo fixo do sistema");
        chcTipoFixo.setReadOnly();
        add(chcTipoFixo, constraints(1, 1, new Insets(0, 10, 4, 0)));

        ContatoLabel lblDescricao = new ContatoLabel();
        lblDescricao.setText("Descrição");
        add(lblDescricao, constraints(0, 2, new Insets(0, 7, 0, 0)));
        txtDescricao.setColumns(40);
        // The description spans both columns and carries the only non-zero weights (0.1). Spare
        // space therefore goes to it, and the other cells stay packed at the top-left.
        GridBagConstraints c = constraints(0, 3, new Insets(0, 7, 0, 0));
        c.gridwidth = 2;
        c.weightx = 0.1;
        c.weighty = 0.1;
        add(txtDescricao, c);
    }

    /**
     * Shared cell setup: each component is pinned to the top-left corner of its cell, and only the
     * column, row and margins vary.
     */
    private GridBagConstraints constraints(int x, int y, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = insets;
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        TipoEvento vo = (TipoEvento) currentObject;
        // A null currentObject leaves the fields as they are.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            chcTipoFixo.setSelectedFlag(vo.getTiposFixos());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built every time, so only the identifier, the description and the flag
        // reach the object that is saved.
        TipoEvento vo = new TipoEvento();
        vo.setIdentificador(txtIdentificador.getLong());
        // The description is stored in upper case, e.g. "corte" becomes "CORTE". A null text stays
        // null.
        vo.setDescricao(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        vo.setTiposFixos(chcTipoFixo.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getTipoEventoDAO();
    }

    /**
     * Focus opens on the description, the only field that isValidBeforeSave requires.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        TipoEvento vo = (TipoEvento) currentObject;
        // This check runs first, so a record whose flag is 1 is refused whatever its description
        // holds. A null flag counts as not fixed and passes through to the description check.
        if (vo.getTiposFixos() != null && vo.getTiposFixos() == 1) {
            DialogsHelper.showError("Os tipos fixos do sistema não podem ser alterados.");
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }
}
