/*
 * Backs a grid with one row per HashMap that holds a third-party invoice under
 * "NOTA_FISCAL_TERCEIROS" and an optional entry ticket under "TICKET_ENTRADA". getValueAt reads
 * invoice data and ticket data, and gives defaults when no ticket is linked. A row's ticket can be
 * replaced in two ways: typing an id into column 5 goes through setValueAt, and pressing the
 * button in column 7 reaches action. Both routes call pesquisarTicketEntrada and overwrite the
 * "TICKET_ENTRADA" entry in that row's map, so later reads show the new ticket.
 */
package mentor.gui.frame.fiscal.ticketfiscalterceiros.model;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementorservice.service.impl.ticketfiscalterceiros.ServiceTicketFiscalTerceirosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;

public class NotasFiscalTerceirosTicketFiscalTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Fetched once per model from the Spring context and used only for lookups by id.
     */
    private final ServiceTicketFiscalTerceirosImpl serviceTicketFiscalTerceirosImpl = Context.get(ServiceTicketFiscalTerceirosImpl.class);

    public NotasFiscalTerceirosTicketFiscalTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column, with only the typed ticket id (5) and the button (7) editable; it must
     * keep exactly 9 entries to match getColumnCount.
     */
    boolean[] canEdit = new boolean[]{
            false, false, false, false, false, true, false, true, false
    };
    /**
     * Column 7 is typed as ContatoButtonColumn and holds no data, because getValueAt returns null
     * for it.
     */
    Class[] types = new Class[]{
            Integer.class, String.class, Date.class, Double.class, Double.class, Long.class, String.class, ContatoButtonColumn.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a HashMap; the ticket entry may be absent or null, which the ticket
        // columns below handle.
        HashMap h = (HashMap) getObject(rowIndex);
        NotaFiscalTerceiros notaFiscalTerceiros = (NotaFiscalTerceiros) h.get("NOTA_FISCAL_TERCEIROS");
        TicketFiscalTerceiros ticketFiscalTerceiros = (TicketFiscalTerceiros) h.get("TICKET_ENTRADA");

        switch (columnIndex) {
            case 0:
                return notaFiscalTerceiros.getNumeroNota();
            case 1:
                return notaFiscalTerceiros.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
            case 2:
                return notaFiscalTerceiros.getDataEntrada();
            case 3:
                return notaFiscalTerceiros.getValoresNfTerceiros().getValorTotal();
            case 4:
                // Adds quantidadeTotal over all invoice items, so items of 10.0 and 2.5 give 12.5,
                // and an invoice with no items gives 0.0.
                Double quantidade = 0.0;
                for (ItemNotaTerceiros itemNotaTerceiros : notaFiscalTerceiros.getItemNotaTerceiros()) {
                    quantidade += itemNotaTerceiros.getQuantidadeTotal();
                }
                return quantidade;
            case 5:
                if (ticketFiscalTerceiros != null) {
                    return ticketFiscalTerceiros.getIdentificador();
                }
                // Returns 0L when no ticket is linked, which keeps the value a Long as column 5
                // declares.
                return 0l;
            case 6:
                if (ticketFiscalTerceiros != null) {
                    return ticketFiscalTerceiros.toString();
                }
                return "";
            case 8:
                if (ticketFiscalTerceiros != null) {
                    return ticketFiscalTerceiros.getPesoLiquidoBalanca();
                }
                return 0.0;
        }
        // Column 7, the button, and any unmatched index fall through to null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap h = (HashMap) getObjects().get(row);
        switch (column) {
            // Only the id column is handled; the edited value is cast to Long, and the lookup
            // result replaces the row's ticket even when it is null.
            case 5:
                h.put("TICKET_ENTRADA", pesquisarTicketEntrada((Long) aValue));
                break;
        }
    }

    @Override
    public void action(JTable jtable, int i, int i1) {
        HashMap h = (HashMap) getObject(i);
        // i is the row and i1 the column, so only a press in column 7 opens the finder, and
        // whatever it returns replaces the row's ticket.
        if (ToolMethods.isEquals(i1, 7)) {
            h.put("TICKET_ENTRADA", pesquisarTicketEntrada(null));
        }
    }

    // Sem id informado, abre a pesquisa de tickets ainda sem nota de terceiros
    private TicketFiscalTerceiros pesquisarTicketEntrada(Long idTicketEntrada) {
        // A given id is looked up through the service, limited to the logged-in company.
        if (idTicketEntrada != null) {
            return serviceTicketFiscalTerceirosImpl.pesquisarTicketFiscalEntradaEmpresaIdTicketEntrada(StaticObjects.getLogedEmpresa(), idTicketEntrada);
        }
        return (TicketFiscalTerceiros) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTicketFiscalTerceiros(),
                Arrays.asList(new BaseFilter("notaTerceiros", EnumConstantsCriteria.IS_NULL)));
    }
}
