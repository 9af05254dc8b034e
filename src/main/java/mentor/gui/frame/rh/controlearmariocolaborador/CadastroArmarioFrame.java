/*
 * Edits a locker record with a read-only identifier and a description. currentObjectToScreen fills
 * the fields, screenToCurrentObject replaces currentObject with a new object, and
 * isValidBeforeSave checks that object, so the rebuild must come first.
 * ControleArmarioColaboradorFrame reads lockers through the same DAO returned by getDAO and
 * refuses to open when none exist.
 */
package mentor.gui.frame.rh.controlearmariocolaborador;

import com.touchcomp.basementor.model.vo.CadastroArmario;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class CadastroArmarioFrame extends BasePanel {

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2; 
    private ContatoTextField	 txtDescricao;
    private ContatoLongTextField txtIdentificador;
    
    public CadastroArmarioFrame() {
        initComponents();
        // Must follow initComponents, where the field is created; calling it earlier would act on
        // a null field.
        txtIdentificador.setReadOnly();
    }

    /**
     * Rows are given out of order and row 2 is left empty: identifier label 0, identifier 1,
     * description label 3, description 4. GridBagLayout gives an empty row no height, so the form
     * still shows four rows in that order.
     */
    private void initComponents() {
               
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDescricao = new ContatoTextField();
        
        setLayout(new GridBagLayout());
        
        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0,5,0,0);
        add(contatoLabel1,gridBagConstraints);	
        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3,5,0,0);
        add(contatoLabel2,gridBagConstraints);		
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0,5,0,0);
        add(txtIdentificador,gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;            
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the description cell takes spare width and height, which keeps the top-left
        // anchored fields packed together.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0,5,0,0);
        add(txtDescricao,gridBagConstraints);
     
       
        
    }
    
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            CadastroArmario vo = (CadastroArmario) currentObject;
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
    	CadastroArmario vo = new CadastroArmario();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Upper-cased before storing, e.g. "armario 3" becomes "ARMARIO 3".
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCadastroArmario();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
    	CadastroArmario vo = (CadastroArmario) currentObject;
		// Only null or a zero-length string fails here. A description made only of spaces has a
		// length above zero and passes.
		if(vo.getDescricao() == null || vo.getDescricao().isEmpty()) {
			DialogsHelper.showError("Primeiro, informe uma descrição.");
			txtDescricao.requestFocus();
			return false;
		}else {
			return true;
		}
    }

   

}
