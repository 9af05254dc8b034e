/*
 * Swing panel with two tabs for rebuilding the livros fiscais of fiscal notes. The first tab sends
 * a date range, a note type, a number range and the logged company to the livro fiscal service's
 * "regerarLivrosFiscaisNotas" operation. The second tab loads rows from a BI into a table and asks
 * which column holds the note id. It then loads each own or third-party note, recalculates its
 * totals, rebuilds its livros fiscais and saves it. The dataResult field links the two steps:
 * pesquisarBI must succeed before confirming. Both long jobs run as ExecuteWithWait tasks through
 * ThreadExecuteWithWait.
 */
package mentor.gui.frame.fiscal.livrofiscal;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.impl.notafiscalpropria.ServiceNotaFiscalPropriaImpl;
import com.touchcomp.basementorservice.service.impl.notafiscalterceiros.ServiceNotaFiscalTerceirosImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;

import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildLoadUserDialogFrame;
import mentor.gui.frame.ferramentas.impressaoetiquetas.model.ImpressaoEtiquetasColumnModel;
import mentor.gui.frame.ferramentas.impressaoetiquetas.model.ImpressaoEtiquetasTableModel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

public class RegerarLivrosFiscaisFrame extends JPanel {

    /**
     * Used by the BI search and by the specific reprocessing; the general reprocessing logs
     * through java.util.logging instead.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Rows from the last successful BI search, written by pesquisarBI and read by
     * reprocessarLivrosEspecificos. A search that throws FrameDependenceException leaves the
     * previous value in place, so an older result can still be confirmed.
     */
    private DataResultBI dataResult;

    private ContatoButton btnAtualizarLivros;
    private ContatoSearchButton btnPesquisarBI;
    /**
     * When checked, the general run sends the values typed in txtNumeroInicial and txtNumeroFinal;
     * otherwise it sends the fixed range 0 to 9999999.
     */
    private ContatoCheckBox chcInformarNumeracaoNotas;
    /**
     * Holds the general tab's own/third-party radio pair; contatoButtonGroup2 holds the pair on
     * the specific tab.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoConfirmButton contatoConfirmButton1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoRadioButton rdbNotasProprias;
    private ContatoRadioButton rdbNotasPropriasEspecifica;
    private ContatoRadioButton rdbNotasTerceiros;
    private ContatoRadioButton rdbNotasTerceirosEspecifica;
    private MentorTable tblImpressao;
    private ContatoDateTextField txtDataFim;
    private ContatoDateTextField txtDataIn;
    private ContatoIntegerTextField txtNumeroFinal;
    private ContatoIntegerTextField txtNumeroInicial;
    // End of variables declaration

    public RegerarLivrosFiscaisFrame() {
        initComponents();
        // Preselecting own notes means the general tab always has one of its two buttons on, so
        // tipoNota can be taken from this button alone. The specific tab's group starts with
        // nothing selected, which is why reprocessarLivrosEspecificos checks both buttons.
        rdbNotasProprias.setSelected(true);
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        txtDataIn = new ContatoDateTextField();
        txtDataFim = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        rdbNotasProprias = new ContatoRadioButton();
        rdbNotasTerceiros = new ContatoRadioButton();
        btnAtualizarLivros = new ContatoButton();
        chcInformarNumeracaoNotas = new ContatoCheckBox();
        txtNumeroInicial = new ContatoIntegerTextField();
        txtNumeroFinal = new ContatoIntegerTextField();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblImpressao = new MentorTable();
        contatoPanel3 = new ContatoPanel();
        btnPesquisarBI = new ContatoSearchButton();
        contatoConfirmButton1 = new ContatoConfirmButton();
        contatoPanel4 = new ContatoPanel();
        rdbNotasPropriasEspecifica = new ContatoRadioButton();
        rdbNotasTerceirosEspecifica = new ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;

        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(txtDataIn, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(txtDataFim, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoButtonGroup1.add(rdbNotasProprias);
        rdbNotasProprias.setText("Notas Próprias");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(rdbNotasProprias, gridBagConstraints);

        contatoButtonGroup1.add(rdbNotasTerceiros);
        rdbNotasTerceiros.setText("Notas Terceiros");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(rdbNotasTerceiros, gridBagConstraints);

        btnAtualizarLivros.setText("Atualizar Livros");
        btnAtualizarLivros.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtualizarLivrosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(btnAtualizarLivros, gridBagConstraints);

        chcInformarNumeracaoNotas.setText("Informar Numeração de Notas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(chcInformarNumeracaoNotas, gridBagConstraints);

        // The start and end defaults match the fixed range sent when the checkbox is clear. These
        // fields are read only when the checkbox is checked.
        txtNumeroInicial.setText("0");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        contatoPanel1.add(txtNumeroInicial, gridBagConstraints);

        txtNumeroFinal.setText("9999999");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        contatoPanel1.add(txtNumeroFinal, gridBagConstraints);

        // The general tab holds the dates, the note type, the optional number range and the update
        // button.
        contatoTabbedPane1.addTab("Reprocessamento Geral", contatoPanel1);

        // Placeholder model with four empty columns. initTable replaces it after a BI search,
        // using the BI's own column names.
        tblImpressao.setModel(new DefaultTableModel(
            new Object[][] {

            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblImpressao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets =  new java.awt.Insets(5, 5, 5 ,5);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        
        btnPesquisarBI.setText("Pesquisar BI");
        btnPesquisarBI.setMinimumSize(new java.awt.Dimension(140, 25));
        btnPesquisarBI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarBIActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnPesquisarBI, gridBagConstraints);

        contatoConfirmButton1.setText("Confirmar");
        contatoConfirmButton1.setMinimumSize(new java.awt.Dimension(185, 20));
        contatoConfirmButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoConfirmButton1ActionPerformed(evt);
            }
        });
        contatoPanel3.add(contatoConfirmButton1, new java.awt.GridBagConstraints());

        // contatoPanel3 holds the search and confirm buttons. It is added with default
        // constraints, so it sits in the next free grid cell of contatoPanel2.
        contatoPanel2.add(contatoPanel3, new java.awt.GridBagConstraints());

        contatoButtonGroup2.add(rdbNotasPropriasEspecifica);
        rdbNotasPropriasEspecifica.setText("Notas Próprias");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel4.add(rdbNotasPropriasEspecifica, gridBagConstraints);

        contatoButtonGroup2.add(rdbNotasTerceirosEspecifica);
        rdbNotasTerceirosEspecifica.setText("Notas Terceiros");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel4.add(rdbNotasTerceirosEspecifica, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(contatoPanel4, gridBagConstraints);

        // The specific tab holds the BI table, the search and confirm buttons, and its own
        // own/third-party radio pair.
        contatoTabbedPane1.addTab("Reprocessamento Específico", contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The weights are non-zero so the tabbed pane grows with the panel and fills it.
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Swing listener that only forwards to the no-argument overload, where the work is done.
     */
    private void btnAtualizarLivrosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAtualizarLivrosActionPerformed
        btnAtualizarLivrosActionPerformed();
    }//GEN-LAST:event_btnAtualizarLivrosActionPerformed

    private void btnPesquisarBIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarBIActionPerformed
        pesquisarBI();
    }//GEN-LAST:event_btnPesquisarBIActionPerformed

    private void contatoConfirmButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_contatoConfirmButton1ActionPerformed
        reprocessarLivrosEspecificos();
        
    }//GEN-LAST:event_contatoConfirmButton1ActionPerformed

    /**
     * Builds a CoreRequestContext from the general tab and hands it to the livro fiscal service on
     * the wait thread. The field values are read inside execute(), so they are taken when the task
     * runs, not when the button is clicked.
     */
    private void btnAtualizarLivrosActionPerformed() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataInicial", txtDataIn.getCurrentDate());
                    r.setAttribute("dataFinal", txtDataFim.getCurrentDate());
                    // 0 means own notes and 1 means third-party. Only two buttons share the group
                    // and own notes starts selected, so any other state means third-party.
                    r.setAttribute("tipoNota", rdbNotasProprias.isSelected() ? 0 : 1);
                    // Example: with the box checked and 100 and 250 typed, numbers 100 to 250 are
                    // sent. With it clear, 0 and 9999999 are sent whatever the fields show.
                    if (chcInformarNumeracaoNotas.isSelected()) {
                        r.setAttribute("numeroInicial", txtNumeroInicial.getInteger());
                        r.setAttribute("numeroFinal", txtNumeroFinal.getInteger());
                    } else {
                        r.setAttribute("numeroInicial", 0);
                        r.setAttribute("numeroFinal", 9999999);
                    }
                    // Limits the run to the company of the logged user.
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    // The string names the routine the service runs. Only ExceptionService is
                    // caught below; the success dialog is shown only if execute returns normally.
                    ServiceFactory.getLivroFiscalService().execute(r, "regerarLivrosFiscaisNotas");
                    DialogsHelper.showInfo("Livros autalizados com sucesso.");
                } catch (ExceptionService ex) {
                    // The failure is logged at SEVERE with its stack trace, while the user sees
                    // only a generic message.
                    Logger.getLogger(RegerarLivrosFiscaisFrame.class.getName()).log(Level.SEVERE, null, ex);
                    DialogsHelper.showError("Erro ao regerar os livros fiscais.");
                }
            }
        };
        // Runs the task through ThreadExecuteWithWait, the same path the specific reprocessing
        // uses.
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Lets the user pick and build a BI in a dialog, stores its result in dataResult and shows the
     * rows in the table. A FrameDependenceException is logged and its message is shown; dataResult
     * is then left unchanged.
     */
    private void pesquisarBI() {
        try {
            dataResult = BIPlayBuildLoadUserDialogFrame.buildAndReturnData();
            initTable(dataResult.getData());
            DialogsHelper.showInfo("Dados adicionados. Clique em confirmar para reprocessar.");
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Rebuilds the table from BI rows. It takes the column names from the keys of the first row,
     * so all rows are expected to share those keys. A null or empty list returns early and leaves
     * the table as it was.
     */
    private void initTable(List<Map> objects) {
        if (objects == null || objects.isEmpty()) {
            return;
        }
        Object[] columnNames = objects.get(0).keySet().toArray();
        tblImpressao.setEnabled(true);
        // The model starts empty, and the rows are added afterwards with addRows. The column model
        // is built from the first row.
        tblImpressao.setModel(new ImpressaoEtiquetasTableModel(new ArrayList(), columnNames));
        tblImpressao.setColumnModel(new ImpressaoEtiquetasColumnModel(objects.get(0)));
        tblImpressao.addRows(objects, false);
    }

    /**
     * Checks run in order: a note type must be chosen, BI data must be loaded, the user must pick
     * a column, and that column's first value must be numeric. Only then are the notes reprocessed
     * on the wait thread.
     */
    private void reprocessarLivrosEspecificos() {
        if (!rdbNotasPropriasEspecifica.isSelected() && !rdbNotasTerceirosEspecifica.isSelected()){
            DialogsHelper.showInfo("Informe se será reprocessado notas de terceiros ou próprias.");
            return;
        }
        // The data-null case is short-circuited, so getData() is called only when a BI result
        // exists.
        if (dataResult == null || dataResult.getData().isEmpty()){
            DialogsHelper.showInfo("BI não foi carregado ou não possui dados.");
            return;
        }
        
        // The column choices are the first row's keys, the same names initTable used for the table
        // headers.
        Object[] columnNames = dataResult.getData().get(0).keySet().toArray();
        
        Object o = DialogsHelper.showInputDialog("Selecione a coluna onde está o Identificador da nota fiscal.", "", columnNames);
        // A null result means the user cancelled the dialog; nothing is processed.
        if (o == null) {
            return;
        }
        // Held in a final local so the anonymous ExecuteWithWait below can use it to read each
        // row's id.
        final Object sel = o;
        
        // Only the first row's value is checked. Later rows are cast directly in the loop, so a
        // non-numeric or null id there raises an exception and ends up in that branch's catch.
        Object val = dataResult.getData().get(0).get(sel);
        if (!(val instanceof Number)){
            DialogsHelper.showInfo("Campo selecionado não é numerico(Long)");
            return;
        }
        
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                // The radio button is read again when the task runs, which picks between the
                // own-note and third-party branches.
                if (rdbNotasPropriasEspecifica.isSelected()){
                    try {
                        ServiceNotaFiscalPropriaImpl service = Context.get(ServiceNotaFiscalPropriaImpl.class);
                        Number idL;
                        NotaFiscalPropria nf; 
                        // The 1-based counter is used only in the progress text. For example, the
                        // third of ten rows shows "(3/10)".
                        int i = 1;
                        for (Map val : dataResult.getData()) {
                            idL = (Number) val.get(sel);
                            // Each row's id is turned into a long and used to load the note
                            // through the Spring-managed service.
                            nf = service.get(idL.longValue());
                            ThreadExecuteWithWait.setMessage("Reprocessando NF " + nf + " (" + i + "/" + dataResult.getData().size() + ")");
                            // Totals are recalculated first. Then the livros fiscais are rebuilt
                            // from the items, the current books, the document model and the
                            // situation, and the note is saved. The next row starts only after the
                            // save.
                            CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularTotalizadores(nf);
                            nf.setLivrosFiscais(
                                    CoreUtilityFactory.getUtilityNotaFiscalPropria()
                                    .getLivroFiscaisResumo(nf.getItensNotaPropria(), nf.getLivrosFiscais(), nf.getModeloDocFiscal(), nf.getSituacaoDocumento()));
                            // Each note is saved on its own. If any row fails, the loop stops, and
                            // this code does not undo the notes already saved.
                            service.saveOrUpdate(nf);
                            i++;
                        }
                        DialogsHelper.showInfo("Processo realizado com sucesso.");
                    } catch (Exception e) {
                        logger.error(e);
                        DialogsHelper.showInfo("Erro ao reprocessar os documentos." + e.getMessage());
                    }
                } else {
                    try {
                        // Same row loop as the own-note branch, but using the third-party note
                        // service and utility.
                        ServiceNotaFiscalTerceirosImpl service = Context.get(ServiceNotaFiscalTerceirosImpl.class);
                        Number idL;
                        NotaFiscalTerceiros nf; 
                        int i = 1;
                        for (Map val : dataResult.getData()) {
                            idL = (Number) val.get(sel);
                            nf = service.get(idL.longValue());
                            ThreadExecuteWithWait.setMessage("Reprocessando NF " + nf + " (" + i + "/" + dataResult.getData().size() + ")");
                            // For third-party notes, totals are computed from the value block, the
                            // items and the CTRC freight entries, not from the note object itself.
                            CoreUtilityFactory.getUtilityNotaFiscalTerceiros().calcularTotalizadores(nf.getValoresNfTerceiros(), nf.getItemNotaTerceiros(), nf.getNotaTerceirosFreteCtrc());
                            // Unlike the own-note branch, the rebuild also takes the UF and city
                            // of the service, together with the items, current books, model and
                            // situation.
                            nf.setLivrosFiscais(
                                    CoreUtilityFactory.getUtilityNotaFiscalTerceiros()
                                    .getLivrosFiscaisResumo(nf.getItemNotaTerceiros(), nf.getLivrosFiscais(), nf.getModeloDocFiscal(), nf.getSituacaoDocumento(), nf.getUfPrestacao(), nf.getCidadePrestacao()));
                            service.saveOrUpdate(nf);
                            i++;
                        }
                        DialogsHelper.showInfo("Processo realizado com sucesso.");
                    } catch (Exception e) {
                        logger.error(e);
                        DialogsHelper.showInfo("Erro ao reprocessar os documentos." + e.getMessage());
                    }
                }
            }
        };
        // Starts the reprocessing task through ThreadExecuteWithWait, whose progress message the
        // loop updates row by row.
        ThreadExecuteWithWait.execute(e);
    }
    
}
