package com.touchcomp.basementorservice.integracoesterceiros.webreceita.auxmodel;

/** A pest as the agronomic prescription service lists it for a crop and product. */
public class TempPragas {

    private final Long idAlvo;
    private final String nome;
    private final String nomeCientifico;

    public TempPragas(Long idAlvo, String nome, String nomeCientifico) {
        this.idAlvo = idAlvo;
        this.nome = nome;
        this.nomeCientifico = nomeCientifico;
    }

    public Long getIdAlvo() {
        return idAlvo;
    }

    public String getNome() {
        return nome;
    }

    public String getNomeCientifico() {
        return nomeCientifico;
    }
}
