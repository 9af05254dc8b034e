/*
 * Shows the logged-in user's BI models in a modal dialog and turns the chosen one into a preview
 * window, a print job or an opened file. showDialog builds the dialog and calls afterShow, which
 * loads the user's BIs into the embedded panel, then sizes the dialog and shows it. The panel
 * holds this dialog as its BIPlayGenerateListener, so its generate action calls back into
 * doProcess. doProcess applies the preferences, marks the request as desktop, asks the build
 * service for a DataOutputBI and hands it to the handler for the chosen format.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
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

import javax.swing.JDialog;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui.PlayBusinessInteligenceFrame1;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.listener.BIPlayGenerateListener;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import net.sf.jasperreports.view.JasperViewer;

public class BIPlayBuildOpenUserDialogFrame extends JDialog implements BIPlayGenerateListener, AfterShow {

    private final static TLogger logger = TLogger.get(BIPlayBuildOpenUserDialogFrame.class);

    //<editor-fold defaultstate="collapsed" desc=" Variables Declaration ">
    private final PlayBusinessInteligenceFrame1 pnlBI;
    //</editor-fold>

    private BIPlayBuildOpenUserDialogFrame() {
        // The panel gets this dialog as its listener, so generate requests come back to doProcess;
        // it must exist before initLayout adds it.
        pnlBI = new PlayBusinessInteligenceFrame1(this);
        initLayout();
    }

    private void initLayout() {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        // A single cell with weight 1 on both axes and fill BOTH makes the panel take all space as
        // the dialog is resized.
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1;
        c.weighty = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        add(pnlBI, c);
    }

    @Override
    public void doProcess(BusinessIntelligence sourceBIs, DTOBusinessIntelligenceDet bi, BusinessIntelligencePref perfil, ConstEnumFormImprBI formatoSel) {
        // A missing format stops here with a message, before any helper or service is called.
        if (formatoSel == null) {
            DialogsHelper.showInfo("Informe um formato para gera\u00e7\u00e3o do BI.");
            return;
        }

        try {

            HelperBusinessIntelligence helper = Context.get(HelperBusinessIntelligence.class);
            // Preferences are written into bi for the chosen format before the build, since the
            // build reads bi.
            helper.buildToObjectPreferences(bi, perfil, formatoSel);

            bi.setTipoSistema(EnumConstTipoSistema.DESKTOP);

            DataOutputBI out = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class)
                    .gerarConverterFormatoImpBI(bi, perfil, StaticObjects.getRepoObjects());

            // VISUALIZAR opens a viewer and IMPRIMIR prints; every other non-null format takes the
            // generated file from out and opens it.
            if (formatoSel == ConstEnumFormImprBI.VISUALIZAR) {
                previewJasper(out);
            } else if (formatoSel == ConstEnumFormImprBI.IMPRIMIR) {
                imprimir(out, bi);
            } else {
                openFile(out);
            }
        } catch (Exception ex) {
            // Any exception from the helper, the build or the print path ends here, so the caller
            // never sees it; it is logged and its message shown.
            logger.error(ex.getClass(), ex);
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
        // With false as the second argument, closing the viewer only closes that window and does
        // not exit the application.
        JasperViewer jasper = new JasperViewer(out.getJasperPrint(), false);
        jasper.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        jasper.setLocationRelativeTo(MainFrame.getInstance());
        jasper.setFitPageZoomRatio();
        jasper.setFitPageZoomRatio();
        // Fit-width is applied last, so it is the zoom the viewer opens with.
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

    public static void showDialog() throws FrameDependenceException {
        BIPlayBuildOpenUserDialogFrame b = new BIPlayBuildOpenUserDialogFrame();
        // The list must be loaded before setVisible, because on a modal dialog that call blocks
        // until the dialog closes.
        b.afterShow();
        b.setModal(true);
        b.setTitle("Business Intelligence | Touchcomp");
        // The dialog takes the panel's current and preferred size; null in setLocationRelativeTo
        // centers it on the screen.
        b.setSize(b.pnlBI.getSize());
        b.setPreferredSize(b.pnlBI.getPreferredSize());
        b.setLocationRelativeTo(null);
        b.setVisible(true);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Loads the BIs for the logged company and user; an empty list still goes to the panel
        // after the notice.
        List l = 
        ConfApplicationContext.getBean(ServiceBusinessIntelligence.class).
                findBIsUsuario(StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario());
        if (l.isEmpty()){
            DialogsHelper.showInfo("Nenhum modelo de BI dispon\u00edvel para seu usu\u00e1rio.");
        }
        pnlBI.afterShow(l);
    }
}
