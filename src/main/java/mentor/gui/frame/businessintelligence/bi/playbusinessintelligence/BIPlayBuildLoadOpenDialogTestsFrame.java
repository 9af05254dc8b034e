/*
 * Variant of the BI play dialog that runs the test generation path and returns its data. Callers
 * open it through showDialog and may choose the preference type, which is PREF_POR_USUARIO by
 * default. The hosted panel receives that type, the model list and this window's events, and it
 * calls doProcess back when the user generates. doProcess applies the chosen profile and format,
 * asks the service for a test build of the source BI for the DESKTOP system type, stores the
 * outcome and disposes the dialog. Disposing releases a modal showDialog call so that it can
 * return the outcome.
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
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet;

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

public class BIPlayBuildLoadOpenDialogTestsFrame extends JDialog implements BIPlayGenerateListener {

    private static final TLogger logger = TLogger.get(BIPlayBuildLoadOpenDialogTestsFrame.class);

    /**
     * Built in the constructor with this dialog as its generate listener, so the panel's generate
     * action calls doProcess.
     */
    private final PlayBusinessInteligenceFrame1 pnlBI;
    /**
     * Null until doProcess succeeds; showDialog returns it as is, so a cancelled or failed run
     * yields null.
     */
    private DataResultBI result = null;

    private BIPlayBuildLoadOpenDialogTestsFrame( Frame frame ) {
        super(frame);

        pnlBI = new PlayBusinessInteligenceFrame1(this);

        initLayout();

        // Registering the panel as window listener lets it react to this dialog's window events,
        // such as opening and closing.
        addWindowListener(pnlBI);
    }

    private void initLayout() {
        setLayout(new GridBagLayout());
        GridBagConstraints gBC = new GridBagConstraints();

        gBC.gridx = 0;
        // One cell with full weights and BOTH fill lets the panel fill the dialog and resize with
        // it.
        gBC.gridy = 0;
        gBC.weightx = 1.0D;
        gBC.weighty = 1.0D;
        gBC.anchor = GridBagConstraints.NORTHWEST;
        gBC.fill = GridBagConstraints.BOTH;
        add(pnlBI, gBC);
    }

    @Override
    public void doProcess( BusinessIntelligence sourceBI, DTOBusinessIntelligenceDet bi, BusinessIntelligencePref perfil, ConstEnumFormImprBI formatoSel ) {
        // Any exception is logged and shown as an error; dispose is skipped, so the dialog remains
        // open and result keeps its earlier value.
        try {
            HelperBusinessIntelligence helper = Context.get(HelperBusinessIntelligence.class);
            helper.buildToObjectPreferences(bi, perfil, formatoSel);

            ServiceBuildBusinessIntelligenceImpl service = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class);

            // The test build receives the original sourceBI in addition to the prepared detail,
            // and it is fixed to the DESKTOP system type.
            result = service.gerarBITests(sourceBI, bi, perfil, StaticObjects.getRepoObjects(), EnumConstTipoSistema.DESKTOP);

            dispose();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o BI.\n" + ex.getMessage());
        }
    }

    /**
     * Shortcut that passes PREF_POR_USUARIO as the preference type.
     */
    public static DataResultBI showDialog( List<BusinessIntelligenceTemp> business, boolean modal ) {
        return showDialog(business, modal, EnumConstBusinessIntelligencePref.PREF_POR_USUARIO);
    }

    public static DataResultBI showDialog( BusinessIntelligenceTemp vo, boolean modal ) {
        return showDialog(vo, modal, EnumConstBusinessIntelligencePref.PREF_POR_USUARIO);
    }

    public static DataResultBI showDialog( List<BusinessIntelligenceTemp> business, boolean modal, EnumConstBusinessIntelligencePref tipoPref ) {
        BIPlayBuildLoadOpenDialogTestsFrame dialog = new BIPlayBuildLoadOpenDialogTestsFrame(MainFrame.getInstance());
        // The preference type reaches the panel before afterShow hands it the models, and each
        // overload keeps this order.
        dialog.pnlBI.setTipoPreferencia(tipoPref);
        dialog.pnlBI.afterShow(business);
        dialog.setModal(modal);
        dialog.setTitle("Business Intelligence | Sistema Exemplo");
        dialog.setSize(dialog.pnlBI.getSize());
        dialog.setPreferredSize(dialog.pnlBI.getPreferredSize());
        dialog.setLocationRelativeTo(null);
        // With modal true this call blocks until dispose or until the user closes the window; with
        // modal false it returns at once, so the value read below does not wait for generation.
        dialog.setVisible(true);

        return dialog.result;
    }

    /**
     * Wraps one model in a list and delegates to the list overload with the same preference type.
     */
    public static DataResultBI showDialog( BusinessIntelligenceTemp vo, boolean modal, EnumConstBusinessIntelligencePref tipoPref ) {
        List<BusinessIntelligenceTemp> aux = new LinkedList<>();
        aux.add(vo);
        return showDialog(aux, modal, tipoPref);
    }

}
