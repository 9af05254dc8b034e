/*
 * CNPJ input through a mask of fourteen digits with fixed punctuation.
 */
package contato.swing;

/**
 * CNPJ field, typed as ##.###.###/####-##.
 */
public class ContatoCNPJTextField extends ContatoMaskTextField {

    public ContatoCNPJTextField() {
        super("##.###.###/####-##");
    }
}
