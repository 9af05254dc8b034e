package com.touchcomp.basementorvalidator.others.inscricaoestadual;

import br.com.caelum.stella.SimpleMessageProducer;
import br.com.caelum.stella.type.Estado;

import com.touchcomp.basementor.constants.enums.uf.EnumConstUF;

/**
 * A state registration (inscrição estadual) by the rule of its state (length, form and check
 * digits; dots, dashes, slashes and blanks are ignored), or ISENTO. Without a state there is no
 * rule to meet, and it is not valid.
 */
public class ValidateInscricaoEstadual {

    public static boolean isValid(String inscricaoEstadual, EnumConstUF uf) {
        if (inscricaoEstadual == null) {
            return false;
        }
        String ie = inscricaoEstadual.trim();
        if (ie.equalsIgnoreCase("ISENTO")) {
            return true;
        }
        if (uf == null) {
            return false;
        }
        return Estado.valueOf(uf.name()).getIEValidator(new SimpleMessageProducer(), false)
                .invalidMessagesFor(ie.replaceAll("[./\\-\\s]", "")).isEmpty();
    }
}
