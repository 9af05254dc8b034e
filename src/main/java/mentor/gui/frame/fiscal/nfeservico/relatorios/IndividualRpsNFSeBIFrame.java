/*
 * Shows the RPS of the screen open in a table where every row starts ticked, above a print panel
 * that calls back into this class. Before printing it requires a BI from
 * StaticObjects.getOpcoesFaturamentoNFSE and at least one row. Printing then builds one PDF per
 * ticked RPS through ServiceBuildBusinessIntelligenceImpl and opens each file. Failures are
 * handled per RPS, so one error does not stop the rest.
 */
package mentor.gui.frame.fiscal.nfeservico.relatorios;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoLabel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.nfeservico.relatorios.model.ImpressaoNFSeColumnModel;
import mentor.gui.frame.fiscal.nfeservico.relatorios.model.ImpressaoNFSeTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

/**
 * Prints the NFS-e of the RPS ticked (the list of the RPS screen open) through the business
 * intelligence report chosen in the NFS-e billing options, one PDF opened per RPS.
 */
public class IndividualRpsNFSeBIFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(IndividualRpsNFSeBIFrame.class);
    /**
     * Rows are maps with the keys "rps" and "gerar", built in the constructor.
     */
    private final ContatoTable tblRps = new ContatoTable();
    private final PrintReportPanel printReportPanel = new PrintReportPanel();

    /**
     * The rows are a snapshot of the main frame's current BasePanel list, taken here, so later
     * changes to that screen do not reach this table.
     */
    public IndividualRpsNFSeBIFrame() {
        setLayout(new GridBagLayout());
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText("Marque na coluna Gerar as NFS-e a imprimir");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(lbl, gridBagConstraints);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblRps);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(scroll, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        add(printReportPanel, gridBagConstraints);

        List linhas = new ArrayList();
        Object content = MainFrame.getInstance().getBodyPanel().getContent();
        // Content that is not a BasePanel, or a null list, gives an empty table, which
        // isValidBeforePrint then refuses. Only Rps entries become rows.
        if (content instanceof BasePanel && ((BasePanel) content).getList() != null) {
            for (Object o : ((BasePanel) content).getList()) {
                if (o instanceof Rps) {
                    HashMap h = new HashMap();
                    h.put("rps", o);
                    h.put("gerar", true);
                    linhas.add(h);
                }
            }
        }
        tblRps.setModel(new ImpressaoNFSeTableModel(linhas));
        tblRps.setColumnModel(new ImpressaoNFSeColumnModel());
        tblRps.setReadWrite();
        tblRps.setDontController();
        // Makes print and isValidBeforePrint the callbacks of the print panel.
        printReportPanel.setListener(this);
    }

    /**
     * Returns null when the options are missing or carry no BI, and isValidBeforePrint blocks
     * printing in both cases.
     */
    private BusinessIntelligence getBI() {
        return StaticObjects.getOpcoesFaturamentoNFSE() != null ? StaticObjects.getOpcoesFaturamentoNFSE().getBiNFSe() : null;
    }

    @Override
    public void print(String name, int op) {
        // The BI is read once for the whole run, so every ticked RPS uses the same report.
        BusinessIntelligence bi = getBI();
        ServiceBuildBusinessIntelligenceImpl service = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class);
        for (Object o : tblRps.getObjects()) {
            HashMap h = (HashMap) o;
            if (!Boolean.TRUE.equals(h.get("gerar"))) {
                continue;
            }
            Rps rps = (Rps) h.get("rps");
            try {
                // Each RPS is passed on its own, through StaticObjects.getRepoObjects, as the
                // report data, and the output is PDF for the desktop system type.
                DataOutputBI out = service.gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.PDF, EnumConstTipoSistema.DESKTOP,
                        StaticObjects.getRepoObjects(rps));
                ContatoOpenToolsUtilities.openFile(out.getFile().getAbsolutePath());
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar a NFS-e do RPS " + rps.getNumero() + ".\n" + ex.getMessage());
            }
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // A missing BI is shown as information rather than as an error, and it stops the print.
        if (getBI() == null) {
            DialogsHelper.showInfo("Primeiro, informe o BI da NFS-e nas Opções de Faturamento de NFS-e.");
            return false;
        }
        // Only the presence of rows is checked here. If every row is unticked the check still
        // passes, and print then generates nothing.
        if (tblRps.getObjects().isEmpty()) {
            DialogsHelper.showError("Nenhum RPS a imprimir: abra a tela de RPS com os RPS desejados.");
            return false;
        }
        return true;
    }
}
