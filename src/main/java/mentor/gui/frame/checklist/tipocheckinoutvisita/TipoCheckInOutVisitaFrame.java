/*
 * Edit panel for one check-in/out visit type record, with an identifier, a description and an
 * active flag. currentObjectToScreen copies the record into the widgets, screenToCurrentObject
 * builds a fresh record from them, and the DAO from getDAO persists it. The update timestamp is
 * not shown on screen; it is held in a field between those two calls so a save carries it back.
 * Saved records cannot be deleted, only made inactive.
 */
package mentor.gui.frame.checklist.tipocheckinoutvisita;

import com.touchcomp.basementor.model.vo.TipoCheckInOutVisita;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class TipoCheckInOutVisitaFrame extends BasePanel {

    /**
     * Holds the loaded record's timestamp between loading and saving, since no widget shows it;
     * cleared in clearScreen so a new record does not inherit it.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public TipoCheckInOutVisitaFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        txtDescricao.setColuns(300);
    }

    /**
     * Grid layout: the identifier label takes the default relative cell, the identifier sits at
     * column 0 row 1 with the Ativo box beside it at column 1, and the description label and field
     * fill rows 2 and 3.
     */
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        chcAtivo = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // The description field spans three columns and takes the spare width and height through
        // its 0.1 weights.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcAtivo, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        TipoCheckInOutVisita vo = (TipoCheckInOutVisita) currentObject;
        // A null current object leaves the widgets unchanged.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on each call rather than editing the loaded one, so any field not
        // copied here is lost on save; the timestamp is copied back from the held field for that
        // reason.
        TipoCheckInOutVisita vo = new TipoCheckInOutVisita();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoCheckInOutVisita();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks currentObject, not the widgets, so the values tested are those last copied into
        // it.
        TipoCheckInOutVisita vo = (TipoCheckInOutVisita) currentObject;
        boolean retValue = false;
        // An empty description fails first, with a message and focus moved to the field, before
        // the new-record prompt is reached.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // A null or zero identifier marks a record never saved, so the user is warned it can only
        // be made inactive afterwards.
        if (vo.getIdentificador() == null || vo.getIdentificador() == 0) {
            int op = DialogsHelper.showQuestion("Ao salvar, você não poderá excluí-lo depois, apenas inativar. Continuar?");
            // An answer of 0 lets the save go ahead; any other answer cancels it.
            if(op == 0){
                return true;
            } else {
                return false;
            }
        }
        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        // New records start with Ativo checked.
        chcAtivo.setSelected(true);
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Always refuses, so removal is never possible from this screen and users must clear the
        // active flag instead.
        throw new ExceptionService("Não é possível remover um modelo que já foi salvo. Inative-o.");
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }
}
