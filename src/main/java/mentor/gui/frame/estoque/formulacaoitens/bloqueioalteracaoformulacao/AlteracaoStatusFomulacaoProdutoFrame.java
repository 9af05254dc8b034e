/*
 * Lets the logged-in user pick product formula grades, switch each one's active flag in a table
 * and send the whole batch to a service in one call. The constructor runs initComponents, then
 * initFields, then initTable, so the widgets exist before they are set up and the designer's
 * placeholder table model is replaced. Adding rows goes through a finder dialog and skips grades
 * already listed, while removing drops the selected rows. newAction shows the session user,
 * isValidBeforeSave refuses an empty table, and confirmAction hands every table row to the grade
 * service under the key "formulacoes".
 */
package mentor.gui.frame.estoque.formulacaoitens.bloqueioalteracaoformulacao;

import com.touchcomp.basementor.model.vo.AlteracaoFormulacaoProduto;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;

import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.formulacaoitens.bloqueioalteracaoformulacao.model.AlteracaoFormulacaoProdutoColumnModel;
import mentor.gui.frame.estoque.formulacaoitens.bloqueioalteracaoformulacao.model.AlteracaoFormulacaoProdutoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Both EntityChangedListener callbacks below are empty, so changes in the user picker trigger
 * nothing here.
 */
public class AlteracaoStatusFomulacaoProdutoFrame extends BasePanel implements EntityChangedListener {

    private ContatoSearchButton btnAdicionarItens;
    private ContatoDeleteButton btnRemoverItens;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel7;
    private JScrollPane jScrollPane2;
    /**
     * Display-only user picker, set read-only in initFields and filled with the session user by
     * newAction.
     */
    private SearchEntityFrame pnlUsuario;
    /**
     * After initTable its rows are AlteracaoFormulacaoProduto objects, and its object list is what
     * validation, the duplicate check and the save all read.
     */
    private ContatoTable tblFomulacoes;

    public AlteracaoStatusFomulacaoProdutoFrame() {
        initComponents();
        initFields();
        initTable();

    }

    private void initComponents() {

        // Every component is created before any layout call, since the constraints below refer to
        // all of them.
        pnlUsuario = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblFomulacoes = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        btnRemoverItens = new ContatoDeleteButton();
        btnAdicionarItens = new ContatoSearchButton();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        // Placeholder four-by-four model; initTable swaps it for the real model and column model
        // right after this method returns.
        tblFomulacoes.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblFomulacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // The scroll pane takes all spare width and height of the inner panel, below the button
        // bar placed at row 0.
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        btnRemoverItens.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverItensActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        // The add button goes in cell 0 and the remove button in cell 1 of the small button panel.
        contatoPanel7.add(btnRemoverItens, gridBagConstraints);

        btnAdicionarItens.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarItensActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel7.add(btnAdicionarItens, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(contatoPanel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Rows 4 to 8 of the frame hold nothing, and GridBagLayout gives empty rows no height, so
        // this panel sits directly under the user picker at row 3 and absorbs all extra space.
        add(contatoPanel1, gridBagConstraints);



    }

    private void btnAdicionarItensActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarItensActionPerformed
        addFormulacoes();
    }//GEN-LAST:event_btnAdicionarItensActionPerformed

    private void btnRemoverItensActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverItensActionPerformed
        removeFormulacoes();
    }//GEN-LAST:event_btnRemoverItensActionPerformed

    /**
     * Left empty because the rows live only in the table, and confirmAction reads them from there.
     */
    public void currentObjectToScreen() {
    }

    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    public void getFirstFocus() {
        pnlUsuario.requestFocus();
    }

    private void initFields() {
        // The user is only shown, never chosen; the DAO lets the picker load and display a user
        // entity.
        pnlUsuario.setReadOnly();
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
    }

    /**
     * The null check comes first because getObjects may return null before any row exists; either
     * null or empty blocks the save with an error dialog.
     */
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        if (tblFomulacoes.getObjects() == null || tblFomulacoes.getObjects().isEmpty()) {
            DialogsHelper.showError("Primeiro informe as Formulações a serem alteradas!");
            return false;
        }
        return retValue;
    }

    public void objectChanged(Object bean, Object source) {
    }

    public void objectFindChanged(Object bean, Object source) {
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // Runs after the base reset so the session user is shown on each new operation.
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
    }

    private void initTable() {
        // A null list starts the table with no rows.
        tblFomulacoes.setModel(new AlteracaoFormulacaoProdutoTableModel(null));
        tblFomulacoes.setColumnModel(new AlteracaoFormulacaoProdutoColumnModel());
        tblFomulacoes.setGetOutTableLastCell(false);
        // Read-write mode is needed so the checkbox in column 3, the only editable cell in the
        // table model, can be toggled.
        tblFomulacoes.setReadWrite();
    }

    private void removeFormulacoes() {
        // Only the table changes here; nothing reaches the service until confirmAction.
        tblFomulacoes.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void addFormulacoes() {
        // The finder returns the grades chosen in the dialog; a null or empty result leaves the
        // table untouched and shows no message.
        List<GradeFormulaProduto> listFormulacoes = FinderFrame.findWithouFixedRest(CoreDAOFactory.getInstance().getDAOGradeFormulaProduto());
        List<AlteracaoFormulacaoProduto> aux = new ArrayList<AlteracaoFormulacaoProduto>();
        boolean msg = false;
        if (listFormulacoes != null && !listFormulacoes.isEmpty()) {
            for (GradeFormulaProduto g : listFormulacoes) {
                // Duplicates only set a flag, so the user gets one message after the loop instead
                // of one per grade. Example: choosing 3 grades, 1 of them already listed, adds 2
                // rows and shows a single notice.
                if (!isContainsTable(g)) {
                    AlteracaoFormulacaoProduto al = new AlteracaoFormulacaoProduto();
                    al.setGradeFormulaProduto(g);
                    // Each new row holds the grade and the session user; its previous status is
                    // filled in only when column 3 is edited.
                    al.setUsuario(StaticObjects.getUsuario());
                    aux.add(al);
                } else {
                    msg = true;
                }
            }
            if (msg) {
                DialogsHelper.showInfo("Algumas formulações não foram inseridas pois ja se encontram na tabela!");
            }
            // New rows are added in one call after the loop.
            tblFomulacoes.addRows(aux, true);
        }
    }

    /**
     * Linear scan using the grade's equals, so the result depends on how GradeFormulaProduto
     * defines equality.
     */
    private boolean isContainsTable(GradeFormulaProduto g) {

        if (tblFomulacoes.getObjects() != null && !tblFomulacoes.getObjects().isEmpty()) {

            for (Object o : tblFomulacoes.getObjects()) {
                // The cast holds because addFormulacoes is the only place that adds rows, and it
                // adds only AlteracaoFormulacaoProduto.
                AlteracaoFormulacaoProduto al = (AlteracaoFormulacaoProduto) o;

                if (al.getGradeFormulaProduto().equals(g)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        // The rows go as they are; the grades inside them already carry the new active flag
        // written by the table model's setValueAt.
        cq.setAttribute("formulacoes", tblFomulacoes.getObjects());
        ServiceFactory.getServiceGradeFormulaProduto().execute(cq, "salvarAlteracaoGradeFormulaProduto");

    }

}
