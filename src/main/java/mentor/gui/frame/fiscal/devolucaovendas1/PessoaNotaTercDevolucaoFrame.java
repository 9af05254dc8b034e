/*
 * Wizard step that shows one person record for a return, picked by the invoice type in the
 * devolution params: type 1 shows a supplier form and type 0 shows a client form. showPanel with
 * action 1 must run first, because it stores the params map and the devolution object that
 * isValidNext and closePanel read. For type 1, the supplier comes from the params' supplier
 * billing unit, or is built from the client of the first origin note. closePanel then confirms
 * that supplier and writes its first billing unit back into the params. Until showPanel has stored
 * a devolution object, validation passes and closing returns the params without changes.
 */
package mentor.gui.frame.fiscal.devolucaovendas1;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumento;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfp.VONFPropria;
import com.touchcomp.basementorservice.components.fornecedor.CompFornecedor;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.interfaces.ContatoClearComponent;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.pessoas.cliente.ClienteFrame;
import mentor.gui.frame.pessoas.fornecedor.FornecedorFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

public class PessoaNotaTercDevolucaoFrame extends JPanel implements WizardInterface, AfterShow, ContatoClearComponent {

    /**
     * Both panels are created in the constructor but only one is placed in the scroll pane,
     * depending on the invoice type.
     */
    private FornecedorFrame pnlFornecedor;
    private ClienteFrame pnlCliente;
    /**
     * Map received in showPanel; closePanel returns this same reference, so changes made to
     * objects inside it reach the next wizard step.
     */
    private HashMap params;

    private static TLogger logger = TLogger.get(PessoaNotaTercDevolucaoFrame.class);
    /**
     * Read from the "voDevolucaoComprasVendas" key; while null, no branch of showPanel,
     * isValidNext or closePanel touches the forms.
     */
    private VODevolucaoComprasVendas voDevolucaoComprasVendas;
    private ContatoScrollPane scrollPessoa;

    public PessoaNotaTercDevolucaoFrame() {
        initComponents();

        this.pnlFornecedor = new FornecedorFrame();
        this.pnlCliente = new ClienteFrame();
    }

    private void initComponents() {
        scrollPessoa = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // With the scroll pane as the only component, any positive weight hands it all extra space
        // on resize.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollPessoa, gridBagConstraints);
    }

    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        // Actions other than 1 leave the panel as it was.
        if (action == 1) {
            this.params = parameters;
            voDevolucaoComprasVendas = (VODevolucaoComprasVendas) params.get("voDevolucaoComprasVendas");
            // tipo de nota 1: terceiros, 0: propria
            if (voDevolucaoComprasVendas != null && ToolMethods.isEquals(voDevolucaoComprasVendas.getParams().getTipoNota(), (short) 1)) {

                Fornecedor forn = null;

                // An existing supplier billing unit wins; a supplier is only built when none is
                // set.
                if (voDevolucaoComprasVendas.getParams().getUnidadeFatFornecedor() != null) {
                    forn = voDevolucaoComprasVendas.getParams().getUnidadeFatFornecedor().getFornecedor();
                } else {
                    // Returns null when the first origin note is not an own invoice, so the
                    // supplier form then gets a null current object.
                    forn = this.processFornecedorNotaTerceiros();
                }

                pnlFornecedor.setCurrentObject(forn);
                pnlFornecedor.callCurrentObjectToScreen();
                scrollPessoa.setViewportView(pnlFornecedor);
            } else if (voDevolucaoComprasVendas != null && ToolMethods.isEquals(voDevolucaoComprasVendas.getParams().getTipoNota(), (short) 0)) {

                // For type 0 the params must already hold a client billing unit, since its client
                // is read without a null check.
                pnlCliente.setCurrentObject(voDevolucaoComprasVendas.getParams().getUnidadeFatCliente().getCliente());
                pnlCliente.callCurrentObjectToScreen();
                scrollPessoa.setViewportView(pnlCliente);

                // The client form here is only shown, not confirmed: closePanel, isValidNext and
                // clear handle only the supplier form.
                ContatoManageComponents.manageComponentsState(pnlCliente, 0, false, 4);

            }
        }
    }

    public HashMap closePanel(int action) throws ContatoWizardException {
        // Only the third-party case is saved; type 0 and other actions just return the params.
        if (action == 1 && voDevolucaoComprasVendas != null && ToolMethods.isEquals(voDevolucaoComprasVendas.getParams().getTipoNota(), (short) 1)) {
            try {
                pnlFornecedor.confirmAction();

                Fornecedor forn = (Fornecedor) pnlFornecedor.getCurrentObject();
                // Takes the first billing unit of the confirmed supplier, so the supplier must
                // have at least one; a supplier built by processFornecedorNotaTerceiros always has
                // exactly one.
                voDevolucaoComprasVendas.getParams().setUnidadeFatFornecedor(forn.getUnidadesFatForn().get(0));
            } catch (ExceptionService ex) {
                // The service failure is logged and rethrown as a wizard exception carrying the
                // original message after a fixed prefix.
                logger.error(ex.getClass(), ex);
                throw new ContatoWizardException("Erro ao salvar o Fornecedor.\n" + ex.getMessage());
            }
        }
        return this.params;
    }

    public boolean isValidNext() throws ContatoWizardException {
        if (voDevolucaoComprasVendas != null && ToolMethods.isEquals(voDevolucaoComprasVendas.getParams().getTipoNota(), (short) 1)) {
            // Screen values are copied into the supplier first, so isValidBeforeSave checks what
            // the user typed, not the stale object.
            pnlFornecedor.screenToCurrentObject();
            return pnlFornecedor.isValidBeforeSave();
        }
        return true;
    }

    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Cadastrar Pessoas";
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Only the supplier form gets the after-show call, even when the client form is the one on
        // screen.
        this.pnlFornecedor.afterShow();
    }

    @Override
    public void clear() {
        // Only the supplier form is reset; its list is replaced with a new empty one.
        this.pnlFornecedor.clearScreen();
        this.pnlFornecedor.setList(new ArrayList<>());
    }

    private Fornecedor processFornecedorNotaTerceiros() {
        // Needs at least one origin note, and uses only the first one.
        VODocumento nota = voDevolucaoComprasVendas.getNotasOrigem().get(0);
        if (nota instanceof VONFPropria) {
            VONFPropria np = (VONFPropria) nota;
            // The client comes from the source invoice's client billing unit, and its person is
            // reused so supplier and client share the same person.
            Cliente cliente = ((VONFPropria) nota).getSource().getUnidadeFatCliente().getCliente();

            Pessoa pessoa = cliente.getPessoa();

            Fornecedor f = new Fornecedor();
            f.setDataCadastro(new Date());
            f.setEmpresa(StaticObjects.getLogedEmpresa());
            f.setPessoa(pessoa);

            // Fixed codes set on every supplier built here, independent of the client.
            f.setTipo((short) 0);
            f.setTipoEpp((short) 0);

            f.setCategoriaPessoa(cliente.getFaturamento().getCategoriaPessoa());

            f.setCondicaoPagamento(np.getSource().getCondicaoPagamento());

            // The default billing unit comes from the CompFornecedor bean and is wrapped in a new
            // one-element list, which is what closePanel's get(0) later picks.
            UnidadeFatFornecedor vo = ConfApplicationContext.getBean(CompFornecedor.class).criarUnidadeFatPadrao(f);
            List aux = new ArrayList<>();
            aux.add(vo);

            f.setUnidadesFatForn(aux);
            
            // Must be non-null, since equals is called on it; only value 1 copies the params' plan
            // account, any other value leaves it unset here.
            Short respeitarPlanoConta = voDevolucaoComprasVendas.getParams().getRespeitarPlanoContaClienteFornecedor();

            if (respeitarPlanoConta.equals((short) 1)) {
                PlanoConta planoConta = voDevolucaoComprasVendas.getParams().getPlanoConta();
                f.setPlanoConta(planoConta);
            }        
            
            return f;
        }

        // Any other kind of origin document yields no supplier.
        return null;
    }

}
