/*
 * BI play dialog that generates a BI and delivers it as a preview, a print job or an opened file
 * instead of returning data. showDialog sets the preference type, PREF_POR_USUARIO by default,
 * hands the models to the hosted panel and shows the dialog. The panel is also registered as
 * window listener, and it calls doProcess when the user generates. doProcess requires a format,
 * applies profile and format to the detail, marks it for the DESKTOP system type and converts it
 * to output. It then routes the output by format to previewJasper, imprimir or openFile. No code
 * here disposes the dialog, so it remains open after each run.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligencePref;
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

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui.PlayBusinessInteligenceFrame1;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.listener.BIPlayGenerateListener;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import net.sf.jasperreports.view.JasperViewer;

public class BIPlayBuildOpenDialogFrame extends JDialog implements BIPlayGenerateListener {

    private static final TLogger logger = TLogger.get(BIPlayBuildOpenDialogFrame.class);

    /**
     * Created with this dialog as its generate listener and then added as this dialog's window
     * listener.
     */
    private final PlayBusinessInteligenceFrame1 pnlBI;

    private BIPlayBuildOpenDialogFrame( Frame frame ) {
        super(frame);

        pnlBI = new PlayBusinessInteligenceFrame1(this);

        initLayout();

        addWindowListener(pnlBI);
    }

    private void initLayout() {
        setLayout(new GridBagLayout());
        GridBagConstraints gBC = new GridBagConstraints();

        gBC.gridx = 0;
        gBC.gridy = 0;
        gBC.weightx = 1.0D;
        gBC.weighty = 1.0D;
        gBC.anchor = GridBagConstraints.NORTHWEST;
        gBC.fill = GridBagConstraints.BOTH;
        add(pnlBI, gBC);
    }

    @Override
    public void doProcess( BusinessIntelligence sourceBI, DTOBusinessIntelligenceDet bi, BusinessIntelligencePref perfil, ConstEnumFormImprBI formatoSel ) {
        // Without a format there is nothing to route the output to, so the user is told and the
        // dialog stays open for another try.
        if (formatoSel == null) {
            DialogsHelper.showInfo("Informe um formato para geração do BI.");
            return;
        }
        try {
            HelperBusinessIntelligence helper = Context.get(HelperBusinessIntelligence.class);
            helper.buildToObjectPreferences(bi, perfil, formatoSel);
            // The system type is set after the preferences are applied and before generation, so
            // the service builds for DESKTOP.
            bi.setTipoSistema(EnumConstTipoSistema.DESKTOP);

            ServiceBuildBusinessIntelligenceImpl service = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class);
            // The output carries a JasperPrint, used for preview and printing, and a file, used
            // for every other format.
            DataOutputBI out = service.gerarConverterFormatoImpBI(bi, perfil, StaticObjects.getRepoObjects());

            // Example: VISUALIZAR goes to the viewer, IMPRIMIR goes to the printer, and every
            // other format value goes to openFile, which opens the file with an external program.
            if (formatoSel == ConstEnumFormImprBI.VISUALIZAR) {
                previewJasper(out);
            } else if (formatoSel == ConstEnumFormImprBI.IMPRIMIR) {
                imprimir(out, bi);
            } else {
                openFile(out);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo(ex.getMessage());
        }
    }

    private void previewJasper( DataOutputBI out ) {
        // Passing false means that closing the viewer does not exit the application.
        JasperViewer jasper = new JasperViewer(out.getJasperPrint(), false);
        jasper.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        jasper.setLocationRelativeTo(MainFrame.getInstance());
        // The zoom calls run in sequence, and the last one, fit to width, is the setting left in
        // effect.
        jasper.setFitPageZoomRatio();
        jasper.setFitPageZoomRatio();
        jasper.setFitWidthZoomRatio();
        jasper.setVisible(true);
    }

    private void openFile( DataOutputBI out ) {
        try {
            // The absolute path is handed to the external opening tool; a failure is logged and
            // reported here without being rethrown, so doProcess sees no error.
            ContatoOpenToolsUtilities.openFile(out.getFile().getAbsolutePath());
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao abrir o arquivo " + out.getFile().getName() + ".\n Existe programas instalados para visualiza-lo?");
        }
    }

    /**
     * Defaults the preference type to PREF_POR_USUARIO.
     */
    public static void showDialog( List<BusinessIntelligenceTemp> business, boolean modal ) {
        showDialog(business, modal, EnumConstBusinessIntelligencePref.PREF_POR_USUARIO);
    }

    public static void showDialog( BusinessIntelligenceTemp vo, boolean modal ) {
        showDialog(vo, modal, EnumConstBusinessIntelligencePref.PREF_POR_USUARIO);
    }

    public static void showDialog( List<BusinessIntelligenceTemp> business, boolean modal, EnumConstBusinessIntelligencePref tipoPref ) {
        BIPlayBuildOpenDialogFrame dialog = new BIPlayBuildOpenDialogFrame(MainFrame.getInstance());
        // The preference type is set before afterShow loads the models into the panel.
        dialog.pnlBI.setTipoPreferencia(tipoPref);
        dialog.pnlBI.afterShow(business);
        dialog.setModal(modal);
        dialog.setTitle("Business Intelligence | Sistema Exemplo");
        dialog.setSize(dialog.pnlBI.getSize());
        dialog.setPreferredSize(dialog.pnlBI.getPreferredSize());
        dialog.setLocationRelativeTo(null);
        // Nothing is returned; with modal true the call blocks until the window is closed, and any
        // output has already been delivered by then.
        dialog.setVisible(true);
    }

    public static void showDialog( BusinessIntelligenceTemp vo, boolean modal, EnumConstBusinessIntelligencePref tipoPref ) {
        // Wraps one model in a list for the list overload, keeping the preference type.
        List<BusinessIntelligenceTemp> aux = new LinkedList<>();
        aux.add(vo);
        showDialog(aux, modal, tipoPref);
    }

    private void imprimir( DataOutputBI out, DTOBusinessIntelligenceDet bi ) throws ContatoOpenToolsException {
        // Printer type 1 sends the print straight to the named printer through
        // printFileInPrinterDirect; null or any other value, for example 2, takes
        // printFileInPrinter with the same printer name. The null check comes first, so a missing
        // type never reaches the comparison. A ContatoOpenToolsException propagates to doProcess,
        // which shows its message.
        if ((bi.getBusinessIntelligenceInf().getTipoImpressora() != null) && (bi.getBusinessIntelligenceInf().getTipoImpressora() == 1)) {
            ContatoOpenToolsUtilities.printFileInPrinterDirect(out.getJasperPrint(), bi.getBusinessIntelligenceInf().getNomeImpressora());
        } else {
            ContatoOpenToolsUtilities.printFileInPrinter(out.getJasperPrint(), bi.getBusinessIntelligenceInf().getNomeImpressora());
        }
    }

}
