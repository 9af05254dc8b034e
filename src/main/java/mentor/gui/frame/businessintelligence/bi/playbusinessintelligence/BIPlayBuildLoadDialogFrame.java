/*
 * Shows a dialog that hosts the BI play panel, lets the user pick one of the given BI models, and
 * returns the generated data. The static showDialog methods build the dialog, pass the models to
 * the panel, size it and show it. The panel calls back doProcess as its generate listener.
 * doProcess applies the chosen profile and format, runs generation, keeps the outcome in result
 * and disposes the dialog. The caller reads result only after setVisible returns, so with a modal
 * dialog the value is read once generation has finished or the window was closed.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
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

public class BIPlayBuildLoadDialogFrame extends JDialog implements BIPlayGenerateListener {

    private static final TLogger logger = TLogger.get(BIPlayBuildLoadDialogFrame.class);

    /**
     * Created with this dialog as its listener, so the panel's generate action lands in doProcess.
     */
    private final PlayBusinessInteligenceFrame1 pnlBI = new PlayBusinessInteligenceFrame1(this);
    /**
     * Stays null until a generation succeeds, so a closed or failed dialog makes showDialog return
     * null.
     */
    private DataResultBI result;

    private BIPlayBuildLoadDialogFrame( Frame frame ) {
        super(frame);
        initLayout();
    }

    private void initLayout() {
        // A single grid cell with full weights and BOTH fill makes the panel take the whole dialog
        // and follow its resizing.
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
        // On any failure the error is logged and shown, dispose is skipped, and the dialog stays
        // open with result unchanged.
        try {
            HelperBusinessIntelligence helper = Context.get(HelperBusinessIntelligence.class);
            helper.buildToObjectPreferences(bi, perfil, formatoSel);

            ServiceBuildBusinessIntelligenceImpl service = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class);
            // The service gets the detail object, which now carries the preferences from the step
            // above, together with the shared repository objects.
            result = service.gerarBI(bi, perfil, StaticObjects.getRepoObjects());
            // Disposing ends a modal setVisible call, which lets showDialog return the new result.
            dispose();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo("Erro ao gerar o BI.\n" + ex.getMessage());
        }
    }

    public static DataResultBI showDialog( List<BusinessIntelligenceTemp> business, boolean modal ) {
        BIPlayBuildLoadDialogFrame dialog = new BIPlayBuildLoadDialogFrame(MainFrame.getInstance());
        dialog.pnlBI.afterShow(business);
        dialog.setModal(modal);
        dialog.setTitle("Business Intelligence | Sistema Exemplo");

        // The dialog size is taken from the panel after afterShow has run; null in
        // setLocationRelativeTo centres the dialog on the screen.
        dialog.setSize(dialog.pnlBI.getSize());
        dialog.setPreferredSize(dialog.pnlBI.getPreferredSize());
        dialog.setLocationRelativeTo(null);

        dialog.setVisible(true);
        return dialog.result;
    }

    /**
     * Wraps a single model in a one-element list and reuses the list overload.
     */
    public static DataResultBI showDialog( BusinessIntelligenceTemp vo, boolean modal ) {
        List<BusinessIntelligenceTemp> aux = new LinkedList<>();
        aux.add(vo);
        return showDialog(aux, modal);
    }

}
