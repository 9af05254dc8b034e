/*
 * Edits one FornecedoraImportacaoValeTransporte through three fields: a read-only identifier, a
 * description and a code. BasePanel calls currentObjectToScreen to show a loaded record and
 * screenToCurrentObject to rebuild a new object from the fields. isValidBeforeSave then rejects
 * that object if its description is missing, and getDAO names the DAO used to save it.
 */
package mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte;

import com.touchcomp.basementor.model.vo.FornecedoraImportacaoValeTransporte;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * @description FornecedoraImportacaoValeTransporteFrame
 * 
 */

public class FornecedoraImportacaoValeTransporteFrame extends BasePanel {
    
    public FornecedoraImportacaoValeTransporteFrame() {
        // The setColuns calls come after initComponents because the text fields are created there;
        // the code field gets 10 and the description 100.
        initComponents();
        txtCodigo.setColuns(10);
        txtDescricao.setColuns(100);
    }
    
    private void initComponents() {
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        txtCodigo = new contato.swing.ContatoTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The identifier is read-only, so it changes only through currentObjectToScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtCodigo.setMinimumSize(new java.awt.Dimension(100, 25));
        txtCodigo.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // As the last row, the code field takes weights of 1.0, which absorbs the extra space and
        // keeps all rows packed at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        contatoLabel3.setText("Codigo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

    }
    
    @Override
    public void currentObjectToScreen() {
        if (this.currentObject != null) {
            FornecedoraImportacaoValeTransporte vo = (FornecedoraImportacaoValeTransporte) currentObject;
            // A null or non-positive identifier leaves the field as it was, so a record that was
            // never saved shows no identifier.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            txtCodigo.setText(vo.getCodigo());
        }
    }
    
    @Override
    public void screenToCurrentObject() {
        FornecedoraImportacaoValeTransporte vo = new FornecedoraImportacaoValeTransporte();
        // The identifier is copied only when it is positive. The description and code are copied
        // as typed, with no trimming or case change.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setCodigo(txtCodigo.getText());
        this.currentObject = vo;
    }
    
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOFornecedoraImportacaoValeTransporte();
    }
    
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
    
    @Override
    public boolean isValidBeforeSave() {
        FornecedoraImportacaoValeTransporte vo = (FornecedoraImportacaoValeTransporte) currentObject;
        // Only null or length zero fails. A description of two spaces, "  ", has length 2 and
        // passes, and the code field is not checked at all.
        if ((vo.getDescricao() == null) || (vo.getDescricao().isEmpty())) {
            DialogsHelper.showError("Informe a descrição");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }
    // Variables declaration - do not modify                     
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoTextField txtCodigo;
    private contato.swing.ContatoTextField txtDescricao;
    private contato.swing.ContatoLongTextField txtIdentificador;
    // End of variables declaration                   
    
}
