/*
 * Shows a list of GNRE guides one at a time inside a wizard step and saves them all when the user
 * moves on from the last one. A single GuiaGNREFrame displays the guide at currentIndex. showPanel
 * moves the index for each wizard action and loads that guide into the frame. closePanel copies
 * the screen back into the list. Leaving the last guide triggers saveGuias, which persists every
 * guide and then generates the GNRE files from the saved objects.
 */
package mentor.gui.frame.fiscal.guiagnre;

import com.touchcomp.basementor.model.vo.GuiaGNRE;
import com.touchcomp.basementorlogger.TLogger;

import contato.exception.ContatoOpenToolsException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.Service;
import mentor.utilities.gnre.GNREUtilities;

import mentorcore.exceptions.ExceptionService;

public class GuiaGNREWizardFrame extends JPanel implements WizardInterface {

    /**
     * Guides being edited, as GuiaGNRE objects; closePanel replaces its entries in place, and
     * saveGuias iterates it in order.
     */
    private List guias;
    /**
     * Position in guias of the guide on screen; showPanel moves it and closePanel writes back to
     * it, so the two must agree on which guide is current.
     */
    private int currentIndex = 0;
    private static final TLogger logger = TLogger.get(GuiaGNREWizardFrame.class);
    private GuiaGNREFrame pnlGuiaGNRE;

    public GuiaGNREWizardFrame(List guias) {
        initComponents();
        this.guias = guias;
        ManageComponents.manageComponentsState(this, 1, false);
    }

    private void initComponents() {
        pnlGuiaGNRE = new GuiaGNREFrame();
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(11, 10, 11, 10);
        add(pnlGuiaGNRE, gridBagConstraints);
    }

    /**
     * Action 1 increments currentIndex before loading, action 0 decrements it, and action 2
     * reloads the current guide; any other action leaves the screen unchanged.
     */
    @Override
    public void showPanel(HashMap params, int action) {
        if (action == 1) {
            currentIndex++;
            pnlGuiaGNRE.setCurrentObject(guias.get(currentIndex));
            pnlGuiaGNRE.callCurrentObjectToScreen();
            pnlGuiaGNRE.validateTitulo();
        } else if (action == 0) {
            currentIndex--;
            pnlGuiaGNRE.setCurrentObject(guias.get(currentIndex));
            pnlGuiaGNRE.callCurrentObjectToScreen();
            pnlGuiaGNRE.validateTitulo();
        } else if (action == 2) {
            pnlGuiaGNRE.setCurrentObject(guias.get(currentIndex));
            pnlGuiaGNRE.callCurrentObjectToScreen();
            pnlGuiaGNRE.validateTitulo();
        }
    }

    @Override
    public HashMap closePanel(int action) {
        // Pulls the user's edits into the frame's object first, so the value stored below reflects
        // the screen.
        pnlGuiaGNRE.screenToCurrentObject();
        if (action == 1) {
            // Replacing by remove plus add at the same index keeps the list order.
            if (currentIndex < guias.size() - 1) {
                guias.remove(currentIndex);
                guias.add(currentIndex, pnlGuiaGNRE.getCurrentObject());
            } else {
                // last guide edited: store it and save all guides
                guias.remove(currentIndex);
                guias.add(pnlGuiaGNRE.getCurrentObject());
                saveGuias();
            }
        }
        return null;
    }

    @Override
    public boolean isValidNext() {
        // Copies the screen into the object before validating, so the check sees the current edits
        // rather than stale values.
        pnlGuiaGNRE.screenToCurrentObject();
        return pnlGuiaGNRE.isValidBeforeSave();
    }

    @Override
    public boolean isValidPrior() {
        return true;
    }

    /**
     * Runs under a wait dialog. Each guide is saved with Service.simpleSave, and the returned
     * instances are passed on for file generation. A failing save stops the loop, so no files are
     * generated in that case.
     */
    private void saveGuias() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    List guiasSalvas = new ArrayList();
                    for (Object o : guias) {
                        GuiaGNRE vo = (GuiaGNRE) o;
                        vo = (GuiaGNRE) Service.simpleSave(DAOFactory.getInstance().getGuiaGNREDAO(), vo);
                        guiasSalvas.add(vo);
                    }
                    new GNREUtilities().gerarArquivosAndOpenProgram(guiasSalvas, true);
                    DialogsHelper.showInfo("Processo terminado com sucesso!");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao salvar/gerar as Guias!");
                } catch (ContatoOpenToolsException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "";
    }
}
