/*
 * Edits a consumption-card record (identifier, card number and an active flag) on a small
 * GridBagLayout form. currentObjectToScreen fills the fields from the inherited currentObject.
 * screenToCurrentObject replaces currentObject with a new record built from those fields. getDAO
 * supplies the DAO for that record type. newAction pre-checks the active box, and both lookup
 * overrides call the inherited search with the flag fixed at false.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.cartoesconsumo;

import com.touchcomp.basementor.model.vo.CartoesConsumo;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class CartoesConsumoFrame extends BasePanel {

    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNrCartao;

    public CartoesConsumoFrame() {
        initComponents();
    }

    /**
     * Row 0 holds the identifier label, and row 1 the identifier with the Ativo checkbox beside it
     * in column 1. Rows 2 and 3 hold the card-number label and field.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();
        txtNrCartao = new ContatoTextField();
        chcAtivo = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        // No gridx or gridy is set here, so this first component added lands at column 0, row 0.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Número do Cartão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // The card field spans six columns and carries the only weights, so it absorbs the spare
        // space and keeps the form anchored top-left.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(txtNrCartao, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(chcAtivo, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        CartoesConsumo vo = (CartoesConsumo) currentObject;
        // A null currentObject leaves the fields untouched.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtNrCartao.setText(vo.getNumeroCartao());
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The record is built fresh on each call, so only the three values on this form are set.
        CartoesConsumo vo = new CartoesConsumo();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setNumeroCartao(txtNrCartao.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCartoesConsumo();
    }

    @Override
    public void getFirstFocus() {
        txtNrCartao.requestFocus();
    }

    /**
     * A new card starts with Ativo checked. This override does not call the inherited newAction.
     */
    @Override
    public void newAction() throws ExceptionService {
        chcAtivo.setSelected(true);
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Passes false to the inherited overload instead of letting the caller choose.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // The caller's useClassFilter is ignored and false is always passed on, matching
        // findAction.
        super.findFromPrimaryKey(key, false);
    }
}
