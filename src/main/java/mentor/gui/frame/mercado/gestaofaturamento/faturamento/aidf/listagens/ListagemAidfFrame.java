/*
 * Builds the AIDF listing report screen, where the user can restrict the report by issue date, set
 * the report's closing text and choose an output. The panel registers itself as the listener of
 * its PrintReportPanel. When the print panel asks it, isValidBeforePrint checks the date range
 * only while the date filter is ticked. print packs the filter flag, both dates, the closing text
 * and the company's default report parameters into a CoreRequestContext. It then runs the AIDF
 * listing operation of the AIDF service and passes the resulting JasperPrint to
 * RelatorioService.export with the chosen output option.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.aidf.listagens;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.aidf.ServiceAidf;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemAidfFrame extends JPanel implements PrintReportListener{
    
    /**
     * Used only in print's failure path, to record the service exception with its stack trace.
     */
    private TLogger logger = TLogger.get(this.getClass());
    
    private ContatoCheckBox chcFiltrarData;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoRangeDateField pnlData;
    private ContatoPanel pnlFiltrarData;
    private PrintReportPanel printReportPanel1;
    
    /**
     * initFields must run after initComponents, because it wires listeners onto components that
     * initComponents creates; reversing the calls would hit null fields.
     */
    public ListagemAidfFrame() {
        initComponents();
        initFields();
    }
    
    private void initComponents() {
        pnlFiltrarData = new ContatoPanel();
        chcFiltrarData = new ContatoCheckBox();
        pnlData = new ContatoRangeDateField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        // Grid rows are 0 for the checkbox panel, 1 for the date range, 2 for the closing text and
        // 3 for the print panel. The print panel is added before the closing-text panel, but
        // gridy, not the order of adding, fixes where each one sits.
        setLayout(new GridBagLayout());
        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarData.setPreferredSize(new Dimension(652, 30));
        chcFiltrarData.setText("Filtrar Data de Emissão");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltrarData.add(chcFiltrarData, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarData, gridBagConstraints);
        pnlData.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlData, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the print panel has nonzero weights, so any extra width and height of this panel
        // goes to it.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }
    
    @Override
    public void print(String name, int op) {
        // Both dates are sent whether or not the checkbox is ticked; the checkbox state travels
        // separately under filtrarData.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("filtrarData", chcFiltrarData.isSelectedFlag());
        r.setAttribute("dataInicial", pnlData.getDataInicial());
        r.setAttribute("dataFinal", pnlData.getDataFinal());
        r.setAttribute("fecho", completaFechoRelatorioFrame1.getResult());
        // Default parameters are built for the company currently logged in, with a null argument.
        r.setAttribute("defaultParameters", CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
        
        try {
            // The cast expects the listing operation to return a JasperPrint; op is passed through
            // unchanged to select the export.
            JasperPrint jasperPrint = (JasperPrint) ServiceFactory.getServiceAidf().execute(r, ServiceAidf.GERAR_LISTAGEM_AIDF);
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar Relatório");
            logger.error(ex.getMessage(), ex);
        }
    }
    
    @Override
    public boolean isValidBeforePrint(String name) {
        // Dates are checked only when the filter is checked, since an unchecked filter needs no dates.
        if (chcFiltrarData.isSelected()) {
            return pnlData.isValidBefore();
        }
        return true;
    }
    
    private void initFields() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // The date range's visibility follows the checkbox, so the dates are shown only when the
        // filter can apply.
        chcFiltrarData.addComponentToControlVisibility(pnlData);
    }
}
