/*
 * Modal dialog for printing a list of Titulo through a chosen BusinessIntelligence model. When it
 * opens, it loads the user's saved BI choice under the key relacionamentoPessoa.Titulos for the
 * selected menu node. When the user picks a model in the finder, it saves that choice back under
 * the same key. Printing first checks that a model is chosen. It then builds a Jasper print from
 * the model, with the titulos passed as the TITULOS parameter, and exports it using the operation
 * code from the print panel.
 */
package mentor.gui.frame.marketing.relacionamentopessoa;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBIUser;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.dialog.ContatoDialogsHelper;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityBIFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class ImpressaoTitulosMarketingPanel extends JDialog implements PrintReportListener, EntityChangedListener {

    /**
     * Kept as given by the caller and handed to the BI builder at print time, so later changes to
     * the list by the caller show up in the printed report.
     */
    private List<Titulo> titulos;
    private static final TLogger logger = TLogger.get(ImpressaoTitulosMarketingPanel.class);

    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private SearchEntityBIFrame pnlBi;
    private PrintReportPanel printReportPanel1;

    /**
     * The listeners are registered before the saved preference is loaded, so the finder and the
     * print panel already report back to this dialog when verificarPreferenciaPesquisa sets the
     * model.
     */
    public ImpressaoTitulosMarketingPanel(Frame parent, boolean modal, List<Titulo> titulos) {
        super(parent, modal);
        initComponents();
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        printReportPanel1.setListener(this);
        pnlBi.setIndice(1);
        this.titulos = titulos;
        pnlBi.addEntityChangedListener(this);
        verificarPreferenciaPesquisa();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        pnlBi = new SearchEntityBIFrame();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // GridBagLayout gives empty rows no space, so the gaps between rows 7, 11 and 12 have no
        // visual effect; only their order matters, stacking the BI finder, the fecho panel and the
        // print controls.
        gridBagConstraints.gridy = 7;
        getContentPane().add(pnlBi, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(printReportPanel1, gridBagConstraints);

        pack();
    }// </editor-fold>                        


    /**
     * A throwaway JFrame serves as the owner, and setVisible blocks until the modal dialog closes.
     * The owner is then disposed, and true is returned in every case, whether or not anything was
     * printed.
     */
    public static boolean showTitulos(List<Titulo> titulos) {
        JFrame owner = new JFrame();
        ImpressaoTitulosMarketingPanel cc = new ImpressaoTitulosMarketingPanel(owner, true, titulos);
        cc.setSize(700, 300);
        cc.setLocationRelativeTo(null);
        cc.setVisible(true);
        owner.dispose();
        return true;
    }

    @Override
    public void print(String name, int op) {
        try {
            // The BI output is built in the VISUALIZAR format for the DESKTOP system type, with
            // the list of titulos passed as the extra parameter named TITULOS.
            DataOutputBI out = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class)
                    .gerarConverterFormatoImpBI((BusinessIntelligence) pnlBi.getCurrentObject(), ConstEnumFormImprBI.VISUALIZAR, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(),
                    DataParamsBIUser.newInst().setItOutros("TITULOS", titulos));
            // op is passed through unchanged from the print panel, so the export target depends
            // only on what the panel requested.
            RelatorioService.export(op, out.getJasperPrint());
        } catch (ExceptionBuildBI | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // When no model is chosen, the user gets a message, focus moves to the BI finder, and the
        // method answers false.
        if (pnlBi.getCurrentObject() == null) {
            DialogsHelper.showError("Informe o modelo de impressão para o BI.");
            pnlBi.requestFocus();
            return false;
        }
        return true;
    }

    private void verificarPreferenciaPesquisa() {
        // With no logged-in user, no lookup is made and the finder starts empty.
        if (StaticObjects.getUsuario() != null) {
            try {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("chavePesquisa", "relacionamentoPessoa.Titulos");
                request.setAttribute("usuario", StaticObjects.getUsuario());
                request.setAttribute("nodo", MenuDispatcher.getSelectedNodo());
                // The lookup is scoped by search key, user and selected menu node. When nothing is
                // stored, the result is null and the finder is left unchanged.
                BusinessIntelligence biPreferencial = (BusinessIntelligence) CoreServiceFactory.getServicePreferenciaPesquisa().execute(request, "findPreferenciaPesquisaBI");
                if (biPreferencial != null) {
                    pnlBi.setAndShowCurrentObject(biPreferencial);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar as preferências do BI!");
            }
        }
    }

    /**
     * Left empty on purpose, so that only a change made through the finder saves the preference.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Each model the user picks in the finder overwrites the saved preference right away,
        // before anything is printed.
        salvarPreferenciaPesquisa();
    }

    private void salvarPreferenciaPesquisa() {
        // Nothing is saved unless both a chosen model and a logged-in user exist, so clearing the
        // finder never wipes a stored preference.
        if (pnlBi != null
                && pnlBi.getCurrentObject() != null
                && StaticObjects.getUsuario() != null) {
            try {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("chavePesquisa", "relacionamentoPessoa.Titulos");
                request.setAttribute("usuario", StaticObjects.getUsuario());
                request.setAttribute("bi", (BusinessIntelligence) pnlBi.getCurrentObject());
                request.setAttribute("nodo", MenuDispatcher.getSelectedNodo());
                CoreServiceFactory.getServicePreferenciaPesquisa().execute(request, "salvarPreferenciaPesquisa");
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao salvar as preferências do BI!");
            }
        }
    }

}
