/*
 * Sorts the imported XML notes into three groups, CTe, RPS and Pre RPS, and shows each group in
 * its own import tab. showPanel reads the list under "xmlNotas" and decides each note's target.
 * That decision uses the note's own flags, the global billing options and whether the NFe's origin
 * and destination municipality match. Each child tab receives a copy of the full parameter map
 * plus its own list. closePanel gathers the children's results under "cte", "rps" and "prerps",
 * which are the keys the next CTE/RPS step reads.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.cte.EnumConstCTeImportacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoTabbedPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.transportador.importacaoxmlnotascte.cte.ImportarCTeXmlFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.prerps.ImportarPreRPSXmlFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.rps.ImportarRPSXmlFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.StaticObjects;

import nfe.versao400.model.TNfeProc;

public class DadosPessoasRPSCTEFrame extends JPanel implements WizardInterface {

    private ImportarCTeXmlFrame pnlImportarCteXmlFrame;
    private ImportarRPSXmlFrame pnlImportarNFSeXmlFrame;
    private ImportarPreRPSXmlFrame pnlImportarPreRpsXmlFrame;
    /**
     * Map from showPanel; closePanel adds the children's results to it and returns it, so
     * showPanel must have run first.
     */
    private HashMap hashMap;
    private static TLogger logger = TLogger.get(ImportarCTeXmlFrame.class);

    /**
     * Creates new form DadosPessoasRPSCTEFrame
     *
     * @throws mentor.exception.FrameDependenceException
     */
    public DadosPessoasRPSCTEFrame() throws FrameDependenceException {
        initComponents();
        pnlImportarCteXmlFrame = new ImportarCTeXmlFrame();
        pnlImportarNFSeXmlFrame = new ImportarRPSXmlFrame();
        pnlImportarPreRpsXmlFrame = new ImportarPreRPSXmlFrame();
        tabDadosPessoasRPSCTEFrame.addTab("CTe's", pnlImportarCteXmlFrame);
        tabDadosPessoasRPSCTEFrame.addTab("RPS's", pnlImportarNFSeXmlFrame);
        tabDadosPessoasRPSCTEFrame.addTab("Pré RPS's", pnlImportarPreRpsXmlFrame);
        // Sets the RPS import tab's component state through the shared component manager right
        // after the tabs are built.
        ContatoManageComponents.manageComponentsState(pnlImportarNFSeXmlFrame, 2, true, 1);

    }

    @SuppressWarnings (value = "unchecked")
// <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        tabDadosPessoasRPSCTEFrame = new ContatoTabbedPane();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(tabDadosPessoasRPSCTEFrame, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoTabbedPane tabDadosPessoasRPSCTEFrame;
    // End of variables declaration//GEN-END:variables

    @Override
    @SuppressWarnings (value = "unchecked")
    public void showPanel(HashMap parameters, int INICIALIZANDO) throws ContatoWizardException {
        this.hashMap = parameters;
        // When the map has no "xmlNotas" entry, none of the child panels is shown, yet closePanel
        // and the validity checks still call all three.
        List<XMLNota> xmlNotas = (List) hashMap.get("xmlNotas");

        if (xmlNotas != null) {

            List<XMLNota> toCte, toRps, toPreRps;

            toCte = new ArrayList<>();
            toRps = new ArrayList<>();
            toPreRps = new ArrayList<>();

            // Each note goes to exactly one list: the branches use continue, and a note that
            // matches none of them falls through to the CTe list.
            for (XMLNota x : xmlNotas) {
                // When the note asks to respect its own emission choice, its CTe value sends it to
                // CTe; otherwise the transport option decides between RPS (option 1) and Pre RPS
                // (any other value).
                if (ToolMethods.isEquals(x.getRespeitarEmissaoCtePreRps(), EnumConstantsMentorSimNao.SIM.value)) {

                    if (ToolMethods.isEquals(x.getEmissaoCtePreRps(), EnumConstCTeImportacao.CTE.value)) {
                        toCte.add(x);
                        continue;
                    }

                    // A value other than 1 in the transport option sends the note to Pre RPS.
                    if (StaticObjects.getOpcoesFaturamentoTransp().getOpcaoRpsImpCte() == 1) {
                        toRps.add(x);
                        continue;

                    }
                    toPreRps.add(x);
                    continue;

                } else {
                    // Without a stored choice, a note goes to RPS or Pre RPS only when automatic
                    // RPS generation is set to 1 and ehMesmaCidade holds; the transport option
                    // then picks RPS for 1 and Pre RPS for anything else.
                    if (StaticObjects.getOpcoesFaturamentoNFSE().getGerarRPSAutImpXML() != null) {
                        if (StaticObjects.getOpcoesFaturamentoNFSE().getGerarRPSAutImpXML() == 1) {
                            if (ehMesmaCidade(x)) {
                                if (StaticObjects.getOpcoesFaturamentoTransp().getOpcaoRpsImpCte().shortValue() == 1) {
                                    toRps.add(x);
                                    continue;
                                } else {
                                    toPreRps.add(x);
                                    continue;
                                }
                            }
                        }
                    }
                }
                // Default target: notes with no stored choice that fail the automatic-RPS or
                // same-city test are imported as CTe.
                toCte.add(x);
            }

            // putAll copies the entries into a new map, so each child can add its own list key
            // without affecting the other children's maps or the step's map; the entry values
            // themselves are shared.
            HashMap cteParams = new HashMap();
            cteParams.putAll(parameters);
            cteParams.put("xmlNotasCte", toCte);
            pnlImportarCteXmlFrame.showPanel(cteParams, INICIALIZANDO);


            HashMap rpsParams = new HashMap();
            rpsParams.putAll(parameters);
            rpsParams.put("xmlNotasRps", toRps);
            pnlImportarNFSeXmlFrame.showPanel(rpsParams, INICIALIZANDO);


            HashMap preRpsParams = new HashMap();
            preRpsParams.putAll(parameters);
            preRpsParams.put("xmlNotasPreRps", toPreRps);
            pnlImportarPreRpsXmlFrame.showPanel(preRpsParams, INICIALIZANDO);

        }

    }

    @Override
    public HashMap closePanel(int INICIALIZANDO) throws ContatoWizardException {
        // Results are collected in tab order, and the keys used here are the ones the following
        // CTE/RPS step reads.
        HashMap cteResult = pnlImportarCteXmlFrame.closePanel(INICIALIZANDO);
        HashMap rpsResult = pnlImportarNFSeXmlFrame.closePanel(INICIALIZANDO);
        HashMap preRpsResult = pnlImportarPreRpsXmlFrame.closePanel(INICIALIZANDO);

        hashMap.put("cte", cteResult);
        hashMap.put("rps", rpsResult);
        hashMap.put("prerps", preRpsResult);

        return hashMap;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {

        boolean ret = true;

        // Forward navigation needs CTe, RPS and Pre RPS to agree, checked in that order, and stops
        // at the first refusal.
        ret = pnlImportarCteXmlFrame.isValidNext();
        if (!ret) {
            return ret;
        }

        ret = pnlImportarNFSeXmlFrame.isValidNext();
        if (!ret) {
            return ret;
        }

        ret = pnlImportarPreRpsXmlFrame.isValidNext();
        if (!ret) {
            return ret;
        }

        return ret;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {

        boolean ret = true;

        // Same first-refusal-wins rule for going back.
        ret = pnlImportarCteXmlFrame.isValidPrior();
        if (!ret) {
            return ret;
        }

        ret = pnlImportarNFSeXmlFrame.isValidPrior();
        if (!ret) {
            return ret;
        }

        ret = pnlImportarPreRpsXmlFrame.isValidPrior();
        if (!ret) {
            return ret;
        }

        return ret;
    }


    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Importação de NFe's";
    }

    /**
     * Decides whether the first NFe attached to the note stays within one municipality. Example:
     * emitter code "X" with recipient code "Y" but a delivery block with code "X" counts as the
     * same city, because the delivery address replaces the recipient's.
     */
    private boolean ehMesmaCidade(XMLNota x) throws ContatoWizardException {

        // A note with no NFe data is never treated as same-city, so under the automatic-RPS branch
        // it ends up in the CTe list.
        if (ToolMethods.isWithData(x.getNfeProc())) {

            // Only the first entry of the NFe list is checked; any further entries are ignored.
            String codMunEmitente = x.getNfeProc().get( 0 ).getNFe().getInfNFe().getEmit().getEnderEmit().getCMun();
            String codMunDestinatario = x.getNfeProc().get( 0 ).getNFe().getInfNFe().getDest().getEnderDest().getCMun();


                // A delivery address, when present, takes precedence over the recipient's own
                // address.
                if (x.getNfeProc().get( 0 ).getNFe().getInfNFe().getEntrega() != null) {
                codMunDestinatario = x.getNfeProc().get( 0 ).getNFe().getInfNFe().getEntrega().getCMun();
                }

            // Municipality codes are compared as strings, ignoring case.
            return (codMunEmitente.equalsIgnoreCase(codMunDestinatario));
        }

        return false;

    }
    
}
