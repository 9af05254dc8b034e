/*
 * Panel that prints the via cega control report for one identifier. It places the logged company's
 * phone, that identifier and the closing text typed in the embedded closing-text component into
 * the report parameters. It registers itself as the listener of its print panel, so that panel's
 * callbacks reach isValidBeforePrint, which rejects a missing identifier, and print, which fills
 * the parameters and exports the report. The identifier comes from the constructor or from
 * setViaCega and must be set before printing.
 */
package mentor.gui.frame.fiscal.controleViaCega;

import com.touchcomp.basementorlogger.TLogger;

import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ImpressaoViaCegaFrame extends JPanel implements PrintReportListener {

    /**
     * Leaves the identifier null, so printing is refused until setViaCega supplies one.
     */
    public ImpressaoViaCegaFrame() {
        // initComponents must run before initPropriets, because initPropriets registers the
        // listener on the print panel that initComponents creates; in the other order that call
        // would hit a null field.
        initComponents();
        initPropriets();
    }
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    private Integer viaCega;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    public ImpressaoViaCegaFrame(Integer idViaCega) {
        initComponents();
        initPropriets();
        viaCega = idViaCega;
    }

    public Integer getViaCega() {
        return viaCega;
    }

    public void setViaCega(Integer viaCega) {
        this.viaCega = viaCega;
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Rows 17 and 18 stack the closing-text component above the print panel; weighty 1.0 gives
        // this row the spare vertical space, while NORTH keeps the panel at its top edge.
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap params = new HashMap();
            params.put("TELEFONE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFone1());
            params.put("IDENTIFICADOR", this.getViaCega());
            params.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // Set up with the logged company before getNewPathOutros builds the report file path.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            // op comes unchanged from the print panel and is handed to exportSQL together with the
            // assembled parameters.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathOutros() + "OUTROS_CONTROLE_VIA_CEGA.jasper", params, op);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar relatório");
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Only a null identifier shows the error and returns false to stop printing; any other
        // value, including zero, passes.
        if (this.getViaCega() == null) {
            DialogsHelper.showError("Erro ao buscar o Identificador da Via Cega");
            return false;
        };

        return true;
    }

    private void initPropriets() {
        printReportPanel1.setListener(this);
        putClientProperty(
                "ACCESS",
                -10);
    }
}
