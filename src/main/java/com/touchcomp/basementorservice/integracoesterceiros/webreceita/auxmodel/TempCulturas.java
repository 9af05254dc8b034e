/*
 * Immutable holder for one crop row read from the prescription service: id, name and scientific
 * name, set once in the constructor.
 */
package com.touchcomp.basementorservice.integracoesterceiros.webreceita.auxmodel;

/** A crop as the agronomic prescription service lists it. */
public class TempCulturas {

    private final Long idCultura;
    private final String nome;
    private final String nomeCientifico;

    /**
     * Any field may be null; the culture lookup passes a null scientific name, and a null id for
     * non-numeric codes.
     */
    public TempCulturas(Long idCultura, String nome, String nomeCientifico) {
        this.idCultura = idCultura;
        this.nome = nome;
        this.nomeCientifico = nomeCientifico;
    }

    public Long getIdCultura() {
        return idCultura;
    }

    public String getNome() {
        return nome;
    }

    public String getNomeCientifico() {
        return nomeCientifico;
    }
}
