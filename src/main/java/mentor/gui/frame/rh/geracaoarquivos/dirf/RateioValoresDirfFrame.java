/*
 * A BasePanel screen for a RateioValoresDirf record, with a header (identifier, company,
 * registration date), an apuração period and two embedded tabs for health-plan and alimony
 * apportionments. currentObjectToScreen loads the header, period and both tab lists from the
 * record. screenToCurrentObject builds a new record from the screen and links every child
 * apportionment back to it. Leaving the period field pushes the period's final date into both
 * tabs. isValidBeforeSave requires a period and at least one apportionment.
 */
package mentor.gui.frame.rh.geracaoarquivos.dirf;

import com.touchcomp.basementor.model.vo.CadastroRateioPensaoAlimenticia;
import com.touchcomp.basementor.model.vo.CadastroRateioValorPlanoSaude;
import com.touchcomp.basementor.model.vo.RateioValoresDirf;
import com.touchcomp.basementorlogger.TLogger;

import java.sql.Timestamp;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.rateiovalorespensao.CadastroRateioValoresPensaoFrame;
import mentor.gui.frame.rh.rateiovalorplanosaude.CadastroRateioValorPlanoSaudeFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class RateioValoresDirfFrame extends BasePanel {

    /**
     * Both tab panels are created by field initializers, which run before the constructor body, so
     * they already exist when the constructor inserts them as tabs.
     */
    private CadastroRateioValoresPensaoFrame pnlRateioPensao = new CadastroRateioValoresPensaoFrame();
    private CadastroRateioValorPlanoSaudeFrame pnlRateioPlanoSaude = new CadastroRateioValorPlanoSaudeFrame();
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * No screen field holds this value; it is kept from the loaded record so that
     * screenToCurrentObject writes it back unchanged.
     */
    private Timestamp dataAtualizacao;

    /**
     * Creates new form RateioValoresDirfFrame
     */
    public RateioValoresDirfFrame() {
        initComponents();
        // Health plan goes at tab index 0 and alimony at 1; only the health-plan panel gets the
        // customized employee search.
        tabbedPane.insertTab("Rateio Plano Saude", null, pnlRateioPlanoSaude, "Rateio Plano Saude", 0);
        tabbedPane.insertTab("Rateio Pensão", null, pnlRateioPensao, "Rateio Pensão", 1);
        pnlRateioPlanoSaude.personalizarPesquisaColaborador();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtPeriodo = new contato.swing.ContatoPeriodTextField();
        tabbedPane = new contato.swing.ContatoTabbedPane();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Periodo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The period reaches the tabs only when this field loses focus, through setarPeriodo.
        txtPeriodo.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtPeriodoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 10, 0);
        add(txtPeriodo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // The tab pane spans two columns and takes all extra width and height, so it grows with
        // the screen while the header and period stay in the top-left corner.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabbedPane, gridBagConstraints);
    }// </editor-fold>                        

    private void txtPeriodoFocusLost(java.awt.event.FocusEvent evt) {                                     
        setarPeriodo();
    }                                    

    /**
     * Does nothing when currentObject is null. The identifier is copied only when it is positive,
     * so a record without one leaves the header's identifier as it was. first() positions each tab
     * on the first item of its new list.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            RateioValoresDirf vo = (RateioValoresDirf) currentObject;
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtPeriodo.setPeriod(vo.getPeriodoApuracao());
            pnlRateioPensao.setList(vo.getValoresPensao());
            pnlRateioPensao.first();
            pnlRateioPlanoSaude.setList(vo.getValoresPlanoSaude());
            pnlRateioPlanoSaude.first();
        }
    }

    /**
     * Always builds a new record instead of editing currentObject. The child lists are taken from
     * the panels, then each child is pointed back at this new record, so every apportionment
     * refers to the parent being saved.
     */
    public void screenToCurrentObject() {
        RateioValoresDirf vo;
        vo = new RateioValoresDirf();
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        // Only the final date of the chosen period is stored; currentObjectToScreen hands it back
        // to the field through setPeriod.
        vo.setPeriodoApuracao(txtPeriodo.getFinalDate());
        vo.setValoresPensao(pnlRateioPensao.getList());
        vo.setValoresPlanoSaude(pnlRateioPlanoSaude.getList());
        for (CadastroRateioPensaoAlimenticia rateio : vo.getValoresPensao()) {
            rateio.setRateioValoresDirf(vo);
        }
        for (CadastroRateioValorPlanoSaude rateio : vo.getValoresPlanoSaude()) {
            rateio.setRateioValoresDirf(vo);
        }
        currentObject = vo;
    }

    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAORateioValoresPlanoSaude();
    }

    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    /**
     * Reads currentObject, so screenToCurrentObject must run first. The period is checked before
     * the lists. Either list may be empty but not both: 0 alimony rows and 2 health-plan rows
     * passes, while 0 and 0 fails and moves focus to the alimony tab.
     */
    public boolean isValidBeforeSave() {
        RateioValoresDirf vo = (RateioValoresDirf) currentObject;
        boolean retValue = true;

        /* Validação Periodo */
        retValue = TextValidation.validateRequired(vo.getPeriodoApuracao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe um Periodo");
            txtPeriodo.requestFocus();
            return false;
        }
        if (vo.getValoresPensao().isEmpty() && vo.getValoresPlanoSaude().isEmpty()) {
            DialogsHelper.showError("Primeiro, informe os Rateios");
            pnlRateioPensao.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Passes the period's final date to both tabs, or null to both when the period is cleared, so
     * the tabs never hold a stale period.
     */
    private void setarPeriodo() {
        if (txtPeriodo.getPeriod() != null) {
            pnlRateioPensao.setPeriodo(txtPeriodo.getFinalDate());
            pnlRateioPlanoSaude.setPeriodo(txtPeriodo.getFinalDate());
        } else {
            pnlRateioPensao.setPeriodo(null);
            pnlRateioPlanoSaude.setPeriodo(null);
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlRateioPensao.afterShow();
    }

    // Variables declaration                     
    private contato.swing.ContatoLabel contatoLabel1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private contato.swing.ContatoTabbedPane tabbedPane;
    private contato.swing.ContatoPeriodTextField txtPeriodo;
    // End of variables declaration                   
}
