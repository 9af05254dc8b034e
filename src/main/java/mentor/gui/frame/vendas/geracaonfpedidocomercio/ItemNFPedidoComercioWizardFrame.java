/*
 * Builds the invoice from the orders chosen in the prior step and shows its items so the user can
 * complete them before moving on. When showPanel is called with action 1, it reads "pedidos",
 * "unidadeFatCliente" and "naturezaOperacao" from the wizard's map. It has the invoice-creation
 * service build a NotaFiscalPropria for the logged company and loads that note's item list into
 * the editable table. isValidNext checks that same list, and closePanel passes the note and the
 * order list on unchanged.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorservice.service.impl.notafiscalpropria.SCompCriacaoNotaFiscalImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.interfaces.ContatoClearComponent;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.geracaonfpedidocomercio.model.ItemNFColumnModel;
import mentor.gui.frame.vendas.geracaonfpedidocomercio.model.ItemNFTableModel;
import mentor.service.StaticObjects;

/**
 * Second step of the invoice of counter orders: the invoice items built from the items of the
 * chosen orders, where the user picks the fiscal model of each. Passes "notaPropria" and "pedidos"
 * on to the invoice step.
 */
public class ItemNFPedidoComercioWizardFrame extends ContatoPanel implements WizardInterface, ContatoClearComponent {

    /**
     * Holds the items of notaPropria. It is made read-write in the constructor and is the only
     * table of this step meant for input.
     */
    private ContatoTable tblItens;
    /**
     * Null until showPanel runs with action 1, and null again after clear; isValidNext treats null
     * the same as a note with no items.
     */
    private NotaFiscalPropria notaPropria;
    private List<PedidoComercio> pedidos;

    public ItemNFPedidoComercioWizardFrame() {
        initComponents();
        // Starts with no rows; showPanel fills it from the built note.
        tblItens.setModel(new ItemNFTableModel(null));
        tblItens.setColumnModel(new ItemNFColumnModel());
        tblItens.setReadWrite();
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        // Only action 1 rebuilds the note; any other action value leaves notaPropria, pedidos and
        // the table as they were, so earlier item edits are kept.
        if (action == 1) {
            pedidos = (List<PedidoComercio>) parameters.get("pedidos");
            // Each pass through here creates a new note from the current map values and replaces
            // the previous note together with any fiscal models already chosen on it.
            notaPropria = Context.get(SCompCriacaoNotaFiscalImpl.class).criarNotaFiscal(pedidos,
                    (UnidadeFatCliente) parameters.get("unidadeFatCliente"),
                    (NaturezaOperacao) parameters.get("naturezaOperacao"), StaticObjects.getLogedEmpresa());
            tblItens.addRows(notaPropria.getItensNotaPropria(), false);
        }
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap parameters = new HashMap();
        parameters.put("notaPropria", notaPropria);
        parameters.put("pedidos", pedidos);
        return parameters;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // An empty item list, for example when the chosen orders have nothing to bill, blocks the
        // step before the per-item check runs.
        if (notaPropria == null || notaPropria.getItensNotaPropria().isEmpty()) {
            DialogsHelper.showError("Os pedidos selecionados não possuem itens a faturar.");
            return false;
        }
        // Stops at the first item without a fiscal model, so each attempt names only one product.
        for (ItemNotaFiscalPropria item : notaPropria.getItensNotaPropria()) {
            if (item.getModeloFiscal() == null) {
                DialogsHelper.showError("Informe o modelo fiscal do produto " + item.getProduto().getNome() + ".");
                return false;
            }
        }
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
        return "Itens da Nota Fiscal";
    }

    @Override
    public void clear() {
        tblItens.clear();
        // With the references cleared, isValidNext fails until showPanel builds a new note.
        notaPropria = null;
        pedidos = null;
    }

    private void initComponents() {
        tblItens = new ContatoTable();
        setLayout(new GridBagLayout());
        JScrollPane scroll = new JScrollPane(tblItens);
        scroll.setBorder(BorderFactory.createTitledBorder("Itens da nota (informe o modelo fiscal de cada item)"));
        scroll.setMinimumSize(new Dimension(600, 300));
        scroll.setPreferredSize(new Dimension(600, 300));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        add(scroll, c);
    }
}
