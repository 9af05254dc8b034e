/*
 * Runs one wizard step that splits a sales quotation by item. showPanel loads one row per item of
 * the quotation stored under "cotacaoOld" in the wizard parameters. Each row is a map of the item,
 * an editable quantity that starts at the item's full quantity, and an unchecked split flag.
 * isValidNext checks the checked rows, and closePanel turns the grid into two new quotations and
 * writes them back into the same parameter map. The map kept in showPanel is the one closePanel
 * fills and returns, so showPanel has to run first.
 */
package mentor.gui.frame.vendas.cotacaovendas.divisaocotacao;

import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;

import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.cotacaovendas.divisaocotacao.model.ItemDivisorCotacaoColumnModel;

/**
 * First step of the division of a sales quotation: the items of the quotation with the quantity
 * that goes to the new quotation. The marked quantities make the new quotation (cotacaoNew) and
 * what is left makes the rest (cotacaoNewRest), both with the header of the original.
 */
public class DivisaoCotacaoVendasFrame extends JPanel implements WizardInterface {

    /**
     * Keys of each row map. The table model reads and writes these same keys, so renaming one
     * means changing both sides.
     */
    private static final String ITEM = "ITEM";
    private static final String QUANTIDADE = "QUANTIDADE";
    private static final String DIVIDIR = "DIVIDIR";

    /**
     * Wizard parameter map received in showPanel. closePanel adds its results to this same map and
     * returns it.
     */
    private HashMap hash;
    private JScrollPane scrollItens;
    private ContatoTable tblItens;

    public DivisaoCotacaoVendasFrame() {
        initComponents();
        // The table starts with no rows; rows arrive in showPanel. setReadWrite lets the quantity
        // and flag cells be edited.
        tblItens.setModel(new ItemDivisorTableModel(null));
        tblItens.setColumnModel(new ItemDivisorCotacaoColumnModel());
        tblItens.setReadWrite();
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        this.hash = parameters;
        // Rows are built only for action 0. For any other action the grid keeps what the user
        // already typed.
        if (action == 0) {
            CotacaoVendas cotacaoOld = (CotacaoVendas) parameters.get("cotacaoOld");
            if (cotacaoOld == null) {
                throw new ContatoWizardException("Nenhuma cotação informada para dividir.");
            }
            // Every item gets a row, and its quantity starts at the whole item quantity, so
            // checking a row without editing it moves the full item.
            List<HashMap> linhas = new ArrayList<HashMap>();
            for (ItemCotacaoVendas item : cotacaoOld.getItemCotacaoVendas()) {
                HashMap h = new HashMap();
                h.put(ITEM, item);
                h.put(QUANTIDADE, item.getQuantidadeTotal());
                h.put(DIVIDIR, Boolean.FALSE);
                linhas.add(h);
            }
            tblItens.addRows(linhas, false);
        }
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // Only action 1 builds the quotations. For other actions the map goes back as it came.
        if (action == 1) {
            CotacaoVendas cotacaoOld = (CotacaoVendas) hash.get("cotacaoOld");
            // These are two separate header copies, each with its own empty item list, so items
            // added to one never show in the other.
            CotacaoVendas cotacaoNew = novaCotacao(cotacaoOld);
            CotacaoVendas cotacaoNewRest = novaCotacao(cotacaoOld);
            for (Object o : tblItens.getObjects()) {
                HashMap h = (HashMap) o;
                ItemCotacaoVendas item = (ItemCotacaoVendas) h.get(ITEM);
                double total = valor(item.getQuantidadeTotal());
                // An unchecked row counts as splitting nothing, whatever quantity is typed. A null
                // quantity also counts as zero.
                double dividir = Boolean.TRUE.equals(h.get(DIVIDIR)) ? valor((Double) h.get(QUANTIDADE)) : 0.0;
                // Example: an item of 10 checked with 4 gives an item of 4 in cotacaoNew and one
                // of 6 in cotacaoNewRest. Checked with 10, it goes only to cotacaoNew. Unchecked,
                // all 10 go to cotacaoNewRest.
                if (dividir > 0) {
                    cotacaoNew.getItemCotacaoVendas().add(novoItem(item, dividir, cotacaoNew));
                }
                if (total - dividir > 0) {
                    cotacaoNewRest.getItemCotacaoVendas().add(novoItem(item, total - dividir, cotacaoNewRest));
                }
            }
            hash.put("cotacaoNew", cotacaoNew);
            // When every item moved whole, nothing is left, and "cotacaoNewRest" is stored as null
            // rather than as an empty quotation.
            hash.put("cotacaoNewRest", cotacaoNewRest.getItemCotacaoVendas().isEmpty() ? null : cotacaoNewRest);
        }
        return hash;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Becomes true once a checked row passes the quantity check. Unchecked rows are skipped
        // entirely.
        boolean algum = false;
        for (Object o : tblItens.getObjects()) {
            HashMap h = (HashMap) o;
            if (!Boolean.TRUE.equals(h.get(DIVIDIR))) {
                continue;
            }
            ItemCotacaoVendas item = (ItemCotacaoVendas) h.get(ITEM);
            double quantidade = valor((Double) h.get(QUANTIDADE));
            // The quantity must be above 0 and at most the item quantity, so a null, read as 0,
            // fails. The first bad row names its product and ends the check.
            if (quantidade <= 0 || quantidade > valor(item.getQuantidadeTotal())) {
                DialogsHelper.showError("A quantidade a dividir do produto " + item.getProduto().getNome()
                        + " deve ser maior que zero e no máximo a quantidade do item.");
                return false;
            }
            algum = true;
        }
        if (!algum) {
            DialogsHelper.showError("Marque ao menos um item para dividir.");
        }
        return algum;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        // Going back from this step is always refused.
        return false;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Itens a dividir";
    }

    /**
     * Copies the header fields of the quotation. Items are not copied; the list starts empty for
     * the caller to fill.
     */
    private static CotacaoVendas novaCotacao(CotacaoVendas old) {
        CotacaoVendas c = new CotacaoVendas();
        c.setEmpresa(old.getEmpresa());
        c.setUnidadeFatCliente(old.getUnidadeFatCliente());
        c.setCondicoesPagamento(old.getCondicoesPagamento());
        c.setRepresentante(old.getRepresentante());
        c.setTransportador(old.getTransportador());
        c.setSituacaoCotacaoVendas(old.getSituacaoCotacaoVendas());
        c.setDataEmissao(old.getDataEmissao());
        c.setDataPrevisaoSaida(old.getDataPrevisaoSaida());
        c.setDataValidadeProposta(old.getDataValidadeProposta());
        c.setPrazoEntrega(old.getPrazoEntrega());
        c.setPercComissao(old.getPercComissao());
        c.setPercFrete(old.getPercFrete());
        c.setItemCotacaoVendas(new ArrayList<ItemCotacaoVendas>());
        return c;
    }

    /**
     * Builds a new item with the old item's product, price analysis, commission and unit price,
     * and the given quantity.
     */
    private static ItemCotacaoVendas novoItem(ItemCotacaoVendas old, double quantidade, CotacaoVendas cotacao) {
        ItemCotacaoVendas i = new ItemCotacaoVendas();
        i.setProduto(old.getProduto());
        i.setAnalisePrecoVenda(old.getAnalisePrecoVenda());
        i.setPercComissao(old.getPercComissao());
        i.setValorUnitario(old.getValorUnitario());
        i.setQuantidadeTotal(quantidade);
        // The total is quantity times unit price rounded to cents, with a null price taken as 0.
        // Example: 4 × 1.2345 = 4.938, times 100 is 493.8, rounded to 494, which gives 4.94.
        i.setValorTotalComImpostos(Math.round(quantidade * valor(old.getValorUnitario()) * 100.0) / 100.0);
        return i;
    }

    /**
     * Turns a null Double into 0.0 so the arithmetic above never unboxes null.
     */
    private static double valor(Double v) {
        return v == null ? 0.0 : v;
    }

    /**
     * Columns 0 to 3 show the item id, product id, auxiliary code and product name from the row's
     * item. Columns 4 and 5 show and store the row map's quantity and flag, and only these two are
     * editable. Their classes, Double and Boolean, match the types isValidNext and closePanel cast
     * these values to.
     */
    private static class ItemDivisorTableModel extends StandardTableModel {

        ItemDivisorTableModel(List objects) {
            super(objects);
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            switch (columnIndex) {
                case 4:
                    return Double.class;
                case 5:
                    return Boolean.class;
                default:
                    return Object.class;
            }
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return columnIndex == 4 || columnIndex == 5;
        }

        @Override
        public int getColumnCount() {
            return 6;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            HashMap h = (HashMap) getObject(rowIndex);
            ItemCotacaoVendas item = (ItemCotacaoVendas) h.get(ITEM);
            switch (columnIndex) {
                case 0:
                    return item.getIdentificador();
                case 1:
                    return item.getProduto().getIdentificador();
                case 2:
                    return item.getProduto().getCodigoAuxiliar();
                case 3:
                    return item.getProduto().getNome();
                case 4:
                    return h.get(QUANTIDADE);
                case 5:
                    return h.get(DIVIDIR);
                default:
                    return null;
            }
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            HashMap h = (HashMap) getObject(rowIndex);
            if (columnIndex == 4) {
                h.put(QUANTIDADE, aValue);
            } else if (columnIndex == 5) {
                h.put(DIVIDIR, aValue);
            }
        }
    }

    /**
     * Builds one scroll pane holding the table, which fills the panel in both directions with a
     * 500×300 minimum size.
     */
    private void initComponents() {
        scrollItens = new JScrollPane();
        tblItens = new ContatoTable();

        setLayout(new GridBagLayout());

        scrollItens.setMinimumSize(new Dimension(500, 300));
        scrollItens.setPreferredSize(new Dimension(500, 300));
        scrollItens.setViewportView(tblItens);
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        add(scrollItens, c);
    }
}
