package mentor.gui.frame.transportador.cte.impressao;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.cte.CteFrame;
import mentor.gui.frame.transportador.cte.impressao.model.ImpressaoCTeColumnModel;
import mentor.gui.frame.transportador.cte.impressao.model.ImpressaoCTeTableModel;
import mentor.gui.frame.transportador.lotefaturamentocte.LoteFaturamentoCTeFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Each row of tblNotas is an Object[2] with the Cte at index 0 and its print flag at index 1.
 */
public class ImpressaoDacteBIFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener {

    private static final TLogger logger = TLogger.get(ImpressaoDacteBIFrame.class);


    /**
     * Built this way, the rows come from the screen open in the main frame at construction time,
     * via pesquisarCtes.
     */
    public ImpressaoDacteBIFrame() {
        initComponents();
        initField();
        initTable();
        preencherTabela(pesquisarCtes());
    }

    /**
     * Returns the current lot's CTe when a lot screen is open and the lot has a non-empty list, or
     * the list of a CTe screen; otherwise returns an empty list.
     */
    private List pesquisarCtes() {
        List ctes = new ArrayList();
        BasePanel b = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        if (b instanceof LoteFaturamentoCTeFrame) {
            LoteFaturamentoCTe lote = (LoteFaturamentoCTe) b.getCurrentObject();
            if (lote != null && lote.getCtes() != null && !lote.getCtes().isEmpty()) {
                ctes = lote.getCtes();
            }
        } else if (b instanceof CteFrame) {
            ctes = b.getList();
        }
        return ctes;
    }

    /**
     * The table is filled from the argument; elements that are not Cte are skipped.
     */
    public ImpressaoDacteBIFrame(List ctes) {
        initComponents();
        initField();
        initTable();
        preencherTabela(ctes);
    }

    /**
     * salvarTodos is reachable only through this button registration, since actionPerformed checks
     * the event source.
     */
    private void initField() {
        printReportPanel1.setListener(this);
        btnSalvarTodos.addActionListener(this);
    }

    /**
     * Replaces the placeholder model from initComponents, so it must run after that method.
     */
    private void initTable() {
        tblNotas.setModel(new ImpressaoCTeTableModel(null));
        tblNotas.setColumnModel(new ImpressaoCTeColumnModel());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jScrollPane1 = new javax.swing.JScrollPane();
        tblNotas = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        printReportPanel1 = new PrintReportPanel();
        btnSalvarTodos = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(375, 275));

        tblNotas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblNotas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Selecione os DACTE´s a serem impressos na coluna imprimir");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel1.add(printReportPanel1, gridBagConstraints);

        btnSalvarTodos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnSalvarTodos.setText("Salvar Todos");
        btnSalvarTodos.setMinimumSize(new java.awt.Dimension(217, 20));
        btnSalvarTodos.setPreferredSize(new java.awt.Dimension(217, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnSalvarTodos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The table starts empty, so only rows from the argument are shown.
     */
    public static void showDialog(List ctes) {
        // Rows are added after setContentPane but before setVisible, so they are in place when the
        // modal dialog blocks.
        ImpressaoDacteBIFrame i = new ImpressaoDacteBIFrame(new ArrayList());
        ContatoDialog c = new ContatoDialog(MainFrame.getInstance());
        c.setTitle("Impressão de Dactes BI");
        c.setModal(true);
        c.setContentPane(i);
        c.setSize(600, 400);
        c.setLocationRelativeTo(null);
        i.preencherTabela(ctes);
        c.setVisible(true);
    }

    /**
     * Keeps only Cte elements whose info status equals (short) 100 and adds each as a checked row;
     * other elements and statuses are dropped without notice.
     */
    private void preencherTabela(List ctes) {
        List listCtes = new ArrayList();
        for (Object o : ctes) {
            if (o instanceof Cte) {
                Cte cte = (Cte) o;
                if (cte.getCteInfo() != null && cte.getCteInfo().getStatus() != null && ToolMethods.isEquals(cte.getCteInfo().getStatus(), (short) 100)) {
                    Object ob[] = new Object[2];
                    ob[0] = o;
                    ob[1] = true;
                    listCtes.add(ob);
                }
            }
        }
        tblNotas.addRows(listCtes, false);
    }

    @Override
    public void print(String impressora, int vias) {
        // Stops with an info message when no BI is configured; nothing is rendered.
        if (ToolMethods.isEquals(StaticObjects.getOpcoesFaturamentoTransp().getBiDacte(), null)) {
            DialogsHelper.showInfo("Primeiro informe o BI em Opções Faturamento Transporte!");
            return;
        }
        // Renders each checked Cte row in table order; i is 0 on each pass, so n[i] is the Cte in
        // column 0.
        for (Object o : tblNotas.getObjects()) {
            Object[] n = (Object[]) o;
            int i = 0;
            if ((Boolean) n[1]) {
                if (n[0] instanceof Cte) {
                    // gerarBI shows its own error dialog on failure, and the loop goes on with the
                    // next row.
                    gerarBI((Cte) n[i], StaticObjects.getOpcoesFaturamentoTransp().getBiDacte());
                }
            }
            i++;
        }
    }

    /**
     * Builds the PDF, asks ContatoOpenToolsUtilities to open the generated file, and returns the
     * JasperPrint. Any exception is logged, shown in an error dialog and turned into null, so
     * callers see a failure only as null.
     */
    private JasperPrint gerarBI(Cte cte, BusinessIntelligence b) {
        try {
            DataOutputBI data = gerarJasperBI(b, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), cte);
            ContatoOpenToolsUtilities.openFile(data.getFile().getAbsolutePath());
            return data.getJasperPrint();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
        }
        return null;
    }

    /**
     * Gets the BI build service from the Spring application context and converts the BI to PDF for
     * the desktop system type, using the repository objects that StaticObjects derives from the
     * Cte.
     */
    private DataOutputBI gerarJasperBI(BusinessIntelligence b, Empresa empresa, Usuario usuario, Cte cte) throws ExceptionBuildBI {

        DataOutputBI out = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class).gerarConverterFormatoImpBI(b, ConstEnumFormImprBI.PDF, EnumConstTipoSistema.DESKTOP,
                StaticObjects.getRepoObjects(cte));

        return out;
    }

    @Override
    public boolean isValidBeforePrint(String impressora) {
        // Only an empty table blocks; a table whose rows are all unchecked passes, and print then
        // renders nothing.
        if (tblNotas.getObjects().isEmpty()) {
            DialogsHelper.showError("Nenhum Conhecimento a ser impresso, selecione um lote de faturamento já processado e com conhecimentos aprovados.");
            return false;
        }
        return true;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnSalvarTodos;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    /**
     * Its listener is this panel, set in initField.
     */
    private PrintReportPanel printReportPanel1;
    /**
     * Filled by preencherTabela; read by print, isValidBeforePrint and salvarTodos.
     */
    private ContatoTable tblNotas;
    // End of variables declaration//GEN-END:variables

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the save button is registered with this listener, in initField; the source check
        // keeps other sources from starting the save.
        if (e.getSource().equals(btnSalvarTodos)) {
            salvarTodos();
        }
    }

    /**
     * The BI is checked for null here as it is in print; gerarBI catches the error and returns
     * null, so that row is skipped.
     */
    private void salvarTodos() {
        try {
            if (ToolMethods.isEquals(StaticObjects.getOpcoesFaturamentoTransp().getBiDacte(), null)) {
                DialogsHelper.showInfo("Primeiro informe o BI em Opções Faturamento Transporte!");
                return;
            }
            // If the chooser is cancelled, dir is null and nothing is generated.
            File dir = ContatoFileChooserUtilities.getDirectoryToSave("dacte");
            if (dir == null) {
                return;
            }
            // Set when any row's gerarBI returns null; the loop still goes on to the remaining
            // rows.
            boolean falhou = false;
            Cte cte = null;
            for (Object o : tblNotas.getObjects()) {
                Object[] n = (Object[]) o;
                int i = 0;
                if ((Boolean) n[1]) {
                    if (n[0] instanceof Cte) {
                        cte = (Cte) n[i];
                        // gerarBI also opens each generated file, so saving all rows opens one
                        // file per checked CTe as well.
                        JasperPrint j = gerarBI(cte, StaticObjects.getOpcoesFaturamentoTransp().getBiDacte());
                        if (j == null) {
                            falhou = true;
                        }
                        if (dir != null && j != null) {
                            // Named after the CTe number: for example, number 1234 gives
                            // <dir>/1234.pdf, and two rows with the same number map to the same
                            // path.
                            File path = new File(dir.getAbsolutePath() + File.separator + cte.getNumero() + ".pdf");
                            // An IOException, ExceptionService or JRException raised in the loop
                            // ends it at the catch below, so later rows are not saved and no
                            // success message is shown.
                            RelatorioService.saveExport(path, 0, j);
                        }
                    }
                }
                i++;
            }
            // Reported only when no row failed in gerarBI, since those failures return null
            // rather than throw.
            if (!falhou) {
                DialogsHelper.showInfo("Arquivos gerados com sucesso!");
            }
        } catch (IOException | ExceptionService | JRException ex) {
            // Logged and shown with the exception message; nothing here removes files saved before
            // the failure.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
