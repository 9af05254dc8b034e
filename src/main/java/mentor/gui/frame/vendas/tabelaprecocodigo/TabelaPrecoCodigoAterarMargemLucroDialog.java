package mentor.gui.frame.vendas.tabelaprecocodigo;

import java.util.HashMap;

/**
 * The margin of profit of the selected codes: added, subtracted or replacing theirs.
 */
class TabelaPrecoCodigoAterarMargemLucroDialog {

    private TabelaPrecoCodigoAterarMargemLucroDialog() {
    }

    static HashMap showDialog(String titulo) {
        return new TabelaPrecoCodigoValorDialog(titulo, "Margem de Lucro (%)", "MARGEM_LUCRO", true, false).mostrar();
    }
}
