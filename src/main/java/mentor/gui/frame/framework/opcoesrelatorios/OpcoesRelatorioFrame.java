/*
 * Edits a report-options record (OpcoesRelatorios) made of a description, a company group, four
 * subreport panels and a table of node rows, where each node row owns a list of parameter rows.
 * currentObjectToScreen copies a loaded record into the fields, panels and node table.
 * screenToCurrentObject builds a fresh record from the screen, and isValidBeforeSave then checks
 * the description stored on that record. Nodes are picked through a finder and wrapped in new
 * OpcoesRelatorioNodo objects, skipping any already listed. Selecting a node row loads that node's
 * parameter list into the second table, and new parameters always go to the selected node.
 */
package mentor.gui.frame.framework.opcoesrelatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OpcoesRelatorioNodo;
import com.touchcomp.basementor.model.vo.OpcoesRelatorioNodoParam;
import com.touchcomp.basementor.model.vo.OpcoesRelatorios;

import contato.swing.ContatoBytesFromFileFrame;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.GrupoEmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.opcoesrelatorios.model.OpRelNodoColumnModel;
import mentor.gui.frame.framework.opcoesrelatorios.model.OpRelNodoParamColumnModel;
import mentor.gui.frame.framework.opcoesrelatorios.model.OpRelNodoParamTableModel;
import mentor.gui.frame.framework.opcoesrelatorios.model.OpRelNodoTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

public class OpcoesRelatorioFrame extends BasePanel {

    public OpcoesRelatorioFrame() {
        initComponents();
        // initTable replaces the four-column DefaultTableModel that initComponents gave both
        // tables with the node and parameter models and adds the selection listener, so it has to
        // run after initComponents has created the tables.
        initTable();
    }

    @Override
    public void currentObjectToScreen() {
        OpcoesRelatorios vo = (OpcoesRelatorios)currentObject;

        // With a null record nothing is written, so every field, panel and table keeps whatever it
        // showed before.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtGrupoEmpresa.setGrupoEmpresa(vo.getGrupoEmpresa());
            pnlCabecalho.setDados(vo.getSubreportCabecalho());
            pnlLastRodape.setDados(vo.getSubreportLastRodape());
            pnlRodape.setDados(vo.getSubreportRodape());
            pnlSumario.setDados(vo.getSubreportSumario());

            // Each subreport panel first receives its data through setDados and only then is asked
            // to refresh its own display from that data.
            pnlCabecalho.currentObjectToScreen();
            pnlLastRodape.currentObjectToScreen();
            pnlRodape.currentObjectToScreen();
            pnlSumario.currentObjectToScreen();

            // Only the node table is filled here; the parameter table is filled later, when the
            // selection listener in initTable sees a node row being selected.
            tblRecursos.addRows(vo.getNodos(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on every call rather than updating the loaded one; the identifier
        // field is what ties it to an existing record.
        OpcoesRelatorios vo = new OpcoesRelatorios();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setGrupoEmpresa(txtGrupoEmpresa.getGrupoEmpresa());
        vo.setSubreportCabecalho(pnlCabecalho.getDados());
        vo.setSubreportLastRodape(pnlLastRodape.getDados());
        vo.setSubreportRodape(pnlRodape.getDados());
        vo.setSubreportSumario(pnlSumario.getDados());
        // getNodos sets each node row's parent to this new record before the list is attached, so
        // the nodes point at the object that becomes currentObject.
        vo.setNodos(getNodos(vo));
        currentObject = vo;
    }

    @Override
    public void initializeObject(Object o) {
        OpcoesRelatorios op = (OpcoesRelatorios) o;
        // The same DAO-based initialization is applied first to the record and then to each node
        // in its list, so the nodes go through it as well as the parent.
        initializeObject(getDAO(), op, 1);
        for (OpcoesRelatorioNodo on : op.getNodos()) {
            initializeObject(getDAO(), on, 1);
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOOpcoesRelatorio();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Adds one empty parameter to the node selected in the resources table and redisplays that
     * node's whole parameter list.
     */
    private void btnAdicionarParametroActionPerformed() {
        OpcoesRelatorioNodo opn = (OpcoesRelatorioNodo) tblRecursos.getSelectedObject();
        if(opn != null){
            OpcoesRelatorioNodoParam op = new OpcoesRelatorioNodoParam();
            // The back-reference is set before the parameter joins the node's list, so the
            // parameter knows its owner node.
            op.setOpcoesRelatorioNodo(opn);
            // The parameter is stored in the node's own list, not only in the table, so it is
            // still there when another node is selected and this one is selected again.
            opn.getOpcoesRelatorioNodoParam().add(op);
            // The full list is passed again, so the table shows every parameter of the node
            // including the one just appended.
            tblParametros.addRows(opn.getOpcoesRelatorioNodoParam(), false);
        } else {
            // Without a selected node there is no list to add to, so the user is told to pick a
            // resource first.
            DialogsHelper.showInfo("Primeiro, selecione um recurso.");
        }
    }

    private void initTable(){
        tblRecursos.setModel(new OpRelNodoTableModel(null));
        tblRecursos.setColumnModel(new OpRelNodoColumnModel());
        // Fires on every selection change of the node table; when the selection becomes empty the
        // selected object is null and the parameter table keeps the rows of the last selected
        // node.
        tblRecursos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override public void valueChanged(final ListSelectionEvent e) {
                OpcoesRelatorioNodo op = (OpcoesRelatorioNodo) tblRecursos.getSelectedObject();
                if(op != null){
                    tblParametros.addRows(op.getOpcoesRelatorioNodoParam(), false);
                }
            }
        });

        tblParametros.setModel(new OpRelNodoParamTableModel(null));
        tblParametros.setColumnModel(new OpRelNodoParamColumnModel());
        // Both tables are set read-write so their cells can be edited in place; edits to parameter
        // rows land on the objects held in the selected node's list.
        tblParametros.setReadWrite();

        tblRecursos.setReadWrite();
    }

    @Override
    public boolean isValidBeforeSave() {
        OpcoesRelatorios vo = (OpcoesRelatorios)currentObject;
        // The description is read from currentObject, not from the text field, so this checks
        // whatever screenToCurrentObject last stored.
        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if(!retValue){
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Links every node row to the given record and returns the table's rows, so the record's node
     * list is exactly what the resources table holds at that moment.
     */
    private List<OpcoesRelatorioNodo> getNodos(OpcoesRelatorios vo) {
        for (Object o : tblRecursos.getObjects()) {
            OpcoesRelatorioNodo opr = (OpcoesRelatorioNodo) o;
            opr.setOpcoesRelatorios(vo);
        }
        return tblRecursos.getObjects();
    }

    private void btnPesquisarRecursoActionPerformed() {
        // The finder results are treated as Nodo objects below; each one is compared against the
        // nodes already wrapped in table rows.
        List nodo = finderLista(DAOFactory.getInstance().getDAONodo());
        List filter = new ArrayList<>();
        // only nodes not yet present in the table are added
        for (Object o : nodo) {
            // For example, if the table already holds rows for nodes A and B and the finder
            // returns A and C, A is skipped by the equals check and only C is wrapped in a new
            // OpcoesRelatorioNodo.
            boolean sair = false;
            for(Object ob: tblRecursos.getObjects()){
                OpcoesRelatorioNodo op = (OpcoesRelatorioNodo) ob;
                if(op.getNodo().equals(o)){
                    sair = true;
                    break;
                }
            }
            if(!sair){
                OpcoesRelatorioNodo op = new OpcoesRelatorioNodo();
                op.setNodo((Nodo) o);
                filter.add(op);
            }
        }
        // When every chosen node is already listed, filter is empty and no rows are added.
        tblRecursos.addRows(filter, true);
    }


    /**
     * Removes the selected node rows; their parameters live in the removed node objects, so they
     * drop out of what getNodos returns along with them.
     */
    private void btnRemoverRecursoActionPerformed(ActionEvent evt) {
        tblRecursos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Removes the selected parameter rows from the parameter table.
     */
    private void btnRemoverParametroActionPerformed(ActionEvent evt) {
        tblParametros.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * The event is ignored; the work is done by the overload without parameters.
     */
    private void btnPesquisarRecursoActionPerformed(ActionEvent evt) {
        btnPesquisarRecursoActionPerformed();
    }

    /**
     * The event is ignored; the overload without parameters checks the selection and adds the
     * parameter.
     */
    private void btnAdicionarParametroActionPerformed(ActionEvent evt) {
        btnAdicionarParametroActionPerformed();
    }

    /**
     * Builds and places every component in a GridBagLayout: identifier and company group on row 1,
     * description label and field on rows 2 and 3, the four subreport panels on rows 5 to 8, and
     * the tabbed pane from row 11 on.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        txtIdentificador = new IdentificadorTextField();
        txtGrupoEmpresa = new GrupoEmpresaTextField();
        contatoLabel1 = new ContatoLabel();
        pnlCabecalho = new ContatoBytesFromFileFrame();
        pnlRodape = new ContatoBytesFromFileFrame();
        pnlLastRodape = new ContatoBytesFromFileFrame();
        pnlSumario = new ContatoBytesFromFileFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblRecursos = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblParametros = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnPesquisarRecurso = new ContatoSearchButton();
        btnRemoverRecurso = new ContatoDeleteButton();
        contatoPanel3 = new ContatoPanel();
        btnAdicionarParametro = new ContatoSearchButton();
        btnRemoverParametro = new ContatoDeleteButton();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();

        setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 36, 0, 0);
        add(txtGrupoEmpresa, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The four subreport panels each span seven columns so they line up under the header
        // fields at the same left inset.
        pnlCabecalho.setBorder(BorderFactory.createTitledBorder("Cabeçalho"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        pnlRodape.setBorder(BorderFactory.createTitledBorder("Rodapé"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlRodape, gridBagConstraints);

        pnlLastRodape.setBorder(BorderFactory.createTitledBorder("Ultimo Rodapé"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlLastRodape, gridBagConstraints);

        pnlSumario.setBorder(BorderFactory.createTitledBorder("Sumario"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlSumario, gridBagConstraints);

        // Both table scroll panes get the same 452 by 280 minimum and preferred size so the two
        // tables sit side by side at equal size.
        jScrollPane1.setMinimumSize(new Dimension(452, 280));
        jScrollPane1.setPreferredSize(new Dimension(452, 280));
        tblRecursos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblRecursos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(452, 280));
        jScrollPane2.setPreferredSize(new Dimension(452, 280));
        tblParametros.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblParametros);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Within the tab panel only the parameter pane has nonzero weights, so any extra space in
        // that panel goes to it rather than to the node table.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        // The buttons go into their own panels with default constraints, and each click is passed
        // to the matching handler method.
        btnPesquisarRecurso.addActionListener(new ActionListener() {
            @Override public void actionPerformed(final ActionEvent evt) {
                btnPesquisarRecursoActionPerformed(evt);
            }
        });

        contatoPanel2.add(btnPesquisarRecurso, new GridBagConstraints());

        btnRemoverRecurso.addActionListener(new ActionListener() {
            @Override public void actionPerformed(final ActionEvent evt) {
                btnRemoverRecursoActionPerformed(evt);
            }
        });

        contatoPanel2.add(btnRemoverRecurso, new GridBagConstraints());

        contatoPanel1.add(contatoPanel2, new GridBagConstraints());

        // This search-style button is labelled to add a parameter and calls the handler that
        // appends one to the selected node.
        btnAdicionarParametro.setText("Adicionar");
        btnAdicionarParametro.addActionListener(new ActionListener() {
            @Override public void actionPerformed(final ActionEvent evt) {
                btnAdicionarParametroActionPerformed(evt);
            }
        });

        contatoPanel3.add(btnAdicionarParametro, new GridBagConstraints());

        btnRemoverParametro.addActionListener(new ActionListener() {
            @Override public void actionPerformed(final ActionEvent evt) {
                btnRemoverParametroActionPerformed(evt);
            }
        });

        contatoPanel3.add(btnRemoverParametro, new GridBagConstraints());

        contatoPanel1.add(contatoPanel3, new GridBagConstraints());

        contatoTabbedPane1.addTab("Recursos", contatoPanel1);

        // The tabbed pane is the only top-level component with fill BOTH and nonzero weights
        // (0.2), so it absorbs the frame's extra width and height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);
    }//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoSearchButton btnAdicionarParametro;
    private ContatoSearchButton btnPesquisarRecurso;
    private ContatoDeleteButton btnRemoverParametro;
    private ContatoDeleteButton btnRemoverRecurso;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * These four panels hold the header, last footer, footer and summary subreports, matched to
     * the record in currentObjectToScreen and screenToCurrentObject.
     */
    private ContatoBytesFromFileFrame pnlCabecalho;
    private ContatoBytesFromFileFrame pnlLastRodape;
    private ContatoBytesFromFileFrame pnlRodape;
    private ContatoBytesFromFileFrame pnlSumario;
    /**
     * Holds one OpcoesRelatorioNodo per row; its selection decides which node's parameters
     * tblParametros shows and edits.
     */
    private ContatoTable tblRecursos;
    /**
     * Shows the parameter list of the node currently selected in tblRecursos.
     */
    private ContatoTable tblParametros;
    private ContatoTextField txtDescricao;
    private GrupoEmpresaTextField txtGrupoEmpresa;
    private IdentificadorTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables
}
