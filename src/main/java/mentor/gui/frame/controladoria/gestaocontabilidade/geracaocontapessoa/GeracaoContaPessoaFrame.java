/*
 * Editing panel for a GeracaoContaPessoa record, which links a Pessoa to a cooperado
 * chart-of-accounts entry (PlanoConta) under a numeric identifier. The BasePanel framework moves
 * data both ways through the panel. currentObjectToScreen copies a loaded record into the
 * identifier field and the two search panels. screenToCurrentObject builds a fresh record from
 * them. The update date has no widget, so it is held in a field between those two calls and reset
 * by clearScreen. Lookups go through the DAOs wired in initFields, and cloning is refused.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.geracaocontapessoa;

import com.touchcomp.basementor.model.vo.GeracaoContaPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import javax.swing.BorderFactory;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class GeracaoContaPessoaFrame extends BasePanel {

    /**
     * Holds the loaded record's update date so that saving carries it over unchanged; it is null
     * for a new or cleared screen.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel contatoLabel1;
    private SearchEntityFrame pnlPCCooperado;
    private SearchEntityFrame pnlPessoa;
    private ContatoLongTextField txtIdentificador;

    public GeracaoContaPessoaFrame() {
        // initComponents must run first, because initFields configures the search panels that it
        // creates.
        initComponents();
        initFields();
    }

    private void initComponents() {

        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        pnlPCCooperado = new SearchEntityFrame();
        pnlPessoa = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        pnlPCCooperado.setBorder(BorderFactory.createTitledBorder("Conta Cooperado"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        // Only this panel gets weights, so it absorbs the extra space and the other components
        // stay packed at the top left; empty grid rows 2 and 3 take no height.
        add(pnlPCCooperado, gridBagConstraints);

        pnlPessoa.setBorder(BorderFactory.createTitledBorder("Pessoa"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, the screen is left as it is.
        if (currentObject != null) {
            GeracaoContaPessoa vo = (GeracaoContaPessoa) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlPessoa.setCurrentObject(vo.getPessoa());
            pnlPessoa.currentObjectToScreen();

            pnlPCCooperado.setCurrentObject(vo.getPlanoContaCooperado());
            pnlPCCooperado.currentObjectToScreen();

            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is always built instead of changing currentObject, so every value must be
        // copied here, including dataAtualizacao.
        final GeracaoContaPessoa vo = new GeracaoContaPessoa();
        // Only a positive identifier is kept, so an empty or zero field leaves the identifier
        // unset, as for a new record.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setPlanoContaCooperado((PlanoConta) pnlPCCooperado.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGeracaoContaPessoa();
    }

    @Override
    public void getFirstFocus() {
        pnlPessoa.requestFocus();
    }

    @Override
    public Object cloneObject(final Object toClone) throws ExceptionService {
        // Always throws, so this screen cannot copy a record as a template for a new one.
        throw new ExceptionService("Operação não Permitida");
    }

    private void initFields() {
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        // The cooperado account search only offers plan accounts whose "ativo" property equals 1.
        pnlPCCooperado.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf("1"))));
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Resets the update date too, because the base class clears only widgets and a stale date
        // would otherwise go into the next new record.
        this.dataAtualizacao = null;
    }

    public void setPessoa(Pessoa pessoa) {
        // Fills the person search panel and redraws it at once, so other screens can open this
        // panel with a preselected person.
        pnlPessoa.setAndShowCurrentObject(pessoa);
    }
}
