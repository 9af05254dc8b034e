/*
 * Stand-in for the brazilutils library (not served): the state registration (inscrição
 * estadual) layout of one state, given by its display mask.
 */
package org.brazilutils.br.uf.ie;

public class InscricaoEstadual {

    private final String mask;

    public InscricaoEstadual(String mask) {
        this.mask = mask;
    }

    public String getMask() {
        return mask;
    }
}
