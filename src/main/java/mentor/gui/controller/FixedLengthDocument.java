/*
 * Passes the maximum length straight to ContatoFixedLengthDocument and adds no behaviour of its
 * own.
 */
package mentor.gui.controller;

import contato.controller.ContatoFixedLengthDocument;

public class FixedLengthDocument extends ContatoFixedLengthDocument {

    public FixedLengthDocument(int maxlen) {

        super(maxlen);

    }

}
