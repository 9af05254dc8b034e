package com.touchcomp.basementorvalidator.others.inscricaoestadual;

import com.touchcomp.basementor.constants.enums.uf.EnumConstUF;

/**
 * Form of a state registration (inscrição estadual): ISENTO, or 2 to 14 digits once dots,
 * dashes and slashes are removed. The check digits of each state are not verified.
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
        if (!ie.matches("[0-9./\\-]+")) {
            return false;
        }
        int digits = ie.replaceAll("[^0-9]", "").length();
        return digits >= 2 && digits <= 14;
    }
}
