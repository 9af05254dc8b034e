/*
 * Panel for looking up one version: a combo of active versions above two tabs, one for known
 * problems and one for patches. afterShow fills the combo. Selecting a version starts a background
 * MentorRunnable that first runs loadInfo, which downloads the patch list through AuxBasePatch
 * into dtoPatches and shows only the patches in that version's code range, and then loads the
 * support tickets for error types into the problems tab. dtoPatches is shared state: loadInfo sets
 * it and carregarPatchsTabela reads it, so those two must run in that order.
 */
package mentor.gui.frame.dadosbasicos.versaomentor;

import com.touchcomp.basementor.constants.enums.procedenciasolicitacao.EnumProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.SuiteVersao;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.relpessoacontato.ServiceRelPessoaContatoImpl;
import com.touchcomp.basementorservice.service.impl.suiteversao.ServiceSuiteVersaoImpl;
import com.touchcomp.basementorservice.service.impl.versaomentor.ServiceVersaoMentorImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.string.TString;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.versaomentor.model.PacthesColumnModel;
import mentor.gui.frame.dadosbasicos.versaomentor.model.PacthesTableModel;
import mentor.gui.frame.dadosbasicos.versaomentor.model.ProblemasConhVersaoColumnModel;
import mentor.gui.frame.dadosbasicos.versaomentor.model.ProblemasConhVersaoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;

public class VersaoMentorDetalhesFrame extends JPanel implements AfterShow {

    //especificos
    private DTOPatches dtoPatches;

    public VersaoMentorDetalhesFrame() {
        initComponents();
        // initModel must run after initComponents, because it replaces the placeholder models that
        // initComponents sets on both tables.
        initModel();
        this.putClientProperty("ACCESS", -10);
    }

    private void initModel() {
        // Puts the real patch model and its columns in place of the four-column placeholder from
        // initComponents.
        tblPatches.setModel(new PacthesTableModel(null));
        tblPatches.setColumnModel(new PacthesColumnModel());

        tblProblemasConhecidos.setModel(new ProblemasConhVersaoTableModel(null));
        tblProblemasConhecidos.setColumnModel(new ProblemasConhVersaoColumnModel());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblProblemasConhecidos = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblPatches = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        cmbVersao = new ContatoComboBox();

        setLayout(new GridBagLayout());

        // Placeholder model only; initModel replaces it right after construction.
        tblProblemasConhecidos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblProblemasConhecidos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Problemas Conhecidos", contatoPanel1);

        tblPatches.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblPatches);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Patches", contatoPanel2);

        // The tab pane sits at row 2 and its weights give it the extra space, below the combo at
        // row 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel1.setText("Versões");
        add(contatoLabel1, new GridBagConstraints());

        // Forwards every item event, deselection included, to cmbVersaoItemStateChanged, which
        // filters out all but the select event.
        cmbVersao.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbVersaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(cmbVersao, gridBagConstraints);

    }// </editor-fold>                        

    /**
     * Only the select event reloads data, so a selection change starts a single background load.
     */
    private void cmbVersaoItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            carregarDados();
        }
    }

    /**
     * Runs on the MentorRunnable started by carregarDados. Any exception is logged and shown as an
     * error here and does not propagate, so the known-problems load that follows still runs.
     */
    private void loadInfo() {
        try {
            VersaoMentor v = (VersaoMentor) cmbVersao.getSelectedItem();

            if (v == null) {
                DialogsHelper.showInfo("Selecione uma versão.");
                return;
            }

            // The table is cleared before the checks below, so an early return leaves it empty
            // rather than showing the previous version's patches.
            tblPatches.clear();

            ServiceSuiteVersaoImpl service = Context.get(ServiceSuiteVersaoImpl.class);
            SuiteVersao suite = service.getSuiteVersao(v);

            if (suite == null) {
                DialogsHelper.showInfo("Essa versão ainda não foi enviada.");
                return;
            }

            // A suite without an FTP server stops the load here, before any download starts.
            if (suite.getServidorFTP() == null) {
                JOptionPane.showMessageDialog(this, "Informe o servidor FTP.");
                return;
            }

            AuxBasePatch auxBasePatch = new AuxBasePatch();

            // Replaces the patch list shared with carregarPatchsTabela, which must be called after
            // this assignment.
            dtoPatches = auxBasePatch.getPatches(suite);

            carregarPatchsTabela(suite);

        } catch (Exception ex) {
            TLogger.get(this.getClass()).error(ex);
            DialogsHelper.showError("Erro ao carregar os dados: " + ex.getMessage());
        }
    }

    /**
     * Filters the list held in dtoPatches, so loadInfo must have filled it first; matching patches
     * are added to tblPatches.
     */
    private void carregarPatchsTabela(SuiteVersao suite) {
        // keeps only patches whose code falls within the selected version's range
        List<DTOPatches.Patch> aux = dtoPatches.getPath().stream()
                .filter(i -> {
                    // The bounds come only from the suite's version code and are the same for
                    // every patch; a code with fewer than six digits makes substring throw
                    // StringIndexOutOfBoundsException.
                    Long cod2 = suite.getVersaoMentor().getCodigo();
                    String part = cod2.toString().substring(0, 6);
                    // Both bounds keep the code's first six digits and fill up to ten digits, the
                    // lower bound with zeros and the upper bound with nines.
                    Long inicio = Long.valueOf(TString.completaZeros(part, 10, false));
                    Long fim = Long.valueOf(TString.preencheString(part, 10, "9", false));
                    Long cod1 = i.getVersaoPathCodigo();
                    // The range is inclusive at both ends; getPatches always sets
                    // versaoPathCodigo, so unboxing a list it built does not meet null.
                    return cod1 >= inicio && cod1 <= fim;
                })
                .collect(Collectors.toList());

        tblPatches.addRows(aux, false);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Loads the active versions each time the panel is shown and puts a null entry first, so
        // the combo offers an empty choice ahead of them.
        ServiceVersaoMentorImpl service = Context.get(ServiceVersaoMentorImpl.class);
        List versoes = new LinkedList<>();

        versoes.add(null);
        versoes.addAll(service.getVersoesAtivas());

        cmbVersao.setModel(new DefaultComboBoxModel<>(versoes.toArray()));
        cmbVersao.clear();
    }

    private void loadProblemasConhecidos() {
        // Unlike loadInfo, this returns without a message when no version is selected.
        VersaoMentor v = (VersaoMentor) cmbVersao.getSelectedItem();

        if (v == null) {
            return;
        }

        final ServiceRelPessoaContatoImpl service = Context.get(ServiceRelPessoaContatoImpl.class);

        // Replaces the rows with the support tickets of the error types listed.
        tblProblemasConhecidos.addRows(service.getAtendimentos(v, new EnumProcedenciaSolicitacao[]{EnumProcedenciaSolicitacao.ERRO_SISTEMA, EnumProcedenciaSolicitacao.TRATATIVA_ERROS}), false);
    }

    /**
     * The work runs through MainFrame's task registry, not on the calling thread, and covers both
     * tabs in order.
     */
    private void carregarDados() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Carregando dados") {

            @Override
            public void run() {
                loadInfo();
                loadProblemasConhecidos();

                // Shown after loadInfo even when it failed and showed its own error; an exception
                // from loadProblemasConhecidos is not caught here and skips this message.
                DialogsHelper.showInfo("Dados carregados.");
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(mr);

    }

    // Variables declaration - do not modify                     
    private ContatoComboBox cmbVersao;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoTable tblPatches;
    private ContatoTable tblProblemasConhecidos;
    // End of variables declaration                   
}
