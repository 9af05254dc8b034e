/*
 * Declares the four columns of the checklist item option grid; only column 2, the reference value,
 * passes a ContatoDoubleTextField with value checking turned off to criaColuna.
 */
package mentor.gui.frame.cadastros.checklist.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ModCheckListItemOpColumnModel extends StandardColumnModel {

    public ModCheckListItemOpColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
        ContatoDoubleTextField txtVlrRef = new ContatoDoubleTextField();
        txtVlrRef.setVerifyValor(false);
        addColumn(criaColuna(2, 10, true, "Vlr Ref.", txtVlrRef));
        addColumn(criaColuna(3, 10, true, "Observação"));
    }

}
