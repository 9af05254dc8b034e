/*
 * Focus listener that sets the frame's volume field to width × height × length when focus is lost;
 * for example, 2, 3 and 4 give 24.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupoprodutos;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class GrupoProdutosFrameClosure29 extends FocusAdapter {

    final GrupoProdutosFrame grupoProdutosFrame;

    GrupoProdutosFrameClosure29(final GrupoProdutosFrame grupoProdutosFrame) {
        this.grupoProdutosFrame = grupoProdutosFrame;
    }

    @Override
    public void focusLost(FocusEvent e) {
        grupoProdutosFrame.txtVolume.setDouble(
                grupoProdutosFrame.txtLargura.getDouble() *
                grupoProdutosFrame.txtAltura.getDouble() *
                grupoProdutosFrame.txtComprimento.getDouble()
        );
    }
}
