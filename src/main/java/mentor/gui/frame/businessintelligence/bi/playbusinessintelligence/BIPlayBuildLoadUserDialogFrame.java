/*
 * Modal BI play dialog that loads the BI models available to the logged company and user, lets the
 * user run one, and returns the generated data. buildAndReturnData creates the dialog and calls
 * afterShow to query the models and fill the panel, then shows the dialog modally. The panel calls
 * back doProcess, which generates, stores the result and disposes the dialog. The call returns
 * after the dialog closes, with the result, or with null if nothing was generated. A failed or
 * empty model lookup surfaces as FrameDependenceException before the dialog is ever shown.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.businessintelligence.HelperBusinessIntelligence;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JDialog;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui.PlayBusinessInteligenceFrame1;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.listener.BIPlayGenerateListener;
import mentor.service.StaticObjects;

public class BIPlayBuildLoadUserDialogFrame extends JDialog implements BIPlayGenerateListener, AfterShow {

    private static final TLogger logger = TLogger.get(BIPlayBuildLoadUserDialogFrame.class);

    /**
     * Receives this dialog as its generate listener; this class does not register it as a window
     * listener.
     */
    private final PlayBusinessInteligenceFrame1 pnlBI;
    /**
     * Null until doProcess succeeds, and that null is what buildAndReturnData returns after a
     * cancel or a failure.
     */
    private DataResultBI result = null;

    private BIPlayBuildLoadUserDialogFrame() {
        // No owner frame is passed, so Swing gives the dialog its shared hidden owner instead of
        // the main window.
        super();

        pnlBI = new PlayBusinessInteligenceFrame1(this);

        initLayout();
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
        try {
            // The chosen profile and format go to the detail object before generation.
            HelperBusinessIntelligence helper = Context.get(HelperBusinessIntelligence.class);
            helper.buildToObjectPreferences(bi, perfil, formatoSel);

            ServiceBuildBusinessIntelligenceImpl service = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class);
            // The result is stored before dispose, so the blocked buildAndReturnData call can read
            // it once setVisible returns.
            result = service.gerarBI(bi, perfil, StaticObjects.getRepoObjects());
            dispose();
        } catch (Exception ex) {
            // On failure the error is logged and shown, the dialog stays open and result is left
            // untouched.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o BI.\n" + ex.getMessage());
        }
    }

    public static DataResultBI buildAndReturnData() throws FrameDependenceException {
        BIPlayBuildLoadUserDialogFrame dialog = new BIPlayBuildLoadUserDialogFrame();
        // afterShow runs before the dialog becomes visible, so an empty or failed lookup throws
        // out of this method and no dialog appears.
        dialog.afterShow();
        // Always modal, so setVisible below blocks until the dialog is disposed or closed.
        dialog.setModal(true);
        dialog.setTitle("Business Intelligence | Sistema Exemplo");
        dialog.setSize(dialog.pnlBI.getSize());
        dialog.setPreferredSize(dialog.pnlBI.getPreferredSize());
        dialog.setLocationRelativeTo(null);

        dialog.setVisible(true);

        return dialog.result;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            ServiceBusinessIntelligence service = ConfApplicationContext.getBean(ServiceBusinessIntelligence.class);
            // Raw list of the BIs found for the logged company and user; its contents go straight
            // to the panel.
            List bis = service.findBIsUsuario(StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario());
            // The empty-list exception is thrown inside the try, so the catch below wraps it, and
            // the caller sees "Erro ao pesquisar os BI's." followed by this message.
            if (bis.isEmpty()) {
                throw new FrameDependenceException("Nenhum modelo de BI disponível para seu usuário.");
            }
            pnlBI.afterShow(bis);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            // Any lookup error is logged and rethrown as FrameDependenceException with its message
            // appended.
            throw new FrameDependenceException("Erro ao pesquisar os BI's." + ex.getMessage());
        }
    }

}
