package mentor.gui.controller.type;

import contato.controller.type.ContatoPrint;

/**
 * Esta interface visa padronizar o metodo chamado ao ser clicado no botao
 * de relatorio.
 *
 */
public interface Print extends ContatoPrint{

    /**
     * Called when the report button is clicked; exceptions propagate to the caller.
     */
    @Override
    public void print() throws Exception;
}
