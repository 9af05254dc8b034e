/*
 * Stand-in for the brazilutils library (not served): the Brazilian states by their two-letter
 * code, each with the mask of its state registration (inscrição estadual).
 */
package org.brazilutils.br.uf;

import org.brazilutils.br.uf.ie.InscricaoEstadual;

public enum UF {

    AC("##.###.###/###-##"),
    AL("#########"),
    AM("##.###.###-#"),
    AP("#########"),
    BA("#######-##"),
    CE("########-#"),
    DF("###########-##"),
    ES("###.###.##-#"),
    GO("##.###.###-#"),
    MA("#########"),
    MG("###.###.###/####"),
    MS("#########"),
    MT("##########-#"),
    PA("##-######-#"),
    PB("########-#"),
    PE("#######-##"),
    PI("#########"),
    PR("########-##"),
    RJ("##.###.##-#"),
    RN("##.###.###-#"),
    RO("#############-#"),
    RR("########-#"),
    RS("###/#######"),
    SC("###.###.###"),
    SE("#########-#"),
    SP("###.###.###.###"),
    TO("###########");

    private final InscricaoEstadual inscricaoEstadual;

    private UF(String mascaraIE) {
        this.inscricaoEstadual = new InscricaoEstadual(mascaraIE);
    }

    public InscricaoEstadual getInscricaoEstadual() {
        return inscricaoEstadual;
    }
}
