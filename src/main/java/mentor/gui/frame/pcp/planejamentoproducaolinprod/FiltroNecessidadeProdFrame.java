/*
 * Collects optional filters in a modal dialog, runs a service query for production needs and
 * returns the list it gets back. The filters are a production period and a made-to-order
 * production planning. showDialog opens the dialog over the main frame and blocks until it is
 * disposed. confirmar validates the choices, passes them to the service in a request context, and
 * disposes the dialog only when the query succeeds. Closing without confirming returns the initial
 * empty list.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod;

import com.touchcomp.basementor.model.vo.NecessidadeProducao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoPanel;

import java.util.LinkedList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class FiltroNecessidadeProdFrame extends javax.swing.JDialog {

    /**
     * Starts as an empty list so showDialog returns an empty result, not null, when the user
     * closes the window. It is replaced only by a successful service call.
     */
    private List<NecessidadeProducao> necessidades = new LinkedList<NecessidadeProducao>();
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Links the period panel and the planning search panel to their checkboxes, and sets which
     * entity the planning search looks up.
     */
    public FiltroNecessidadeProdFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        chcFiltrarPeriodoProducao.addComponentToControlVisibility(pnlPeriodo);
        chcFiltrarPlanejamentoSobEnc.addComponentToControlVisibility(pnlPlanejamentoProdSobEnc);
        pnlPlanejamentoProdSobEnc.setBaseDAO(DAOFactory.getInstance().getDAOPlanejamentoProdSobEnc());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initComponents() {
        chcFiltrarPeriodoProducao = new ContatoCheckBox();
        chcFiltrarPlanejamentoSobEnc = new ContatoCheckBox();
        pnlPlanejamentoProdSobEnc = new SearchEntityFrame();
        pnlPeriodo = new ContatoPanel();
        cmbPeriodoProducao = new ContatoComboBox();
        btnConfirmar = new ContatoConfirmButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        chcFiltrarPeriodoProducao.setText("Filtrar Período Produção");
        getContentPane().add(chcFiltrarPeriodoProducao, new java.awt.GridBagConstraints());

        chcFiltrarPlanejamentoSobEnc.setText("Filtrar Planejamento Produção sob Encomenda");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(chcFiltrarPlanejamentoSobEnc, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        getContentPane().add(pnlPlanejamentoProdSobEnc, gridBagConstraints);

        pnlPeriodo.add(cmbPeriodoProducao, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(pnlPeriodo, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(btnConfirmar, gridBagConstraints);

        pack();
    }

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {
        confirmar();
    }

    /**
     * Because the dialog is modal, setVisible blocks until confirmar disposes it or the user
     * closes it. The list read afterwards reflects whichever happened.
     */
    public static List<NecessidadeProducao> showDialog() {
        FiltroNecessidadeProdFrame dialog = new FiltroNecessidadeProdFrame(MainFrame.getInstance(), true);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog.necessidades;
    }

    /**
     * Each checked filter must have a value. Otherwise an info message is shown and the dialog
     * stays open.
     */
    private void confirmar() {
        try {
            if (chcFiltrarPeriodoProducao.isSelected() && (cmbPeriodoProducao.getSelectedItem() == null)) {
                DialogsHelper.showInfo("Informe o periodo de produção.");
                return;
            }
            if (chcFiltrarPlanejamentoSobEnc.isSelected() && (pnlPlanejamentoProdSobEnc.getCurrentObject() == null)) {
                DialogsHelper.showInfo("Informe o planejamento de produção sob encomenda.");
                return;
            }
            CoreRequestContext cq = new CoreRequestContext();
            // Both flags and both values are sent even when a filter is unchecked, so a value may
            // be null. The service operation must rely on the flags to decide which filters apply.
            cq.setAttribute("FILTRAR_PERIODO", chcFiltrarPeriodoProducao.isSelectedFlag());
            cq.setAttribute("FILTRAR_PLANEJAMENTO_SOB_ENC", chcFiltrarPlanejamentoSobEnc.isSelectedFlag());
            cq.setAttribute("PERIODO_PRODUCAO", cmbPeriodoProducao.getSelectedItem());
            cq.setAttribute("PLANEJAMENTO_SOB_ENC", pnlPlanejamentoProdSobEnc.getCurrentObject());
            // Runs the service operation named findGradesNecessidadeProducaoFiltro and casts the
            // untyped result to the list type without a check.
            necessidades = (List<NecessidadeProducao>) ServiceFactory.getOrdemServicoProdLinhaProdService().execute(cq, "findGradesNecessidadeProducaoFiltro");
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar as necessidades.\n" + ex.getMessage());
        }
    }
    private ContatoConfirmButton btnConfirmar;
    private ContatoCheckBox chcFiltrarPeriodoProducao;
    private ContatoCheckBox chcFiltrarPlanejamentoSobEnc;
    private ContatoComboBox cmbPeriodoProducao;
    private ContatoPanel pnlPeriodo;
    private SearchEntityFrame pnlPlanejamentoProdSobEnc;
}
