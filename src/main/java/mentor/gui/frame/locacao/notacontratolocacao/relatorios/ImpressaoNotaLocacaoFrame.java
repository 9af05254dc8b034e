/*
 * Prints one rental contract note through a Jasper report and acts as the listener of its own
 * print panel. initFields registers the listener and ticks all three explanatory-note boxes. When
 * print is triggered, it takes the note open in the main window's body panel, builds the report
 * parameters, and fills the compiled report with that single note. The result goes to
 * RelatorioService.export with the chosen output option. The check boxes decide which of the three
 * explanatory notes the report is told to include.
 */
package mentor.gui.frame.locacao.notacontratolocacao.relatorios;

import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class ImpressaoNotaLocacaoFrame extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(ImpressaoNotaLocacaoFrame.class);
    private Nodo nodo;
    private contato.swing.ContatoCheckBox chk1;
    private contato.swing.ContatoCheckBox chk2;
    private contato.swing.ContatoCheckBox chk3;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoPanel pnlNotasExplicativas;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;

    public ImpressaoNotaLocacaoFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        pnlNotasExplicativas = new contato.swing.ContatoPanel();
        chk1 = new contato.swing.ContatoCheckBox();
        chk2 = new contato.swing.ContatoCheckBox();
        chk3 = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        // The print controls sit in row 3, below completaFechoRelatorioFrame1 in row 2; the
        // explanatory-notes panel is added later with default constraints and so gets relative
        // placement.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlNotasExplicativas.setBorder(javax.swing.BorderFactory.createTitledBorder("Impressão Notas Explicativas"));
        pnlNotasExplicativas.setPreferredSize(new java.awt.Dimension(200, 50));
        
        chk1.setText("1");
        pnlNotasExplicativas.add(chk1, new java.awt.GridBagConstraints());
        
        chk2.setText("2");
        pnlNotasExplicativas.add(chk2, new java.awt.GridBagConstraints());
        
        chk3.setText("3");
        chk3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chk3ActionPerformed(evt);
            }
        });
        pnlNotasExplicativas.add(chk3, new java.awt.GridBagConstraints());
        
        add(pnlNotasExplicativas, new java.awt.GridBagConstraints());
        
    }                                                  

    private void chk3ActionPerformed(java.awt.event.ActionEvent evt) {                                     
        
    }                                    

    private void initFields() {
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        // All three boxes start selected, so unless the user changes them the report receives
        // every NOTA_EXP flag as selected.
        chk1.setSelected(true);
        chk2.setSelected(true);
        chk3.setSelected(true);
    }

    public String getReport() {
        // Calls instance for the logged company before reading the static reports path, the same
        // call print makes. With path root R and a slash separator, the result is
        // R/locacao/notacontratolocacao/NOTA_CONTRATO_LOCACAO.jasper.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "locacao" + File.separator + "notacontratolocacao" + File.separator + "NOTA_CONTRATO_LOCACAO.jasper";
    }

    @Override
    public void print(String name, final int op) {
        try {
            // The note is the current object of whichever BasePanel the main frame's body shows;
            // the cast expects that panel to hold a NotaContratoLocacao.
            NotaContratoLocacao nota = (NotaContratoLocacao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();
            // Starts from the logged company's default parameters, then passes the same map, with
            // the selected menu node, to the report-options service's setarParametrosRelatorio
            // operation.
            java.util.HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            // Only the first e-mail in the company person's complement goes in as EMAIL; with a
            // null or empty list this code sets no EMAIL key.
            if (nota.getEmpresa().getPessoa().getComplemento().getEmails() != null && !nota.getEmpresa().getPessoa().getComplemento().getEmails().isEmpty()) {
                params.put("EMAIL", nota.getEmpresa().getPessoa().getComplemento().getEmails().get(0).getEmail());
            }
            // These flags are put after the service call, so they replace any entries with the
            // same keys.
            params.put("NOTA_EXP1", chk1.isSelectedFlag());
            params.put("NOTA_EXP2", chk2.isSelectedFlag());
            params.put("NOTA_EXP3", chk3.isSelectedFlag());
            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // The data source is a one-element list, so the report renders exactly this note.
            relatorio.setAttribute("dados", Arrays.asList(new NotaContratoLocacao[]{nota}));
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao gerar Relatório!");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // No condition is checked, so every report name passes as valid.
        return true;
    }
}
