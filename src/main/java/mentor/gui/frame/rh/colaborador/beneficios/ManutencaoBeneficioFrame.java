/*
 * A panel that shows a chosen collaborator's meal and transport benefits in two tabs. Choosing a
 * collaborator in the autocomplete finder calls objectChanged. That call asks the collaborator
 * service for the transport lines and the food benefits, hands each list to its sub-panel and
 * moves it to the first entry when there is one. The panel reacts only to events from its own
 * finder, and objectFindChanged throws if it is ever called.
 */
package mentor.gui.frame.rh.colaborador.beneficios;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorlogger.TLogger;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.LinhaTransporteColaboradorFrame;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ManutencaoBeneficioFrame extends JPanel implements EntityChangedListener {

    private TLogger logger = TLogger.get(getClass());
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private LinhaTransporteColaboradorFrame pnlLinhaTransporte;
    private CadastroBeneficioRefeicaoCestaFrame pnlRefeicao;
    private ContatoTabbedPane tagBeneficio;
    // End of variables declaration//GEN-END:variables

    /**
     * Creates new form ManutencaoBeneficioFrame
     */
    public ManutencaoBeneficioFrame() {
        initComponents();
        this.putClientProperty("ACCESS", -10);
        ContatoManageComponents.manageComponentsState(tagBeneficio, 0, true, 0);
        pnlColaborador.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        // The finder searches collaborators by the pessoa.nome path and identifies them by
        // identificador.
        pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        // Registering this panel is what routes finder selections to objectChanged.
        pnlColaborador.addEntityChangedListener(this);

    }

    private void initComponents() {

        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        tagBeneficio = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        pnlRefeicao = new CadastroBeneficioRefeicaoCestaFrame();
        contatoPanel2 = new ContatoPanel();
        pnlLinhaTransporte = new LinhaTransporteColaboradorFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(pnlRefeicao, gridBagConstraints);

        tagBeneficio.addTab("Alimentação", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(pnlLinhaTransporte, gridBagConstraints);

        tagBeneficio.addTab("Transporte", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tagBeneficio, gridBagConstraints);
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // Events from any source other than pnlColaborador are ignored.
        if (source.equals(pnlColaborador)) {
            // Both loaders run in sequence and each one queries both services, so one selection
            // issues two transport queries and two food queries. Only the first loader clears the
            // lists beforehand.
            carregarBeneficioVA();
            carregarBeneficioVT();
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Any call from a finder throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    private void carregarBeneficioVA() {
        if (pnlColaborador.getCurrentObject() != null) {
            // Both lists are emptied before querying, so a failed query does not leave the
            // previous collaborator's entries on screen.
            pnlLinhaTransporte.setList(new ArrayList());
            pnlRefeicao.setList(new ArrayList());
            Colaborador colaborador = (Colaborador) pnlColaborador.getCurrentObject();
            findLinhaTransporte(colaborador);
            findBenecicioAlimentacao(colaborador);
        }
    }

    private void carregarBeneficioVT() {
        if (pnlColaborador.getCurrentObject() != null) {
            Colaborador colaborador = (Colaborador) pnlColaborador.getCurrentObject();
            findLinhaTransporte(colaborador);
            findBenecicioAlimentacao(colaborador);
        }
    }

    private void findLinhaTransporte(Colaborador colaborador) {
        try {
            // The collaborator is set on the sub-panel before the query, so it stays set even when
            // the query fails or returns nothing.
            pnlLinhaTransporte.setColaborador(colaborador);
            CoreRequestContext h = new CoreRequestContext();
            h.setAttribute("colaborador", colaborador);
            List lista = (List) ServiceFactory.getColaboradorService().execute(h, "findCadastroTransporteByColaborador");
            // A null or empty result becomes an empty list, and first() is called only when at
            // least one entry exists.
            if (lista != null && !lista.isEmpty()) {
                pnlLinhaTransporte.setList(lista);
                pnlLinhaTransporte.first();
            } else {
                pnlLinhaTransporte.setList(new ArrayList());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void findBenecicioAlimentacao(Colaborador colaborador) {
        try {
            // Follows the same pattern as findLinhaTransporte: set the collaborator, query with
            // the "colaborador" key, then load the list and move to the first entry, or load an
            // empty list.
            pnlRefeicao.setColaborador(colaborador);
            CoreRequestContext h = new CoreRequestContext();
            h.setAttribute("colaborador", colaborador);
            List lista = (List) ServiceFactory.getColaboradorService().execute(h, "findBeneficioAlimentacaoByColaborador");
            if (lista != null && !lista.isEmpty()) {
                pnlRefeicao.setList(lista);
                pnlRefeicao.first();
            } else {
                pnlRefeicao.setList(new ArrayList());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
