package mentor.gui.frame.vendas.tabelaprecocodigo;

import java.util.HashMap;

/**
 * The sale price of the selected codes: an amount or a percentage of their price, added,
 * subtracted or replacing it.
 */
class TabelaPrecoCodigoAterarPrecoVendaDialog {

    private TabelaPrecoCodigoAterarPrecoVendaDialog() {
    }

    static HashMap showDialog(String titulo) {
        return new TabelaPrecoCodigoValorDialog(titulo, "Preço de Venda", "PRECO_VENDA", true, true).mostrar();
    }
}
