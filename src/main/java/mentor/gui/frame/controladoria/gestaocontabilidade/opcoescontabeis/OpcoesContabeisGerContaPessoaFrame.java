/*
 * A Swing panel that edits one OpcoesContabeisGerContaPessoa record. It has an identifier field
 * and ten PlanoConta pickers spread over eight tabs, one tab per kind of party. Data comes in
 * through currentObjectToScreen, which pushes each PlanoConta from the value object into its
 * picker. It goes out through getScreenToCurrent, which builds a new value object from whatever
 * each picker holds. The constructor must call initComponents before initFields, because
 * initFields works on the pickers that initComponents creates. The tab listeners and afterShow
 * have empty bodies, so the only state is the components themselves.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.opcoescontabeis;

import com.touchcomp.basementor.model.vo.OpcoesContabeisGerContaPessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;

import java.awt.GridBagConstraints;

import javax.swing.BorderFactory;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;

/**
 * Implements AfterShow so a host screen can call afterShow once the panel is displayed; nothing
 * here depends on that call, because the method body is empty.
 */
public class OpcoesContabeisGerContaPessoaFrame extends javax.swing.JPanel implements AfterShow {

    /**
     * The order matters: initComponents assigns every component field. If initFields ran first,
     * its first call would hit a null field and throw NullPointerException.
     */
    public OpcoesContabeisGerContaPessoaFrame() {
        initComponents();
        initFields();
    }

    /**
     * Applies the same two settings to each of the ten pickers. A picker added in initComponents
     * also needs these two calls, plus one line in getScreenToCurrent and one in
     * currentObjectToScreen, or it will be configured differently and its value will not
     * round-trip.
     */
    private void initFields() {
        // Passes false to setInstanceValidadeEntity on every picker, one call per field, with none
        // skipped.
        pnlPlanoContaAtencipadaCliente.setInstanceValidadeEntity(false);
        pnlPlanoContaAtencipadaFornecedor.setInstanceValidadeEntity(false);
        pnlPlanoContaCliente.setInstanceValidadeEntity(false);
        pnlPlanoContaCooperado.setInstanceValidadeEntity(false);
        pnlPlanoContaFornecedor.setInstanceValidadeEntity(false);
        pnlPlanoContaInstituicaoFinanceira.setInstanceValidadeEntity(false);
        pnlPlanoContaMotorista.setInstanceValidadeEntity(false);
        pnlPlanoContaRepresentante.setInstanceValidadeEntity(false);
        pnlPlanoContaTomaServico.setInstanceValidadeEntity(false);
        pnlPlanoContaTransportador.setInstanceValidadeEntity(false);

        // Makes the identifier code text field inside each picker read-only, so the user cannot
        // type into that box directly on any of the ten pickers.
        pnlPlanoContaAtencipadaCliente.getTxtIdentificadorCodigo().setReadOnly();
        pnlPlanoContaAtencipadaFornecedor.getTxtIdentificadorCodigo().setReadOnly();
        pnlPlanoContaCliente.getTxtIdentificadorCodigo().setReadOnly();
        pnlPlanoContaCooperado.getTxtIdentificadorCodigo().setReadOnly();
        pnlPlanoContaFornecedor.getTxtIdentificadorCodigo().setReadOnly();
        pnlPlanoContaInstituicaoFinanceira.getTxtIdentificadorCodigo().setReadOnly();
        pnlPlanoContaMotorista.getTxtIdentificadorCodigo().setReadOnly();
        pnlPlanoContaRepresentante.getTxtIdentificadorCodigo().setReadOnly();
        pnlPlanoContaTomaServico.getTxtIdentificadorCodigo().setReadOnly();
        pnlPlanoContaTransportador.getTxtIdentificadorCodigo().setReadOnly();
    }

    /**
     * Builds the component tree: it creates every field first, then gives the root a
     * GridBagLayout, then places the identifier field, its label and the tabbed pane. Each tab
     * panel receives its picker or pickers before that panel is added as a tab. Each placement
     * uses a new GridBagConstraints, so settings such as weights never carry over from one
     * component to the next.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        // Every field is created before any layout call, so every later add and setBorder call
        // works on a non-null component.
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoTabbedPane2 = new contato.swing.ContatoTabbedPane();
        pnlCliente = new contato.swing.ContatoPanel();
        pnlPlanoContaCliente = new mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame();
        pnlPlanoContaAtencipadaCliente = new mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame();
        pnlFornecedor = new contato.swing.ContatoPanel();
        pnlPlanoContaFornecedor = new mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame();
        pnlPlanoContaAtencipadaFornecedor = new mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame();
        pnlRepresentante = new contato.swing.ContatoPanel();
        pnlPlanoContaRepresentante = new mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame();
        pnlTransportador = new contato.swing.ContatoPanel();
        pnlPlanoContaTransportador = new mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame();
        pnlInstituicaoFinanceira = new contato.swing.ContatoPanel();
        pnlPlanoContaInstituicaoFinanceira = new mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame();
        pnlMotorista = new contato.swing.ContatoPanel();
        pnlPlanoContaMotorista = new mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame();
        pnlCooperado = new contato.swing.ContatoPanel();
        pnlPlanoContaCooperado = new mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame();
        pnlTomadorServico = new contato.swing.ContatoPanel();
        pnlPlanoContaTomaServico = new mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame();

        // Only the root panel gets an explicit layout here; the tab panels keep whatever layout
        // ContatoPanel gives them.
        setLayout(new java.awt.GridBagLayout());

        // This text shows until currentObjectToScreen calls setLong with a non-null value object.
        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // A left inset of 5 and a bottom inset of 3 line the field up with the label above it,
        // which has a left inset of 5 and a top inset of 5.
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Forwards every tab switch to contatoTabbedPane2StateChanged. That method is empty, so
        // changing tabs has no side effect on the pickers or the value object.
        contatoTabbedPane2.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                contatoTabbedPane2StateChanged(evt);
            }
        });
        // Forwards focus loss on the tab strip to contatoTabbedPane2FocusLost, which is also
        // empty.
        contatoTabbedPane2.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                contatoTabbedPane2FocusLost(evt);
            }
        });

        // The Cliente tab holds two pickers at rows 4 and 5. Only the row-5 picker gets weights,
        // so any extra height and width goes to that row. Because both pickers are anchored
        // FIRST_LINE_START, the row-4 picker stays fixed at the top-left.
        pnlPlanoContaCliente.setBorder(BorderFactory.createTitledBorder("Plano Conta Cliente"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlCliente.add(pnlPlanoContaCliente, gridBagConstraints);

        // The second Cliente picker feeds setPlanoAntecipCliente in getScreenToCurrent, not
        // setPlanoContaCliente. It has no bottom inset because it is the last row in the tab.
        pnlPlanoContaAtencipadaCliente.setBorder(BorderFactory.createTitledBorder("Plano Conta Atencipada Cliente"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCliente.add(pnlPlanoContaAtencipadaCliente, gridBagConstraints);

        // Tabs are added in order, so the index follows this sequence: Cliente 0, Fornecedor 1,
        // Representante 2, Transportador 3, Instituição Financeira 4, Motorista 5, Cooperado 6,
        // Tomador de Serviço 7.
        contatoTabbedPane2.addTab("Cliente", pnlCliente);

        // The Fornecedor tab repeats the Cliente arrangement: a plain picker at row 4 and the
        // picker for setPlanoAntecipFornecedor at row 5, which takes the spare space.
        pnlPlanoContaFornecedor.setBorder(BorderFactory.createTitledBorder("Plano Conta Fornecedor"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlFornecedor.add(pnlPlanoContaFornecedor, gridBagConstraints);

        pnlPlanoContaAtencipadaFornecedor.setBorder(BorderFactory.createTitledBorder("Plano Conta Atencipada Fornecedor"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFornecedor.add(pnlPlanoContaAtencipadaFornecedor, gridBagConstraints);

        contatoTabbedPane2.addTab("Fornecedor", pnlFornecedor);

        // From here on, each tab holds a single picker at row 4. That picker carries the 0.1
        // weights itself, so it takes the tab's spare space while staying anchored top-left.
        pnlPlanoContaRepresentante.setBorder(BorderFactory.createTitledBorder("Plano Conta Representante"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlRepresentante.add(pnlPlanoContaRepresentante, gridBagConstraints);

        contatoTabbedPane2.addTab("Representante", pnlRepresentante);

        pnlPlanoContaTransportador.setBorder(BorderFactory.createTitledBorder("Plano Conta Transportador"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlTransportador.add(pnlPlanoContaTransportador, gridBagConstraints);

        contatoTabbedPane2.addTab("Transportador", pnlTransportador);

        // The border title and the tab title are separate strings, so renaming one does not rename
        // the other.
        pnlPlanoContaInstituicaoFinanceira.setBorder(BorderFactory.createTitledBorder("Plano Conta Instituiçao Financeira"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlInstituicaoFinanceira.add(pnlPlanoContaInstituicaoFinanceira, gridBagConstraints);

        contatoTabbedPane2.addTab("Instituição Financeira", pnlInstituicaoFinanceira);

        pnlPlanoContaMotorista.setBorder(BorderFactory.createTitledBorder("Plano Conta Motorista"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlMotorista.add(pnlPlanoContaMotorista, gridBagConstraints);

        contatoTabbedPane2.addTab("Motorista", pnlMotorista);

        pnlPlanoContaCooperado.setBorder(BorderFactory.createTitledBorder("Plano Conta Cooperado"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlCooperado.add(pnlPlanoContaCooperado, gridBagConstraints);

        contatoTabbedPane2.addTab("Cooperado", pnlCooperado);

        pnlPlanoContaTomaServico.setBorder(BorderFactory.createTitledBorder("Plano Conta Tomador Serviço"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlTomadorServico.add(pnlPlanoContaTomaServico, gridBagConstraints);

        // This tab's title reads "Antecipado", yet its single picker maps to setPlanoContaTomador
        // and getPlanoContaTomador in the two conversion methods.
        contatoTabbedPane2.addTab("Tomador de Serviço - Antecipado", pnlTomadorServico);

        // The tabbed pane sits at row 2, below the identifier field at row 1. It is the only root
        // component with fill BOTH and weights of 1.0, so it absorbs all the panel's spare space
        // and the identifier field keeps its preferred size.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane2, gridBagConstraints);

    }

    /**
     * Registered as the tab change handler in initComponents; its empty body makes tab switches
     * no-ops.
     */
    private void contatoTabbedPane2StateChanged(javax.swing.event.ChangeEvent evt) {
    }

    /**
     * Registered as the focus-lost handler in initComponents; it is also empty.
     */
    private void contatoTabbedPane2FocusLost(java.awt.event.FocusEvent evt) {
    }

    /**
     * Creates a new value object on every call instead of updating the one last passed to
     * currentObjectToScreen. Any property not set below therefore keeps whatever the no-arg
     * constructor gives it. Each picker's current object is cast to PlanoConta: a null current
     * object passes through the cast as null, and any other type throws ClassCastException.
     */
    public OpcoesContabeisGerContaPessoa getScreenToCurrent() {
        OpcoesContabeisGerContaPessoa vo = new OpcoesContabeisGerContaPessoa();
        // The identifier is read from the text field, so a value loaded with setLong comes back
        // unchanged unless the field was edited.
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setPlanoAntecipCliente((PlanoConta) pnlPlanoContaAtencipadaCliente.getCurrentObject());
        vo.setPlanoContaCliente((PlanoConta) pnlPlanoContaCliente.getCurrentObject());
        vo.setPlanoAntecipFornecedor((PlanoConta) pnlPlanoContaAtencipadaFornecedor.getCurrentObject());
        vo.setPlanoContaCooperado((PlanoConta) pnlPlanoContaCooperado.getCurrentObject());
        vo.setPlanoContaFornecedor((PlanoConta) pnlPlanoContaFornecedor.getCurrentObject());
        vo.setPlanoContaInstFinanceira((PlanoConta) pnlPlanoContaInstituicaoFinanceira.getCurrentObject());
        // setPlanoContaMotorisa is spelled as the value object declares it; it pairs with
        // getPlanoContaMotorisa in currentObjectToScreen.
        vo.setPlanoContaMotorisa((PlanoConta) pnlPlanoContaMotorista.getCurrentObject());
        vo.setPlanoContaRepresentante((PlanoConta) pnlPlanoContaRepresentante.getCurrentObject());
        vo.setPlanoContaTomador((PlanoConta) pnlPlanoContaTomaServico.getCurrentObject());
        vo.setPlanoContaTransportador((PlanoConta) pnlPlanoContaTransportador.getCurrentObject());
        return vo;
    }

    /**
     * Fills the screen from a value object, one picker per PlanoConta property, in a different
     * order from getScreenToCurrent but with the same picker-to-property pairs. For example,
     * pnlPlanoContaCooperado shows getPlanoContaCooperado here and feeds setPlanoContaCooperado
     * there.
     */
    public void currentObjectToScreen(OpcoesContabeisGerContaPessoa vo) {
        // A null argument leaves every field as it was; it does not clear the screen. So after
        // showing record A, a call with null still displays A's identifier and accounts.
        if (vo != null) {
            // Loads the identifier through setLong, replacing the text set in initComponents.
            txtIdentificador.setLong(vo.getIdentificador());
            // setAndShowCurrentObject is called even when the getter returns null, so each picker
            // takes whatever the value object holds for its slot.
            pnlPlanoContaAtencipadaCliente.setAndShowCurrentObject(vo.getPlanoAntecipCliente());
            pnlPlanoContaCliente.setAndShowCurrentObject(vo.getPlanoContaCliente());
            pnlPlanoContaAtencipadaFornecedor.setAndShowCurrentObject(vo.getPlanoAntecipFornecedor());
            pnlPlanoContaFornecedor.setAndShowCurrentObject(vo.getPlanoContaFornecedor());
            pnlPlanoContaCooperado.setAndShowCurrentObject(vo.getPlanoContaCooperado());
            pnlPlanoContaInstituicaoFinanceira.setAndShowCurrentObject(vo.getPlanoContaInstFinanceira());
            pnlPlanoContaMotorista.setAndShowCurrentObject(vo.getPlanoContaMotorisa());
            pnlPlanoContaRepresentante.setAndShowCurrentObject(vo.getPlanoContaRepresentante());
            pnlPlanoContaTomaServico.setAndShowCurrentObject(vo.getPlanoContaTomador());
            pnlPlanoContaTransportador.setAndShowCurrentObject(vo.getPlanoContaTransportador());
        }
    }

    /**
     * Fulfils AfterShow with an empty body; although it declares FrameDependenceException, nothing
     * here throws it.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
    }

    /**
     * The tab panels and tabbed pane are created in initComponents. The host only reaches them
     * through this panel, since every field is private.
     */
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoTabbedPane contatoTabbedPane2;
    private contato.swing.ContatoPanel pnlCliente;
    private contato.swing.ContatoPanel pnlCooperado;
    private contato.swing.ContatoPanel pnlFornecedor;
    private contato.swing.ContatoPanel pnlInstituicaoFinanceira;
    private contato.swing.ContatoPanel pnlMotorista;
    /**
     * The ten pickers, one per PlanoConta property of OpcoesContabeisGerContaPessoa. Each is
     * referenced in initComponents, initFields, getScreenToCurrent and currentObjectToScreen, so
     * all four must change together.
     */
    private mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame pnlPlanoContaAtencipadaCliente;
    private mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame pnlPlanoContaAtencipadaFornecedor;
    private mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame pnlPlanoContaCliente;
    private mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame pnlPlanoContaCooperado;
    private mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame pnlPlanoContaFornecedor;
    private mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame pnlPlanoContaInstituicaoFinanceira;
    private mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame pnlPlanoContaMotorista;
    private mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame pnlPlanoContaRepresentante;
    private mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame pnlPlanoContaTomaServico;
    private mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame pnlPlanoContaTransportador;
    private contato.swing.ContatoPanel pnlRepresentante;
    private contato.swing.ContatoPanel pnlTomadorServico;
    private contato.swing.ContatoPanel pnlTransportador;
    /**
     * Holds the record's identifier; getScreenToCurrent reads it with getIdentificador and
     * currentObjectToScreen writes it with setLong.
     */
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;

}
