/*
 * Edits an expedition record of a sales order on a BasePanel form. currentObjectToScreen takes
 * either one expedition or a list of them, picks one, and shows its fields and the items it ships.
 * screenToCurrentObject writes the editable fields back into that same object. Choosing another
 * order in the finder rebuilds the item grid from that order's items. The item grid, invoice, WMS
 * order, user and id are all read-only on screen.
 */
package mentor.gui.frame.vendas.expedicaonova;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PreFaturamentoPedItem;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The expedition of a sales order: the order, what goes out in it (its pre-billing when it has
 * one, otherwise the order's items), the note that billed it, the warehouse order and whether it
 * was checked.
 */
public class ExpedicaoNovaFrame extends BasePanel implements EntityChangedListener {

    private IdentificadorTextField txtIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private SearchEntityFrame pnlPedido;
    private ContatoTextField txtNotaFiscal;
    private ContatoTextField txtWmsPedido;
    private ContatoTextField txtUsuario;
    /**
     * Shown checked when the stored flag is 1, and saved as 1 or 0.
     */
    private ContatoCheckBox chcConferida;
    /**
     * Rows are maps of "item" and "quantidade", built by mostrarItens.
     */
    private ContatoTable tblItens;

    public ExpedicaoNovaFrame() {
        initComponents();
        pnlPedido.setBaseDAO(DAOFactory.getInstance().getDAOPedido());
        // Registers this panel so choosing a new order refreshes the grid.
        pnlPedido.addEntityChangedListener(this);
        tblItens.setModel(new ItemTableModel(null));
        tblItens.setColumnModel(new ItemColumnModel());
        tblItens.setReadOnly();
        txtIdentificador.setReadOnly();
        txtNotaFiscal.setReadOnly();
        txtWmsPedido.setReadOnly();
        txtUsuario.setReadOnly();
    }

    /**
     * Of the expeditions of an order given together, the one to work on is the last billed one,
     * or the last one when none was billed.
     */
    private static Expedicao getExpedicao(Object obj) {
        // A value that is not a List, null included, is taken as one expedition.
        if (!(obj instanceof List)) {
            return (Expedicao) obj;
        }
        Expedicao escolhida = null;
        for (Object o : (List) obj) {
            Expedicao e = (Expedicao) o;
            // Example: with [billed A, unbilled B, billed C], A stays past B and then C is taken.
            // With none billed, each one replaces the last. An empty list returns null.
            if (escolhida == null || e.getNotaFiscalPropria() != null || escolhida.getNotaFiscalPropria() == null) {
                escolhida = e;
            }
        }
        return escolhida;
    }

    @Override
    public void currentObjectToScreen() {
        Expedicao vo = getExpedicao(currentObject);
        // Replaces a list with the chosen expedition so later saves work on one object.
        currentObject = vo;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            pnlPedido.setAndShowCurrentObject(vo.getPedido());
            txtNotaFiscal.setText(vo.getNotaFiscalPropria() != null ? vo.getNotaFiscalPropria().toString() : null);
            txtWmsPedido.setText(vo.getWmsPedido());
            txtUsuario.setText(vo.getUsuario() != null ? vo.getUsuario().toString() : null);
            // A null flag shows unchecked.
            chcConferida.setSelected(vo.getConferida() != null && vo.getConferida() == 1);
            mostrarItens(vo);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded expedition, so fields not on the form, such as invoice, WMS order and
        // pre-billing, keep their values. A new one is made only when no expedition is loaded.
        Expedicao vo = currentObject instanceof Expedicao ? (Expedicao) currentObject : new Expedicao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setPedido((Pedido) pnlPedido.getCurrentObject());
        vo.setConferida(chcConferida.isSelected() ? 1 : 0);
        // The user is set once, on the first save, and kept after that.
        if (vo.getUsuario() == null) {
            vo.setUsuario(StaticObjects.getUsuario());
        }
        currentObject = vo;
    }

    private void mostrarItens(Expedicao vo) {
        List<HashMap> linhas = new ArrayList<>();
        // A pre-billing wins over the order, and its items are shown with pre-billed quantities.
        // Without one, the order's items are shown with their full quantities, and with neither
        // the grid gets no rows.
        if (vo.getPreFaturamentoPed() != null) {
            for (PreFaturamentoPedItem i : vo.getPreFaturamentoPed().getPreFaturamentoPedItem()) {
                linhas.add(linha(i.getItemPedido(), i.getQuantidadeTotal()));
            }
        } else if (vo.getPedido() != null) {
            for (ItemPedido i : vo.getPedido().getItemPedido()) {
                linhas.add(linha(i, i.getQuantidadeTotal()));
            }
        }
        tblItens.addRows(linhas, false);
    }

    private static HashMap linha(ItemPedido item, Double quantidade) {
        HashMap h = new HashMap();
        h.put("item", item);
        h.put("quantidade", quantidade);
        return h;
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // A throwaway expedition without pre-billing, so the grid shows the chosen order's items
        // at full quantity. A null order gives no rows.
        Expedicao vo = new Expedicao();
        vo.setPedido((Pedido) change);
        // Clears first so rows from the previous order don't remain.
        tblItens.clear();
        mostrarItens(vo);
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        objectChanged(change, source);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getExpedicaoDAO();
    }

    @Override
    public void getFirstFocus() {
        pnlPedido.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record starts dated today.
        txtDataCadastro.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Relies on screenToCurrentObject having run, so that currentObject is an Expedicao.
        Expedicao vo = (Expedicao) currentObject;
        if (!validAndShowInfo(vo.getPedido(), "Informe o pedido da expedição.")) {
            // When the order is missing, focus goes to the order finder before the save is
            // refused.
            pnlPedido.requestFocus();
            return false;
        }
        // The date is checked only after the order passes.
        return validAndShowInfo(vo.getDataCadastro(), "Informe a data da expedição.");
    }

    private static class ItemColumnModel extends StandardColumnModel {

        ItemColumnModel() {
            addColumn(criaColuna(0, 10, true, "Id. Produto"));
            addColumn(criaColuna(1, 10, true, "Cód. Aux"));
            addColumn(criaColuna(2, 40, true, "Produto"));
            addColumn(criaColuna(3, 10, true, "Quantidade"));
        }
    }

    /**
     * Read-only view of the row maps. Columns 0 to 2 come from the item's product, and column 3
     * from the row's quantity.
     */
    private static class ItemTableModel extends StandardTableModel {

        ItemTableModel(List objects) {
            super(objects);
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public int getColumnCount() {
            return 4;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            HashMap h = (HashMap) getObject(rowIndex);
            ItemPedido item = (ItemPedido) h.get("item");
            switch (columnIndex) {
                case 0:
                    return item.getProduto().getIdentificador();
                case 1:
                    return item.getProduto().getCodigoAuxiliar();
                case 2:
                    return item.getProduto().getNome();
                case 3:
                    return h.get("quantidade");
                default:
                    return null;
            }
        }
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new ContatoDateTextField();
        pnlPedido = new SearchEntityFrame();
        txtNotaFiscal = new ContatoTextField();
        txtWmsPedido = new ContatoTextField();
        txtUsuario = new ContatoTextField();
        chcConferida = new ContatoCheckBox();
        tblItens = new ContatoTable();

        // Grid layout: labels on row 0 and fields on row 1, then the order finder on row 2 across
        // three columns. Labels sit on row 3 and fields on row 4 with the checkbox beside them,
        // and the item table on row 5 takes all spare space.
        setLayout(new GridBagLayout());
        addCampo("Identificador", txtIdentificador, 0, 0);
        addCampo("Data", txtDataCadastro, 1, 0);
        addCampo("Usuário", txtUsuario, 2, 0);
        pnlPedido.setBorder(BorderFactory.createTitledBorder("Pedido"));
        add(pnlPedido, constraints(0, 2, 3, new Insets(3, 5, 0, 0)));
        addCampo("Nota Fiscal", txtNotaFiscal, 0, 3);
        addCampo("Pedido WMS", txtWmsPedido, 1, 3);
        chcConferida.setText("Conferida");
        add(chcConferida, constraints(2, 4, 1, new Insets(0, 5, 0, 0)));

        JScrollPane scroll = new JScrollPane(tblItens);
        scroll.setBorder(BorderFactory.createTitledBorder("Itens"));
        scroll.setMinimumSize(new Dimension(600, 250));
        scroll.setPreferredSize(new Dimension(600, 250));
        GridBagConstraints c = constraints(0, 5, 3, new Insets(5, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(scroll, c);
    }

    /**
     * Puts the label at (x, y) and the field right below it at (x, y + 1), with the field fixed at
     * 150×18.
     */
    private void addCampo(String texto, JComponent campo, int x, int y) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        add(label, constraints(x, y, 1, new Insets(3, 5, 0, 0)));
        campo.setMinimumSize(new Dimension(150, 18));
        campo.setPreferredSize(new Dimension(150, 18));
        add(campo, constraints(x, y + 1, 1, new Insets(0, 5, 0, 0)));
    }

    /**
     * The cell is anchored top-left and not stretched, so callers set fill and weight where a cell
     * must grow.
     */
    private static GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }
}
