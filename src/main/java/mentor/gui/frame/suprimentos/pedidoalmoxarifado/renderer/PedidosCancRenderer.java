/*
 * Empty table cell renderer; all its behavior comes from ContatoTableCellRenderer.
 */
package mentor.gui.frame.suprimentos.pedidoalmoxarifado.renderer;

import contato.swing.table.renderer.ContatoTableCellRenderer;

public class PedidosCancRenderer extends ContatoTableCellRenderer {

}
