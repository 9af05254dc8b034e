/*
 * Prints an exam for the system module open in the main window. The user picks a classification
 * and presses search, which reads the module, walks its node tree collecting each node's question
 * set for that classification, and fills the table with every question marked for inclusion.
 * Printing passes the marked questions, some module fields and the print-answers flag to a Jasper
 * report. moduloSistema is set only by a search, and each table row is a HashMap with the keys
 * "modulo" and "incluir".
 */
package mentor.gui.frame.controleinterno.modulossistemacliente.relatorios;

import com.touchcomp.basementor.model.vo.ClassificacaoPergResp;
import com.touchcomp.basementor.model.vo.ConjPergRec;
import com.touchcomp.basementor.model.vo.ModuloSistema;
import com.touchcomp.basementor.model.vo.NodoModulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.classificacaopergresp.ServiceClassificacaoPergRespImpl;
import com.touchcomp.basementorservice.service.impl.conjpergrec.ServiceConjPergRecImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.modulossistemacliente.ModuloSistemaFrame;
import mentor.gui.frame.controleinterno.modulossistemacliente.model.PergProvaModColumnModel;
import mentor.gui.frame.controleinterno.modulossistemacliente.model.PergProvaModTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

public class IndividualProvaModuloFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Stays null until a search runs while a ModuloSistemaFrame is the main window's content.
     */
    private ModuloSistema moduloSistema;
    private ContatoButton btnPesquisar;
    private ContatoCheckBox chcImprimirRespostas;
    private ContatoComboBox cmbClassificacao;
    private ContatoLabel contatoLabel1;
    private JScrollPane jScrollPane1;
    private PrintReportPanel printReportPanel1;
    private ContatoTable tblQuestoes;

    public IndividualProvaModuloFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        // Swaps the four-row sample model set in initComponents for an empty question model, then
        // sets the matching column model.
        tblQuestoes.setModel(new PergProvaModTableModel(null));
        tblQuestoes.setColumnModel(new PergProvaModColumnModel());
        // Classifications are loaded once, here, so any added later appear only in a newly built
        // panel.
        carregarClassificacoes();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        jScrollPane1 = new JScrollPane();
        tblQuestoes = new ContatoTable();
        chcImprimirRespostas = new ContatoCheckBox();
        contatoLabel1 = new ContatoLabel();
        cmbClassificacao = new ContatoComboBox();
        btnPesquisar = new ContatoButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(printReportPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(500, 400));
        jScrollPane1.setPreferredSize(new Dimension(500, 400));

        // Sample content that the constructor replaces right after initComponents returns.
        tblQuestoes.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblQuestoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(jScrollPane1, gridBagConstraints);

        chcImprimirRespostas.setText("Imprimir Respostas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(chcImprimirRespostas, gridBagConstraints);

        contatoLabel1.setText("Classificação");
        // Default constraints use relative gridx and gridy, so this label's cell depends on the
        // order of add calls rather than on fixed coordinates.
        add(contatoLabel1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(cmbClassificacao, gridBagConstraints);

        btnPesquisar.setText("Pesquisar");
        btnPesquisar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(4, 0, 3, 0);
        add(btnPesquisar, gridBagConstraints);
    }

    private void btnPesquisarActionPerformed(ActionEvent evt) {
        // Delegates to the no-argument overload that does the actual search.
        btnPesquisarActionPerformed();
    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            // Needs moduloSistema to be set. isValidBeforePrint is the check that rejects a null
            // module.
            h.put("ID_MODULO_SISTEMA", moduloSistema.getIdentificador());
            h.put("MODULO_SISTEMA", moduloSistema.getDescricao());
            h.put("OBSERVACAO", moduloSistema.getObservacao());
            h.put("IMPRIMIR_RESPOSTAS", chcImprimirRespostas.isSelected());
            // The report root is joined directly to "diversos", then the subfolders follow, each
            // separated with File.separator.
            String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + "diversos" + File.separator + "controleinterno" + File.separator + "modulossistema" + File.separator + "provasistema" + File.separator + "INDIVIDUAL_PROVA_MOD_SISTEMA.jasper";
            // The data source holds only the included question items, and op is passed through
            // unchanged.
            RelatorioService.exportDataSource(path, h, op, getPerguntasRelatorio());
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught: it is logged and the user sees a generic report
            // error.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Collects the "modulo" value of each row whose "incluir" flag is true, keeping table order.
     * Rows are the maps built by getHashPerguntas.
     */
    private List getPerguntasRelatorio() {
        List toP = new ArrayList();
        for (Object o : tblQuestoes.getObjects()) {
            HashMap h = (HashMap) o;
            if ((Boolean) h.get("incluir")) {
                toP.add(h.get("modulo"));
            }
        }
        return toP;
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (moduloSistema == null) {
            DialogsHelper.showError("Selecione um Módulo do Sistema.");
            return false;
        }
        return true;
    }

    private void preencherPerguntas() {
        // The module is checked first, then the classification. Either one missing shows an error
        // and leaves the table untouched.
        if (moduloSistema == null) {
            DialogsHelper.showError("Selecione um módulo.");
            return;
        }
        ClassificacaoPergResp classificacao = (ClassificacaoPergResp) cmbClassificacao.getSelectedItem();
        if (classificacao == null) {
            DialogsHelper.showError("Selecione uma classificação.");
            return;
        }
        try {
            // A null child node makes getPerguntas return an empty list, so the table is simply
            // cleared.
            NodoModulo n = moduloSistema.getNodoModChild();
            List perguntas = getPerguntas(n, classificacao);
            // Replaces the rows already in the table, so each search lists only the current
            // questions.
            tblQuestoes.addRows(getHashPerguntas(perguntas), false);
        } catch (Exception ex) {
            // Any exception from the tree walk or the service is logged and reported, and the
            // table keeps its earlier rows.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao preencher o conjunto de perguntas e respostas.");
        }
    }

    /**
     * Walks the tree depth-first, adding a node's questions before its children's. For example,
     * root R with children A and B, where A has child C, gives the order R, A, C, B. A null
     * children collection ends recursion at that node.
     */
    private List getPerguntas(NodoModulo n, ClassificacaoPergResp classificacao) throws ExceptionService {
        List to = new ArrayList();
        if (n == null) {
            return to;
        }
        to.addAll(getPerguntasNodo(n, classificacao));
        if (n.getNodoModulo() == null) {
            return to;
        }
        for (Object o : n.getNodoModulo()) {
            NodoModulo a = (NodoModulo) o;
            to.addAll(getPerguntas(a, classificacao));
        }
        return to;
    }

    /**
     * Wraps each question item in a row map under "modulo", with "incluir" set to true, so every
     * question is included until the user unticks it.
     */
    private List getHashPerguntas(List perguntas) {
        List to = new ArrayList();
        for (Object o : perguntas) {
            HashMap h = new HashMap();
            h.put("modulo", o);
            h.put("incluir", true);
            to.add(h);
        }
        return to;
    }

    /**
     * A node with no node reference contributes nothing. Otherwise the service is asked for the
     * set matching this node and classification, and no set also yields an empty list.
     */
    private Collection getPerguntasNodo(NodoModulo n, ClassificacaoPergResp classificacao) throws ExceptionService {
        if (n == null || n.getNodo() == null) {
            return new ArrayList();
        }
        ConjPergRec conjPergRec = Context.get(ServiceConjPergRecImpl.class).getPerguntas(n, classificacao);
        if (conjPergRec != null) {
            return conjPergRec.getConjPergRecitem();
        }
        return new ArrayList();
    }

    /**
     * The module is re-read on every search. If the main body is not a ModuloSistemaFrame, nothing
     * happens, no message is shown and moduloSistema keeps its previous value.
     */
    private void btnPesquisarActionPerformed() {
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof ModuloSistemaFrame) {
            moduloSistema = (ModuloSistema) ((BasePanel) (MainFrame.getInstance().getBodyPanel().getContent())).getCurrentObject();
            preencherPerguntas();
        }
    }

    private void carregarClassificacoes() {
        ServiceClassificacaoPergRespImpl service = Context.get(ServiceClassificacaoPergRespImpl.class);
        // The combo holds whatever findAll returns, and preencherPerguntas casts the selected item
        // to ClassificacaoPergResp.
        cmbClassificacao.setModel(new DefaultComboBoxModel(service.findAll().toArray()));
    }

}
