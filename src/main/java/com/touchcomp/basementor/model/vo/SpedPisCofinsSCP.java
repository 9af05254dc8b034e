/*
 * Maps a row of three free-text fields, cnpjSCP, descricaoSCP and informacaoComplementar, under a
 * sequence-generated key. The class does no formatting or checking of the text. The column lengths
 * are the only limits stated, and identity rests on identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "SPED_PIS_COFINS_SCP")
public class SpedPisCofinsSCP implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SPED_PIS_COFINS_SCP")
    @SequenceGenerator(name = "GEN_SPED_PIS_COFINS_SCP", sequenceName = "GEN_SPED_PIS_COFINS_SCP", allocationSize = 1)
    @Column(name = "ID_SPED_PIS_COFINS_SCP")
    private Long identificador;

    /**
     * Held as free text up to 100 characters. Nothing here strips punctuation or checks digits, so
     * the stored form is whatever the caller sets.
     */
    @Column(length = 100)
    private String cnpjSCP;

    /**
     * The column is sized for 250 characters; this class does not trim a longer value.
     */
    @Column(length = 250)
    private String descricaoSCP;

    /**
     * Also limited to 100 characters at the column.
     */
    @Column(length = 100)
    private String informacaoComplementar;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCnpjSCP() {
        return cnpjSCP;
    }

    public void setCnpjSCP(String cnpjSCP) {
        this.cnpjSCP = cnpjSCP;
    }

    public String getDescricaoSCP() {
        return descricaoSCP;
    }

    public void setDescricaoSCP(String descricaoSCP) {
        this.descricaoSCP = descricaoSCP;
    }

    public String getInformacaoComplementar() {
        return informacaoComplementar;
    }

    public void setInformacaoComplementar(String informacaoComplementar) {
        this.informacaoComplementar = informacaoComplementar;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedPisCofinsSCP) || identificador == null) {
            return false;
        }
        return identificador.equals(((SpedPisCofinsSCP) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
