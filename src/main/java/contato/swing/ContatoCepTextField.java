package contato.swing;

/**
 * CEP (postal code) field, typed as #####-###.
 */
public class ContatoCepTextField extends ContatoMaskTextField {

    public ContatoCepTextField() {
        super("#####-###");
    }
}
