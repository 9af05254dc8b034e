/*
 * Edits a notary-registry record (CartorioRegistro) that has a read-only identifier, a read-only
 * registration date and an editable description. currentObjectToScreen copies a loaded record into
 * the fields. screenToCurrentObject builds a fresh record from the fields and puts it in
 * currentObject, and isValidBeforeSave then checks that record rather than the fields, so it must
 * run after screenToCurrentObject. The update timestamp has no component on screen, so
 * dataAtualizacao carries it from one copy to the other, and clearScreen resets it. confirmAction
 * turns a failure that names the UNQ1_CARTORIO_REGISTRO constraint into a duplicate-description
 * message.
 */
package mentor.gui.frame.rh.cartorioregistro;

import com.touchcomp.basementor.model.vo.CartorioRegistro;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class CartorioRegistroFrame extends BasePanel {

    /**
     * Holds the loaded record's update timestamp between currentObjectToScreen and
     * screenToCurrentObject, because no component displays it. It is null after clearScreen, so a
     * new record is built without one.
     */
    private Timestamp dataAtualizacao;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel lblDescricao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    public CartorioRegistroFrame() {
        initComponents();
    }
    /**
     * GridBagLayout arrangement: identifier label in row 0, identifier in row 1, description label
     * in row 2 and description in row 3 across 7 columns. The date sits at column 10 of row 1 with
     * weightx 1, so it takes the spare width. The description's weighty of 1 gives that row the
     * spare height, and its NORTHWEST anchor keeps the field at the top of its cell.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();

        setLayout(new java.awt.GridBagLayout());

        
        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtIdentificador, gridBagConstraints);

        
        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(50));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtDescricao, gridBagConstraints);

        
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(txtDataCadastro, gridBagConstraints);
    }


    public void currentObjectToScreen() {
        if (currentObject != null) {
            CartorioRegistro vo = (CartorioRegistro) currentObject;
            // Only a non-null identifier is written, so a record without one leaves the field's
            // current content unchanged.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            
            // Kept only in the field, so the value survives the rebuild of the record in
            // screenToCurrentObject.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());


        }
    }

    /**
     * Always creates a new CartorioRegistro and replaces currentObject with it, so any property of
     * the loaded record that is not copied here is absent from the new object. An identifier of
     * null or of 0 or below is left unset, and the record stays without an id.
     */
    public void screenToCurrentObject() {

        CartorioRegistro vo = new CartorioRegistro();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        // The registration date is read back from txtDataCadastro, which clearScreen sets to the
        // current time for a new record.
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        
    
        
        
        currentObject = vo;
    }

    public void print() throws ExceptionService {

    }

    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getCartorioRegistroDAO();
    }

    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * After the base clear, the date is set to now and the stored update timestamp is dropped, so
     * a new record does not inherit the previous record's timestamp.
     */
    public void clearScreen() {
        super.clearScreen();   
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao=null;
    }

    /**
     * Returns false with no message when there is no current record. Otherwise it requires a
     * description, and if none is given it shows an error and puts focus back on the description
     * field.
     */
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        CartorioRegistro vo = (CartorioRegistro) currentObject;
        if (vo == null) {
            return false;
        }
        

        
        retValue = TextValidation.validateRequired(vo.getDescricao()); 
        if (retValue == false ) {
            DialogsHelper.showError("Informe uma Descrição!");
            txtDescricao.requestFocus();
            return false;
        }
        
        return retValue;
    }


    /**
     * Any ExceptionService from the base confirmation is inspected. If
     * ExceptionUtilities.findMessage finds the unique-constraint name, a new exception with a
     * readable message is thrown in its place, and the original is not attached. Every other
     * exception is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction(); 
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CARTORIO_REGISTRO"))
                throw new ExceptionService("Já existe um cartorio registro com esta descrição!");
            throw ex; 
        }
    }
}
