/*
 * Edits a salary-change type record made of a read-only identifier and a free-text description.
 * currentObjectToScreen copies the held object into the two fields. screenToCurrentObject builds a
 * fresh object from them and replaces currentObject, and isValidBeforeSave then checks that
 * replaced object. Screen values therefore reach validation only after screenToCurrentObject has
 * run. getDAO names the DAO used for this record type.
 */
package mentor.gui.frame.rh.contasalario;

import com.touchcomp.basementor.model.vo.TipoAlteracaoSalarial;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class TipoAlteracaoSalarialFrame extends BasePanel {

    public TipoAlteracaoSalarialFrame() {
        initComponents();
    }

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2; 
    private ContatoTextField	 txtDescricao;
    private ContatoLongTextField txtIdentificador;
    /**
     * Stacks four rows in column 0: label, identifier, label, description. Only the description
     * cell has weightx and weighty of 1.0, so it takes all spare space. Its top-left anchor keeps
     * the whole form packed into the top-left corner.
     */
    private void initComponents(){
               
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        
        setLayout(new GridBagLayout());
        
        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3,5,0,0);
        add(contatoLabel1,gridBagConstraints);	
        // The identifier is never typed; it only gets a value from a loaded object.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0,5,0,0);
        add(txtIdentificador,gridBagConstraints);
        
        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0,5,0,0);
        add(contatoLabel2,gridBagConstraints);		       
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;            
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0,5,0,0);
        add(txtDescricao,gridBagConstraints);
      
    }
     
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null){
            TipoAlteracaoSalarial vo = (TipoAlteracaoSalarial) currentObject;
            // A null or non-positive identifier leaves the field as it was, so a new, unsaved
            // record shows no number here.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
    	// A new object is built on every call rather than changing the loaded one, so any property
    	// that has no field on this screen is not carried over.
    	TipoAlteracaoSalarial vo = new TipoAlteracaoSalarial();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
         // The description is stored in upper case, e.g. "Reajuste anual" becomes "REAJUSTE
         // ANUAL".
         vo.setDescricao(txtDescricao.getText().toUpperCase());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoAlteracaoSalarial();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave(){
    	boolean retValue = true;
        // Reads currentObject, not the text field, so it tests what screenToCurrentObject last
        // stored.
        TipoAlteracaoSalarial vo = (TipoAlteracaoSalarial) currentObject;
        
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if(!retValue) {
        	DialogsHelper.showError("Primeiro, informe uma descrição.");
        	txtDescricao.requestFocus();
        	return false;
        }
        return true;
    }
}
