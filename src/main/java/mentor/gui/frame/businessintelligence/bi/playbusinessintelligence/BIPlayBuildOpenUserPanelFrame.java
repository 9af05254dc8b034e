/*
 * Wraps the BI play panel in a JPanel that can fill it two ways: afterShow() loads every BI of the
 * logged company and user, and afterShow(BusinessIntelligenceTemp) passes one BI the caller
 * already holds. The panel gets this object as its listener and calls doProcess on generate.
 * doProcess applies the preferences, marks the request as desktop, has the build service produce a
 * DataOutputBI and sends it to preview, print or file opening by format. Unlike the other panel,
 * printing here also works when the BI has no print settings.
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
import com.touchcomp.basementorservice.service.interfaces.ServiceBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet;

import contato.exception.ContatoOpenToolsException;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui.PlayBusinessInteligenceFrame1;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.listener.BIPlayGenerateListener;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import net.sf.jasperreports.view.JasperViewer;

public class BIPlayBuildOpenUserPanelFrame extends JPanel implements BIPlayGenerateListener, AfterShow {

    private final static TLogger logger = TLogger.get(BIPlayBuildOpenUserPanelFrame.class);

    //<editor-fold defaultstate="collapsed" desc=" Variables Declaration ">
    private final PlayBusinessInteligenceFrame1 pnlBI;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc=" Constructors ">
    public BIPlayBuildOpenUserPanelFrame() {
        // The panel keeps this object as its listener, so it must be created before initLayout
        // places it.
        pnlBI = new PlayBusinessInteligenceFrame1(this);
        initLayout();
    }

    private void initLayout() {
        setLayout(new GridBagLayout());

        // One cell with weight 1 on both axes and fill BOTH makes the panel fill the container.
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
        // A missing format stops here with a message, before any service is touched.
        if (formatoSel == null) {
            DialogsHelper.showInfo("Informe um formato para gera\u00e7\u00e3o do BI.");
            return;
        }

        try {

            HelperBusinessIntelligence helper = Context.get(HelperBusinessIntelligence.class);
            // The preferences for the chosen format go into bi before the build, which depends on
            // them.
            helper.buildToObjectPreferences(bi, perfil, formatoSel);

            bi.setTipoSistema(EnumConstTipoSistema.DESKTOP);

            DataOutputBI out = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class)
                    .gerarConverterFormatoImpBI(bi, perfil, StaticObjects.getRepoObjects());

            // VISUALIZAR opens the viewer, IMPRIMIR prints, and every other non-null format opens
            // the generated file.
            if (formatoSel == ConstEnumFormImprBI.VISUALIZAR) {
                previewJasper(out);
            } else if (formatoSel == ConstEnumFormImprBI.IMPRIMIR) {
                imprimir(out, bi);
            } else {
                openFile(out);
            }
        } catch (Exception ex) {
            // Exceptions from the helper, the build or printing end here; they are logged and
            // shown, not thrown.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o BI.\n" + ex.getMessage());
        }
    }

    private void imprimir(DataOutputBI out, DTOBusinessIntelligenceDet bi) throws ContatoOpenToolsException {
        // Tipo de impressora 1 imprime direto na impressora
        if (bi.getBusinessIntelligenceInf() != null
                && bi.getBusinessIntelligenceInf().getTipoImpressora() != null
                && bi.getBusinessIntelligenceInf().getTipoImpressora().shortValue() == 1) {
            ContatoOpenToolsUtilities.printFileInPrinterDirect(out.getJasperPrint(), bi.getBusinessIntelligenceInf().getNomeImpressora());
        } else {
            // Stays null when there are no print settings, so printFileInPrinter gets a null
            // printer name.
            String nomeImpressora = null;
            if (bi.getBusinessIntelligenceInf() != null) {
                nomeImpressora = bi.getBusinessIntelligenceInf().getNomeImpressora();
            }
            ContatoOpenToolsUtilities.printFileInPrinter(out.getJasperPrint(), nomeImpressora);
        }
    }

    private void previewJasper(DataOutputBI out) {
        // false means closing the viewer does not exit the application.
        JasperViewer jasper = new JasperViewer(out.getJasperPrint(), false);
        jasper.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        jasper.setLocationRelativeTo(MainFrame.getInstance());
        jasper.setFitPageZoomRatio();
        jasper.setFitPageZoomRatio();
        // Fit-width is applied last and is the zoom shown on open.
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

    @Override
    public void afterShow() throws FrameDependenceException {
        // Looks up the BIs for the logged company and user; an empty list is still passed to the
        // panel after the notice, so the panel is filled either way.
        List l =
        ConfApplicationContext.getBean(ServiceBusinessIntelligence.class).
                findBIsUsuario(StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario());
        if (l.isEmpty()){
            DialogsHelper.showInfo("Nenhum modelo de BI dispon\u00edvel para seu usu\u00e1rio.");
        }
        pnlBI.afterShow(l);
    }

    /**
     * Takes one BI from the caller and skips the user lookup that afterShow() does.
     */
    public void afterShow(BusinessIntelligenceTemp b) {
        pnlBI.afterShow(b);
    }
}
