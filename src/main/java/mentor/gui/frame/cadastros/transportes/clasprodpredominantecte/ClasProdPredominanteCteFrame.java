/*
 * Edits a ClasProdPredominanteCte record: its description, company, registration date and a table
 * of the ProdutoPredominanteCte items linked to it. currentObjectToScreen fills the fields from
 * the current object, and screenToCurrentObject builds a new object from them, carrying the update
 * timestamp through a field because no control shows it. Before saving, each table item is pointed
 * back at that new object. The search button adds finder results that are not already listed,
 * while the remove button unlinks the selected items and saves each one immediately. confirmAction
 * turns a UNQ1_NOME failure into a readable duplicate-description message.
 */
package mentor.gui.frame.cadastros.transportes.clasprodpredominantecte;

import com.touchcomp.basementor.model.vo.ClasProdPredominanteCte;
import com.touchcomp.basementor.model.vo.ProdutoPredominanteCte;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.produtopredominante.model.model.ProdPredCteColumnModel;
import mentor.gui.frame.cadastros.transportes.produtopredominante.model.model.ProdPredCteTableModel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class ClasProdPredominanteCteFrame extends BasePanel {

    private final TLogger logger = TLogger.get(this.getClass());

    private ContatoSearchButton btnPesquisar;
    private ContatoDeleteButton btnRemover;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoTable tblProdutoPredominante;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * Holds the loaded record's update timestamp, which no screen field shows.
     * screenToCurrentObject copies it onto the object it builds, and clearScreen resets it so a
     * new record starts without one.
     */
    private Timestamp dataAtualizacao;

    public ClasProdPredominanteCteFrame() {
        initComponents();
        // Replaces the placeholder DefaultTableModel that initComponents sets, building the real
        // model with null in place of an initial list.
        tblProdutoPredominante.setModel(new ProdPredCteTableModel(null));
        tblProdutoPredominante.setColumnModel(new ProdPredCteColumnModel());
        tblProdutoPredominante.setReadWrite();
    }

    @Override
    public void currentObjectToScreen() {
        ClasProdPredominanteCte vo = (ClasProdPredominanteCte) currentObject;
        // With no current object, the fields keep whatever they already show.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getNome());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            tblProdutoPredominante.addRows(vo.getProdutoPredominanteCte(), false);
        }

    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call instead of updating the loaded one, so any value
        // it needs must come from a field or from this panel's state, as dataAtualizacao does.
        ClasProdPredominanteCte vo = new ClasProdPredominanteCte();
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setIdentificador(txtIdentificador.getLong());
        // The description is stored in upper case, so "Carga geral" is saved as "CARGA GERAL".
        // Null text leaves nome unset, and isValidBeforeSave then rejects it.
        if (txtDescricao.getText() != null) {
            vo.setNome(txtDescricao.getText().toUpperCase());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        // Passing vo lets every listed item be re-pointed at this new object, so the items'
        // back-references match the object being saved.
        vo.setProdutoPredominanteCte(getProdPredominante(vo));
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Cleared after the superclass reset so that a record created next is not saved with the
        // previous record's timestamp.
        this.dataAtualizacao = null;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOClasProdPredominanteCte();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ClasProdPredominanteCte vo = (ClasProdPredominanteCte) currentObject;
        if (vo == null) {
            return false;
        }
        // A missing object or a nome that validateRequired rejects stops the save. In the second
        // case the user is told the description is required and focus moves to that field.
        retValue = TextValidation.validateRequired(
                vo.getNome());

        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // Only a failure that findMessage matches with UNQ1_NOME is replaced by the
            // duplicate-description message. Any other ExceptionService is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_NOME")) {
                throw new ExceptionService("Já existe uma Classificação cadastrada com está descrição.");
            }
            throw ex;
        }
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, the only field isValidBeforeSave requires.
        txtDescricao.requestFocus();
    }

    private void btnRemoverActionPerformed() {

        try {

            int op = DialogsHelper.showQuestion("Os itens serão desvinculados de forma definitiva, continuar?");
            // Any answer other than Yes, including closing the dialog, leaves the items and the
            // table untouched.
            if (op != JOptionPane.YES_OPTION) {
                return;
            }

            List prodSel = tblProdutoPredominante.getSelectedObjects();
            // Each unlink is saved at once, apart from confirming the classification. If one save
            // fails, the items already saved stay unlinked, the loop stops and no row leaves the
            // table.
            for (Object o : prodSel) {
                ((ProdutoPredominanteCte) o).setClasProdPredominanteCte(null);
                Service.simpleSave(DAOFactory.getInstance().getDAOProdutoPredominante(), o);
            }
            // Rows are removed from the table only after every selected item has been saved.
            tblProdutoPredominante.deleteSelectedRowsFromStandardTableModel();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao deletar os itens.");
        }
    }

    private void btnPesquisarActionPerformed() {
        List prod = finderLista(DAOFactory.getInstance().getDAOProdutoPredominante());
        List r = new ArrayList<>();
        // Keeps only the finder results that equals does not match against a row already listed,
        // so choosing an item already shown adds no duplicate. The table is scanned once for each
        // result.
        for (Object o : prod) {
            boolean achou = false;
            for (Object ob : tblProdutoPredominante.getObjects()) {
                if (o.equals(ob)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                r.add(o);
            }
        }
        tblProdutoPredominante.addRows(r, true);
    }

    private List<ProdutoPredominanteCte> getProdPredominante(ClasProdPredominanteCte vo) {
        // Setting each item's classification to vo here is how items added by the search button
        // become linked when the record is saved.
        for (Object o : tblProdutoPredominante.getObjects()) {
            ((ProdutoPredominanteCte) o).setClasProdPredominanteCte(vo);
        }
        return tblProdutoPredominante.getObjects();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblCodigo = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblProdutoPredominante = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnPesquisar = new contato.swing.ContatoSearchButton();
        btnRemover = new contato.swing.ContatoDeleteButton();

        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição da Espécie");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new mentor.gui.controller.FixedLengthDocument(40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(txtEmpresa, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 36);
        add(txtIdentificador, gridBagConstraints);

        // Placeholder four-column model, replaced by the constructor as soon as initComponents
        // returns.
        tblProdutoPredominante.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblProdutoPredominante);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The scroll pane is the only component given weights and BOTH fill, so it takes all extra
        // space when the panel is resized.
        add(jScrollPane1, gridBagConstraints);

        // Each listener forwards to the event handler further down, which calls the no-argument
        // method that holds the logic.
        btnPesquisar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnPesquisar, new java.awt.GridBagConstraints());

        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnRemover, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // The button bar sits in grid row 4, between the description in row 3 and the table in row
        // 5.
        add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        btnRemoverActionPerformed();
    }//GEN-LAST:event_btnRemoverActionPerformed

    private void btnPesquisarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarActionPerformed
        btnPesquisarActionPerformed();
    }//GEN-LAST:event_btnPesquisarActionPerformed

    
}
