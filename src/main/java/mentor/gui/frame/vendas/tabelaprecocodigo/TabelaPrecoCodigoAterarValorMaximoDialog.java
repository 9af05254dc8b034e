package mentor.gui.frame.vendas.tabelaprecocodigo;

import java.util.HashMap;

/**
 * The maximum value of the selected codes: their sale price plus an increase, as an amount or a
 * percentage.
 */
class TabelaPrecoCodigoAterarValorMaximoDialog {

    private TabelaPrecoCodigoAterarValorMaximoDialog() {
    }

    static HashMap showDialog(String titulo) {
        return new TabelaPrecoCodigoValorDialog(titulo, "Acréscimo", "ACRESCIMO", false, true).mostrar();
    }
}
