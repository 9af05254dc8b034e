/*
 * Wraps the BI play panel in a plain JPanel for embedding, without loading the user's BI list
 * itself. A caller passes a single BusinessIntelligenceTemp through afterShow, which forwards it
 * to the embedded panel. The panel calls back through doProcess when the user generates. doProcess
 * applies preferences, marks the request as desktop, builds a DataOutputBI with the build service
 * and shows, prints or opens it by the chosen format.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.businessintelligence.HelperBusinessIntelligence;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet;

import contato.exception.ContatoOpenToolsException;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui.PlayBusinessInteligenceFrame1;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.listener.BIPlayGenerateListener;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import net.sf.jasperreports.view.JasperViewer;

public class BIPlayBuildOpenUserPanel2Frame extends JPanel implements BIPlayGenerateListener {

    private final static TLogger logger = TLogger.get(BIPlayBuildOpenUserPanel2Frame.class);

    //<editor-fold defaultstate="collapsed" desc=" Variables Declaration ">
    private final PlayBusinessInteligenceFrame1 pnlBI;
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc=" Constructors ">
    public BIPlayBuildOpenUserPanel2Frame() {
        // The panel gets this object as its listener, so its generate action ends in doProcess; it
        // must be created before initLayout adds it.
        pnlBI = new PlayBusinessInteligenceFrame1(this);
        initLayout();
    }

    private void initLayout() {
        setLayout(new GridBagLayout());

        // One cell with weight 1 both ways and fill BOTH lets the panel fill this container.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1;
        c.weighty = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        add(pnlBI, c);
    }

    //</editor-fold>
    @Override
    public void doProcess(BusinessIntelligence sourceBIs, DTOBusinessIntelligenceDet bi, BusinessIntelligencePref perfil, ConstEnumFormImprBI formatoSel) {
        // A missing format returns with a message before anything is built.
        if (formatoSel == null) {
            DialogsHelper.showInfo("Informe um formato para gera\u00e7\u00e3o do BI.");
            return;
        }

        try {

            HelperBusinessIntelligence helper = Context.get(HelperBusinessIntelligence.class);
            // Writes the preferences for the chosen format into bi; this must run before the
            // build, which reads bi.
            helper.buildToObjectPreferences(bi, perfil, formatoSel);

            bi.setTipoSistema(EnumConstTipoSistema.DESKTOP);

            DataOutputBI out = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class)
                    .gerarConverterFormatoImpBI(bi, perfil, StaticObjects.getRepoObjects());

            // VISUALIZAR previews, IMPRIMIR prints, and any other non-null format opens the
            // generated file.
            if (formatoSel == ConstEnumFormImprBI.VISUALIZAR) {
                previewJasper(out);
            } else if (formatoSel == ConstEnumFormImprBI.IMPRIMIR) {
                imprimir(out, bi);
            } else {
                openFile(out);
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            // Every exception in generation, including print failures from imprimir, is logged and
            // shown here instead of being thrown.
            DialogsHelper.showError("Erro ao gerar o BI.\n" + ex.getMessage());
        }
    }

    private void imprimir(DataOutputBI out, DTOBusinessIntelligenceDet bi) throws ContatoOpenToolsException {
        // Tipo de impressora 1 imprime direto na impressora
        if (bi.getBusinessIntelligenceInf().getTipoImpressora() != null
                && bi.getBusinessIntelligenceInf().getTipoImpressora().shortValue() == 1) {
            ContatoOpenToolsUtilities.printFileInPrinterDirect(out.getJasperPrint(), bi.getBusinessIntelligenceInf().getNomeImpressora());
        } else {
            ContatoOpenToolsUtilities.printFileInPrinter(out.getJasperPrint(), bi.getBusinessIntelligenceInf().getNomeImpressora());
        }
    }

    private void previewJasper(DataOutputBI out) {
        // false keeps the application running when the viewer window is closed.
        JasperViewer jasper = new JasperViewer(out.getJasperPrint(), false);
        jasper.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        jasper.setLocationRelativeTo(MainFrame.getInstance());
        jasper.setFitPageZoomRatio();
        jasper.setFitPageZoomRatio();
        // Fit-width, set last, is the zoom the viewer opens with.
        jasper.setFitWidthZoomRatio();
        jasper.setVisible(true);
    }

    private void openFile(DataOutputBI out) {
        try {
            ContatoOpenToolsUtilities.openFile(out.getFile().getAbsolutePath());
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao abrir o arquivo " + out.getFile().getName() + "."
                    + "\n Existe programas instalados para visualiza-lo?");
        }
    }

    /**
     * Entry point for callers that already hold one BI; the value goes straight to the panel with
     * no user lookup.
     */
    public void afterShow(BusinessIntelligenceTemp b) {
        pnlBI.afterShow(b);
    }
}
