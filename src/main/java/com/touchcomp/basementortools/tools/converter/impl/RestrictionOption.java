package com.touchcomp.basementortools.tools.converter.impl;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

/**
 * A comparison offered for a field, with its text in the screens.
 */
public class RestrictionOption {

    private final EnumConstantsCriteria restriction;
    private final String descricao;

    public RestrictionOption(EnumConstantsCriteria restriction, String descricao) {
        this.restriction = restriction;
        this.descricao = descricao;
    }

    public EnumConstantsCriteria getRestriction() {
        return restriction;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
