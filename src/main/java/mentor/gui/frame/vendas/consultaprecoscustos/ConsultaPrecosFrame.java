/*
 * Builds a price-lookup window that reuses the layout of ConsultaPrecosCustosFrame but keeps every
 * cost figure out of view. The constructor gives the sales-price, stock and last-purchase tables
 * new models whose column models have all cost flags off. It then switches off cost display and
 * hides the checkboxes tied to cost and purchase values. Every call runs after super(), so it acts
 * on the inherited tables and controls once the parent constructor has finished.
 */
package mentor.gui.frame.vendas.consultaprecoscustos;

import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosCompraColumnModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosCompraTableModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosEstColumnModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosEstTableModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosVendaColumnModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosVendaTableModel;

public class ConsultaPrecosFrame extends ConsultaPrecosCustosFrame {

    public ConsultaPrecosFrame() {
        super();
        // Each table gets a model built from a null row list and a column model with every flag
        // false, so the cost columns are never added: indexes 2-3 in sales, 3 in stock and 4-6 in
        // purchases.
        tblPrecosVendas.setModel(new ConsPrecoCustosVendaTableModel(null));
        tblPrecosVendas.setColumnModel(new ConsPrecoCustosVendaColumnModel(false));
        
        tblEstoque.setModel(new ConsPrecoCustosEstTableModel(null));
        tblEstoque.setColumnModel(new ConsPrecoCustosEstColumnModel(false));
        
        tblUltimasCompras.setModel(new ConsPrecoCustosCompraTableModel(null));
        tblUltimasCompras.setColumnModel(new ConsPrecoCustosCompraColumnModel(false, false, false));
        
        // Cost display is turned off through the inherited method, and the three checkboxes are
        // hidden so no cost column can be switched back on from this window.
        exibirValorCusto(false);
        chcExibirValorCusto.setVisible(false);
        chcExibirUltPrecoCompra.setVisible(false);
        chcExibirUltimoValorCompra.setVisible(false);
    }
    
}
