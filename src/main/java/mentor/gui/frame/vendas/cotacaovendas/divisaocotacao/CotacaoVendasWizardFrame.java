/*
 * A wizard step that loads the new quotation from the shared wizard map into an embedded quotation
 * frame for editing, checks its dates, and saves all three quotations when the step is left.
 * Control runs in a fixed order. showPanel with action 1 reads the original, new and remaining
 * quotations from the map and puts the new one on screen. isValidNext checks the dates and copies
 * them into the new quotation. closePanel with action 1 saves all three through the quotation
 * service and writes the returned objects back to the map.
 */
package mentor.gui.frame.vendas.cotacaovendas.divisaocotacao;

import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.cotacaovendas.CotacaoVendasFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class CotacaoVendasWizardFrame extends JPanel implements WizardInterface, WizardListener {

    private CotacaoVendasFrame pnlCotacao;
    private static TLogger logger = TLogger.get(CotacaoVendasFrame.class);
    /**
     * Map shared with the other wizard steps; it stays null until showPanel runs with action 1,
     * and cancelWizard and closePanel both write into it.
     */
    private HashMap hash = null;
    CotacaoVendas cotacaoOld;
    CotacaoVendas cotacaoNew;
    CotacaoVendas cotacaoNewRest;

    public CotacaoVendasWizardFrame() {
        initComponents();
        pnlCotacao = new CotacaoVendasFrame();
        scrollCotacaoVenda.setViewportView(pnlCotacao);
        // Component state is applied again in showPanel after each load, so the embedded frame is
        // re-enabled whenever new data reaches the screen.
        ManageComponents.manageComponentsState(pnlCotacao, 0, false);
        pnlCotacao.habilitarCampos();
    }

    @Override
    public void goNext(WizardInterface wi, int action) {
    }

    @Override
    public void goPrevious(WizardInterface wi, int action) {
    }

    @Override
    public void endWizard(WizardInterface wi) {
    }

    @Override
    public void openWizard(WizardInterface wi) {
    }

    @Override
    public void cancelWizard(WizardInterface wi) {
        // Cancelling removes both new quotations from the shared map, so the dialog's returned map
        // no longer carries them.
        hash.put("cotacaoNew", null);
        hash.put("cotacaoNewRest", null);
    }

    @Override
    public void showPanel(HashMap hash, int action) throws ContatoWizardException {
        if (action == 1) {
            try {
                this.hash = hash;
                cotacaoOld = (CotacaoVendas) hash.get("cotacaoOld");

                cotacaoNew = (CotacaoVendas) hash.get("cotacaoNew");
                cotacaoNewRest = (CotacaoVendas) hash.get("cotacaoNewRest");

                pnlCotacao.afterShow();
                // The new quotation is handed to the frame and pushed to its fields before the
                // order tab is selected and the fields are enabled.
                pnlCotacao.setCurrentObject(cotacaoNew);
                pnlCotacao.callCurrentObjectToScreen();
                pnlCotacao.getTabPagePedido().setSelectedComponent(pnlCotacao.getPnlPedido());
                ManageComponents.manageComponentsState(pnlCotacao, 0, false);
                pnlCotacao.habilitarCampos();
                // The field is re-read from the frame so that later date copying and saving act on
                // the object the frame now holds.
                cotacaoNew = (CotacaoVendas) pnlCotacao.getCurrentObject();

            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar a Cotação.\n" + ex.getMessage());
            }
        }
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        if (action == 1) {
            // Saving comes before the map is updated; if it throws, the exception leaves this
            // method and the map keeps its earlier entries.
            salvarCotacoes();

            hash.put("cotacaoOld", cotacaoOld);
            hash.put("cotacaoNew", cotacaoNew);
            hash.put("cotacaoNewRest", cotacaoNewRest);
        }
        return hash;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        boolean retValue = true;
        // Emission date, then expected ship date, are required; the first missing one shows its
        // own message and blocks moving forward.
        retValue = TextValidation.validateRequired(pnlCotacao.getTxtDataEmissao().getCurrentDate());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Data de Emissão é Obrigatório!");
            return false;
        }
        retValue = TextValidation.validateRequired(pnlCotacao.getTxtDataSaida().getCurrentDate());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Data de Previsão de Saída é Obrigatório!");
            return false;
        }
        pnlCotacao.verificarData();
        Date dataAux = pnlCotacao.getTxtDataSaida().getCurrentDate();
        // An expected ship date earlier than the current date prompts the user, while one equal to
        // it passes. For example, a ship date of the 8th when today is the 10th asks the question,
        // and an answer of 1 keeps the wizard on this step.
        if ((dataAux != null) && (!ToolDate.getCurrentDate().equals(dataAux)) && (ToolDate.getCurrentDate().after(dataAux))) {
            int op = DialogsHelper.showQuestion("Data de Previsão de Saída é menor que a Data Atual. Deseja Continuar?");
            if (op == 1) {
                return false;
            }
        }
        // Dates reach the new quotation only after every check has passed, so a rejected step
        // leaves the object untouched.
        setDateNewCotacao();
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "";
    }

    private void salvarCotacoes() throws ContatoWizardException {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            // The original quotation gets the revision situation from the sales options before it
            // is saved.
            cotacaoOld.setSituacaoCotacaoVendas(StaticObjects.getOpcoesVendas().getSitCotVendasRevCot());
            cq.setAttribute("cotacaoVendas", cotacaoOld);
            // One request context is reused, and its attribute is overwritten before each save.
            // Each result replaces its field, so the map later receives the saved objects.
            cotacaoOld = (CotacaoVendas) ServiceFactory.getServiceCotacaoVendas().execute(cq, "salvarCotacaoVenda");

            cq.setAttribute("cotacaoVendas", cotacaoNew);
            cotacaoNew = (CotacaoVendas) ServiceFactory.getServiceCotacaoVendas().execute(cq, "salvarCotacaoVenda");

            cq.setAttribute("cotacaoVendas", cotacaoNewRest);
            cotacaoNewRest = (CotacaoVendas) ServiceFactory.getServiceCotacaoVendas().execute(cq, "salvarCotacaoVenda");
            DialogsHelper.showInfo("Cotações geradas com sucesso. Identificadores: "
                    + cotacaoNew.getIdentificador().toString() + " - "
                    + cotacaoNewRest.getIdentificador().toString());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Service failures are logged and rethrown as a wizard exception, carrying the service
            // message.
            throw new ContatoWizardException("Erro ao salvar a Cotação.\n" + ex.getMessage());
        }
    }

    private void setDateNewCotacao() {
        cotacaoNew.setDataEmissao(pnlCotacao.getTxtDataEmissao().getCurrentDate());
        cotacaoNew.setDataPrevisaoSaida(pnlCotacao.getTxtDataSaida().getCurrentDate());
        // The delivery term field holds a Long that is stored as an Integer. For example, 15L
        // becomes 15, and an empty field stays null.
        cotacaoNew.setPrazoEntrega(pnlCotacao.getTxtPrazoEntrega().getLong() == null ? null : pnlCotacao.getTxtPrazoEntrega().getLong().intValue());
        cotacaoNew.setDataValidadeProposta(pnlCotacao.getTxtDataValProposta().getCurrentDate());
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        scrollCotacaoVenda = new ContatoScrollPane();

        setLayout(new GridBagLayout());
        add(scrollCotacaoVenda, new GridBagConstraints());
    }//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoScrollPane scrollCotacaoVenda;
    // End of variables declaration//GEN-END:variables

}
