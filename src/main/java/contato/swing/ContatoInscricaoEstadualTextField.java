package contato.swing;

/**
 * State registration (inscrição estadual) field: digits and letters, at most 14 characters
 * (the format differs from state to state).
 */
public class ContatoInscricaoEstadualTextField extends ContatoTextField {

    public ContatoInscricaoEstadualTextField() {
        super();
        setColuns(14);
    }
}
