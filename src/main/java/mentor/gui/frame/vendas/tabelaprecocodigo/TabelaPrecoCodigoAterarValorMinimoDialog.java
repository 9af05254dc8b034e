package mentor.gui.frame.vendas.tabelaprecocodigo;

import java.util.HashMap;

/**
 * The minimum value of the selected codes: their sale price less a discount, as an amount or a
 * percentage.
 */
class TabelaPrecoCodigoAterarValorMinimoDialog {

    private TabelaPrecoCodigoAterarValorMinimoDialog() {
    }

    static HashMap showDialog(String titulo) {
        return new TabelaPrecoCodigoValorDialog(titulo, "Desconto", "DESCONTO", false, true).mostrar();
    }
}
