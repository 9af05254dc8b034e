package mentor.gui.frame.vendas.consultaprecoproduto;

import mentor.gui.frame.vendas.consultaprecoscustos.ConsultaPrecosFrame;

/**
 * Price query of the counter sale: the products found with their sale price in each active price
 * table, their stock and last purchases, without any cost column.
 */
public class ConsultaPrecoProdutoFrame extends ConsultaPrecosFrame {
}
