/*
 * Swing panel for editing a NodoDescriptor record, which holds an identifier, a Nodo picked
 * through a search panel and an HTML description. currentObjectToScreen copies a loaded record
 * into the widgets, and screenToCurrentObject builds a new record from them. The update timestamp
 * is not shown on screen but is kept in a field between those two calls. Saving is checked by
 * isValidBeforeSave, which reads the record last stored in currentObject, not the widgets. Save
 * and delete go through Service with the DAO from getDAO.
 */
package mentor.gui.frame.controleinterno.descricaonodo;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoDescriptor;

import contato.swing.ContatoHtmlEditorPane;
import contato.swing.ContatoLabel;

import java.awt.GridBagLayout;
import java.sql.Timestamp;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class DescricaoNodoFrame extends BasePanel {

    /**
     * Holds the loaded record's timestamp so that screenToCurrentObject can copy it into the new
     * instance it builds.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel contatoLabel3;
    private SearchEntityFrame pnlNodo;
    private ContatoHtmlEditorPane txtBodyModelo;
    private IdentificadorTextField txtIdentificador;

    public DescricaoNodoFrame() {
        initComponents();
        pnlNodo.putClientProperty("ACCESS", 0);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        pnlNodo = new SearchEntityFrame();
        txtBodyModelo = new ContatoHtmlEditorPane();

        setLayout(new GridBagLayout());

        contatoLabel3.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlNodo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // GridBagLayout skips empty rows, so row 8 sits directly under the search panel in row 2.
        // Its weights and BOTH fill give the editor all remaining space.
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(txtBodyModelo, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        NodoDescriptor vo = (NodoDescriptor) currentObject;
        // A null record leaves every widget showing its previous values.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtBodyModelo.setText(vo.getDescricao());
            // The search panel needs its own currentObjectToScreen call after setCurrentObject to
            // show the node.
            pnlNodo.setCurrentObject(vo.getNodo());
            pnlNodo.currentObjectToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh instance instead of editing currentObject, so only the four values set
        // below reach the new record.
        NodoDescriptor vo = new NodoDescriptor();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtBodyModelo.getText());
        vo.setNodo((Nodo) pnlNodo.getCurrentObject());
        // Reuses the timestamp kept from the last load, or null if nothing was loaded.
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAONodoDescriptor();
    }

    @Override
    public void getFirstFocus() {
        txtBodyModelo.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        NodoDescriptor vo = (NodoDescriptor) currentObject;
        // Checks only the description. The identifier and node are not validated here.
        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a descrição.");
            // Returns focus to the editor so the user can type the missing description.
            txtBodyModelo.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Replaces currentObject with the instance that simpleSave returns, so later edits start
        // from the saved record.
        currentObject = Service.simpleSave(getDAO(), currentObject);
    }

    @Override
    public void deleteAction() throws ExceptionService {
        Service.simpleDelete(getDAO(), currentObject);
    }

    /**
     * Lets a caller preselect the node. The second call refreshes the search panel's display in
     * the same way as in currentObjectToScreen.
     */
    public void setNodo(Nodo n) {
        pnlNodo.setCurrentObject(n);
        pnlNodo.currentObjectToScreen();
    }

}
