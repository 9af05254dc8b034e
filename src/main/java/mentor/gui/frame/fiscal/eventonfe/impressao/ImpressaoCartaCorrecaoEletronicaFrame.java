/*
 * Prints an electronic correction letter. It embeds a PrintReportPanel, registers itself as that
 * panel's listener, and fills a Jasper report from the record on the screen shown in the main
 * frame. That screen is read once, when this panel is built, so the panel must be created while
 * the correction-letter screen is the main frame's content. isValidBeforePrint only checks that a
 * screen was captured. print also requires that screen to be an EvtNFeCartaCorrecaoFrame holding a
 * record in a final status, then asks the service for the report and exports it with the op code
 * it received.
 */
package mentor.gui.frame.fiscal.eventonfe.impressao;

import com.touchcomp.basementor.constants.enums.eventonfe.NFeConstStatusEventoNFe;
import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.eventonfe.EvtNFeCartaCorrecaoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

public class ImpressaoCartaCorrecaoEletronicaFrame extends JPanel implements PrintReportListener {

    private final static TLogger logger = TLogger.get(ImpressaoCartaCorrecaoEletronicaFrame.class);
    /**
     * Set once in initPropriets and not read again from the main frame, so a later change of
     * screen is not seen by print.
     */
    BasePanel currentScreen;
    private PrintReportPanel printReportPanel1;

    public ImpressaoCartaCorrecaoEletronicaFrame() {
        initComponents();
        initPropriets();
    }

    private void initComponents() {
        printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(printReportPanel1, gridBagConstraints);
    }

    private void initPropriets() {
        printReportPanel1.setListener(this);
        // Fails with ClassCastException if the main frame's current content is not a BasePanel.
        currentScreen = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
    }

    public void print(String name, int op) {
        // On any other kind of screen, print returns without a report and without a message.
        if (currentScreen instanceof EvtNFeCartaCorrecaoFrame) {
            EvtNFeCartaCorrecao cartaCorrecao = (EvtNFeCartaCorrecao) currentScreen.getCurrentObject();
            if (cartaCorrecao == null) {
                DialogsHelper.showError("Primeiro é preciso carregar o registro a ser impresso na tela!");
                return;
            }
            // Printing is refused unless the event status is final. A screen with no current
            // object is refused above with a message.
            if (NFeConstStatusEventoNFe.isStatusFinal(cartaCorrecao.getStatus())) {
                try {
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("evento",cartaCorrecao);
                    request.setAttribute("nodo", MenuDispatcher.getSelectedNodo());
                    // The report parameters are RelatorioService's defaults; the event and the
                    // selected menu node go into the request beside them.
                    request.setAttribute("map", RelatorioService.getDefaultParams(null));
                    JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceCartaCorrecaoEletronica().execute(request, "getJasperPrintCartaCorrecao");
                    // op is passed on unchanged and selects how RelatorioService outputs the
                    // filled report.
                    RelatorioService.export(op, jasperPrint);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            } else {
                DialogsHelper.showError("Carta de Correção não autorizada!");
            }
        }
    }

    public boolean isValidBeforePrint(String name) {
        // Only a missing screen is rejected here; an empty record, a wrong screen type or a
        // non-final status is handled later in print.
        if (currentScreen == null) {
            DialogsHelper.showError("Primeiro é preciso carregar o registro a ser impresso na tela!");
            return false;
        }
        return true;
    }
}
