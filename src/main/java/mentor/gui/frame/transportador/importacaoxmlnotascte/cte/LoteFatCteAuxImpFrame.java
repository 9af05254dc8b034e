/*
 * Wizard step that turns the conhecimentos handed over by the previous step into a new, unsent
 * CT-e billing lot, shows it on the inherited lot screen, and on finish saves it through the CTe
 * service and passes it to enviarLote. showPanel builds the lot and makes it currentObject.
 * isValidNext copies the screen back into it, and drops it (null) when no CT-es remain. closePanel
 * only acts when action is 1 and currentObject is non-null, so an emptied lot is never saved.
 * Failures are logged and shown as error dialogs instead of being thrown to the wizard.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.cte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementorlogger.TLogger;

import contato.manage.ContatoManageComponents;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.transportador.lotefaturamentocte.LoteFaturamentoCTeFrame;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class LoteFatCteAuxImpFrame extends LoteFaturamentoCTeFrame implements WizardInterface {

    private static final TLogger logger = TLogger.get(LoteFatCteAuxImpFrame.class);

    @Override
    public void showPanel(HashMap parameters, int action) {
        try {
            clearScreen();
            ContatoManageComponents.manageComponentsState(this, 2, true, 0);
            // The untyped parameter map must hold a List under "conhecimentos"; the loop below
            // casts each element to Cte.
            List conhec = (List) parameters.get("conhecimentos");
            LoteFaturamentoCTe l = new LoteFaturamentoCTe();
            l.setDataEmissao(new Date());
            // A new lot starts flagged as not sent (0), with a motive text stating that it was not
            // sent.
            l.setEnviadoReceita((short) 0);
            l.setMotivo("Lote não enviado a receita");
            // Versão e período de emissão são tirados do primeiro conhecimento
            for (Iterator it = conhec.iterator(); it.hasNext();) {
                Object o = it.next();
                Cte c = (Cte) o;
                l.setVersaoCTe(c.getVersaoCte());
                l.setPeriodoEmissaoCte(c.getPeriodoEmissaoCte());
                // Leaving after the first element means an empty list keeps version and period
                // unset, while the lot is still built and shown.
                break;
            }
            l.setCtes(conhec);
            // The lot becomes currentObject before currentObjectToScreen is called, after
            // afterShow has run.
            afterShow();
            setCurrentObject(l);
            currentObjectToScreen();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar o Período de Emissão ou Versão do CTe!");
        }
    }

    @Override
    public HashMap closePanel(int action) {
        try {
            if (action == 1 && currentObject != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("loteFaturamentoCTe", currentObject);
                // The service returns the saved lot, which replaces currentObject, so enviarLote
                // works on the instance the service handed back.
                currentObject = ServiceFactory.getCteService().execute(r, "salvarLoteFaturamentoCte");
                enviarLote((LoteFaturamentoCTe) currentObject, MentorRunnable.FREE_SCREEN, MainFrame.getInstance().getBodyPanel());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar os conhecimentos.");
        }
        return null;
    }

    @Override
    public boolean isValidNext() {
        screenToCurrentObject();
        LoteFaturamentoCTe l = (LoteFaturamentoCTe) currentObject;
        if (l.getCtes().isEmpty()) {
            currentObject = null;
            return true;
        }
        return isValidBeforeSave();
    }

    @Override
    public boolean isValidPrior() {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Lote faturamento Cte";
    }
}
