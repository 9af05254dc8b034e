package mentor.gui.controller.type;

import contato.controller.type.ContatoNew;

/**
 * Esta interface visa padronizar o ato de 'NOVO/NEW' contido na frame ao ser
 * chamada para permitir inserir novo conteudo em um objeto.
 */
public interface New extends ContatoNew{

    /**
     * Prepares the frame so new content can be entered into an object.
     */
    @Override
    public void newAction() throws Exception;

}
